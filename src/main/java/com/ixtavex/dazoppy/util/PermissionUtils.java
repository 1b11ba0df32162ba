/*
 * Checks and requests Android runtime permissions for activities and fragments, either by position
 * in ALL_PERMISSIONS or as a caller-supplied array. The index-based request methods first show one
 * shared TipDialog and ask the system only after the user confirms or cancels it, passing the
 * index as the request code. Permissions that are already granted go straight to the
 * PermissionCallback. The host must forward the platform result to onRequestPermissionsResult,
 * which calls back, reports a refusal, or hands off to handleDeniedResults and possibly the app's
 * settings page. The static dialog field is the only shared state.
 */
package com.ixtavex.dazoppy.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.dialogs.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Class xử lý xin quyền của UI
 */
public class PermissionUtils {

    /**
     * Indices 0 to 9 match the order of ALL_PERMISSIONS. INDEX_10, INDEX_11 and INDEX_12 lie
     * outside its ten entries, so the index-based methods return without acting for them.
     */
    public static final int INDEX_GET_ACCOUNTS = 0;

    public static final int INDEX_READ_EXTERNAL_STORAGE = 1;

    public static final int INDEX_WRITE_EXTERNAL_STORAGE = 2;

    public static final int INDEX_RECORD_AUDIO = 3;

    public static final int INDEX_READ_PHONE_STATE = 4;

    public static final int INDEX_CAMERA = 5;

    public static final int INDEX_ACCESS_FINE_LOCATION = 6;

    public static final int INDEX_ACCESS_COARSE_LOCATION = 7;

    public static final int INDEX_RECEIVE_SMS = 8;

    public static final int INDEX_SEND_SMS = 9;

    public static final int INDEX_10 = 10;

    public static final int INDEX_11 = 11;

    public static final int INDEX_12 = 12;

    public static final int REQUEST_CODE = 100;

    public static final String PERMISSION_GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;

    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;

    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    public static final String PERMISSION_RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;

    public static final String PERMISSION_SEND_SMS = Manifest.permission.SEND_SMS;

    /**
     * Order matters: each INDEX_ constant is a position in this array, and the single-permission
     * methods send that position back as the request code.
     */
    public static final String[] ALL_PERMISSIONS = {
            PERMISSION_GET_ACCOUNTS,
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_RECORD_AUDIO,
            PERMISSION_READ_PHONE_STATE,
            PERMISSION_CAMERA,
            PERMISSION_ACCESS_FINE_LOCATION,
            PERMISSION_ACCESS_COARSE_LOCATION,
            PERMISSION_RECEIVE_SMS,
            PERMISSION_SEND_SMS
    };

    /**
     * These groups are meant to be passed whole to requestPermissionsForFragment, which asks for
     * every entry of a group as soon as any one of them is missing.
     */
    public static final String[] LOCATION_PHONE_STORAGE_PERMISSIONS = {
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_ACCESS_COARSE_LOCATION,
            PERMISSION_READ_PHONE_STATE
    };

