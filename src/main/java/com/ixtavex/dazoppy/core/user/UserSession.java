package com.ixtavex.dazoppy.core.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.AppInfoResponse;
import com.ixtavex.dazoppy.mvc.model.UserInfo;
import com.ixtavex.dazoppy.util.PreferenceUtil;

/** The signed-in user, kept in the preferences of the app context. */
public class UserSession {

    private static final String KEY_LOGGED_IN = "user_session_logged_in";
    private static final String KEY_USER = "user_session_user";
    private static final String KEY_SYNC = "user_session_sync";
    private static final String KEY_REFERRAL = "user_session_referral";

    private static UserInfo user;
    private static int state;

    public static boolean isLoggedIn() {
        return PreferenceUtil.getBoolean2(App.getContext(), KEY_LOGGED_IN, false);
    }

    /** The saved user; an empty one when nobody signed in, so callers read its fields directly. */
    public static synchronized UserInfo getUserInfo() {
        if (user == null) {
            String json = PreferenceUtil.getString2(App.getContext(), KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, UserInfo.class);
            }
            if (user == null) {
                user = new UserInfo();
            }
        }
        return user;
    }

    /**
     * Saves the user. With the login answer (appInfo) the session counts as signed in and the
     * account fields the login carries (uid, fid, master, val, pid) go into the user.
     */
    public static synchronized void saveUserInfo(AppInfoResponse appInfo, UserInfo info) {
        if (appInfo != null && appInfo.data != null) {
            info.uid = appInfo.data.uid;
            info.fid = appInfo.data.fid;
            info.master = appInfo.data.master;
            info.val = appInfo.data.val;
            info.pid = appInfo.data.pid;
        }
        user = info;
        PreferenceUtil.setString(App.getContext(), KEY_USER, new Gson().toJson(info));
        if (appInfo != null) {
            PreferenceUtil.setBoolean(App.getContext(), KEY_LOGGED_IN, true);
        }
    }

    /** Signing out drops the saved user. */
    public static synchronized void setLoggedOut(boolean loggedOut) {
        PreferenceUtil.setBoolean(App.getContext(), KEY_LOGGED_IN, !loggedOut);
        if (loggedOut) {
            user = null;
            PreferenceUtil.setString(App.getContext(), KEY_USER, "");
        }
    }

    /** Reads the saved user again. */
    public static synchronized void refresh(Context context) {
        user = null;
        getUserInfo();
    }

    public static String getUserId() {
        return getUserInfo().uid;
    }

    public static boolean isSubscribed() {
        return TextUtils.equals(getUserInfo().sub, "1");
    }

    /** A subscription the account holds from another system than this app's store. */
    public static boolean isSubscriptionError() {
        return isSubscribed() && !TextUtils.equals(getUserInfo().app_os, "1");
    }

    public static void enableSync() {
        PreferenceUtil.setBoolean(App.getContext(), KEY_SYNC, true);
    }

    public static void disableSync() {
        PreferenceUtil.setBoolean(App.getContext(), KEY_SYNC, false);
    }

    public static void setReferral(String referral) {
        PreferenceUtil.setString(App.getContext(), KEY_REFERRAL, referral);
    }

    public static void setState(int value) {
        state = value;
    }
}
