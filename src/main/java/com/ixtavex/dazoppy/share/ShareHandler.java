package com.ixtavex.dazoppy.share;

import android.app.Activity;

/**
 * Shares a title (ShareInfo: title and url) from an activity; made by ShareHandlerFactory.
 */
public interface ShareHandler {
    void share(Activity activity, ShareInfo shareInfo);
}
