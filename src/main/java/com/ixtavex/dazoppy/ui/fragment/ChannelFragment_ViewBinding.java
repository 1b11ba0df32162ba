/*
 * Binds ChannelFragment's view fields to views found in source and wires its retry button to
 * retryClick through ButterKnife's debouncing listener. The constructor runs on the UI thread once
 * the layout is inflated. unbind then clears every bound field and the retry listener so the
 * fragment's views can be released, and it may be called only once.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChannelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private ChannelFragment target;

  /**
   * Kept only so unbind can remove the click listener, which holds the fragment.
   */
  private View retryClickView;

  @UiThread
  public ChannelFragment_ViewBinding(final ChannelFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type, and
    // the quoted field name goes into the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dIpr, "field 'recyclerView'", CustomRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deSi, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the btnRetry field and the click listener, so a missing dfJu throws
    // naming both.
    view = Utils.findRequiredView(source, R.id.dfJu, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfJu, "field 'btnRetry'", Button.class);
    retryClickView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.ly_progress = Utils.findRequiredView(source, R.id.dlXe, "field 'ly_progress'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.dJqi, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.btnRetry = null;
    target.ly_progress = null;
    target.rootView = null;

    // Removing the listener drops its reference to the fragment.
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
