package com.ixtavex.dazoppy.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Native ads in a container: a plain stand-in that shows no ad. */
public class NativeAdHelper {

    public static void showNativeAd(Activity activity, ViewGroup container, int width, int height, View.OnClickListener closeListener) {
    }
}
