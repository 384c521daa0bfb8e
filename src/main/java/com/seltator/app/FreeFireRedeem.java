package com.seltator.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class FreeFireRedeem extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout redeem2000View;
    public LinearLayout redeem5000View;
    public LinearLayout redeem10000View;
    public ImageView backButton;
    public NativeAdLayout bannerContainer;
    public NativeBannerAd nativeBannerAd;

    public final void inflateBannerAd(NativeBannerAd ad) {
        // Unregister last ad
        ad.unregisterView();

        try {
            // Add the native ad view to your activity layout
            CardView adView = (CardView) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_home, bannerContainer, false);
            bannerContainer.addView(adView);

            // Add the AdChoices icon
            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this, ad, bannerContainer);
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

    @Override
    public void onClick(View v) {
        Intent redeemOption = new Intent(FreeFireRedeem.this,
                RedeemScreen.class);

        redeemOption.putExtra("type", "FreeFire");

        switch (v.getId()) {
            case R.id.redeem_2000:
                redeemOption.putExtra("title",
                        "2000 Coin = 20 Diamond");
                redeemOption.putExtra("amount",
                        "2000");

                break;

            case R.id.redeem_5000:
                redeemOption.putExtra("title",
                        "5000 Coin = 55 Diamond");
                redeemOption.putExtra("amount",
                        "5000");
                break;

            case R.id.redeem_10000:
                redeemOption.putExtra("title",
                        "10,000 Coin = 120 Diamond");
                redeemOption.putExtra("amount",
                        "10000");
                break;
        }
        startActivity(redeemOption);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_fire_redeem);

        redeem2000View = findViewById(R.id.redeem_2000);
        redeem5000View = findViewById(R.id.redeem_5000);
        redeem10000View = findViewById(R.id.redeem_10000);
        backButton = findViewById(R.id.back_btn);
        bannerContainer = findViewById(R.id.native_banner_ad_container);

        redeem2000View.setOnClickListener(this);
        redeem5000View.setOnClickListener(this);
        redeem10000View.setOnClickListener(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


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
    }

    @Override
    public void onDestroy() {
        nativeBannerAd.destroy();
        super.onDestroy();
    }
}
