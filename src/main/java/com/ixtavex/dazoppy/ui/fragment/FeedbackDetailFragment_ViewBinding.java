/*
 * Looks up FeedbackDetailFragment's five views and assigns them to its fields, and routes clicks
 * on the submit layout to onViewClicked. unbind nulls all five fields, removes the click listener,
 * and rejects a second call.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackDetailFragment_ViewBinding implements Unbinder {
    private FeedbackDetailFragment target;
    /**
     * Kept only so that unbind can remove the click listener it installed.
     */
    private View sourceView;

    @UiThread
    public FeedbackDetailFragment_ViewBinding(final FeedbackDetailFragment target, View source) {
        this.target = target;

        View view;
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.dlVA, "field 'swipe_refresh'", SmartRefreshLayout.class);
        target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dlXe, "field 'ly_progress'", LinearLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.dKiz, "field 'rv_list'", RecyclerView.class);
        // One lookup serves both the field and the click handler. castView then checks that the
        // view is a RelativeLayout and throws if it is not.
        view = Utils.findRequiredView(source, R.id.dAYi, "field 'rl_submit' and method 'onViewClicked'");
        target.rl_submit = Utils.castView(view, R.id.dAYi, "field 'rl_submit'", RelativeLayout.class);
        sourceView = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.deEd, "field 'tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDetailFragment target = this.target;
        // Once target has been nulled, a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.swipe_refresh = null;
            target.ly_progress = null;
            target.rv_list = null;
            target.rl_submit = null;
            target.tv_submit = null;
            // Removing the listener drops the anonymous class's reference to the fragment.
            this.sourceView.setOnClickListener(null);
            this.sourceView = null;
        }
    }
}
