/*
 * Reads and writes String, boolean and int values under string keys in one private preferences
 * file. The file is reached through the application context, so any Context passed in hits the
 * same file.
 */
package com.telmenix.bigfish.widget.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper for the app's single preference file. Missing keys read as "", false
 * or 0.
 */
public class SPUtils {

    private static final String FILE_NAME = "bigfish_sp";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes the file in the background, so a
        // get right after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * A key stored with another type throws ClassCastException rather than giving the default.
     */
    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
