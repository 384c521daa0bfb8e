/*
 * Shows the user's redeem history. The view starts with an empty list and a BackgroundWorker
 * request tagged get_redeems, sent with the stored user id. When the reply arrives, onTaskComplete
 * parses the JSON and either fills the list through a new adapter or shows the empty-state view. A
 * server error shows a dialog with the server's message, and a reply that cannot be parsed shows a
 * generic retry dialog.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.Preferences;
import app.adapters.RedeemHistoryAdapter;
import app.models.RedeemItem;

import com.chauthai.overscroll.RecyclerViewBouncy;
import com.facebook.ads.NativeAdLayout;
import com.seltator.app.BackgroundWorker;
import com.seltator.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.alerts.dialog.DialogActionListener;
import ui.alerts.dialog.DialogFont;
import ui.alerts.dialog.StyledDialog;

/**
 * Acts as the worker's ResultListener, so the parsed reply is handled in onTaskComplete on this
 * fragment.
 */
public class RedeemHistoryFragment extends Fragment implements BackgroundWorker.ResultListener {

    public RecyclerViewBouncy historyList;
    public LinearLayout emptyView;
    /**
     * Reused across replies and cleared before each non-empty fill, so a second reply replaces the
     * rows rather than appending to them.
     */
    public List<RedeemItem> items;
    public Preferences storage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_redeem_history,parent,false);
        storage=new Preferences(getActivity());
        emptyView=view.findViewById(R.id.no_history);
        historyList=view.findViewById(R.id.transaction_history_list);
        //Native Ads
        NativeAdLayout adLayout=view.findViewById(R.id.native_banner_ad_container);
        // The list's own size does not change with its contents, which lets RecyclerView skip
        // relayout when items change.
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        items=new ArrayList<>();

        // The result arrives in onTaskComplete. Until then the list stays empty, with no adapter set.
        new BackgroundWorker(getActivity(),this,getString(R.string.get_redeems),true).execute(storage.getString(getString(R.string.user_id)));

        return view;
    }

    @Override
    public void onTaskComplete(String output, String userType) {
        // Handles only responses tagged with get_redeems, while the fragment is attached.
        if(isAdded()&&userType.equals(getString(R.string.get_redeems))){
            try {
                JSONObject object=new JSONObject(output);
                // Expected reply shape: an "error" flag, then a "data" array of rows with title,
                // time, amount, status and redeem_id. getBoolean throws JSONException when the
                // flag is missing, which lands in the catch below.
                if(!object.getBoolean("error")){
                    JSONArray data=object.getJSONArray("data");
                    // A zero-length array swaps the list for the empty-state view and leaves items
                    // and any earlier adapter as they were.
                    if(data.length()==0){
                        emptyView.setVisibility(View.VISIBLE);
                        historyList.setVisibility(View.GONE);
                    }else{
                        items.clear();
                        // getString throws if any row lacks one of the five keys. That aborts the
                        // whole parse into the generic error dialog, so no adapter is set for this
                        // reply.
                        for(int i=0;i<data.length();i++){
                            JSONObject jsonObject=data.getJSONObject(i);
                            RedeemItem item=new RedeemItem();
                            item.title=jsonObject.getString("title");
                            item.time=jsonObject.getString("time");
                            item.amount=jsonObject.getString("amount");
                            item.status=jsonObject.getString("status");
                            item.redeemId=jsonObject.getString("redeem_id");
                            items.add(item);
                        }
                        // A new adapter is built on every successful reply instead of notifying an
                        // existing one.
                        RedeemHistoryAdapter adapter=new RedeemHistoryAdapter(getActivity(),items);
                        historyList.setAdapter(adapter);
                        emptyView.setVisibility(View.GONE);
                        historyList.setVisibility(View.VISIBLE);
                    }
                }else{
                    // On this endpoint the server's error text is read from the key "message".
                    String msg=object.getString("message");
                    StyledDialog dialog=new StyledDialog(getActivity());
                    dialog.c_3="Error";
                    dialog.d_3=msg;
                    dialog.e_3="Ok";
                    dialog.s=true;
                    dialog.w=DialogFont.QUICK_SAND;
                    dialog.setIcon(R.drawable.ic_error_document, 0x14);
                    // The dialog's action listener does nothing with the action it receives.
                    dialog.t=new DialogActionListener() {
                        @Override
                        public void onAction(String s) {

                        }
                    };
                    dialog.show();
                }
            }catch (JSONException e) {
                // Catches malformed output as well as missing keys. Both show the same fixed
                // message and print the stack trace.
                StyledDialog dialog=new StyledDialog(getActivity());
                dialog.c_3="Error";
                dialog.d_3="Something Is Wrong Please Retry";
                dialog.e_3="Ok";
                dialog.s=true;
                dialog.w=DialogFont.QUICK_SAND;
                dialog.setIcon(R.drawable.ic_error_document, 0x14);
                dialog.t=new DialogActionListener() {
                    @Override
                    public void onAction(String s) {

                    }
                };
                dialog.show();
                e.printStackTrace();
            }
        }
    }
}
