// Stand-in for Firebase Cloud Messaging's service (FirebaseMessagingService); a(v) receives a message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import r1.f.b.u.v;

public class FirebaseMessagingService extends Service {

    // a message arrived
    public void a(v message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
