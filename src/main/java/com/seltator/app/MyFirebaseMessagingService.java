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

import java.util.Date;

import androidx.core.app.NotificationCompat;

import r1.f.b.u.v;

/**
 * Shows one system notification per incoming message. Title and body are read from the "title" and
 * "body" keys of the map that d() returns.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {



    public String channelId = "lucky_joy";
    public String channelName = "Lucky Joy";

    @Override
    public void a(v remoteMessage) {

        remoteMessage.d();

        String title = remoteMessage.d().get("title");
        String msg = remoteMessage.d().get("body");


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
        // Every notification uses request code 100 with FLAG_CANCEL_CURRENT, so each new one
        // cancels the PendingIntent created for the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 100, mainActivityIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);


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
        notificationBuilder.setPriority(1); // high priority

        // notification id taken from the current time in seconds
        int unique = (int) (new Date().getTime() / 1000L % 2147483647L);
        // Messages posted within the same second get the same id, so the later one replaces the
        // earlier one. For example, 5999 ms and 5000 ms both give id 5.
        notificationManager.notify(unique, notificationBuilder.build());
    }



}
