/*
 * Shows a message under an empty title with OK and Cancel buttons, and hands both choices to the
 * caller's ConfirmListener.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;

import com.ixtavex.dazoppy.R;

/** A message with OK (onConfirm) and Cancel. */
public class TipDialog extends ConfirmDialog {
    private String message;

    public TipDialog(Context context, String message, ConfirmListener listener) {
        super(context, "", context.getString(android.R.string.ok), context.getString(R.string.cancel), listener);
        this.message = message;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The message is set after the base views exist so that it has a view to land in.
        setMessage(message);
    }
}
