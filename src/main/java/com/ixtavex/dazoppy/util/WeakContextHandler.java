/*
 * Lazily creates one shared Handler that holds only a weak reference to the application context;
 * the first call fixes it and binds it to that calling thread's looper.
 */
package com.ixtavex.dazoppy.util;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakContextHandler extends Handler {
    private static WeakContextHandler instance;
    WeakReference<Context> contextRef;

    WeakContextHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static WeakContextHandler getInstance(Context context) {
        if (instance == null) {
            instance = new WeakContextHandler(context.getApplicationContext());
        }

        return instance;
    }
}
