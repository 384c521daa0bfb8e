/*
 * Shows how many scratch cards the user has left, lets them scratch one in a dialog for a random
 * coin reward, and fills two ad slots with Facebook native ads. onCreate asks BackgroundWorker for
 * the count tied to the stored user id. onTaskComplete turns that reply, and any reply tagged
 * add_scratch_reward, into scratchCount, the on-screen label and the stored balance. The scratch
 * button either shows the interstitial preloaded in onCreate or loads a fresh one behind a
 * blocking loading dialog. showScratchCard reads scratchCount to decide between a scratch dialog
 * and a come-back-tomorrow notice, and onDestroy destroys the ads it still holds.
 */
package com.seltator.app;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

import app.display.setup.ScreenSetup;
import app.ads.OfferDismissListener;
import app.ads.Preferences;
import app.ads.PreloadAdListener;
import app.ads.ScratchAdLoadListener;
import app.ads.ScratchRevealListener;

/**
 * Implements BackgroundWorker.ResultListener, so each worker started here with this as listener
 * delivers its reply to onTaskComplete, tagged by action.
 */
public class ScretchScreen extends AppCompatActivity implements BackgroundWorker.ResultListener {
    /**
     * Key-value store read and written by string-resource keys such as user_id, user_balance and
     * daily_scratch_card.
     */
    public Preferences userSession;
    /**
     * Blocking progress dialog for click-time ad loads. It is built near the end of onCreate,
     * after the click listener that uses it, which works because a click can only arrive once
     * onCreate has returned.
     */
    public Dialog loadingDialog;

    /**
     * Cards left as last reported by the server. It stays at the int default 0 until a successful
     * reply, so showScratchCard shows the not-available notice until then.
     */
    public int scratchCount;

    public TextView scratchAvailableText;
    public Button scratchButton;
    public ImageView backButton;
    /**
     * Shared by all instances; used only to pick reward amounts.
     */
    public static final Random random = new Random();


