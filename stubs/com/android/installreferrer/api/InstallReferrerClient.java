// Stand-in for the Play Install Referrer client (InstallReferrerClient).
package com.android.installreferrer.api;

import android.os.RemoteException;

public abstract class InstallReferrerClient {

    // the install referrer details from the connected Play Store service
    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;
}
