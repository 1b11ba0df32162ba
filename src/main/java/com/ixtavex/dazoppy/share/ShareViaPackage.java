/*
 * Sends a plain share intent aimed at one app. It returns quietly for a missing or finishing
 * activity, shows a short toast when the target package is not installed, and otherwise starts
 * ACTION_SEND with the title and url on two lines, restricted to that package by setPackage. Any
 * exception while sharing turns ShareHandlerFactory.enabled off and shows a long toast.
 */
package com.ixtavex.dazoppy.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

/**
 * Shares the title and link to one app, given by its package (as ShareToAppGHandler does for its own).
 */
public class ShareViaPackage implements ShareHandler {

    /**
     * Fixed at construction, so one instance only ever shares to one app.
     */
    private final String packageName;

    public ShareViaPackage(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Checked first, so a missing app gets a short toast instead of falling into the
            // exception path.
            boolean installed = SharePackages.isAppInstalled(activity, packageName);
            if (!installed) {
                Toast.makeText(activity, "You don't have this app", Toast.LENGTH_SHORT).show();
                return;
            }

            // Example: title "Dune" and url "u" give "Dune\nu"; through string concatenation, a
            // null title or url becomes the word null.
            String text = shareInfo.getTitle() + "\n" + shareInfo.getUrl();
            Intent intent = new Intent();
            intent.setPackage(packageName);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType(StringDecoder.j(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, ShareHandlerFactory.REQUEST_CODE);
        } catch (Exception e) {
            ShareHandlerFactory.enabled = false;
            Toast.makeText(activity, UiUtils.formatString(StringDecoder.k().d(992), StringDecoder.j(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
        }
    }
}
