/*
 * Binds FilteredMovieListFragment's view fields from source: the list, the progress and no-data
 * views, the refresh layout, the retry button, and the filter bar's rows, icons and labels. It
 * wires btnRetry to retryClick through ButterKnife's debouncing listener. The constructor runs on
 * the UI thread after inflation. unbind clears every field it set and the retry listener, and it
 * may be called only once.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilteredMovieListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws IllegalStateException.
   */
  private FilteredMovieListFragment target;

  /**
   * Kept only so unbind can detach the click listener, which holds the fragment.
   */
  private View retryClickView;

  @UiThread
  public FilteredMovieListFragment_ViewBinding(final FilteredMovieListFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // and the quoted field name goes into the message.
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIpr, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dlXe, "field 'ly_progress'");
    target.ly_no_data = Utils.findRequiredView(source, R.id.dANv, "field 'ly_no_data'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deSi, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // One lookup feeds both the btnRetry field and the retryClick listener, so a missing dfJu
    // names both in the error.
    view = Utils.findRequiredView(source, R.id.dfJu, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfJu, "field 'btnRetry'", Button.class);
    retryClickView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    // The filter bar follows the same pattern for type, sort, genres, release and country: each
    // has a LinearLayout row, an ImageView and a TextView, all required.
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ddTQ, "field 'll_filter'", LinearLayout.class);
    target.iv_genres = Utils.findRequiredViewAsType(source, R.id.dmge, "field 'iv_genres'", ImageView.class);
    target.iv_release = Utils.findRequiredViewAsType(source, R.id.dNDq, "field 'iv_release'", ImageView.class);
    target.iv_country = Utils.findRequiredViewAsType(source, R.id.dkmJ, "field 'iv_country'", ImageView.class);
    target.tv_genres = Utils.findRequiredViewAsType(source, R.id.dJew, "field 'tv_genres'", TextView.class);
    target.tv_release = Utils.findRequiredViewAsType(source, R.id.dFYP, "field 'tv_release'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.dpCS, "field 'tv_country'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.dLuY, "field 'll_type'", LinearLayout.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.dNoK, "field 'iv_sort'", ImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.doeW, "field 'iv_type'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.dEum, "field 'tv_type'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.dlHZ, "field 'tv_sort'", TextView.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.dCLx, "field 'll_sort'", LinearLayout.class);
    target.ll_genres = Utils.findRequiredViewAsType(source, R.id.dmka, "field 'll_genres'", LinearLayout.class);
    target.ll_release = Utils.findRequiredViewAsType(source, R.id.dCQN, "field 'll_release'", LinearLayout.class);
    target.ll_country = Utils.findRequiredViewAsType(source, R.id.dOYg, "field 'll_country'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilteredMovieListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A new binding above needs a matching line
    // in this list.
    target.rcyv = null;
    target.ly_progress = null;
    target.ly_no_data = null;
    target.smartRefreshLayout = null;
    target.btnRetry = null;
    target.ll_filter = null;
    target.iv_genres = null;
    target.iv_release = null;
    target.iv_country = null;
    target.tv_genres = null;
    target.tv_release = null;
    target.tv_country = null;
    target.ll_type = null;
    target.iv_sort = null;
    target.iv_type = null;
    target.tv_type = null;
    target.tv_sort = null;
    target.ll_sort = null;
    target.ll_genres = null;
    target.ll_release = null;
    target.ll_country = null;

    // Detaching the listener releases its reference to the fragment, and the view reference is
    // dropped as well.
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
