/*
 * Vibrates the device once in a fixed pattern, through the system vibrator service.
 */
package com.telmenix.bigfish.widget;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    /**
     * 震动
     */
    public static void start(Context context){
        Vibrator  vibrator= (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern: no delay, 500ms on, 500ms off, 500ms on; a repeat index of -1 plays it only
        // once.
        vibrator.vibrate(new long[]{0,500,500,500},-1);
    }

}
