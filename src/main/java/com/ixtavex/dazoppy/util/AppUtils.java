/*
 * Gathers static helpers tied to the app's own package and device. showAgreementDialog compares
 * the SHA-1 hex of the signing certificate, built by getSignatureSha1 and toHex, with signatures
 * stored in preferences. On a mismatch it shows a dialog whose two buttons both call
 * openAppStorePage and finish the activity. The store openers try an intent pinned to one package,
 * then an unpinned fallback. Other methods report device and package values or build a Firebase
 * Dynamic Link, and toHex refills the shared static HEX_DIGITS table on every call.
 */
package com.ixtavex.dazoppy.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.ui.dialogs.ConfirmDialog2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    /**
     * Hex digit lookup table; it is filled by toHex before each use.
     */
    private static char HEX_DIGITS[] = new char[16];

    /**
     * Shows the dialog only when stored signatures exist and none equals this build's certificate
     * hash; a null or finishing activity also skips it.
     */
    public static void showAgreementDialog(final Activity activity) {
        if ((activity == null) || activity.isFinishing()) {
            return;
        }

        final List<String> signatureList = ObjectPreferenceUtil.getList(activity, PrefKeys.SIGNATURES);
        if (signatureList.size() <= 0) {
            return;
        }

        // getSignatureSha1 returns null on any failure, and TextUtils.equals treats null as
        // unequal to a non-null entry, so a failed hash matches no stored value.
        String sha1Signature = getSignatureSha1(activity);
        boolean contains = false;
        for (String signature : signatureList) {
            if (TextUtils.equals(signature, sha1Signature)) {
                contains = true;
            }
        }

        if (contains) {
            return;
        }

        String ok = StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                cancel = "";
        final ConfirmDialog2 agreementDialog = new ConfirmDialog2(activity, StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                StringDecoder.decrypt(new byte[]{}, new byte[]{}), ok, cancel,
                new ConfirmDialog2.ConfirmListener() {
                    // Both buttons do the same thing: open the store page, then finish the
                    // activity.
                    @Override
                    public void onConfirm() {
                        openAppStorePage(activity);
                        activity.finish();
                    }

                    @Override
                    public void onCancel() {
                        openAppStorePage(activity);
                        activity.finish();
                    }
                });

        agreementDialog.show();
    }

    /**
     * An exception yields an empty string rather than null.
     */
    public static String getAndroidId(Context context) {
        String aid;

        try {
            aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            aid = "";
        }

        return aid;
    }

    /**
     * Parses the first signature of this package as an X.509 certificate and hashes its encoded
     * form with SHA-1, giving 40 hex characters; any exception returns null.
     */
    public static String getSignatureSha1(Context context) {
        try {
            Signature[] sigs = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            CertificateFactory cf = CertificateFactory.getInstance("");
            InputStream input = new ByteArrayInputStream(sigs[0].toByteArray());
            X509Certificate cert = (X509Certificate)cf.generateCertificate(input);
            MessageDigest sha = MessageDigest.getInstance("SHA1");
            byte[] sigBytes = sha.digest(cert.getEncoded());
            return toHex(sigBytes);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getLanguage2() {
        return "" + Locale.getDefault().getLanguage();
    }

    /**
     * The link target joins the user id, imageUrl and type onto a store URL; title becomes the
     * domain prefix and desc the Android package name, and the long link is built locally without
     * shortening.
     */
    public static String buildDynamicLink(String title, String desc, String imageUrl, String type) {
        String url = "https://play.google.com/store/apps/details?uid=" + UserSession.getUserId() + "" + imageUrl + "&type=" + type;
        return com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(url))
                .setDomainUriPrefix(title)
                .setAndroidParameters(new com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters
                        .Builder(desc)
                        .build())
                .buildDynamicLink()
                .getUri()
                .toString();
    }

    /**
     * Logs and returns null if the package lookup throws.
     */
    private static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Height comes first: a 1080 by 1920 portrait screen gives "1920*1080".
        return screenHeight + "*" + screenWidth;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo2(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo2(context).versionName;
    }

    /**
     * Resolving before startActivity means nothing starts when no app handles either intent;
     * ActivityNotFoundException is still caught.
     */
    public static void openAppStorePage(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setPackage(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + context.getPackageName()));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Same two-step lookup as openAppStorePage for any package name, but every exception is
     * swallowed.
     */
    public static void openStorePage(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + packageName));
            intent.setPackage(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + packageName));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }

    private static String toHex(byte[] b) {
        int i, j = 0;
        char buf[] = new char[b.length * 2];
        int a;

        // Values 0 to 9 map to '0'..'9' and 10 to 15 map to uppercase 'A'..'F'.
        for(i = 0; i < 10; ++i)
            HEX_DIGITS[i] = (char)(i + 48);
        for(i = 10; i < 16; ++i)
            HEX_DIGITS[i] = (char)((i + 65) - 10);

        for(i = 0; i < b.length; i++) {
            // Masking with 255 turns a signed byte into 0..255: -85 becomes 171, which is
            // 10*16+11, so it prints as "AB".
            a = b[i] & 255;
            buf[j++] = HEX_DIGITS[a / 16];
            buf[j++] = HEX_DIGITS[a % 16];
        }

        return new String(buf);
    }

    /**
     * The context is unused; the value is Build.MODEL.
     */
    public static String getDeviceParam(Context context) {
        return android.os.Build.MODEL;
    }
}
