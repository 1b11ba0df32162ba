/*
 * Binds the views of HomeTabFragment's layout to its fields and later clears them. The constructor
 * finds each of seven views by id under the given root view, checks it against the field's type,
 * and stores it directly in the fragment's package-visible fields. unbind nulls the same seven
 * fields and can run only once for each binding.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.google.android.material.tabs.TabLayout;

public class HomeTabFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null set afterwards is what marks the binding
     * as cleared.
     */
    private HomeTabFragment target;

    @UiThread
    public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a view missing from the layout or of another type fails here
        // rather than leaving a null field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dfQT, "field 'mTabLayout'", TabLayout.class);
        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ddhO, "field 'll_tab'", FrameLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dJGH, "field 'mViewPager'", ViewPager.class);
        target.fl_loading = Utils.findRequiredViewAsType(source, R.id.denB, "field 'fl_loading'", FrameLayout.class);
        target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dlXe, "field 'ly_progress'", LinearLayout.class);
        target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfJu, "field 'btn_retry'", Button.class);
        target.iv_show_all_tab = Utils.findRequiredViewAsType(source, R.id.dgdU, "field 'iv_show_all_tab'", IconImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTabFragment target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the fragment no longer holds the old view hierarchy.
        target.mTabLayout = null;
        target.ll_tab = null;
        target.mViewPager = null;
        target.fl_loading = null;
        target.ly_progress = null;
        target.btn_retry = null;
        target.iv_show_all_tab = null;
    }
}
