/*
 * Connects ColorTileActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each field by its resource id under a source view, which defaults to the
 * activity's decor view. It checks the view's type and assigns it to the activity field. unbind
 * sets every field back to null and drops the binder's reference to the activity. A binder can be
 * unbound only once.
 */
package com.ixtavex.dazoppy.ui.colortiles;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

/**
 * The activity is held only between construction and unbind. unbind nulls this reference first,
 * which is how it detects a repeated call.
 */
public class ColorTileActivity_ViewBinding implements Unbinder {
  private ColorTileActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window
   * content.
   */
  @UiThread
  public ColorTileActivity_ViewBinding(ColorTileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorTileActivity_ViewBinding(ColorTileActivity target, View source) {
    this.target = target;

    target.iv_share = Utils.findRequiredViewAsType(source, R.id.dOwM, "field 'iv_share'", IconImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.djvi, "field 'toolbar_title'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.dkZA, "field 'tv_countdown'", TextView.class);
    target.tv_g_timer = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'tv_g_timer'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.djLz, "field 'tv_level'", TextView.class);
    target.tv_restart = Utils.findRequiredViewAsType(source, R.id.dnBL, "field 'tv_restart'", TextView.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.djux, "field 'rl_finish'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.dhBF, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.dhcg, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.dhcb, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.dhaV, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.dGZi, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.dhAP, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.dhAG, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.dGyF, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.dGXO, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.dols, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.doKB, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.dJLj, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.doLS, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.donX, "field 'tv14'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.doMo, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.dony, "field 'tv16'", TextView.class);
    target.tv_u_l = Utils.findRequiredViewAsType(source, R.id.dOyM, "", TextView.class);
    target.tv_u_s = Utils.findRequiredViewAsType(source, R.id.dOvm, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorTileActivity target = this.target;
    // A second call finds the reference already null and throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any later code in the
    // activity that reads them throws NullPointerException.
    target.iv_share = null;
    target.toolbar_title = null;
    target.tv_countdown = null;
    target.tv_g_timer = null;
    target.tv_level = null;
    target.tv_restart = null;
    target.rl_finish = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.tv_u_l = null;
    target.tv_u_s = null;
  }
}
