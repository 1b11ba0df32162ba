// Stand-in for Connect SDK's Util (runs work on the UI thread).
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private Util() {
    }

    public static void runOnUI(Runnable runnable) {
        handler.post(runnable);
    }
}
