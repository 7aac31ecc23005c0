// Stand-in for the UMeng push SDK (com.umeng.message), not served in the version the app is written against: default actions for a clicked notification.
package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import java.util.Map;

/** Actions for a clicked notification; the message's extras go into the started intent. */
public class UmengNotificationClickHandler {

    /** Starts the activity named by the message, if any. */
    public void openActivity(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.activity)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, msg.activity);
        start(context, intent, msg);
    }

    /** Brings up the app through its launcher activity. */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            start(context, intent, msg);
        }
    }

    /** Removes the message's notification. */
    public void dismissNotification(Context context, UMessage msg) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(UmengMessageHandler.notificationId(msg));
    }

    private static void start(Context context, Intent intent, UMessage msg) {
        for (Map.Entry<String, String> e : msg.getExtra().entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
