/*
 * Builds and runs the home screen's tab pager. On first load it gathers the user's liked,
 * favourite and played titles on an IO thread and sends them with the home-tab request. The reply
 * then fills the shared search keyword lists, sets the flags the load report sends, and creates
 * one child fragment per server tab. After the tabs are built it may show a push gallery or a
 * guide card dialog. Loading starts in onActivityCreated when the autoLoad argument is true, or
 * later through lazyLoad once the view exists, and the load field stops lazyLoad from starting it
 * again. initView also checks existing purchases, which can open a resubscribe, offer or subscribe
 * dialog.
 */
package com.ixtavex.dazoppy.ui.fragment;

import com.ixtavex.dazoppy.billing.BillingManager2;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.billing.PurchaseCallback;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.data.bean.ChannelInfo;
import com.ixtavex.dazoppy.data.bean.FavoriteItem;
import com.ixtavex.dazoppy.data.bean.FeatureData;
import com.ixtavex.dazoppy.data.bean.GuideCard;
import com.ixtavex.dazoppy.data.bean.HistoryRequest;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.data.bean.ProductInfo;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.ixtavex.dazoppy.data.bean.LikedItem;
import com.ixtavex.dazoppy.data.event.RefreshEvent;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;
import com.ixtavex.dazoppy.ui.activity.MovieListActivity2;
import com.ixtavex.dazoppy.ui.adapter.TabPagerAdapter;
import com.ixtavex.dazoppy.ui.dialogs.MovieCoverDialog;
import com.ixtavex.dazoppy.ui.dialogs.PriceDialog;
import com.ixtavex.dazoppy.ui.dialogs.PushGalleryDialog;
import com.ixtavex.dazoppy.ui.dialogs.SubscribeDialog;
import com.ixtavex.dazoppy.ui.dialogs.TabSelectDialog;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ConvertUtil;
import com.ixtavex.dazoppy.util.DateUtil;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Child fragments, the tab list and the analytics flags are filled by one successful load and kept
 * for the fragment's lifetime.
 */
public class HomeTabFragment extends BaseFragment {
    @BindView(R.id.dfQT)
    TabLayout mTabLayout;
    @BindView(R.id.dJGH)
    ViewPager mViewPager;
    @BindView(R.id.denB)
    FrameLayout fl_loading;
    @BindView(R.id.dgdU)
    IconImageView iv_show_all_tab;
    @BindView(R.id.dlXe)
    LinearLayout ly_progress;
    @BindView(R.id.dfJu)
    Button btn_retry;
    @BindView(R.id.ddhO)
    FrameLayout ll_tab;

    /**
     * Child fragments in tab order. Once this list is non-empty, initTabView returns at once, so
     * the tabs are built at most once per instance.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    /**
     * Tab descriptors from the server, in ViewPager order. This stays null until initTabView
     * receives a non-empty list, and onPageSelected, dealPageSelect and getTabFragmentPageName
     * index it by pager position.
     */
    private List<ChannelInfo.DataBean.FlexBean> flexBeanList;
    /**
     * One title per server tab entry, in the same order, handed to the pager adapter as page
     * titles.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Copied from the autoLoad argument in onActivityCreated and set back to false once the
     * history snapshot reaches the main thread.
     */
    private boolean forceLoad;
    //记录当前进入那一页(埋点用到)
    private int flag = 3;
    private TabSelectDialog tabSelectDialog;
    /**
     * Colour currently applied to the tab bar and toolbar. It comes from the tab's bgcolor for
     * dp_type "11" tabs that have one, and from R.color.aEl otherwise.
     */
    public int mCurrentColor;
    /**
     * dp_type codes matched in initTabView's switch. Codes "1", "3" and "5" are also compared with
     * the response flag in dealWithPageData to choose which model to parse.
     */
    private static final String ALLMOVIEPAGE = "1";
    private static final String STARTPAGE = "6";
    private static final String FEATUREFRAGMENTPAGE = "3";
    private static final String TRAILERPAGE = "7";
    private static final String COLLECTIONSPAGE = "5";
    private static final String COMMONPAGE="8";
    private static final String COMMONPAGE_F="9";
    private static final String COMMONPAGE_C="10";
    private static final String COMMONPAGE_TV="11";
    /**
     * load becomes true when the history snapshot arrives, before the network reply, and lazyLoad
     * then skips. viewCreated guards lazyLoad against running before onActivityCreated.
     */
    private boolean load = false;
    private boolean viewCreated = false;

