// Stand-in for the Play Store's GetInstallReferrerService binder: answers a Bundle with
// "install_referrer". A test hands it to bindService to play a store install.
package com.android.installreferrer.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public class ReferrerServiceBinder extends Binder implements IInterface {

    public static final String DESCRIPTOR =
            "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    private final String installReferrer;

    public ReferrerServiceBinder(String installReferrer) {
        this.installReferrer = installReferrer;
        attachInterface(this, DESCRIPTOR);
    }

    public Bundle getInstallReferrer(Bundle request) {
        Bundle answer = new Bundle();
        answer.putString("install_referrer", installReferrer);
        return answer;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
