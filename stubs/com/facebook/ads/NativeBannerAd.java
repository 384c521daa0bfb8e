/**
 * Stand-in for the Facebook Audience Network SDK's NativeBannerAd: a small native ad with an
 * icon instead of media.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    public void registerViewForInteraction(View adView, AdIconView iconView,
                                           List<View> clickableViews) {
        register(clickableViews);
    }
}
