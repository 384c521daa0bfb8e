// Stand-in for the Play Install Referrer client implementation. The caller binds the Play
// Store service itself with InstallReferrerServiceConnection as the connection;
// getInstallReferrer() then asks the connected service.
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Unlike the library's client, which binds the Play Store service in startConnection, this stub
 * leaves binding to the caller.
 */
public class InstallReferrerClientImpl extends InstallReferrerClient {

    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int clientState;
    public Context applicationContext;
    public ReferrerServiceBinder service;
    public ServiceConnection serviceConnection;

    public InstallReferrerClientImpl(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    // connected to the service
    public boolean isReady() {
        return clientState == 2 && service != null;
    }

    @Override
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!isReady()) {
            // The library throws IllegalStateException here instead of RemoteException.
            throw new RemoteException("Not connected to the install referrer service");
        }
        Bundle request = new Bundle();
        request.putString("package_name", applicationContext.getPackageName());
        return new ReferrerDetails(service.getInstallReferrer(request));
    }

    public class InstallReferrerServiceConnection implements ServiceConnection {

        private final InstallReferrerStateListener listener;

        public InstallReferrerServiceConnection(InstallReferrerStateListener listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IInterface local = binder == null
                    ? null : binder.queryLocalInterface(ReferrerServiceBinder.DESCRIPTOR);
            // Only a local ReferrerServiceBinder becomes the service. The library's AIDL
            // asInterface wraps any other binder in a proxy, but here any other binder leaves
            // service null and isReady false, even though setup still reports 0.
            service = local instanceof ReferrerServiceBinder ? (ReferrerServiceBinder) local : null;
            clientState = 2;
            listener.onInstallReferrerSetupFinished(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            clientState = 0;
            listener.onInstallReferrerServiceDisconnected();
        }
    }
}
