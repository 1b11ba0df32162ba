/*
 * Binds the cast-control screen's views from a root view into the activity's fields, and routes
 * clicks on the back, refresh and cast-logo views to the activity's onClick. The constructor looks
 * up every view by id and fails at once if one is missing or has the wrong type, so the layout
 * must already be in place when it runs. unbind reverses all of this: it clears every field it set
 * and detaches the three click listeners, and it can run only once per binder.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class CastControlActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CastControlActivity target;

  /**
   * The clickable views are also kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after it has nulled those fields.
   */
  private View ivBackView;

  private View ivRefreshView;

  private View ivCastLogoView;

  @UiThread
  public CastControlActivity_ViewBinding(CastControlActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CastControlActivity_ViewBinding(final CastControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from the layout. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.deVY, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.deVY, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the first is handled. All
    // three clickable views feed the same onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAQx, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.dAQx, "field 'ivRefresh'", IconImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dmBv, "field 'ivCastLogo' and method 'onClick'");
    target.ivCastLogo = Utils.castView(view, R.id.dmBv, "field 'ivCastLogo'", IconImageView.class);
    ivCastLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are plain fields with no click handling. Each lookup still throws if
    // its id is missing or the view has another type.
    target.tvCastTitle = Utils.findRequiredViewAsType(source, R.id.dBOj, "field 'tvCastTitle'", TextView.class);
    target.tvWifiAddress = Utils.findRequiredViewAsType(source, R.id.dcoo, "field 'tvWifiAddress'", TextView.class);
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.djaH, "field 'mDeviceList'", RecyclerView.class);
    target.tv_no_device = Utils.findRequiredViewAsType(source, R.id.dhqy, "field 'tv_no_device'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
    target.tv_cast_m_title = Utils.findRequiredViewAsType(source, R.id.dFNj, "field 'tv_cast_m_title'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.dfWi, "field 'tv_total_time'", TextView.class);
    target.tv_pos_time = Utils.findRequiredViewAsType(source, R.id.dBlD, "field 'tv_pos_time'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.dDtO, "field 'seek_bar'", SeekBar.class);
    target.iv_sound = Utils.findRequiredViewAsType(source, R.id.dOed, "field 'iv_sound'", IconImageView.class);
    target.iv_backward = Utils.findRequiredViewAsType(source, R.id.dDNg, "field 'iv_backward'", IconImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.dHvA, "field 'iv_play'", IconImageView.class);
    target.iv_forward = Utils.findRequiredViewAsType(source, R.id.dIbD, "field 'iv_forward'", IconImageView.class);
    target.iv_cast_close = Utils.findRequiredViewAsType(source, R.id.daPS, "field 'iv_cast_close'", IconImageView.class);
    target.ll_cast_bar = Utils.findRequiredViewAsType(source, R.id.dLrS, "field 'll_cast_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CastControlActivity target = this.target;
    // Reads target and clears it before touching anything else, so a repeated unbind fails fast
    // with this exception instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivRefresh = null;
    target.ivCastLogo = null;
    target.tvCastTitle = null;
    target.tvWifiAddress = null;
    target.mDeviceList = null;
    target.tv_no_device = null;
    target.tv_title = null;
    target.tv_cast_m_title = null;
    target.tv_total_time = null;
    target.tv_pos_time = null;
    target.seek_bar = null;
    target.iv_sound = null;
    target.iv_backward = null;
    target.iv_play = null;
    target.iv_forward = null;
    target.iv_cast_close = null;
    target.ll_cast_bar = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity,
    // which would otherwise stay reachable through these views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivCastLogoView.setOnClickListener(null);
    ivCastLogoView = null;
  }
}
