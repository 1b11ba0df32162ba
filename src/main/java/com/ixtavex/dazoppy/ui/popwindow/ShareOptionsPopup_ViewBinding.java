/*
 * Binds ShareOptionsPopup's root container, grid and cancel text by id from its inflated layout,
 * and clears those three fields in unbind.
 */
package com.ixtavex.dazoppy.ui.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class ShareOptionsPopup_ViewBinding implements Unbinder {
  private ShareOptionsPopup target;

  @UiThread
  public ShareOptionsPopup_ViewBinding(ShareOptionsPopup target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.diFa, "field 'root_view'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.dbpr, "field 'rv'", RecyclerView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.dNrS, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareOptionsPopup target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.rv = null;
    target.tv_cancel = null;
  }
}
