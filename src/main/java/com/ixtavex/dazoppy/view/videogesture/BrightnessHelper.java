/*
 * Looks up the system brightness setting through the content resolver of the given context.
 */
package com.ixtavex.dazoppy.view.videogesture;

import android.content.Context;
import android.provider.Settings;

/** Reads the system screen brightness (0..255). */
public class BrightnessHelper {

    private final Context context;

    public BrightnessHelper(Context context) {
        this.context = context;
    }

    public int getBrightness() {
        // Gives 255 when the setting is not found.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
