/*
 * Shows one paged movie list with pull-to-refresh and load-more. loadData requests page number
 * page of size page_size from urlPath with the given params, parses the JSON reply and hands the
 * items to setDataNotify, which groups them into rows for VerticalMovieAdapter. A first load
 * starts from forceLoad in onActivityCreated or from lazyLoad; refresh and retry reset page to 1,
 * load-more advances it, and a failure steps it back. A string event on EventBus scrolls the
 * visible list to the top and refreshes it, an RxBus event removes a row, and visibility changes
 * start or drop the adapter's ad.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.ChannelInfo;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.MovieListResponse;
import com.ixtavex.dazoppy.data.event.RemoveItemEvent;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.ui.adapter.VerticalMovieAdapter;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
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

public class MovieListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dIpr)
    RecyclerView recyclerView;
    @BindView(R.id.ddTQ)
    LinearLayout ll_filter;
    @BindView(R.id.deSi)
    SmartRefreshLayout smartRefreshLayout;

    private VerticalMovieAdapter mVerAdapter;
    /**
     * Rows shown by the adapter: type 7 block rows that hold movies and a type 2 row for the ad,
     * built by setDataNotify.
     */
    private List<CommentItem> dataList;

    @BindView(R.id.dlXe)
    View ly_progress;
    @BindView(R.id.dfJu)
    Button btnRetry;
    @BindView(R.id.dANv)
    View ly_no_data;

    private boolean forceLoad;
    private boolean load = false;
    private boolean viewCreated = false;
    private String urlPath;
    private String tabName;
    /**
     * Page being requested, starting at 1; onLoadMore raises it before the request and onFailed
     * lowers it again.
     */
    private int page = 1;
    private int page_size = 30;
    private ArrayList<ChannelInfo.Params> mParams;

    public static MovieListFragment newInstance(String tabName, boolean forceLoad, String urlPath, ArrayList<ChannelInfo.Params> params) {
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tabName);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), urlPath);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        MovieListFragment fragment = new MovieListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * With hasNextPage false the layout is told there is no more data, so load-more stops being
     * offered.
     */
    private void finishLoadMore(boolean hasNextPage) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasNextPage) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads the first page once; load is already true if forceLoad loaded it in
        // onActivityCreated.
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.p10cellular_simples;
    }


    @Override
    protected void setViewText() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // EventBus throws when the same subscriber registers twice, hence the check; onDestroyView
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            urlPath = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mParams = (ArrayList<ChannelInfo.Params>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        viewCreated = true;
        // initView must run before loadData, because the reply handler clears dataList and
        // notifies mVerAdapter, and both are created there.
        initView();
        if (forceLoad) {
            loadData(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String action) {

        // Reacts only when this fragment and its parent, if any, are visible to the user, so among
        // several list tabs only the one on screen scrolls; autoRefresh then reaches onRefresh,
        // which reloads page 1.
        if ((getParentFragment() == null || getParentFragment().getUserVisibleHint()) && (getUserVisibleHint())
                && TextUtils.equals(action, PrefKeys.ACTION_SCROLL_TOP_REFRESH)) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    private void initView() {

        // The same list is given to the adapter here and again after every change in
        // setDataNotify.
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mVerAdapter = new VerticalMovieAdapter(getActivity(), "1", tabName, "");
        mVerAdapter.setDatas(dataList);
        recyclerView.setAdapter(mVerAdapter);

        // 不显示筛选框
        ll_filter.setVisibility(View.GONE);
    }

    /**
     * @param isFirst 为 true 时上报加载结果和耗时
     */
    private void loadData(boolean isFirst) {
        // Sets load so lazyLoad will not load again and clears forceLoad. The report status codes
        // are "1" for parsed data, "3" for a reply without data, "2" for errno -2 and "4" for any
        // other failure with its message, each sent with the elapsed milliseconds.
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        long begainTime = System.currentTimeMillis();
        ApiRequests.submitListRecordByPath(urlPath, mParams, page, page_size, new ResponseCallback() {
            @Override
            public void onSuccess(int errno, String response) {
                long endTime = System.currentTimeMillis() - begainTime;
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Page 1 replaces the rows, so the list is cleared before parsing, while later
                // pages append.
                if (page == 1) {
                    dataList.clear();
                }
                MovieListResponse info = JsonParser.fromJson(response,
                        MovieListResponse.class);

                // A reply that parses to nothing ends here without calling setDataNotify.
                if (info == null || info.data == null) {
                    if (isFirst) {
                        //访问成功，处理异常
                        EventReporter.reportListLoad("3", "", tabName, endTime + "");
                    }
                    return;
                }

                if (isFirst) {
                    EventReporter.reportListLoad("1", "", tabName, endTime + "");
                }

                List<SearchMovieDetailResponse.SearchMovieDetailBean2> minfo = info.data.minfo;
                if (minfo != null && minfo.size() > 0) {
                    ly_no_data.setVisibility(View.GONE);
                    setDataNotify(info.data.minfo);
                } else {
                    // An empty item list calls finishLoadMore again with false, marking that there
                    // is no more data.
                    finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(int errno, String message) {
                finishRefresh();
                finishLoadMore(true);
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page: page 3 fails, page drops to 2, and the next onLoadMore requests 3 again.
                // Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (isFirst) {
                    long endTime = System.currentTimeMillis() - begainTime;
                    if (errno == -2) {
                        EventReporter.reportListLoad("2", "", tabName, endTime + "");
                    } else {
                        //其他错误
                        EventReporter.reportListLoad("4", message, tabName, endTime + "");
                    }
                }

                // Null-checked because the reply may arrive after unbind has cleared these fields.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
                if (ly_progress != null) {
                    ly_progress.setVisibility(View.GONE);
                }
                System.out.println();
            }
        });
    }

    /**
     * On page 1 with 6 or more items, the rows are a block of the first 6, an ad row and a block
     * of the rest, so 30 items give 6, ad, 24; with fewer items there is one block and an ad row.
     * Later pages append into the third row when there are exactly 3 rows, otherwise they add a
     * new block: after a page 1 of 4 items (2 rows), page 2 becomes the third row and page 3 is
     * appended into it.
     */
    private void setDataNotify(List<SearchMovieDetailResponse.SearchMovieDetailBean2> info) {
        if (info != null) {
            if (page == 1) {
                if (info.size() >= 6) {
                    CommentItem movie1Item = new CommentItem();
                    movie1Item.type = 7;
                    movie1Item.SearchData = new ArrayList<>();
                    movie1Item.SearchData.addAll(info.subList(0, 6));
                    dataList.add(movie1Item);

                    CommentItem itemAd = new CommentItem();
                    itemAd.type = 2;
                    dataList.add(itemAd);

                    CommentItem movie2Item = new CommentItem();
                    movie2Item.type = 7;
                    movie2Item.SearchData = new ArrayList<>();
                    movie2Item.SearchData.addAll(info.subList(6, info.size()));


                    dataList.add(movie2Item);
                } else {
                    CommentItem movie1Item = new CommentItem();
                    movie1Item.type = 7;
                    movie1Item.SearchData = new ArrayList<>();
                    movie1Item.SearchData.addAll(info);
                    dataList.add(movie1Item);

                    CommentItem itemAd = new CommentItem();
                    itemAd.type = 2;
                    dataList.add(itemAd);
                }
            } else {
                if (dataList.size() == 3) {
                    dataList.get(2).SearchData.addAll(info);
                } else {
                    CommentItem itemList = new CommentItem();
                    itemList.type = 7;
                    itemList.SearchData = new ArrayList<>();
                    itemList.SearchData.addAll(info);
                    dataList.add(itemList);
                }
            }
        }

        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh and load-more pass false, so only first loads and retries report load results.
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page = page + 1;
        loadData(false);
    }

    @OnClick(R.id.dfJu)
    public void retryClick() {
        page = 1;
        loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Ad refresh starts only when the adapter already has an ad view. This can run before
            // onActivityCreated, hence the null checks on the adapter.
            if (mVerAdapter != null && mVerAdapter.adView != null) {
                mVerAdapter.startADRefresh();
            }
        } else {
            if (mVerAdapter != null) {
                mVerAdapter.destroyAd();
            }
        }
    }


    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    if (o instanceof RemoveItemEvent) {
                        //移除事件指定位置的条目
                        RemoveItemEvent removeItemEvent = (RemoveItemEvent) o;
                        if (dataList != null) {
                            // Removes the row at the event's position only when that index is
                            // below the list size.
                            if (dataList.size() > removeItemEvent.position) {

                                dataList.remove(removeItemEvent.position);
                            }
                        }
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }
}
