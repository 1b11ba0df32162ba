/*
 * Connects SectionActivity's bound fields and its back-button handler to views in the inflated
 * layout, and undoes this on unbind. The one-argument constructor searches from the window's decor
 * view. findRequiredView fails when an id is absent, and its message names the field. Clicks on
 * R.id.deVY pass through a debouncing listener to onViewClicked.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class SectionActivity_ViewBinding implements Unbinder {
    private SectionActivity target;

    private View clickView;

    @UiThread
    public SectionActivity_ViewBinding(SectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SectionActivity_ViewBinding(final SectionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.deVY, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.deVY, "field 'ivBack'", ImageView.class);
        // Kept so that unbind can detach the listener later.
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.djvi, "field 'toolbar_title'", TextView.class);
        target.ly_all = Utils.findRequiredViewAsType(source, R.id.dKBZ, "field 'ly_all'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionActivity target = this.target;
        // A second unbind throws, because the first call sets target to null. The activity fields
        // are cleared so that the views are no longer referenced from it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.toolbar_title = null;
        target.ly_all = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
