package com.telmenix.bigfish.widget.base;

/**
 * Filters repeated taps: isFastClick() is true only when at least 800 ms have passed since the
 * last accepted click, so callers proceed only on true.
 */
public class ClickRepeatUtil {

    private static final long MIN_CLICK_DELAY_TIME = 800;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
