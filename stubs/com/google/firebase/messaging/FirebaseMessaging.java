// Stand-in for Firebase Cloud Messaging's client (FirebaseMessaging). The token is a per-install id,
// created once and kept, with the subscribed topics, in the SharedPreferences file
// "firebase_messaging_standin".
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    // getInstance() takes no Context: use the running application's
    private static SharedPreferences prefs() {
        Context context = ActivityThread.currentApplication();
        return context.getSharedPreferences("firebase_messaging_standin", Context.MODE_PRIVATE);
    }

    // subscribe to a topic
    public synchronized Task<Void> subscribeToTopic(String topic) {
        SharedPreferences prefs = prefs();
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<String>()));
        topics.add(topic);
        prefs.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }

    // the registration token
    public synchronized Task<String> getToken() {
        SharedPreferences prefs = prefs();
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
