package com.ixtavex.dazoppy.core.ads.manager;

import android.app.Activity;

/**
 * The full-screen ad (reward or popup) shown over a screen. No ad service is wired into this
 * build, so no ad is ever loaded: nothing is ready and nothing is shown.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    /** Whether an ad covers the screen now. */
    public static boolean isAdShowing;
    /** Whether the player screen is open. */
    public static boolean playerOpen;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public boolean isReady(Activity activity) {
        return false;
    }

    public void load(Activity activity) {
    }

    /** Shows the loaded ad over the activity; false when there is none. */
    public boolean show(Activity activity) {
        return false;
    }

    public void remove(Activity activity) {
    }
}
