package com.telmenix.bigfish.widget.base;

import android.os.Build;

/**
 * Device facts sent to the server: brand, maker and an HTTP User-Agent.
 */
public class MobileInfoUtil {

    /**
     * Build.BRAND, e.g. "Xiaomi"; sent as the "device" field/header.
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Build.MANUFACTURER, e.g. "vivo".
     */
    public static String getBrand() {
        return Build.MANUFACTURER;
    }

    /**
     * The system http.agent (or "Android release; model" when unset), with any character outside
     * printable ASCII removed, since OkHttp refuses such header values.
     */
    public static String getUserAgentString() {
        String ua = System.getProperty("http.agent");
        if (ua == null || ua.isEmpty()) {
            ua = "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ua.length(); i++) {
            char c = ua.charAt(i);
            if (c >= 0x20 && c < 0x7f) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
