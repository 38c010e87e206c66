/*
 * Handles incoming GCM intents. For a message with extras whose type is gcm, it posts a
 * notification built from the ticker, title and message extras, and each of these falls back to a
 * fixed default when absent. Tapping the notification opens MainActivity and dismisses it. The
 * intent is then passed to a.a.a.a.f.a whether or not a notification was shown.
 */
package com.galrarix.hatsukoi;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class GcmIntentService extends IntentService {
    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    private void showNotification(Intent intent) {
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Bundle extras = intent.getExtras();
        String ticker = extras.getString("ticker") != null ? extras.getString("ticker") : "初恋シグナルからのお知らせ";
        String title = extras.getString("title") != null ? extras.getString("title") : "初恋シグナル";
        String message = extras.getString("message") != null ? extras.getString("message") : "毎日ログインしよう";
        // An existing PendingIntent gets the new extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        builder.setDefaults(7);
        // The fixed id 1 means each new message replaces the previous notification instead of
        // stacking.
        this.notificationManager.notify(1, builder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("Test", intent.getAction());
        Bundle extras = intent.getExtras();
        String messageType = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this).getMessageType(intent);
        // A notification is shown only when extras are present and the type is exactly "gcm";
        // send_error and deleted_messages messages produce none.
        if (!extras.isEmpty() && !"send_error".equals(messageType) && !"deleted_messages".equals(messageType) && "gcm".equals(messageType)) {
            showNotification(intent);
            Log.i("GcmIntent", "Received: " + extras.toString());
        }
        a.a.a.a.f.a(intent);
    }
}
