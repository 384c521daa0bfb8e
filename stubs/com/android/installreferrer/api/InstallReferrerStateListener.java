// Stand-in for the Play Install Referrer state listener (InstallReferrerStateListener).
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {

    // setup finished with a response code (0 ok)
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
