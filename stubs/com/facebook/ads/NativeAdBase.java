/**
 * Stand-in for the Facebook Audience Network SDK's native ads: the part shared by NativeAd and
 * NativeBannerAd. A load always fills with plain texts, and the registered views report clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {

    public final Context context;
    public final String placementId;
    public NativeAdListener listener;
    public final List<View> registeredViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * The load callback comes later on the main thread, never inside this call.
     */
    void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    void register(List<View> clickableViews) {
        unregisterView();
        for (View view : clickableViews) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
            registeredViews.add(view);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoggingImpression(NativeAdBase.this);
                }
            }
        });
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /**
     * Releases the ad: no callback comes after this call, and its views are let go.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        unregisterView();
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "An ad for placement " + placementId;
    }

    public String getAdSocialContext() {
        return "Visit the advertiser";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
