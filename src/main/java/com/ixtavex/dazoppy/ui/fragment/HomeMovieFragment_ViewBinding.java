/*
 * Binds HomeMovieFragment's refresh layout, HomeRecyclerView, progress view and retry button from
 * source, and wires the button to retryClick through ButterKnife's debouncing listener. unbind
 * clears those fields and the listener once. A second call throws.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.HomeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeMovieFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a second unbind sees null and throws.
   */
  private HomeMovieFragment target;

  /**
   * Kept so unbind can remove the listener that holds the fragment.
   */
  private View retryClickView;

  @UiThread
  public HomeMovieFragment_ViewBinding(final HomeMovieFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deSi, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIpr, "field 'rcyv'", HomeRecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dlXe, "field 'ly_progress'");
    View view;
    // A missing dfJu throws, naming both the btnRetry field and the retryClick method.
    view = Utils.findRequiredView(source, R.id.dfJu, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfJu, "field 'btnRetry'", Button.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMovieFragment target = this.target;
    // Clearing target before the fields makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;

    // Removing the click listener frees the fragment it captured.
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
