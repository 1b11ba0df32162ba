/*
 * Binds ChartTabFragment's view fields: the constructor looks up each view id in the given root
 * view and stores the view, cast to the field's type, in the target fragment, and unbind clears
 * the same fields. The binding keeps the fragment until unbind, which may run only once.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.google.android.material.tabs.TabLayout;

public class ChartTabFragment_ViewBinding implements Unbinder {
  private ChartTabFragment target;

  @UiThread
  public ChartTabFragment_ViewBinding(ChartTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change that drops or retypes one of these ids fails here, at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dfQT, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dJGH, "field 'mViewPager'", ViewPager.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.denB, "field 'fl_loading'", FrameLayout.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dlXe, "field 'ly_progress'", LinearLayout.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfJu, "field 'btn_retry'", Button.class);
    target.tv_see_all_top = Utils.findRequiredViewAsType(source, R.id.dpcm, "field 'tv_see_all_top'", TextView.class);
    target.iv_tr = Utils.findRequiredViewAsType(source, R.id.dCDe, "", ImageView.class);
    target.iv_close_tab = Utils.findRequiredViewAsType(source, R.id.dmrB, "field 'iv_close_tab'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartTabFragment target = this.target;
    // A second unbind throws instead of doing nothing. The target reference is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.fl_loading = null;
    target.ly_progress = null;
    target.btn_retry = null;
    target.tv_see_all_top = null;
    target.iv_tr = null;
    target.iv_close_tab = null;
  }
}
