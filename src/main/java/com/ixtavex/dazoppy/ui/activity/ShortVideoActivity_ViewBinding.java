/*
 * Assigns ShortVideoActivity's RecyclerView and back-icon fields from the layout, searching from
 * the window's decor view when only the activity is given. unbind clears both fields, and it
 * throws if called twice because the first call sets target to null. No click handlers are bound
 * here.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class ShortVideoActivity_ViewBinding implements Unbinder {
    private ShortVideoActivity target;

    @UiThread
    public ShortVideoActivity_ViewBinding(ShortVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShortVideoActivity_ViewBinding(ShortVideoActivity target, View source) {
        this.target = target;

        // Both lookups fail with an error naming the field if the id is absent from the layout.
        target.recy = Utils.findRequiredViewAsType(source, R.id.dIxA, "field 'recy'", RecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.deVY, "field 'iv_back'", IconImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy = null;
        target.iv_back = null;
    }
}
