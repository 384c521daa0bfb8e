/*
 * Handles interstitial ad callbacks and acts only when a load finishes, showing that ad at once;
 * the other five callbacks are empty, so a failed load shows nothing.
 */
package app.home;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class WalletAdListener implements InterstitialAdListener {
    public final WalletFragment wallet;

    /**
     * WalletFragment passes itself in when it sets this listener on its ad.
     */
    public WalletAdListener(WalletFragment walletFragment) {
        wallet = walletFragment;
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
        // Shows the ad that loaded, the moment it loads.
        ((InterstitialAd) ad).show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
