package com.ixtavex.dazoppy.base;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

/** The application: hands out the app's context and starts xUtils, the API client's HTTP layer. */
public class App extends Application {

    private static App instance;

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
}
