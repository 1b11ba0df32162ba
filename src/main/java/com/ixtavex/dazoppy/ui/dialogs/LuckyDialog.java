package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;

import com.ixtavex.dazoppy.R;

/**
 * The lucky-draw prompt home shows on its return when asked to (show777): confirm shares the
 * app, cancel and back only close it. Its texts are hidden.
 */
public class LuckyDialog extends ConfirmDialog {

    public interface Listener extends ConfirmDialog.ConfirmListener {
        void onClose();
    }

    public LuckyDialog(Activity activity, Listener listener) {
        super(activity, "", activity.getString(android.R.string.ok), activity.getString(R.string.cancel), listener);
        setOnCancelListener(dialog -> listener.onClose());
    }
}
