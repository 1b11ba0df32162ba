/*
 * Shows one channel tab as a paged, two-column staggered list built from server sections, with
 * pull-to-refresh, load-more and a retry button. Arguments written by newInstance are read back in
 * onActivityCreated, which builds the list and adapter in initview and loads at once only when
 * forceLoad is set; otherwise lazyLoad starts the first load after the view exists. loadData sends
 * the list request, and on success dealWithData turns each response section into CommentItem rows
 * in dataList, which setDataNotify hands to HomeAdapter. Visibility and lifecycle callbacks create
 * or release the ExoPlayer shared with the adapter, and EventBus and RxBus events scroll and
 * refresh, remove rows or redraw. A section's "more" click in onClick fetches further pages into
 * that section's item.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.ChannelInfo;
import com.ixtavex.dazoppy.data.bean.MovieListResponse;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.data.event.RemoveSectionEvent;
import com.ixtavex.dazoppy.data.event.AdEvent;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.ui.adapter.HomeAdapter;
import com.ixtavex.dazoppy.ui.widget.CustomRecyclerView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ConvertUtil;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;

public class ChannelFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, HomeAdapter.OnMoreClickListener {
    @BindView(R.id.dIpr)
    CustomRecyclerView recyclerView;
    @BindView(R.id.deSi)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dfJu)
    Button btnRetry;
    /**
     * One-based page sent with each list request; onRefresh and retryClick reset it to 1 and
     * onLoadMore increments it, and page 1 means the list is rebuilt from scratch.
     */
    private int page = 1;
    /**
     * Page size sent with every list request from loadData.
     */
    private int pagesize = 30;
    /**
     * Set at the start of every loadData, so lazyLoad starts at most the first load and never
     * repeats it.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated; lazyLoad loads nothing before this, because the views and adapter
     * do not exist yet.
     */
    private boolean viewCreated = false;

    private String tabName, tabUrl, mBgColor;
    /**
     * Read from the arguments; when true the first page loads straight from onActivityCreated, and
     * loadData clears it.
     */
    private boolean forceLoad;
    private ArrayList<ChannelInfo.Params> mParams;
    /**
     * The first title row of a fresh page-1 build gets type -3 and every later one type 3;
     * dealWithData resets it on page 1.
     */
    private boolean firstTitle = true;
    private ExoPlayer mExoPlayer;//视频播放器
    Unbinder unBind;
    /**
     * Created in initview and passed by reference to the adapter; loadData, dealWithData and the
     * RxBus handler all change it.
     */
    private List<CommentItem> dataList;
    private HomeAdapter radioAdapter;
    @BindView(R.id.dlXe)
    View ly_progress;
    @BindView(R.id.dJqi)
    RelativeLayout rootView;
    /**
     * Stays true until setDataNotify first runs; until then pausing, stopping or hiding does not
     * release the player, and becoming visible does not build a new one, since initview already
     * made one.
     */
    private boolean isFirstShow = true;

    @Override
    public void setViewText() {
    }

    @Override
    protected void lazyLoad() {
        // Both conditions are needed: with forceLoad the first load already ran from
        // onActivityCreated, so load is true and this call does nothing.
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check keeps the fragment from being registered twice; onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Marks the view as ready before any loading, so a later lazyLoad may proceed.
        viewCreated = true;
        // Each value is read under the key from the same StringDecoder.decode call that
        // newInstance used to store it, in the same order of roles.
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tabUrl = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mBgColor = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mParams = (ArrayList<ChannelInfo.Params>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Must run before loadData, because the request callbacks use dataList, radioAdapter and
        // the refresh layout that initview sets up.
        initview();
        if (forceLoad) {
            loadData(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.l8introduce_options, container, false);
        // Fills the @BindView fields from the inflated layout and keeps the Unbinder in unBind.
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With page back at 1, the success callback clears dataList before adding rows; false
        // means no timing event is reported for a refresh.
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, e.g. after page 2 the next request asks for page
        // 3, and dealWithData then skips the page-1-only rows.
        page++;
        loadData(false);
    }

    @OnClick(R.id.dfJu)
    public void retryClick() {
        // Restarts from page 1 with isPlayer true, so the outcome and its elapsed time are
        // reported again like a first load.
        page = 1;
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a tab marked visible gets a newly built player, which the adapter then starts with
        // goPlayer.
        if (getUserVisibleHint() && radioAdapter != null) {
            mExoPlayer = getExoPlayer();
            radioAdapter.setExoPlayer(mExoPlayer);
            radioAdapter.goPlayer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);

        // On showing, a new player is built only after the first data has been shown, because
        // initview already made the first one; ad refreshing restarts whenever the adapter holds
        // an ad view. On hiding, the player is released after the first show and the ad is
        // destroyed.
        if (isVisible) {
            if (!isFirstShow) {
                if (radioAdapter != null) {
                    mExoPlayer = getExoPlayer();
                    radioAdapter.setExoPlayer(mExoPlayer);
                    radioAdapter.goPlayer();
                }
            }
            if (radioAdapter != null && radioAdapter.adView != null) {
                radioAdapter.startADRefresh();
            }
        } else {
            if (!isFirstShow) {
                releasePlayer();
            }
            if (radioAdapter != null) {
                radioAdapter.destroyAd();
            }
        }
    }

    public static ChannelFragment newInstance(String url, boolean forceLoad, String name, ArrayList<ChannelInfo.Params> params, String color) {
        // Packs the five values under keys from StringDecoder.decode; onActivityCreated reads them
        // back under the same keys.
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), color);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isPlayer) {
        // load blocks lazyLoad from starting again, and clearing forceLoad keeps the flag from
        // applying twice.
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);

        // a is the start time in milliseconds for the elapsed time reported below; l1 is the
        // current time in whole seconds, sent as a string with the request.
        long a = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() / 1000L;
        ApiRequests.submitListRecord(tabUrl, mParams, page, pagesize, l1 + "", new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Elapsed request time in milliseconds, e.g. a start at 1000 and a reply at 1350
                // gives 350.
                long time = System.currentTimeMillis() - a;
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                // Always stops the load-more indicator; the empty-result branch below calls it
                // again with false to also mark that no more data exists.
                finishLoadMore(true);
                // Clearing only for page 1 makes a refresh replace the list, while later pages
                // append to it.
                if (page == 1) {
                    dataList.clear();
                }
                MovieHomeBean itemResponse = JsonParser.fromJson(response, MovieHomeBean.class);
                // A null parse, missing data or an empty section list all count as empty, which
                // marks no more data and reports code "3" instead of "1".
                if (itemResponse != null && itemResponse.getData() != null && itemResponse.getData().size() > 0) {
                    // Events are reported only for loads started with isPlayer true, that is the
                    // first load and retries, with the tab name and elapsed milliseconds.
                    if (isPlayer) {
                        EventReporter.reportQuadStrings("1", "", tabName, time + "");
                    }
                    dealWithData(itemResponse);
                } else {
                    finishLoadMore(false);
                    if (isPlayer) {
                        EventReporter.reportQuadStrings("3", "", tabName, time + "");
                    }
                }
            }

            @Override
            public void onFailed(int erroCode, String msg) {
                if (isPlayer) {
                    long time = System.currentTimeMillis() - a;
                    // Error code -2 is reported as "2" without a message; any other code is
                    // reported as "4" with the failure message.
                    if (erroCode == -2) {
                        EventReporter.reportQuadStrings("2", "", tabName, time + "");
                    } else {
                        EventReporter.reportQuadStrings("4", msg, tabName, time + "");
                    }
                }
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // The retry button is shown again on failure so retryClick can restart from page
                // 1.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void dealWithData(MovieHomeBean itemResponse) {
        // On page 1 dataList was just cleared, so a shortcut row of type 11, when the response has
        // shortcuts, becomes the first row.
        if (page == 1) {
            firstTitle = true;
            if (itemResponse.getShortcut() != null && itemResponse.getShortcut().size() > 0) {
                CommentItem commentItem = new CommentItem();
                commentItem.type = 11;
                commentItem.smallTagsData = itemResponse.getShortcut();
                dataList.add(commentItem);
            }
        }


        for (int i = 0; i < itemResponse.getData().size(); i++) {
            MovieHomeBean.DataBeanX data = itemResponse.getData().get(i);
            // A section whose secname matches the decoded name becomes one type 4 row carrying its
            // items as bannerData, inserted at index 0, so it sits ahead of every other row,
            // including the shortcut row; such a section adds no other rows.
            if (TextUtils.equals(data.getSecname(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                CommentItem commentItem = new CommentItem();
                commentItem.type = 4;
                commentItem.videoType = data.getInfo_type();
                commentItem.data_type = data.getData_type();
                commentItem.secname = data.getSecname();
                commentItem.secdisplayname = data.getName();
                commentItem.bannerData = data.getData();
                if (dataList.size() > 0) {
                    dataList.add(0, commentItem);
                } else {
                    dataList.add(commentItem);
                }
            } else if (PreferenceUtil.getBoolean2(mActivity, PrefKeys.KEY_SKIP_TYPE_FOUR, false) && TextUtils.equals(data.getData_type(), "4")){
                //开关打开时不展示类型 4 的数据
            } else {
                // Only data_type values "1" to "11" produce rows; a section with any other type
                // adds none but still takes part in the page-1 type 2 insertion below.
                if (TextUtils.equals("1", data.getData_type()) || TextUtils.equals("2", data.getData_type())
                        || TextUtils.equals("3", data.getData_type()) || TextUtils.equals("4", data.getData_type())
                        || TextUtils.equals("5", data.getData_type()) || TextUtils.equals("6", data.getData_type())
                        ||TextUtils.equals("7", data.getData_type()) || TextUtils.equals("8", data.getData_type())
                        ||TextUtils.equals("9", data.getData_type()) || TextUtils.equals("10", data.getData_type())
                        ||TextUtils.equals("11", data.getData_type())) {
                    // Types "7", "9", "10" and "11" get no title row, only the content row.
                    if (!TextUtils.equals("7", data.getData_type()) && !TextUtils.equals("9", data.getData_type())
                            && !TextUtils.equals("10", data.getData_type()) && !TextUtils.equals("11", data.getData_type())) {
                        CommentItem commentItem1 = new CommentItem();
                        // The first title row of a fresh build gets type -3 and later ones type 3;
                        // on later pages firstTitle stays false unless page 1 reset it.
                        if (firstTitle) {
                            firstTitle = false;
                            commentItem1.type = -3;
                        } else {
                            commentItem1.type = 3;
                        }
                        commentItem1.mlist_id = data.getPlaylist_key();
                        commentItem1.videoType = data.getInfo_type();
                        commentItem1.data_type = data.getData_type();
                        commentItem1.secdisplayname = data.getName();
                        commentItem1.secname = data.getSecname();
                        commentItem1.open_mode = data.getOpen_mode();
                        // The "see all" text is kept only when seeall equals "1".
                        if (TextUtils.equals("1", data.getSeeall())) {
                            commentItem1.moreTitle = data.getSeeall_value();
                        }
                        dataList.add(commentItem1);
                    }

                    // The content row, of type 0, carries the section's links, cover, counts and
                    // display settings.
                    CommentItem commentItem = new CommentItem();
                    commentItem.type = 0;
                    commentItem.total = data.getTotal();
                    commentItem.cover = data.getCover();
                    commentItem.link1 = data.getLink1();
                    commentItem.link2 = data.getLink2();
                    commentItem.subtitle = data.getSubtitle();
                    commentItem.open_mode = data.getOpen_mode();
                    commentItem.mlist_id = data.getPlaylist_key();
                    commentItem.secdisplayname = data.getName();
                    commentItem.secname = data.getSecname();
                    commentItem.videoType = data.getInfo_type();
                    if (TextUtils.equals("1", data.getSeeall())) {
                        commentItem.moreTitle = data.getSeeall_value();
                    }
                    commentItem.display_type = data.getDisplay_type();
                    commentItem.data_type = data.getData_type();

                    // Items come from the first entry of the section's data: tvshow_info wins over
                    // movies_20, and filter_no is their count, e.g. 12 shows give filter_no 12;
                    // with no data entries the chart list is used instead.
                    if (data.getData() != null && data.getData().size() > 0){
                        if (data.getData().get(0).getTvshow_info() != null && data.getData().get(0).getTvshow_info().size() > 0){
                            commentItem.featureData = data.getData().get(0).getTvshow_info();
                            commentItem.filter_no = data.getData().get(0).getTvshow_info().size();
                        } else if (data.getData().get(0).getMovies_20() != null && data.getData().get(0).getMovies_20().size() > 0){
                            commentItem.featureData = data.getData().get(0).getMovies_20();
                            commentItem.filter_no = data.getData().get(0).getMovies_20().size();
                        }
                    } else if (data.getData_charts() != null && data.getData_charts().size() > 0){
                        commentItem.featureChartsData = data.getData_charts();
                    }

                    // Types "5", "9" and "11" also carry the full data list as bannerData, and
                    // filter_no is overwritten with its size.
                    if (TextUtils.equals(data.getData_type(), "5") || TextUtils.equals(data.getData_type(), "9")
                    || TextUtils.equals(data.getData_type(), "11")) {
                        commentItem.bannerData = data.getData();
                        if (commentItem.bannerData != null){
                            commentItem.filter_no = commentItem.bannerData.size();
                        }
                    }

                    // moreflag goes to the adapter as is; the "more" callbacks in onClick later
                    // set it to "0" when a section runs out.
                    commentItem.moreflag = data.getMoreflag();
                    dataList.add(commentItem);
                }
                // On page 1 one type 2 row is inserted: after the second section when there are
                // two or more (i == 1), or after the only section when there is one (size - 1 == 0
                // == i), e.g. with 5 sections it follows the rows of section index 1.
                if (page == 1) {
                    //第一页插入类型 2 的条目
                    if (itemResponse.getData().size() >= 2 && i == 1) {
                        CommentItem commentItem2 = new CommentItem();
                        commentItem2.type = 2;
                        dataList.add(commentItem2);
                    } else if (itemResponse.getData().size() < 2 && itemResponse.getData().size() - 1 == i){
                        CommentItem commentItem2 = new CommentItem();
                        commentItem2.type = 2;
                        dataList.add(commentItem2);
                    }
                }
            }
        }
        // Pushes the updated list to the adapter once, after every section is processed.
        setDataNotify();
    }

    private void setDataNotify() {
        // The adapter gets the same dataList object that later removals in subscribeEvents change.
        radioAdapter.setDatas(dataList);
        recyclerView.scrollBy(0,1);
        radioAdapter.notifyDataSetChanged();
        // From now on pausing, stopping or hiding releases the player.
        isFirstShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the fragment is destroyed, whether or not data was ever shown.
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first data arrives the player from initview is kept.
        if (!isFirstShow) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same rule as onPause: the player is released only after the first data has been shown.
        if (!isFirstShow) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    private void finishRefresh() {
        // The null check covers callbacks that arrive after the views are gone.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void finishLoadMore(boolean hasMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            // Only a call with false marks no more data; a call with true just ends the load-more
            // animation.
            if (!hasMore) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }


    @Subscribe
    public void onEvent(String msg) {
        // Acts only when this tab is visible and its parent fragment, if any, is visible too, so
        // only the visible tab reacts.
        if ((getParentFragment() == null || getParentFragment().getUserVisibleHint()) && getUserVisibleHint()) {
            // The refresh-top event scrolls to the first row and starts an automatic refresh,
            // which ends in onRefresh and reloads page 1.
            if (TextUtils.equals(msg, PrefKeys.EVENT_REFRESH_TOP) && recyclerView != null) {
                recyclerView.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Each call builds a new player with adaptive track selection and decoder fallback; callers
     * store it in mExoPlayer and hand it to the adapter.
     */
    private ExoPlayer getExoPlayer() {
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mActivity, trackSelectionFactory);
        DefaultRenderersFactory renderFactory = new DefaultRenderersFactory(mActivity.getApplicationContext())
                .setEnableDecoderFallback(true);

        return new ExoPlayer.Builder(mActivity, renderFactory)
                .setTrackSelector(trackSelector)
                .build();
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // Stops playback, detaches the player from the adapter, releases it and clears the field,
        // so repeated calls do nothing.
        if (mExoPlayer != null) {
            mExoPlayer.stop();
            radioAdapter.removePlayer();
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }

    private void initview() {
        // mBgColor must be a string Color.parseColor accepts, such as "#FFFFFF", since it throws
        // IllegalArgumentException otherwise.
        if(!TextUtils.isEmpty(mBgColor)){
            rootView.setBackgroundColor(Color.parseColor(mBgColor));
        }

        // dataList is created here, so any load must come after initview.
        dataList = new ArrayList();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);//我们固定Item的大小，提升性能。
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views attached to the list instead of rebinding them.
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Limits view type 101 to five recycled views in this list's own pool.
        recycledViewPool.setMaxRecycledViews(101,5);//第一个参数是布局ID第二个参数就是缓存的个数
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Two columns laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The first player is built here so the adapter has one before any data arrives;
        // isFirstShow keeps the visibility callbacks from replacing it early.
        mExoPlayer = getExoPlayer();
        // The adapter gets the tab name and the background color, falling back to white when no
        // color was passed.
        radioAdapter = new HomeAdapter(mActivity, 0, tabName, TextUtils.isEmpty(mBgColor) ? Color.WHITE : Color.parseColor(mBgColor),5);
        radioAdapter.setOnMoreClick(this);
        radioAdapter.setExoPlayer(mExoPlayer);
        recyclerView.setAdapter(radioAdapter);
    }

    @Override
    public void onClick(CommentItem data, int position) {
        if (TextUtils.equals(data.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Star results are converted with ConvertUtil and appended to bannerData instead of
            // featureData.
            ApiRequests.requestMoreSectionStars(data.page, 9, data.mlist_id, data.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    MovieListResponse dataResponse = JsonParser.fromJson(response, MovieListResponse.class);
                    if (dataResponse != null && dataResponse.getData() != null) {
                        data.page += 1;
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> dataBeanList = dataResponse.getData().getStars_info();
                        if (dataBeanList.size() == 0) {
                            data.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        data.bannerData.addAll(ConvertUtil.convertMovies(dataBeanList));
                        if (dataResponse.getData().getTotal() == data.bannerData.size()) {
                            data.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int erroCode, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(data.videoType, StringDecoder.decode(new byte[]{}, new byte[]{})) && TextUtils.equals(data.mlist_id, "1")){
            // This branch needs mlist_id "1" as well as the matching videoType and appends
            // movies_info results to featureData.
            ApiRequests.submitRecord190(data.page, 9, data.mlist_id, data.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    MovieListResponse dataResponse = JsonParser.fromJson(response, MovieListResponse.class);
                    if (dataResponse != null && dataResponse.getData() != null) {
                        data.page += 1;
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> dataBeanList = dataResponse.getData().getMovies_info();
                        if (dataBeanList.size() == 0) {
                            data.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        data.featureData.addAll(dataBeanList);
                        if (dataResponse.getData().getTotal() == data.featureData.size()) {
                            data.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int erroCode, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(data.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Appends movies_info results to featureData, nine per request.
            ApiRequests.requestMoreSectionMovies(data.page, 9, data.mlist_id, data.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    MovieListResponse dataResponse = JsonParser.fromJson(response, MovieListResponse.class);
                    if (dataResponse != null && dataResponse.getData() != null) {
                        data.page += 1;
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> dataBeanList = dataResponse.getData().getMovies_info();
                        if (dataBeanList.size() == 0) {
                            data.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        data.featureData.addAll(dataBeanList);
                        if (dataResponse.getData().getTotal() == data.featureData.size()) {
                            data.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int erroCode, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(data.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Asks for four items per page instead of nine, appending movies_info results to
            // featureData.
            ApiRequests.submitRecord216(data.page, 4, data.mlist_id, data.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    MovieListResponse dataResponse = JsonParser.fromJson(response, MovieListResponse.class);
                    if (dataResponse != null && dataResponse.getData() != null) {
                        data.page += 1;
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> dataBeanList = dataResponse.getData().getMovies_info();;
                        if (dataBeanList.size() == 0) {
                            data.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        data.featureData.addAll(dataBeanList);
                        if (dataResponse.getData().getTotal() == data.featureData.size()) {
                            data.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int erroCode, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(data.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Appends tvshow_info results to featureData, nine per request.
            ApiRequests.requestMoreSectionTvShows(data.page, 9, data.mlist_id, data.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    MovieListResponse dataResponse = JsonParser.fromJson(response, MovieListResponse.class);
                    if (dataResponse != null && dataResponse.getData() != null) {
                        data.page += 1;
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> dataBeanList = dataResponse.getData().getTvshow_info();
                        if (dataBeanList.size() == 0) {
                            data.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        data.featureData.addAll(dataBeanList);
                        if (dataResponse.getData().getTotal() == data.featureData.size()) {
                            data.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int erroCode, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread and ignored unless this tab is marked visible.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event != null && getUserVisibleHint()) {
                            if (event instanceof RemoveSectionEvent) {
                                RemoveSectionEvent removeItemEvent = (RemoveSectionEvent) event;
                                // Removes the row at position and then the row that shifted into
                                // its place, so two rows go; the size check needs both to exist,
                                // e.g. position 3 needs at least 5 rows.
                                if (dataList != null && dataList.size() > removeItemEvent.position + 1) {
                                    dataList.remove(removeItemEvent.position);
                                    dataList.remove(removeItemEvent.position);
                                }
                            } else if (TextUtils.equals(event.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // Redraws every row.
                                if (radioAdapter != null) {
                                    radioAdapter.notifyDataSetChanged();
                                }
                            } else if (event instanceof AdEvent) {
                                AdEvent adEvent = (AdEvent) event;
                                // Only adLocation 5 is handled: the row at the ad's position is
                                // removed when it exists; other locations are ignored.
                                switch (adEvent.adLocation) {
                                    case 5:
                                        if (dataList != null && dataList.size() > adEvent.position) {
                                            dataList.remove(adEvent.position);
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
