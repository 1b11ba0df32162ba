/*
 * Binds four required TextViews from a ContextTextFragment layout into the fragment's fields, and
 * unbind() clears them again. Construction throws if any of the four ids is missing or holds a
 * view that is not a TextView.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class ContextTextFragment_ViewBinding implements Unbinder {
  private ContextTextFragment target;

  @UiThread
  public ContextTextFragment_ViewBinding(ContextTextFragment target, View source) {
    this.target = target;

    target.tv_context1 = Utils.findRequiredViewAsType(source, R.id.daaa, "field 'tv_context1'", TextView.class);
    target.tv_context2 = Utils.findRequiredViewAsType(source, R.id.dabO, "field 'tv_context2'", TextView.class);
    target.tv_context3 = Utils.findRequiredViewAsType(source, R.id.daAb, "field 'tv_context3'", TextView.class);
    target.tv_context4 = Utils.findRequiredViewAsType(source, R.id.daER, "field 'tv_context4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContextTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail at the null check above, so each binding
    // is cleared at most once.
    this.target = null;

    target.tv_context1 = null;
    target.tv_context2 = null;
    target.tv_context3 = null;
    target.tv_context4 = null;
  }
}
