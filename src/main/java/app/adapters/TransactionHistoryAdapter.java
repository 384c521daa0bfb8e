/*
 * Shows transaction records as row_transaction_hisory rows with a title, amount and display time.
 * Each bind parses the stored time with the yyyy-MM-dd HH:mm:ss pattern and shifts it forward five
 * hours thirty minutes. It then formats the result as day, month name and 12-hour clock time, the
 * same conversion RedeemHistoryAdapter uses.
 */
package app.adapters;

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

import app.models.TransactionItem;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Read by position in every bind and sized by getItemCount; the constructor's context is not
     * kept.
     */
    public List<TransactionItem> records;

    public TransactionHistoryAdapter(Context context, List<TransactionItem> records) {
        this.records = records;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TransactionViewHolder transactionHolder= (TransactionViewHolder) holder;
        TransactionItem record = records.get(position);
        transactionHolder.title.setText(record.title);

        String time = record.getTime();

        // The stored string must match this pattern exactly; a value ending 09:05:00 becomes 02:35
        // PM on the same day after the shift.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            Date mDate = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDate);
            calendar.add(Calendar.HOUR,5);
            calendar.add(Calendar.MINUTE,30);

            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM hh:mm a");
            transactionHolder.time
                    .setText(sdf2.format(calendar.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the unconverted string is shown, so the row does not keep a
            // recycled row's time.
            transactionHolder.time.setText(record.getTime());
        }

        transactionHolder.amount.setText(record.amount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction_hisory, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public TextView time;
        public TextView amount;
        public TransactionViewHolder(View view) {
            super(view);
            title=view.findViewById(R.id.title);
            time=view.findViewById(R.id.time);
            amount=view.findViewById(R.id.amount);
        }
    }
}
