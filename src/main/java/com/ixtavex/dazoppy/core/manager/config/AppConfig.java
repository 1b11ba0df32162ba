/*
 * Built once on the first getInstance call, whose constructor loads the saved VIP flag into
 * memory. Counters are not cached: each getter reads its preference, and each increment reads it
 * and writes back one more. The public fields are plain slots that callers write directly. The
 * private fields change only through setVip, setHasPurchase, the other setters and refresh, and
 * the is, has and should getters just return them.
 */
package com.ixtavex.dazoppy.core.manager.config;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.TabConfigResponse;
import com.ixtavex.dazoppy.util.PreferenceUtil;

import java.util.List;

/**
 * The app's configuration singleton: the VIP state, the prompt and share counters, the ad flags
 * and timings, the pay channel, the download and play limits. The VIP state and the counters
 * outlive a restart (preferences of the app context); the rest comes from the server and lives in
 * memory.
 */
public class AppConfig {

    /**
     * Preference keys; changing one leaves the value stored under the old key unread.
     */
    private static final String KEY_VIP = "app_config_vip";
    private static final String KEY_PROMPT_COUNT = "app_config_prompt_count";
    private static final String KEY_SHARE_COUNT = "app_config_share_count";
    private static final String KEY_DAILY_COUNT = "app_config_daily_count";
    private static final String KEY_DOWNLOAD_COUNT = "app_config_download_count";
    private static final String KEY_PLAY_COUNT = "app_config_play_count";
    private static final String KEY_CHROMECAST_PLAY_COUNT = "app_config_chromecast_play_count";

    /**
     * Set once by getInstance, under the lock of that synchronized method.
     */
    private static AppConfig instance;

    // player
    public int playerMode;
    /**
     * The only field here with an initializer; the others start as 0, false or null.
     */
    public boolean showLoginGuide = true;
    public String marqueeContent;
    public List<String> followList;
    public List<String> urlList;
    public List<String> groupLinks;
    public ExitAdConfig exitAdConfig;

    // ads
    public int adFlag;
    public int adMode;
    public int adStatus;
    public int adType;
    public long adInterval;
    public long adOffset;
    public long adBannerInterval;
    public boolean adReleased;
    public boolean interstitialPending;
    public int xcdAvailable;
    public String playlistReg;
    public int bannerAdSecs;
    public int rewardFlag;
    public int mbannerSecs;
    public int myd;
    public int adPlaySec;
    public int lineSwSec;
    public int playLockTlimit;
    public String c1Value;
    public String tel1Value;
    public String k5Value;
    public String k8Value;
    public String i2Value;
    public String l2Value;

    // tabs
    public String searchUnion;
    public String tab1Resolution;
    public String tab1Sword;
    public String tab9Resolution;
    public String referenceResolution;

    // pay
    public String googleProvider;
    public String paypalProvider;
    public String purchaseChannel;
    public String purchaseParam;
    public String payLinkType;
    public String typedPayLinkType;
    public String subscriptionType;

    // limits
    public int minLevel;
    public int dailyLimit;
    public int playLimit;
    public int shareLimit;
    public long lockLimit;
    public int remindSeconds;

    /**
     * In-memory copy of the KEY_VIP preference; setVip writes both, and refresh reloads it from
     * the preference.
     */
    private boolean vip;
    /**
     * Kept in memory only, so it is false again after a restart until setHasPurchase runs, unlike
     * vip.
     */
    private boolean hasPurchase;
    private boolean trialActive;
    private int vipLevel;
    private int downloadingCount;
    private String token;
    private String reviewKeyword;
    private boolean movieSwitchOpen;
    private boolean brandAdEnabled;
    private boolean cmdBtnEnabled;
    private boolean tab7Enabled;
    private TabConfigResponse.DataBean.Tab9Bean tab9;
    private String whaleRegular;

    /**
     * Flags behind the is, has and should getters below; held only in memory, so each starts false
     * at every launch.
     */
    private boolean enabled;
    private boolean adEnabled;
    private boolean nativeAd;
    private boolean popupEnabled;
    private boolean alternateChannel;
    private boolean unlocked;
    private boolean freeUser;
    private boolean whitelistUser;
    private boolean promotionUser;
    private boolean discountUser;
    private boolean downloadUnrestricted;
    private boolean loginRequiredForDownload;
    private boolean loginRequired;
    private boolean loginEnabled;
    private boolean loginGuideEnabled;
    private boolean hideLoadingTip;
    private boolean regionRestricted;
    private boolean paymentEnabled;
    private boolean paymentRestricted;
    private boolean cancelDisabled;
    private boolean bottomHidden;
    private boolean primaryUrlEnabled;
    private boolean firstLinks;

    private AppConfig() {
        // Reads the saved flag through App.getContext, which needs App.onCreate to have run, so
        // the first getInstance must come after application start.
        refresh();
    }

    /**
     * Synchronized on the class, so threads racing on the first call share one instance; each
     * later call still takes the lock.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /** Reads the VIP state kept in the preferences again. */
    public void refresh() {
        // With nothing saved, the default false applies and the user is not VIP.
        vip = PreferenceUtil.getBoolean2(App.getContext(), KEY_VIP, false);
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
        // Writing memory and the preference together keeps refresh and a restart consistent with
        // this call.
        PreferenceUtil.setBoolean(App.getContext(), KEY_VIP, vip);
    }

    public void setHasPurchase(boolean hasPurchase) {
        this.hasPurchase = hasPurchase;
    }

