/*
 * Handles the redeem ad fetched on demand. Whichever way loading ends, progressDialog closes. A
 * loaded ad is shown and submits the redeem on dismissal, while a failed load submits it at once,
 * so a missing ad never holds back the request.
 */
package app.core.common;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltator.app.RedeemScreen;

/**
 * The interstitial loaded on a redeem tap behind progressDialog: shown once loaded; its dismissal, or a
 * failed load, submits the redeem.
 */
public class PendingInterstitialListener implements InterstitialAdListener {

    public final RedeemScreen redeemScreen;

    public PendingInterstitialListener(RedeemScreen redeemScreenConstructor) {
        redeemScreen = redeemScreenConstructor;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        RedeemScreen.submitRedeem(redeemScreen);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (redeemScreen.progressDialog.isShowing()) {
            redeemScreen.progressDialog.dismiss();
        }
        // This path submits without any ad, so redeeming doesn't wait on ad availability.
        RedeemScreen.submitRedeem(redeemScreen);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (redeemScreen.progressDialog.isShowing()) {
            redeemScreen.progressDialog.dismiss();
        }
        // This shows pendingInterstitialAd, so this listener must be attached to it.
        redeemScreen.pendingInterstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
