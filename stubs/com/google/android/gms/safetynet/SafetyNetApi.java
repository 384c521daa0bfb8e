// Stand-in for the SafetyNet API (SafetyNetApi): the reCAPTCHA check, its result and the
// response wrapper that PendingResultUtil fills.
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.tasks.Task;

public interface SafetyNetApi {

    Task<RecaptchaTokenResult> verifyWithRecaptcha(GoogleApiClient apiClient, String siteKey);

    interface RecaptchaTokenResult extends Result {

        // the user response token
        String getTokenResult();
    }

    class RecaptchaTokenResponse extends Response<RecaptchaTokenResult> {

        public String getTokenResult() {
            return getResult().getTokenResult();
        }
    }
}
