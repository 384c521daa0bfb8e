/*
 * Lists app-install offers from the server, hides apps already on the device, and requests a
 * reward once an app recorded as being installed appears on return. The stored installing_app
 * value steers the fetches: when it is empty, onCreate requests get_all_apps. When it is set,
 * onResume refetches the list and checks whether that package is now installed; if so, it requests
 * install_app_reward with the stored user id and package and clears the key. onTaskComplete
 * handles both replies, either rebuilding the RecyclerView's offers or storing the new balance. A
 * Facebook native banner and an interstitial are loaded on create and destroyed with the activity.
 */
package com.seltator.app;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.overscroll.RecyclerViewBouncy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

import app.display.setup.ScreenSetup;
import app.ads.OfferAdLoadListener;
import app.ads.Preferences;
import app.adapters.OfferAppAdapter;
import app.models.AppOffer;

import ui.alerts.dialog.DialogActionListener;
import ui.alerts.dialog.DialogFont;
import ui.alerts.dialog.StyledDialog;

/**
 * Replies from the BackgroundWorker requests started here arrive in onTaskComplete, tagged by
 * action.
 */
public class SpecialOffer extends AppCompatActivity implements BackgroundWorker.ResultListener {
    public RecyclerViewBouncy offersList;
    /**
     * Created just before each get_all_apps request, in onCreate or onResume, so it exists when
     * the reply arrives.
     */
    public List<AppOffer> offers;
    /**
     * Shown instead of the list when the server sends no offers or when every offer's app is
     * already installed.
     */
    public LinearLayout noOffersView;
    public ImageView backButton;
    public Preferences userSession;

    //facebook
    public com.facebook.ads.NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeBannerContainer;
    public InterstitialAd interstitialAd;

