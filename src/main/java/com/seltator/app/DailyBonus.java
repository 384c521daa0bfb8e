package com.seltator.app;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import ui.alerts.dialog.DialogActionListener;
import ui.alerts.dialog.DialogFont;
import ui.alerts.dialog.StyledDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import common.app.helpers.AddToWalletCallback;
import common.app.helpers.AlreadyClaimedCallback;
import common.app.helpers.ClaimInterstitialListener;
import app.ads.Preferences;
import app.display.setup.ScreenSetup;
import common.app.helpers.TaskInterstitialListener;

public class DailyBonus extends AppCompatActivity implements BackgroundWorker.ResultListener {

    public Preferences prefs;
    public ImageView backButton;
    public TextView rewardView;
    public Button claimButton;
    public Dialog progressDialog;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public NativeAdLayout bannerContainer;
    public NativeBannerAd nativeBannerAd;
    public InterstitialAd taskInterstitialAd;
    public InterstitialAd claimInterstitialAd;

    @Override
    public void onTaskComplete(String result, String from) {
        if (from.equals(getString(R.string.add_checkin))) {
            try {
                final JSONObject jsonObject = new JSONObject(result);
                boolean isError = jsonObject.getBoolean("error");


                if (isError) {
                    final String message = jsonObject.getString("message");
                    StyledDialog sweetAlertDialog = new StyledDialog(this);
                    sweetAlertDialog.c_3 = "Error";
                    sweetAlertDialog.d_3 = message;
                    sweetAlertDialog.e_3 = "Ok";
                    sweetAlertDialog.s = true;
                    sweetAlertDialog.w = DialogFont.QUICK_SAND;
                    sweetAlertDialog.setIcon(R.drawable.ic_error_document, 20);
                    sweetAlertDialog.t = new DialogActionListener() {
                        @Override
                        public void onAction(String text) {

                        }
                    };
                    sweetAlertDialog.show();

                } else {
                    final String message = jsonObject.getString("message");
                    StyledDialog sweetAlertDialog = new StyledDialog(this);
                    sweetAlertDialog.c_3 = "Congratulations";
                    sweetAlertDialog.d_3 = message;
                    sweetAlertDialog.e_3 = "Ok";
                    sweetAlertDialog.s = true;
                    sweetAlertDialog.w = DialogFont.QUICK_SAND;
                    sweetAlertDialog.setIcon(R.drawable.ic_daily_bonus_gift_box, 20);
                    sweetAlertDialog.t = new DialogActionListener() {
                        @Override
                        public void onAction(String text) {
                        }
                    };
                    sweetAlertDialog.show();
                    prefs.putString(getString(R.string.user_balance),
                            jsonObject.getString(getString(R.string.user_balance)));
                    prefs.putString(getString(R.string.daily_checkin),
                            "1");
                }
            } catch (JSONException e) {

                StyledDialog sweetAlertDialog = new StyledDialog(this);
                sweetAlertDialog.c_3 = "Error";
                sweetAlertDialog.d_3 = "Something Is Wrong Please Retry";
                sweetAlertDialog.e_3 = "Ok";
                sweetAlertDialog.s = true;
                sweetAlertDialog.w = DialogFont.QUICK_SAND;
                sweetAlertDialog.setIcon(R.drawable.ic_error_document, 20);
                sweetAlertDialog.t = new DialogActionListener() {
                    @Override
                    public void onAction(String text) {
                    }
                };
                sweetAlertDialog.show();
                e.printStackTrace();
            }
        }
    }

