// Stand-in for Google Sign-In's options object (GoogleSignInOptions and its Builder).
// It only carries the requested scopes; the stand-in sign-in screen does not use them.
package com.google.android.gms.auth.api.signin;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {

    // scope asking for the user's email address
    public static final String SCOPE_EMAIL = "email";
    // default sign-in: the user's id and basic profile
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(Collections.singleton("profile"));

    private final Set<String> scopes;

    private GoogleSignInOptions(Set<String> scopes) {
        this.scopes = Collections.unmodifiableSet(new HashSet<>(scopes));
    }

    // starts from existing options, collects scopes, build() builds
    public static class Builder {

        public final Set<String> scopes = new HashSet<>();

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes);
        }
    }
}
