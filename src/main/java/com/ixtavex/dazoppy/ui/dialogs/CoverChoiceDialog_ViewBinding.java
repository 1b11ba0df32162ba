/*
 * Assigns CoverChoiceDialog's three annotated fields from views found by id in the dialog's view
 * tree. Taps on the close icon are routed to onViewClicked through a debouncing listener. unbind
 * releases those references and the listener; it may run once, and a second call throws.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class CoverChoiceDialog_ViewBinding implements Unbinder {
    private CoverChoiceDialog target;

    private View viewClose;

    @UiThread
    public CoverChoiceDialog_ViewBinding(CoverChoiceDialog target) {
        // The one-argument form searches the window's decor view, so the dialog's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverChoiceDialog_ViewBinding(final CoverChoiceDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, quoting this description, when the id is missing from the
        // layout, so the layout must keep these ids.
        view = Utils.findRequiredView(source, R.id.doqQ, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.doqQ, "field 'iv_close'", IconImageView.class);
        viewClose = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that follow each other in quick
        // succession, so close is not delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dNCI, "field 'tv_desc'", TextView.class);
        target.recy_grid = Utils.findRequiredViewAsType(source, R.id.dLlI, "field 'recy_grid'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverChoiceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind fails at once instead of nulling fields
        // again.
        this.target = null;

        target.iv_close = null;
        target.tv_desc = null;
        target.recy_grid = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
