/*
 * Shows a chart page as a TabLayout over a ViewPager, with one MovieListFragment2 page for each
 * entry in the sub-category list passed in. newInstance packs the ids, names, flag and the two
 * lists into the arguments bundle, and onActivityCreated reads them back. initTabView then builds
 * the tabs once: at once when forceLoad is set, otherwise from lazyLoad after the view exists,
 * with the load flag blocking a second build. After that, page changes keep subId and chartName on
 * the selected tab and report each switch, and a show event is reported when the tabs are built.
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
import com.ixtavex.dazoppy.ui.activity.ChartActivity;
import com.ixtavex.dazoppy.ui.adapter.TabPagerAdapter;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ChartTabFragment extends BaseFragment {

    @BindView(R.id.dfQT)
    TabLayout mTabLayout;
    @BindView(R.id.dJGH)
    ViewPager mViewPager;

    /**
     * frags and titles only grow inside initTabView and are handed to the pager adapter, so a
     * second build would duplicate every tab; the load flag prevents that.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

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
     * Set by initTabView; lazyLoad checks it so the tabs are built at most once.
     */
    private boolean load = false;
    private String parentId;
    private String subId;
    private String chartName;
    private String source;
    private String tabName;
    private boolean forceLoad;
    /**
     * Set in onActivityCreated; until then lazyLoad does nothing, because the arguments have not
     * been read.
     */
    private boolean viewCreated = false;
    private ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> mListData;
    private ArrayList<AppConfig.ConfBean.SubBean> mSubData;

    /**
     * type is stored under its own key and read back into source, which the show report sends.
     * listData goes only to the page whose sid equals subId, and subData gives one tab per entry.
     */
    public static ChartTabFragment newInstance(String type, String tabName, String parentId, String subId, boolean forceLoad, ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> listData, ArrayList<AppConfig.ConfBean.SubBean> subData) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), parentId);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), subId);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tabName);
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), listData);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), subData);
        ChartTabFragment fragment = new ChartTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With entries A, B, C and subId equal to B's sid, B gets the preloaded list and
     * selectCurrentIndex becomes 1, A gets no list but true for its flag because it is index 0,
     * and C gets false. When no sid matches, index 0 stays selected. A null or empty list skips
     * the pager setup but still hides the header text and wires the close button.
     */
    private void initTabView() {
        load = true;
        forceLoad = false;
        fl_loading.setVisibility(View.GONE);
        int selectCurrentIndex = 0;
        if (mSubData != null && mSubData.size() > 0) {
            for (int i = 0; i < mSubData.size(); i++) {
                titles.add(mSubData.get(i).getTitle());
                if (TextUtils.equals(subId, mSubData.get(i).getSid())) {
                    frags.add(MovieListFragment2.newInstance(parentId, mSubData.get(i).getSid(), mSubData.get(i).getTitle(), true, mListData, 1));
                    selectCurrentIndex = i;
                } else {
                    frags.add(MovieListFragment2.newInstance(parentId, mSubData.get(i).getSid(), mSubData.get(i).getTitle(), i == 0, null, 1));
                }
            }

            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
            for (int i = 0; i < titles.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
            }
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit equal to the page count keeps every page alive once created, so switching
            // tabs does not recreate them.
            mViewPager.setOffscreenPageLimit(mSubData.size());
            mViewPager.setAdapter(adapter);

            // 记录当前选择的tab
            chartName = mSubData.get(selectCurrentIndex).getTitle();
            // When no sid matched, subId is replaced by the first entry's sid, so later reports
            // carry the tab actually shown.
            subId = mSubData.get(selectCurrentIndex).getSid();

            mViewPager.setCurrentItem(selectCurrentIndex);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Checks that the position is inside the list before reading it.
                    if (mSubData != null && mSubData.size() > position) {
                        subId = mSubData.get(position).getSid();
                        chartName = mSubData.get(position).getTitle();
                        EventReporter.reportTabSwitch("2", ChartActivity.tabId, ChartActivity.tabName, subId, chartName, "");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        tv_see_all_top.setVisibility(View.GONE);
        iv_close_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, and the click is then
                // ignored.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // 宿主 Activity 的 id 与 parentId 相同时上报，类型转换失败时直接上报
        try {
            // A null host also ends in the catch, since calling getId1 on null throws, so the show
            // event is reported then too.
            if (TextUtils.equals(((ChartActivity) getActivity()).getId1(), parentId)) {
                pointShowSh();
            }
        } catch (Exception e) {
            pointShowSh();
        }
    }

    /**
     * Sends the values left by initTabView, so subId and chartName name the selected tab, and
     * source is the type given to newInstance.
     */
    private void pointShowSh() {
        EventReporter.reportTabShow(source, parentId, tabName, subId, chartName);
    }

    @Override
    protected void lazyLoad() {
        // Builds only after onActivityCreated has run, and only if a forced build has not already
        // happened.
        if (viewCreated && !load) {
            initTabView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.y20parent_uses;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            parentId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            subId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            source = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mListData = (ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mSubData = (ArrayList<AppConfig.ConfBean.SubBean>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // With forceLoad the tabs appear without waiting for lazyLoad; initTabView then sets load,
        // so a later lazyLoad skips.
        if (forceLoad) {
            initTabView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setViewText() {
        tv_see_all_top.setText(StringDecoder.getInstance().getString(238));
    }
}
