/*
 * Shows the redeem screen: the stored balance, a native banner ad, and buttons for Paytm and Free
 * Fire redemption, each placed behind an interstitial. On a click, if the preloaded interstitial
 * is ready it is shown and the target is recorded in pendingRedeemType, and RedeemAdListener opens
 * that target on dismissal. Otherwise a blocking progress dialog appears and a one-off redeemAd is
 * loaded. Its listener shows the ad on load and opens the target after dismissal, or at once if
 * loading fails. All ads are destroyed with the view.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.ads.Preferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.seltator.app.FreeFireRedeem;
import com.seltator.app.PaytmRedeem;
import com.seltator.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is its own click listener for both redeem buttons, so onClick tells them apart by
 * view id.
 */
public class RedeemFragment extends Fragment implements View.OnClickListener{

    public LinearLayout freeFireButton;
    public LinearLayout paytmButton;
    public TextView balanceText;
    public Preferences storage;
    public Dialog progressDialog;
    public InterstitialAd interstitialAd;
    /**
     * Null until the first click that finds the preloaded ad not ready. Each such click replaces
     * it through loadRedeemInterstitial.
     */
    public InterstitialAd redeemAd;
    /**
     * Set only on the preloaded-ad path. RedeemAdListener reads it when that ad is dismissed and
     * then resets it to empty.
     */
    public String pendingRedeemType;
    public NativeBannerAd nativeBannerAd;
    /**
     * The container that showNativeAd inflates the ad card into.
     */
    public NativeAdLayout nativeAdContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_redeem,parent,false);
        storage=new Preferences(getActivity());
        paytmButton=view.findViewById(R.id.paytm_redeem);
        freeFireButton=view.findViewById(R.id.ff_redeem);
        balanceText=view.findViewById(R.id.user_balance);
        nativeAdContainer=view.findViewById(R.id.native_banner_ad_container);
        NativeAdLayout adLayout=view.findViewById(R.id.native_ad_container);

        paytmButton.setOnClickListener(this);
        freeFireButton.setOnClickListener(this);

        // The balance is read once, as the stored string, when the view is created.
        balanceText.setText(storage.getString(getString(R.string.user_balance)));

        nativeBannerAd=new NativeBannerAd(getActivity(),getString(R.string.fb_native_b));
        NativeAdListener nativeAdListener=new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks for any ad other than the current nativeBannerAd, and
                // does nothing once the field is null.
                if(nativeBannerAd==null||nativeBannerAd!=ad)
                {
                    return;
                }
                showNativeAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();

        // Preloaded so that a redeem click can show an ad at once. Navigation for this ad happens
        // in RedeemAdListener.
        interstitialAd=new InterstitialAd(getActivity(),getString(R.string.fb_int_Ad));
        interstitialAd.setAdListener(new RedeemAdListener(this));
        interstitialAd.loadAd();
        return view;

    }
    //show loader dialog
    public final void showProgressDialog(Context c)
    {
        // Each call builds a fresh dialog and overwrites the field. The redeemAd listener
        // dismisses whichever dialog the field holds at that moment.
        progressDialog=new Dialog(c);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog is not cancellable, so the user cannot close it. It goes away only when
        // redeemAd loads or fails.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.paytm_redeem:
            {
                // Fast path: with the preloaded ad ready, the target is recorded for
                // RedeemAdListener. Navigation waits for the ad's dismissal.
                if(interstitialAd.isAdLoaded())
                    {
                        interstitialAd.show();
                        pendingRedeemType="paytm";
                    }
                    else{
                        // Slow path: block the screen and fetch a dedicated ad. The type travels
                        // into that ad's listener rather than through pendingRedeemType.
                        showProgressDialog(getActivity());
                        loadRedeemInterstitial("paytm");
                    }
                break;
            }
            case R.id.ff_redeem:{
                if(interstitialAd.isAdLoaded())
                    {
                        interstitialAd.show();
                        pendingRedeemType="ff";
                    }else{
                    showProgressDialog(getActivity());
                    loadRedeemInterstitial("ff");
                }
                break;
            }
        }
    }
    /**
     * Any previous redeemAd is destroyed first, so only one on-demand ad and listener exist at a
     * time. The final type is captured by the listener. For example, "ff" opens FreeFireRedeem
     * after the ad is closed, or straight away if the load fails.
     */
    public final void loadRedeemInterstitial(final String type)
    {
        if(redeemAd!=null)
        {
            redeemAd.destroy();
        }
        redeemAd=new InterstitialAd(getActivity(),getString(R.string.fb_int_Ad));
        redeemAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                switch (type)
                {
                    case "paytm":
                    {
                        startActivity(new Intent(getActivity(), PaytmRedeem.class));
                        break;
                    }
                    case "ff":
                    {
                        startActivity(new Intent(getActivity(), FreeFireRedeem.class));
                        break;
                    }
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On a load error the dialog shown by onClick is closed and the target is opened
                // anyway, so a missing ad never blocks redemption.
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                switch (type)
                {
                    case "paytm":
                    {
                        startActivity(new Intent(getActivity(), PaytmRedeem.class));
                        break;
                    }
                    case "ff":
                    {
                        startActivity(new Intent(getActivity(), FreeFireRedeem.class));
                        break;
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The user has been waiting behind the dialog, so it is dismissed and the ad is
                // shown as soon as it loads.
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                redeemAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        redeemAd.loadAd();
    }
    /**
     * unregisterView first clears any earlier view binding for this ad. The card is then inflated
     * into nativeAdContainer and filled from the ad's metadata. Any exception is printed and
     * leaves the ad unshown.
     */
    public final void showNativeAd(NativeBannerAd nativeBannerAd2) {
        nativeBannerAd2.unregisterView();

        try {
            // Inflate the Ad view and add it into the ad container.
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            CardView adView = (CardView) inflater.inflate(R.layout.native_banner_ad_home, nativeAdContainer, false);
            nativeAdContainer.addView(adView);

            // Add the AdChoices icon
            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // The options view is put at index 0 after the container is cleared, so the slot holds
            // only this one view.
            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeBannerAd2, nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdCallToAction.setText(nativeBannerAd2.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd2.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd2.getAdSocialContext());
            // Only the title and call-to-action button are registered as clickable. The icon view
            // is passed to the SDK separately.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            nativeBannerAd2.registerViewForInteraction(
                    adView,
                    nativeAdIconView,
                    clickableViews);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The ads and their listeners go with the view that loaded them.
        interstitialAd.destroy();
        // redeemAd needs a null check because it exists only after a click found the preloaded ad
        // not ready.
        nativeBannerAd.destroy();
        if(redeemAd!=null)
        {
            redeemAd.destroy();
        }
        super.onDestroyView();
    }
}
