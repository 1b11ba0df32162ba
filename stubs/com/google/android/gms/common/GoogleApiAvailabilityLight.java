// Stand-in for Google Play services' GoogleApiAvailabilityLight. Reports Play services as present,
// so the app sets up its (stand-in) Cast and sign-in, which find no devices and no account.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailabilityLight {
    private static final GoogleApiAvailabilityLight instance = new GoogleApiAvailabilityLight();

    public static GoogleApiAvailabilityLight getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
