/*
 * All three read the context's current display metrics.
 */
package com.telmenix.bigfish.widget.base;

import android.content.Context;

/**
 * dp to px conversion and screen size in pixels.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        // +0.5f rounds before the cast: 10 dp at density 2.75 is 27.5, becoming 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
