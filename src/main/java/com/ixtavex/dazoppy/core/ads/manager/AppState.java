package com.ixtavex.dazoppy.core.ads.manager;

import android.content.Context;

/**
 * The second ad source, used when the screen's own ad (ActivityStack) is not ready, and the
 * floating button's visibility. No ad service is wired into this build: no ad is shown.
 */
public class AppState {

    private static final AppState INSTANCE = new AppState();

    /** A push asked for the confirm dialog and it is not shown yet. */
    public static boolean showPending;

    public static AppState getInstance() {
        return INSTANCE;
    }

    /** Shows an ad; false when there is none to show. */
    public boolean showAd(Context context, Object listener) {
        return false;
    }

    public boolean shouldHideFloat(Context context, Object listener) {
        return false;
    }
}
