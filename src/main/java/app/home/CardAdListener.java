/*
 * Runs a home-screen card action that waits until the interstitial closes. On dismissal it asks
 * the host's interstitial to load again so a later card tap can show it. It then starts the action
 * named by the host's pendingCard and resets that key. All other ad events are ignored.
 */
package app.home;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class CardAdListener implements InterstitialAdListener {

    public final HomeFragment host;

    public CardAdListener(HomeFragment fragment) {
        host = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        host.interstitialAd.loadAd();
        // pendingCard must not be null here, because switching on a null String throws
        // NullPointerException. A key with no matching case starts nothing.
        switch (host.pendingCard)
        {
            case "invite_card":
                host.startInvite();
                break;
            case "spin_card":
                host.startSpin();
                break;
            case "scratch_card":
                host.startScratch();
                break;
            case "bonus_card":
                host.startBonus();
                break;
            case "special_offer_card":
                host.startSpecialOffer();
                break;
        }
        host.pendingCard = "";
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
