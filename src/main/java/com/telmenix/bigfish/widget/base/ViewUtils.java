package com.telmenix.bigfish.widget.base;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Immersive status bar for the pre-Lollipop path: a translucent status bar over the content.
 */
public class ViewUtils {

    public static void setImmersionStateMode(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
