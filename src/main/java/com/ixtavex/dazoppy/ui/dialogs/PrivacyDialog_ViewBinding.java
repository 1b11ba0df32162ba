/*
 * Connects a PrivacyDialog to its layout. It looks up the four views the dialog reads and routes
 * three clickable views to onClose, onSubmitClick and onAcceptClick through debounced listeners.
 * unbind() undoes all of this once: it clears the dialog's view fields and detaches each listener.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  private View view2131362507;

  private View view2131362024;

  private View view2131362121;

  @UiThread
  public PrivacyDialog_ViewBinding(PrivacyDialog target) {
    // With only a dialog given, views are searched from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has a different type, so a
    // layout change fails here rather than later.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tvDesc'", TextView.class);
    target.tv_button_text = Utils.findRequiredViewAsType(source, R.id.dDJC, "field 'tv_button_text'", TextView.class);
    target.tv_button_text_r = Utils.findRequiredViewAsType(source, R.id.dInm, "field 'tv_button_text_r'", TextView.class);
    target.cb_next = Utils.findRequiredViewAsType(source, R.id.dizc, "field 'cb_next'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.dJdr, "method 'onClose'");
    view2131362507 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dAYi, "method 'onSubmitClick'");
    view2131362024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dCUK, "method 'onAcceptClick'");
    view2131362121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDialog target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tv_button_text = null;
    target.tv_button_text_r = null;
    target.cb_next = null;

    // Detaching the listeners removes the views' references back to the dialog through the
    // handlers.
    view2131362507.setOnClickListener(null);
    view2131362507 = null;
    view2131362024.setOnClickListener(null);
    view2131362024 = null;
    view2131362121.setOnClickListener(null);
    view2131362121 = null;
  }
}
