package com.ixtavex.dazoppy.base;

import android.app.Application;
import android.content.Context;

/** The application: the one place that hands out the app's context. */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
