/*
 * Finishes a redeem choice once the redeem screen's preloaded interstitial is closed. On dismissal
 * it opens the Paytm or Free Fire redeem activity named by the fragment's pendingRedeemType, then
 * resets that key to empty so a later dismissal opens nothing. Load, error, click and impression
 * events are ignored.
 */
package app.home;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltator.app.FreeFireRedeem;
import com.seltator.app.PaytmRedeem;

public class RedeemAdListener implements InterstitialAdListener {

    public final RedeemFragment host;

    public RedeemAdListener(RedeemFragment fragment) {
        host = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // RedeemFragment.onClick sets this to "paytm" or "ff" just after showing the ad. Any other
        // value, including the reset empty string, matches no case.
        switch (host.pendingRedeemType)
        {
            case "paytm":
            {
                host.startActivity(new Intent(host.getActivity(), PaytmRedeem.class));
                break;
            }
            case "ff":
            {
                host.startActivity(new Intent(host.getActivity(), FreeFireRedeem.class));
                break;
            }
        }
        host.pendingRedeemType = "";
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
