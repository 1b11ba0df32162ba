/*
 * Binds FeedbackFragment's two input fields and its TextView by resource id, and routes clicks on
 * the submit view to onViewClicked through a DebouncingOnClickListener. unbind clears the same
 * fields and the listener, and it works only once for each binding.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View submitView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.dfdV, "field 'mEtDesc'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.dGfn, "field 'mEtEmail'", EditText.class);
    target.tv_remove_ads = Utils.findRequiredViewAsType(source, R.id.dObD, "field 'tv_remove_ads'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dAYi, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener later.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDesc = null;
    target.mEtEmail = null;
    target.tv_remove_ads = null;

    // Detaches the listener so the view no longer refers to the fragment through the anonymous
    // class.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
