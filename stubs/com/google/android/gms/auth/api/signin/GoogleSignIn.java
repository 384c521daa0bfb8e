// Stand-in for Google Sign-In's entry point (GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {

    // the last signed-in account, or null
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return SignInScreen.storedAccount(context);
    }
}
