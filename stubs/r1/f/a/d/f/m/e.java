// Stand-in for the Play services API client (GoogleApiClient) that SafetyNet calls go through.
package r1.f.a.d.f.m;

import android.content.Context;

public class e {

    private final Context context;

    public e(Context context) {
        this.context = context;
    }
}
