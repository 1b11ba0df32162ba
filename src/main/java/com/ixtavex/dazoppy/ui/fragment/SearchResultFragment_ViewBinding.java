/*
 * Binds the refresh layout, result grid, progress view, retry button and two text labels of
 * SearchResultFragment by id. Clicks on the retry button go through a debouncing listener to
 * retryClick. Only the retry view is kept, because it is the only one with a listener to remove
 * later. unbind nulls every bound field, detaches that listener, and throws IllegalStateException
 * if called again.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  private View retryView;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the inflated layout, so that layout
    // must contain all six ids.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deSi, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIpr, "", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dlXe, "field 'ly_progress'");
    view = Utils.findRequiredView(source, R.id.dfJu, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfJu, "field 'btnRetry'", Button.class);
    retryView = view;
    // A second tap that arrives before the first click is handled is ignored, so one tap starts
    // one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.tv_send_report = Utils.findRequiredViewAsType(source, R.id.dLDB, "field 'tv_send_report'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.dcUA, "field 'tv_progress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.tv_send_report = null;
    target.tv_progress = null;

    // Detaching the listener drops the button's reference to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
