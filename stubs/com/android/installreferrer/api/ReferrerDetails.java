// Stand-in for the Play Install Referrer details (ReferrerDetails): the service's answer.
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {

    private final Bundle originalBundle;

    public ReferrerDetails(Bundle bundle) {
        originalBundle = bundle;
    }

    public String getInstallReferrer() {
        return originalBundle.getString("install_referrer");
    }
}
