/*
 * Wires a PurchaseActivity to its layout with ButterKnife. The constructor looks up each required
 * view by id, checks its type and stores it in the activity's fields, and it routes clicks on
 * twelve views to the activity's single onViewClicked. The clickable views are also kept in this
 * object so unbind can detach their listeners. Build it on the UI thread once the activity's
 * content view is set, and call unbind once, when the views are done with, because a second call
 * throws.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PurchaseActivity target;

  /**
   * Each click target is held here as a plain View so unbind can remove its listener after the
   * activity's own field for it has already been nulled.
   */
  private View viewbtn_buy_p;
  private View viewbtn_retry;
  private View viewll_one_month;
  private View viewll_one_year;
  private View viewll_one_week;
  private View viewll_ind_month;
  private View viewll_ind_week;
  private View viewll_ind_year;
  private View viewll_ind_trial;
  private View viewr_pay_google;
  private View viewr_pay_pal;
  private View viewiv_back;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes this description when the id
    // is missing, so a layout that drops btn_buy_p fails at bind time instead of leaving a null
    // field for later.
    view = Utils.findRequiredView(source, R.id.btn_buy_p, "field 'btn_buy_p' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView; every castView below does the same
    // check against its own class.
    target.btn_buy_p = Utils.castView(view, R.id.btn_buy_p, "field 'btn_buy_p'", TextView.class);
    viewbtn_buy_p = view;
    // DebouncingOnClickListener ignores any click, on this or another debounced view, that arrives
    // before the main thread runs the re-enable it posts after the current click, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same onViewClicked with the tapped view, so the activity
        // must branch on its id, and a new clickable view needs a case there too.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'onViewClicked'");
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", TextView.class);
    viewbtn_retry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one_month, "field 'll_one_month' and method 'onViewClicked'");
    target.ll_one_month = Utils.castView(view, R.id.ll_one_month, "field 'll_one_month'", LinearLayout.class);
    viewll_one_month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one_year, "field 'll_one_year' and method 'onViewClicked'");
    target.ll_one_year = Utils.castView(view, R.id.ll_one_year, "field 'll_one_year'", LinearLayout.class);
    viewll_one_year = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one_week, "field 'll_one_week' and method 'onViewClicked'");
    target.ll_one_week = Utils.castView(view, R.id.ll_one_week, "field 'll_one_week'", LinearLayout.class);
    viewll_one_week = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and the activity field are spelled differently here (ll_ind_month binds llIndMonth),
    // and the description string names the field, so error messages point to the activity member.
    view = Utils.findRequiredView(source, R.id.ll_ind_month, "field 'llIndMonth' and method 'onViewClicked'");
    target.llIndMonth = Utils.castView(view, R.id.ll_ind_month, "field 'llIndMonth'", LinearLayout.class);
    viewll_ind_month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ind_week, "field 'llIndWeek' and method 'onViewClicked'");
    target.llIndWeek = Utils.castView(view, R.id.ll_ind_week, "field 'llIndWeek'", LinearLayout.class);
    viewll_ind_week = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ind_year, "field 'llIndYear' and method 'onViewClicked'");
    target.llIndYear = Utils.castView(view, R.id.ll_ind_year, "field 'llIndYear'", LinearLayout.class);
    viewll_ind_year = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ind_trial, "field 'llIndTrial' and method 'onViewClicked'");
    target.llIndTrial = Utils.castView(view, R.id.ll_ind_trial, "field 'llIndTrial'", LinearLayout.class);
    viewll_ind_trial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The payment-method rows are RelativeLayouts, unlike the LinearLayout plan rows above, and
    // the cast must match the layout's element type.
    view = Utils.findRequiredView(source, R.id.r_pay_google, "field 'r_pay_google' and method 'onViewClicked'");
    target.r_pay_google = Utils.castView(view, R.id.r_pay_google, "field 'r_pay_google'", RelativeLayout.class);
    viewr_pay_google = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_pay_pal, "field 'r_pay_pal' and method 'onViewClicked'");
    target.r_pay_pal = Utils.castView(view, R.id.r_pay_pal, "field 'r_pay_pal'", RelativeLayout.class);
    viewr_pay_pal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only for its click: no activity field receives it, so viewiv_back is
    // the only reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewiv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no click handler; findRequiredViewAsType does the lookup and the
    // type check in one step and throws on a missing id or wrong class.
    target.googleIcon = Utils.findRequiredViewAsType(source, R.id.iv_google, "field 'googleIcon'", IconImageView.class);
    target.paypalIcon = Utils.findRequiredViewAsType(source, R.id.iv_paypal, "field 'paypalIcon'", IconImageView.class);
    target.rb_google = Utils.findRequiredViewAsType(source, R.id.rb_google, "field 'rb_google'", RadioButton.class);
    target.rb_paypal = Utils.findRequiredViewAsType(source, R.id.rb_paypal, "field 'rb_paypal'", RadioButton.class);
    target.tvIndMonthPercentage = Utils.findRequiredViewAsType(source, R.id.tv_ind_month_percentage, "field 'tvIndMonthPercentage'", TextView.class);
    target.tvIndYearOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_ind_year_old_price, "field 'tvIndYearOldPrice'", TextView.class);
    target.tvIndMonthOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_ind_month_old_price, "field 'tvIndMonthOldPrice'", TextView.class);
    target.tvBenefit1 = Utils.findRequiredViewAsType(source, R.id.tv_benefit_1, "field 'tvBenefit1'", TextView.class);
    target.tvBenefit2 = Utils.findRequiredViewAsType(source, R.id.tv_benefit_2, "field 'tvBenefit2'", TextView.class);
    target.tvBenefit3 = Utils.findRequiredViewAsType(source, R.id.tv_benefit_3, "field 'tvBenefit3'", TextView.class);
    target.tvBenefit4 = Utils.findRequiredViewAsType(source, R.id.tv_benefit_4, "field 'tvBenefit4'", TextView.class);
    target.tvBenefit5 = Utils.findRequiredViewAsType(source, R.id.tv_benefit_5, "field 'tvBenefit5'", TextView.class);
    target.tvBenefit6 = Utils.findRequiredViewAsType(source, R.id.tv_benefit_6, "field 'tvBenefit6'", TextView.class);
    target.tv_product_current_des = Utils.findRequiredViewAsType(source, R.id.tv_product_current_des, "field 'tv_product_current_des'", TextView.class);
    target.tvIndMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_ind_month_price, "field 'tvIndMonthPrice'", TextView.class);
    target.tvIndYearPrice = Utils.findRequiredViewAsType(source, R.id.tv_ind_year_price, "field 'tvIndYearPrice'", TextView.class);
    target.tvIndMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_ind_month_title, "field 'tvIndMonthTitle'", TextView.class);
    target.tvIndYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_ind_year_title, "field 'tvIndYearTitle'", TextView.class);
    target.tvIndWeekTitle = Utils.findRequiredViewAsType(source, R.id.tv_ind_week_title, "field 'tvIndWeekTitle'", TextView.class);
    target.tvIndYearPercentage = Utils.findRequiredViewAsType(source, R.id.tv_ind_year_percentage, "field 'tvIndYearPercentage'", TextView.class);
    target.tvIndWeekPrice = Utils.findRequiredViewAsType(source, R.id.tv_ind_week_price, "field 'tvIndWeekPrice'", TextView.class);
    target.tv_one_month_title = Utils.findRequiredViewAsType(source, R.id.tv_one_month_title, "field 'tv_one_month_title'", TextView.class);
    target.tv_one_month_price = Utils.findRequiredViewAsType(source, R.id.tv_one_month_price, "field 'tv_one_month_price'", TextView.class);
    target.tv_one_year_title = Utils.findRequiredViewAsType(source, R.id.tv_one_year_title, "field 'tv_one_year_title'", TextView.class);
    target.tv_one_year_price = Utils.findRequiredViewAsType(source, R.id.tv_one_year_price, "field 'tv_one_year_price'", TextView.class);
    target.tv_one_week_price = Utils.findRequiredViewAsType(source, R.id.tv_one_week_price, "field 'tv_one_week_price'", TextView.class);
    target.tv_one_week_title = Utils.findRequiredViewAsType(source, R.id.tv_one_week_title, "field 'tv_one_week_title'", TextView.class);
    // tv_ind_flag_trail is bound as a FrameLayout, so the layout's view with this id must be one,
    // even though other tv_ fields are TextViews.
    target.tv_ind_flag_trail = Utils.findRequiredViewAsType(source, R.id.tv_ind_flag_trail, "field 'tv_ind_flag_trail'", FrameLayout.class);
    target.tv_no_sub_notice_1 = Utils.findRequiredViewAsType(source, R.id.tv_no_sub_notice_1, "field 'tv_no_sub_notice_1'", TextView.class);
    target.tv_no_sub_notice_2 = Utils.findRequiredViewAsType(source, R.id.tv_no_sub_notice_2, "field 'tv_no_sub_notice_2'", TextView.class);
    target.tvIndTrialTitle = Utils.findRequiredViewAsType(source, R.id.tv_ind_trial_title, "field 'tvIndTrialTitle'", TextView.class);
    target.tvIndTrialPrice = Utils.findRequiredViewAsType(source, R.id.tv_ind_trial_price, "field 'tvIndTrialPrice'", TextView.class);
    target.tvIndTrialOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_ind_trial_old_price, "field 'tvIndTrialOldPrice'", TextView.class);
    target.iv_s_logo = Utils.findRequiredViewAsType(source, R.id.iv_s_logo, "field 'iv_s_logo'", IconImageView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", RelativeLayout.class);
    target.ll_product_retry = Utils.findRequiredViewAsType(source, R.id.ll_product_retry, "field 'll_product_retry'", FrameLayout.class);
    // swipeRefresh is cast to SmartRefreshLayout, so the layout must use that library's class for
    // this id.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.llNoSub = Utils.findRequiredViewAsType(source, R.id.ll_no_sub, "field 'llNoSub'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local and nulls the field before any other work, so a second call
    // hits the null check and throws instead of clearing twice.
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null here, in a different order; a new
    // binding in the constructor needs a matching line in this list, or the activity keeps a
    // reference to a detached view.
    target.r_pay_google = null;
    target.r_pay_pal = null;
    target.googleIcon = null;
    target.paypalIcon = null;
    target.rb_google = null;
    target.rb_paypal = null;
    target.tvIndMonthPercentage = null;
    target.tvIndYearOldPrice = null;
    target.tvIndMonthOldPrice = null;
    target.tvBenefit1 = null;
    target.tvBenefit2 = null;
    target.tvBenefit3 = null;
    target.tvBenefit4 = null;
    target.tvBenefit5 = null;
    target.tvBenefit6 = null;
    target.tv_product_current_des = null;
    target.tvIndMonthPrice = null;
    target.tvIndYearPrice = null;
    target.tvIndMonthTitle = null;
    target.tvIndYearTitle = null;
    target.tvIndWeekTitle = null;
    target.tvIndYearPercentage = null;
    target.tvIndWeekPrice = null;
    target.tv_one_month_title = null;
    target.tv_one_month_price = null;
    target.tv_one_year_title = null;
    target.tv_one_year_price = null;
    target.tv_one_week_price = null;
    target.tv_one_week_title = null;
    target.btn_buy_p = null;
    target.tv_ind_flag_trail = null;
    target.btn_retry = null;
    target.tv_no_sub_notice_1 = null;
    target.tv_no_sub_notice_2 = null;
    target.tvIndTrialTitle = null;
    target.tvIndTrialPrice = null;
    target.tvIndTrialOldPrice = null;
    target.iv_s_logo = null;
    target.scroll_view = null;
    target.tv_title = null;
    target.ll_product = null;
    target.ll_product_retry = null;
    target.ll_one_month = null;
    target.ll_one_year = null;
    target.ll_one_week = null;
    target.llIndTrial = null;
    target.swipeRefresh = null;
    target.llIndMonth = null;
    target.llIndWeek = null;
    target.llIndYear = null;
    target.llNoSub = null;

    // Listeners are removed through the saved views because the activity fields were cleared
    // above; each anonymous listener holds the activity as target, so removing it stops the views
    // from keeping the activity reachable.
    viewbtn_buy_p.setOnClickListener(null);
    viewbtn_buy_p = null;
    viewbtn_retry.setOnClickListener(null);
    viewbtn_retry = null;
    viewll_one_month.setOnClickListener(null);
    viewll_one_month = null;
    viewll_one_year.setOnClickListener(null);
    viewll_one_year = null;
    viewll_one_week.setOnClickListener(null);
    viewll_one_week = null;
    viewll_ind_month.setOnClickListener(null);
    viewll_ind_month = null;
    viewll_ind_week.setOnClickListener(null);
    viewll_ind_week = null;
    viewll_ind_year.setOnClickListener(null);
    viewll_ind_year = null;
    viewll_ind_trial.setOnClickListener(null);
    viewll_ind_trial = null;
    viewr_pay_google.setOnClickListener(null);
    viewr_pay_google = null;
    viewr_pay_pal.setOnClickListener(null);
    viewr_pay_pal = null;
    // The back icon's listener is cleared like the others, even though it never had an activity
    // field.
    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
  }
}
