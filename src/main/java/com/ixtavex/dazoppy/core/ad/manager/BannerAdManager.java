/*
 * Holds the shared banner and native ad flags (the static isEnabled, and needShowAds and adEnabled
 * on the instance) on one eagerly built instance. Each load, show, hide, clear and release method
 * has an empty body, so no call changes the screen or calls back a listener.
 */
package com.ixtavex.dazoppy.core.ad.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdViewAdListener;

/** Banner and native ads of the screens: a plain stand-in that loads and shows no ads. */
public class BannerAdManager {

    public static boolean isEnabled;

    /**
     * Built when the class loads, so getInstance needs no lock or null check.
     */
    private static final BannerAdManager INSTANCE = new BannerAdManager();

    public boolean needShowAds;
    public boolean adEnabled;

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity) {
    }

    public void loadAd(MaxAdViewAdListener listener, Activity activity) {
    }

    public void loadBanner(MaxAdViewAdListener listener, Activity activity) {
    }

    public void showBanner(ViewGroup container, Activity activity) {
    }

    public void showNative(ViewGroup container, Activity activity) {
    }

    public void hideBanner() {
    }

    public void clearBanner() {
    }

    public void clearNative() {
    }

    public void release() {
    }
}
