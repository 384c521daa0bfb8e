/*
 * Shows the user's wallet balance, with two history pages under tabs. The balance cached in
 * Preferences appears at once. A get_balance request keyed by the stored user id then runs, and
 * onTaskComplete either writes a successful reply back to the cache and the screen or shows an
 * error dialog. Each view creation also builds and loads an interstitial ad, which
 * WalletAdListener shows as soon as it loads and onDestroyView destroys.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.seltator.app.BackgroundWorker;
import com.seltator.app.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.Preferences;

import ui.alerts.dialog.DialogActionListener;
import ui.alerts.dialog.DialogFont;
import ui.alerts.dialog.StyledDialog;

public class WalletFragment extends Fragment implements BackgroundWorker.ResultListener {
    /**
     * Set in onCreateView before the request starts, so it exists when the reply writes the new
     * balance.
     */
    public Preferences walletStore;
    public SmartTabLayout tabLayout;
    /**
     * Kept so that onDestroyView destroys the same ad that onCreateView loaded.
     */
    public InterstitialAd interstitialAd;
    public TextView balanceText;

    public WalletFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallet, container, false);

        FragmentActivity context = getActivity();
        walletStore = new Preferences(context);

        balanceText = rootView.findViewById(R.id.user_balance);
        // The cached balance shows before any reply arrives, and onTaskComplete writes under the
        // same resource key, so the next view starts from the last good value.
        balanceText.setText(walletStore.getString(getString(R.string.user_balance)));

        NativeAdLayout nativeAdLayout = rootView.findViewById(R.id.native_banner_ad_container);

        // The child manager ties the two pages' lifecycle to this fragment instead of the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        FragmentPagerItems.Creator pagesCreator = FragmentPagerItems.with(getActivity());
        // Tab titles are these literal strings, and the order of the add calls sets the page
        // order, with Transactions first.
        pagesCreator.add("Transactions", TransactionHistoryFragment.class);
        pagesCreator.add("Redeems", RedeemHistoryFragment.class);
        FragmentPagerItems pages = pagesCreator.create();

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fm, pages);
        ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.viewpagertab);

        viewPager.setAdapter(adapter);
        // The tab strip is bound after the pager has its adapter, so its tabs come from the two
        // pages built above.
        tabLayout.setViewPager(viewPager);

        // The get_balance string is also what onTaskComplete compares taskName against to pick
        // this reply.
        BackgroundWorker worker = new BackgroundWorker(getActivity(), this, getString(R.string.get_balance), true);
        worker.execute(walletStore.getString(getString(R.string.user_id)));

        // A fresh ad is made on every onCreateView, built from the fb_int_Ad string resource.
        interstitialAd = new InterstitialAd(getActivity(), getString(R.string.fb_int_Ad));
        // The listener calls show as soon as loadAd finishes, so the ad can appear over this
        // screen without any user action.
        interstitialAd.setAdListener(new WalletAdListener(this));
        interstitialAd.loadAd();

        return rootView;
    }

    @Override
    public void onTaskComplete(String result, String taskName) {
        // Only the get_balance reply is handled. With error false the body must hold the balance
        // under the same key as the cache. With error true it must hold "message". A missing key
        // or a malformed body lands in the catch, and the old balance stays on screen. A reply that
        // comes after the fragment has left its activity is dropped.
        if (isAdded() && taskName.equals(getString(R.string.get_balance))) {
            try {
                JSONObject response = new JSONObject(result);
                boolean error = response.getBoolean("error");

                if (!error) {
                    // The balance stays the raw string from the reply, never parsed as a number,
                    // so it is cached and shown exactly as sent.
                    String userBalance = response.getString(getString(R.string.user_balance));

                    walletStore.putString(getString(R.string.user_balance), userBalance);
                    balanceText.setText(userBalance);
                } else {
                    String errorMsg = response.getString("message");

                    StyledDialog dialog = new StyledDialog(getActivity());
                    dialog.c_3 = "Error";
                    dialog.d_3 = errorMsg;
                    dialog.e_3 = "Ok";
                    dialog.s = true;
                    dialog.w = DialogFont.QUICK_SAND;
                    dialog.setIcon(R.drawable.ic_error_document, 20);
                    dialog.t = new DialogActionListener() {
                        @Override
                        public void onAction(String s) {
                        }
                    };
                    dialog.show();
                }
            } catch (JSONException e) {
                // A parse failure shows a fixed retry text instead of anything taken from the
                // reply.
                e.printStackTrace();

                StyledDialog dialog = new StyledDialog(getActivity());
                dialog.c_3 = "Error";
                dialog.d_3 = "Something Is Wrong Please Retry";
                dialog.e_3 = "Ok";
                dialog.s = true;
                dialog.w = DialogFont.QUICK_SAND;
                dialog.setIcon(R.drawable.ic_error_document, 20);
                dialog.t = new DialogActionListener() {
                    @Override
                    public void onAction(String s) {
                    }
                };
                dialog.show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Destroys this view's ad before the superclass tears the view down; the next onCreateView
        // makes and loads a new one.
        interstitialAd.destroy();
        super.onDestroyView();
    }
}