    public static final String[] STORAGE_PERMISSIONS = {
            PERMISSION_READ_EXTERNAL_STORAGE, PERMISSION_WRITE_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA_AUDIO_PERMISSIONS = {
            PERMISSION_CAMERA, PERMISSION_RECORD_AUDIO
    };

    public static final String[] CAMERA_STORAGE_PERMISSIONS = {
            PERMISSION_CAMERA, PERMISSION_WRITE_EXTERNAL_STORAGE
    };

    private static final String empty = "";

    /**
     * One dialog is shared by both index-based request methods. Confirm, cancel and back-key
     * dismissal each clear it, so the next request builds a fresh one. It is reused only while it
     * belongs to the same activity.
     */
    private static TipDialog dialog;

    /**
     * PermissionChecker can also return PERMISSION_DENIED_APP_OP, and that counts as not granted
     * here.
     */
    public static boolean hasPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false for a null activity, for an index outside 0 to 9, and for a check that throws,
     * so false means "not known to be denied" rather than "granted".
     */
    public static boolean isPermissionDeniedAt(Activity activity, int index) {
        if (activity == null) {
            return false;
        }
        if (index < 0 || index >= ALL_PERMISSIONS.length) {
            return false;
        }
        String permission = ALL_PERMISSIONS[index];
        int permissionCheck;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                PermissionChecker.checkSelfPermission(activity, permission);
            }
            permissionCheck = PermissionChecker.checkSelfPermission(activity, permission);
        } catch (RuntimeException e) {
            // A failing check shows a toast and then reports the permission as not denied.
            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return false;
        }
        return permissionCheck != PackageManager.PERMISSION_GRANTED;
    }



    /**
     * Stores state 2 under PERMISSION_PROMPT_STATE before sending the user to the app's settings
     * page.
     */
    private static void showPermissionSettingsPrompt(final Activity activity, String msg) {
        ObjectPreferenceUtil.put(activity, PrefKeys.PERMISSION_PROMPT_STATE, 2);
        openAppSettings(activity, UiUtils.formatString(StringDecoder.getInstance().getString(547), UiUtils.getString3(R.string.app_name)));
    }


    /**
     * Receives the caller's own code for array requests, and the ALL_PERMISSIONS index for
     * single-permission requests.
     */
    public interface PermissionCallback {
        public void onPermissionResult(int requestCode);
    }

    /**
     * Checks every entry. If any is missing, the whole array, including granted entries, goes to
     * fragment.requestPermissions, and the answer is delivered to the fragment rather than here.
     * An empty or fully granted array calls back at once.
     */
    public static void requestPermissionsForFragment(final Fragment fragment, final String[] allPermissions, final PermissionCallback callback, final int requestCode) {
        boolean allGranted = true;

        if (allPermissions.length > 0) {
            for (int i = 0; i < allPermissions.length; i++) {
                try {
                    int permissionCheck = -1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        PermissionChecker.checkSelfPermission(fragment.getActivity(), allPermissions[i]);
                        permissionCheck = PermissionChecker.checkSelfPermission(fragment.getActivity(), allPermissions[i]);
                    } else {
                        permissionCheck = PermissionChecker.checkSelfPermission(fragment.getActivity(), allPermissions[i]);
                    }
                    allGranted = allGranted && (permissionCheck == PackageManager.PERMISSION_GRANTED);
                } catch (RuntimeException e) {
                    // A check that throws ends the whole request with a toast and no callback.
                    Toast.makeText(fragment.getActivity(), "please open this permission", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
            if (allGranted == false) {
                fragment.requestPermissions(allPermissions, requestCode);
            } else {
                callback.onPermissionResult(requestCode);
            }
        } else {
            callback.onPermissionResult(requestCode);
        }

    }

    /**
     * Walks permissions and grantResults pairwise, so grantResults must be at least as long as
     * permissions, as the platform supplies them.
     */
    private static void handleDeniedResults(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        Map<String, Integer> perms = new HashMap<String, Integer>();
        ArrayList<String> notGrantedPermissions = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(permissions[i]);
            }
        }

        // All permissions have been granted
        if (notGrantedPermissions.size() == 0) {
            // This branch is also reached when everything was granted: onRequestPermissionsResult
            // routes granted results here because the rationale check returns false for granted
            // permissions.
            EventReporter.report(2, 1, 1);
            callback.onPermissionResult(requestCode);
        } else {
            // A refusal that reaches this point is one the system will no longer ask about, so the
            // app's details page in settings opens instead.
            showPermissionSettingsPrompt(activity, StringDecoder.getInstance().getString(375));
        }
    }

    /**
     * A granted permission calls back immediately with its index. Otherwise the TipDialog with
     * text id 505 comes before the system request, and that request's result returns with the
     * index as its request code.
     */
    public static void requestPermission(final Activity activity, final int index, final PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        if (index < 0 || index >= ALL_PERMISSIONS.length) {
            return;
        }
        final String permission = ALL_PERMISSIONS[index];
        int permissionCheck;
        try {
            permissionCheck = PermissionChecker.checkSelfPermission(activity, permission);
        } catch (RuntimeException e) {
            Toast.makeText(activity, "please open this permission", Toast.LENGTH_SHORT).show();
            return;
        }
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The existing dialog keeps the permission it was built for. A CAMERA request made
            // while a storage dialog is still owned by the same activity re-shows the storage
            // prompt instead of building a new one.
            if (dialog == null || dialog.getOwnerActivity() != activity) {
                dialog = new TipDialog(activity, StringDecoder.getInstance().getString(505), new TipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Both buttons clear the shared field and then ask the system, so
                        // declining the prompt does not skip the request.
                        dialog = null;
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, index);

                    }

                    @Override
                    public void onCancel() {
                        dialog = null;
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, index);
                    }
                });
                // left by the back key, the prompt is neither confirmed nor cancelled: let the next request make its own
                dialog.setOnCancelListener(d -> dialog = null);
                // The reuse check above compares against this owner.
                dialog.setOwnerActivity(activity);

                dialog.show();

            } else {
                if (!dialog.isShowing()) dialog.show();
            }

        } else {
            callback.onPermissionResult(index);
        }
    }

    /**
     * Follows the same flow as requestPermission, but asks through the fragment, so the result
     * reaches the fragment's own onRequestPermissionsResult. The owner check uses
     * fragment.getActivity().
     */
    public static void requestPermissionFragment(final Fragment fragment, final int index, final PermissionCallback callback) {
        if (fragment == null) {
            return;
        }
        if (index < 0 || index >= ALL_PERMISSIONS.length) {
            return;
        }
        final String permission = ALL_PERMISSIONS[index];

        int permissionCheck;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                PermissionChecker.checkSelfPermission(fragment.getActivity(), permission);
                permissionCheck = PermissionChecker.checkSelfPermission(fragment.getActivity(), permission);
            } else {
                permissionCheck = PermissionChecker.checkSelfPermission(fragment.getActivity(), permission);
            }
        } catch (RuntimeException e) {
            Toast.makeText(fragment.getActivity(), "please open this permission", Toast.LENGTH_SHORT).show();
            return;
        }

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (dialog == null || dialog.getOwnerActivity() != fragment.getActivity()) {
                dialog = new TipDialog(fragment.getActivity(), StringDecoder.getInstance().getString(505), new TipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog = null;
                        fragment.requestPermissions(new String[]{permission}, index);
                    }

                    @Override
                    public void onCancel() {
                        dialog = null;
                        fragment.requestPermissions(new String[]{permission}, index);
                    }
                });
                // left by the back key, the prompt is neither confirmed nor cancelled: let the next request make its own
                dialog.setOnCancelListener(d -> dialog = null);
                dialog.setOwnerActivity(fragment.getActivity());

                dialog.show();

            } else {
                if (!dialog.isShowing()) dialog.show();
            }
        } else {
            callback.onPermissionResult(index);
        }
    }

    /**
     * Host activities or fragments forward the platform result here. With empty arrays, asked
     * stays null, the rationale branch is skipped, and the refusal report is sent.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionCallback callback) {

        if (activity == null) {
            return;
        }

        // the first refused permission (else the first one) decides: if it may not be asked for again, the settings open
        String asked = permissions != null && permissions.length > 0 ? permissions[0] : null;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                asked = permissions[i];
                break;
            }
        }
        // shouldShowRequestPermissionRationale returns false both for a granted permission and for
        // one refused with "don't ask again", and handleDeniedResults tells these two apart.
        // Example: a single granted CAMERA sets asked to CAMERA, the rationale check is false, and
        // handleDeniedResults reports and calls back.
        if (asked != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, asked)) {
            handleDeniedResults(activity, requestCode, permissions, grantResults, callback);
            return;
        }

        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // grant this permissions
            EventReporter.report(2, 1, 1);
            callback.onPermissionResult(requestCode);

        } else {
            // A refusal the system can still explain is only reported; the callback is not called,
            // so the caller gets no notice.
            EventReporter.report(2, 2, 1);
        }
    }


    /**
     * Opens this app's details screen in system settings, using a Uri built from a decoded scheme
     * and the package name.
     */
    private static void openAppSettings(Activity activity, String permission) {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null));
        activity.startActivity(i);
    }
}
