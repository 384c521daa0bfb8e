package com.seltator.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.app.NotificationCompat;

/**
 * Shows one system notification per incoming message. Title and body are read from the "title" and
 * "body" keys of the map that getData() returns.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {



    public String channelId = "lucky_joy";
    public String channelName = "Lucky Joy";
    /** The last notification id given out, first taken from the current time in seconds. */
    public static final AtomicInteger lastNotificationId = new AtomicInteger((int) (new Date().getTime() / 1000L % Integer.MAX_VALUE));

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String title = remoteMessage.getData().get("title");
        String msg = remoteMessage.getData().get("body");


        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not change its importance, so a new importance here only applies on a fresh
        // install.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent mainActivityIntent = new Intent(this, SplashScreen.class);
        // Every notification uses request code 100 with FLAG_UPDATE_CURRENT, so each new one
        // shares the PendingIntent of the earlier ones and every notification still opens the app.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 100, mainActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.app_icon);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        notificationBuilder.setColor(Color.parseColor("#1DA4E0"));
        notificationBuilder.setLargeIcon(icon);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(title);
        NotificationCompat.BigTextStyle bigTextStyle2 = new NotificationCompat.BigTextStyle();

        bigTextStyle2.bigText(msg);
        notificationBuilder.setStyle(bigTextStyle2);
        notificationBuilder.setContentText(msg);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setDefaults(7);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // each message takes the next notification id, so none replaces another
        int unique = lastNotificationId.incrementAndGet();
        notificationManager.notify(unique, notificationBuilder.build());
    }



}
