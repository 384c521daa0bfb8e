// Stand-in for Google Sign-In's internal helper that builds the sign-in Intent.
// The Intent opens the stand-in SignInScreen.
package r1.f.a.d.c.a.d.b;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInScreen;

public class i {

    public static final Logger a = new Logger("GoogleSignInCommon");

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInScreen.class);
    }
}
