package com.seltator.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import common.app.helpers.DetailInterstitialListener;
import app.ads.Preferences;
import app.display.setup.ScreenSetup;
import app.models.AppOffer;

public class AppDetailActivity extends AppCompatActivity {

    public ImageView appIconView;
    public Button startOfferButton;
    public ImageView backButton;
    public TextView appNameView;
    public TextView appAmountView;
    public TextView appDescView;
    public TextView offerDetailView;
    public Preferences installer;
    public NativeBannerAd bannerAd;
    public NativeAdLayout adContainer;
    public InterstitialAd interstitialAd;

    public final void inflateBannerAd(NativeBannerAd ad) {
        ad.unregisterView();

        try {
            // Add the native ad view to your activity layout
            CardView adView = (CardView) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_home, adContainer, false);
            adContainer.addView(adView);

            // Add the AdChoices icon
            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this, ad, adContainer);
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
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);
        ScreenSetup.apply(this);

        appIconView = findViewById(R.id.app_icon);
        startOfferButton = findViewById(R.id.start_offer_btn);
        appNameView = findViewById(R.id.app_name);
        appAmountView = findViewById(R.id.app_amount);
        appDescView = findViewById(R.id.app_desc);
        offerDetailView = findViewById(R.id.offer_detail);
        backButton = findViewById(R.id.back_btn);
        adContainer = findViewById(R.id.native_banner_ad_container);

        installer = new Preferences(AppDetailActivity.this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final AppOffer offer = (AppOffer) getIntent().getSerializableExtra("data");
        setTitle(offer.name);
        Glide.with(this)
                .load(offer.iconUrl)
                .placeholder(R.drawable.special_offer)
                .into(appIconView);

        appNameView.setText(offer.name);
        appAmountView.setText("Complete this offer & get " + offer.coins + " Coins");
        appDescView.setText(offer.description);
        offerDetailView.setText(offer.offerDetail);

        startOfferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installer.putString(getString(R.string.installing_app), offer.appId);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.link));
                startActivity(i);
            }
        });

        bannerAd = new NativeBannerAd(this, getString(R.string.fb_native_b));

        NativeAdListener bannerEventListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateBannerAd(bannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        bannerAd.setAdListener(bannerEventListener);

        // Request an ad
        bannerAd.loadAd();

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_int_Ad));
        interstitialAd.setAdListener(new DetailInterstitialListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void onDestroy() {
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
