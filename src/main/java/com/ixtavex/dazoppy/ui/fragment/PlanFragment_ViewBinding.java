/*
 * Looks up the plan screen's views in a layout root and stores them in PlanFragment's fields.
 * Clicks from twenty-three of those views go through debounced listeners to the single
 * onViewClicked(View) method, which gets the tapped view and must tell the sources apart itself.
 * Each clickable view is also kept in a field of this binding, so unbind() can detach its listener
 * after the fragment's own fields are nulled. Construction expects the UI thread and a layout that
 * holds every id. The first missing or mistyped view throws, and the views bound before it stay
 * assigned in the fragment.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of a PlanFragment and sends every click listed here to its
 * onViewClicked(View). unbind() must be called exactly once per binding, before the layout is
 * discarded. Otherwise the fragment keeps references to a layout it no longer shows.
 */
public class PlanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind() sets it to null, and that null is how a repeated
   * unbind() is detected.
   */
  private PlanFragment target;

  /**
   * Each of these View fields holds the same object as the matching fragment field, kept before
   * the cast so its listener can still be removed once the fragment field is null. They are
   * declared, bound and detached in the same order.
   */
  private View tvIndView;

  private View tvFamView;

  private View llIndTrialView;

  private View llIndMonthView;

  private View llIndYearView;

  private View llIndWeekView;

  private View llOneMonthView;

  private View llOneWeekView;

  private View llOneYearView;

  private View tvUserSynView;

  private View tvCancelSubView;

  private View btnRetryView;

  private View tvAddFamilyBtnView;

  private View ivGoVp1View;

  private View ivGoVp2View;

  private View btnBuyPView;

  private View btnBuyP1View;

  private View rPayGoogleView;

  private View rPayPalView;

  // Views bound only for their click handler, without a target field
  private View actionViewOne;

  private View actionViewTwo;

  private View actionViewThree;

  private View actionViewFour;

  /**
   * Binding runs field by field in a fixed order and stops at the first failure. Views after that
   * point stay null in the fragment, and no listener is set on the clickable views that follow it.
   */
  @UiThread
  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    this.target = target;

    // Reused for every clickable view. It carries the uncast result of findRequiredView to
    // castView, to the retained field and to setOnClickListener.
    View view;
    // Views without a click handler use the one-step findRequiredViewAsType. The quoted text names
    // the field in the exception message if the id is missing or the view has another type.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.dcQk, "field 'scroll_view'", NestedScrollView.class);
    target.llNoSubscription = Utils.findRequiredViewAsType(source, R.id.dlxi, "field 'llNoSubscription'", LinearLayout.class);
    target.tv_n_d_title = Utils.findRequiredViewAsType(source, R.id.dikK, "field 'tv_n_d_title'", TextView.class);
    target.tv_n_d_txt = Utils.findRequiredViewAsType(source, R.id.dnQS, "field 'tv_n_d_txt'", TextView.class);
    target.tv_n_d_update = Utils.findRequiredViewAsType(source, R.id.dHqX, "field 'tv_n_d_update'", TextView.class);
    target.ivFlagLeft = Utils.findRequiredViewAsType(source, R.id.ddUv, "field 'ivFlagLeft'", IconImageView.class);
    target.ivFlagRight = Utils.findRequiredViewAsType(source, R.id.ddYM, "field 'ivFlagRight'", IconImageView.class);
    // Clickable views are found and cast in two steps, so one lookup result serves both the typed
    // fragment field and the listener. The description names both the field and the method, so a
    // missing view reports both.
    view = Utils.findRequiredView(source, R.id.dHEQ, "field 'tv_ind' and method 'onViewClicked'");
    target.tv_ind = Utils.castView(view, R.id.dHEQ, "field 'tv_ind'", TextView.class);
    tvIndView = view;
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by its instances. A
    // second tap that arrives before the flag is reset on the main thread is dropped, whether it
    // lands here or on another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the tapped view. Every listener in this binding calls this same method, so
        // onViewClicked has to branch on the view it receives to know which control fired.
        target.onViewClicked(v);
      }
    });
    // Same pattern as the view above: a required lookup, a cast to TextView, the reference kept
    // for unbind(), and a debounced listener.
    view = Utils.findRequiredView(source, R.id.dIsm, "field 'tv_fam' and method 'onViewClicked'");
    target.tv_fam = Utils.castView(view, R.id.dIsm, "field 'tv_fam'", TextView.class);
    tvFamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Restore and terms texts are bound as plain TextViews without a listener from this binding.
    target.tv_restore_text = Utils.findRequiredViewAsType(source, R.id.dHMH, "field 'tv_restore_text'", TextView.class);
    target.tv_terms_text = Utils.findRequiredViewAsType(source, R.id.dNBM, "field 'tv_terms_text'", TextView.class);
    // Typed as SmartRefreshLayout, so the view at this id must be that class or a subclass, or
    // castView throws.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.dlVA, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.card_identity = Utils.findRequiredViewAsType(source, R.id.dbjP, "field 'card_identity'", CardView.class);
    target.tvIndTrialTitle = Utils.findRequiredViewAsType(source, R.id.dJYO, "field 'tvIndTrialTitle'", TextView.class);
    target.tvIndTrialPrice = Utils.findRequiredViewAsType(source, R.id.dMpK, "field 'tvIndTrialPrice'", TextView.class);
    // The trial row's container is the clickable view. Its title and price TextViews bound just
    // above get no listener here.
    view = Utils.findRequiredView(source, R.id.dDTX, "field 'llIndTrial' and method 'onViewClicked'");
    target.llIndTrial = Utils.castView(view, R.id.dDTX, "field 'llIndTrial'", LinearLayout.class);
    llIndTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The month row follows the same order as the trial row: title, price, then the clickable
    // container.
    target.tvIndMonthTitle = Utils.findRequiredViewAsType(source, R.id.dIpz, "field 'tvIndMonthTitle'", TextView.class);
    target.tvIndMonthPrice = Utils.findRequiredViewAsType(source, R.id.dChD, "field 'tvIndMonthPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diSn, "field 'llIndMonth' and method 'onViewClicked'");
    target.llIndMonth = Utils.castView(view, R.id.diSn, "field 'llIndMonth'", LinearLayout.class);
    llIndMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The year and week rows below repeat that three-step order.
    target.tvIndYearTitle = Utils.findRequiredViewAsType(source, R.id.dlfT, "field 'tvIndYearTitle'", TextView.class);
    target.tvIndYearPrice = Utils.findRequiredViewAsType(source, R.id.dNHM, "field 'tvIndYearPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dcPz, "field 'llIndYear' and method 'onViewClicked'");
    target.llIndYear = Utils.castView(view, R.id.dcPz, "field 'llIndYear'", LinearLayout.class);
    llIndYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIndWeekTitle = Utils.findRequiredViewAsType(source, R.id.dMFU, "field 'tvIndWeekTitle'", TextView.class);
    target.tvIndWeekPrice = Utils.findRequiredViewAsType(source, R.id.diYa, "field 'tvIndWeekPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dLXi, "field 'llIndWeek' and method 'onViewClicked'");
    target.llIndWeek = Utils.castView(view, R.id.dLXi, "field 'llIndWeek'", LinearLayout.class);
    llIndWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three one-period rows are bound by their containers only. Their title and price
    // TextViews are looked up further down, after the payment views.
    view = Utils.findRequiredView(source, R.id.dhCw, "field 'll_one_month' and method 'onViewClicked'");
    target.ll_one_month = Utils.castView(view, R.id.dhCw, "field 'll_one_month'", LinearLayout.class);
    llOneMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEDz, "field 'll_one_week' and method 'onViewClicked'");
    target.ll_one_week = Utils.castView(view, R.id.dEDz, "field 'll_one_week'", LinearLayout.class);
    llOneWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dkhZ, "field 'll_one_year' and method 'onViewClicked'");
    target.ll_one_year = Utils.castView(view, R.id.dkhZ, "field 'll_one_year'", LinearLayout.class);
    llOneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Old prices are bound for trial, month and year, but percentages only for month and year. The
    // week row has neither.
    target.tvIndTrialOldPrice = Utils.findRequiredViewAsType(source, R.id.dnHB, "field 'tvIndTrialOldPrice'", TextView.class);
    target.tvIndMonthOldPrice = Utils.findRequiredViewAsType(source, R.id.dDhp, "field 'tvIndMonthOldPrice'", TextView.class);
    target.tvIndYearOldPrice = Utils.findRequiredViewAsType(source, R.id.dEIS, "field 'tvIndYearOldPrice'", TextView.class);
    target.tvIndMonthPercentage = Utils.findRequiredViewAsType(source, R.id.depc, "field 'tvIndMonthPercentage'", TextView.class);
    target.tvIndYearPercentage = Utils.findRequiredViewAsType(source, R.id.dCsH, "field 'tvIndYearPercentage'", TextView.class);
    // The current-plan summary views are display only. tv_user_syn next is the clickable view in
    // this group.
    target.tvUserCurrentType = Utils.findRequiredViewAsType(source, R.id.dFoX, "field 'tvUserCurrentType'", TextView.class);
    target.tvUserCurrentProduct = Utils.findRequiredViewAsType(source, R.id.dJHa, "field 'tvUserCurrentProduct'", TextView.class);
    target.tvUserFree = Utils.findRequiredViewAsType(source, R.id.dOty, "field 'tvUserFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dcoM, "field 'tv_user_syn' and method 'onViewClicked'");
    target.tv_user_syn = Utils.castView(view, R.id.dcoM, "field 'tv_user_syn'", TextView.class);
    tvUserSynView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCancelSub goes to the same onViewClicked as the purchase and row views, so the handler
    // must not treat every click as a purchase action.
    view = Utils.findRequiredView(source, R.id.dkzu, "field 'tvCancelSub' and method 'onViewClicked'");
    target.tvCancelSub = Utils.castView(view, R.id.dkzu, "field 'tvCancelSub'", TextView.class);
    tvCancelSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChangTab = Utils.findRequiredViewAsType(source, R.id.deWp, "field 'llChangTab'", LinearLayout.class);
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.dHki, "field 'll_product'", RelativeLayout.class);
    // btn_retry is typed TextView in the fragment, so the layout may place any TextView subclass
    // at this id, including Button.
    view = Utils.findRequiredView(source, R.id.dfJu, "field 'btn_retry' and method 'onViewClicked'");
    target.btn_retry = Utils.castView(view, R.id.dfJu, "field 'btn_retry'", TextView.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_product_retry = Utils.findRequiredViewAsType(source, R.id.dGgR, "field 'll_product_retry'", FrameLayout.class);
    // llAddFamily is a RelativeLayout with no listener. The clickable part of that block is
    // tvAddFamilyBtn, bound just below.
    target.llAddFamily = Utils.findRequiredViewAsType(source, R.id.doxm, "field 'llAddFamily'", RelativeLayout.class);
    target.tvSectionTitle3 = Utils.findRequiredViewAsType(source, R.id.diat, "field 'tvSectionTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dCNK, "field 'tvAddFamilyBtn' and method 'onViewClicked'");
    target.tvAddFamilyBtn = Utils.castView(view, R.id.dCNK, "field 'tvAddFamilyBtn'", TextView.class);
    tvAddFamilyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardPlan = Utils.findRequiredViewAsType(source, R.id.diMz, "field 'cardPlan'", CardView.class);
    target.tv_r_txt_title = Utils.findRequiredViewAsType(source, R.id.dEqi, "field 'tv_r_txt_title'", TextView.class);
    target.tv_r_txt_des = Utils.findRequiredViewAsType(source, R.id.dafM, "field 'tv_r_txt_des'", TextView.class);
    // Both arrow views are cast to the platform ImageView, unlike the IconImageView icons
    // elsewhere in this binding.
    view = Utils.findRequiredView(source, R.id.dBAi, "field 'iv_go_vp1' and method 'onViewClicked'");
    target.iv_go_vp1 = Utils.castView(view, R.id.dBAi, "field 'iv_go_vp1'", ImageView.class);
    ivGoVp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBbe, "field 'iv_go_vp2' and method 'onViewClicked'");
    target.iv_go_vp2 = Utils.castView(view, R.id.dBbe, "field 'iv_go_vp2'", ImageView.class);
    ivGoVp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_buy_p1_p is display only here. Its click-handled counterpart btn_buy_p1 is bound further
    // down.
    target.btn_buy_p1_p = Utils.findRequiredViewAsType(source, R.id.djYT, "field 'btn_buy_p1_p'", TextView.class);
    // These five icons are cast to the app's IconImageView, so the layout must declare that class
    // or a subclass at these ids.
    target.iv_s_itop = Utils.findRequiredViewAsType(source, R.id.dDBv, "field 'iv_s_itop'", IconImageView.class);
    target.iv_s_tr = Utils.findRequiredViewAsType(source, R.id.dEbI, "field 'iv_s_tr'", IconImageView.class);
    target.iv_s_r_lg = Utils.findRequiredViewAsType(source, R.id.dCVq, "field 'iv_s_r_lg'", IconImageView.class);
    target.iv_s_teleg = Utils.findRequiredViewAsType(source, R.id.dNaD, "field 'iv_s_teleg'", IconImageView.class);
    target.iv_s_wa = Utils.findRequiredViewAsType(source, R.id.ddss, "field 'iv_s_wa'", IconImageView.class);
    // Section titles 1 to 8 are all required, with title 3 bound earlier beside the family block.
    // Removing any of the eight from the layout makes construction throw.
    target.tvSectionTitle1 = Utils.findRequiredViewAsType(source, R.id.dibP, "field 'tvSectionTitle1'", TextView.class);
    target.tvSectionTitle2 = Utils.findRequiredViewAsType(source, R.id.dHZi, "field 'tvSectionTitle2'", TextView.class);
    target.tvSectionTitle4 = Utils.findRequiredViewAsType(source, R.id.dHyW, "field 'tvSectionTitle4'", TextView.class);
    target.tvSectionTitle5 = Utils.findRequiredViewAsType(source, R.id.dHYv, "field 'tvSectionTitle5'", TextView.class);
    target.tvSectionTitle6 = Utils.findRequiredViewAsType(source, R.id.dHXc, "field 'tvSectionTitle6'", TextView.class);
    target.tvSectionTitle7 = Utils.findRequiredViewAsType(source, R.id.dHyO, "field 'tvSectionTitle7'", TextView.class);
    target.tvSectionTitle8 = Utils.findRequiredViewAsType(source, R.id.dHWE, "field 'tvSectionTitle8'", TextView.class);
    target.tv_current_plan_text = Utils.findRequiredViewAsType(source, R.id.dlPe, "field 'tv_current_plan_text'", TextView.class);
    target.tv_p_d_1 = Utils.findRequiredViewAsType(source, R.id.dikI, "field 'tv_p_d_1'", TextView.class);
    target.tv_family_title = Utils.findRequiredViewAsType(source, R.id.dmDO, "field 'tv_family_title'", TextView.class);
    target.tv_xcid = Utils.findRequiredViewAsType(source, R.id.dofN, "field 'tv_xcid'", TextView.class);
    target.ll_user_server_plan = Utils.findRequiredViewAsType(source, R.id.dFQd, "field 'll_user_server_plan'", LinearLayout.class);
    // view_div is bound without a type, so any View works at this id. Only its presence is
    // checked.
    target.view_div = Utils.findRequiredView(source, R.id.dbEW, "field 'view_div'");
    target.tv_server_user_current_type = Utils.findRequiredViewAsType(source, R.id.dLFd, "field 'tv_server_user_current_type'", TextView.class);
    target.tv_server_user_current_product = Utils.findRequiredViewAsType(source, R.id.dHoX, "field 'tv_server_user_current_product'", TextView.class);
    target.tv_sub_terms = Utils.findRequiredViewAsType(source, R.id.dBZj, "field 'tv_sub_terms'", TextView.class);
    target.tv_ind_flag_trail = Utils.findRequiredViewAsType(source, R.id.dfbR, "field 'tv_ind_flag_trail'", FrameLayout.class);
    target.tv_product_current_des = Utils.findRequiredViewAsType(source, R.id.dfZY, "field 'tv_product_current_des'", TextView.class);
    // The radio buttons get no listener from this binding. The clickable payment rows are
    // r_pay_google and r_pay_pal below.
    target.rb_google = Utils.findRequiredViewAsType(source, R.id.dlQv, "field 'rb_google'", RadioButton.class);
    target.rb_paypal = Utils.findRequiredViewAsType(source, R.id.dGtM, "field 'rb_paypal'", RadioButton.class);
    // The two buy buttons share onViewClicked. The handler tells btn_buy_p from btn_buy_p1 only by
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.doXG, "field 'btn_buy_p' and method 'onViewClicked'");
    target.btn_buy_p = Utils.castView(view, R.id.doXG, "field 'btn_buy_p'", TextView.class);
    btnBuyPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dOJk, "field 'btn_buy_p1' and method 'onViewClicked'");
    target.btn_buy_p1 = Utils.castView(view, R.id.dOJk, "field 'btn_buy_p1'", TextView.class);
    btnBuyP1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each payment row is a clickable RelativeLayout, kept apart from the RadioButton fields bound
    // above.
    view = Utils.findRequiredView(source, R.id.deHd, "field 'r_pay_google' and method 'onViewClicked'");
    target.r_pay_google = Utils.castView(view, R.id.deHd, "field 'r_pay_google'", RelativeLayout.class);
    rPayGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dKKA, "field 'r_pay_pal' and method 'onViewClicked'");
    target.r_pay_pal = Utils.castView(view, R.id.dKKA, "field 'r_pay_pal'", RelativeLayout.class);
    rPayPalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_bottom must be a LinearLayout or a subclass in the layout, or castView throws.
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.dIde, "field 'rl_bottom'", LinearLayout.class);
    target.tv_one_year_title = Utils.findRequiredViewAsType(source, R.id.dJpW, "field 'tv_one_year_title'", TextView.class);
    target.tv_one_year_price = Utils.findRequiredViewAsType(source, R.id.dFeh, "field 'tv_one_year_price'", TextView.class);
    target.tv_one_month_title = Utils.findRequiredViewAsType(source, R.id.dmie, "field 'tv_one_month_title'", TextView.class);
    target.tv_one_month_price = Utils.findRequiredViewAsType(source, R.id.dmKA, "field 'tv_one_month_price'", TextView.class);
    target.tv_one_week_title = Utils.findRequiredViewAsType(source, R.id.dLkO, "field 'tv_one_week_title'", TextView.class);
    target.tv_one_week_price = Utils.findRequiredViewAsType(source, R.id.dEPU, "field 'tv_one_week_price'", TextView.class);
    target.ivFlagGoogle = Utils.findRequiredViewAsType(source, R.id.ddwK, "field 'ivFlagGoogle'", IconImageView.class);
    target.ivFlagPaypal = Utils.findRequiredViewAsType(source, R.id.ddyy, "field 'ivFlagPaypal'", IconImageView.class);
    target.iv_free_flag = Utils.findRequiredViewAsType(source, R.id.dCyo, "field 'iv_free_flag'", IconImageView.class);
    // No fragment field and no cast: this view only has to exist. Because the description mentions
    // just the method, a missing id is reported against the click handler.
    view = Utils.findRequiredView(source, R.id.dDIf, "method 'onViewClicked'");
    actionViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A second handler-only view, bound the same way with no type requirement.
    view = Utils.findRequiredView(source, R.id.dgNx, "method 'onViewClicked'");
    actionViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddIT, "method 'onViewClicked'");
    actionViewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dMXH, "method 'onViewClicked'");
    actionViewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor in two phases. It nulls the fragment fields first, then detaches the
   * listeners from the views this binding kept.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is cleared before the fragment's views are nulled.
    PlanFragment target = this.target;
    // A null target means unbind() already ran, so a second call fails loudly instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set before any other step, so the binding no longer refers to the fragment even if a later
    // step throws.
    this.target = null;

    // Fields are nulled in constructor order. After this the fragment must not use any of these
    // views until a new binding is created.
    target.scroll_view = null;
    target.llNoSubscription = null;
    target.tv_n_d_title = null;
    target.tv_n_d_txt = null;
    target.tv_n_d_update = null;
    target.ivFlagLeft = null;
    target.ivFlagRight = null;
    target.tv_ind = null;
    target.tv_fam = null;
    target.tv_restore_text = null;
    target.tv_terms_text = null;
    target.swipeRefresh = null;
    target.card_identity = null;
    target.tvIndTrialTitle = null;
    target.tvIndTrialPrice = null;
    target.llIndTrial = null;
    target.tvIndMonthTitle = null;
    target.tvIndMonthPrice = null;
    target.llIndMonth = null;
    target.tvIndYearTitle = null;
    target.tvIndYearPrice = null;
    target.llIndYear = null;
    target.tvIndWeekTitle = null;
    target.tvIndWeekPrice = null;
    target.llIndWeek = null;
    target.ll_one_month = null;
    target.ll_one_week = null;
    target.ll_one_year = null;
    target.tvIndTrialOldPrice = null;
    target.tvIndMonthOldPrice = null;
    target.tvIndYearOldPrice = null;
    target.tvIndMonthPercentage = null;
    target.tvIndYearPercentage = null;
    target.tvUserCurrentType = null;
    target.tvUserCurrentProduct = null;
    target.tvUserFree = null;
    target.tv_user_syn = null;
    target.tvCancelSub = null;
    target.llChangTab = null;
    target.ll_product = null;
    target.btn_retry = null;
    target.ll_product_retry = null;
    target.llAddFamily = null;
    target.tvSectionTitle3 = null;
    target.tvAddFamilyBtn = null;
    target.cardPlan = null;
    target.tv_r_txt_title = null;
    target.tv_r_txt_des = null;
    target.iv_go_vp1 = null;
    target.iv_go_vp2 = null;
    target.btn_buy_p1_p = null;
    target.iv_s_itop = null;
    target.iv_s_tr = null;
    target.iv_s_r_lg = null;
    target.iv_s_teleg = null;
    target.iv_s_wa = null;
    target.tvSectionTitle1 = null;
    target.tvSectionTitle2 = null;
    target.tvSectionTitle4 = null;
    target.tvSectionTitle5 = null;
    target.tvSectionTitle6 = null;
    target.tvSectionTitle7 = null;
    target.tvSectionTitle8 = null;
    target.tv_current_plan_text = null;
    target.tv_p_d_1 = null;
    target.tv_family_title = null;
    target.tv_xcid = null;
    target.ll_user_server_plan = null;
    target.view_div = null;
    target.tv_server_user_current_type = null;
    target.tv_server_user_current_product = null;
    target.tv_sub_terms = null;
    target.tv_ind_flag_trail = null;
    target.tv_product_current_des = null;
    target.rb_google = null;
    target.rb_paypal = null;
    target.btn_buy_p = null;
    target.btn_buy_p1 = null;
    target.r_pay_google = null;
    target.r_pay_pal = null;
    target.rl_bottom = null;
    target.tv_one_year_title = null;
    target.tv_one_year_price = null;
    target.tv_one_month_title = null;
    target.tv_one_month_price = null;
    target.tv_one_week_title = null;
    target.tv_one_week_price = null;
    target.ivFlagGoogle = null;
    target.ivFlagPaypal = null;
    target.iv_free_flag = null;

    // Each anonymous listener captured the final target, so it holds the fragment. Clearing it
    // means a view that outlives this binding no longer reaches the fragment through it.
    tvIndView.setOnClickListener(null);
    tvIndView = null;
    tvFamView.setOnClickListener(null);
    tvFamView = null;
    llIndTrialView.setOnClickListener(null);
    llIndTrialView = null;
    llIndMonthView.setOnClickListener(null);
    llIndMonthView = null;
    llIndYearView.setOnClickListener(null);
    llIndYearView = null;
    llIndWeekView.setOnClickListener(null);
    llIndWeekView = null;
    llOneMonthView.setOnClickListener(null);
    llOneMonthView = null;
    llOneWeekView.setOnClickListener(null);
    llOneWeekView = null;
    llOneYearView.setOnClickListener(null);
    llOneYearView = null;
    tvUserSynView.setOnClickListener(null);
    tvUserSynView = null;
    tvCancelSubView.setOnClickListener(null);
    tvCancelSubView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    tvAddFamilyBtnView.setOnClickListener(null);
    tvAddFamilyBtnView = null;
    ivGoVp1View.setOnClickListener(null);
    ivGoVp1View = null;
    ivGoVp2View.setOnClickListener(null);
    ivGoVp2View = null;
    btnBuyPView.setOnClickListener(null);
    btnBuyPView = null;
    btnBuyP1View.setOnClickListener(null);
    btnBuyP1View = null;
    rPayGoogleView.setOnClickListener(null);
    rPayGoogleView = null;
    rPayPalView.setOnClickListener(null);
    rPayPalView = null;
    // The handler-only views are detached last, with the same clear-then-null steps. The fragment
    // has no fields for them, so the first phase left them alone.
    actionViewOne.setOnClickListener(null);
    actionViewOne = null;
    actionViewTwo.setOnClickListener(null);
    actionViewTwo = null;
    actionViewThree.setOnClickListener(null);
    actionViewThree = null;
    actionViewFour.setOnClickListener(null);
    actionViewFour = null;
  }
}
