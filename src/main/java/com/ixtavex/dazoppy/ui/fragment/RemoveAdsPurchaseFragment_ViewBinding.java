/*
 * Looks up every view a RemoveAdsPurchaseFragment uses in its inflated layout, writes each one
 * into a fragment field, and routes taps on nine of them to the fragment's onViewClicked(View).
 * The constructor does every lookup in one pass. unbind() undoes this by first nulling the
 * fragment's fields and then removing the listeners, using the view references this object keeps
 * for itself. The fragment and the binding share state only through those fields, so the fragment
 * sees live views between construction and unbind() and null afterwards.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.ui.widget.ProgressLineView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of a RemoveAdsPurchaseFragment and sends every click listed in its @OnClick to
 * onViewClicked(View). unbind() must be called exactly once per binding.
 */
public class RemoveAdsPurchaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null value is how unbind() detects a repeated
   * call.
   */
  private RemoveAdsPurchaseFragment target;
  /**
   * Kept apart from target.ly_month2 because unbind() nulls the fragment fields first and still
   * needs this view to detach its listener. The other eight View fields below serve the same
   * purpose for their clickable views.
   */
  private View ly_month2View;
  private View tvWatchVideoView;
  private View ly_monthView;
  private View ly_yearView;
  private View rl_inviteView;
  private View ly_introductoryView;
  private View ly_introductory2View;
  private View rl_go_to_familyView;
  private View ly_restoreView;

  /**
   * Must run on the main thread, after source has been inflated. If any required id is missing,
   * findRequiredView throws IllegalStateException here, so a layout change fails at bind time
   * instead of on first use.
   */
  @UiThread
  public RemoveAdsPurchaseFragment_ViewBinding(final RemoveAdsPurchaseFragment target, View source) {
    this.target = target;

    // Holds only the clickable view currently being wired. Each findRequiredView call below
    // overwrites it.
    View view;
    target.tvITitle = Utils.findRequiredViewAsType(source, R.id.dcgR, "field 'tvITitle'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.dAGF, "field 'tvInvite'", TextView.class);
    target.iv_s_icon_frame = Utils.findRequiredViewAsType(source, R.id.dcat, "field 'iv_s_icon_frame'", IconImageView.class);
    target.iv_s_icon_rd_shuttle = Utils.findRequiredViewAsType(source, R.id.dDCX, "field 'iv_s_icon_rd_shuttle'", IconImageView.class);
    // Each clickable view goes through the same four steps: look it up with a message naming the
    // field and method, cast it into the fragment field, keep it here for unbind(), then attach
    // the listener.
    view = Utils.findRequiredView(source, R.id.djlj, "field 'ly_month2' and method 'onViewClicked'");
    target.ly_month2 = Utils.castView(view, R.id.djlj, "field 'ly_month2'", LinearLayout.class);
    ly_month2View = view;
    // DebouncingOnClickListener drops a click that comes in while an earlier accepted click is
    // still being handled in the same frame, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call this one handler, which can tell the views apart only through v,
        // for example by its id.
        target.onViewClicked(v);
      }
    });
    target.tv_month_m2 = Utils.findRequiredViewAsType(source, R.id.dCpy, "field 'tv_month_m2'", TextView.class);
    target.tv_month_s2 = Utils.findRequiredViewAsType(source, R.id.dlfB, "field 'tv_month_s2'", TextView.class);
    target.tvAllFull = Utils.findRequiredViewAsType(source, R.id.dhpF, "field 'tvAllFull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dOGA, "field 'tvWatchVideo' and method 'onViewClicked'");
    target.tvWatchVideo = Utils.castView(view, R.id.dOGA, "field 'tvWatchVideo'", TextView.class);
    tvWatchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_s_title = Utils.findRequiredViewAsType(source, R.id.dBdf, "field 'tv_s_title'", TextView.class);
    target.tv_item_remove_ad_dev = Utils.findRequiredViewAsType(source, R.id.daDl, "field 'tv_item_remove_ad_dev'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.dOQA, "field 'tv_title3'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.dOqT, "field 'tv_title2'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
    target.tv_title6 = Utils.findRequiredViewAsType(source, R.id.dORv, "field 'tv_title6'", TextView.class);
    target.tv_title_7 = Utils.findRequiredViewAsType(source, R.id.dOsa, "field 'tv_title_7'", TextView.class);
    target.tv_title_5 = Utils.findRequiredViewAsType(source, R.id.djCU, "field 'tv_title_5'", TextView.class);
    target.tv_month_s = Utils.findRequiredViewAsType(source, R.id.dnGl, "field 'tv_month_s'", TextView.class);
    target.tv_year_s = Utils.findRequiredViewAsType(source, R.id.dJgO, "field 'tv_year_s'", TextView.class);
    target.tv_restore_text = Utils.findRequiredViewAsType(source, R.id.dHMH, "field 'tv_restore_text'", TextView.class);
    target.tv_invite_text = Utils.findRequiredViewAsType(source, R.id.dffB, "field 'tv_invite_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dGFa, "field 'ly_month' and method 'onViewClicked'");
    target.ly_month = Utils.castView(view, R.id.dGFa, "field 'ly_month'", LinearLayout.class);
    ly_monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEpa, "field 'ly_year' and method 'onViewClicked'");
    target.ly_year = Utils.castView(view, R.id.dEpa, "field 'ly_year'", LinearLayout.class);
    ly_yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The error message names both the field and onViewClicked, so a missing id points straight at
    // this binding.
    view = Utils.findRequiredView(source, R.id.dHAA, "field 'rl_invite' and method 'onViewClicked'");
    // Assigned without castView, so the layout may use any view type under this id.
    target.rl_invite = view;
    rl_inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_intr_price = Utils.findRequiredViewAsType(source, R.id.dnqR, "field 'tv_intr_price'", TextView.class);
    target.tv_intr_price1 = Utils.findRequiredViewAsType(source, R.id.dbhM, "field 'tv_intr_price1'", TextView.class);
    target.tv_introductory_m = Utils.findRequiredViewAsType(source, R.id.dAEo, "field 'tv_introductory_m'", TextView.class);
    target.tv_introductory_m2 = Utils.findRequiredViewAsType(source, R.id.dgoy, "field 'tv_introductory_m2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dojz, "field 'ly_introductory' and method 'onViewClicked'");
    target.ly_introductory = Utils.castView(view, R.id.dojz, "field 'ly_introductory'", LinearLayout.class);
    ly_introductoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dohG, "field 'ly_introductory2' and method 'onViewClicked'");
    target.ly_introductory2 = Utils.castView(view, R.id.dohG, "field 'ly_introductory2'", LinearLayout.class);
    ly_introductory2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_plan_num = Utils.findRequiredViewAsType(source, R.id.djFU, "field 'tv_plan_num'", TextView.class);
    target.tv_month_m = Utils.findRequiredViewAsType(source, R.id.dnGe, "field 'tv_month_m'", TextView.class);
    target.tv_month_price = Utils.findRequiredViewAsType(source, R.id.dIiU, "field 'tv_month_price'", TextView.class);
    target.tv_month_price2 = Utils.findRequiredViewAsType(source, R.id.dicL, "field 'tv_month_price2'", TextView.class);
    target.tv_year_m = Utils.findRequiredViewAsType(source, R.id.dJiG, "field 'tv_year_m'", TextView.class);
    target.tv_year_price2 = Utils.findRequiredViewAsType(source, R.id.dMyn, "field 'tv_year_price2'", TextView.class);
    target.tv_year_price3 = Utils.findRequiredViewAsType(source, R.id.dMzA, "field 'tv_year_price3'", TextView.class);
    target.tv_month_price3 = Utils.findRequiredViewAsType(source, R.id.dicv, "field 'tv_month_price3'", TextView.class);
    target.ly_cast = Utils.findRequiredViewAsType(source, R.id.dLnF, "field 'ly_cast'", LinearLayout.class);
    target.tv_family_plan_txt = Utils.findRequiredViewAsType(source, R.id.dKsV, "field 'tv_family_plan_txt'", TextView.class);
    // Bound as a LinearLayout despite the rl prefix. The layout entry under this id must be a
    // LinearLayout or a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.dKTL, "field 'rl_go_to_family' and method 'onViewClicked'");
    target.rl_go_to_family = Utils.castView(view, R.id.dKTL, "field 'rl_go_to_family'", LinearLayout.class);
    rl_go_to_familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Requires the layout to declare ProgressLineView, or a subclass of it, under this id. A plain
    // View here makes the whole binding fail.
    target.progressLine = Utils.findRequiredViewAsType(source, R.id.dDkk, "field 'progressLine'", ProgressLineView.class);
    view = Utils.findRequiredView(source, R.id.dfUp, "field 'ly_restore' and method 'onViewClicked'");
    target.ly_restore = Utils.castView(view, R.id.dfUp, "field 'ly_restore'", LinearLayout.class);
    ly_restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ly_remove_m = Utils.findRequiredViewAsType(source, R.id.dLOy, "field 'ly_remove_m'", LinearLayout.class);
    target.ly_go_d = Utils.findRequiredViewAsType(source, R.id.dntg, "field 'ly_go_d'", LinearLayout.class);
    target.ly_w_d = Utils.findRequiredViewAsType(source, R.id.dmZp, "field 'ly_w_d'", LinearLayout.class);
    target.ly_w_s = Utils.findRequiredViewAsType(source, R.id.dmxI, "field 'ly_w_s'", LinearLayout.class);
    // Typed as SmartRefreshLayout, so the fragment can drive pull-to-refresh through this field.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.dlVA, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.dDZo, "field 'banner_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the fragment's views are still
    // released below.
    RemoveAdsPurchaseFragment target = this.target;
    // A second unbind() on the same binding ends here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step. Without this, a repeated call would pass the check above and
    // call setOnClickListener on view fields that are already null, throwing NullPointerException.
    this.target = null;

    // From here on the fragment sees null in every bound field, so code that runs after unbind(),
    // such as late callbacks, must check for null first.
    target.tvITitle = null;
    target.tvInvite = null;
    target.iv_s_icon_frame = null;
    target.iv_s_icon_rd_shuttle = null;
    target.ly_month2 = null;
    target.tv_month_m2 = null;
    target.tv_month_s2 = null;
    target.tvAllFull = null;
    target.tvWatchVideo = null;
    target.tv_s_title = null;
    target.tv_item_remove_ad_dev = null;
    target.tv_title3 = null;
    target.tv_title2 = null;
    target.tv_title = null;
    target.tv_title6 = null;
    target.tv_title_7 = null;
    target.tv_title_5 = null;
    target.tv_month_s = null;
    target.tv_year_s = null;
    target.tv_restore_text = null;
    target.tv_invite_text = null;
    target.ly_month = null;
    target.ly_year = null;
    // Only the fragment's reference is dropped here. The listener on this view stays attached
    // until rl_inviteView is cleared below.
    target.rl_invite = null;
    target.tv_intr_price = null;
    target.tv_intr_price1 = null;
    target.tv_introductory_m = null;
    target.tv_introductory_m2 = null;
    target.ly_introductory = null;
    target.ly_introductory2 = null;
    target.tv_plan_num = null;
    target.tv_month_m = null;
    target.tv_month_price = null;
    target.tv_month_price2 = null;
    target.tv_year_m = null;
    target.tv_year_price2 = null;
    target.tv_year_price3 = null;
    target.tv_month_price3 = null;
    target.ly_cast = null;
    target.tv_family_plan_txt = null;
    target.rl_go_to_family = null;
    target.progressLine = null;
    target.ly_restore = null;
    target.ly_remove_m = null;
    target.ly_go_d = null;
    target.ly_w_d = null;
    target.ly_w_s = null;
    target.swipeRefresh = null;
    target.banner_container = null;

    // Every listener captures target, so a view that outlives the fragment would keep the fragment
    // reachable until its listener is removed. None of these fields can be null at this point:
    // findRequiredView never returns null, and execution gets here only once.
    ly_month2View.setOnClickListener(null);
    ly_month2View = null;
    tvWatchVideoView.setOnClickListener(null);
    tvWatchVideoView = null;
    ly_monthView.setOnClickListener(null);
    ly_monthView = null;
    ly_yearView.setOnClickListener(null);
    ly_yearView = null;
    rl_inviteView.setOnClickListener(null);
    rl_inviteView = null;
    ly_introductoryView.setOnClickListener(null);
    ly_introductoryView = null;
    ly_introductory2View.setOnClickListener(null);
    ly_introductory2View = null;
    rl_go_to_familyView.setOnClickListener(null);
    rl_go_to_familyView = null;
    ly_restoreView.setOnClickListener(null);
    // After this, the binding holds no reference to the fragment or any of its views.
    ly_restoreView = null;
  }
}
