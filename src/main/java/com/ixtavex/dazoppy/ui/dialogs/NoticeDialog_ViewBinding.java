/*
 * Assigns NoticeDialog's five view fields from the dialog's view tree and wires two debounced
 * click targets. tv_ok calls onClose, and the dkcP view calls onContinueClick. unbind clears the
 * fields and detaches both listeners, and throws if it has already run.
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
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    private View viewOk;
    private View viewContinue;

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        // Binds against the decor view, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dNCI, "field 'tv_desc'", TextView.class);
        // tv_ok is both a text field and the cancel target, so it gets both a cast and a listener.
        view = Utils.findRequiredView(source, R.id.dgqL, "field 'tv_ok' and method 'onClose'");
        target.tv_ok = Utils.castView(view, R.id.dgqL, "field 'tv_ok'", TextView.class);
        viewOk = view;
        // ButterKnife's debouncing listener ignores quick repeated taps, so onClose is not run
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        target.tv_mo_detail = Utils.findRequiredViewAsType(source, R.id.dIeG, "field 'tv_mo_detail'", TextView.class);
        target.iv_mo_detail = Utils.findRequiredViewAsType(source, R.id.dBbu, "field 'iv_mo_detail'", IconImageView.class);
        // dkcP has no field; the view is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.dkcP, "method 'onContinueClick'");
        viewContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind throws instead of touching fields that were
        // already cleared.
        this.target = null;

        target.tv_title = null;
        target.tv_desc = null;
        target.tv_ok = null;
        target.tv_mo_detail = null;
        target.iv_mo_detail = null;

        // Removing the listeners stops the views from calling into a dialog that has been unbound.
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewContinue.setOnClickListener(null);
        viewContinue = null;
    }
}
