/*
 * Shows the invite screen's interstitial as soon as it finishes loading, without waiting for a
 * user action. Dismissal, errors, clicks and impressions are ignored, so a failed load simply
 * shows no ad.
 */
package app.home;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InviteAdListener implements InterstitialAdListener {

    public final InviteFragment host;

    public InviteAdListener(InviteFragment fragment) {
        host = fragment;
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
        ((InterstitialAd) ad).show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
