package app.home;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Receives interstitial events for the wallet. Only onAdLoaded does anything.
 */
public class WalletAdListener implements InterstitialAdListener {
    public final WalletFragment wallet;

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
        // Shows the ad the moment it loads. It relies on the wallet's interstitialAd being the
        // same ad this listener was attached to.
        wallet.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
