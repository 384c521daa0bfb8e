/*
 * Shows redeem records as row_redeem_hisory rows with a title, redeem id, amount, shifted
 * timestamp and status badge. The time string is parsed, moved forward by five hours thirty
 * minutes and reformatted as day, month name and 12-hour time. If parsing fails, the raw string is
 * shown instead. The status code picks both the badge text and its background.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltator.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.models.RedeemItem;

public class RedeemHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder >{

    /**
     * Read by position on every bind; the constructor's context argument is not kept.
     */
    public List<RedeemItem> redeemRecords;
    public RedeemHistoryAdapter(Context context, List<RedeemItem> redeems) {
        this.redeemRecords = redeems;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_redeem_hisory, parent, false);
        return new RedeemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RedeemViewHolder redeemHolder = (RedeemViewHolder) holder;
        RedeemItem item = redeemRecords.get(position);
        redeemHolder.title.setText(item.title);
        redeemHolder.redeemId.setText(item.redeemId);

        String time = item.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            Date mDate = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDate);
            // The offset is added after parsing, so a stored 20:15:00 is shown as 01:45 AM with
            // the next day's date, because the Calendar rolls the day and month over.
            calendar.add(Calendar.HOUR,5);
            calendar.add(Calendar.MINUTE,30);

            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM hh:mm a");
            redeemHolder.time
                    .setText(sdf2.format(calendar.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
            // A time in any other pattern lands here and is shown as stored, so the row does not
            // keep a recycled row's time.
            redeemHolder.time.setText(item.getTime());
        }

        // Only the exact strings 0 and 1 map to Pending and Success. Any other value, including an
        // empty one, shows Cancel with the pending background. A null status throws here, because
        // equals is called on it.
        if (item.getStatus().equals("0"))
        {
            redeemHolder.status.setText("Pending");
            redeemHolder.status.setBackgroundResource(R.drawable.panding);
        }
        else if (item.getStatus().equals("1"))
        {
            redeemHolder.status.setText("Success");
            redeemHolder.status.setBackgroundResource(R.drawable.success);
        }
        else{
            redeemHolder.status.setText("Cancel");
            redeemHolder.status.setBackgroundResource(R.drawable.panding);
        }

        redeemHolder.amount.setText(item.amount);

    }

    @Override
    public int getItemCount()
    {
        return redeemRecords.size();
    }

    public class RedeemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView time;
        public TextView status;
        public TextView redeemId;
        public TextView amount;
        public RedeemViewHolder(View view) {
            super(view);
            title=view.findViewById(R.id.title);
            time=view.findViewById(R.id.time);
            amount=view.findViewById(R.id.amount);
            status=view.findViewById(R.id.status);
            redeemId=view.findViewById(R.id.redeem_id);
        }
    }

}
