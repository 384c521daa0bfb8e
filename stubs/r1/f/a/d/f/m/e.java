// Stand-in for the Play services API client (GoogleApiClient) that SafetyNet calls go through.
package r1.f.a.d.f.m;

import android.content.Context;

public class e {

    public e(Context context) {
    }
}
