/*
 * Binds MovieListFragment's view fields and its retry click: each id is looked up in the root view
 * and stored in the target, and the retry view also gets a click listener that calls retryClick.
 * unbind clears the fields and the listener, and may run only once.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MovieListFragment_ViewBinding implements Unbinder {
  private MovieListFragment target;

  private View retryView;

  @UiThread
  public MovieListFragment_ViewBinding(final MovieListFragment target, View source) {
    this.target = target;

    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ddTQ, "field 'll_filter'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deSi, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dIpr, "", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dlXe, "field 'ly_progress'");
    View view;
    // One lookup serves both the btnRetry field and the click binding. The view is kept in
    // retryView so unbind can remove the listener, and the debouncing listener ignores repeated
    // clicks that come in quick succession.
    view = Utils.findRequiredView(source, R.id.dfJu, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfJu, "field 'btnRetry'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.ly_no_data = Utils.findRequiredView(source, R.id.dANv, "field 'ly_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_filter = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.ly_no_data = null;

    // Removing the listener drops the view's reference to the closure that holds the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
