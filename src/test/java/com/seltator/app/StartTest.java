/*
 * Covers the app's entry points. SplashScreen, after a two-second looper advance, routes by
 * whether prefs hold a user_id. MyFirebaseMessagingService turns a message's title and body into a
 * notification whose tap opens SplashScreen. TNC and PP show their string resources. Each test
 * builds its component directly with Robolectric and reads the results from shadows.
 */
package com.seltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher, push messages, and the terms and privacy pages. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensNewsWhenSignedOutAndMainWhenSignedIn() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash start runs only after a delay, and idling 2 seconds lets it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(NewsScreen.class.getName(), next(splash).getComponent().getClassName());

        // Any stored user_id, here 42, sends the next splash to MainActivity instead of
        // NewsScreen.
        prefs.putString("user_id", "42");
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void pushMessageBecomesNotificationOpeningSplash() {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Bonus day").putExtra("body", "Double coins today");
        // startCommand with start id 1 delivers the push Intent to the service, and its title and
        // body extras become the notification's texts.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bonus day", shadowOf(notification).getContentTitle());
        assertEquals("Double coins today", shadowOf(notification).getContentText());
        assertEquals(SplashScreen.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A second message leaves the first notification's tap working.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 2);
        // The second message, start id 2, must not cancel the first notification's PendingIntent,
        // or that notification's tap would do nothing.
        assertFalse(shadowOf(notification.contentIntent).isCanceled());
    }

    @Test
    public void termsAndPrivacyShowTheirTexts() {
        TNC tnc = Robolectric.buildActivity(TNC.class).setup().get();
        // texts collects the window's visible text, and the page passes only if that contains the
        // whole terms_text resource.
        assertTrue(texts(tnc.getWindow().getDecorView()).contains(tnc.getString(R.string.terms_text)));
        PP pp = Robolectric.buildActivity(PP.class).setup().get();
        assertTrue(texts(pp.getWindow().getDecorView()).contains(pp.getString(R.string.privacy_text)));
    }
}
