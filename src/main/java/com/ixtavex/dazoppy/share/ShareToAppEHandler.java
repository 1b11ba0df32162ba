/*
 * Sends an item's title and URL as ACTION_SEND text straight to the app named by
 * SharePackages.sharePackageE, once that app is known to be installed. A missing app gets a short
 * toast, while any exception clears ShareHandlerFactory.enabled and shows a long toast built from
 * a formatted decoded message.
 */
package com.ixtavex.dazoppy.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.StringDecoder;

public class ShareToAppEHandler implements ShareHandler {

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        try {
            // Checked first inside the try, so a null activity returns here before the catch block
            // could pass it to Toast.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            boolean installed = SharePackages.isAppInstalled(activity, SharePackages.sharePackageE);
            if (!installed) {
                Toast.makeText(activity, "You don't have this app", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(SharePackages.sharePackageE);
            intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getTitle() + "\n" + shareInfo.getUrl());
            intent.setType(StringDecoder.j(new byte[]{}, new byte[]{}));
            activity.startActivityForResult(intent, ShareHandlerFactory.REQUEST_CODE);
        } catch (Exception e) {
            ShareHandlerFactory.enabled = false;
            Toast.makeText(activity, UiUtils.formatString(StringDecoder.k().d(992), StringDecoder.j(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
        }
    }
}
