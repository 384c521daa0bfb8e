/*
 * Shows the offer detail screen's interstitial as soon as loading completes. Errors, dismissal,
 * clicks and impressions trigger nothing, so a failed load leaves the screen without an ad.
 */
package common.app.helpers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltator.app.AppDetailActivity;

/**
 * Shows the offer detail screen's interstitial as soon as it finishes loading.
 */
public class DetailInterstitialListener implements InterstitialAdListener {

    public final AppDetailActivity detailScreen;

    public DetailInterstitialListener(AppDetailActivity detailScreenConstructor) {
        detailScreen = detailScreenConstructor;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This shows the screen's interstitialAd field, so this listener must be attached to that
        // ad.
        detailScreen.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
