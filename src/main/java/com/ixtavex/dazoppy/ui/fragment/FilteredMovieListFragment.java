/*
 * Shows a paged, filterable list of titles with five filter tabs: sort, genre, release, country
 * and type. Each tab opens a popup list, and picking an item stores its id, resets page to 1 and
 * calls loadData. loadData copies the current filter ids into ListQueryParams and requests one
 * page of page_size results. On success, setSelectData rebuilds the filter lists from the response
 * and setDataNotify adds the titles to dataList as sections for VerticalMovieAdapter. Refresh and
 * retry reset page to 1, load-more increments it, and a failed request rolls it back; an RxBus
 * subscription removes rows on RemoveItemEvent.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.FilterItem;
import com.ixtavex.dazoppy.data.bean.ScreenResponse;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.data.event.RemoveItemEvent;
import com.ixtavex.dazoppy.ui.adapter.FilterAdapter;
import com.ixtavex.dazoppy.ui.adapter.VerticalMovieAdapter;
import com.ixtavex.dazoppy.ui.adapter.FilterAdapter2;
import com.ixtavex.dazoppy.ui.adapter.ListQueryParams;
import com.ixtavex.dazoppy.ui.popwindow.CountryPopupWindow;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;

/**
 * A simple {@link Fragment} subclass.
 */
