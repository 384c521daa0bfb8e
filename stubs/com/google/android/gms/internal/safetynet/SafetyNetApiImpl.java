// Stand-in for SafetyNet's reCAPTCHA implementation. A non-empty site key gives a fresh random
// token; an empty or missing site key fails.
package com.google.android.gms.internal.safetynet;

import android.util.Base64;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class SafetyNetApiImpl implements SafetyNetApi {

    private static final SecureRandom random = new SecureRandom();

    @Override
    public Task<RecaptchaTokenResult> verifyWithRecaptcha(GoogleApiClient apiClient, String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Invalid reCAPTCHA site key"));
        } else {
            // Unlike reCAPTCHA, no challenge is shown and the token is random bytes that no server
            // can verify; 32 bytes give a 43-character URL-safe string.
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            final String token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return Tasks.<RecaptchaTokenResult>forResult(new RecaptchaTokenResult() {
                @Override
                public String getTokenResult() {
                    return token;
                }

                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }
            });
        }
    }
}
