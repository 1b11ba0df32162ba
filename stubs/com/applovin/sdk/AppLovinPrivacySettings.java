// Stand-in for AppLovin's AppLovinPrivacySettings (ad SDK privacy flags); keeps nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }
}
