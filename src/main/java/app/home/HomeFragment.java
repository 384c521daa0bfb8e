/*
 * Hosts the home screen's reward cards and the ads placed around them. onCreateView wires each
 * card to onClick, starts two native banner loads that bind into their own containers, builds a
 * non-cancelable loading dialog and preloads one interstitial. A tap on the offer wall card opens
 * the offerwall if the SDK is ready. A tap on any other card either shows the preloaded
 * interstitial and records the card in pendingCard, or shows the dialog and calls
 * loadInterstitial, whose listener opens the card's screen once the ad is dismissed or fails.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ayetstudios.publishersdk.AyetSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.seltator.app.DailyBonus;
import com.seltator.app.MainActivity;
import com.seltator.app.R;
import com.seltator.app.ScretchScreen;
import com.seltator.app.SpecialOffer;
import com.seltator.app.SpinScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends Fragment implements View.OnClickListener {

    public LinearLayout inviteCard;

    public LinearLayout offerWallCard;
    public LinearLayout specialOfferCard;
    public LinearLayout bonusCard;
    public LinearLayout scratchCard;
    public LinearLayout spinCard;
    /**
     * Each native banner binds into its own container; the first ad goes only to the first
     * container and the second only to the second.
     */
    public NativeAdLayout nativeBannerContainer;
    public NativeAdLayout nativeBannerContainer2;
    public NativeBannerAd nativeBannerAd;
    public NativeBannerAd nativeBannerAd2;
    public Dialog loadingDialog;

    /**
     * Card id of the last tap served by the preloaded interstitial. The values are the same
     * strings loadInterstitial switches on, including scratch_card for the scrach_card view.
     */
    public String pendingCard="";
    /**
     * Created anew on each tap while the preloaded ad is not ready; the earlier instance is
     * destroyed first.
     */
    public com.facebook.ads.InterstitialAd pendingInterstitialAd;
    /**
     * Preloaded once per view; if it is not loaded at tap time, a separate pendingInterstitialAd
     * is used instead.
     */
    public com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        inviteCard = view.findViewById(R.id.invite_card);
        offerWallCard = view.findViewById(R.id.offer_wall_card);
        specialOfferCard = view.findViewById(R.id.special_offer_card);
        bonusCard = view.findViewById(R.id.bonus_card);
        scratchCard = view.findViewById(R.id.scrach_card);
        spinCard = view.findViewById(R.id.spin_card);
        nativeBannerContainer = view.findViewById(R.id.native_banner_ad_container);
        nativeBannerContainer2 = view.findViewById(R.id.native_banner_ad_container2);
        NativeAdLayout nativeAdLayout = view.findViewById(R.id.native_ad_container);


        spinCard.setOnClickListener(this);
        scratchCard.setOnClickListener(this);
        bonusCard.setOnClickListener(this);
        specialOfferCard.setOnClickListener(this);
        offerWallCard.setOnClickListener(this);
        inviteCard.setOnClickListener(this);

        // Both banners use the same placement string but are separate ad objects with separate
        // listeners.
        nativeBannerAd = new NativeBannerAd(getActivity(), getString(R.string.fb_native_b));
        nativeBannerAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load callback for any ad other than the current instance, such as one
                // replaced or cleared before its load finished.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                bindNativeAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();

        nativeBannerAd2 = new NativeBannerAd(getActivity(), getString(R.string.fb_native_b));
        nativeBannerAd2.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeBannerAd2 == null || nativeBannerAd2 != ad) {
                    return;
                }
                bindSecondNativeAd(nativeBannerAd2);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd2.loadAd();


        // Shown while a tap waits for a fresh interstitial. It is non-cancelable, so the back key
        // does not close it; the pending ad's load or error callback dismisses it.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_progress);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        loadingDialog.setCancelable(false);

        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), getString(R.string.fb_int_Ad));

        // Events for the preloaded ad go to CardAdListener, which is given this fragment.
        interstitialAd.setAdListener(new CardAdListener(this));

        interstitialAd.loadAd();

        return view;
    }

    /**
     * Same steps as bindNativeAd, but for the second banner and its own container.
     */
    public final void bindSecondNativeAd(NativeBannerAd nativeBannerAd) {

        // Detaches the ad from any earlier view before it is registered on the new card.
        nativeBannerAd.unregisterView();

        try {
            // Inflated with attachToRoot false, so the layout params come from the container while
            // the CardView itself is returned; it is then added explicitly.
            CardView nativeBannerAdView = (CardView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.native_banner_ad_home, nativeBannerContainer2, false);

            nativeBannerContainer2.addView(nativeBannerAdView);

            RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeBannerAd, nativeBannerContainer2);
            // The options view is placed first in an emptied container, so the container holds
            // exactly one.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = nativeBannerAdView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
            AdIconView nativeAdIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);
            // The button text is set in either case. The button becomes INVISIBLE rather than GONE
            // when the ad has no call to action, so it keeps its space in the layout.
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            // Only the title and the button react to clicks; the icon is passed separately as the
            // ad's icon view.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeBannerAd.registerViewForInteraction(
                    nativeBannerAdView, nativeAdIconView, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a card from native_banner_ad_home for the first banner and fills in the advertiser
     * name, social context and call to action. It then adds an ad options view and registers the
     * card for interaction. It is called from the first banner's onAdLoaded.
     */
    public final void bindNativeAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        try {
            CardView nativeBannerAdView = (CardView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.native_banner_ad_home, nativeBannerContainer, false);

            nativeBannerContainer.addView(nativeBannerAdView);

            RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeBannerAd, nativeBannerContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = nativeBannerAdView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
            AdIconView nativeAdIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());


            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeBannerAd.registerViewForInteraction(
                    nativeBannerAdView, nativeAdIconView, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The offer wall card skips the interstitial; the five other cards share one pattern and
        // differ only in their card id string.
        switch (v.getId())
        {
            case R.id.offer_wall_card:
                // The offerwall opens only after the SDK reports it is initialized; otherwise the
                // user gets a short toast.
                if (AyetSdk.isInitialized())
                {
                    AyetSdk.showOfferwall(getActivity().getApplication(), "offer_wall");
                }
                else {
                    Toast.makeText(getActivity(), "Offer Wall Not Available Yet", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.special_offer_card:

                // A preloaded ad is shown at once and the card is remembered; the card's screen is
                // not started in this branch.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    pendingCard="special_offer_card";
                }
                else {
                    // The dialog covers the wait while a fresh ad loads.
                    loadingDialog.show();
                    loadInterstitial("special_offer_card");
                }
                break;

            case R.id.invite_card:
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    pendingCard="invite_card";
                }
                else {
                    loadingDialog.show();
                    loadInterstitial("invite_card");
                }

                break;

            case R.id.bonus_card:
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    pendingCard="bonus_card";
                }
                else {
                    loadingDialog.show();
                    loadInterstitial("bonus_card");
                }
                break;

            // The view id is spelled scrach_card, but the card id passed on is scratch_card, which
            // is what the listener's switch expects.
            case R.id.scrach_card:
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    pendingCard="scratch_card";
                }
                else {
                    loadingDialog.show();
                    loadInterstitial("scratch_card");
                }
                break;

            case R.id.spin_card:
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    pendingCard="spin_card";
                }
                else {
                    loadingDialog.show();
                    loadInterstitial("spin_card");
                }
                break;
        }

    }


    /**
     * Loads a fresh interstitial for one tapped card and decides what happens next. On load it
     * dismisses the dialog and shows the ad, and on dismissal it opens the card's screen through
     * the static open helpers. On error it dismisses the dialog and starts the screen directly, so
     * a failed ad still lets the user through. A card id that matches no case opens nothing.
     */
    public final void loadInterstitial(final String card_id)
    {
        // Replacing the field without this step would leave the older ad object alive with its own
        // listener.
        if (pendingInterstitialAd != null) {
            pendingInterstitialAd.destroy();
        }
        pendingInterstitialAd   = new com.facebook.ads.InterstitialAd(getActivity(), getString(R.string.fb_int_Ad));

        pendingInterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // card_id is captured from the enclosing call, so each listener opens the screen
                // for the tap that created it.
                switch (card_id)
                {
                    case "invite_card":
                        openInvite(HomeFragment.this);
                        break;

                    case "scratch_card":
                        openScratch(HomeFragment.this);
                        break;
                    case "special_offer_card":
                        openSpecialOffer(HomeFragment.this);
                        break;

                    case "spin_card":
                        openSpin(HomeFragment.this);
                        break;
                    case "bonus_card":
                        openBonus(HomeFragment.this);
                        break;
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                switch (card_id)
                {
                    case "invite_card":
                        startInvite();
                        break;

                    case "scratch_card":
                        startScratch();
                        break;
                    case "special_offer_card":
                        startSpecialOffer();
                        break;

                    case "spin_card":
                        startSpin();
                        break;
                    case "bonus_card":
                        startBonus();
                        break;
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                pendingInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        pendingInterstitialAd.loadAd();
    }

    /**
     * Restarts MainActivity in a fresh task with page set to invite and clears the existing back
     * stack, so the invite page is reached through MainActivity rather than a separate screen.
     */
    public final void startInvite()
    {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("page", "invite");
        startActivity(intent);
    }

    /**
     * Starts the scratch screen on top of the current activity; the bonus, spin and special offer
     * starters below work the same way with their own activities.
     */
    public final void startScratch()
    {
        Intent scratch = new Intent(getActivity(), ScretchScreen.class);
        startActivity(scratch);
    }


    public final void startBonus()
    {
        Intent bonus = new Intent(getActivity(), DailyBonus.class);
        startActivity(bonus);
    }

    public final void startSpin()
    {
        Intent Spin = new Intent(getActivity(), SpinScreen.class);
        startActivity(Spin);
    }


    public final void startSpecialOffer()
    {
        Intent social = new Intent(getActivity(), SpecialOffer.class);
        startActivity(social);
    }


    /**
     * The static open helpers only forward to the matching instance start method; the dismissal
     * listener calls them with the enclosing fragment.
     */
    public static void openInvite(HomeFragment hF) {

            hF.startInvite();

    }


    public static void openSpin(HomeFragment hF) {
        hF.startSpin();
    }

    public static void openScratch(HomeFragment hF) {
        hF.startScratch();
    }


    public static void openBonus(HomeFragment hF) {
        hF.startBonus();

    }

    public static void openSpecialOffer(HomeFragment hF) {
        hF.startSpecialOffer();
    }

    @Override
    public void onDestroyView() {
        // The ads and their listeners go with the view that loaded them.
        interstitialAd.destroy();
        nativeBannerAd.destroy();
        nativeBannerAd2.destroy();
        // The pending ad exists only after a tap found the preloaded ad not yet loaded, hence the
        // null check.
        if (pendingInterstitialAd != null) {
            pendingInterstitialAd.destroy();
        }
        super.onDestroyView();
    }
}
