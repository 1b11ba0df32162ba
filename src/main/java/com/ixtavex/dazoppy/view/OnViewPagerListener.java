package com.ixtavex.dazoppy.view;

// Page events of a ViewPagerLayoutManager
public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
