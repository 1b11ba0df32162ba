/*
 * Shows search results for one word in a three-column grid, with pull-to-refresh and load-more
 * paging. onActivityCreated reads the word from the arguments, builds the grid and loads page 1.
 * page is shared state: refresh and retry reset it to 1, load-more increments it, and a failed
 * request steps it back. Each successful response clears dataList when page is 1, otherwise
 * appends to it, and reports whether results came back.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.ui.adapter.SearchResultAdapter2;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dIpr)
    RecyclerView rcyv;
    @BindView(R.id.deSi)
    SmartRefreshLayout smartRefreshLayout;
    private String word;
    Unbinder unBind;
    /**
     * A 1-based page number sent to searchMovies.
     */
    private int page = 1;
    private int pagesize = 30;
    /**
     * Created in initview, which must run before the first loadData callback touches it.
     */
    private List<SearchMovieDetailResponse.SearchMovieDetailBean2> dataList;

    @BindView(R.id.dlXe)
    View ly_progress;
    @BindView(R.id.dfJu)
    Button btnRetry;

    private SearchResultAdapter2 radioAdapter;

    @BindView(R.id.dLDB)
    TextView tv_send_report;
    @BindView(R.id.dcUA)
    TextView tv_progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.o3show_cancel, container, false);
        // The view is bound here and the Unbinder is kept in unBind.
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setViewText() {
        tv_send_report.setText(StringDecoder.getInstance().getText(447));
        tv_progress.setText(UiUtils.getString3(R.string.text_loading));
        btnRetry.setText(UiUtils.getString3(R.string.retry));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, and onFailed undoes it. Example: loading page 3 fails,
        // page returns to 2, and the next load-more asks for page 3 again.
        page++;
        loadData();

    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * A false flag would mark the list as having no more data; every call in this class passes
     * true, so that state is never set here.
     */
    private void finishLoadMore(boolean flag) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!flag) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }


    public static SearchResultFragment newInstance(String time) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The word is read before initview because the adapter receives it through setWord; the first
     * page is then loaded.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            word = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initview();
        loadData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the progress view and hides retry, then requests the current page; both callbacks hide
     * the progress view and end the refresh and load-more animations.
     */
    private void loadData() {
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        ApiRequests.searchMovies( word, page, new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Only pages above 1 are stepped back; a failed first page stays at 1.
                if (page > 1) {
                    page--;
                }
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String message) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Page 1, whether from a refresh, a retry or the first load, replaces the list;
                // later pages append to it.
                if (page == 1) {
                    dataList.clear();
                }
                SearchMovieDetailResponse detVideoResponse = JsonParser.fromJson(message, SearchMovieDetailResponse.class);
                if (detVideoResponse != null) {

                    // The report's fourth argument is 1 when the page returned results and 2
                    // otherwise, including when the response could not be parsed.
                    if (detVideoResponse.data.mtt_list != null && detVideoResponse.data.mtt_list.size() > 0) {
                        dataList.addAll(detVideoResponse.data.mtt_list);
                        setDataNotify();
                        EventReporter.reportTaggedEvent("5", 8,
                                "0", 1,
                                word, "null", 2,SearchFragment.search_text_type,0);
                        return;
                    }
                }
                EventReporter.reportTaggedEvent("5", 8,
                        "0", 2,
                        word, "null", 2,SearchFragment.search_text_type,0);

            }
        });
    }


    /**
     * The same dataList instance is handed over every time, followed by a full refresh.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }


    /**
     * Sets up a 3-column grid with 300 cached item views and a separate recycled-view pool, then
     * attaches the adapter that carries the search word.
     */
    private void initview() {
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        GridLayoutManager layoutManager =
                new GridLayoutManager(mActivity, 3);
        rcyv.setLayoutManager(layoutManager);
        radioAdapter = new SearchResultAdapter2(mActivity);
        radioAdapter.setWord(word);
        rcyv.setAdapter(radioAdapter);
    }

    /**
     * Restarts from page 1, so the results replace the current list.
     */
    @OnClick(R.id.dfJu)
    public void retryClick() {
        page = 1;
        loadData();
    }
}
