package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;

import com.ixtavex.dazoppy.R;

/** The purchase went wrong: Retry (onConfirm) or Cancel. Its message was a hidden text, so none shows. */
public class ErrorDialog extends ConfirmDialog {

    public ErrorDialog(Context context, ConfirmListener listener) {
        super(context, "", context.getString(R.string.retry), context.getString(R.string.cancel), listener);
    }
}
