package com.ixtavex.dazoppy.util.chromecast;

import android.app.Activity;
import android.view.WindowManager;

import com.ixtavex.dazoppy.core.manager.config.AppConfig;

/**
 * What a cast does to the app: it counts toward the free casts (AppConfig's counts, read by the
 * VIP gates) and keeps the screen on while the cast lasts.
 */
public class CastSessionHelper {

    /** A Google Cast session started (home, player). */
    public static void onCastStarted(Activity activity) {
        AppConfig.getInstance().incrementChromecastPlayCount();
        keepScreenOn(activity, true);
    }

    /** The Google Cast session ended. */
    public static void onCastEnded(Activity activity) {
        keepScreenOn(activity, false);
    }

    /** The video now plays on a TV found by CastControlActivity. */
    public static void onCastSucceeded(Activity activity) {
        AppConfig.getInstance().incrementPlayCount();
        keepScreenOn(activity, true);
    }

    /** The cast on the TV was stopped or has finished. */
    public static void onCastClosed(Activity activity) {
        keepScreenOn(activity, false);
    }

    /** The link went to another app (a partner app or a video player). */
    public static void onExternalAppOpened(Activity activity) {
        AppConfig.getInstance().incrementShareCount();
    }

    private static void keepScreenOn(Activity activity, boolean on) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