    public boolean adClicked = false;
    public boolean claimPending = false;
    public boolean taskStarted;
    public CountDownTimer taskTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_bonus);
        ScreenSetup.apply(this);

        prefs = new Preferences(this);
        backButton = findViewById(R.id.back_btn);
        rewardView = findViewById(R.id.daily_bonus_reward);
        claimButton = findViewById(R.id.claim_btn);
        bannerContainer = findViewById(R.id.native_banner_ad_container);
        nativeAdContainer = findViewById(R.id.native_ad_container);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rewardView.setText(prefs.getString(getString(R.string.daily_checkin_reward)));

        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StyledDialog taskRequested = new StyledDialog(DailyBonus.this);
                taskRequested.c_3 = "Click On Ad";
                taskRequested.d_3 = "For Claim your daily bonus you need to click on advertisement and wait for 30 Second.";
                taskRequested.e_3 = "Start Task";
                taskRequested.s = false;
                taskRequested.w = DialogFont.QUICK_SAND;
                taskRequested.setIcon(R.drawable.ic_daily_bonus_gift_box, 20);
                taskRequested.t = new DialogActionListener() {
                    @Override
                    public void onAction(String text) {

                        if (claimInterstitialAd.isAdLoaded()) {

                            claimInterstitialAd.show();
                            Toast.makeText(DailyBonus.this, "Click And Wait 30 Second", Toast.LENGTH_LONG).show();

                        } else {
                            progressDialog.show();
                            if (taskInterstitialAd != null) {
                                taskInterstitialAd.destroy();
                            }
                            taskInterstitialAd = new InterstitialAd(DailyBonus.this, getString(R.string.fb_int_Ad));
                            taskInterstitialAd.setAdListener(new TaskInterstitialListener(DailyBonus.this));
                            taskInterstitialAd.loadAd();
                        }

                    }
                };
                taskRequested.show();
            }
        });

        nativeAd = new NativeAd(this, getString(R.string.fb_native));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the current ad is shown
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateNativeAd(nativeAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_b));

        NativeAdListener bannerEventListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.setAdListener(bannerEventListener);

        // Request an ad
        nativeBannerAd.loadAd();

        progressDialog = new Dialog(DailyBonus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        progressDialog.setCancelable(false);

        claimInterstitialAd = new InterstitialAd(this, getString(R.string.fb_int_Ad));
        claimInterstitialAd.setAdListener(new ClaimInterstitialListener(this));
        claimInterstitialAd.loadAd();
    }

    public final void inflateBannerAd(NativeBannerAd ad) {
        // Unregister last ad
        ad.unregisterView();

        try {
            // Add the native ad view to your activity layout
            CardView adView = (CardView) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_home, bannerContainer, false);
            bannerContainer.addView(adView);

            // Add the AdChoices icon
            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(DailyBonus.this, ad, bannerContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Setting the Text.
            nativeAdCallToAction.setText(ad.getAdCallToAction());
            nativeAdCallToAction.setVisibility(
                    ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(ad.getAdvertiserName());
            nativeAdSocialContext.setText(ad.getAdSocialContext());

            // You can use the following to specify the clickable areas.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            ad.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void inflateNativeAd(NativeAd ad) {
        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    @Override
    public void onResume() {


        if (adClicked) {
            adClicked = false;

            if (claimPending) {
                claimPending = false;
                taskStarted = false;

                taskTimer.cancel();
                StyledDialog offerRejected = new StyledDialog(DailyBonus.this);
                offerRejected.c_3 = "Click Task Failed";
                offerRejected.d_3 = "Please wait attlist 30 Second to claim your bonus";
                offerRejected.e_3 = "Ok";
                offerRejected.s = false;
                offerRejected.w = DialogFont.QUICK_SAND;
                offerRejected.setIcon(R.drawable.ic_error_document, 20);
                offerRejected.t = new DialogActionListener() {
                    @Override
                    public void onAction(String text) {
                    }
                };
                offerRejected.show();
            }

        } else {
            if (taskStarted) {
                taskStarted = false;
                claimPending = false;

                if (prefs.getString(getString(R.string.daily_checkin))
                        .equals("1")) {
                    StyledDialog already = new StyledDialog(DailyBonus.this);
                    already.c_3 = "Already Claimed";
                    already.d_3 = "You have already claimed your today's bonus now come back tomorrow and claim.";
                    already.e_3 = "Ok";
                    already.s = true;
                    already.w = DialogFont.QUICK_SAND;
                    already.setIcon(R.drawable.ic_error_document, 20);
                    already.t = new AlreadyClaimedCallback(DailyBonus.this);
                    already.show();
                } else {
                    StyledDialog taskSuccess = new StyledDialog(DailyBonus.this);
                    taskSuccess.c_3 = prefs.getString(getString(R.string.daily_checkin_reward)) + " Coins";
                    taskSuccess.d_3 = "Congratulations your Today's  Bonus reward is " + prefs.getString(getString(R.string.daily_checkin_reward)) +
                            " " +
                            "coins. Add coins to your wallet.";
                    taskSuccess.e_3 = "Add To Wallet";
                    taskSuccess.s = false;
                    taskSuccess.w = DialogFont.QUICK_SAND;
                    taskSuccess.setIcon(R.drawable.ic_daily_bonus_gift_box, 20);
                    taskSuccess.t = new AddToWalletCallback(DailyBonus.this);
                    taskSuccess.show();
                }

            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The ads and their listeners go with the screen.
        nativeAd.destroy();
        nativeBannerAd.destroy();
        claimInterstitialAd.destroy();
        if (taskInterstitialAd != null) {
            taskInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
