/*
 * Binds ContainerActivity's toolbar, title text and bell icon from its window, and makes a click
 * on the bell call goFeedBackList through a debouncing listener. unbind clears those three fields
 * and the bell's listener. A second unbind call throws, because target is already null.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class ContainerActivity_ViewBinding implements Unbinder {
  private ContainerActivity target;

  private View bellView;

  @UiThread
  public ContainerActivity_ViewBinding(ContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContainerActivity_ViewBinding(final ContainerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dJxD, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.djvi, "field 'tv_title'", TextView.class);
    // The bell view is also kept in bellView, only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.dgFl, "field 'iv_bell' and method 'goFeedBackList'");
    target.iv_bell = Utils.castView(view, R.id.dgFl, "field 'iv_bell'", IconImageView.class);
    bellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goFeedBackList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and nulling the field before the clearing makes a repeated unbind fail at the
    // check instead of clearing twice.
    ContainerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.iv_bell = null;

    bellView.setOnClickListener(null);
    bellView = null;
  }
}
