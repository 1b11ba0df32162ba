package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.util.ContentLauncher;

/**
 * The invitation (ApiConstants.DIALOG_TYPE_INVITE) or referral (DIALOG_TYPE_REFERRAL) prompt home
 * shows for a referral link. Its texts are hidden; confirm leads a user who is not logged in to
 * sign-up, else only closes it.
 */
public class InviteDialog extends ConfirmDialog {

    public InviteDialog(Activity activity, int type, String flag) {
        super(activity, "", activity.getString(android.R.string.ok), activity.getString(R.string.cancel), null);
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        if (!UserSession.isLoggedIn()) {
            ContentLauncher.openSearchPage(context, "");
        }
    }
}
