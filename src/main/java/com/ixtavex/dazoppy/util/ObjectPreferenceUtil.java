/*
 * Keeps typed values and string lists in the default shared preferences. Every call goes through
 * prefs(), so any Context reaches the same app-wide store. put chooses the editor method from the
 * value's runtime type, and get chooses the getter from the default's type. A list is kept as one
 * JSON array string under its key and rebuilt by parsing that string.
 */
package com.ixtavex.dazoppy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed values and string lists kept in the app's default preferences (the same store as
 * PreferenceUtil). A value is read back as the type of the default given.
 */
public class ObjectPreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        // With the application context, an Activity or a Service passed in leads to the same
        // store.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, null included, is stored as its string form; for example, a Double
            // 1.5 becomes "1.5" and null becomes "null". Reading it back needs a String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // get right after put already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // The default's type must match the stored type: reading a key saved as an int with a
        // String default throws ClassCastException.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default, or one of a type not listed above, skips the store and is returned
        // unchanged.
        return defaultValue;
    }

    public static void putList(Context context, String key, List<String> list) {
        JSONArray array = new JSONArray();
        // A null list is saved as an empty array "[]", so getList later returns an empty list.
        if (list != null) {
            for (String item : list) {
                array.put(item);
            }
        }
        prefs(context).edit().putString(key, array.toString()).apply();
    }

    public static List<String> getList(Context context, String key) {
        List<String> list = new ArrayList<>();
        String saved = prefs(context).getString(key, null);
        // A missing key gives an empty list, not null.
        if (saved == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
