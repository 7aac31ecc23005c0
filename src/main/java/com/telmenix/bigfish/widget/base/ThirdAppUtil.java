/*
 * Decides whether an app is installed by asking the package manager for its package info. The two
 * public checks and MapUtil's navigation share this one lookup.
 */
package com.telmenix.bigfish.widget.base;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks whether the WeChat or Alipay app is installed.
 */
public class ThirdAppUtil {

    static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }
}
