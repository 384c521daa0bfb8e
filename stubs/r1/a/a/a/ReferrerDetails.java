// Stand-in for the Play Install Referrer details (ReferrerDetails); a is the service's answer.
package r1.a.a.a;

import android.os.Bundle;

public class ReferrerDetails {

    public final Bundle a;

    public ReferrerDetails(Bundle bundle) {
        a = bundle;
    }
}
