/*
 * Shows one feedback thread: the original feedback followed by its replies, fetched from the
 * server, plus a button that opens the reply page. onViewCreated takes the thread id from the
 * hosting activity's intent, not from fragment arguments. When an id is present it calls initView,
 * which builds the RecyclerView and starts the first load. Pull-to-refresh and an RxBus refresh
 * event reload the same id. Every network response passes through hideProgress, and successful
 * ones go on to notifyData, which rebuilds fbList and pushes it into the adapter. When the intent
 * carries the update flag, the stored FeedbackRecord's update time is rewritten in the LiteOrm
 * database.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.FeedbackRecord;
import com.ixtavex.dazoppy.data.bean.FeedbackResponse;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.ui.activity.ContainerActivity;
import com.ixtavex.dazoppy.ui.activity.PageType;
import com.ixtavex.dazoppy.ui.adapter.FeedbackAdapter;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FeedbackDetailFragment extends BaseFragment {
    @BindView(R.id.dAYi)
    RelativeLayout rl_submit;
    @BindView(R.id.dlVA)
    SmartRefreshLayout swipe_refresh;
    @BindView(R.id.dlXe)
    LinearLayout ly_progress;
    @BindView(R.id.dKiz)
    RecyclerView rv_list;
    @BindView(R.id.deEd)
    TextView tv_submit;
    /**
     * These are the intent extra keys read in onViewCreated. Whoever starts the host activity must
     * put the id, update flag and update time under them.
     */
    public static final String FB_DETAILS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FB_DETAILS_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FB_DETAILS_UPDATE_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created in initRv. A new instance replaces it each time initView runs.
     */
    FeedbackAdapter mAdapter;
    String fbDetailsId;
    /**
     * Update flag from the intent. When true, the local record's update time is overwritten.
     */
    boolean fbDpdate;
    /**
     * Holds the rows given to the adapter: the original feedback at index 0, followed by the
     * replies.
     */
    private List<FeedbackResponse.DataDTO.ReplyDTO> fbList;
    String fbUpdateTime;

    /**
     * Opens ContainerActivity on the feedback-reply page and passes the current thread id under
     * FeedbackKeys.FB_REPLY_ID.
     */
    private void goFeedBack() {
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK_REPLY.getValue());
        intent.putExtra(FeedbackKeys.FB_REPLY_ID, fbDetailsId);
        getActivity().startActivity(intent);
    }

    /**
     * Each view is null-checked so that this can run from a late network callback, after unbind
     * has cleared the view fields.
     */
    private void hideProgress() {
        if (swipe_refresh != null) {
            swipe_refresh.finishRefresh();
        }
        if (ly_progress != null) {
            ly_progress.setVisibility(View.GONE);
        }
        if (rl_submit != null) {
            rl_submit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up a vertical list. fbList is replaced by a new empty list here, so each call starts
     * with no rows.
     */
    private void initRv() {
        LinearLayoutManager linearTime = new LinearLayoutManager(getActivity());
        linearTime.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(linearTime);
        mAdapter = new FeedbackAdapter(getActivity());
        fbList = new ArrayList();
        rv_list.setAdapter(mAdapter);
    }

    /**
     * Runs again on every refresh event, rebuilding the adapter before reloading. The submit label
     * comes from StringDecoder's string table.
     */
    private void initView() {
        tv_submit.setText(StringDecoder.getInstance().getString(988));
        initRv();
        loadData(fbDetailsId);
        // Pull-to-refresh reloads the same id. hideProgress calls finishRefresh to end the refresh
        // animation.
        swipe_refresh.setOnRefreshListener(refreshLayout -> loadData(fbDetailsId));
    }

    private void loadData(String id) {
        // The progress layout stays visible until either callback runs hideProgress.
        ly_progress.setVisibility(View.VISIBLE);
        ApiRequests.getFeedbackDetail(id, new ResponseCallback() {
            @Override
            public void onFailed(int code, String errorMsg) {
                hideProgress();
            }

            @Override
            public void onSuccess(int code, String body) {
                // hideProgress runs before parsing, so the loading state ends even when notifyData
                // rejects the body.
                hideProgress();
                notifyData(body);
            }
        });
    }

    /**
     * fbList is cleared before validation. A response whose status is not 200, or that lacks data,
     * fb or reply, returns without updating the adapter.
     */
    private void notifyData(String response) {
        fbList.clear();
        FeedbackResponse bean = JsonParser.fromJson(response, FeedbackResponse.class);
        if (bean == null || bean.status != 200 || bean.data == null || bean.data.fb == null || bean.data.reply == null) {
            return;
        }
        fbList.addAll(bean.data.reply);
        // The original feedback becomes a row with viewType 1 at index 0, ahead of the replies.
        // For example, 3 replies give a 4-row list whose first row carries bean.data.fb.content.
        FeedbackResponse.DataDTO.ReplyDTO replyBean = new FeedbackResponse.DataDTO.ReplyDTO();
        replyBean.viewType = 1;
        replyBean.content = bean.data.fb.content;
        fbList.add(0, replyBean);
        if (mAdapter == null) {
            initRv();
        }
        if (fbList != null && fbList.size() > 0) {
            mAdapter.setFbData(bean.data.fb);
            mAdapter.setReplyDatas(fbList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound to the submit layout. It does nothing until an id has been read from the intent.
     */
    @OnClick({R.id.dAYi})
    public void onViewClicked() {
        if (TextUtils.isEmpty(fbDetailsId)) {
            return;
        }
        goFeedBack();
    }

    /**
     * Updates only the first record returned for the id and writes it back with Replace conflict
     * handling. If no record matches, nothing is written.
     */
    private void updateDb(String id, String updateTime) {
        DataBase m = LiteOrmHelper.getInstance();
        ArrayList<FeedbackRecord> noticeBeanList = m.query(QueryBuilder.create(FeedbackRecord.class).whereIn("", id));
        if (noticeBeanList != null && noticeBeanList.size() > 0) {
            FeedbackRecord feedbackEntity = noticeBeanList.get(0);
            feedbackEntity.update_time = updateTime;
            m.update(feedbackEntity, ConflictAlgorithm.Replace);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback_detail;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Without an id in the intent, no views are initialised and no request is made. initView runs
     * before the database update.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            fbDetailsId = intent.getStringExtra(FB_DETAILS_ID);
            fbDpdate = intent.getBooleanExtra(FB_DETAILS_UPDATE, false);
            if (!TextUtils.isEmpty(fbDetailsId)) {
                initView();
                if (fbDpdate) {
                    // The update time is read only when the flag is set, and the database is
                    // touched only if that time is non-empty.
                    fbUpdateTime = intent.getStringExtra(FB_DETAILS_UPDATE_TIME);
                    if (!TextUtils.isEmpty(fbUpdateTime)) {
                        updateDb(fbDetailsId, fbUpdateTime);
                    }
                }
            }
        }
    }

    @Override
    protected void setViewText() {
    }

    /**
     * Listens on the app-wide RxBus and handles events on the main thread. A String event equal to
     * EVENT_REFRESH_FEEDBACK rebuilds and reloads the thread, but only once an id is known.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if ((o instanceof String) && TextUtils.equals((String) o, PrefKeys.EVENT_REFRESH_FEEDBACK) && !TextUtils.isEmpty(fbDetailsId)) {
                    initView();
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }
}
