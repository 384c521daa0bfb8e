// Stand-in for Google Sign-In's signed-in account (GoogleSignInAccount).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    // account id
    public String c;
    // email
    public String e;
    // display name
    public String f;
    // photo, may be null
    public Uri g;

    public GoogleSignInAccount(String id, String email, String displayName, Uri photo) {
        c = id;
        e = email;
        f = displayName;
        g = photo;
    }
}
