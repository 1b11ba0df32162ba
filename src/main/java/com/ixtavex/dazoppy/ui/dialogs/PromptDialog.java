package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;

/**
 * The prompt that ShareUtils.showDialogIfNeeded shows when the player is left, while the stored
 * flag PrefKeys.encodedString93 asks for it (true until set). Showing it clears the flag, so it
 * shows once (nothing else in the code clears it). Its text and its action were hidden: OK and
 * Cancel only close it.
 */
public class PromptDialog extends ConfirmDialog {

    public PromptDialog(Activity activity) {
        super(activity, "", activity.getString(android.R.string.ok), activity.getString(R.string.cancel), null);
    }

    @Override
    public void show() {
        super.show();
        PreferenceUtil.setBoolean(context, PrefKeys.encodedString93, false);
    }
}
