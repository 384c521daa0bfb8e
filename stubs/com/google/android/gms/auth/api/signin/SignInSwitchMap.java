// Stand-in for the Google Sign-In switch map: getImplementation() - 1 -> case in the caller's switch
// (1 fallback sign-in, 2 regular sign-in, 3 no implementation).
package com.google.android.gms.auth.api.signin;

public class SignInSwitchMap {

    public static final int[] IMPLEMENTATION = {1, 2, 3};
}
