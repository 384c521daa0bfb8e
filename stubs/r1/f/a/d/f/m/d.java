// Stand-in for the SafetyNet client (a Play services GoogleApi); g_3 is its API client.
package r1.f.a.d.f.m;

import android.app.Activity;

public class d {

    public e g_3;

    public d(Activity activity) {
        g_3 = new e(activity);
    }
}
