/*
 * Resolves the link_text colour to an ARGB int through the application context that UiUtils
 * supplies.
 */
package com.ixtavex.dazoppy.util;

import androidx.core.content.ContextCompat;

import com.ixtavex.dazoppy.R;

/** Colours of the app's theme. */
public class ThemeUtil {

    public static int getLinkColor() {
        return ContextCompat.getColor(UiUtils.getAppContext(), R.color.link_text);
    }
}
