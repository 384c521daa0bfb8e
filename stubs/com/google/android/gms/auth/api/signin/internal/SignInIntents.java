// Stand-in for Google Sign-In's internal helper that builds the sign-in Intent.
// The Intent opens the stand-in SignInScreen.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInScreen;
import com.google.android.gms.common.logging.Logger;

public class SignInIntents {

    public static final Logger logger = new Logger("GoogleSignInCommon");

    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInScreen.class);
    }
}
