/*
 * Lists PayTm redeem choices and forwards the chosen one to RedeemScreen, while showing a native
 * banner ad and refreshing the user's redeem count and balance. onCreate wires the four choice
 * cards to onClick and starts the banner ad load. It also starts a BackgroundWorker tagged
 * get_redeems_count, whose reply returns through onTaskComplete. That reply decides whether the
 * redeem500 card is shown and stores the balance in Preferences, where RedeemScreen later reads
 * it. The banner is created in onCreate and destroyed in onDestroy.
 */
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

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import ui.alerts.dialog.DialogActionListener;
import ui.alerts.dialog.DialogFont;
import ui.alerts.dialog.StyledDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.Preferences;

public class PaytmRedeem extends AppCompatActivity implements View.OnClickListener, BackgroundWorker.ResultListener {




    /**
     * Preference store: the user id is read from it and the balance is written back under the key
     * named by R.string.user_balance.
     */
    public Preferences userPrefs;

    /**
     * Choice cards; redeem500Layout is the one shown or hidden by the server's redeem count.
     */
    public LinearLayout redeem2000Layout,redeem500Layout,redeem5000Layout, redeem10000Layout;
    public ImageView backButton;


    // banner Ads
    public NativeBannerAd bannerAd;
    public NativeAdLayout adContainer;




