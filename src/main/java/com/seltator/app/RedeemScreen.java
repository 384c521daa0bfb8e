/*
 * Collects the payout detail for one redeem choice and submits the request after an interstitial
 * ad step. onCreate reads the label, coin amount and type from the launching Intent and the
 * balance from Preferences, fills the read-only title field, and starts loading a native banner
 * and an interstitial. The redeem button shows the interstitial once it has loaded; otherwise it
 * shows a blocking progress dialog and loads a separate pending interstitial. submitRedeem checks
 * the entered detail and the balance, then starts a BackgroundWorker tagged set_redeem.
 * onTaskComplete turns that worker's reply into an error or success dialog, and success stores the
 * new balance and leads to MainActivity as a fresh task.
 */
package com.seltator.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.InterstitialListener;
import app.core.common.LowBalanceDialogListener;
import app.core.common.PendingInterstitialListener;
import app.ads.Preferences;
import app.display.setup.ScreenSetup;

public class RedeemScreen extends AppCompatActivity  implements BackgroundWorker.ResultListener{


    // ui components
    public EditText titleField,idField;
    public ImageView backButton;
    public Button redeemButton;

    // Data Variables
    public Preferences userPrefs;
    /**
     * Set once in onCreate: redeemType, amount and title from the Intent extras, balance from
     * Preferences; balance and amount are decimal strings compared as ints in submitRedeem.
     */
    public String redeemType,balance,amount,title;

    // Banner Ads
    public NativeBannerAd bannerAd;
    public NativeAdLayout bannerAdContainer;


    // Ad with Interstitial Ads
    public InterstitialAd interstitialAd;
    /**
     * Second interstitial, created only when the redeem button is tapped before interstitialAd has
     * loaded; each such tap replaces it, and onDestroy releases it.
     */
    public InterstitialAd pendingInterstitialAd;
    /**
     * Blocking dialog created by showProgressDialog; it is not cancelable, so back presses and
     * outside touches leave it up.
     */
    public Dialog progressDialog;


