/*
 * Posts a high-priority notification with the given title and text whose tap opens SplashActivity
 * with the extra "notify_action" set to "test". On Android O and later it creates the channel
 * "mini_noti_chanel", named after the app_name string, and assigns it to the builder before
 * building. Both icons come from the launcher mipmap, found by name. A fixed notification id means
 * each push replaces the previous one instead of adding another.
 */
package com.telvovel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.docxsoft.exploited.eventlog.SplashActivity;

public class NotifyAlarmManager {
    public static void push(Context context, String msg, String title) {
        String chanelId = "mini_noti_chanel";
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Log.i("NotifyReceiver", "notificationManager = null ");
        } else {
            Notification.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder = new Notification.Builder(context)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName())))
                        .setContentTitle(title)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setSmallIcon(context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName()));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not duplicate it, so this can run on
                // every push.
                NotificationChannel mChannel = new NotificationChannel(chanelId, context.getString(context.getResources().getIdentifier("app_name", "string", context.getPackageName())), NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
                // On O and later a notification without a channel is not shown, so this must come
                // before build.
                builder.setChannelId(chanelId);
            }

            // NEW_TASK is needed because the context may not be an activity, as when called from a
            // receiver; SINGLE_TOP avoids a second copy if SplashActivity is already on top.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, SplashActivity.class).putExtra("notify_action", "test").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    0);
            Notification ntf = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ntf = builder.build();
            }
            // Set after build, replacing the builder's content intent; the flags assignment leaves
            // only auto-cancel set.
            ntf.contentIntent = pendingIntent;
            ntf.flags = Notification.FLAG_AUTO_CANCEL;

            // The fixed id makes a new push update the notification already shown.
            notificationManager.notify(1105, ntf);
        }
    }
}
