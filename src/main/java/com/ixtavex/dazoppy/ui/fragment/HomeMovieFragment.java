/*
 * Shows a paged home feed in a two-column staggered grid, built from server sections, and switches
 * to a filtered movie list once the section pages run out. loadData is the one entry point. On the
 * first page it collects liked, favorite and play-history ids on an IO thread into a
 * HistoryRequest and posts it. dealWithData then flattens the response sections into CommentItem
 * rows in dataList, and setDataNotify hands that list to HomeAdapter. Refresh, load-more and retry
 * reset or advance the page counters before calling loadData, and "more" clicks grow one row in
 * place. EventBus and RxBus events trigger refresh, row removal and comment-notice updates.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.AppRepository;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.ixtavex.dazoppy.data.bean.LikedItem;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.data.bean.HistoryRequest;
import com.ixtavex.dazoppy.data.bean.MovieListResponse;
import com.ixtavex.dazoppy.data.bean.FavoriteItem;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.data.bean.NoticeListNewResponse;
import com.ixtavex.dazoppy.data.event.CommentClearEvent;
import com.ixtavex.dazoppy.data.event.CommentUpdateEvent;
import com.ixtavex.dazoppy.data.event.RemoveSectionEvent;
import com.ixtavex.dazoppy.data.event.AdEvent;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.adapter.HomeAdapter;
import com.ixtavex.dazoppy.ui.widget.HomeRecyclerView;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.ConvertUtil;
import com.ixtavex.dazoppy.util.ListUtil;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.ShareUtils;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeMovieFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, HomeAdapter.OnMoreClickListener {

    public static final String TAG = "";
    /**
     * Pull-to-refresh container. This fragment is both its refresh and load-more listener, and
     * finishRefresh and finishLoadMore end its animations after every request, whether it succeeds
     * or fails.
     */
    @BindView(R.id.deSi)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dIpr)
    HomeRecyclerView rcyv;
    /**
     * Loading overlay. loadData shows it before a network request, and each success or failure
     * callback hides it again.
     */
    @BindView(R.id.dlXe)
    View ly_progress;
    /**
     * Stays hidden until a request fails. Tapping it calls retryClick, which starts again from the
     * first page.
     */
    @BindView(R.id.dfJu)
    Button btnRetry;
    /**
     * One-based page of the section feed, sent with pagesize. When page is 1, a successful
     * response clears dataList and dealWithData adds the header rows again.
     */
    private int page = 1;
    private int pagesize =30;
    /**
     * One-based page of the fallback filtered list. It is used only after page passes mPagecnt,
     * and dealWithData2 increments it after each page it renders.
     */
    private int rPage =1;
    private int rPageSize =30;
    /**
     * Read from the arguments. When true, onActivityCreated loads at once instead of waiting for
     * lazyLoad; loadData sets it back to false.
     */
    private boolean forceLoad;
    private String tabName;
    /**
     * Set by the first loadData call, so that lazyLoad does not start a second initial load.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated before initview runs, so lazyLoad only loads once the bound views
     * exist.
     */
    private boolean viewCreated =false;
    /**
     * True until the first titled section row of a first-page pass is added. That row gets type -3
     * and every later titled row gets type 3.
     */
    private boolean firstTitle =true;
    Unbinder unBind;
    private HomeAdapter radioAdapter;
    /**
     * The adapter's row list. Loads, RxBus removals and page-1 clears change it in place, and
     * setDataNotify passes the same instance to radioAdapter.
     */
    private List<CommentItem>dataList;

    /**
     * Response passed in through the arguments. While it is non-null, loadData renders it with no
     * request; refresh, load-more and the refresh event set it to null so the next load goes to
     * the network.
     */
    private MovieHomeBean mMovieHomeBean;
    /**
     * -1 means the page count is not known yet, and loadData treats that the same as still being
     * inside the section pages.
     */
    private int mPagecnt = -1;  //总页数
    private int mTotal = -1;    //总数量

    /**
     * Resets both pagers and the known page count so that the next load is section page 1.
     * mMovieHomeBean is left as it is.
     */
    @OnClick({R.id.dfJu})
    public void retryClick() {
        page = 1;
        rPage = 1;
        mPagecnt = -1;
        mTotal = -1;
        loadData();
    }
    /**
     * Runs only when both this fragment and its parent are visible and the string is the refresh
     * event. autoRefresh ends up in onRefresh, which reloads from page 1.
     */
    @Subscribe
    public void onEvent(String event) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() &&
                TextUtils.equals(event, PrefKeys.refreshHomeEvent)){
            // rcyv is bound only after the view exists, so the check skips events that arrive
            // before binding.
            if (rcyv != null) {
                mMovieHomeBean = null;
                rcyv.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }
    /**
     * Has to run after the arguments are read, because the adapter is built with tabName. dataList
     * is created here, before any load can add to it.
     */
    private void initview(){
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen rows attached. The separate pool below caps recycled holders
        // of view type 101 at five.
        rcyv.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(101, 5);
        rcyv.setRecycledViewPool(recycledViewPool);
        // Two columns, scrolling vertically.
        rcyv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        radioAdapter = new HomeAdapter(mActivity, 0, tabName, 2);
        radioAdapter.setOnMoreClick(this);
        rcyv.setAdapter(radioAdapter);
    }
    /**
     * Adapter callback for a section's "more" action. The first branch whose videoType test
     * matches picks the request, and any other type falls through to the movie-section request.
     * Each branch asks for page item.page, with 9 items per page (4 in one branch) and
     * item.filter_no, and redraws row slidePosition on both success and failure. Example: total 20
     * and featureData already holding 18, then 2 more arrive, so 20 equals total and moreflag
     * becomes "0".
     */
    @Override
    public void onClick(CommentItem item, int slidePosition) {
        // Star branch. Results are converted by ConvertUtil and appended to bannerData, not
        // featureData.
        if (TextUtils.equals(item.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            int position = slidePosition;
            ApiRequests.requestMoreSectionStars(item.page, 9, item.mlist_id, item.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    MovieListResponse response = JsonParser.fromJson(body, MovieListResponse.class);
                    if (response != null && response.getData() != null) {
                        // The page advances only when a response parses with data, so after a
                        // failure the same page is requested again.
                        item.page++;
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies_20 = response.getData().getStars_info();
                        if (movies_20.size() == 0) {//判断是否所有数据加载完毕
                            item.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        item.bannerData.addAll(ConvertUtil.convertMovies(movies_20));
                        // Compares the server total with the items collected so far. Once they
                        // match, moreflag "0" marks the section as complete without another round
                        // trip.
                        if (response.getData().getTotal() == item.bannerData.size()) {
                            item.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
                @Override
                public void onFailed(int code, String msg) {
                    // Redraws the row with the data it already has.
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(item.videoType, StringDecoder.decode(new byte[]{}, new byte[]{})) && TextUtils.equals(item.mlist_id, "1")) {
            final int position = slidePosition;
            ApiRequests.submitRecord190(item.page, 9, item.mlist_id, item.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    MovieListResponse response = JsonParser.fromJson(body, MovieListResponse.class);
                    if (response != null && response.getData() != null) {
                        item.page++;
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies_20 = response.getData().getMovies_info();
                        if (movies_20.size() == 0) {//判断是否所有数据加载完毕
                            item.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        item.featureData.addAll(movies_20);
                        if (response.getData().getTotal() == item.featureData.size()) {
                            item.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
                @Override
                public void onFailed(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(item.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final int position = slidePosition;
            ApiRequests.requestMoreSectionMovies(item.page, 9, item.mlist_id, item.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    MovieListResponse response = JsonParser.fromJson(body, MovieListResponse.class);
                    if (response != null && response.getData() != null) {
                        item.page++;
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies_20 = response.getData().getMovies_info();
                        if (movies_20.size() == 0) {//判断是否所有数据加载完毕
                            item.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        item.featureData.addAll(movies_20);
                        if (response.getData().getTotal() == item.featureData.size()) {
                            item.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
                @Override
                public void onFailed(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(item.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final int position = slidePosition;
            // Asks for 4 items per page instead of 9.
            ApiRequests.submitRecord216(item.page, 4, item.mlist_id, item.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    MovieListResponse response = JsonParser.fromJson(body, MovieListResponse.class);
                    if (response != null && response.getData() != null) {
                        item.page++;
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies_20 = response.getData().getMovies_info();
                        if (movies_20.size() == 0) {//判断是否所有数据加载完毕
                            item.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        item.featureData.addAll(movies_20);
                        if (response.getData().getTotal() == item.featureData.size()) {
                            item.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
                @Override
                public void onFailed(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        }else if (TextUtils.equals(item.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final int position = slidePosition;
            ApiRequests.requestMoreSectionTvShows(item.page,  9, item.mlist_id,  item.filter_no,new ResponseCallback() {
                @Override
                public void onSuccess(int code,String body) {
                    MovieListResponse response =JsonParser.fromJson(body, MovieListResponse.class);
                    if (response !=null&& response.getData() !=null){
                        item.page++;
                        // TV-show sections read getTvshow_info instead of getMovies_info.
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> tvshow_info = response.getData().getTvshow_info();
                        if (tvshow_info.size()==0){//判断是否所有数据加载完毕
                            item.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        item.featureData.addAll(tvshow_info);
                        if (response.getData().getTotal()== item.featureData.size()){
                            item.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
                @Override
                public void onFailed(int code, String msg) {
                    if (radioAdapter !=null){
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else {
            final int position = slidePosition;
            ApiRequests.requestMoreSectionMovies(item.page,  9, item.mlist_id,  item.filter_no,new ResponseCallback() {
                @Override
                public void onSuccess(int code,String body) {
                    MovieListResponse response =JsonParser.fromJson(body, MovieListResponse.class);
                    if (response !=null&& response.getData() !=null){
                        item.page++;
                        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies_20 = response.getData().getMovies_info();
                        if (movies_20.size()==0){//判断是否所有数据加载完毕
                            item.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        item.featureData.addAll(movies_20);
                        if (response.getData().getTotal()== item.featureData.size()){
                            item.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
                @Override
                public void onFailed(int code, String msg) {
                    if (radioAdapter !=null){
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    @Override
    public void setViewText() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.o6corrals_array;
    }
    /**
     * Marks the fragment as loaded and clears forceLoad before anything else, so a later lazyLoad
     * will not repeat this call. A cached response is rendered directly and skips the overlay and
     * the retry button.
     */
    private void loadData(){
        load = true;
        forceLoad = false;
        if (mMovieHomeBean != null) {
            dealWithData(mMovieHomeBean);
            return;
        }
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Example: with mPagecnt 3, pages 1 to 3 load sections and page 4 onward loads the
        // filtered list using rPage. -1 keeps the section branch until the first response sets a
        // count.
        if (page <= mPagecnt || mPagecnt == -1) {
            // Builds the request off the main thread because it reads the local media library. The
            // result is delivered on the main thread, where the network call and the UI changes
            // happen.
            Observable.create(new Observable.OnSubscribe<HistoryRequest>() {
                @Override
                public void call(Subscriber<? super HistoryRequest> subscriber) {
                    HistoryRequest historyRequest = new HistoryRequest();
                    HashMap<String, String> amMap = new HashMap<String, String>();
                    // Only the first page carries personal data; later pages send a HistoryRequest
                    // with nothing set on it.
                    if (page == 1){
                        List<LikedItem> amList = MediaLibrary.getInstance().getLikedList();
                        if (amList != null){
                            for (LikedItem movie:amList){
                                // The size is checked before each put, so the map can grow to 101
                                // entries: at size 100 the check passes, the put makes 101, and
                                // the next check stops.
                                if (amMap.size() > 100){
                                    break;
                                }
                                // Key is the movie id with its suffix stripped; value is savedate
                                // in whole seconds as a string. For example, 5000 ms becomes "5".
                                amMap.put(VideoTaskManager.getInstance().stripSuffix(movie.movieId), ""+(movie.savedate.getTime() / 1000 - 0));
                            }
                        }
                        List<SavedMovie> amList2 = MediaLibrary.getInstance().getFavorites();
                        if (amList2 != null){
                            for (SavedMovie movie: amList2){
                                if (amMap.size() > 100){
                                    break;
                                }
                                // A favorite is sent only when videofrom is 2 or its path equals
                                // the decoded value.
                                if (movie.videofrom == 2 || TextUtils.equals(movie.path, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                                    amMap.put(VideoTaskManager.getInstance().stripSuffix(movie.movieId), ""+(movie.savedate.getTime() / 1000 - 0));
                                }
                            }
                        }
                        // Merges the library history and the task manager history, then orders
                        // them with ConvertUtil.sortRecords, so that order decides which record
                        // supplies yMid.
                        List<PlayProgressRecord> history = new ArrayList<>();
                        ArrayList<PlayProgressRecord> phb = MediaLibrary.getInstance().getPlayHistory();
                        ArrayList<PlayProgressRecord> phb1 = ConvertUtil.toPlayRecords(VideoTaskManager.getInstance().getPlayHistory());
                        if (phb !=null){history.addAll(phb);}
                        if (phb1 !=null){history.addAll(phb1);}
                        if (history.size() > 0) {
                            ConvertUtil.sortRecords(history);
                            for (PlayProgressRecord movie :history){
                                // Only the first record in sorted order with more than 60000 ms of
                                // progress and videofrom other than 3 sets yMid; the isEmpty test
                                // keeps later records from replacing it.
                                if (movie.playProgress > 60000 && movie.videofrom != 3 && TextUtils.isEmpty(historyRequest.getyMid())){//取开始时间进度大于60S的最新的时间
                                    historyRequest.setyMid(movie.movieId);
                                }
                                // Uses continue instead of break, so the yMid search goes on over
                                // the whole list after the map is full.
                                if (amMap.size() > 100){
                                    continue;
                                }
                                // videofrom 3 is always sent. videofrom 0 and 2 need more than 60
                                // s of progress plus a recent savedate, and other sources are
                                // skipped.
                                if (movie.videofrom == 3){
                                    amMap.put(movie.movieId, ""+(movie.savedate.getTime() / 1000 - 0));
                                }else if (movie.playProgress > 60000){
                                    // The long literal matters here: 45*24*60*60*1000 is
                                    // 3,888,000,000, which is past the int maximum of
                                    // 2,147,483,647 and would overflow without the L.
                                    if (movie.videofrom == 0 && (System.currentTimeMillis() - movie.savedate.getTime()) < 45*24*60*60*1000L){//last 45 days
                                        amMap.put(movie.movieId, ""+(movie.savedate.getTime() / 1000 - 0));
                                    }else if (movie.videofrom == 2 && (System.currentTimeMillis() - movie.savedate.getTime()) < 21*24*60*60*1000L){//last 21 days
                                        amMap.put(movie.movieId, ""+(movie.savedate.getTime() / 1000 - 0));
                                    }
                                }
                            }
                        }

                        // Joins every mID followed by a comma, so ids a and b give "a,b," with a
                        // trailing comma. An empty or null list leaves yMids unset.
                        List<FavoriteItem> allMap = MediaLibrary.getInstance().getSortedRecords();
                        if (allMap != null && allMap.size() > 0){
                            StringBuilder sb = new StringBuilder();
                            for (FavoriteItem allMovie : allMap){
                                sb.append(allMovie.getmID()+",");
                            }
                            historyRequest.setyMids(sb.toString());
                        }
                        historyRequest.setHashMap(amMap);
                    }
                    // Emits exactly one request and completes, so the subscriber below runs once
                    // per loadData.
                    subscriber.onNext(historyRequest);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HistoryRequest>() {
                @Override
                public void call(HistoryRequest historyRequest) {
                    // The id map goes to the server as JSON, and on later pages it is whatever the
                    // HistoryRequest returns unset.
                    String hashMapToJson = JsonParser.toJson(historyRequest.getHashMap());
                    ApiRequests.requestHomeData(historyRequest.getyMid(), historyRequest.getyMids(), hashMapToJson, page, pagesize, new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {
                            ly_progress.setVisibility(View.GONE);
                            finishRefresh();
                            finishLoadMore(true);
                            // The list is cleared only once a first-page response succeeds, so a
                            // failed refresh keeps the old rows on screen.
                            if (page == 1) {
                                dataList.clear();
                            }
                            MovieHomeBean movieHomeBean = JsonParser.fromJson(body, MovieHomeBean.class);
                            // A missing or empty section list returns before dealWithData, so
                            // mPagecnt and the adapter stay unchanged.
                            if (movieHomeBean == null || movieHomeBean.getData() == null || movieHomeBean.getData().size() <= 0) {
                                return;
                            } else {
                                dealWithData(movieHomeBean);
                            }
                        }
                        @Override
                        public void onFailed(int code, String msg) {
                            ly_progress.setVisibility(View.GONE);
                            finishRefresh();
                            finishLoadMore(true);
                            if (btnRetry != null) {
                                btnRetry.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        } else {
            // Fallback list with fixed filter arguments, paged only by rPage and rPageSize.
            ApiRequests.requestFilteredMovies("1","100","100","100",rPage, rPageSize,"100",2, new ResponseCallback() {
                @Override
                public void onSuccess(int code,String body) {
                    ly_progress.setVisibility(View.GONE);
                    finishRefresh();
                    finishLoadMore(true);
                    SearchMovieDetailResponse searchResponse =JsonParser.fromJson(body, SearchMovieDetailResponse.class);
                    if (searchResponse !=null&& searchResponse.data !=null&& searchResponse.data.minfo !=null){
                        // A null data or minfo is ignored, and rPage then does not advance.
                        dealWithData2(searchResponse.data.minfo);
                    }
                }
                @Override
                public void onFailed(int code, String msg) {
                    ly_progress.setVisibility(View.GONE);
                    finishRefresh();
                    finishLoadMore(true);
                    if (btnRetry !=null){
                        btnRetry.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Stores the three values under decoded keys that onActivityCreated reads back with the same
     * decode calls. The bean must be Serializable to go into the Bundle.
     */
    public static HomeMovieFragment newInstance(boolean forceLoad, MovieHomeBean mMovieHomeBean,String tabName){
        Bundle args =new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),forceLoad);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}),mMovieHomeBean);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),tabName);
        HomeMovieFragment fragment =new HomeMovieFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        viewCreated = true;
        if (getArguments()!=null){
            forceLoad =getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tabName =getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mMovieHomeBean = (MovieHomeBean) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initview();
        if(forceLoad){
            loadData();
        }
    }
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load){
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the page count and total for loadData's branch choice. On page 1 it adds a shortcut
     * row of type 11 (only if there are shortcuts) and a row of type 9. Then it prunes one special
     * section and turns each remaining section into rows, up to two per section.
     */
    private void dealWithData(MovieHomeBean movieHomeBean) {
        mPagecnt = movieHomeBean.getPagecnt();
        mTotal = movieHomeBean.getTotal();
        if (page == 1){
            firstTitle =true;
            if (movieHomeBean.getShortcut() != null && movieHomeBean.getShortcut().size() >0){
                CommentItem commentItem =new CommentItem();
                commentItem.type = 11;
                commentItem.smallTagsData = movieHomeBean.getShortcut();
                dataList.add(commentItem);
            }
            CommentItem commentItem2 = new CommentItem();
            commentItem2.type = 9;
            dataList.add(commentItem2);
        }

        // Iterates over a copy, because the loop may remove a section from movieHomeBean's own
        // list.
        List<MovieHomeBean.DataBeanX>dataBeanX2 = new ArrayList<>();
        dataBeanX2.addAll(movieHomeBean.getData());
        for (int i = 0; i < dataBeanX2.size(); i++) {
            MovieHomeBean.DataBeanX dataBeanX3 = dataBeanX2.get(i);
            // For the one section whose name matches, drops movies watched beyond 90 percent. If 4
            // or fewer remain, the whole section is removed. The loop stops after the first match.
            if (TextUtils.equals(dataBeanX3.getSecname(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                List<PlayProgressRecord> history = MediaLibrary.getInstance().getPlayHistory();
                List<MovieHomeBean.DataBeanX.DataBean> data = dataBeanX3.getData();
                List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies_20 = data.get(0).getMovies_20();
                if (movies_20 != null && movies_20.size() > 0) {
                    // drop movies that have been watched for more than 90%
                    List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean>us = new ArrayList<>();
                    for (PlayProgressRecord movie :history){
                        // The totalPlayProgress > 0 test keeps a zero total out of the float
                        // ratio. Example: 950 of 1000 gives 0.95, so the movie is dropped.
                        if (movie.totalPlayProgress > 0 && (float)movie.playProgress/movie.totalPlayProgress > 0.9){
                            for (int t=0;t<movies_20.size();t++){
                                if (TextUtils.equals(movies_20.get(t).getId(), movie.movieId)){
                                    us.add(movies_20.get(t));
                                    break;
                                }
                            }
                        }
                    }
                    // removeAll changes the section's own list, so the size check below sees the
                    // pruned count.
                    movies_20.removeAll(us);
                    if (data.get(0).getMovies_20().size() <= 4){
                        movieHomeBean.getData().remove(i);
                    }
                }
                break;
            }
        }
        List<MovieHomeBean.DataBeanX> dataBeanX =movieHomeBean.getData();
        for (int i=0; i<dataBeanX.size(); i++){
            MovieHomeBean.DataBeanX dataBeanX1= dataBeanX.get(i);
            // Banner sections with fewer than 3 entries become a type 4 row holding the raw data.
            // Larger ones become type -4, split by ListUtil.splitList with 1 for 3 or 4 entries
            // and 2 for 5 or more.
            if (TextUtils.equals(dataBeanX1.getSecname(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                CommentItem commentItem =new CommentItem();
                if (dataBeanX1.getData().size() <3){
                    commentItem.type = 4;
                    commentItem.bannerData = dataBeanX1.getData();
                }else {
                    commentItem.type = -4;
                    if (dataBeanX1.getData().size() <5){
                        commentItem.bannerData = ListUtil.splitList(dataBeanX1.getData(), 1);
                    }else {
                        commentItem.bannerData = ListUtil.splitList(dataBeanX1.getData(), 2);
                    }
                }
                commentItem.data_type = dataBeanX1.getData_type();
                commentItem.videoType = dataBeanX1.getInfo_type();
                commentItem.secname = dataBeanX1.getSecname();
                commentItem.secdisplayname = dataBeanX1.getName();
                // Inserted at index 0, ahead of rows already in the list: [11, 9] becomes [banner,
                // 11, 9].
                dataList.add(0,commentItem);
            }else {
                // When the preference is set, sections with data_type "4" add nothing, not even
                // the type 2 row below.
                if (PreferenceUtil.getBoolean2(mActivity, PrefKeys.hideTypeFourKey, false)&&TextUtils.equals(dataBeanX1.getData_type(), "4")){
                    // hidden by preference
                }else {
                    // Only these data types produce rows, and any other type is skipped silently.
                    if (TextUtils.equals("1",dataBeanX1.getData_type())||
                            TextUtils.equals("2",dataBeanX1.getData_type())||
                            TextUtils.equals("3",dataBeanX1.getData_type())||
                            TextUtils.equals("4",dataBeanX1.getData_type())||
                            TextUtils.equals("5",dataBeanX1.getData_type())||
                            TextUtils.equals("6",dataBeanX1.getData_type())||
                            TextUtils.equals("7",dataBeanX1.getData_type())||
                            TextUtils.equals("8",dataBeanX1.getData_type())||
                            TextUtils.equals("9",dataBeanX1.getData_type())||
                            TextUtils.equals("10",dataBeanX1.getData_type())||
                            TextUtils.equals("14",dataBeanX1.getData_type())){
                        if (TextUtils.equals("7",dataBeanX1.getData_type())||
                                TextUtils.equals("9",dataBeanX1.getData_type())||
                                TextUtils.equals("10",dataBeanX1.getData_type())||
                                TextUtils.equals("14",dataBeanX1.getData_type())){
                            // these sections have no title row
                        }else {
                            CommentItem commentItem =new CommentItem();
                            commentItem.mlist_id = dataBeanX1.getPlaylist_key();
                            // The first titled row of the pass gets type -3; firstTitle is reset
                            // only on page 1.
                            if (firstTitle){
                                firstTitle =false;
                                commentItem.type = -3;
                            }else {
                                commentItem.type = 3;
                            }
                            commentItem.videoType = dataBeanX1.getInfo_type();
                            commentItem.data_type = dataBeanX1.getData_type();
                            commentItem.secdisplayname = dataBeanX1.getName();
                            commentItem.secname = dataBeanX1.getSecname();
                            commentItem.open_mode =dataBeanX1.getOpen_mode();
                            if (TextUtils.equals("1",dataBeanX1.getSeeall())){
                                commentItem.moreTitle = dataBeanX1.getSeeall_value();
                            }
                            dataList.add(commentItem);
                        }
                        // Content row of type 0, added for every accepted data type, with or
                        // without a title row above it.
                        CommentItem commentItem = new CommentItem();
                        commentItem.type = 0;
                        commentItem.total = dataBeanX1.getTotal();
                        commentItem.cover =dataBeanX1.getCover();
                        commentItem.open_mode = dataBeanX1.getOpen_mode();
                        commentItem.mlist_id = dataBeanX1.getPlaylist_key();
                        commentItem.secdisplayname = dataBeanX1.getName();
                        commentItem.secname = dataBeanX1.getSecname();
                        commentItem.videoType = dataBeanX1.getInfo_type();
                        if (TextUtils.equals("1",dataBeanX1.getSeeall())){
                            commentItem.moreTitle = dataBeanX1.getSeeall_value();
                        }
                        commentItem.display_type = dataBeanX1.getDisplay_type();
                        commentItem.data_type = dataBeanX1.getData_type();
                        // featureData comes from tvshow_info when that is non-empty, otherwise
                        // from movies_20. filter_no records its starting count and is sent with
                        // every "more" request in onClick.
                        if (dataBeanX1.getData() != null && dataBeanX1.getData().size() >0){
                            if (dataBeanX1.getData().get(0).getTvshow_info() != null && dataBeanX1.getData().get(0).getTvshow_info().size() > 0) {
                                commentItem.featureData = dataBeanX1.getData().get(0).getTvshow_info();
                                commentItem.filter_no = commentItem.featureData.size();
                            }else if (dataBeanX1.getData().get(0).getMovies_20() != null && dataBeanX1.getData().get(0).getMovies_20().size() > 0){
                                commentItem.featureData = dataBeanX1.getData().get(0).getMovies_20();
                                commentItem.filter_no = commentItem.featureData.size();
                            }
                        }else {
                            // Chart data is read only when the section has no regular data.
                            if (dataBeanX1.getData_charts() != null && dataBeanX1.getData_charts().size() >0){
                                commentItem.featureChartsData = dataBeanX1.getData_charts();
                            }
                        }
                        // Types 5 and 9 also carry the raw section data as bannerData, and
                        // filter_no is then replaced by its size.
                        if (TextUtils.equals(dataBeanX1.getData_type(), "5")
                                || TextUtils.equals(dataBeanX1.getData_type(), "9")){
                            commentItem.bannerData = dataBeanX1.getData();
                            if (commentItem.bannerData!=null){
                                commentItem.filter_no = commentItem.bannerData.size();
                            }
                        }
                        commentItem.moreflag = dataBeanX1.getMoreflag();
                        dataList.add(commentItem);
                    }
                    // On page 1 a type 2 row follows the section at index 1 when there are at
                    // least two sections, or follows the only section. With three sections it
                    // comes after the second one, unless that section was skipped above.
                    if (page == 1){
                        if (movieHomeBean.getData().size() >= 2 && i ==1 ){
                            CommentItem commentItem1 = new CommentItem();
                            commentItem1.type = 2;
                            dataList.add(commentItem1);
                        }else if (movieHomeBean.getData().size() <2 && movieHomeBean.getData().size()-1 ==i){
                            CommentItem commentItem1 = new CommentItem();
                            commentItem1.type = 2;
                            dataList.add(commentItem1);
                        }
                    }
                }
            }
        }
        // Page-1 side effects come after the rows are built and before the adapter is told about
        // them.
        if (page == 1) {
            ShareUtils.loadTaskProgress(getContext());
            UserSession.setState(0);
        }
        setDataNotify();
    }
    /**
     * Converts the filtered movies to rows. On the first page it adds a type 3 title row whose
     * open_mode is "100". Marker rows with data_type "101" are spliced into the new items before
     * they are appended.
     */
    private void dealWithData2(List<SearchMovieDetailResponse.SearchMovieDetailBean2>minfo){
        ArrayList<CommentItem> datas = ConvertUtil.convertToItems(minfo);
        if (rPage == 1){
            CommentItem item = new CommentItem();
            item.open_mode = "100";
            item.type = 3;
            item.secdisplayname = StringDecoder.instance().get(734);
            dataList.add(item);
        }
        int size = datas.size();
        // On the first page with more than five items, a marker goes in at index 4.
        if (rPage == 1 && size > 5){
            CommentItem item = new CommentItem();
            item.data_type = "101";
            datas.add(4, item);
        }
        // The bound uses the size before any insertion while the list grows. Example: 12 items on
        // page 1 get a marker at 4 (13 items), then at i=10 another at index 10 (14 items).
        for (int i=0;i<=size;i++){
            if (i%10 == 0 && i != 0){
                CommentItem item = new CommentItem();
                item.data_type = "101";
                datas.add(i, item);
            }
        }
        dataList.addAll(datas);
        setDataNotify();
        // Advances only after rendering, so the next load-more requests the following page.
        rPage++;
    }
    private void setDataNotify(){
        // Hands over the same dataList instance, so any later change to dataList also changes what
        // the adapter holds.
        radioAdapter.setDatas(dataList);
        rcyv.scrollBy(0,1);
        radioAdapter.notifyDataSetChanged();
    }
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page = 1;
        rPage = 1;
        mPagecnt = -1;  //总页数
        mTotal = -1;    //总数量
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page++;
        loadData();
    }
    private void finishRefresh(){
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }
    /**
     * Always ends the load-more animation. Only a false argument also marks the list as having no
     * more data.
     */
    private void finishLoadMore(boolean isSuccess) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!isSuccess) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }
    /**
     * Pairs with the registration in onActivityCreated, so string events stop once the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible){
            if (radioAdapter != null && radioAdapter.adView != null){
                radioAdapter.startADRefresh();
            }
        }else {
            if (radioAdapter != null){
                radioAdapter.destroyAd();
            }
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object != null){
                    if (getUserVisibleHint()){
                        if (object instanceof RemoveSectionEvent){
                            RemoveSectionEvent removeEvent = (RemoveSectionEvent) object;
                            if (dataList != null){
                                // Needs both position and position + 1 to exist. The second
                                // removal at the same index takes the row that followed. Example:
                                // size 5, position 3 removes the rows at indices 3 and 4.
                                if (dataList.size() > removeEvent.position + 1){
                                    dataList.remove(removeEvent.position);
                                    dataList.remove(removeEvent.position);
                                }
                            }
                        }else if (object instanceof AdEvent){
                            AdEvent adEvent = (AdEvent) object;
                            // Returns from the whole handler for other ad locations, and an
                            // AdEvent cannot match the comment checks below anyway.
                            if (adEvent.adLocation != 2) return;
                            if (dataList != null){
                                if (dataList.size() > adEvent.position){
                                    dataList.remove(adEvent.position);
                                }
                            }
                        }
                    }
                }
                if (object instanceof CommentUpdateEvent){
                    upDateCommentData();
                }else if(object instanceof CommentClearEvent){
                    // Clearing the shared notice list and redrawing removes every comment
                    // indicator the adapter draws from it.
                    StorageDirs.dataBeanListOld.clear();
                    if (radioAdapter != null){
                        radioAdapter.notifyDataSetChanged();
                    }
                }else if (object != null && TextUtils.equals(object.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    if (radioAdapter != null){
                        radioAdapter.notifyDataSetChanged();
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }
    /**
     * Only for a logged-in user. Keeps notices that have a root id, an unread value other than 1
     * and a commentReadStatus of 0, and replaces the shared list with them. Errors are dropped,
     * and the old list stays as it was.
     */
    private void upDateCommentData() {
        if (!UserSession.isLoggedIn()) return;
        AppRepository.getInstance().noticeListNew().subscribeOn(Schedulers.io()).map(new Func1<List<NoticeListNewResponse.DataBean>, List<NoticeListNewResponse.DataBean>>() {
            @Override
            public List<NoticeListNewResponse.DataBean> call(List<NoticeListNewResponse.DataBean> dataBeans) {
                List<NoticeListNewResponse.DataBean> result = new ArrayList<>();
                if (dataBeans != null){
                    for (NoticeListNewResponse.DataBean dataBean : dataBeans){
                        if (!TextUtils.isEmpty(dataBean.getRoot_id()) && dataBean.getUnread() != 1 && dataBean.getCommentReadStatus() == 0){
                            result.add(dataBean);
                        }
                    }
                }
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NoticeListNewResponse.DataBean>>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onNext(List<NoticeListNewResponse.DataBean> dataBeans) {
                StorageDirs.dataBeanListOld.clear();
                StorageDirs.dataBeanListOld.addAll(dataBeans);
                if (radioAdapter !=null){
                    radioAdapter.notifyDataSetChanged();
                }
                // Reports "1" when any notice remains and "2" otherwise, but only when both
                // fragment levels are visible, so pages that are not shown do not report.
                if (getParentFragment() != null && getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {//当前选中两层fragment时才上报
                    if (StorageDirs.dataBeanListOld.size() > 0) {
                        EventReporter.reportNewCommentState("1");
                    } else {
                        EventReporter.reportNewCommentState("2");
                    }
                }
            }
        });
    }
}
