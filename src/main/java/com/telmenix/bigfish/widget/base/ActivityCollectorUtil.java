package com.telmenix.bigfish.widget.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of live activities: added in onCreate, removed in onDestroy.
 */
public class ActivityCollectorUtil {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