    /**
     * Report flags where "1" means found and "2" means absent. They start at "2", only
     * dealWithPageData sets them to "1", and both push and no-push load reports send them.
     */
    private String isHaveLikeList = "2";
    private String update_trailer = "2";
    private String update_cam = "2";
    private String update_show = "2";
    private String search_rec_sh = "2";

    @Override
    protected int getLayoutId() {
        return R.layout.p8trace_guide;
    }

    /**
     * Opens the push gallery for a non-empty list and stores the current time in milliseconds
     * under PUSH_GUIDE_TIME. Null or empty input does nothing.
     */
    private void ShowPlayGuide2(List<ChannelInfo.PUshBean> push) {
        if (push != null && push.size() > 0) {
            PushGalleryDialog dialog = new PushGalleryDialog(getActivity(), push);
            dialog.show();
            ObjectPreferenceUtil.put(UiUtils.getAppContext(), PrefKeys.PUSH_GUIDE_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Clears the select mark on every tab and then sets it on the given position. This needs
     * flexBeanList to be non-null and position to be in range, which onPageSelected checks before
     * calling.
     */
    private void dealPageSelect(int position) {
        for (int i = 0; i < flexBeanList.size(); i++) {
            flexBeanList.get(i).setSelect(false);
        }
        flexBeanList.get(position).setSelect(true);

    }

    /**
     * Parsed page models set only by dealWithPageData. That call runs before initTabView in
     * onSuccess, so HomeMovieFragment tabs receive the already parsed pageData.
     */
    MovieHomeBean pageData;
    FeatureData featureData;

    /**
     * Parses the raw reply a second time with fastjson and takes a string two levels down by
     * decoded keys. flag "3" or "5" parses it as MovieHomeBean and scans its sections, flag "1"
     * parses it as FeatureData, and any other flag leaves both models unchanged.
     */
    private void dealWithPageData(String result, String flag) {
        JSONObject jsonObject = JSON.parseObject(result);
        String data = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(flag, COLLECTIONSPAGE) || TextUtils.equals(flag, FEATUREFRAGMENTPAGE)) {
            pageData = JsonParser.fromJson(data, MovieHomeBean.class);
            if (pageData != null && pageData.getKws() != null) {
                // Server keywords are appended to serverSearchKeywords but inserted at the front
                // of searchHintWords, so they come ahead of older hint words. The RefreshEvent
                // tells subscribers to reread them.
                StorageDirs.serverSearchKeywords.addAll(pageData.getKws());
                StorageDirs.searchHintWords.addAll(0, pageData.getKws());
                RxBus.getInstance().post(new RefreshEvent());
            }

            if (pageData != null) {
                List<MovieHomeBean.DataBeanX> dataBeanXES = pageData.getData();
                if (dataBeanXES != null) {
                    // Each section's secname is compared with three decoded names in turn, so a
                    // section can set at most one of these branches.
                    for (MovieHomeBean.DataBeanX sx : dataBeanXES) {
                        if (TextUtils.equals(sx.getSecname(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            isHaveLikeList = "1";
                        } else if (TextUtils.equals(sx.getSecname(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            search_rec_sh = "1";
                        } else if (TextUtils.equals(sx.getSecname(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Only the first item's movies_20 list is checked. A movie whose
                            // m_type_2 matches the first decoded type sets update_cam when update
                            // is "1" and update_trailer when update is "2". A match on the second
                            // type sets update_show.
                            List<MovieHomeBean.DataBeanX.DataBean> dataBeans = sx.getData();
                            if (dataBeans != null && dataBeans.size() > 0) {
                                List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies20Beans = dataBeans.get(0).getMovies_20();
                                if (movies20Beans != null && movies20Beans.size() > 0) {
                                    for (MovieHomeBean.DataBeanX.DataBean.Movies20Bean bean : movies20Beans) {
                                        if (TextUtils.equals(bean.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            if (TextUtils.equals(bean.getUpdate(), "1")) {
                                                update_cam = "1";
                                            } else if (TextUtils.equals(bean.getUpdate(), "2")) {
                                                update_trailer = "1";
                                            }
                                        } else if (TextUtils.equals(bean.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            update_show = "1";
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }
        } else if (TextUtils.equals(flag, ALLMOVIEPAGE)) {
            // For flag "1" only the FeatureData model is parsed, and no keyword or section scan
            // runs.
            featureData = JsonParser.fromJson(data, FeatureData.class);
        }
    }

    /**
     * Builds the pager from the server tab list. It returns without change when fragments already
     * exist or the list is null or empty. The first tab is marked selected and its title is stored
     * in StorageDirs.selectedTabTitle before onPageSelected ever fires.
     */
    private void initTabView(List<ChannelInfo.DataBean.FlexBean> flex) {
        if (frags != null && frags.size() > 0) {
            return;
        }
        if (flex == null || flex.size() <= 0) {
            return;
        }

        flexBeanList = flex;
        flex.get(0).setSelect(true);
        StorageDirs.selectedTabTitle = flex.get(0).getTitle();

        for (int i = 0; i < flex.size(); i++) {
            titles.add(flex.get(i).getTitle());
            // Each fragment factory gets i == 0, so only the fragment at position 0 receives true.
            // Codes "3" and "5" both create HomeMovieFragment with pageData, "8" and "10" create
            // MovieListFragment with the tab's api and params, and "7", "9" and "11" create
            // ChannelFragment, which also receives the tab's bgcolor.
            switch (flex.get(i).getDp_type()) {
                case ALLMOVIEPAGE:
                    frags.add(FilteredMovieListFragment.newInstance(100, "", flex.get(i).getTitle(), "", i == 0));
                    break;
                case FEATUREFRAGMENTPAGE:
                    frags.add(HomeMovieFragment.newInstance(i == 0, pageData, flex.get(i).getTitle()));
                    break;
                case STARTPAGE:
                    frags.add(StarListFragment.newInstance(i == 0, flex.get(i).getTitle(), "0"));
                    break;
                case TRAILERPAGE:
                    frags.add(ChannelFragment.newInstance(flex.get(i).getApi(), i == 0, flex.get(i).getTitle(), flex.get(i).getParams(),flex.get(i).getBgcolor()));
                    break;
                case COLLECTIONSPAGE:
                    frags.add(HomeMovieFragment.newInstance(i == 0, pageData, flex.get(i).getTitle()));
                    break;
                case COMMONPAGE:
                    frags.add(MovieListFragment.newInstance(flex.get(i).getTitle(), i == 0, flex.get(i).getApi(), flex.get(i).getParams()));
                    break;
                case COMMONPAGE_C:
                    frags.add(MovieListFragment.newInstance(flex.get(i).getTitle(), i == 0, flex.get(i).getApi(), flex.get(i).getParams()));

                    break;
                case COMMONPAGE_F:
                case COMMONPAGE_TV:
                    frags.add(ChannelFragment.newInstance(flex.get(i).getApi(), i == 0, flex.get(i).getTitle(), flex.get(i).getParams(),flex.get(i).getBgcolor()));
                    break;
                default:
                    break;

            }

        }
        // setupWithViewPager is called before setAdapter, and TabLayout's adapter-change listener
        // then rebuilds its tabs from the adapter's page titles.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        mTabLayout.setupWithViewPager(mViewPager);
        // The limit equals the tab count, so the pager keeps every page's fragment alive instead
        // of destroying pages that go off screen.
        mViewPager.setOffscreenPageLimit(flex.size());
        mViewPager.setAdapter(pagerAdapter);
        //监听 tab 切换
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posts RefreshEvent on every page change, then updates the selected title, the
                // select marks and the tracking flag. A tab id must be numeric text, or
                // Integer.parseInt throws NumberFormatException.
                RxBus.getInstance().post(new RefreshEvent());
                if(flexBeanList!=null&&flexBeanList.size()>0){
                    StorageDirs.selectedTabTitle = flexBeanList.get(position).getTitle();
                    dealPageSelect(position);
                    flag = Integer.parseInt(flexBeanList.get(position).getId());
                    //修改 tablayout 的背景颜色
                    if(TextUtils.equals(flexBeanList.get(position).getDp_type(), "11")&&!TextUtils.isEmpty(flexBeanList.get(position).getBgcolor())){
                        mCurrentColor=Color.parseColor(flexBeanList.get(position).getBgcolor());
                        ll_tab.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                        mTabLayout.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                        ((HomeActivity) mActivity).toolbar.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                    }else{
                        mCurrentColor = getResources().getColor(R.color.aEl);
                        mTabLayout.setBackgroundColor(getResources().getColor(R.color.aEl));
                        ll_tab.setBackgroundColor(getResources().getColor(R.color.aEl));
                        ((HomeActivity) mActivity).toolbar.setBackgroundColor(getResources().getColor(R.color.aEl));
                    }
                }else{
                    flag = position;
                }
                // This runs after flag is updated, so the report carries the newly selected tab's
                // value.
                pointShowSh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets the default bar colour, wires the retry button and the all-tabs button, and starts the
     * purchase check. Retry hides itself, shows the spinner and calls loadData again.
     */
    private void initView() {
        mCurrentColor = getResources().getColor(R.color.aEl);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_retry.setVisibility(View.GONE);
                ly_progress.setVisibility(View.VISIBLE);
                loadData();
            }
        });
        //显示 tab  list
        iv_show_all_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current tab title with code "12" before opening the tab picker.
                EventReporter.reportPair(getTabFragmentPageName(),"12");
                // The picker lists flexBeanList. Choosing a tab closes the dialog and moves the
                // pager, and moving to a different page runs onPageSelected with its colour and
                // tracking updates.
                tabSelectDialog = new TabSelectDialog(getActivity(), flexBeanList, new TabSelectDialog.OnTabSelectListener() {
                    @Override
                    public void onTabSelected(int position) {
                        tabSelectDialog.dismiss();
                        mViewPager.setCurrentItem(position);
                    }
                });
                tabSelectDialog.show();
            }
        });
        showGuideReSubDialog();
    }

    /**
     * Builds a HistoryRequest on an IO thread and sends the home-tab request from the main thread.
     * likesFav maps a movie id to its save time in whole seconds as text, and a later put for the
     * same id overwrites the earlier time. Each size check runs before its put, so the map can
     * reach 101 entries.
     */
    private void loadData() {
        rx.Observable.create(new rx.Observable.OnSubscribe<HistoryRequest>() {

            @Override
            public void call(Subscriber<? super HistoryRequest> subscriber) {
                HistoryRequest hr = new HistoryRequest();
                HashMap<String, String> likesFav = new HashMap<>();
                ArrayList<LikedItem> likeList = MediaLibrary.getInstance().getLikedList();
                if (likeList != null) {
                    for (LikedItem wr : likeList) {
                        if (likesFav.size() > 100) {
                            break;
                        }
                        // stripSuffix normalises the liked id. Dividing the milliseconds by 1000
                        // truncates to seconds, so 90,500 ms becomes "90".
                        likesFav.put(VideoTaskManager.getInstance().stripSuffix(wr.movieId), (wr.savedate.getTime() / 1000 - 0) + "");
                    }
                }

                ArrayList<SavedMovie> favList = MediaLibrary.getInstance().getFavorites();
                if (favList != null) {
                    for (SavedMovie fav : favList) {
                        if (likesFav.size() > 100) {
                            break;
                        }
                        // Favourites are added only when videofrom is 2 or the path equals a
                        // decoded value.
                        if (fav.videofrom == 2 || TextUtils.equals(fav.path, StringDecoder.decode(new byte[]{}, new byte[]{})))
                            likesFav.put(VideoTaskManager.getInstance().stripSuffix(fav.movieId), (fav.savedate.getTime() / 1000 - 0) + "");
                    }
                }

                // Merges local history with the task manager's history converted to
                // PlayProgressRecord. The casts to ArrayList hold because playHistoryList is
                // created as an ArrayList.
                List<PlayProgressRecord> playHistoryList = new ArrayList<>();
                ArrayList<PlayProgressRecord> localHistoryList = MediaLibrary.getInstance().getPlayHistory();
                ArrayList<PlayProgressRecord> phList = ConvertUtil.toPlayRecords(VideoTaskManager.getInstance().getPlayHistory());
                if (localHistoryList != null) {
                    playHistoryList.addAll(localHistoryList);
                }
                if (phList != null) {
                    playHistoryList.addAll(phList);
                }
                if (playHistoryList.size() > 0) {
                    ConvertUtil.sortRecords((ArrayList<PlayProgressRecord>) playHistoryList);


                    for (PlayProgressRecord ph : (ArrayList<PlayProgressRecord>) playHistoryList) {
                        // yMid becomes the first record in sorted order with progress above 60000
                        // and videofrom other than 3. The isEmpty check keeps it from being
                        // overwritten later.
                        if (ph.playProgress > 60000 && ph.videofrom != 3 && TextUtils.isEmpty(hr.getyMid())) {
                            hr.setyMid(ph.movieId);
                        }

                        // After the map passes 100 entries, no more history is added. Records with
                        // videofrom 3 are always added, and other records need progress above
                        // 60000 plus an age check on their saved time.
                        if (likesFav.size() <= 100) {
                            if (ph.videofrom == 3) {
                                likesFav.put(ph.movieId, (ph.savedate.getTime() / 1000 - 0) + "");
                            } else if (ph.playProgress > 60000) {
                                if (ph.videofrom == 0 && System.currentTimeMillis() - ph.savedate.getTime() < 45 * 24 * 3600 * 1000L) {
                                    likesFav.put(ph.movieId, (ph.savedate.getTime() / 1000 - 0) + "");
                                } else if (ph.videofrom == 2 && System.currentTimeMillis() - ph.savedate.getTime() < 21 * 24 * 3600 * 1000L) {
                                    likesFav.put(ph.movieId, (ph.savedate.getTime() / 1000 - 0) + "");
                                }
                            }

                        }
                    }
                }
                // yMids joins the sorted record ids with a comma after each one, so ids a and b
                // give "a,b,". An empty or null list leaves yMids unset.
                List<FavoriteItem> mSortedFavoriteList = MediaLibrary.getInstance().getSortedRecords();
                if (mSortedFavoriteList != null && mSortedFavoriteList.size() > 0) {
                    StringBuilder subject = new StringBuilder();

                    for (FavoriteItem fItem : mSortedFavoriteList) {
                        subject.append(fItem.getmID()).append(",");
                    }
                    hr.setyMids(subject.toString());
                }
                hr.setHashMap(likesFav);
                // Emits exactly one request and then completes, so the main-thread action runs
                // once per loadData call.
                subscriber.onNext(hr);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HistoryRequest>() {
                    @Override
                    public void call(HistoryRequest hr) {
                        // load is set here, before the reply, so lazyLoad cannot start a second
                        // request while one is in flight. It stays true after a failure, which
                        // leaves the retry button as the only way to load again.
                        load = true;
                        forceLoad = false;
                        fl_loading.setVisibility(View.VISIBLE);
                        ly_progress.setVisibility(View.VISIBLE);
                        final long startTime = System.currentTimeMillis();
                        long curTime = System.currentTimeMillis() / 1000;
                        // The install time is truncated to whole seconds, turned back into
                        // milliseconds and formatted by formatGmt8Date. curTime is the current
                        // time in seconds.
                        String installDateGmt8 = DateUtil.formatGmt8Date((UiUtils.getFirstInstallTimeMillis() / 1000) * 1000L);
                        String hashParams = JsonParser.toJson(hr.getHashMap());
                        ApiRequests.requestHomeTabData(hr.getyMid(), hr.getyMids(), hashParams, curTime, installDateGmt8, new ResponseCallback() {
                            @Override
                            public void onFailed(int errorCode, String msg) {
                                long dur = System.currentTimeMillis() - startTime;
                                // errorCode -2 is reported as "2" without a message, and any other
                                // failure is reported as "4" with the message. Both reports
                                // include the elapsed milliseconds, and the loading layer stays up
                                // with only the retry button shown.
                                if (errorCode == -2)
                                    EventReporter.reportQuadStrings("2", "", StringDecoder.decode(new byte[]{}, new byte[]{}), dur + "");
                                else
                                    EventReporter.reportQuadStrings("4", msg, StringDecoder.decode(new byte[]{}, new byte[]{}), dur + "");
                                fl_loading.setVisibility(View.VISIBLE);
                                ly_progress.setVisibility(View.GONE);
                                btn_retry.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSuccess(int code, String result) {
                                long dur = System.currentTimeMillis() - startTime;
                                // A reply that does not parse, or that has no data, is reported as
                                // "3" and shows retry. Otherwise the loading layer is hidden and
                                // the page data is parsed before the tabs are built.
                                ChannelInfo pageResps = JsonParser.fromJson(result, ChannelInfo.class);
                                if (pageResps != null && pageResps.getData() != null) {
                                    fl_loading.setVisibility(View.GONE);
                                    dealWithPageData(result, pageResps.getData().getFlag());
                                    initTabView(pageResps.getData().getFlex());
                                    // When a push list is present, the gallery is shown and the
                                    // load is reported with 1. Otherwise the load is reported with
                                    // 2 and the guide card path runs, so at most one of the two
                                    // dialogs is attempted per load.
                                    if (pageResps.getData().push != null && pageResps.getData().push.size() > 0) {
                                        ShowPlayGuide2(pageResps.getData().push);
                                        EventReporter.reportDeviceIntEvent(1, "3", "", StringDecoder.decode(new byte[]{}, new byte[]{}), isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh);
                                    } else {
                                        EventReporter.reportDeviceIntEvent(2, "3", "", StringDecoder.decode(new byte[]{}, new byte[]{}), isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh);
                                        showPlayGuideNew(pageResps.getData().getGi_lst(), dur);
                                    }
                                } else {
                                    EventReporter.reportQuadStrings("3", "", StringDecoder.decode(new byte[]{}, new byte[]{}), dur + "");
                                    ly_progress.setVisibility(View.GONE);
                                    btn_retry.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });


    }

    /**
     * Stores autoLoad under a decoded key, and onActivityCreated reads it back from the arguments.
     */
    public static HomeTabFragment newInstance(boolean autoLoad) {
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), autoLoad);
        HomeTabFragment fragment = new HomeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (!viewCreated) {
            return;
        }
        if (load) {
            return;
        }
        initView();
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (forceLoad) {
            initView();
            loadData();
        }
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
            RxBus.getInstance().post(new RefreshEvent());
        }
    }

    private void pointShowSh() {
        // Reports the current flag under a decoded event name, with 1 as the first argument.
        EventReporter.reportIntMixed(1, StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
    }

    /**
     * On the very first call it only stores GUIDE_FIRST_CHECK = 1 and reports "2", the last
     * argument used when no card is shown, so no card appears then. Later calls look for a card
     * only when DateUtil.isDateChanged is true. The chosen card is the first one whose id + s_id +
     * e_id key is not yet recorded, so "12", "3" and "4" give the key "1234".
     */
    private void showPlayGuideNew(List<GuideCard> giLst, long duration) {
        if (PreferenceUtil.getInt2(getContext(), PrefKeys.GUIDE_FIRST_CHECK, 0) == 0) {
            EventReporter.reportFiveStrings("1", "", StringDecoder.decode(new byte[]{}, new byte[]{}), duration + "", "2");
            PreferenceUtil.setInt(getContext(), PrefKeys.GUIDE_FIRST_CHECK, 1);
            return;
        }
        boolean isTm = DateUtil.isDateChanged();
        if (isTm) {
            if (giLst != null && giLst.size() > 0) {
                for (GuideCard bean : giLst) {
                    String fId = bean.getId() + bean.getS_id() + bean.getE_id();
                    if (!MediaLibrary.getInstance().isGuideCardShown(fId)) {
                        finalBigCardBean = bean;
                        break;
                    }
                }
            }
            if (finalBigCardBean != null) {
                // A card without a guide image is reported as not shown.
                if (TextUtils.isEmpty(finalBigCardBean.getGuide_img())) {
                    EventReporter.reportFiveStrings("1", "", StringDecoder.decode(new byte[]{}, new byte[]{}), duration + "", "2");
                    return;
                }
                // The dialog is skipped and reported as not shown when the activity is gone or
                // finishing, or when StorageDirs.isGuideDialogShown is already set.
                if (getActivity() == null || getActivity().isFinishing() || StorageDirs.isGuideDialogShown) {
                    EventReporter.reportFiveStrings("1", "", StringDecoder.decode(new byte[]{}, new byte[]{}), duration + "", "2");
                    return;
                }

                // The bitmap loads asynchronously. On failure nothing is reported or stored, so
                // the card stays unrecorded and can be chosen again.
                ImageLoader.loadBitmap(getActivity(), finalBigCardBean.getGuide_img(), new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        // The card is recorded only after its image loads. Today's local date is
                        // stored under GUIDE_CARD_DATE and the card is added to MediaLibrary's
                        // shown set, so showPlayGuideNew passes over it afterwards.
                        PreferenceUtil.setString(App.getContext(), PrefKeys.GUIDE_CARD_DATE, DateUtil.formatLocalDateOnly(System.currentTimeMillis()));
                        // The fields are copied into locals because the click listener reads them
                        // later, after the dialog is shown.
                        String id = finalBigCardBean.getId();
                        String s_id = finalBigCardBean.getS_id();
                        String e_id = finalBigCardBean.getE_id();
                        String type = finalBigCardBean.getType();
                        String title = finalBigCardBean.getTitle();
                        final String fId = finalBigCardBean.getId()+finalBigCardBean.getS_id()+finalBigCardBean.getE_id();
                        finalBigCardBean.setFid(fId);
                        MediaLibrary.getInstance().addShownGuideCard(finalBigCardBean);
                        MovieCoverDialog movieCardDialog = new MovieCoverDialog(getActivity(), bitmap,finalBigCardBean);
                        movieCardDialog.setListener(new MovieCoverDialog.ActionListener() {
                            @Override
                            public void onCoverClicked() {
                                // Reports the cover click with code "6" and the card id and title
                                // before opening anything.
                                EventReporter.reportIdStr(StringDecoder.decode(new byte[]{}, new byte[]{}),"6", id, title, "10", "", "", "", "","","","", "1");
                                // Type "1" starts a download through ContentLauncher, type "2"
                                // opens the detail page with season and episode ids, and types "3"
                                // and "4" open MovieListActivity2 for the id. Any other type only
                                // reports the click.
                                switch (type) {
                                    case "1":
                                        //电影
                                        ContentLauncher.onDownloadStarted(getActivity(), id, "", 1, 18, "", "" , false);
                                        break;
                                    case "2":
                                        //剧
                                        ContentLauncher.openDetailAndDismiss(getActivity(), id, s_id, e_id, 18, 2, "", 4, "", "", false);
                                        break;
                                    case "3":
                                        MovieListActivity2.startMyActivity(getActivity(), id, "", StringDecoder.decode(new byte[]{}, new byte[]{}), "1", "1",StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        break;
                                    case "4":
                                        MovieListActivity2.startMyActivity(getActivity(), id, "", StringDecoder.decode(new byte[]{}, new byte[]{}), "1", "1",StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    default:
                                        break;

                                }
                            }

                            @Override
                            public void onSaveClicked() {
                                // The save button only reports, with code "19". It opens nothing.
                                EventReporter.reportIdStr(StringDecoder.decode(new byte[]{}, new byte[]{}),"19", id, title, "10", "", "", "", "","","","", "1");
                            }
                        });
                        // Reports the card as shown, with "1" as the last argument, just before
                        // the dialog appears.
                        EventReporter.reportFiveStrings("1", "", StringDecoder.decode(new byte[]{}, new byte[]{}), duration + "", "1");
                        movieCardDialog.show();
                    }
                });

            }
        } else {
            EventReporter.reportFiveStrings("1", "", StringDecoder.decode(new byte[]{}, new byte[]{}), duration + "", "2");
        }
    }

    /**
     * Returns 0 while the pager is not bound.
     */
    public int getTabFragmentPage() {
        if (mViewPager != null)
            return mViewPager.getCurrentItem();
        else
            return 0;
    }

    /**
     * Does nothing while the pager is not bound. Otherwise the page change goes through
     * onPageSelected.
     */
    public void setTabFragmentPage(int page) {
        if (mViewPager != null)
            mViewPager.setCurrentItem(page);
    }

    /**
     * Title of the current tab, or "" before a tab list exists. Any exception from indexing also
     * yields "".
     */
    public String getTabFragmentPageName() {
        try {
            if (mViewPager != null && flexBeanList != null && flexBeanList.size() > 0) {
                return flexBeanList.get(mViewPager.getCurrentItem()).getTitle();
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * The guide card chosen in showPlayGuideNew. The image callback and the click listener read it
     * after showPlayGuideNew has returned.
     */
    GuideCard finalBigCardBean;

    @Override
    protected void setViewText() {
        iv_show_all_tab.setMyImageDrawable(50);
    }

    /**
     * Only the first returned purchase is examined, and only when it is not auto-renewing. The
     * dialog path runs for logged-out users, or for logged-in users whose account is marked
     * cancelled. Its first sku is lower-cased and matched by substring against decoded markers.
     * exp_date holds the purchase time, and each tier waits a set time after it and a minimum gap
     * since the time stored under PRICE_DIALOG_TIME.
     */
    public void showGuideReSubDialog() {
        BillingManager2.getInstance().queryPurchases(new PurchaseCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    List<Purchase> purchasesList = (List<Purchase>) object;
                    if (purchasesList.size() > 0) {
                        Purchase purchase = purchasesList.get(0);
                        if (purchase != null &&!purchase.isAutoRenewing()) {
                            String skuId = purchase.getSkus().get(0).toLowerCase();
                            long exp_date = purchase.getPurchaseTime();
                            //未登陆时弹出，登陆了判断是否取消订阅
                            if ((UserSession.isLoggedIn() && UserSession.getUserInfo().cancelled) || !UserSession.isLoggedIn()) {
                                if (skuId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    if (skuId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        // 5 * 24 * 3600 * 1000 = 432,000,000 ms after purchase.
                                        // The 24-hour gap check then compares against
                                        // PRICE_DIALOG_TIME, which defaults to 0, so the first
                                        // check always passes.
                                        if (System.currentTimeMillis() > exp_date + 5 * 24 * 3600 * 1000L) {
                                            long requestTime = PreferenceUtil.getLong2(App.getContext(), PrefKeys.PRICE_DIALOG_TIME, 0);
                                            if (System.currentTimeMillis() - requestTime > 24 * 60 * 60 * 1000L) {
                                                new PriceDialog(getActivity(),ApiConstants.RESUB_SKU_SHORT).show();
                                            }
                                        }
                                    } else if (skuId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        // This tier waits 21 days (1,814,400,000 ms) after
                                        // purchase, with a 2-day gap (172,800,000 ms) since
                                        // PRICE_DIALOG_TIME.
                                        if (System.currentTimeMillis() > exp_date + 21 * 24 * 3600 * 1000L) {
                                            long requestTime = PreferenceUtil.getLong2(App.getContext(), PrefKeys.PRICE_DIALOG_TIME, 0);
                                            if (System.currentTimeMillis() - requestTime > 2 * 24 * 60 * 60 * 1000L) {
                                                new PriceDialog(getActivity(),ApiConstants.RESUB_SKU_MID).show();
                                            }
                                        }
                                    } else if (skuId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        if (System.currentTimeMillis() > exp_date + 330 * 24 * 3600 * 1000L) {
                                            long requestTime = PreferenceUtil.getLong2(App.getContext(), PrefKeys.PRICE_DIALOG_TIME, 0);
                                            // The repeat gap for this tier is 3 days, 259,200,000
                                            // ms.
                                            if (System.currentTimeMillis() - requestTime > 3 * 24 * 60 * 60 * 1000L) {
                                                new PriceDialog(getActivity(),ApiConstants.RESUB_SKU_LONG).show();
                                            }
                                        }
                                    }
                                } else if (skuId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    if (System.currentTimeMillis() > exp_date + 5 * 24 * 3600 * 1000L) {
                                        long requestTime = PreferenceUtil.getLong2(App.getContext(), PrefKeys.PRICE_DIALOG_TIME, 0);
                                        if (System.currentTimeMillis() - requestTime > 24 * 60 * 60 * 1000L) {
                                            // Without the outer marker, the owned-products list
                                            // decides the dialog. When the tier's product id is
                                            // present, an offer price dialog opens. Otherwise a
                                            // subscribe dialog for that product opens.
                                            BillingManager2.getInstance().queryOwnedPurchases(new BillingManager2.ProductsCallback() {
                                                // isFind belongs to this one callback instance, so
                                                // every query starts from false.
                                                boolean isFind = false;

                                                @Override
                                                public void onLoaded(List<ProductInfo> priceBeans) {
                                                    for (ProductInfo pb : priceBeans) {
                                                        if (TextUtils.equals(pb.getProductId(), ApiConstants.PRODUCT_SHORT)) {
                                                            isFind = true;
                                                            break;
                                                        }
                                                    }
                                                    if (isFind) {
                                                        new PriceDialog(getActivity(), ApiConstants.OFFER_SKU_SHORT).show();
                                                    } else {
                                                        new SubscribeDialog(getActivity(), ApiConstants.PRODUCT_SHORT).show();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else if (skuId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    if (System.currentTimeMillis() > exp_date + 21 * 24 * 3600 * 1000L) {
                                        long requestTime = PreferenceUtil.getLong2(App.getContext(), PrefKeys.PRICE_DIALOG_TIME, 0);
                                        if (System.currentTimeMillis() - requestTime > 2 * 24 * 60 * 60 * 1000L) {
                                            // The same check for the mid tier, with PRODUCT_MID
                                            // deciding between OFFER_SKU_MID and a subscribe
                                            // dialog.
                                            BillingManager2.getInstance().queryOwnedPurchases(new BillingManager2.ProductsCallback() {
                                                boolean isFind = false;

                                                @Override
                                                public void onLoaded(List<ProductInfo> priceBeans) {
                                                    for (ProductInfo pb : priceBeans) {
                                                        if (TextUtils.equals(pb.getProductId(), ApiConstants.PRODUCT_MID)) {
                                                            isFind = true;
                                                            break;
                                                        }
                                                    }
                                                    if (isFind) {
                                                        new PriceDialog(getActivity(), ApiConstants.OFFER_SKU_MID).show();
                                                    } else {
                                                        new SubscribeDialog(getActivity(), ApiConstants.PRODUCT_MID).show();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else if (skuId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    if (System.currentTimeMillis() > exp_date + 330 * 24 * 3600 * 1000L) {
                                        long requestTime = PreferenceUtil.getLong2(App.getContext(), PrefKeys.PRICE_DIALOG_TIME, 0);
                                        if (System.currentTimeMillis() - requestTime > 3 * 24 * 60 * 60 * 1000L) {
                                            // The same check for the long tier, with PRODUCT_LONG
                                            // deciding between OFFER_SKU_LONG and a subscribe
                                            // dialog.
                                            BillingManager2.getInstance().queryOwnedPurchases(new BillingManager2.ProductsCallback() {
                                                boolean isFind = false;

                                                @Override
                                                public void onLoaded(List<ProductInfo> priceBeans) {
                                                    for (ProductInfo pb : priceBeans) {
                                                        if (TextUtils.equals(pb.getProductId(), ApiConstants.PRODUCT_LONG)) {
                                                            isFind = true;
                                                            break;
                                                        }
                                                    }
                                                    if (isFind) {
                                                        new PriceDialog(getActivity(), ApiConstants.OFFER_SKU_LONG).show();
                                                    } else {
                                                        new SubscribeDialog(getActivity(), ApiConstants.PRODUCT_LONG).show();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Object object) {

            }
        });

    }
}
