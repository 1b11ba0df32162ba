/*
 * Sends work either to a shared cached thread pool, which adds threads on demand and reuses idle
 * ones, or to the main thread through a Handler on the main looper.
 */
package com.ixtavex.dazoppy.core.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

}
