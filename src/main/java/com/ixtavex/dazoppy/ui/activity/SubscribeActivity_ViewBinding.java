/*
 * Binds the subscription screen's views from a root view into the activity's fields. Clicks on
 * five views (cancel, sync, login, resubscribe and back) go to the activity's onViewClicked, which
 * tells them apart by id. Every lookup is required, so a missing id or wrong view type throws
 * while binding. unbind clears the same fields, detaches the five listeners and works only once.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class SubscribeActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind nulls it first, so a later unbind can detect that
   * the bindings are already cleared.
   */
  private SubscribeActivity target;

  private View tvCancelSubView;

  private View syncView;

  private View loginView;

  private View reSubView;

  /**
   * The back view has no field in the activity, so this reference is the only one the binder keeps
   * for detaching its listener in unbind.
   */
  private View backView;

  @UiThread
  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this binder
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
    // The description appears in the exception thrown when the id is missing, naming both the
    // field and the handler it feeds.
    view = Utils.findRequiredView(source, R.id.dkzu, "field 'tvCancelSub' and method 'onViewClicked'");
    target.tvCancelSub = Utils.castView(view, R.id.dkzu, "field 'tvCancelSub'", TextView.class);
    tvCancelSubView = view;
    // Debounced: a click arriving before the previous one is handled is dropped, so rapid taps do
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_al_login = Utils.findRequiredViewAsType(source, R.id.doAk, "field 'rl_al_login'", RelativeLayout.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.djLk, "field 'iv_user_head'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.dJaQ, "field 'tv_user_name'", TextView.class);
    target.tv_user_email = Utils.findRequiredViewAsType(source, R.id.dKyr, "field 'tv_user_email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dorW, "field 'tv_sync' and method 'onViewClicked'");
    target.tv_sync = Utils.castView(view, R.id.dorW, "field 'tv_sync'", LinearLayout.class);
    syncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgji, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.dgji, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_current_plan_text = Utils.findRequiredViewAsType(source, R.id.dlPe, "field 'tv_current_plan_text'", TextView.class);
    target.tv_current_plan_ex_data = Utils.findRequiredViewAsType(source, R.id.dNof, "field 'tv_current_plan_ex_data'", TextView.class);
    target.tv_ed_title = Utils.findRequiredViewAsType(source, R.id.debW, "field 'tv_ed_title'", TextView.class);
    target.rl_ed = Utils.findRequiredViewAsType(source, R.id.dDCc, "", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.doSF, "field 'tv_re_sub' and method 'onViewClicked'");
    target.tv_re_sub = Utils.castView(view, R.id.doSF, "field 'tv_re_sub'", TextView.class);
    reSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_s_icon_go_band = Utils.findRequiredViewAsType(source, R.id.dCSw, "field 'iv_s_icon_go_band'", IconImageView.class);
    // The back view is bound only for clicks, and onViewClicked handles it by finishing the
    // activity.
    view = Utils.findRequiredView(source, R.id.dLaL, "method 'onViewClicked'");
    backView = view;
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
    SubscribeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvCancelSub = null;
    target.rl_al_login = null;
    target.iv_user_head = null;
    target.tv_user_name = null;
    target.tv_user_email = null;
    target.tv_sync = null;
    target.tv_login = null;
    target.tv_current_plan_text = null;
    target.tv_current_plan_ex_data = null;
    target.tv_ed_title = null;
    target.rl_ed = null;
    target.tv_re_sub = null;
    target.iv_s_icon_go_band = null;

    // Detaching the listeners releases the anonymous classes' hold on the activity, which
    // otherwise stays reachable through these views.
    tvCancelSubView.setOnClickListener(null);
    tvCancelSubView = null;
    syncView.setOnClickListener(null);
    syncView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    reSubView.setOnClickListener(null);
    reSubView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
