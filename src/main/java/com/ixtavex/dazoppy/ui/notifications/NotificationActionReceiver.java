/*
 * Handles taps on notification actions. It acts only on broadcasts whose action is
 * NotificationConstants.PREFIX_KEY_A and picks a branch from the int code extra. Codes 1 to 3 go
 * to ActionDispatcher, and code 4 cancels the notification through NotificationHelper. Codes 1001
 * and 1002 open a screen that depends on the login state, then collapse the status bar by calling
 * StatusBarManager through reflection.
 */
package com.ixtavex.dazoppy.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;
import com.ixtavex.dazoppy.util.ActionDispatcher;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;

import java.lang.reflect.Method;

public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action falls through and the broadcast is ignored.
        if (intent.getAction().equals(NotificationConstants.PREFIX_KEY_A)) {
            // When the code extra is missing it defaults to 0, which matches no branch, so nothing
            // happens.
            int code = intent.getIntExtra(NotificationConstants.KEY_D, 0);
            boolean isSilentMode = intent.getBooleanExtra(NotificationConstants.KEY_E, false);
            String title = intent.getStringExtra(NotificationConstants.KEY_F);
            String content = intent.getStringExtra(NotificationConstants.KEY_G);
            String action = intent.getStringExtra(NotificationConstants.KEY_H);
            String text = intent.getStringExtra(NotificationConstants.KEY_I);
            String icon_url = intent.getStringExtra(NotificationConstants.KEY_J);
            if (code == 1) {
                ActionDispatcher.getInstance().dispatch(1);
            } else if (code == 2) {
                ActionDispatcher.getInstance().dispatch(2);
            } else if (code == 3) {
                ActionDispatcher.getInstance().dispatch(3);
            } else if (code == 4) {
                NotificationHelper.getInstance(App.getInstance()).cancelNotification();
            } else if (code == 1001) {
                // A logged-in user lands on HomeActivity, with JUMP_TO_SETTING carrying the same
                // code (1001 here) so the home screen knows where to go.
                if (UserSession.isLoggedIn()) {
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    homeIntent.putExtra(PrefKeys.JUMP_TO_SETTING, 1001);
                    // A receiver's context is not an Activity, so NEW_TASK is needed to start an
                    // activity from it.
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeIntent);
                } else {
                    // The VIP flag is reloaded from stored preferences (false when absent) before
                    // it is checked. Only VIP users get page 6 opened, but the status bar is
                    // collapsed either way.
                    boolean vip = (Boolean) ObjectPreferenceUtil.get(
                            context,
                            PrefKeys.IS_VIP,
                            Boolean.FALSE);
                    AppConfig.getInstance().setVip(vip);
                    if (AppConfig.getInstance().isVip()) {
                        ContentLauncher.openPageById(context, 6);
                    }
                }
                // The status bar collapses after the screen is launched, so the new screen is not
                // hidden behind the notification shade.
                cancelNotification(context);
            } else if (code == 1002) {
                if (UserSession.isLoggedIn()) {
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    homeIntent.putExtra(PrefKeys.JUMP_TO_SETTING, 1002);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeIntent);
                } else {
                    // A user who is not logged in goes straight to the settings screen through
                    // ContentLauncher, without the VIP check.
                    ContentLauncher.openSettings(context);
                }
                cancelNotification(context);
            }
        }
    }


    // Collapses the status bar through StatusBarManager via reflection
    private void cancelNotification(Context context) {
        // Every reflective failure is caught and only printed, so onReceive finishes normally even
        // when collapsing the bar is not possible. This covers a missing service, class or method,
        // or a failed invoke.
        try {
            Object object = context.getSystemService(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // A null system service ends the method quietly, before any reflection.
            if (object == null) return;
            Class<?> managerClass = Class.forName("android.app.StatusBarManager");
            Method method;
            // The method name is chosen by API level: one for JELLY_BEAN and below, another for
            // later versions. Both names are decoded at runtime.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = managerClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = managerClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The method takes no arguments and is invoked on the service object obtained above.
            method.setAccessible(true);
            method.invoke(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
