// Stand-in for the native device-id library com.libsign.libsign (not served by any registry).
package com.libsign.libsign;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device id: the same on every call and every run on one device, made from the device's
 * build properties.
 */
public final class SU {

    private SU() {
    }

    public static String ig() {
        String device = Build.BRAND + "/" + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.DEVICE
                + "/" + Build.PRODUCT + "/" + Build.BOARD + "/" + Build.HARDWARE;
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
