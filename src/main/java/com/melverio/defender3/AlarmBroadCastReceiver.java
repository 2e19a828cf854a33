/*
 * Turns an alarm broadcast into a status-bar notification. The title, content text and subtext
 * come from the intent extras, and tapping the notification opens AppActivity.
 */
package com.melverio.defender3;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class AlarmBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");
        String contentText = bundle.getString("contenttext");
        String subtext = bundle.getString("subtext");
        int noticeID = bundle.getInt("requestCode", 0);
        Calendar calendar = Calendar.getInstance();

        Intent notifyIntent = new Intent(context,
                AppActivity.class);

        // With request code 0 and FLAG_UPDATE_CURRENT, every alarm reuses one PendingIntent and
        // updates its extras instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);
        builder.setSmallIcon(R.drawable.ic_notifaction);
        builder.setLargeIcon(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.ic_notifaction));
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        builder.setSubText(subtext);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing this app's notifications and then posting with the fixed id 0 leaves at most
        // one notification showing, so a later alarm replaces an earlier one.
        notificationManager.cancelAll();
        notificationManager.notify(0, builder.build());
    }
}
