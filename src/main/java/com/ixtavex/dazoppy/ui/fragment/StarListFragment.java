/*
 * Shows a paged list of stars in a pull-to-refresh layout, rendered through FeedAdapter as section
 * items. onActivityCreated reads forceLoad, tabName and flag from the arguments, builds the list
 * and loads at once if forceLoad is set; otherwise lazyLoad starts the first load. Each load
 * requests page mPage with 30 entries. The first page rebuilds dataList into feature, ranking and
 * divider sections, and later pages append to an existing section. Refresh, load-more, retry,
 * EventBus scroll-to-top events and RxBus removal events all act on the shared mPage, load and
 * dataList state.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.MovieListResponse;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.data.event.RemoveItemEvent;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.ui.adapter.FeedAdapter;
import com.ixtavex.dazoppy.ui.widget.CustomRecyclerView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StarListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.deSi)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.dIpr)
  CustomRecyclerView recyclerView;
  @BindView(R.id.dlXe)
  View ly_progress;
  @BindView(R.id.dfJu)
  Button btnRetry;
  /**
   * When the arguments set it, onActivityCreated loads at once; loadData clears it.
   */
  private boolean forceLoad;
  private String tabName;
  private String idStart;
  Unbinder unBind;
  private List<CommentItem> dataList;
  private FeedAdapter mVerAdapter;
  /**
   * A 1-based page number. It is set before loadData runs: raised by load-more, reset to 1 by
   * refresh and retry, and lowered again when a later page fails.
   */
  private int mPage = 1;
  private int mPageSize = 30;
  /**
   * Set by every load and never cleared, so lazyLoad can start at most one load.
   */
  private boolean load = false;
  /**
   * lazyLoad waits for this because initview, run in onActivityCreated, creates the list and
   * adapter that loads need.
   */
  private boolean viewCreated = false;
  /**
   * Replaced by the argument value in onActivityCreated.
   */
  private String flag = "0";

  /**
   * hasMore false also marks the layout as having no more data. Calls with true only close the
   * footer.
   */
  private void finishLoadMore(boolean hasMore) {
    if (smartRefreshLayout != null) {
      smartRefreshLayout.finishLoadMore();
      if (!hasMore) {
        smartRefreshLayout.setNoMoreData(true);
      }
    }
  }

  private void finishRefresh() {
    if (smartRefreshLayout != null) {
      smartRefreshLayout.finishRefresh();
    }
  }

  @Override
  public void setViewText() {
  }

  /**
   * Must run after ButterKnife binding in onCreateView and after tabName is read, because
   * FeedAdapter receives tabName. dataList is also created here, and the load callbacks depend on
   * it.
   */
  private void initview() {
    dataList = new ArrayList<>();
    smartRefreshLayout.setOnRefreshListener(this);
    smartRefreshLayout.setOnLoadMoreListener(this);
    recyclerView.setFocusableInTouchMode(false);
    recyclerView.setFocusable(false);
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
    // Keeps up to 300 off-screen item views, and the list gets its own view pool instead of
    // sharing one.
    recyclerView.setItemViewCacheSize(300);
    RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(pool);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
    recyclerView.setLayoutManager(linearLayoutManager);
    mVerAdapter = new FeedAdapter(mActivity, tabName, "1");
    recyclerView.setAdapter(mVerAdapter);
  }

  /**
   * needReport is true for the first load and for retry, and false for refresh and load-more; only
   * reporting loads send timing events.
   */
  private void loadData(final boolean needReport) {
    load = true;
    forceLoad = false;
    ly_progress.setVisibility(View.VISIBLE);
    btnRetry.setVisibility(View.GONE);
    // Start time for the loadTime value sent with the success and failure reports.
    final long startTime = System.currentTimeMillis();
    if (TextUtils.equals(flag, "0")) {
      idStart = StringDecoder.decode(new byte[] {}, new byte[] {});
    } else {
      idStart = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    // The request uses whatever mPage the caller has just set.
    ApiRequests.requestStarList(idStart, mPage, mPageSize, new ResponseCallback() {

      @Override
      public void onSuccess(int code, String responseBody) {
        long loadTime = System.currentTimeMillis() - startTime;
        finishRefresh();
        finishLoadMore(true);
        // Page 1 replaces the list, so the old sections are dropped before any new ones are built.
        if (mPage == 1) {
          dataList.clear();
        }
        ly_progress.setVisibility(View.GONE);
        MovieListResponse response = JsonParser.fromJson(responseBody, MovieListResponse.class);
        // An unparsable body or missing data is reported with code "3", hides the list and shows
        // the retry button.
        if (response == null || response.getData() == null) {
          if (needReport) EventReporter.reportQuadStrings("3", "", tabName, loadTime + "");
          recyclerView.setVisibility(View.GONE);
          btnRetry.setVisibility(View.VISIBLE);
          return;
        }
        if (needReport) EventReporter.reportQuadStrings(
            "1", "", tabName, loadTime + "");
        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> starList = response.getData().getStars_info();
        // An empty page ends load-more. For example, an empty page 2 keeps the rows already shown,
        // while an empty page 1 hides the list and shows retry.
        if (starList != null && starList.size() > 0) {
          recyclerView.setVisibility(View.VISIBLE);
          setDataNotify(starList);
        } else {
          finishLoadMore(false);
          if (mPage == 1) {
            recyclerView.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      public void onFailed(int code, String msg) {
        // A failure with code -2 is reported as "2"; any other code is reported as "4" with the
        // message.
        if (needReport) {
          long loadTime = System.currentTimeMillis() - startTime;
          if (code == -2) {
            EventReporter.reportQuadStrings("2", "", tabName, loadTime + "");
          } else {
            EventReporter.reportQuadStrings("4", msg, tabName, loadTime + "");
          }
        }
        finishRefresh();
        finishLoadMore(true);
        // Undoes the page step of a failed load-more. For example, load-more moves 2 to 3, the
        // request fails, and mPage returns to 2, so the next load-more asks for page 3 again; page
        // 1 is never lowered.
        if (mPage > 1) {
          mPage--;
        }
        ly_progress.setVisibility(View.GONE);
        // This is the only view access in the callback with a null check.
        if (btnRetry != null) {
          btnRetry.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Packs the three values into the arguments bundle, and onActivityCreated reads them back under
   * the same StringDecoder keys.
   */
  public static StarListFragment newInstance(boolean forceLoad, String tabName, String flag) {
    Bundle args = new Bundle();
    args.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), forceLoad);
    args.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), tabName);
    args.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), flag);
    StarListFragment fragment = new StarListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void setDataNotify(List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> starList) {
    // The first page builds the section items; later pages append to an existing list section
    if (mPage == 1) {
      // With nine or more stars, the first three each become a type 14 feature item, skipped when
      // its movie list is empty. Entries 3–8 form a type 8 ranking, followed by a type 2 divider
      // and a type 8 section with the rest. For example, 30 stars give up to 3 feature items, 6
      // ranked and 21 in the last section.
      if (starList.size() >= 9) {
        for (int i = 0; i < 3; i++) {
          if (starList.get(i).getS_mlist().size() > 0) {
            CommentItem commentItem = new CommentItem();
            commentItem.type = 14;
            commentItem.featureData = new ArrayList<>();
            commentItem.featureData.addAll(starList.get(i).getS_mlist());
            commentItem.moreTitle = starList.get(i).getStar_name();
            commentItem.mlist_id = starList.get(i).getId();
            commentItem.cover = starList.get(i).getCover();
            // filter_no records the star's index, 0 to 2.
            commentItem.filter_no = i;
            dataList.add(commentItem);
          }
        }
        CommentItem commentItemRanking = new CommentItem();
        commentItemRanking.type = 8;
        commentItemRanking.featureData = new ArrayList<>();
        // subList(3, 9) takes six entries; the size check above guarantees index 8 exists.
        commentItemRanking.featureData.addAll(starList.subList(3, 9));
        dataList.add(commentItemRanking);

        CommentItem commentItemDivider = new CommentItem();
        commentItemDivider.type = 2;
        dataList.add(commentItemDivider);

        CommentItem commentItemNewest = new CommentItem();
        commentItemNewest.type = 8;
        commentItemNewest.featureData = new ArrayList<>();
        commentItemNewest.featureData.addAll(starList.subList(9, starList.size()));
        dataList.add(commentItemNewest);
      } else {
        // With fewer than nine stars, one type 8 section holds them all, followed by a divider, so
        // dataList has exactly two items.
        CommentItem commentItemRanking = new CommentItem();
        commentItemRanking.type = 8;
        commentItemRanking.featureData = new ArrayList<>();
        commentItemRanking.featureData.addAll(starList);
        dataList.add(commentItemRanking);

        CommentItem commentItemDivider = new CommentItem();
        commentItemDivider.type = 2;
        dataList.add(commentItemDivider);
      }
    } else {
      // A size of 2 marks the short layout, where the stars sit at index 0. The long layout always
      // has at least three items, so there the last section grows.
      if (dataList.size() == 2) {
        dataList.get(0).featureData.addAll(starList);
      } else if (starList.size() > 0) {
        dataList.get(dataList.size() - 1).featureData.addAll(starList);
      }
    }
    mVerAdapter.setDatas(dataList, StringDecoder.decode(new byte[] {}, new byte[] {}),
        "5", StringDecoder.decode(new byte[] {}, new byte[] {}),  "1", "");
    recyclerView.scrollBy(0, 1);
    mVerAdapter.notifyDataSetChanged();
  }

  @Override
  protected void lazyLoad() {
    // Starts a load only after onActivityCreated has built the views, and only if no load has
    // started yet.
    if (viewCreated && !load) {
      loadData(true);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The check keeps a second onActivityCreated from registering again, which EventBus rejects.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    viewCreated = true;
    if (getArguments() != null) {
      forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
      tabName = getArguments().getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
      flag = getArguments().getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    initview();
    if (forceLoad) {
      loadData(true);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.o6corrals_array, container, false);
    unBind = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the registration in onActivityCreated.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onEvent(String event) {
    // Acts only when both this fragment and its parent are marked visible, so only the showing tab
    // responds. It scrolls to the top and auto-refreshes, which calls onRefresh and reloads page
    // 1.
    if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() &&
        TextUtils.equals(event, PrefKeys.SCROLL_TOP_EVENT)) {
      if (recyclerView != null) {
        recyclerView.scrollToPosition(0);
        smartRefreshLayout.autoRefresh();
      }
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // The page is raised before the request; onFailed lowers it again on failure.
    mPage++;
    loadData(false);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    mPage = 1;
    loadData(false);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @OnClick(R.id.dfJu)
  public void retryClick() {
    // Retry restarts from page 1 and sends reports.
    mPage = 1;
    loadData(true);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible restarts ad refresh only if the adapter holds an ad view; becoming hidden
    // destroys the ad.
    if (isVisibleToUser) {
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
  protected rx.Subscription subscribeEvents() {
    // Removes the item at the position carried by a RemoveItemEvent
    return RxBus.getInstance().toObservable()
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext(new rx.functions.Action1<Object>() {
          @Override
          public void call(Object o) {
            if (o != null && o instanceof RemoveItemEvent) {
              RemoveItemEvent removeItemEvent = (RemoveItemEvent) o;
              // A position at or beyond the list size is ignored.
              if (dataList != null && dataList.size() > removeItemEvent.position)
                dataList.remove(removeItemEvent.position);
            }
          }
        }).subscribe(RxBus.defaultSubscriber());
  }
}
