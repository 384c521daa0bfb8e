/**
 * Stand-in for the Facebook Audience Network SDK's AdOptionsView: the small "AdChoices" mark
 * shown on a native ad. A plain text label.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
        setText("AdChoices");
        setTextSize(10);
    }
}
