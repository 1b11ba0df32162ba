/*
 * Binds a ConfirmDialog's four text views from its layout and routes taps on the cancel and
 * confirm views to the dialog's onCancelClick and onConfirmClick. The one-argument constructor
 * binds against the window's decor view, so the dialog's content must already be set. unbind then
 * clears the fields and listeners, and it may be called only once.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;

    /**
     * Kept so unbind can detach the click listeners set here, after the dialog's own fields are
     * cleared.
     */
    private View viewCancel;
    private View viewConfirm;

    @UiThread
    public ConfirmDialog_ViewBinding(ConfirmDialog target) {
        // getWindow() must be non-null and the layout already inflated, or findRequiredView throws
        // with the quoted field name in its message.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dNCI, "field 'tv_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.djBc, "field 'tv_cancel' and method 'onCancelClick'");
        target.tv_cancel = Utils.castView(view, R.id.djBc, "field 'tv_cancel'", TextView.class);
        viewCancel = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
        // been handled, so a quick double tap calls onCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.djAH, "field 'tv_confirm' and method 'onConfirmClick'");
        target.tv_confirm = Utils.castView(view, R.id.djAH, "field 'tv_confirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog target = this.target;
        // A second unbind call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_desc = null;
        target.tv_cancel = null;
        target.tv_confirm = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
