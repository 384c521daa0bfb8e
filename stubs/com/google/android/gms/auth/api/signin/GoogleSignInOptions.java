// Stand-in for Google Sign-In's options object (GoogleSignInOptions and its builder `a`).
// It only carries the requested scopes; the stand-in sign-in screen does not use them.
package com.google.android.gms.auth.api.signin;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {

    // scope asking for the user's email address
    public static final String m = "email";
    // default sign-in: the user's id and basic profile
    public static final GoogleSignInOptions q = new GoogleSignInOptions(Collections.singleton("profile"));

    private final Set<String> scopes;

    private GoogleSignInOptions(Set<String> scopes) {
        this.scopes = Collections.unmodifiableSet(new HashSet<>(scopes));
    }

    // builder: starts from existing options, collects scopes in `a`, a() builds
    public static class a {

        public final Set<String> a = new HashSet<>();

        public a(GoogleSignInOptions options) {
            a.addAll(options.scopes);
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(a);
        }
    }
}
