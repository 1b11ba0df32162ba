package com.ixtavex.dazoppy.util;

/**
 * Tells repeated taps apart: a tap that comes too soon after the last one.
 */
public class ClickGuard {

    private static final int FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    private static long lastTapTime;

    /** True when this tap comes less than 500 ms after the last accepted one; such a tap is dropped. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** True when this tap follows the previous tap within the given interval (ms). */
    public static boolean isDoubleClick(int interval) {
        long now = System.currentTimeMillis();
        boolean isDouble = now - lastTapTime < interval;
        lastTapTime = isDouble ? 0 : now;
        return isDouble;
    }
}
