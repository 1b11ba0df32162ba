/*
 * Binds MovieDetailPopup's five view fields by looking up their ids in the inflated layout, and
 * nulls the same fields again in unbind.
 */
package com.ixtavex.dazoppy.ui.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class MovieDetailPopup_ViewBinding implements Unbinder {
    private MovieDetailPopup target;

    @UiThread
    public MovieDetailPopup_ViewBinding(MovieDetailPopup target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // string is the field description used in that error.
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIpr, "", RecyclerView.class);
        target.controlProgress = Utils.findRequiredViewAsType(source, R.id.dfTw, "field 'controlProgress'", ProgressBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.dlOS, "field 'tvName'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.doqQ, "field 'ivClose'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.deVY, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieDetailPopup target = this.target;
        // Bindings can be cleared only once; a second unbind throws. Dropping target first means
        // this object no longer references the popup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyv = null;
        target.controlProgress = null;
        target.tvName = null;
        target.ivClose = null;
        target.ivBack = null;
    }
}
