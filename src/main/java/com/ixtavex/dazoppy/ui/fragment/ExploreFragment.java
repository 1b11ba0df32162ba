package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;

/**
 * The "Explore" tab of home: the in-app browser page (BrowserFragment, whose start page home sets
 * from the server) inside the tab.
 */
public class ExploreFragment extends BaseFragment {

    private static final String ARG_SHOW = "show";

    public static ExploreFragment newInstance(boolean show) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOW, show);
        ExploreFragment fragment = new ExploreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explore;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
        getChildFragmentManager().beginTransaction().replace(R.id.fl_explore_container, BrowserFragment.newInstance()).commitAllowingStateLoss();
    }
}
