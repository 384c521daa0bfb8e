// Stand-in for SafetyNet's reCAPTCHA implementation. A non-empty site key gives a fresh random
// token; an empty or missing site key fails.
package r1.f.a.d.i.j;

import android.util.Base64;

import java.security.SecureRandom;

import r1.f.a.d.f.m.e;
import r1.f.a.d.o.d0;
import r1.f.a.d.o.h;

public class j implements r1.f.a.d.k.d {

    private static final SecureRandom random = new SecureRandom();

    public h<b> a(e apiClient, String siteKey) {
        d0<b> result = new d0<>();
        if (siteKey == null || siteKey.isEmpty()) {
            result.setException(new IllegalArgumentException("Invalid reCAPTCHA site key"));
        } else {
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            String token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            result.setResult(new b(new r1.f.a.d.k.k(token)));
        }
        return result;
    }

    // the reCAPTCHA result; c holds the token
    public static class b {

        public r1.f.a.d.k.k c;

        public b(r1.f.a.d.k.k token) {
            c = token;
        }
    }
}
