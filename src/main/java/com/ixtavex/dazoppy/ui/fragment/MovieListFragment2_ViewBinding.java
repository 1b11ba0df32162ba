/*
 * Connects MovieListFragment2's view fields to views found by id in its inflated layout and sends
 * clicks on the retry button to retryClick. unbind undoes this by clearing the fields and the
 * click listener.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.Button;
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

public class MovieListFragment2_ViewBinding implements Unbinder {
    private MovieListFragment2 target;
    private View retryView;

    /**
     * The findRequiredView calls throw if an id is missing or the view has the wrong type, so the
     * layout must hold all five ids. DebouncingOnClickListener ignores repeat clicks that come in
     * quick succession.
     */
    @UiThread
    public MovieListFragment2_ViewBinding(MovieListFragment2 movieListFragment, View view) {
        this.target = movieListFragment;
        movieListFragment.rcyv = Utils.findRequiredViewAsType(view, R.id.dawq, "", RecyclerView.class);
        View retryButton = Utils.findRequiredView(view, R.id.dfJu, "field 'btnRetry' and method 'retryClick'");
        movieListFragment.btnRetry = Utils.castView(retryButton, R.id.dfJu, "field 'btnRetry'", Button.class);
        // Kept so that unbind can detach the click listener.
        this.retryView = retryButton;
        retryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                movieListFragment.retryClick();
            }
        });
        movieListFragment.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.deSi, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        movieListFragment.tvProgress = Utils.findRequiredViewAsType(view, R.id.dcUA, "field 'tvProgress'", TextView.class);
        movieListFragment.ly_progress = Utils.findRequiredViewAsType(view, R.id.dlXe, "field 'ly_progress'", LinearLayout.class);
    }

    /**
     * A second call throws, because the first call nulls target. Nulling the fields lets the
     * fragment's null checks in finishRefresh, finishLoadMore and onFailed skip views that are
     * gone.
     */
    @Override
    @CallSuper
    public void unbind() {
        MovieListFragment2 movieListFragment = this.target;
        if (movieListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        movieListFragment.rcyv = null;
        movieListFragment.btnRetry = null;
        movieListFragment.smartRefreshLayout = null;
        movieListFragment.tvProgress = null;
        movieListFragment.ly_progress = null;
        this.retryView.setOnClickListener(null);
        this.retryView = null;
    }
}
