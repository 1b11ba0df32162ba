/*
 * Binds four StarListFragment view fields by id and connects the retry button's clicks to
 * retryClick; unbind clears these fields and the click listener. The retry view is kept in its own
 * field so that unbind can detach the listener after the fragment's fields are cleared. Each
 * required lookup throws if the id is missing, and each typed lookup also throws if the view has
 * the wrong type.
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
import com.ixtavex.dazoppy.ui.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StarListFragment_ViewBinding implements Unbinder {
  private StarListFragment target;

  private View retryView;

  @UiThread
  public StarListFragment_ViewBinding(final StarListFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deSi, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dIpr, "", CustomRecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dlXe, "field 'ly_progress'");
    // One lookup serves both the btnRetry field and the click handler; castView then checks that
    // it is a Button.
    view = Utils.findRequiredView(source, R.id.dfJu, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfJu, "field 'btnRetry'", Button.class);
    retryView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap starts
    // one retry load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the fragment through the final target parameter, not the binding's
        // target field.
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ly_progress = null;
    target.btnRetry = null;

    // Removing the listener drops the view's hold on the anonymous listener, which holds the
    // fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
