// Stand-in for Firebase Cloud Messaging's incoming message (RemoteMessage).
package r1.f.b.u;

import java.util.Map;

public class v {

    private final Map<String, String> data;

    public v(Map<String, String> data) {
        this.data = data;
    }

    // the data payload
    public Map<String, String> d() {
        return data;
    }
}
