/*
 * Builds explicit intents for a target activity class, adds up to two String extras, and starts
 * them through the caller. The Activity-only variants also finish the caller or ask for a result.
 */
package com.telmenix.bigfish.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities, optionally with String extras, and optionally finishing the caller.
 */
public class JumpActivityUtil {

    /**
     * A non-Activity context such as the application has no task of its own, so the intent gets
     * FLAG_ACTIVITY_NEW_TASK, without which Android refuses the start.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityNoFinish(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void startActivityNoFinishExtra(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    /**
     * If key2 equals key, the second value replaces the first in the intent.
     */
    public static void startActivityNoFinishExtra(Context context, Class<?> cls, String key, String value,
                                                  String key2, String value2) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        intent.putExtra(key2, value2);
        start(context, intent);
    }

    /**
     * The new activity is started before the caller finishes, so the caller is gone from the back
     * stack once the new screen opens.
     */
    public static void startActivityFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, String key, String value, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivityForResult(intent, requestCode);
    }
}
