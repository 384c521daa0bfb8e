// Stand-in for SafetyNet's reCAPTCHA implementation. A non-empty site key gives a fresh random
// token; an empty or missing site key fails.
package r1.f.a.d.i.j;

import android.util.Base64;

import java.security.SecureRandom;

import r1.f.a.d.f.m.e;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class j implements r1.f.a.d.k.d {

    private static final SecureRandom random = new SecureRandom();

    public Task<b> a(e apiClient, String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Invalid reCAPTCHA site key"));
        } else {
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            String token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return Tasks.forResult(new b(new r1.f.a.d.k.k(token)));
        }
    }

    // the reCAPTCHA result; c holds the token
    public static class b {

        public r1.f.a.d.k.k c;

        public b(r1.f.a.d.k.k token) {
            c = token;
        }
    }
}
