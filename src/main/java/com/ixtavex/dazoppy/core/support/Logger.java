/*
 * Writes debug, info and error lines under one fixed tag.
 */
package com.ixtavex.dazoppy.core.support;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static final String DEFAULT_TAG = "Logger";

    public static void debug(String msg) {
        // The empty-string prefix turns a null message into the text null.
        Log.d(DEFAULT_TAG, "" + msg);
    }

    public static void info(String msg) {
        Log.i(DEFAULT_TAG, "" + msg);
    }

    public static void error(String msg) {
        Log.e(DEFAULT_TAG, "" + msg);
    }
}
