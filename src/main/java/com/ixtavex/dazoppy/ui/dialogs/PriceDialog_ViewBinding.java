/*
 * Binds PriceDialog's close icon, logo, title, six text views and subscribe view from the dialog's
 * view tree, and wires the close and subscribe views to onClose() and onSub(). Every view is
 * required and checked against its expected type, so a layout without one of these ids fails at
 * bind time. unbind() reverses the binding once: it clears all ten fields and both click
 * listeners.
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

public class PriceDialog_ViewBinding implements Unbinder {
  private PriceDialog target;

  private View closeView;

  private View subView;

  @UiThread
  public PriceDialog_ViewBinding(PriceDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDialog_ViewBinding(final PriceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.doqQ, "field 'iv_close' and method 'onClose'");
    target.iv_close = Utils.castView(view, R.id.doqQ, "field 'iv_close'", IconImageView.class);
    closeView = view;
    // The debouncing listener ignores repeat taps that arrive before the previous one has been
    // handled, so one double tap does not run onClose() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // Display-only views get no listener, so unbind() only has to clear their fields.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.dOOs, "field 'iv_logo'", IconImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.dhBF, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.dhcg, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.dhcb, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.dhaV, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.dGZi, "field 'tv5'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.dhBi, "field 'tv0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doSF, "field 'tv_re_sub' and method 'onSub'");
    target.tv_re_sub = Utils.castView(view, R.id.doSF, "field 'tv_re_sub'", TextView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSub();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDialog target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_logo = null;
    target.tv_title = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv0 = null;
    target.tv_re_sub = null;

    closeView.setOnClickListener(null);
    closeView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
