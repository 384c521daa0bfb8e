// Stand-in for the SafetyNet client (a Play services GoogleApi) and its API client.
package com.google.android.gms.safetynet;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class SafetyNetClient {

    private final GoogleApiClient apiClient;

    public SafetyNetClient(Activity activity) {
        apiClient = new GoogleApiClient(activity);
    }

    public GoogleApiClient asGoogleApiClient() {
        return apiClient;
    }
}
