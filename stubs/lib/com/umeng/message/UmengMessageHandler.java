// Stand-in for the UMeng push SDK (com.umeng.message), not served in the version the app is written against: default display of received messages.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

/**
 * Handles received messages: notifications are posted with the app's launch intent, custom
 * (pass-through) messages are left to subclasses.
 */
public class UmengMessageHandler {

    static final String CHANNEL_ID = "umeng_push";

    /** Posts the notification built by getNotification, keyed by the message id. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId(msg), getNotification(context, msg));
    }

    /** Builds a notification showing the message's title and text; a tap opens the app. */
    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        PushAgent agent = PushAgent.getInstance(context);
        int icon = context.getResources().getIdentifier("umeng_push_notification_default_small_icon",
                "drawable", agent.getResourcePackageName());
        builder.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true);
        if (agent.getDisplayNotificationNumber() > 0) {
            builder.setNumber(agent.getDisplayNotificationNumber());
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId(msg), launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    /** Custom messages carry data for the app only; nothing is shown by default. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    static int notificationId(UMessage msg) {
        return msg.msg_id == null ? 0 : msg.msg_id.hashCode();
    }
}
