/*
 * Shows four swipeable pages in the favorite_pager view pager, each a ContentTabFragment built
 * from one entry of PAGES.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.ui.fragment.ContentTabFragment;

/**
 * The user's saved lists (ContentLauncher.openFavoritePage): one ContentTabFragment page each for
 * favourites, reminders, topics and shorts.
 */
public class FavoriteActivity extends BaseActivity {

    /**
     * The order here is the page order, and the page count is this array's length, so adding an
     * entry adds a page.
     */
    private static final int[] PAGES = {ContentTabFragment.COLLECTION, ContentTabFragment.REMINDME, ContentTabFragment.TOPIC, ContentTabFragment.SHORT};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = (ViewPager) findViewById(R.id.favorite_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is moved to the
        // resumed state; the other pages stay at most started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when no fragment for that position is
                // already held by the fragment manager.
                return ContentTabFragment.newInstance(PAGES[position]);
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });
    }

    @Override
    protected void setViewText() {
    }
}
