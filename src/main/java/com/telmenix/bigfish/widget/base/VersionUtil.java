/*
 * Returns the app's own versionName, or "" when the package manager cannot find the app's package.
 */
package com.telmenix.bigfish.widget.base;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's versionName from the package manager.
 */
public class VersionUtil {

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