    /** No ads for a VIP or after an ad-removal purchase. */
    public boolean isAdFree() {
        // Either flag alone is enough. Example: after a restart with vip saved as false, this
        // returns false until setHasPurchase(true) runs, then true.
        return vip || hasPurchase;
    }

    public boolean isTrialActive() {
        return trialActive;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    // The premium prompt: the first call only counts, the next ones show it.
    public int getPromptCount() {
        // Read from the preferences on each call, 0 when nothing is stored, so the count survives
        // restarts without a cached copy.
        return PreferenceUtil.getInt2(App.getContext(), KEY_PROMPT_COUNT, 0);
    }

    public void increasePromptCount() {
        // Reads, then writes one more; from 0 the first call stores 1, which turns isPromptEnabled
        // true. Nothing in this class lowers it.
        PreferenceUtil.setInt(App.getContext(), KEY_PROMPT_COUNT, getPromptCount() + 1);
    }

    public boolean isPromptEnabled() {
        // Example: a fresh install reads 0, so false; after one increasePromptCount it reads 1, so
        // true from then on.
        return getPromptCount() > 0;
    }

    public int getShareCount() {
        return PreferenceUtil.getInt2(App.getContext(), KEY_SHARE_COUNT, 0);
    }

    public void incrementShareCount() {
        // Same read-then-write as the prompt count; nothing here resets it.
        PreferenceUtil.setInt(App.getContext(), KEY_SHARE_COUNT, getShareCount() + 1);
    }

    public int getDailyCount() {
        return PreferenceUtil.getInt2(App.getContext(), KEY_DAILY_COUNT, 0);
    }

    public int getDownloadCount() {
        return PreferenceUtil.getInt2(App.getContext(), KEY_DOWNLOAD_COUNT, 0);
    }

    public int getPlayCount() {
        return PreferenceUtil.getInt2(App.getContext(), KEY_PLAY_COUNT, 0);
    }

    public int getChromecastPlayCount() {
        return PreferenceUtil.getInt2(App.getContext(), KEY_CHROMECAST_PLAY_COUNT, 0);
    }

    public void incrementPlayCount() {
        // The two play counts use separate keys and are never combined here.
        PreferenceUtil.setInt(App.getContext(), KEY_PLAY_COUNT, getPlayCount() + 1);
    }

    public void incrementChromecastPlayCount() {
        PreferenceUtil.setInt(App.getContext(), KEY_CHROMECAST_PLAY_COUNT, getChromecastPlayCount() + 1);
    }

    public int getDownloadingCount() {
        // Held in memory only, so it starts at 0 at each launch.
        return downloadingCount;
    }

    public String getToken() {
        return token;
    }

    public boolean isReviewKeyword(String text, Activity activity) {
        // Exact, case-sensitive comparison through TextUtils.equals, which also counts two nulls
        // as equal.
        return TextUtils.equals(text, reviewKeyword);
    }

    public boolean isMovieSwitchOpen() {
        return movieSwitchOpen;
    }

    public void setMovieSwitchOpen(boolean movieSwitchOpen) {
        this.movieSwitchOpen = movieSwitchOpen;
    }

    public void setBrandAdEnabled(boolean brandAdEnabled) {
        this.brandAdEnabled = brandAdEnabled;
    }

    public void setCmdBtnEnabled(boolean cmdBtnEnabled) {
        this.cmdBtnEnabled = cmdBtnEnabled;
    }

    public void setTab7Enabled(boolean tab7Enabled) {
        this.tab7Enabled = tab7Enabled;
    }

    public void setTab9(TabConfigResponse.DataBean.Tab9Bean tab9) {
        // Stores the reference as given, so later changes to that bean are seen here.
        this.tab9 = tab9;
    }

    public void setWhaleRegular(String whaleRegular) {
        this.whaleRegular = whaleRegular;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean hasNativeAd() {
        return nativeAd;
    }

    public boolean shouldShowPopup() {
        return popupEnabled;
    }

    public boolean isAlternateChannel() {
        return alternateChannel;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public boolean isFreeUser() {
        return freeUser;
    }

    public boolean isWhitelistUser() {
        return whitelistUser;
    }

    public boolean isPromotionUser() {
        return promotionUser;
    }

    public boolean isDiscountUser() {
        return discountUser;
    }

    public boolean isDownloadUnrestricted() {
        return downloadUnrestricted;
    }

    public boolean isLoginRequiredForDownload() {
        return loginRequiredForDownload;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public boolean isLoginEnabled() {
        return loginEnabled;
    }

    public boolean isLoginGuideEnabled() {
        return loginGuideEnabled;
    }

    public boolean isHideLoadingTip() {
        return hideLoadingTip;
    }

    public boolean isRegionRestricted() {
        return regionRestricted;
    }

    public boolean isPaymentEnabled() {
        return paymentEnabled;
    }

    public boolean isPaymentRestricted() {
        return paymentRestricted;
    }

    public boolean isCancelDisabled() {
        return cancelDisabled;
    }

    public boolean isBottomHidden() {
        return bottomHidden;
    }

    public boolean isPrimaryUrlEnabled() {
        return primaryUrlEnabled;
    }

    public boolean useFirstLinks() {
        return firstLinks;
    }

    /** The player's exit ad: every cnt-th back press opens link. */
    public static class ExitAdConfig {
        /**
         * Held as text, so a caller that counts presses has to parse it.
         */
        private String cnt;
        private String link;

        public String getCnt() {
            return cnt;
        }

        public String getLink() {
            return link;
        }
    }
}
