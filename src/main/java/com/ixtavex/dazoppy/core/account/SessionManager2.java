package com.ixtavex.dazoppy.core.account;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The open activities: the sign-in screens add themselves and are all finished once the user is
 * signed in; a screen kept under a key (the player) is finished by that key.
 */
public class SessionManager2 {

    private static final List<Activity> activities = new ArrayList<>();
    private static final Map<String, Activity> keyed = new HashMap<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void addActivity(String key, Activity activity) {
        keyed.put(key, activity);
    }

    public static void finishActivity(String key) {
        Activity activity = keyed.remove(key);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
