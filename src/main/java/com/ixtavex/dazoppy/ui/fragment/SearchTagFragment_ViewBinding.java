/*
 * Binds the fragment's six view fields to views found by id in the inflated layout and clears them
 * again. The constructor assigns each field through findRequiredViewAsType, which throws if the id
 * is missing or the view has the wrong type; the quoted field name goes into that error. unbind
 * nulls the same fields and drops the target.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.view.flowlayout.SearchTagsLayout;

public class SearchTagFragment_ViewBinding implements Unbinder {
  private SearchTagFragment target;

  @UiThread
  public SearchTagFragment_ViewBinding(SearchTagFragment target, View source) {
    this.target = target;

    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.deQX, "field 'mTagsLayout'", SearchTagsLayout.class);
    target.mTvClear = Utils.findRequiredViewAsType(source, R.id.deFV, "field 'mTvClear'", TextView.class);
    target.tv_trend = Utils.findRequiredViewAsType(source, R.id.dBxu, "field 'tv_trend'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.ddjq, "field 'tv_history'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.dCIx, "field 'mRecyclerview'", RecyclerView.class);
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.dbDu, "field 'mLlHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTagFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind fails at once.
    this.target = null;

    target.mTagsLayout = null;
    target.mTvClear = null;
    target.tv_trend = null;
    target.tv_history = null;
    target.mRecyclerview = null;
    target.mLlHistory = null;
  }
}
