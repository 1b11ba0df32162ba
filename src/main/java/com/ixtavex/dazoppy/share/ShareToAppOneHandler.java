/*
 * Shares an item's title and URL as ACTION_SEND text to the app named by
 * SharePackages.sharePackageC, after checking it is installed and toasting when it is not. Its
 * intent matches the G handler's, including the new-task flag.
 */
package com.ixtavex.dazoppy.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ixtavex.dazoppy.util.StringDecoder;

public class ShareToAppOneHandler implements ShareHandler {

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            boolean installed = SharePackages.isAppInstalled(activity, SharePackages.sharePackageC);
            if (!installed) {
                Toast.makeText(activity, "You don't have this app", Toast.LENGTH_SHORT).show();
                return;
            }

            String text = shareInfo.getTitle() + "\n" + shareInfo.getUrl();
            Intent intent = new Intent();
            intent.setPackage(SharePackages.sharePackageC);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType(StringDecoder.j(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, ShareHandlerFactory.REQUEST_CODE);
        } catch (Exception e) {
            // Failures only clear ShareHandlerFactory.enabled here; unlike the E and G handlers no
            // toast is shown, so the user gets no message.
            ShareHandlerFactory.enabled = false;
        }
    }
}
