/*
 * Binds ten views of a ShareDialog. Nine are bound by id alone; the tenth, a close icon, also gets
 * a click handler. Click handlers are also attached to three more views that have no field,
 * routing them to onContinueClick1 through onContinueClick3. The one-argument constructor uses the
 * window's decor view, so the dialog's content must be in place first. unbind nulls every bound
 * field, removes all four click listeners and may run only once.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * This and the next two fields hold views that are bound only for their clicks; they are kept
   * solely so unbind can detach those listeners.
   */
  private View view2131362045;

  private View view2131362047;

  private View view2131362016;

  private View viewDoqQ;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, naming the field, if its id is missing or the view is
    // not of the given type. A layout change therefore shows up at bind time rather than as a
    // later null.
    target.iv_s_1 = Utils.findRequiredViewAsType(source, R.id.ddoP, "field 'iv_s_1'", IconImageView.class);
    target.iv_s_2 = Utils.findRequiredViewAsType(source, R.id.ddov, "field 'iv_s_2'", IconImageView.class);
    target.tv_gp_1 = Utils.findRequiredViewAsType(source, R.id.dagF, "field 'tv_gp_1'", IconImageView.class);
    target.tv_gp_2 = Utils.findRequiredViewAsType(source, R.id.daFw, "field 'tv_gp_2'", IconImageView.class);
    target.tv_txt_1 = Utils.findRequiredViewAsType(source, R.id.dEnz, "field 'tv_txt_1'", TextView.class);
    target.tv_txt_2 = Utils.findRequiredViewAsType(source, R.id.dELW, "field 'tv_txt_2'", TextView.class);
    target.tv_txt_3 = Utils.findRequiredViewAsType(source, R.id.dEME, "field 'tv_txt_3'", TextView.class);
    target.tv_cast_app_notice = Utils.findRequiredViewAsType(source, R.id.dhHe, "field 'tv_cast_app_notice'", TextView.class);
    target.tv_cast_app_notice2 = Utils.findRequiredViewAsType(source, R.id.dIDo, "field 'tv_cast_app_notice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doqQ, "field 'iv_close' and method 'onClose'");
    target.iv_close = Utils.castView(view, R.id.doqQ, "field 'iv_close'", IconImageView.class);
    viewDoqQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // No field is set for this view; only its tap is wired, to onContinueClick1.
    view = Utils.findRequiredView(source, R.id.continue_click_1, "method 'onContinueClick1'");
    view2131362045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_click_2, "method 'onContinueClick2'");
    view2131362047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_click_3, "method 'onContinueClick3'");
    view2131362016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick3();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call hits the check above and throws.
    this.target = null;

    target.iv_s_1 = null;
    target.iv_s_2 = null;
    target.tv_gp_1 = null;
    target.tv_gp_2 = null;
    target.tv_txt_1 = null;
    target.tv_txt_2 = null;
    target.tv_txt_3 = null;
    target.tv_cast_app_notice = null;
    target.tv_cast_app_notice2 = null;
    target.iv_close = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the unbound dialog.
    viewDoqQ.setOnClickListener(null);
    viewDoqQ = null;
    view2131362045.setOnClickListener(null);
    view2131362045 = null;
    view2131362047.setOnClickListener(null);
    view2131362047 = null;
    view2131362016.setOnClickListener(null);
    view2131362016 = null;
  }
}
