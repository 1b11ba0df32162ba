package com.ixtavex.dazoppy.core.monetize.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/** Full-screen ads between screens: a plain stand-in that loads and shows no ads. */
public class InterstitialAdManager {

    public static boolean isEnabled;

    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity) {
    }

    /** @return whether an ad was shown: never here */
    public boolean showAd(Activity activity, MaxAdListener listener) {
        return false;
    }

    public void release() {
    }
}
