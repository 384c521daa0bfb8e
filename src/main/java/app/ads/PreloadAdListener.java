/*
 * Drives the scratch screen's preloaded interstitial. When the user closes it, the scratch card
 * opens and a fresh load starts, so an ad can be ready for the next tap. Load errors, clicks and
 * impressions are ignored.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltator.app.ScretchScreen;

/**
 * ScretchScreen's preloaded interstitial: once it is dismissed a scratch card opens and the next ad loads.
 */
public class PreloadAdListener implements InterstitialAdListener {

    public final ScretchScreen scratchScreen;

    public PreloadAdListener(ScretchScreen scratchScreenConstructor) {
        scratchScreen = scratchScreenConstructor;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ScretchScreen.showScratchCard(scratchScreen);
        // The next load starts only after dismissal, which keeps one ad in play for this screen.
        scratchScreen.interstitialAd.loadAd();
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
