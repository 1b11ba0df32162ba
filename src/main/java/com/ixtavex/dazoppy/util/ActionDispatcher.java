package com.ixtavex.dazoppy.util;

import android.content.Intent;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;

/**
 * Carries a notification action code (NotificationActionReceiver: codes 1, 2, 3) to the home screen,
 * the way the other notification intents do (PrefKeys.EXTRA_NOTIFY_CODE).
 */
public class ActionDispatcher {
    private static ActionDispatcher instance;

    public static synchronized ActionDispatcher getInstance() {
        if (instance == null) {
            instance = new ActionDispatcher();
        }
        return instance;
    }

    public void dispatch(int code) {
        Intent intent = new Intent(App.getContext(), HomeActivity.class);
        intent.putExtra(PrefKeys.EXTRA_NOTIFY_CODE, code);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }
}
