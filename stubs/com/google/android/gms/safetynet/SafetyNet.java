// Stand-in for SafetyNet's entry point: getClient(Activity) gives the client, SafetyNetApi the API.
package com.google.android.gms.safetynet;

import android.app.Activity;

import com.google.android.gms.internal.safetynet.SafetyNetApiImpl;

public class SafetyNet {

    public static final SafetyNetApi SafetyNetApi = new SafetyNetApiImpl();

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient(activity);
    }
}
