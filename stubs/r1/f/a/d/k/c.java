// Stand-in for SafetyNet's entry point: a(Activity) gives the client, d the API.
package r1.f.a.d.k;

import android.app.Activity;

public class c {

    public static final d d = new r1.f.a.d.i.j.j();

    public static r1.f.a.d.f.m.d a(Activity activity) {
        return new r1.f.a.d.f.m.d(activity);
    }
}
