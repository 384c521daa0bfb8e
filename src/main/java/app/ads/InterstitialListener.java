/*
 * Listens for interstitial ad events for a MainActivity and reacts only to a finished load, by
 * showing that activity's interstitialAd. Display, dismissal, error, click and impression events
 * are ignored, so a failed load shows nothing.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltator.app.MainActivity;

public class InterstitialListener implements InterstitialAdListener {
   public final MainActivity tnc;

    public InterstitialListener(MainActivity tncConstructor) {
        tnc = tncConstructor;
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
        // Show the screen's interstitial as soon as it is ready
        tnc.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
