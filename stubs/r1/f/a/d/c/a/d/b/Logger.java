// Stand-in for Google Sign-In's internal logger (the type of i.a).
package r1.f.a.d.c.a.d.b;

import android.util.Log;

public class Logger {

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        Log.d(tag, message);
    }
}