    @Override
    public void onTaskComplete(String result, String action) {
        // Only the get_all_apps and install_app_reward tags are handled, each in its own if; other
        // tags are ignored.
        if (action.equals(getString(R.string.get_all_apps))) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean error = jsonObject.getBoolean("error");
                if (!error) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // An empty data array switches to the empty view without touching offers or
                    // the adapter.
                    if (jsonArray.length() == 0) {
                        noOffersView.setVisibility(View.VISIBLE);
                        offersList.setVisibility(View.GONE);
                    } else {
                        // Cleared before refilling, so a repeated reply does not stack duplicates.
                        offers.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AppOffer appOffer = new AppOffer();
                            // Every entry must carry all seven keys read below. A missing key
                            // makes getString throw JSONException, which aborts the whole list and
                            // shows the retry dialog.
                            JSONObject offer = (JSONObject) jsonArray.get(i);

                            appOffer.coins = offer.getString("app_amount");
                            appOffer.description = offer.getString("app_desc");
                            appOffer.iconUrl = offer.getString("app_logo");
                            appOffer.name = offer.getString("app_name");
                            appOffer.appId = offer.getString("app_package");
                            appOffer.link = offer.getString("app_url");
                            appOffer.offerDetail = offer.getString("app_offer_detail");

                            // Only list apps that are not installed yet
                            String packageName = appOffer.appId;
                            PackageManager packageManager = getPackageManager();
                            boolean installed = false;
                            try {
                                // getPackageInfo throws NameNotFoundException for a package that
                                // is not installed, so reaching the next line means the package is
                                // present. The flag only affects what is returned, not this check.
                                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                                installed = true;
                            } catch (PackageManager.NameNotFoundException ignored) {
                            }
                            if (!installed) {
                                offers.add(appOffer);
                            }
                        }
                        // Filtering can leave nothing even when the server sent entries, for
                        // example three offers whose packages are all installed; this second check
                        // covers that case.
                        if (offers.size() == 0) {
                            noOffersView.setVisibility(View.VISIBLE);
                            offersList.setVisibility(View.GONE);
                        } else {
                            noOffersView.setVisibility(View.GONE);
                            offersList.setVisibility(View.VISIBLE);
                            // Reversed after filtering: server order A, B, C with B installed
                            // becomes A, C and is displayed as C, A.
                            Collections.reverse(offers);
                            // A new adapter is set for every reply rather than the old one being
                            // updated.
                            OfferAppAdapter offersAdapter = new OfferAppAdapter(this, offers);
                            offersList.setAdapter(offersAdapter);
                        }
                    }
                } else {
                    // On a server-reported failure, the server's message is shown in a dialog
                    // whose action does nothing.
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
                // Malformed JSON and missing keys end here, with a fixed retry message.
                e.printStackTrace();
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
            }
        }

        if (action.equals(getString(R.string.install_app_reward))) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean error = jsonObject.getBoolean("error");
                if (!error) {
                    // A successful reply carries a message and the new balance; the balance is
                    // stored before the message is shown.
                    String message = jsonObject.getString("message");
                    String user_balance = jsonObject.getString(getString(R.string.user_balance));
                    userSession.putString(getString(R.string.user_balance), user_balance);
                    StyledDialog materialDialog = new StyledDialog(this);
                    materialDialog.c_3 = "Congratulations";
                    materialDialog.d_3 = message;
                    materialDialog.e_3 = "Ok";
                    materialDialog.s = true;
                    materialDialog.w = DialogFont.QUICK_SAND;
                    materialDialog.setIcon(R.drawable.special_offer, 20);
                    materialDialog.t = new DialogActionListener() {
                        @Override
                        public void onAction(String value) {
                        }
                    };
                    materialDialog.show();
                    // Clears the pending package key, which onResume also removes when it sends
                    // the reward request.
                    userSession.remove(getString(R.string.installing_app));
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
                e.printStackTrace();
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
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offer);
        ScreenSetup.apply(this);
        userSession = new Preferences(this);
        offersList = (RecyclerViewBouncy) findViewById(R.id.offers_list);
        noOffersView = (LinearLayout) findViewById(R.id.no_offer);
        backButton = (ImageView) findViewById(R.id.back_btn);
        nativeBannerContainer = findViewById(R.id.native_banner_ad_container);

        // Fixed size tells RecyclerView that item changes do not alter its own size. Items are
        // laid out top to bottom, with no reverse layout.
        offersList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        offersList.setLayoutManager(llm);

        // A pending install means onResume will do the fetch, so this one runs only when
        // installing_app is empty. Because onResume always follows onCreate, the two checks
        // together produce exactly one get_all_apps request on first display.
        if (userSession.getString(getString(R.string.installing_app)).length() <= 0) {
            offers = new ArrayList<>();
            new BackgroundWorker(this, this, getString(R.string.get_all_apps), true).execute();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //facebook
        nativeBannerAd = new com.facebook.ads.NativeBannerAd(this, getString(R.string.fb_native_b));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one currently held in
                // nativeBannerAd, and ignores them if the field is null.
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

        // Preloaded on create; OfferAdLoadListener is handed this activity.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_int_Ad));
        interstitialAd.setAdListener(new OfferAdLoadListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate. With a pending
        // package, it refreshes the list and rechecks that package.
        if (userSession.getString(getString(R.string.installing_app)).length() > 0) {
            offers = new ArrayList<>();
            new BackgroundWorker(this, this, getString(R.string.get_all_apps), true).execute();
            String packageName = userSession.getString(getString(R.string.installing_app));
            PackageManager packageManager = getPackageManager();
            boolean installed = false;
            try {
                // Same installed check as the list filtering: the lookup throws
                // NameNotFoundException when the package is absent.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // If the app is still not installed, the key is kept and the check repeats on the next
            // resume.
            if (installed) {
                // Sends the user id and package. The key is removed right after sending, without
                // waiting for the reply, so a later resume cannot send the request again.
                new BackgroundWorker(this, this, getString(R.string.install_app_reward), false).execute(userSession.getString(getString(R.string.user_id)), packageName);
                userSession.remove(getString(R.string.installing_app));
            }
        }
    }

    /**
     * Builds the banner as in the scratch screen: clears the old registration, inflates into
     * nativeBannerContainer, adds the AdChoices view, fills the advertiser text, and registers the
     * title and call-to-action as the only tap targets. Any exception is printed and the slot
     * stays empty.
     */
    public final void showNativeBannerAd(com.facebook.ads.NativeBannerAd nativeAd) {
        nativeAd.unregisterView();

        try {
            CardView adView = (CardView) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_home, nativeBannerContainer, false);
            // Each call appends another card; the container is not emptied first.
            nativeBannerContainer.addView(adView);

            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeBannerContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // INVISIBLE keeps the button's space, so the card's layout is the same whether or not
            // the ad has a call to action.
            nativeAdCallToAction.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            nativeAd.registerViewForInteraction(
                    adView, nativeAdIconView, clickableViews);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Both ads are always created in onCreate, so neither is null by the time the activity is
        // destroyed.
        nativeBannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
