/*
 * Shows a vertical list of chart movies with pull-to-refresh and load-more paging. The rows come
 * either from a list passed in the fragment arguments or from pages requested from the server.
 * newInstance packs the arguments and onActivityCreated reads them back, then builds the list and
 * adapter in initView. It loads at once only when forceLoad is set; otherwise lazyLoad starts the
 * first load once the view exists. Refresh, load-more and the retry button each drop the passed
 * list and set page before calling loadData, so those loads always go to the network, and
 * responses are appended to dataList, which is cleared only for page 1.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.AppConfig;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.ui.adapter.VerticalMovieAdapter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MovieListFragment2 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dfJu)
    Button btnRetry;
    private String chartName;
    /**
     * Rows shown by the adapter. Created in initView, which onActivityCreated runs before any load
     * it starts.
     */
    private List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> dataList;
    /**
     * Read from the arguments. When true, the first load runs in onActivityCreated instead of
     * waiting for lazyLoad; loadData resets it to false.
     */
    private boolean forceLoad;
    private int fromType;
    private String categoryId;
    private String subCategoryId;
    @BindView(R.id.dlXe)
    LinearLayout ly_progress;
    /**
     * List passed through the arguments. While it is non-null, loadData shows it instead of
     * sending a request, and every refresh, load-more or retry sets it to null first.
     */
    private ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> mListData;
    private VerticalMovieAdapter mVerAdapter;
    @BindView(R.id.dawq)
    RecyclerView rcyv;
    @BindView(R.id.deSi)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dcUA)
    TextView tvProgress;
    /**
     * 1-based page sent with each request; only a page-1 success clears dataList. page_size is the
     * number of rows asked for per request.
     */
    private int page = 1;
    private int page_size = 30;
    /**
     * load is set by loadData and never cleared, so lazyLoad loads at most once. viewCreated holds
     * lazyLoad back until onActivityCreated has run.
     */
    private boolean load = false;
    private boolean viewCreated = false;

    /**
     * Appends the passed rows to dataList and rebinds the adapter without touching page, so a
     * second call would add the same rows again.
     */
    private void dealWithData(ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> cachedList) {
        this.dataList.addAll(cachedList);
        this.mVerAdapter.setDatas(this.dataList);
        this.mVerAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the load-more animation. The null check covers callbacks that arrive after unbind has
     * cleared the view field. When hasMore is false, further load-more is switched off.
     */
    private void finishLoadMore(boolean hasMore) {
        SmartRefreshLayout smartRefreshLayout = this.smartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasMore) {
                this.smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        SmartRefreshLayout smartRefreshLayout = this.smartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Must run after the views are bound and before loadData, because both load paths use dataList
     * and mVerAdapter created here.
     */
    private void initView() {
        this.dataList = new ArrayList();
        this.smartRefreshLayout.setOnRefreshListener(this);
        this.smartRefreshLayout.setOnLoadMoreListener(this);
        this.rcyv.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.mVerAdapter = new VerticalMovieAdapter(getActivity(), this.fromType, this.chartName, this.subCategoryId);
        this.rcyv.setAdapter(this.mVerAdapter);
    }

    private void loadData() {
        this.load = true;
        this.forceLoad = false;
        // A list handed over in the arguments is shown without a request
        ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> cachedList = this.mListData;
        if (cachedList != null) {
            dealWithData(cachedList);
            return;
        }
        // 0 and 8 are View.VISIBLE and View.GONE: the progress panel shows and the retry button
        // hides while the request is outstanding.
        this.ly_progress.setVisibility(0);
        this.btnRetry.setVisibility(8);
        ApiRequests.requestChartMovies(this.categoryId, this.subCategoryId, this.page, this.page_size, new ResponseCallback() {
            @Override
            public void onFailed(int resultCode, String resultMsg) {
                // On failure both spinners stop and the retry button appears; retrying restarts
                // from page 1.
                MovieListFragment2.this.ly_progress.setVisibility(8);
                MovieListFragment2.this.finishRefresh();
                MovieListFragment2.this.finishLoadMore(true);
                Button button = MovieListFragment2.this.btnRetry;
                if (button == null) {
                    return;
                }
                button.setVisibility(0);
            }

            @Override
            public void onSuccess(int resultCode, String responseData) {
                // Only a first-page response replaces the list. Later pages append, so page 2's
                // rows land after page 1's rows.
                if (MovieListFragment2.this.page == 1) {
                    MovieListFragment2.this.dataList.clear();
                }
                MovieListFragment2.this.finishRefresh();
                MovieListFragment2.this.finishLoadMore(true);
                MovieListFragment2.this.ly_progress.setVisibility(8);
                // A null parse result or an empty data list returns here before the adapter is
                // updated.
                AppConfig appConfig = JsonParser.fromJson(responseData, AppConfig.class);
                if (appConfig == null || appConfig.getData() == null || appConfig.getData().size() <= 0) {
                    return;
                }
                MovieListFragment2.this.dataList.addAll(appConfig.getData());
                MovieListFragment2.this.mVerAdapter.setDatas(MovieListFragment2.this.dataList);
                MovieListFragment2.this.mVerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Packs every argument into the Bundle that onActivityCreated reads back. listData is stored
     * as a Serializable, so its items must be serializable for the Bundle to be saved.
     */
    public static MovieListFragment2 newInstance(String categoryId, String subCategoryId, String chartName, boolean forceLoad, ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> listData, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), listData);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), chartName);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), subCategoryId);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), categoryId);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), fromType);
        MovieListFragment2 movieListFragment = new MovieListFragment2();
        movieListFragment.setArguments(bundle);
        return movieListFragment;
    }

    /**
     * Starts the first load only once the view is set up and no load has run yet.
     */
    @Override
    protected void lazyLoad() {
        if (this.viewCreated && !this.load) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewCreated = true;
        // Without arguments every field keeps its default: no passed list, null ids in the request
        // and no forced load.
        if (getArguments() != null) {
            this.mListData = (ArrayList) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.categoryId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.subCategoryId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.chartName = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.fromType = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initView();
        if (this.forceLoad) {
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Drops the passed list so that loadData goes to the network, then asks for the next page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.mListData = null;
        this.page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1, so the success handler clears the old rows before adding the new ones.
        this.mListData = null;
        this.page = 1;
        loadData();
    }

    @OnClick({R.id.dfJu})
    public void retryClick() {
        // Same reset as a refresh: the passed list is dropped and loading restarts at page 1.
        this.mListData = null;
        this.page = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x0refreshing_location;
    }

    @Override
    protected void setViewText() {
    }
}
