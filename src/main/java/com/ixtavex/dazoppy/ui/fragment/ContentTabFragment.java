/*
 * Shows one of four locally stored lists (favorites, trailers, topics or short videos) in a
 * RecyclerView, chosen by a page type passed in through the fragment arguments. newInstance stores
 * the type, onActivityCreated reads it back, and initView builds the matching layout manager and
 * adapter. onResume and every DATA_CHANGED event on the RxBus call loadData, which reloads only
 * that type's list from LocalDataService into its adapter. The trailer page also asks the server
 * for update info on its items before showing them. initView must run before loadData, since each
 * show method uses the adapter that initView created.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.FavoriteBean;
import com.ixtavex.dazoppy.data.bean.TrailerBean;
import com.ixtavex.dazoppy.data.bean.TopicBean;
import com.ixtavex.dazoppy.data.bean.ShortBean;
import com.ixtavex.dazoppy.dservice.mservice.LocalDataService;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.adapter.TrailerAdapter;
import com.ixtavex.dazoppy.ui.adapter.ShortVideoAdapter;
import com.ixtavex.dazoppy.ui.adapter.FavoriteAdapter;
import com.ixtavex.dazoppy.ui.adapter.TopicAdapter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.EventTags;
import com.ixtavex.dazoppy.util.RxBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ContentTabFragment extends BaseFragment {
    @BindView(R.id.dawq)
    RecyclerView recyclerView;

    public List<FavoriteBean> favoriteData;
    public List<TrailerBean> trailerData;
    private ArrayList<TopicBean> topicData;
    private ArrayList<ShortBean> shortData;
    FavoriteAdapter favoriteAdapter;
    TrailerAdapter trailerAdapter;
    ShortVideoAdapter shortAdapter;
    private TopicAdapter collectedAdapter;
    /**
     * Only 0 to 3 are handled; any other value leaves the RecyclerView without an adapter and
     * makes loadData do nothing.
     */
    private int mPageType;//页面标志（0，收藏，1，预告(REMINDME)，2，主题(TOPIC)，3，短评(SHORT)）

    public static final int COLLECTION = 0;
    public static final int REMINDME = 1;
    public static final int TOPIC = 2;
    public static final int SHORT = 3;

    /**
     * Favorites, trailers and shorts use a three-column grid and topics use a vertical list; only
     * the adapter for the current page type is created, so the other three stay null.
     */
    private void initView() {
        if (mPageType == COLLECTION) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            favoriteAdapter = new FavoriteAdapter(getActivity());
            recyclerView.setAdapter(favoriteAdapter);
        } else if (mPageType == REMINDME) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            trailerAdapter = new TrailerAdapter(getActivity());
            recyclerView.setAdapter(trailerAdapter);
        } else if (mPageType == TOPIC) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            collectedAdapter = new TopicAdapter(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            recyclerView.setAdapter(collectedAdapter);
        } else if (mPageType == SHORT) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            shortAdapter = new ShortVideoAdapter(getActivity());
            recyclerView.setAdapter(shortAdapter);
        }
    }

    private void loadData() {
        if (mPageType == COLLECTION) {
            showCData();
        } else if (mPageType == REMINDME) {
            showRData();
        } else if (mPageType == TOPIC) {
            showCollectedData();
        } else if (mPageType == SHORT) {
            showShortData();
        }
    }

    /**
     * The page type goes into the arguments Bundle so that it is still there when the fragment is
     * recreated; onActivityCreated reads it back through the same decode call.
     */
    public static ContentTabFragment newInstance(int pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), pageType);
        ContentTabFragment fragment = new ContentTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showCData() {
        favoriteData = LocalDataService.getInstance().getFavorites();
        // The cast requires getFavorites to return an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        favoriteAdapter.setData((ArrayList<FavoriteBean>) favoriteData);
        favoriteAdapter.notifyDataSetChanged();
    }

    private void showCollectedData() {
        topicData = LocalDataService.getInstance().getTopics();
        collectedAdapter.setDatas(topicData);
        collectedAdapter.notifyDataSetChanged();
    }

    /**
     * Trailers are capped at 100, their ids are sent to the server, and the returned quality,
     * update, new-flag and episode values are written onto each bean before display; every path
     * ends by handing trailerData to the adapter.
     */
    private void showRData() {
        trailerData = LocalDataService.getInstance().getTrailers();
        if (trailerData != null && trailerData.size() > 0) {
            // For example, 250 stored trailers become a subList view of indices 0 to 99, so only
            // those 100 are queried and shown.
            if (trailerData.size() > 100) {
                trailerData = trailerData.subList(0, 100);
            }

            // The ids are joined with a trailing comma after every one, so stripped ids A and B
            // produce "A,B,".
            StringBuilder sb = new StringBuilder();
            for (Iterator<TrailerBean> iterator = trailerData.iterator(); iterator.hasNext(); ) {
                TrailerBean showSummary = iterator.next();
                sb.append(VideoTaskManager.getInstance().stripSuffix(showSummary.movieId)).append(",");
            }
            ApiRequests.fetchUpdateInfo(sb.toString(), new ResponseCallback() {
                @Override
                public void onSuccess(int code, String desc) {
                    try {
                        // The response holds a nested object keyed by each stripped movie id, and
                        // each entry supplies the four values copied onto the matching bean.
                        JSONObject jsonObject = JSON.parseObject(desc).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        for (Iterator<TrailerBean> iterator = trailerData.iterator(); iterator.hasNext(); ) {
                            TrailerBean showSummary = iterator.next();
                            if (!TextUtils.isEmpty(desc)) {
                                JSONObject json = jsonObject.getJSONObject(VideoTaskManager.getInstance().stripSuffix(showSummary.movieId));
                                String s_quality = json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String s_update = json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String s_new_flag = json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String s_ss_eps = json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                                showSummary.s_quality = s_quality;
                                showSummary.s_new_flag = s_new_flag;
                                showSummary.s_ss_eps = s_ss_eps;
                                showSummary.s_update = s_update;
                            }
                        }
                    } catch (Exception e) {
                    }
                    // This runs whether or not parsing succeeded; an exception stops the copying
                    // at the failing item, so earlier beans keep their new values and later ones
                    // keep their old ones, but the list is still shown.
                    trailerAdapter.setData(trailerData);
                    trailerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int resultCode, String msg) {
                    // On a failed request the trailers are shown with whatever update values they
                    // already had.
                    trailerAdapter.setData(trailerData);
                    trailerAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // A null or empty list skips the network call and goes straight to the adapter.
            trailerAdapter.setData(trailerData);
            trailerAdapter.notifyDataSetChanged();
        }
    }

    private void showShortData() {
        shortData = LocalDataService.getInstance().getShorts();
        shortAdapter.setData(shortData);
        shortAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments is null unless the fragment was built with arguments such as those
        // newInstance sets, and the page type must be known before initView picks an adapter.
        mPageType = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes saved on other screens appear when the user
        // returns.
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x21days_settings;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Events are delivered on the main thread, so loadData can touch the adapters directly; any
     * event other than DATA_CHANGED is ignored.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null && o.equals(EventTags.DATA_CHANGED)) {
                            loadData();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());

    }

}
