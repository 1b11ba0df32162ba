package com.ixtavex.dazoppy.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ixtavex.dazoppy.util.PreferenceUtil;

import org.xutils.x;

/** The application: hands out the app's context and starts xUtils, the API client's HTTP layer. */
public class App extends Application {

    private static App instance;

    /** The home screen once it is up (the player returns to it). */
    public static Activity topActivity;

    /** Set when home has started. */
    public static boolean isReady;

    /** The app's stored flags. */
    public static final AppStore appStore = new AppStore();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static class AppStore {
        public void putFlag(String key, boolean value) {
            PreferenceUtil.setBoolean(getContext(), key, value);
        }
    }
}