public class FilteredMovieListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Main list, laid out by a vertical LinearLayoutManager in initView and fed by mVerAdapter.
     */
    @BindView(R.id.dIpr)
    RecyclerView rcyv;
    /**
     * Not bound by ButterKnife; initView finds it in the inflated popup header, where it shows the
     * single-column type and sort lists.
     */
    RecyclerView rv_filter_one;
    /**
     * Also found in the popup header; a three-column grid for the genre, release and country
     * lists.
     */
    RecyclerView rv_filter_three;
    /**
     * Shown when every loadData starts and hidden again on success or failure.
     */
    @BindView(R.id.dlXe)
    View ly_progress;
    /**
     * Made visible only when the first page returns no titles; later empty pages keep it hidden so
     * earlier rows stay in view.
     */
    @BindView(R.id.dANv)
    View ly_no_data;
    @BindView(R.id.deSi)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Hidden when a load starts and shown after a failed request; its click goes to retryClick.
     */
    @BindView(R.id.dfJu)
    Button btnRetry;
    /**
     * Anchor passed to CountryPopupWindow, made visible at the end of initView.
     */
    @BindView(R.id.ddTQ)
    LinearLayout ll_filter;
    /**
     * Each tab has an icon and a label: a tab click sets both to the highlighted drawable and
     * colour, and resetTvIv restores them when the popup is dismissed.
     */
    @BindView(R.id.dmge)
    ImageView iv_genres;
    @BindView(R.id.dNDq)
    ImageView iv_release;
    @BindView(R.id.dkmJ)
    ImageView iv_country;
    @BindView(R.id.dJew)
    TextView tv_genres;
    @BindView(R.id.dFYP)
    TextView tv_release;
    @BindView(R.id.dpCS)
    TextView tv_country;
    /**
     * Type tab, shown only when genre is "100" at the time initView runs.
     */
    @BindView(R.id.dLuY)
    LinearLayout ll_type;
    @BindView(R.id.dNoK)
    ImageView iv_sort;
    @BindView(R.id.doeW)
    ImageView iv_type;
    @BindView(R.id.dEum)
    TextView tv_type;
    @BindView(R.id.dlHZ)
    TextView tv_sort;
    @BindView(R.id.dCLx)
    LinearLayout ll_sort;
    @BindView(R.id.dmka)
    LinearLayout ll_genres;
    @BindView(R.id.dCQN)
    LinearLayout ll_release;
    @BindView(R.id.dOYg)
    LinearLayout ll_country;

    /**
     * One-based page index sent with each request; when a response arrives for page 1, dataList is
     * cleared and setDataNotify uses the sectioned page-1 layout.
     */
    private int page = 1;
    /**
     * Number of results requested per page; with a full first page of 30, setDataNotify splits
     * them into 9 and 21.
     */
    private int page_size = 30;
    /**
     * Page type from the arguments; initView maps 1 or 3 to type "1", 2 to "2" and any other value
     * to "100".
     */
    private int mpageType;
    /**
     * Rows for mVerAdapter, built by setDataNotify and given to the adapter through setDatas after
     * each change.
     */
    private List<CommentItem> dataList;
    /**
     * The five filter adapters are created in initView and refilled by setSelectData from every
     * successful response.
     */
    private FilterAdapter mAdapterCountry;
    private FilterAdapter2 orderByAdapter;
    private FilterAdapter2 typeAdapter;
    private FilterAdapter pubDateAdapter;
    private FilterAdapter genreAdapter;
    /**
     * Set by every loadData, so lazyLoad starts only the first load.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated before initView, so lazyLoad never loads before the bound views and
     * adapters exist.
     */
    private boolean viewCreated = false;

    private VerticalMovieAdapter mVerAdapter;
    /**
     * Data of the last successful response; setSelectData reads its filter lists.
     */
    private ScreenResponse.MovieOrTVScreenBean1 alldata;
    /**
     * Filter popup, built once per view in initView and set to null in onDestroyView so the next
     * view builds a new one.
     */
    CountryPopupWindow instance;
    /**
     * Read from the arguments; when true, onActivityCreated loads at once. Every loadData clears
     * it.
     */
    private boolean forceLoad;
    /**
     * listID and tabName are passed to VerticalMovieAdapter; a non-empty tabName also turns on the
     * timing reports for first loads in loadData.
     */
    private String listID;
    private String tabName;

    @Override
    protected int getLayoutId() {
        return R.layout.p10cellular_simples;
    }

    /**
     * Country filter id sent with each request; "100" is the value setSelectData answers with the
     * default country label instead of an item title.
     */
    private String cntyno = "100";

    @Override
    protected void setViewText() {

    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Stops the refresh indicator only if the layout is bound.
        if (smartRefreshLayout != null)
            smartRefreshLayout.finishRefresh();
    }

    /**
     * 完成加载
     */
    private void finishLoadMore(boolean hasMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            // false marks the list as having no more data so load-more stops; true clears that
            // mark, e.g. after a refresh that follows an empty page.
            if (hasMore) {
                smartRefreshLayout.setNoMoreData(false);
            } else {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips registering twice if onActivityCreated runs again, since EventBus rejects a second
        // registration; onDestroyView unregisters.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);

        }
        if (getArguments() != null) {
            // Reads page type, genre, tab name, list id and force flag under keys from
            // StringDecoder.decodeBytes; an empty genre keeps the default "100".
            mpageType = getArguments().getInt(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(getArguments().getString(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}))))
                this.genre = getArguments().getString(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));
            listID = getArguments().getString(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));

        }
        // Must be set before the optional load below so that a later lazyLoad sees the views as
        // ready.
        viewCreated = true;
        initView();
        // Forced fragments load now with isFrist true; others wait for lazyLoad.
        if (forceLoad) {
            loadData(false, true);
        }
    }

    private void initView() {
        // Only an unset genre ("100", e.g. when no genre argument was given) exposes the type tab.
        if (TextUtils.equals(genre, "100")){
            ll_type.setVisibility(View.VISIBLE);
        }
        // Inflated without a parent; it holds both filter lists and becomes the content of
        // CountryPopupWindow.
        mHeaderViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.h22updates_subscribe, null);
        rv_filter_one = mHeaderViewFilter.findViewById(R.id.dMHs);
        rv_filter_three = mHeaderViewFilter.findViewById(R.id.dCaW);


        // Tabs start with default labels from StringDecoder; setSelectData later swaps in the
        // title of the selected item unless its id is "100".
        tv_sort.setText(StringDecoder.getInstance().decode(406));
        tv_genres.setText(StringDecoder.getInstance().decode(432));
        tv_release.setText(StringDecoder.getInstance().decode(576));
        tv_country.setText(StringDecoder.getInstance().decode(678));
        tv_type.setText(StringDecoder.getInstance().decode(768));
        // type must be set here, before the adapter below is constructed with it; e.g. pageType 3
        // gives "1".
        if(mpageType == 1 || mpageType == 3){
            type = "1";
        }else if(mpageType == 2){
            type = "2";
        }else{
            type = "100";
        }
        // dataList is created before setDatas so the adapter never receives null.
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcyv.setLayoutManager(manager);
        mVerAdapter = new VerticalMovieAdapter(getActivity(),type,tabName, listID);
        mVerAdapter.setDatas(dataList);
        rcyv.setAdapter(mVerAdapter);
        mAdapterCountry = new FilterAdapter(getContext());
        orderByAdapter = new FilterAdapter2(getContext());
        typeAdapter = new FilterAdapter2(getContext());
        pubDateAdapter = new FilterAdapter(getContext());
        genreAdapter = new FilterAdapter(getContext());
        rv_filter_one.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_filter_three.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // The popup is built only once per view; dismissing it resets every tab highlight through
        // resetTvIv.
        if (instance == null) {
            instance = new CountryPopupWindow(mHeaderViewFilter,ll_filter);
            instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetTvIv();
                }
            });
        }

        // A tab click highlights the tab, shows one of the two filter lists with that tab's
        // adapter, and calls dismiss on the popup; it does not reload anything.
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_type.setTextColor(getResources().getColor(R.color.aFU));
                iv_type.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.z24bakers_newest));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(typeAdapter);
                if(instance!=null){
                    instance.dismiss();
                }

            }
        });

        // Sort options use the single-column list, like type.
        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sort.setTextColor(getResources().getColor(R.color.aFU));
                iv_sort.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.z24bakers_newest));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(orderByAdapter);
                if(instance!=null)
                instance.dismiss();
            }
        });
        // Genre, release and country options use the three-column grid.
        ll_genres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_genres.setTextColor(getResources().getColor(R.color.aFU));
                iv_genres.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.z24bakers_newest));
                rv_filter_three.setAdapter(genreAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if(instance!=null)
                    instance.dismiss();
            }
        });

        ll_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_release.setTextColor(getResources().getColor(R.color.aFU));
                iv_release.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.z24bakers_newest));
                rv_filter_three.setAdapter(pubDateAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if(instance!=null)
                    instance.dismiss();
            }
        });

        ll_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_country.setTextColor(getResources().getColor(R.color.aFU));
                iv_country.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.z24bakers_newest));
                rv_filter_three.setAdapter(mAdapterCountry);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if(instance!=null)
                    instance.dismiss();
            }
        });



        // Tapping the header outside the lists hides both lists.
        mHeaderViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.GONE);
            }
        });
        // Each item click stores the item's id in its filter field, restarts at page 1 and reloads
        // with addpos true, so the list scrolls to the top after new results arrive.
        mAdapterCountry.setItemClickLister(new FilterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem se) {
                page = 1;
                cntyno = se.id;
                loadData(true, false);
            }
        });

        // Changing type here affects only the request and ListQueryParams; mVerAdapter keeps the
        // type it was constructed with.
        typeAdapter.setItemClickLister(new FilterAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem se) {
                type = se.id;
                page = 1;
                loadData(true, false);
            }
        });
        orderByAdapter.setItemClickLister(new FilterAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem se) {
                orderby = se.id;
                page = 1;
                loadData(true, false);
            }
        });
        pubDateAdapter.setItemClickLister(new FilterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem se) {
                pubdate = se.id;
                page = 1;
                loadData(true, false);
            }
        });
        genreAdapter.setItemClickLister(new FilterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem se) {
                genre = se.id;
                page = 1;
                loadData(true, false);
            }
        });
        // The filter bar is shown only after all listeners are attached.
        ll_filter.setVisibility(View.VISIBLE);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mVerAdapter != null)
                if (mVerAdapter.adView != null)
                    mVerAdapter.startADRefresh();
        } else {
            if (mVerAdapter != null)
                mVerAdapter.destroyAd();
        }

    }


    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData(false, true);
        }
    }

    /**
     * Initial filter values; "100" for pubdate, genre and type is the id that setSelectData
     * answers with the default tab labels, while orderby starts at "1".
     */
    private String pubdate = "100";
    private String genre = "100"; private String type = "100";
    private String orderby = "1";
    private View mHeaderViewFilter;

    /**
     * addpos scrolls to the top after a successful page with titles; isFrist enables the timing
     * report.
     */
    private void loadData(boolean addpos, boolean isFrist) {
        final long startTime = System.currentTimeMillis();
        load = true;
        forceLoad = false;
        // The static fields of ListQueryParams are overwritten with the current filters on every
        // load, so code that reads them sees the last filters requested.
        ListQueryParams.ORDERBY = orderby;
        ListQueryParams.COUNTRY = cntyno;
        ListQueryParams.RELEASE = pubdate;
        ListQueryParams.GENRES = genre;
        ListQueryParams.TYPE = type;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Any open filter popup closes as soon as a request starts.
        if (instance != null) {
            instance.dismiss();
        }
        // The request carries the current page; callers set page before calling, and onFailed
        // rolls back a load-more increment.
        ApiRequests.requestFilteredMovies(orderby, type, genre, pubdate, page, page_size, cntyno, 0, new ResponseCallback() {
            @Override
            public void onSuccess(int ret, String result) {
                // Time from the start of loadData to the response, sent as a string in the report.
                final long spent = System.currentTimeMillis() - startTime;
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                // Clears any no-more-data mark first; an empty page below sets it again.
                finishLoadMore(true);
                // Clearing on page 1 before anything is appended makes refresh replace the list
                // while later pages append to it.
                if (page == 1)
                    dataList.clear();
                // A response that does not parse or has no data only sends a report with code "3"
                // on a first load; the rows and filters are left as they are.
                ScreenResponse dat = JsonParser.fromJson(result, ScreenResponse.class);
                if (dat != null && dat.data != null) {
                    // Report codes used here: "1" success, "3" no data, and in onFailed "2" for
                    // ret -2 and "4" with the error message otherwise; all only for first loads
                    // with a tab name.
                    if (isFrist && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportQuadStrings("1", "", tabName, spent + "");
                    }
                    alldata = dat.data;
                    // setSelectData runs before setDataNotify, so the filter adapters already hold
                    // the new lists when setDataNotify notifies them.
                    setSelectData();
                    if (dat.data.minfo != null && dat.data.minfo.size() > 0) {
                        ly_no_data.setVisibility(View.GONE);
                        setDataNotify(dat.data.minfo);
                        if (addpos) {
                            rcyv.scrollToPosition(0);
                        }
                    } else {
                        // An empty page shows the no-data view only on page 1, marks the end of
                        // the list, and calls setDataNotify(null), which adds no rows but still
                        // notifies every adapter.
                        if (page == 1) {
                            ly_no_data.setVisibility(View.VISIBLE);
                        } else {
                            ly_no_data.setVisibility(View.GONE);
                        }
                        finishLoadMore(false);
                        setDataNotify(null);
                    }
                } else {
                    if (isFrist && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportQuadStrings("3", "", tabName, spent + "");
                    }
                }

            }

            @Override
            public void onFailed(int ret, String errorMsg) {
                finishRefresh();
                finishLoadMore(true);
                if (page > 1) {
                    page--;
                }
                if (isFrist && !TextUtils.isEmpty(tabName)) {
                    long timeSpent = System.currentTimeMillis() - startTime;
                    if (ret == -2) {
                        EventReporter.reportQuadStrings("2", "", tabName, timeSpent + "");
                    } else {
                        EventReporter.reportQuadStrings("4", errorMsg, tabName, timeSpent + "");
                    }
                }
                // Null checks guard views that may already be unbound when the callback runs.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
                if (ly_progress != null) {
                    ly_progress.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Stores only page type, force flag and genre; tabName and listID are absent, so the
     * first-load timing reports stay off.
     */
    public static FilteredMovieListFragment newInstance(int pageType, boolean forceLoad, String genre) {
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), pageType);
        args.putBoolean(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), genre);
        FilteredMovieListFragment fragment = new FilteredMovieListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full variant that also passes the tab name and list id used by VerticalMovieAdapter and the
     * reports.
     */
    public static FilteredMovieListFragment newInstance(int pageType, String genre, String tabName, String listID, boolean forceLoad) {
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), pageType);
        args.putString(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), genre);
        args.putString(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), tabName);
        args.putString(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), listID);
        args.putBoolean(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), forceLoad);
        FilteredMovieListFragment fragment = new FilteredMovieListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        instance = null;
    }

    @OnClick( R.id.dfJu)
    public void retryClick() {
        page = 1;
        loadData(true, true);
    }

    @Subscribe
    public void onEvent(String str) {
        if ((getParentFragment() == null || getParentFragment().getUserVisibleHint()) && getUserVisibleHint() && TextUtils.equals(str, PrefKeys.encodedString94)) {
            if (rcyv != null) {
                rcyv.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false, false);
    }


    /**
     * Returns all five tabs to the normal icon and colour, called when the popup is dismissed.
     */
    private void resetTvIv() {
        iv_sort.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.o14border_overlay));
        iv_genres.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.o14border_overlay));
        iv_release.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.o14border_overlay));
        iv_country.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.o14border_overlay));
        iv_type.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.o14border_overlay));
        tv_sort.setTextColor(getResources().getColor(R.color.aht));
        tv_genres.setTextColor(getResources().getColor(R.color.aht));
        tv_release.setTextColor(getResources().getColor(R.color.aht));
        tv_country.setTextColor(getResources().getColor(R.color.aht));
        tv_type.setTextColor(getResources().getColor(R.color.aht));
    }

    private void setDataNotify(List<SearchMovieDetailResponse.SearchMovieDetailBean2> list) {
        // Page 1 with 30 titles gives three rows: type 7 with the first 9, a type 2 row with no
        // data, and type 7 with the other 21. With 5 titles it gives a type 7 row with all 5, then
        // type 2. With exactly 9 the third row is empty. Later pages add one type 7 row each.
        if (list != null) {
            if (page == 1) {
                if (list.size() >= 9) {
                    CommentItem top = new CommentItem();
                    top.type = 7;
                    top.SearchData = new ArrayList<>();
                    top.SearchData.addAll(list.subList(0, 9));
                    dataList.add(top);
                    CommentItem dec = new CommentItem();
                    dec.type = 2;
                    dataList.add(dec);
                    CommentItem mid = new CommentItem();
                    mid.type = 7;
                    mid.SearchData = new ArrayList<>();
                    mid.SearchData.addAll(list.subList(9, list.size()));
                    dataList.add(mid);
                } else {
                    CommentItem top = new CommentItem();
                    top.type = 7;
                    top.SearchData = new ArrayList<>();
                    top.SearchData.addAll(list);
                    dataList.add(top);
                    CommentItem dec = new CommentItem();
                    dec.type = 2;
                    dataList.add(dec);
                }
            } else {
                CommentItem top = new CommentItem();
                top.type = 7;
                top.SearchData = new ArrayList<>();
                top.SearchData.addAll(list);
                dataList.add(top);
            }
        }
        // Runs even when list is null, so filter changes from setSelectData are shown after an
        // empty page too.
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
        mAdapterCountry.notifyDataSetChanged();
        orderByAdapter.notifyDataSetChanged();
        pubDateAdapter.notifyDataSetChanged();
        genreAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }

    private void setSelectData() {
        // Requires filter and all five of its lists to be non-null. In each list only the first
        // item whose id equals the current value is marked isselect and labelled; no item is
        // unmarked, and with no match the label keeps its text.
        ScreenResponse.MovieOrTVScreenBean2 tdata = alldata.filter;
        for (FilterItem smd : tdata.country) {
            if (smd.id.equals(cntyno)) {
                if (TextUtils.equals(smd.id,"100"))
                    tv_country.setText(StringDecoder.getInstance().decode(678));
                else
                    tv_country.setText(smd.title);
                smd.isselect = true;
                break;
            }
        }
        for (FilterItem smd : tdata.type) {
            if (smd.id.equals(type)) {
                if (TextUtils.equals(smd.id,"100"))
                    tv_type.setText(StringDecoder.getInstance().decode(768));
                else
                    tv_type.setText(smd.title);
                smd.isselect = true;
                break;
            }
        }
        // The sort label always takes the item title; it has no "100" default case.
        for (FilterItem smd : tdata.orderby) {
            if (smd.id.equals(orderby)) {
                smd.isselect = true;
                tv_sort.setText(smd.title);
                break;
            }
        }
        for (FilterItem smd : tdata.pub) {
            if (smd.id.equals(pubdate)) {
                smd.isselect = true;
                if (TextUtils.equals(smd.id,"100"))
                    tv_release.setText(StringDecoder.getInstance().decode(576));
                else
                    tv_release.setText(smd.title);
                break;
            }
        }
        for (FilterItem smd : tdata.genre) {
            if (smd.id.equals(genre)) {
                smd.isselect = true;
                if (TextUtils.equals(smd.id,"100"))
                    tv_genres.setText(StringDecoder.getInstance().decode(432));
                else
                    tv_genres.setText(smd.title);
                break;
            }

        }
        // The filter adapters receive the response's lists here; setDataNotify notifies them
        // afterwards.
        mAdapterCountry.setDatas(tdata.country);
        orderByAdapter.setDatas(tdata.orderby);
        pubDateAdapter.setDatas(tdata.pub);
        genreAdapter.setDatas(tdata.genre);
        typeAdapter.setDatas(tdata.type);
    }


    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread; a RemoveItemEvent removes the dataList row at its
        // position only when that index is within the list. Positions count section rows, not
        // single titles.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(null == o) return;
                if (o instanceof RemoveItemEvent) {
                    RemoveItemEvent event = (RemoveItemEvent) o;
                    if(dataList != null && dataList.size() > event.position){
                        dataList.remove(event.position);
                    }
                }

            }
        }).subscribe(RxBus.defaultSubscriber());
    }

}
