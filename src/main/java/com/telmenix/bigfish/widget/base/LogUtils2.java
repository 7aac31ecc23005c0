package com.telmenix.bigfish.widget.base;

import android.util.Log;

/**
 * Second debug log helper; the one-argument form logs under the tag "LogUtils2".
 */
public class LogUtils2 {

    private static final String TAG = "LogUtils2";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
