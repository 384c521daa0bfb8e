// Stand-in for the Play Install Referrer client implementation. The caller binds the Play
// Store service itself with b_2 as the connection; a() then asks the connected service.
package r1.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class b extends a {

    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int a_4;
    public Context b;
    public ReferrerServiceBinder c;
    public ServiceConnection d;

    public b(Context context) {
        Context app = context.getApplicationContext();
        b = app != null ? app : context;
    }

    // ready: connected to the service
    public boolean b() {
        return a_4 == 2 && c != null;
    }

    @Override
    public ReferrerDetails a() throws RemoteException {
        if (!b()) {
            throw new RemoteException("Not connected to the install referrer service");
        }
        Bundle request = new Bundle();
        request.putString("package_name", b.getPackageName());
        return new ReferrerDetails(c.getInstallReferrer(request));
    }

    public class b_2 implements ServiceConnection {

        private final c listener;

        public b_2(c listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IInterface local = service == null
                    ? null : service.queryLocalInterface(ReferrerServiceBinder.DESCRIPTOR);
            c = local instanceof ReferrerServiceBinder ? (ReferrerServiceBinder) local : null;
            a_4 = 2;
            listener.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            c = null;
            a_4 = 0;
            listener.a();
        }
    }
}
