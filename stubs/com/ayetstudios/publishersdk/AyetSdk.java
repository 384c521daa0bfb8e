/**
 * Stand-in for the ayeT-Studios publisher SDK's AyetSdk: init marks the SDK ready, and the offer
 * wall is a plain screen (OfferWallScreen) that names its placement.
 */
package com.ayetstudios.publishersdk;

import android.app.Application;
import android.content.Intent;

public class AyetSdk {

    private static boolean initialized;

    public static void init(Application application) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Opens the offer wall; does nothing before init.
     */
    public static void showOfferwall(Application application, String placement) {
        if (!initialized) {
            return;
        }
        Intent intent = new Intent(application, OfferWallScreen.class);
        intent.putExtra(OfferWallScreen.EXTRA_PLACEMENT, placement);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
