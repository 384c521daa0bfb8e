/**
 * Stand-in for the ayeT-Studios offer wall screen: a plain page with the title "Offer wall" and
 * the placement it was opened for.
 */
package com.ayetstudios.publishersdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OfferWallScreen extends Activity {

    public static final String EXTRA_PLACEMENT = "placement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(this);
        titleView.setText("Offer wall");
        titleView.setTextSize(24);
        layout.addView(titleView);

        TextView placementView = new TextView(this);
        placementView.setText(getIntent().getStringExtra(EXTRA_PLACEMENT));
        layout.addView(placementView);

        setContentView(layout);
    }
}
