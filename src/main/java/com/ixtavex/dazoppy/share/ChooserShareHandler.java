/*
 * Shares an item's title and URL through the system app chooser, sending them as ACTION_SEND text
 * and using the title as the chooser heading.
 */
package com.ixtavex.dazoppy.share;

import android.app.Activity;
import android.content.Intent;

import com.ixtavex.dazoppy.util.StringDecoder;

public class ChooserShareHandler implements ShareHandler {

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        // A missing or finishing activity cannot start the chooser, so the share is dropped
        // without any message.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(StringDecoder.j(new byte[]{}, new byte[]{}));
        String extraText = shareInfo.getTitle() + "\n" + shareInfo.getUrl();
        intent.putExtra(Intent.EXTRA_TEXT, extraText);
        Intent chooser = Intent.createChooser(intent, shareInfo.getTitle());
        activity.startActivityForResult(chooser, ShareHandlerFactory.REQUEST_CODE);
    }
}
