package com.ixtavex.dazoppy.core.monetize.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/** The ad shown when the app is opened: a plain stand-in that loads and shows no ads. */
public class AppOpenManager {

    public static boolean isAd;

    private static final AppOpenManager INSTANCE = new AppOpenManager();

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(MaxAdListener listener, Activity activity) {
    }

    public void showAdIfReady(Activity activity) {
    }
}
