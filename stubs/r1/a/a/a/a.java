// Stand-in for the Play Install Referrer client (InstallReferrerClient).
package r1.a.a.a;

import android.os.RemoteException;

public abstract class a {

    // the install referrer details from the connected Play Store service
    public abstract ReferrerDetails a() throws RemoteException;
}
