package com.ixtavex.dazoppy.core.monetize.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

/** Rewarded ads (also the player's RewardedAdManager): a plain stand-in that loads and shows no ads. */
public class RewardAdManager {

    private static final RewardAdManager INSTANCE = new RewardAdManager();

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }

    public void setListener(MaxRewardedAdListener listener, Activity activity) {
    }

    public void loadAd(Activity activity) {
    }

    public void preload(Activity activity) {
    }

    public void release() {
    }
}
