/*
 * Binds SignDialog's two icons, title, two text views, three action views and root layout from the
 * dialog's view tree, routing clicks on the update, sign and cancel views to the single
 * onViewClicked handler, which tells them apart by id. Each view is required and type-checked, so
 * a layout missing any of these ids fails at bind time with an error naming the field. unbind()
 * clears all nine fields and the three click listeners, and may run only once.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class SignDialog_ViewBinding implements Unbinder {
  private SignDialog target;

  private View updateView;

  private View signView;

  private View cancelView;

  @UiThread
  public SignDialog_ViewBinding(SignDialog target) {
    // Looks views up in the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDialog_ViewBinding(final SignDialog target, View source) {
    this.target = target;

    View view;
    target.iv_l = Utils.findRequiredViewAsType(source, R.id.ddUv, "field 'iv_l'", IconImageView.class);
    target.iv_r = Utils.findRequiredViewAsType(source, R.id.ddYM, "field 'iv_r'", IconImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
    target.tv_txt2 = Utils.findRequiredViewAsType(source, R.id.doHV, "field 'tv_txt2'", TextView.class);
    target.tv_txt1 = Utils.findRequiredViewAsType(source, R.id.doIK, "field 'tv_txt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dFml, "field 'tv_update' and method 'onViewClicked'");
    target.tv_update = Utils.castView(view, R.id.dFml, "field 'tv_update'", TextView.class);
    updateView = view;
    // Passing the clicked view lets onViewClicked switch on its id; the debouncing listener
    // ignores a repeat tap that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDqK, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = Utils.castView(view, R.id.dDqK, "field 'tv_sign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dNrS, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.dNrS, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is bound last and gets no listener, so unbind() only clears its field.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.diFa, "field 'root_view'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDialog target = this.target;
    // A second unbind() throws instead of running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_l = null;
    target.iv_r = null;
    target.tv_title = null;
    target.tv_txt2 = null;
    target.tv_txt1 = null;
    target.tv_update = null;
    target.tv_sign = null;
    target.tv_cancel = null;
    target.root_view = null;

    updateView.setOnClickListener(null);
    updateView = null;
    signView.setOnClickListener(null);
    signView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
