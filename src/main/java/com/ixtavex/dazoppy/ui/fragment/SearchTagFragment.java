/*
 * Fetches a list of search tags from the server and shows them in a flow layout, passing tag taps
 * on to a listener supplied by the host. The request starts in onActivityCreated. On success the
 * JSON body is parsed and wrapped in a new SearchTagsAdapter whose click listener is this
 * fragment. Failures show the server message as a toast. Each tap reports a tag event, forwards
 * the tag to the host listener and then reports a search action.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.TagListResponse;
import com.ixtavex.dazoppy.ui.adapter.SearchHistoryAdapter;
import com.ixtavex.dazoppy.ui.adapter.SearchTagsAdapter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.view.flowlayout.SearchTagsLayout;

import java.util.ArrayList;

public class SearchTagFragment extends BaseFragment implements SearchTagsAdapter.TagClickListener {
  @BindView(R.id.deQX) SearchTagsLayout mTagsLayout;
  @BindView(R.id.deFV) TextView mTvClear;
  @BindView(R.id.dBxu) TextView tv_trend;
  @BindView(R.id.ddjq) TextView tv_history;
  @BindView(R.id.dCIx) RecyclerView mRecyclerview;
  @BindView(R.id.dbDu) LinearLayout mLlHistory;

  /**
   * Receives the forwarded tag taps; the host supplies it through setOnTagClickListener.
   */
  private SearchTagsAdapter.TagClickListener tagClickListener;
  ArrayList<String> historyLists;
  private SearchHistoryAdapter historyAdapter;

  /**
   * The layout gets a new adapter only when both the parsed response and its data list are
   * non-null; otherwise the tags already shown stay as they are.
   */
  private void initData() {
    ApiRequests.requestSearchTags(new ResponseCallback() {

      @Override
      public void onSuccess(int code, String responseBody) {
        TagListResponse response = JsonParser.fromJson(responseBody, TagListResponse.class);
        if (response != null && (response.data != null)) {
          SearchTagsAdapter tagAdapter = new SearchTagsAdapter(response.data, getContext());
          // The fragment, not the host listener, is registered so that every tap goes through
          // onTagClick and its event reports.
          tagAdapter.setTagClickListener(SearchTagFragment.this);
          mTagsLayout.setAdapter(tagAdapter);
        }
      }

      @Override
      public void onFailed(int code, String msg) {
        loadFail(msg);
      }
    });
  }

  private void loadFail(String errorMessage) {
    // The callback can arrive after the fragment has detached, when getContext() returns null; no
    // toast is shown then, and none for a null or empty message.
    if (getContext() == null) return;
    if (!TextUtils.isEmpty(errorMessage)) ToastUtil.showToast(getContext(), "" + errorMessage);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.y11pompous_ring;
  }

  @Override
  protected void lazyLoad() {
  }

  public static SearchTagFragment newInstance() {
    Bundle args = new Bundle();
    SearchTagFragment fragment = new SearchTagFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The tags are requested as soon as the activity is created, not from lazyLoad, so they load
    // whether or not the fragment is visible.
    initData();
  }

  @Override
  public void onTagClick(String tag) {
    // The steps run in order: tag report, forwarding, action report; an exception in any step
    // skips the rest and does not propagate.
    try {
      EventReporter.reportSearchTag("2", tag + "");
      tagClickListener.onTagClick(tag);
      EventReporter.reportSearchAction("4", "", "");
    } catch (Exception e) {
    }
  }

  public void setOnTagClickListener(SearchTagsAdapter.TagClickListener tagClickListener) {
    this.tagClickListener = tagClickListener;
  }

  @Override
  protected void setViewText() {
    // The labels are looked up in StringDecoder by numeric index, not set from layout resources.
    tv_trend.setText(StringDecoder.getInstance().getString(359));
    tv_history.setText(StringDecoder.getInstance().getString(284));
    mTvClear.setText(StringDecoder.getInstance().getString(424));
  }
}
