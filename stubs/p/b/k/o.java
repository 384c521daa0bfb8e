// Stand-in for the helper class whose nested class i the app calls for null checks, logging
// and the last signed-in Google account.
package p.b.k;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInScreen;

public class o {

    public static class i {

        public static void d(Object obj) {
            if (obj == null) {
                throw new NullPointerException("null reference");
            }
        }

        public static void b(String tag, String msg) {
            Log.d(tag, msg);
        }

        public static void c(String tag, String msg) {
            Log.w(tag, msg);
        }

        // the last signed-in account, or null
        public static GoogleSignInAccount a(Context context) {
            return SignInScreen.storedAccount(context);
        }
    }
}
