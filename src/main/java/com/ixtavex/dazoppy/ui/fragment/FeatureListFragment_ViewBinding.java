/*
 * Binds FeatureListFragment's RecyclerView and divider view from the inflated layout into its
 * fields, and clears both fields again on unbind.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class FeatureListFragment_ViewBinding implements Unbinder {
    private FeatureListFragment target;

    @UiThread
    public FeatureListFragment_ViewBinding(FeatureListFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the id is not in source, and names the field in
        // the error message.
        target.rv_data = Utils.findRequiredViewAsType(source, R.id.djVp, "field 'rv_data'", RecyclerView.class);
        target.view_div = Utils.findRequiredView(source, R.id.dbEW, "field 'view_div'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FeatureListFragment target = this.target;
        // Once target has been nulled, a second unbind throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rv_data = null;
            target.view_div = null;
        }
    }
}
