// Stand-in for the Google Sign-In client (GoogleSignInClient).
package r1.f.a.d.c.a.d;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInScreen;

public class a {

    public Context a_4;
    public GoogleSignInOptions c_3;

    public a(Context context, GoogleSignInOptions options) {
        a_4 = context;
        c_3 = options;
    }

    // which sign-in implementation is available, 1-based index into g.a_4: always the regular one
    public int c() {
        return 2;
    }

    // sign out: forget the stored account
    public void b() {
        SignInScreen.signOut(a_4);
    }
}
