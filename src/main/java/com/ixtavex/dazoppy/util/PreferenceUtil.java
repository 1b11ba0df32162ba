/*
 * Thin wrappers over the app's default SharedPreferences, taken from App.getContext(). The Context
 * argument of each getter and setter is not used, so all of them read and write the same file.
 * Writes use apply(): the in-memory value changes at once and is saved to disk in the background,
 * so a read right after a write already sees the new value. clearPreferences is the exception,
 * because it clears whichever SharedPreferences instance is passed to it. Reading a key with a
 * different type than it was stored with throws ClassCastException.
 */
package com.ixtavex.dazoppy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixtavex.dazoppy.base.App;

public class PreferenceUtil {
    public static void clearPreferences(Context context, SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        // Clears every key in the given instance, not only this app's default file.
        editor.clear();
        editor.apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putBoolean(key, value).apply();
    }

    public static void setFloat(Context context, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putFloat(key, value).apply();
    }

    public static float getFloat2(Context context, String key, float defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getFloat(key, defValue);
    }
    public static void setInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putInt(key, value).apply();
    }

    public static int getInt2(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getInt(key, defValue);
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getBoolean(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putLong(key, value).apply();
    }

    public static long getLong2(Context context, String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getLong(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putString(key, value).apply();
    }

    public static String getString2(Context context, String key, String defValue) {

        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getString(key, defValue);
    }

    public static boolean hasKey(Context context, String key) {
        // Reports whether the key exists, so a stored value can be told apart from a getter
        // falling back to its default.
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).contains(key);
    }
}
