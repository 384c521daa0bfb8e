/*
 * Watches the daily bonus screen's preloaded claim ad. A click hands off to
 * TaskInterstitialListener.startTask, which sets the screen's task flags and timer, and closing
 * the ad starts the next load. Load errors are ignored.
 */
package common.app.helpers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.seltator.app.DailyBonus;

/**
 * DailyBonus's preloaded claim ad: a click on it starts the 30 second task; a dismissal loads the next ad.
 */
public class ClaimInterstitialListener implements InterstitialAdListener {

    public final DailyBonus bonusScreen;

    public ClaimInterstitialListener(DailyBonus bonusScreenConstructor) {
        bonusScreen = bonusScreenConstructor;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        bonusScreen.claimInterstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        // The on-demand listener calls the same startTask, so a click on either ad starts the same
        // task.
        TaskInterstitialListener.startTask(bonusScreen);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
