/*
 * Links ContentTabFragment's recyclerView field to the RecyclerView with id dawq in the given root
 * view, and clears that field again on unbind.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class ContentTabFragment_ViewBinding implements Unbinder {
    private ContentTabFragment target;

    @UiThread
    public ContentTabFragment_ViewBinding(ContentTabFragment target, View source) {
        this.target = target;

        // Butter Knife throws here if the layout has no view with this id or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dawq, "", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContentTabFragment target = this.target;
        // A second unbind call finds target already null and throws, so bindings can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
