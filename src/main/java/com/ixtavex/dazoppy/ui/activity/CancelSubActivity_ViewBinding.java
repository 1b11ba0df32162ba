/*
 * Assigns every @BindView field of CancelSubActivity from the view tree and clears them on unbind,
 * following ButterKnife's generated binding pattern. The one-argument constructor takes the
 * activity's decor view and delegates to the two-argument one. That constructor looks up each id
 * and casts it to its field's type. unbind nulls the same fields and drops the target, so a second
 * call fails.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

/**
 * Holds the target only between binding and unbind; a null target marks the binding as already
 * cleared.
 */
public class CancelSubActivity_ViewBinding implements Unbinder {
  private CancelSubActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public CancelSubActivity_ViewBinding(CancelSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelSubActivity_ViewBinding(CancelSubActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.dLaL, "field 'ivBack'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.doqQ, "field 'iv_close'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tvTitle'", TextView.class);
    target.rb_01 = Utils.findRequiredViewAsType(source, R.id.dcJm, "field 'rb_01'", IconImageView.class);
    target.rb_02 = Utils.findRequiredViewAsType(source, R.id.dFKj, "field 'rb_02'", IconImageView.class);
    target.rb_03 = Utils.findRequiredViewAsType(source, R.id.dFlo, "field 'rb_03'", IconImageView.class);
    target.rb_04 = Utils.findRequiredViewAsType(source, R.id.dFJk, "field 'rb_04'", IconImageView.class);
    target.rb_05 = Utils.findRequiredViewAsType(source, R.id.dFKb, "field 'rb_05'", IconImageView.class);
    target.rb_06 = Utils.findRequiredViewAsType(source, R.id.dFIZ, "field 'rb_06'", IconImageView.class);
    target.rb_07 = Utils.findRequiredViewAsType(source, R.id.dFjv, "field 'rb_07'", IconImageView.class);
    target.rb_08 = Utils.findRequiredViewAsType(source, R.id.dFik, "field 'rb_08'", IconImageView.class);
    target.ly_other = Utils.findRequiredViewAsType(source, R.id.dOPX, "field 'ly_other'", LinearLayout.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dNCI, "field 'tv_desc'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.dGWW, "field 'et_content'", EditText.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.dEGi, "field 'tv_continue'", TextView.class);
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.dNJW, "field 'tv_text_num'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.dcQk, "field 'scroll_view'", ScrollView.class);
    target.tv_01 = Utils.findRequiredViewAsType(source, R.id.dgaK, "field 'tv_01'", TextView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.dgaz, "field 'tv_02'", TextView.class);
    target.tv_03 = Utils.findRequiredViewAsType(source, R.id.dgAq, "field 'tv_03'", TextView.class);
    target.tv_04 = Utils.findRequiredViewAsType(source, R.id.dFXL, "field 'tv_04'", TextView.class);
    target.tv_05 = Utils.findRequiredViewAsType(source, R.id.dFYd, "field 'tv_05'", TextView.class);
    target.tv_06 = Utils.findRequiredViewAsType(source, R.id.dFwN, "field 'tv_06'", TextView.class);
    target.tv_07 = Utils.findRequiredViewAsType(source, R.id.dFzz, "field 'tv_07'", TextView.class);
    target.tv_08 = Utils.findRequiredViewAsType(source, R.id.dFWP, "field 'tv_08'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.iv_close = null;
    target.tvTitle = null;
    target.rb_01 = null;
    target.rb_02 = null;
    target.rb_03 = null;
    target.rb_04 = null;
    target.rb_05 = null;
    target.rb_06 = null;
    target.rb_07 = null;
    target.rb_08 = null;
    target.ly_other = null;
    target.tv_desc = null;
    target.et_content = null;
    target.tv_continue = null;
    target.tv_text_num = null;
    target.scroll_view = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.tv_04 = null;
    target.tv_05 = null;
    target.tv_06 = null;
    target.tv_07 = null;
    target.tv_08 = null;
  }
}
