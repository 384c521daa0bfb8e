/**
 * Stand-in for the Facebook Audience Network SDK's AdIconView: the place of a native banner ad's
 * icon. The stand-in has no icon, so it is a plain grey box.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }
}