    //facebook
    public InterstitialAd interstitialAd;
    /**
     * Interstitial created per click when the preloaded one is not ready. It is null until the
     * first such click, which is why each destroy is guarded by a null check.
     */
    public InterstitialAd clickInterstitialAd;
    public NativeAd nativeAd;
    /**
     * Containers the native ad views are inflated into; each successful load appends a new child
     * rather than replacing the old one.
     */
    public NativeAdLayout nativeAdContainer;
    public com.facebook.ads.NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeBannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scretch_screen);
        ScreenSetup.apply(this);
        userSession = new Preferences(this);

        scratchAvailableText = (TextView) findViewById(R.id.scratch_available_textview);
        scratchButton = (Button) findViewById(R.id.scratch_btn);
        backButton = (ImageView) findViewById(R.id.back_btn);

        nativeBannerContainer = findViewById(R.id.native_banner_ad_container);
        nativeAdContainer = findViewById(R.id.native_ad_container);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sends the stored user id. The reply returns under the get_scratch_card action, which is
        // how onTaskComplete tells it apart from reward replies.
        new BackgroundWorker(this, this, getString(R.string.get_scratch_card), true).execute(userSession.getString(getString(R.string.user_id)));

        scratchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the preloaded interstitial when it is ready. Otherwise it covers the wait
                // with the loading dialog while a new ad is fetched.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    loadingDialog.show();

                    // Any earlier click-time ad is destroyed before the field is replaced, so at
                    // most one is alive at a time.
                    if (clickInterstitialAd != null) {
                        clickInterstitialAd.destroy();
                    }
                    clickInterstitialAd = new InterstitialAd(ScretchScreen.this, getString(R.string.fb_int_Ad));
                    // ScratchAdLoadListener is handed this activity, whose fields, including
                    // loadingDialog, are public.
                    clickInterstitialAd.setAdListener(new ScratchAdLoadListener(ScretchScreen.this));
                    clickInterstitialAd.loadAd();
                }
            }
        });


        //facebook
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
                // Ignores callbacks for any ad other than the one currently held in nativeAd, and
                // ignores them if the field is null.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                showNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // This listener is attached through the load config, while the banner below uses
        // setAdListener before loadAd. Either way, a successful load reaches the matching show
        // method.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_b));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same identity guard as for nativeAd, here against the banner field.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                showNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();

        // No title, a transparent window so only dialog_progress is visible, and not cancelable.
        // Back presses and outside taps therefore leave it up until code dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_progress);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.setCancelable(false);

        // Preloaded at screen start so a later button click can show it at once. PreloadAdListener
        // is handed this activity.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_int_Ad));
        interstitialAd.setAdListener(new PreloadAdListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Static and given the activity explicitly, so everything it reads, namely scratchCount,
     * userSession and resources, comes through that argument; the random generator is the shared
     * static field.
     */
    public static void showScratchCard(final ScretchScreen context) {

        // Only a positive count opens a card. Zero, which is also the default before any server
        // reply, and negative values go to the notice branch.
        if (context.scratchCount > 0) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            final View view = context.getLayoutInflater().inflate(R.layout.alert_scratch_card, null);

            final TextView reward = view.findViewById(R.id.reward);
            final ScratchCardLayout scratchCardLayout = view.findViewById(R.id.scratchCard);

            // nextInt(14) yields 0 to 13, so the reward is 1 to 14 coins; a draw of 6 gives "7".
            // It is kept as a string because it is both displayed and passed to the reveal
            // listener.
            final String coins = String.valueOf(random.nextInt(14) + 1);

            reward.setText(coins + " Coins");
            dialog.setView(view);
            // Back presses and outside taps do not close the card. The dialog itself is handed to
            // ScratchRevealListener together with the layout and the coin string.
            dialog.setCancelable(false);
            final AlertDialog scratchDialog = dialog.create();
            scratchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(scratchDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The reveal threshold is 50 percent, and resetScratch clears any scratching before
            // the listener is attached and the dialog shown.
            scratchCardLayout.setRevealFullAtPercent(50);
            scratchCardLayout.setScratchEnabled(true);
            scratchCardLayout.resetScratch();

            scratchCardLayout.setScratchListener(new ScratchRevealListener(context, scratchCardLayout, scratchDialog, coins));
            scratchDialog.show();
        } else {
            // The notice uses literal text plus the stored daily_scratch_card value; a stored "5"
            // ends the message with "get 5 scratch card." OfferDismissListener is handed the
            // activity.
            StyledDialog materialDialog = new StyledDialog(context);
            materialDialog.c_3 = "Scratch Card Not Available";
            materialDialog.d_3 = "Your Scratch Card task is finished. Now come back tomorrow and get " + context.userSession.getString(context.getString(R.string.daily_scratch_card)) + " scratch card.";
            materialDialog.e_3 = "Ok";
            materialDialog.s = true;
            materialDialog.w = DialogFont.QUICK_SAND;
            materialDialog.setIcon(R.drawable.ic_trophy, 20);
            materialDialog.t = new OfferDismissListener(context);
            materialDialog.show();
        }
    }

    @Override
    public void onTaskComplete(String result, String action) {
        // The two action checks are independent ifs, so a reply is handled only by the block
        // matching its tag, and an unknown tag does nothing.
        if (action.equals(getString(R.string.get_scratch_card))) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Expects a JSON object with a boolean "error". If it is absent, getBoolean throws
                // JSONException and the generic retry dialog below is shown.
                boolean error = jsonObject.getBoolean("error");
                if (!error) {
                    String newUserScratchCard = jsonObject.getString("user_scratch_card");
                    scratchAvailableText.setText(newUserScratchCard + " Scratch Available");
                    // The label shows the raw string while scratchCount holds its parsed value:
                    // "3" shows "3 Scratch Available" and sets scratchCount to 3.
                    scratchCount = Integer.parseInt(newUserScratchCard);
                } else {
                    // On a server-reported failure, the reply's message is shown as is in an error
                    // dialog whose action listener does nothing.
                    String errorMsg = jsonObject.getString("message");
                    StyledDialog materialDialog = new StyledDialog(this);
                    materialDialog.c_3 = "Error";
                    materialDialog.d_3 = errorMsg;
                    materialDialog.e_3 = "Ok";
                    materialDialog.s = true;
                    materialDialog.w = DialogFont.QUICK_SAND;
                    materialDialog.setIcon(R.drawable.ic_error_document, 20);
                    materialDialog.t = new DialogActionListener() {
                        @Override
                        public void onAction(String value) {
                        }
                    };
                    materialDialog.show();
                }
            } catch (JSONException e) {
                // Unparseable or incomplete JSON gets a fixed retry message instead of server
                // text.
                StyledDialog materialDialog = new StyledDialog(this);
                materialDialog.c_3 = "Error";
                materialDialog.d_3 = "Something Is Wrong Please Retry";
                materialDialog.e_3 = "Ok";
                materialDialog.s = true;
                materialDialog.w = DialogFont.QUICK_SAND;
                materialDialog.setIcon(R.drawable.ic_error_document, 20);
                materialDialog.t = new DialogActionListener() {
                    @Override
                    public void onAction(String value) {
                    }
                };
                materialDialog.show();
                e.printStackTrace();
            }
        }

        // Reward replies carry the new balance and the remaining card count. Both the label and
        // scratchCount are refreshed, so the next showScratchCard call uses the server's count.
        if (action.equals(getString(R.string.add_scratch_reward))) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean error = jsonObject.getBoolean("error");
                if (!error) {
                    Toast.makeText(this, "Scratch Reward Added", Toast.LENGTH_SHORT).show();
                    String user_balance = jsonObject.getString(getString(R.string.user_balance));
                    String user_scratch_card = jsonObject.getString("user_scratch_card");
                    scratchAvailableText.setText(user_scratch_card + " Scratch Available");
                    scratchCount = Integer.parseInt(user_scratch_card);
                    // Stored under the same user_balance resource key that was used to read it
                    // from the reply.
                    userSession.putString(getString(R.string.user_balance), user_balance);
                } else {
                    String errorMsg = jsonObject.getString("message");
                    StyledDialog materialDialog = new StyledDialog(this);
                    materialDialog.c_3 = "Error";
                    materialDialog.d_3 = errorMsg;
                    materialDialog.e_3 = "Ok";
                    materialDialog.s = true;
                    materialDialog.w = DialogFont.QUICK_SAND;
                    materialDialog.setIcon(R.drawable.ic_error_document, 20);
                    materialDialog.t = new DialogActionListener() {
                        @Override
                        public void onAction(String value) {
                        }
                    };
                    materialDialog.show();
                }
            } catch (JSONException e) {
                StyledDialog materialDialog = new StyledDialog(this);
                materialDialog.c_3 = "Error";
                materialDialog.d_3 = "Something Is Wrong Please Retry";
                materialDialog.e_3 = "Ok";
                materialDialog.s = true;
                materialDialog.w = DialogFont.QUICK_SAND;
                materialDialog.setIcon(R.drawable.ic_error_document, 20);
                materialDialog.t = new DialogActionListener() {
                    @Override
                    public void onAction(String value) {
                    }
                };
                materialDialog.show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears any earlier registration, inflates native_banner_ad_home into nativeBannerContainer,
     * adds the AdChoices view, and copies the advertiser name, social context and call-to-action.
     * It then registers the card so only the title and call-to-action take taps.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Any exception while building the card is printed and swallowed, leaving the slot without
        // a banner rather than ending the activity.
        try {
            // Inflated with attachToRoot false and then added explicitly. inflate therefore
            // returns the CardView itself, not the container, so the cast holds.
            CardView adView = (CardView) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_home, nativeBannerContainer, false);
            nativeBannerContainer.addView(adView);

            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeBannerContainer);
            // Emptied first so the container holds exactly one options view, at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            nativeBannerAd.registerViewForInteraction(
                    adView, nativeAdIconView, clickableViews);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Follows the same steps as showNativeBannerAd for the full native ad, adding body text, a
     * sponsored label and a MediaView for the main creative. There is no try/catch here, so
     * exceptions propagate to the onAdLoaded caller.
     */
    public final void showNativeAd(NativeAd ad) {
        ad.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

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

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The media and icon views are passed separately; the clickable list limits taps to the
        // title and call-to-action.
        ad.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onDestroy() {
        // The ads and their listeners go with the screen.
        interstitialAd.destroy();
        nativeAd.destroy();
        nativeBannerAd.destroy();
        // Runs only if a click ever found the preloaded ad not ready.
        if (clickInterstitialAd != null) {
            clickInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
