/*
 * Handles the ad fetched on a scratch tap. Whichever way loading ends, the loading dialog closes.
 * A loaded ad is shown and opens the card once dismissed, while a load error opens the card at
 * once, so a missing ad doesn't block scratching.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltator.app.ScretchScreen;

/**
 * The interstitial loaded on a scratch tap behind loadingDialog: shown once loaded; its dismissal, or a
 * failed load, opens the scratch card.
 */
public class ScratchAdLoadListener implements InterstitialAdListener {

    public final ScretchScreen scratchScreen;

    public ScratchAdLoadListener(ScretchScreen scratchScreenConstructor) {
        scratchScreen = scratchScreenConstructor;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ScretchScreen.showScratchCard(scratchScreen);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The isShowing check skips the dismiss when the dialog is already closed.
        if (scratchScreen.loadingDialog.isShowing()) {
            scratchScreen.loadingDialog.dismiss();
        }
        ScretchScreen.showScratchCard(scratchScreen);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (scratchScreen.loadingDialog.isShowing()) {
            scratchScreen.loadingDialog.dismiss();
        }
        // This shows the clickInterstitialAd field, so this listener must belong to that ad.
        scratchScreen.clickInterstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
