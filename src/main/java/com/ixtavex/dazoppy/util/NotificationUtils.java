/*
 * Answers whether the app may post notifications and opens the system screen where the user can
 * change that, plus thin wrappers over FirebaseMessaging topic subscription.
 * areNotificationsEnabled picks a check by SDK level: from O it calls the NotificationManager's
 * internal service by reflection, below O it invokes an AppOpsManager method whose method and
 * field names come from StringDecoder. The two paths fail in opposite directions: a reflection
 * error counts as enabled on the service path and as disabled on the AppOps path.
 * checkNotificationOps puts an importance check in front of the same AppOps lookup.
 */
package com.ixtavex.dazoppy.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * Decoded once at class load; isNotificationOpAllowed looks it up on AppOpsManager as a method
     * taking (int, int, String).
     */
    private static final String opsCheckMethod = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Name of the static AppOpsManager field whose int value is the op code passed to that method.
     */
    private static final String opModeField = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void unsubscribeTopic(String topic) {
        // The returned Task is ignored, so a failed unsubscribe goes unnoticed.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    public static void subscribeTopic(String topic) {
        // The completion listener is empty, so the outcome of the subscription is never acted on.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }

    /**
     * Calls the hidden getService on NotificationManager, then
     * areNotificationsEnabledForPackage(pkg, uid) on the returned object; any reflection or
     * invocation failure falls through to true, so an unknown state reads as enabled.
     */
    private static boolean isNotificationEnabledByService(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method sServiceField = mNotificationManager.getClass().getDeclaredMethod("getService");
            sServiceField.setAccessible(true);
            Object sService = sServiceField.invoke(mNotificationManager);
            Method method = sService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            method.setAccessible(true);
            return (Boolean) method
                    .invoke(sService, pkg, uid);
        } catch (Exception e) {
        }
        return true;
    }


    /**
     * Reads the op code from the named static field and asks AppOpsManager for this uid and
     * package's mode; only MODE_ALLOWED counts as allowed, and any reflection failure returns
     * false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isNotificationOpAllowed(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(opsCheckMethod, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(opModeField);

            // Field.get ignores its argument for a static field, so passing Integer.class has no
            // effect on the value read.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 应用是否被限制后台运行
     */
    public static boolean isBackgroundRestricted(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // ActivityManager.isBackgroundRestricted exists only from API 28, so earlier versions
        // report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return activityManager.isBackgroundRestricted();
        }
        return false;
    }

    /**
     * From O an app importance of IMPORTANCE_NONE returns false at once; otherwise the AppOps mode
     * decides, with the names decoded on each call instead of read from the static fields, and any
     * failure returns false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean checkNotificationOps(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = notificationManager.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) return false;
        }

        String checkOpNoThrowName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String opPostNotificationFiled = StringDecoder.decode(new byte[]{},
                new byte[]{});

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String packageName = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class<?> klass;
        try {
            klass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrow = klass.getMethod(checkOpNoThrowName,
                    Integer.TYPE, Integer.TYPE, String.class);
            Field postNotificationValueFiled = klass.getDeclaredField(opPostNotificationFiled);
            int postNotificationValue = (Integer) postNotificationValueFiled
                    .get(Integer.class);
            return ((Integer) checkOpNoThrow.invoke(mAppOps, postNotificationValue, uid, packageName) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null context yields true without any check; from O the service path is used, below it the
     * AppOps path.
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return isNotificationEnabledByService(context);
            }
            return isNotificationOpAllowed(context);
        }
        return true;
    }

    /**
     * 打开通知设置界面
     */
    public static void openAppNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From O the app's details settings page opens with a package URI built from the decoded
        // scheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop through N use the notification settings action, passing the package name
            // and uid as extras.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // KitKat opens the details page with a URI parsed from a decoded prefix followed by
            // the package name.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
        }
        // startActivity throws ActivityNotFoundException when nothing handles the intent, and that
        // is not caught here.
        context.startActivity(intent);
    }
}
