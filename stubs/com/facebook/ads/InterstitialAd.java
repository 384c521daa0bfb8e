/**
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd: a load always fills, and
 * show() opens a plain full ad dialog. Tapping the ad area is a click that opens the
 * advertiser's link; closing the dialog dismisses the ad.
 */
package com.facebook.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAd implements Ad {

    public final String advertiserUrl;
    /** The dialog of the last show(). */
    public Dialog dialog;
    /** The tappable ad area of the dialog. */
    public TextView adArea;
    public Button closeButton;

    private final Context context;
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.advertiserUrl = "https://advertiser.example.com/" + Uri.encode(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * The load callback comes later on the main thread, never inside this call.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Releases the ad: no callback comes after this call, and show() shows nothing.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
    }

    /**
     * Shows the loaded ad once; without a loaded ad nothing happens and false is returned.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        layout.setPadding(padding, padding, padding, padding);

        adArea = new TextView(context);
        adArea.setText("Ad: " + placementId + " - tap to visit");
        adArea.setContentDescription("ad");
        adArea.setTextSize(22);
        adArea.setGravity(Gravity.CENTER);
        adArea.setMinHeight(dp(320));
        adArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        });
        layout.addView(adArea, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setContentDescription("Close");
        final Dialog shown = new Dialog(context);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
            }
        });
        layout.addView(closeButton);

        shown.setContentView(layout);
        // Called once per dialog, whether closed by the button, back or an outside tap.
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        dialog = shown;
        shown.show();
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    private void click() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertiserUrl));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
