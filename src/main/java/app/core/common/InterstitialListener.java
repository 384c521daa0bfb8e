/*
 * Ties the redeem screen's preloaded interstitial to the redeem request. The request is submitted
 * only when the user closes the ad, and the next load begins right after, ready for another
 * redeem. Load errors are ignored here.
 */
package app.core.common;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltator.app.RedeemScreen;

/**
 * RedeemScreen's preloaded interstitial: once it is dismissed the redeem is submitted and the next ad
 * loads.
 */
public class InterstitialListener implements InterstitialAdListener {

    public final RedeemScreen redeemScreen;

    public InterstitialListener(RedeemScreen redeemScreenConstructor) {
        redeemScreen = redeemScreenConstructor;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        RedeemScreen.submitRedeem(redeemScreen);
        // Loading starts after submitRedeem has run and reuses the screen's interstitialAd field.
        redeemScreen.interstitialAd.loadAd();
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
