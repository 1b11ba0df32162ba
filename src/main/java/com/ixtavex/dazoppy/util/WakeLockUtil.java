package com.ixtavex.dazoppy.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/** Keeps the screen on while a video plays (acquire) and lets it sleep again (release). */
public class WakeLockUtil {

    public static void acquire(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void release(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
