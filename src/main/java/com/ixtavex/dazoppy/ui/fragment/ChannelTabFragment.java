/*
 * Shows a channel's sub-sections as swipeable tabs, with one child list page for each entry of the
 * sub-data list passed to newInstance. onActivityCreated reads the arguments back into fields and
 * then calls initTabView. initTabView builds the title and page lists, links the TabLayout to the
 * ViewPager and jumps to the page whose sid matches the incoming subject id. subjectId is updated
 * on each page change and read by the See All button and by the reported events. Page selection
 * and becoming visible both report the same show event through pointShowSh.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.AppConfig;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.ui.activity.SeeAllActivity;
import com.ixtavex.dazoppy.ui.adapter.TabPagerAdapter;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelTabFragment extends BaseFragment {
    @BindView(R.id.dfQT)
    TabLayout mTabLayout;
    @BindView(R.id.dJGH)
    ViewPager mViewPager;
    @BindView(R.id.denB)
    FrameLayout fl_loading;
    @BindView(R.id.dlXe)
    LinearLayout ly_progress;
    @BindView(R.id.dfJu)
    Button btn_retry;
    @BindView(R.id.dpcm)
    TextView tv_see_all_top;
    @BindView(R.id.dCDe)
    ImageView iv_tr;
    @BindView(R.id.dmrB)
    ImageView iv_close_tab;
    /**
     * Child pages, kept in the same order as titles and mSubData; initTabView only appends to both
     * lists.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<String>();
    private int source;
    private int movieType;
    private String movieId;
    private String title;
    private String channelId;
    private String subjectId;
    /**
     * Movies handed over by the caller; only a page whose sid equals subjectId receives them, and
     * every other page gets null.
     */
    private ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> mListData;
    private ArrayList<AppConfig.ConfBean.SubBean> mSubData;
    /**
     * Title of the sub-section selected at start; set only when a sid matched in initTabView,
     * otherwise null in reported events.
     */
    private String boardName;

    /**
     * With null or empty sub-data no tabs are created, but the See All and close controls are
     * still shown and wired.
     */
    private void initTabView() {
        fl_loading.setVisibility(View.GONE);
        if (mSubData != null && mSubData.size() > 0) {
            int curPostion = -1;
            for (int i = 0; i < mSubData.size(); i++) {
                titles.add(mSubData.get(i).getTitle());
                // TextUtils.equals treats two nulls as equal. If several sids match, curPostion
                // ends at the last one and each matching page gets the preloaded list.
                if (TextUtils.equals(subjectId, mSubData.get(i).getSid())) {
                    curPostion = i;
                    frags.add(MovieListFragment2.newInstance(
                            channelId,
                            mSubData.get(i).getSid(),
                            mSubData.get(i).getTitle(),
                            true, mListData, 0));
                } else {
                    // The flag argument is true only for index 0 here, so both the first page and
                    // the matched page get true; e.g. with three entries and a match at index 2,
                    // pages 0 and 2 get true and page 1 gets false.
                    frags.add(MovieListFragment2.newInstance(
                            channelId,
                            mSubData.get(i).getSid(),
                            mSubData.get(i).getTitle(),
                            i == 0, null, 0));
                }
            }
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
            for (int i = 0; i < titles.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
            }
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit equal to the page count keeps every child page alive while swiping.
            mViewPager.setOffscreenPageLimit(mSubData.size());
            mViewPager.setAdapter(pagerAdapter);
            // With no match the pager stays on page 0 and boardName stays null.
            if (curPostion != -1) { //当前选中的
                boardName = mSubData.get(curPostion).getTitle();
                mViewPager.setCurrentItem(curPostion);
            }
            // Registered after setCurrentItem, so the initial jump to curPostion does not pass
            // through onPageSelected and is not reported.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    pointShowSh();
                    if (mSubData != null && mSubData.size() > position) {
                        subjectId = mSubData.get(position).getSid();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        tv_see_all_top.setVisibility(View.VISIBLE);
        iv_close_tab.setVisibility(View.VISIBLE);
        // Reports event code 44, then opens SeeAllActivity for this channel and the current
        // subjectId, which follows the last selected page.
        tv_see_all_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportPlaybackSummary(movieId, title, source,
                        44,
                        "",
                        "",
                        movieType, 0, "", "1", boardName, subjectId);
                SeeAllActivity.startActivity(getActivity(), "2", channelId, subjectId);
            }
        });
        iv_close_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached, so a late click does nothing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Packs every parameter into the arguments bundle so the system can recreate the fragment; the
     * two lists go in as Serializable. Each key comes from StringDecoder.decode, and
     * onActivityCreated must read each value with the key used here for it.
     */
    public static ChannelTabFragment newInstance(String title, String channelId, int source, int movieType, String subId, String movieId, ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> listData, ArrayList<AppConfig.ConfBean.SubBean> subData) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), subId);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), movieType);
        bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), listData);
        bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), subData);
        ChannelTabFragment fragment = new ChannelTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reports event code 42 with the current movie, source, type, board and subject fields.
     */
    private void pointShowSh() {
        EventReporter.reportPlaybackSummary(movieId, title, source, 42, "", "", movieType, 0, "", "1", boardName, subjectId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments every field keeps its default, mSubData stays null and initTabView
        // creates no tabs.
        if (getArguments() != null) {
            movieId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            title = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            source = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            movieType = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channelId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            subjectId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mListData = (ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mSubData = (ArrayList<AppConfig.ConfBean.SubBean>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initTabView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pointShowSh();
        }
    }

    @Override
    protected void setViewText() {
        tv_see_all_top.setText(StringDecoder.getInstance().getString(238));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.y20parent_uses;
    }
}
