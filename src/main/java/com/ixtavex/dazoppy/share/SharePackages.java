package com.ixtavex.dazoppy.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * The package names of the apps a title can be shared to, and whether one is installed.
 * The handlers name some of them by letter (sharePackageC/E/G…); those are the same packages.
 */
public class SharePackages {

    public static final String facebookPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String messengerPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String linePackage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String messagesPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String whatsAppPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String viberPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String twitterPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String instagramPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String flipboardPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String telegramPackage = StringDecoder.decode(new byte[]{}, new byte[]{});

    // The share types of ShareHandlerFactory: 6 line, 4 facebook, 11 messenger
    public static final String sharePackageC = linePackage;
    public static final String sharePackageE = facebookPackage;
    public static final String sharePackageG = messengerPackage;

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