    /**
     * Checks the entered detail and the coin balance, then either submits or explains why not. An
     * empty detail field gets an error mark and focus. Otherwise the stored balance must be at
     * least the amount: a balance of "1800" against amount "2000" shows the low-balance dialog,
     * while "2500" submits. Both strings must parse as integers.
     */
    public static void submitRedeem(RedeemScreen redeemScreen){
        // check id is entered or not
        if (redeemScreen.idField.getText().toString().length() == 0){
            redeemScreen.idField.setError("Please Enter Your Detail");
            redeemScreen.idField.requestFocus();
        }else {

            if (Integer.valueOf(redeemScreen.balance) >= Integer.valueOf(redeemScreen.amount)){
                // user has enough coin to make payment request

                BackgroundWorker backgroundWorker = new BackgroundWorker(redeemScreen, redeemScreen, redeemScreen.getString(R.string.set_redeem), true);
                // Arguments go in this order: user id, coin amount, label, redeem type, entered
                // detail; the reply comes back through onTaskComplete tagged set_redeem.
                backgroundWorker.execute(redeemScreen.userPrefs.getString(redeemScreen.getString(R.string.user_id)),
                        redeemScreen.amount,
                        redeemScreen.title,
                        redeemScreen.redeemType,
                        redeemScreen.idField.getText().toString());

            }else {
                StyledDialog dialog = new StyledDialog(redeemScreen);
                dialog.c_3 = "Error";
                dialog.d_3 = "You have not enough coin for make this payment request";
                dialog.e_3 = "Ok";
                dialog.s = true;
                dialog.w = DialogFont.QUICK_SAND;
                dialog.setIcon(R.drawable.ic_error_document,20);
                // Unlike the other dialogs here, this one gets a LowBalanceDialogListener built
                // with this screen rather than an empty listener.
                dialog.t = new LowBalanceDialogListener(redeemScreen);
                dialog.show();

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_screen);

        ScreenSetup.apply(this);


        //init components
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        userPrefs = new Preferences(this);

        title = getIntent().getStringExtra("title");
        amount = getIntent().getStringExtra("amount");
        redeemType = getIntent().getStringExtra("type");

        // Read once here, so a balance saved later is not seen by submitRedeem until this screen
        // is created again.
        balance = userPrefs.getString(getString(R.string.user_balance));

        idField = (EditText) findViewById(R.id.redeem_id);
        titleField = (EditText) findViewById(R.id.redee_title);
        redeemButton = (Button) findViewById(R.id.redeem_btn);
        bannerAdContainer = findViewById(R.id.native_banner_ad_container);

        // set hint to idField depending on redeem type


        switch (redeemType){


            // Matching here is exact and case-sensitive. A type other than "PayTm" or "FreeFire"
            // leaves the hint unset, and a missing type extra makes the switch on a null string
            // throw NullPointerException.
            case "PayTm":
                idField.setHint("Enter PayTm Number");
                break;

            case "FreeFire":
                idField.setHint("Enter FreeFire ID");
                break;
        }

        titleField.setText(title);
        // TYPE_NULL keeps the soft keyboard away, selection is turned off, and the key listener
        // consumes every key by returning true, so the label is shown but cannot be edited.
        titleField.setInputType(InputType.TYPE_NULL);
        titleField.setTextIsSelectable(false);
        titleField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });


        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // interstitialAd is created and starts loading in onCreate, so it is non-null by
                // the time the button can be tapped; if it has already loaded, it is shown
                // directly.
                if (interstitialAd.isAdLoaded()){

                    interstitialAd.show();
                }else {

                    // Otherwise a progress dialog covers the wait while a fresh pending
                    // interstitial loads, with PendingInterstitialListener receiving its
                    // callbacks.
                    showProgressDialog(RedeemScreen.this);
                    // initialize another ad, destroying the earlier one
                    if (pendingInterstitialAd != null) {
                        pendingInterstitialAd.destroy();
                    }
                    pendingInterstitialAd = new InterstitialAd(RedeemScreen.this, getString(R.string.fb_int_Ad));
                    pendingInterstitialAd.setAdListener(new PendingInterstitialListener(RedeemScreen.this));
                    pendingInterstitialAd.loadAd();
                }
            }
        });


        // Ads Initializing

        // banner ad
        bannerAd = new NativeBannerAd(this, getString(R.string.fb_native_b));
        // set listener
        NativeAdListener bannerAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            // Ignores callbacks for any ad other than the current bannerAd; the card is built only
            // after a successful load.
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

        // Set before loadAd so the load's callbacks reach this listener.
        bannerAd.setAdListener(bannerAdListener);

        // load the ad
        bannerAd.loadAd();

        // interstitial Ad Loading

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_int_Ad));
        InterstitialAdListener interstitialAdListener = new InterstitialListener(RedeemScreen.this);
        interstitialAd.setAdListener(interstitialAdListener);
        // Loading starts as the screen opens, so the ad may be ready before the redeem button is
        // first tapped.
        interstitialAd.loadAd();



    }



    /**
     * Handles only replies tagged set_redeem. The reply must be a JSON object with a boolean
     * "error". An error reply carries "message", and a success reply carries the new balance under
     * the key named by R.string.user_balance.
     */
    @Override
    public void onTaskComplete(String result, String operation) {

        if (operation.equals(getString(R.string.set_redeem))){


            try {
                JSONObject jsonObject = new JSONObject(result);

                boolean isError = jsonObject.getBoolean("error");

                if (isError){

                    String errorMessage = jsonObject.getString("message");
                    StyledDialog dialog = new StyledDialog(RedeemScreen.this);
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

                }else {


                    // update user balance

                    String balance = jsonObject.getString(getString(R.string.user_balance));

                    // Saves the server's balance so screens reading that key see the amount left
                    // after this redeem.
                    userPrefs.putString(getString(R.string.user_balance), balance);


                    // NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a fresh
                    // task and drops this screen and those beneath it, so back does not return
                    // into the redeem flow.
                    final Intent intent = new Intent(RedeemScreen.this,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                    // The type is compared after lowercasing: "PayTm" becomes "paytm" and takes
                    // this branch. A type that lowercases to neither "paytm" nor "freefire" gets
                    // no dialog and no navigation, although the balance is already saved.
                    if (redeemType.toLowerCase().equals("paytm")){


                        StyledDialog dialog = new StyledDialog(RedeemScreen.this);
                        dialog.c_3 = "Congratulation";
                        dialog.d_3 = "Your redeem request has been submitted successfully. You will get your amount in your PayTm Wallet within 24 Hour.";
                        dialog.e_3 = "Ok";
                        dialog.s = true;
                        dialog.w = DialogFont.QUICK_SAND;
                        dialog.setIcon(R.drawable.ic_success,20);
                        dialog.t = new DialogActionListener() {
                            @Override
                            public void onAction(String text) {
                                // Navigation waits for the dialog's action, so the success message
                                // is seen first.
                                startActivity(intent);
                            }
                        };
                        dialog.show();

                    }else if (redeemType.toLowerCase().equals("freefire")){



                        StyledDialog dialog = new StyledDialog(RedeemScreen.this);
                        dialog.c_3 = "Congratulation";
                        dialog.d_3 = "Your redeem request has been submitted successfully. You will get your Diamond in your FreeFire Account within 24 Hour.";
                        dialog.e_3 = "Ok";
                        dialog.s = true;
                        dialog.w = DialogFont.QUICK_SAND;
                        dialog.setIcon(R.drawable.ic_success,20);
                        dialog.t = new DialogActionListener() {
                            @Override
                            public void onAction(String text) {
                                startActivity(intent);
                            }
                        };
                        dialog.show();

                    }



                }





            } catch (JSONException e) {
                // Reached on malformed JSON or a missing or mistyped key; every JSON read comes
                // before putString, so no balance has been saved when this runs.
                StyledDialog dialog = new StyledDialog(RedeemScreen.this);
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
     * Inflates the banner card into bannerAdContainer and binds it to the ad. Any exception, for
     * example a view id missing from the layout, is caught and printed, and the card stays as far
     * as it got.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier registration of this ad before the new card is bound.
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            // attachToRoot is false so the CardView itself is returned, and it is then added to
            // the container explicitly.
            CardView adView = (CardView) inflater.inflate(R.layout.native_banner_ad_home, bannerAdContainer, false);
            bannerAdContainer.addView(adView);

            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, bannerAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata
            AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space when there is no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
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

    public final void showProgressDialog(Context context) {
        progressDialog = new Dialog(context);
        // Window features must be requested before setContentView, so this call comes first.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        // requireNonNull throws NullPointerException if the dialog has no window; the transparent
        // background leaves only the layout's own drawing visible.
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );

        if (progressDialog.getWindow() != null){
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onDestroy() {
        // The ads and their listeners go with the screen.
        bannerAd.destroy();
        // interstitialAd is always created in onCreate, so it is non-null here, while the pending
        // ad exists only after a tap made before the first ad had loaded.
        interstitialAd.destroy();
        if (pendingInterstitialAd != null) {
            pendingInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
