/*
 * Binds SubscriptionActivity's views with ButterKnife. The constructor looks up each required view
 * by id under the given root, stores it in the activity's fields and routes taps on the nine
 * clickable views to the activity's onViewClicked. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind then clears every activity
 * field the constructor set, and it may run only once per binding.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private SubscriptionActivity target;

  /**
   * These hold the clickable views only so that unbind can remove their listeners. deVY is
   * clickable but has no matching field on the activity.
   */
  private View viewdeVY;
  private View viewdcOp;
  private View viewdcpq;
  private View viewdcgb;
  private View viewdbAn;
  private View viewdeZG;
  private View viewdezo;
  private View viewdNrS;
  private View viewdgWx;

  /**
   * The window's decor view is used as the search root, so the activity's content view must
   * already be set or the required lookups fail.
   */
  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView throws if its id is absent under source, so a layout missing any of
   * these ids fails at bind time rather than later when the view is used.
   */
  @UiThread
  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.deVY, "method 'onViewClicked'");
    viewdeVY = view;
    // DebouncingOnClickListener collapses rapid repeated taps. Every clickable view funnels into
    // the single onViewClicked method, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcOp, "field 'ly_indi_1' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and fails with the field name in its
    // message if it is not.
    target.ly_indi_1 = Utils.castView(view, R.id.dcOp, "field 'ly_indi_1'", LinearLayout.class);
    viewdcOp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcpq, "field 'ly_indi_2' and method 'onViewClicked'");
    target.ly_indi_2 = Utils.castView(view, R.id.dcpq, "field 'ly_indi_2'", LinearLayout.class);
    viewdcpq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcgb, "field 'ly_indi_3' and method 'onViewClicked'");
    target.ly_indi_3 = Utils.castView(view, R.id.dcgb, "field 'ly_indi_3'", LinearLayout.class);
    viewdcgb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbAn, "field 'ly_fam_1' and method 'onViewClicked'");
    target.ly_fam_1 = Utils.castView(view, R.id.dbAn, "field 'ly_fam_1'", LinearLayout.class);
    viewdbAn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deZG, "field 'ly_fam_2' and method 'onViewClicked'");
    target.ly_fam_2 = Utils.castView(view, R.id.deZG, "field 'ly_fam_2'", LinearLayout.class);
    viewdeZG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dezo, "field 'ly_fam_3' and method 'onViewClicked'");
    target.ly_fam_3 = Utils.castView(view, R.id.dezo, "field 'ly_fam_3'", LinearLayout.class);
    viewdezo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dNrS, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.dNrS, "field 'tv_cancel'", TextView.class);
    viewdNrS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgWx, "field 'tv_keep' and method 'onViewClicked'");
    target.tv_keep = Utils.castView(view, R.id.dgWx, "field 'tv_keep'", TextView.class);
    viewdgWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored and get no listener, so unbind nulls them but has nothing to
    // detach.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.djvi, "field 'toolbar_title'", TextView.class);
    target.tv_indi_price1 = Utils.findRequiredViewAsType(source, R.id.dbet, "field 'tv_indi_price1'", TextView.class);
    target.tv_indi_price2 = Utils.findRequiredViewAsType(source, R.id.dbee, "field 'tv_indi_price2'", TextView.class);
    target.tv_indi_price3 = Utils.findRequiredViewAsType(source, R.id.dbDV, "field 'tv_indi_price3'", TextView.class);
    target.tv_fam_price1 = Utils.findRequiredViewAsType(source, R.id.dOtA, "field 'tv_fam_price1'", TextView.class);
    target.tv_fam_price2 = Utils.findRequiredViewAsType(source, R.id.dOsx, "field 'tv_fam_price2'", TextView.class);
    target.tv_fam_price3 = Utils.findRequiredViewAsType(source, R.id.dOSc, "field 'tv_fam_price3'", TextView.class);
    target.tv_indi_title = Utils.findRequiredViewAsType(source, R.id.dJwH, "field 'tv_indi_title'", TextView.class);
    target.tv_fam_title = Utils.findRequiredViewAsType(source, R.id.dNbO, "field 'tv_fam_title'", TextView.class);
    target.tv_desc_chang = Utils.findRequiredViewAsType(source, R.id.dmyD, "field 'tv_desc_chang'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.dlVA, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionActivity target = this.target;
    // A second call finds target null and throws. Clearing target first marks the binding as spent
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the torn-down layout.
    target.toolbar_title = null;
    target.ly_indi_1 = null;
    target.ly_indi_2 = null;
    target.ly_indi_3 = null;
    target.tv_indi_price1 = null;
    target.tv_indi_price2 = null;
    target.tv_indi_price3 = null;
    target.ly_fam_1 = null;
    target.ly_fam_2 = null;
    target.ly_fam_3 = null;
    target.tv_fam_price1 = null;
    target.tv_fam_price2 = null;
    target.tv_fam_price3 = null;
    target.tv_indi_title = null;
    target.tv_fam_title = null;
    target.tv_desc_chang = null;
    target.tv_cancel = null;
    target.tv_keep = null;
    target.swipeRefresh = null;

    // Each anonymous listener captures the activity, so leaving a listener on its view would keep
    // the activity reachable through that view.
    viewdeVY.setOnClickListener(null);
    viewdeVY = null;
    viewdcOp.setOnClickListener(null);
    viewdcOp = null;
    viewdcpq.setOnClickListener(null);
    viewdcpq = null;
    viewdcgb.setOnClickListener(null);
    viewdcgb = null;
    viewdbAn.setOnClickListener(null);
    viewdbAn = null;
    viewdeZG.setOnClickListener(null);
    viewdeZG = null;
    viewdezo.setOnClickListener(null);
    viewdezo = null;
    viewdNrS.setOnClickListener(null);
    viewdNrS = null;
    viewdgWx.setOnClickListener(null);
    viewdgWx = null;
  }
}
