package com.ayetstudios.publishersdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ayeT-Studios offer wall screen: a plain page with the title "Offer wall" and
 * the placement it was opened for.
 */
public class OfferWallScreen extends Activity {

    public static final String EXTRA_PLACEMENT = "placement";

    public TextView titleView;
    public TextView placementView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        titleView = new TextView(this);
        titleView.setText("Offer wall");
        titleView.setTextSize(24);
        layout.addView(titleView);

        placementView = new TextView(this);
        placementView.setText(getIntent().getStringExtra(EXTRA_PLACEMENT));
        layout.addView(placementView);

        setContentView(layout);
    }
}
