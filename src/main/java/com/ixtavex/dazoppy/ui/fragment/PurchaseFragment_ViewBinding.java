/*
 * Wires the three views of PurchaseFragment. Each view is found by id, cast into its field, and
 * its clicks go through a debouncing listener to onViewClicked. The raw views are also kept in
 * bgView, closeView and chooseView so that unbind can detach those listeners later. unbind nulls
 * the fragment fields, removes the listeners, and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  private View bgView;

  private View closeView;

  private View chooseView;

  @UiThread
  public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so the layout must
    // contain all three ids.
    view = Utils.findRequiredView(source, R.id.dntM, "field 'iv_bg' and method 'onViewClicked'");
    target.iv_bg = Utils.castView(view, R.id.dntM, "", ImageView.class);
    bgView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, which keeps a quick double tap from starting two purchase flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doqQ, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.doqQ, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dePL, "field 'tv_choose' and method 'onViewClicked'");
    target.tv_choose = Utils.castView(view, R.id.dePL, "field 'tv_choose'", TextView.class);
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.iv_close = null;
    target.tv_choose = null;

    // Removing the listeners drops the views' references to the fragment.
    bgView.setOnClickListener(null);
    bgView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
  }
}
