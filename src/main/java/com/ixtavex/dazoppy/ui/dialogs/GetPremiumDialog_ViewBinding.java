/*
 * Connects GetPremiumDialog's two text views to the dialog's view tree, routes their clicks to
 * onViewClicked, and undoes all of it on unbind(). Both views are required: a missing id or a view
 * of the wrong type fails at bind time with a message naming the field. Clicks go through
 * ButterKnife's debouncing listener, which ignores clicks that arrive before the previous click's
 * handling has finished on the main thread.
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

public class GetPremiumDialog_ViewBinding implements Unbinder {
  private GetPremiumDialog target;

  private View getPremView;

  private View cancelView;

  @UiThread
  public GetPremiumDialog_ViewBinding(GetPremiumDialog target) {
    // Looks views up in the dialog window's decor view, so the dialog's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPremiumDialog_ViewBinding(final GetPremiumDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dkva, "field 'tv_getprem' and method 'onViewClicked'");
    target.tv_getprem = Utils.castView(view, R.id.dkva, "field 'tv_getprem'", TextView.class);
    getPremView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPremiumDialog target = this.target;
    // unbind() may run only once; a second call throws rather than touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_getprem = null;
    target.tv_cancel = null;

    getPremView.setOnClickListener(null);
    getPremView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
