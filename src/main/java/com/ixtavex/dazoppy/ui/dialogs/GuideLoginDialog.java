/*
 * Wraps ConfirmDialog with fixed login texts and forwards its confirm and cancel callbacks to a
 * LoginListener as onLoginClick and onCancelClick.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;

import com.ixtavex.dazoppy.R;

/** Asks the viewer to log in (type: where it was asked from); Login or Cancel. */
public class GuideLoginDialog extends ConfirmDialog {

    public GuideLoginDialog(Context context, String type, LoginListener listener) {
        super(context, type, context.getString(R.string.login_guide_title), context.getString(R.string.login),
                context.getString(R.string.cancel), new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // A null listener is allowed; the taps then call nothing here.
                        if (listener != null) listener.onLoginClick();
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) listener.onCancelClick();
                    }
                });
    }

    public interface LoginListener {
        void onLoginClick();

        void onCancelClick();
    }
}