    /**
     * Handles only replies tagged get_redeems_count; any other operation is ignored. The reply
     * must be a JSON object with a boolean "error". When that is false it must also carry "count"
     * and the balance key, and when true a "message".
     */
    @Override
    public void onTaskComplete(String result, String operation) {

        if (operation.equals(getString(R.string.get_redeems_count))){

            try {
                JSONObject jsonObject = new JSONObject(result);

                boolean isError = jsonObject.getBoolean("error");

                if (!isError){

                    int count = jsonObject.getInt("count");

                    // The redeem500 card stays visible only while count is 0; a count of 1 or
                    // more, for example 3, hides it.
                    if (count > 0){
                        redeem500Layout.setVisibility(View.GONE);
                    }else {
                        redeem500Layout.setVisibility(View.VISIBLE);
                    }

                    // One string resource names both the JSON field and the preference key, so
                    // RedeemScreen, which reads that key when it is created, compares against this
                    // refreshed balance.
                    String balance = jsonObject.getString(getString(R.string.user_balance));
                    userPrefs.putString(getString(R.string.user_balance), balance);


                }else {

                    // The server's own message becomes the dialog text.
                    String errorMessage = jsonObject.getString("message");
                    StyledDialog dialog = new StyledDialog(PaytmRedeem.this);
                    dialog.c_3 = "Error";
                    dialog.d_3 = errorMessage;
                    dialog.e_3 = "Ok";
                    dialog.s = true;
                    dialog.w = DialogFont.QUICK_SAND;
                    dialog.setIcon(R.drawable.ic_error_document,20);
                    dialog.t = new DialogActionListener() {
                        @Override
                        public void onAction(String text) {

                        }
                    };
                    dialog.show();

                }

            } catch (JSONException e) {
                // Reached on unparseable text or a missing or mistyped key, including a missing
                // "count" or balance on the success path; a generic retry message is shown
                // instead.
                StyledDialog dialog = new StyledDialog(PaytmRedeem.this);
                dialog.c_3 = "Error";
                dialog.d_3 = "Something Is Wrong Please Retry";
                dialog.e_3 = "Ok";
                dialog.s = true;
                dialog.w = DialogFont.QUICK_SAND;
                dialog.setIcon(R.drawable.ic_error_document,20);
                dialog.t = new DialogActionListener() {
                    @Override
                    public void onAction(String text) {

                    }
                };
                dialog.show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Each click opens RedeemScreen with type "PayTm" plus a label and a coin amount picked by the
     * tapped card, and RedeemScreen later checks that amount against the stored balance. For
     * example, the redeem_5000 card sends amount "5000" and the label "5000 Coin = 55 Rs.".
     */
    @Override
    public void onClick(View view) {

        Intent intent = new Intent(PaytmRedeem.this, RedeemScreen.class);
        intent.putExtra("type", "PayTm");


        switch (view.getId()){

            case R.id.redeem_10000:

                intent.putExtra("title" ,"10,000 Coin = 120 Rs.");
                intent.putExtra("amount" ,"10000");



                break;
            case R.id.redeem_5000:
                intent.putExtra("title" ,"5000 Coin = 55 Rs.");
                intent.putExtra("amount" ,"5000");


                break;


            case R.id.redeem_2000:
                intent.putExtra("title" ,"2000 Coin = 20 Rs.");
                intent.putExtra("amount" ,"2000");

                break;

            // The amount sent for this card is "300", and RedeemScreen compares the balance
            // against this string.
            case R.id.redeem_500:
                intent.putExtra("title" ,"300 Coin = 3 Rs.");
                intent.putExtra("amount" ,"300");

                break;


        }

        // Runs after the switch for any view, so a view matching none of the four ids would still
        // open RedeemScreen carrying only the type extra.
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_redeem);


        // Created before the worker starts at the end of onCreate, so it exists by the time
        // onTaskComplete writes the balance.
        userPrefs = new Preferences(this);


        redeem500Layout = (LinearLayout) findViewById(R.id.redeem_500);
        redeem2000Layout = (LinearLayout) findViewById(R.id.redeem_2000);
        redeem5000Layout = (LinearLayout) findViewById(R.id.redeem_5000);
        redeem10000Layout = (LinearLayout) findViewById(R.id.redeem_10000);
        backButton = (ImageView) findViewById(R.id.back_btn);
        adContainer = findViewById(R.id.native_banner_ad_container);

        redeem500Layout.setOnClickListener(this);
        redeem2000Layout.setOnClickListener(this);
        redeem5000Layout.setOnClickListener(this);
        redeem10000Layout.setOnClickListener(this);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // initialize Ads load
        bannerAd = new NativeBannerAd(this, getString(R.string.fb_native_b));
        // set listener
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            // Acts only when the callback is for the banner now held in bannerAd; any other ad is
            // ignored, and the card is built only after a successful load.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showNativeBannerAd(bannerAd);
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

        // The listener is attached before loadAd, so the load's callbacks reach it.
        bannerAd.setAdListener(nativeAdListener);

        // load the ad
        bannerAd.loadAd();
        

        // The user id is the only argument. The reply arrives in onTaskComplete tagged with
        // get_redeems_count.
        BackgroundWorker backgroundWorker = new BackgroundWorker(this, PaytmRedeem.this, getString(R.string.get_redeems_count), true);
        // The reply arrives later, so the redeem500 card keeps its layout's visibility until
        // onTaskComplete runs.
        backgroundWorker.execute(userPrefs.getString(getString(R.string.user_id)));

    }



    /**
     * Inflates the banner card into adContainer and fills it from the ad's metadata. Any
     * exception, such as a view id missing from the layout, is caught and printed so the screen
     * keeps running; the card may then be left partly filled.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier registration of this ad before it is bound to the new card.
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            CardView adView = (CardView) inflater.inflate(R.layout.native_banner_ad_home, adContainer, false);
            adContainer.addView(adView);

            // Create native UI using the ad metadata
            AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // The options view is placed first in the card's ad-choices slot after that slot is
            // emptied.
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, adContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Set the Text.
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // With no call to action the button becomes INVISIBLE and keeps its space.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // The title and call-to-action button are the clickable views; the icon view is passed
            // to registerViewForInteraction on its own.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            nativeBannerAd.registerViewForInteraction(
                    adView,
                    nativeAdIcon, clickableViews);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // bannerAd is always assigned in onCreate, so it is non-null here; it is released before
        // the Activity finishes tearing down.
        bannerAd.destroy();
        super.onDestroy();
    }
}
