package com.ixtavex.dazoppy.share;

import android.app.Activity;
import android.content.Intent;

import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * Shares the title and link by mail: the title is the subject, the system chooser offers the mail apps.
 */
public class EmailShareHandler implements ShareHandler {

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(StringDecoder.j(new byte[]{}, new byte[]{}));
            intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getTitle() + "\n" + shareInfo.getUrl());
            activity.startActivityForResult(Intent.createChooser(intent, shareInfo.getTitle()), ShareHandlerFactory.REQUEST_CODE);
        } catch (Exception e) {
            ShareHandlerFactory.enabled = false;
        }
    }
}
