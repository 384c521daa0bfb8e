/*
 * Makes the offer screen's interstitial appear the moment the ad network reports it loaded. All
 * other callbacks are empty, so a failed load shows nothing and no step follows a dismissal.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltator.app.SpecialOffer;

/**
 * Shows the special offer screen's interstitial as soon as it finishes loading.
 */
public class OfferAdLoadListener implements InterstitialAdListener {

    public final SpecialOffer offerScreen;

    public OfferAdLoadListener(SpecialOffer offerScreenConstructor) {
        offerScreen = offerScreenConstructor;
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
        // This shows the screen's interstitialAd field, not the Ad argument, so this listener must
        // be attached to that same ad.
        offerScreen.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
