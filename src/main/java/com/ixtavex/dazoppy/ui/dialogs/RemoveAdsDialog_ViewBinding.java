/*
 * Binds a RemoveAdsDialog's close text, remove-ads text, description and card from the window's
 * decor view. Taps on the first two are routed to onClose and onSubmitClick. unbind clears the
 * four fields and both listeners, and it throws if called a second time.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class RemoveAdsDialog_ViewBinding implements Unbinder {
  private RemoveAdsDialog target;

  /**
   * Hold the two clicked views so that unbind can remove their listeners after the dialog's fields
   * are nulled.
   */
  private View viewdEXf;
  private View viewdObD;

  @UiThread
  public RemoveAdsDialog_ViewBinding(RemoveAdsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveAdsDialog_ViewBinding(final RemoveAdsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a TextView. The quoted text names the field in that error message.
    view = Utils.findRequiredView(source, R.id.dEXf, "field 'tvClose' and method 'onClose'");
    target.tvClose = Utils.castView(view, R.id.dEXf, "field 'tvClose'", TextView.class);
    viewdEXf = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so a quick double tap runs onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dObD, "field 'tv_remove_ads' and method 'onSubmitClick'");
    target.tv_remove_ads = Utils.castView(view, R.id.dObD, "field 'tv_remove_ads'", TextView.class);
    viewdObD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tvDesc'", TextView.class);
    target.rl_remove_ads = Utils.findRequiredViewAsType(source, R.id.dKHL, "field 'rl_remove_ads'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveAdsDialog target = this.target;
    // A second call fails here instead of touching views whose listeners are already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tv_remove_ads = null;
    target.tvClose = null;
    target.rl_remove_ads = null;

    viewdEXf.setOnClickListener(null);
    viewdEXf = null;
    viewdObD.setOnClickListener(null);
    viewdObD = null;
  }
}
