/*
 * Shows one news article passed in through the launching Intent, with a native ad below it.
 * onCreate binds the views and fills them from the extras "img", "title", "desc", "date" and
 * "content". It then starts an asynchronous ad load, and when the ad SDK reports the ad loaded,
 * the listener hands it to showNativeAd, which inflates the ad card into adContainer. The ad field
 * lives from onCreate to onDestroy, where it is destroyed, and the action bar's home button closes
 * the screen.
 */
package com.seltator.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class NewsDetails extends AppCompatActivity {


    public ImageView imageView;
    public TextView titleView, descView, dateView, contentView;
    public NativeAd nativeAd;
    public NativeAdLayout adContainer;


    /**
     * Builds the ad card from the ad's metadata and registers it for clicks. It needs adContainer
     * already bound, so it runs only from the load callback after onCreate. The layout is inflated
     * with attachToRoot false so the inflater returns the LinearLayout itself, which is then added
     * to the container by hand.
     */
    public final void showNativeAd(NativeAd nativeAd) {

        // Clears any earlier view registration of this ad before it is bound to the new card
        // below.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adContainer, false);
        adContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is built against the outer ad layout and placed first in the card's
        // ad-choices slot, after that slot is emptied.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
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

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Without a call to action the button is made INVISIBLE rather than GONE, so it still
        // keeps its space in the card.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed to registerViewForInteraction on their own.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so this screen needs
        // a theme that has one.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();

        imageView = (ImageView) findViewById(R.id.news_img);
        titleView = (TextView) findViewById(R.id.news_title);
        descView = (TextView) findViewById(R.id.news_desc);
        dateView = (TextView) findViewById(R.id.news_date);
        contentView = (TextView) findViewById(R.id.news_content);
        adContainer = findViewById(R.id.native_ad_container);

        // Glide loads the image URL asynchronously; the news drawable stands in while it loads and
        // also replaces a null or failing URL.
        Glide.with(this).load(intent.getStringExtra("img")).placeholder(R.drawable.news).error(R.drawable.news).into(imageView);
        // A missing extra gives null, and setText then shows an empty field.
        titleView.setText(intent.getStringExtra("title"));
        descView.setText(intent.getStringExtra("desc"));
        dateView.setText(intent.getStringExtra("date"));
        contentView.setText(intent.getStringExtra("content"));

                nativeAd = new NativeAd(this, getString(R.string.fb_native));
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                    }

                    // Ignores a callback for any ad other than the one now held in nativeAd, so
                    // only the current ad is ever inflated.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }
                        // Inflate Native Ad into Container
                        showNativeAd(nativeAd);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                };

                // load the ad
                nativeAd.loadAd(
                        nativeAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home and just finishes, returning to whatever
        // screen launched this one.
        if(item.getItemId()== android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // nativeAd is always assigned in onCreate, so it is non-null here; it is released before
        // the Activity finishes tearing down.
        nativeAd.destroy();
        super.onDestroy();
    }
}
