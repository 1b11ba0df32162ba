// Stand-in for AutoSize's AutoSizeCompat (me.jessyan.autosize; not served by any registry).
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales the density of resources so that the screen's width is always the design width in dp;
 * layouts written for that width then fill every screen alike.
 */
public final class AutoSizeCompat {

    /**
     * The width in dp the layouts are designed for.
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.widthPixels / DESIGN_WIDTH_DP;
        float fontScale = metrics.density == 0 ? 1f : metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
