/*
 * Shows short toasts and swallows any exception from creating or showing one; show() uses the App
 * instance as the context.
 */
package com.ixtavex.dazoppy.util;

import android.content.Context;
import android.widget.Toast;

import com.ixtavex.dazoppy.base.App;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    public static void show(String msg) {
        showToast(App.getInstance(), msg);
    }

}
