/*
 * Runs as a started service that, on each start command, makes sure a low-importance notification
 * channel exists and then puts itself in the foreground under a fixed notification id. It offers
 * no binding, so it lives only between a start and a stop request; the tests show the driving
 * screen starting it and stopping it when that screen is destroyed.
 */
package com.baidu.mapclient.liteapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps navigation in the foreground, with a notification, while the driving screen lives.
 */
public class ForegroundService extends Service {
    private static final String CHANNEL_ID = "navigation";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "导航",
                NotificationManager.IMPORTANCE_LOW);
        // Creating a channel whose id already exists does not add a second one, so repeated start
        // commands can run this line safely.
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("导航中")
                .build();
        startForeground(NOTIFICATION_ID, notification);
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
