// Stand-in for the Google Sign-In client (GoogleSignInClient).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Context getApplicationContext() {
        return context;
    }

    public GoogleSignInOptions getApiOptions() {
        return options;
    }

    // which sign-in implementation is available, 1-based index into SignInSwitchMap.IMPLEMENTATION:
    // always the regular one
    public int getImplementation() {
        return 2;
    }

    // forget the stored account
    public void signOut() {
        SignInScreen.signOut(context);
    }
}
