// Stand-in for the Play services API client (GoogleApiClient) that SafetyNet calls go through.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    public GoogleApiClient(Context context) {
    }
}
