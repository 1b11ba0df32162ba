/*
 * Pages a ViewPager through a fixed list of fragments: getItem returns the fragment at the
 * position and getCount returns the list's size. The caller's list itself is kept, not a copy.
 */
package com.ixtavex.dazoppy.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The home screen's tabs, one fragment a page. */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> pages;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
