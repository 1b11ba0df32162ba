/*
 * Shows the episodes of one season of a series inside MoviePlayerActivity, with a horizontal
 * season picker above the list and per-episode download state. Arguments packed by newInstance are
 * read in onViewCreated. initView borrows the activity's episode adapter, wires its download
 * callback and calls loadMflxEps, which only shows the progress bar and posts a LoadEpisodesEvent
 * on RxBus. The episodes come back later through setEpsData, which gives each one a download key
 * and rebuilds the season picker through showPop. Download updates arrive as EventBus Message
 * events, are matched to rows by that key and are applied in Runnables posted to the episode
 * RecyclerView.
 */
package com.ixtavex.dazoppy.ui.fragment;

import com.ixtavex.dazoppy.util.UiUtils;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.PlaybackItem;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.DetailResponse;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.event.SeasonSelectEvent;
import com.ixtavex.dazoppy.data.event.LoadEpisodesEvent;
import com.ixtavex.dazoppy.dservice.mservice.MovieDownloadInfo;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.mvc.model.DownloadItemBean;
import com.ixtavex.dazoppy.ui.activity.MoviePlayerActivity;
import com.ixtavex.dazoppy.ui.activity.PurchaseActivity;
import com.ixtavex.dazoppy.ui.adapter.SeasonAdapter;
import com.ixtavex.dazoppy.ui.adapter.EpisodeAdapter;
import com.ixtavex.dazoppy.ui.dialogs.StoragePermissionDialog;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.RxBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


public class EpisodeListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys built by StringDecoder when the class loads; newInstance writes and
     * onViewCreated reads with the same fields, so both must keep using them.
     */
    public static String TTDETAILBEAN = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String TTSHAREBEAN = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String SEASON_Data = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String SEASON_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String MOVID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Series detail whose data.title, data.cover and data.ssn_list are read by setEpsData,
     * showPop, goDownload and addDLTask; it must be non-null before episodes arrive.
     */
    public MovieDetailResponse ttDetailBean;
    private DetailResponse ttShareBean;
    /**
     * Currently selected season, replaced by the season picker's click handler; its id and title
     * become the season fields of every download task and report.
     */
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 season_data;
    private String season_title;
    private String movid;
    private int mSource;

    /**
     * Episode last sent to the download gating in goDownload; set only after the storage check
     * passes and while the fragment is attached.
     */
    public EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 currentDownBean;


    @BindView(R.id.derN)
    public LinearLayout ly_season_select;
    @BindView(R.id.dAbT)
    public TextView tv_Season_now;


    @BindView(R.id.dIpr)
    RecyclerView rcyv;
    @BindView(R.id.dnEp)
    RecyclerView h_rcyv;
    @BindView(R.id.djvi)
    TextView toolbar_title;
    @BindView(R.id.dGbu)
    TextView tv_title;
    @BindView(R.id.deVY)
    ImageView iv_back;
    @BindView(R.id.doqQ)
    ImageView iv_close;

    @BindView(R.id.dKBZ)
    View ly_all;
    @BindView(R.id.djIG)
    TextView tv_download_all;
    @BindView(R.id.dhMs)
    TextView tv_manage_task;

    @BindView(R.id.dEUd)
    LinearLayout control_progress_bar;
    @BindView(R.id.dfJu)
    Button btn_retry;


    /**
     * Adapter owned by MoviePlayerActivity rather than created here, so setting its data or click
     * listener also affects the activity's copy.
     */
    private EpisodeAdapter madapter;
    /**
     * Same list object passed to setEpsData, not a copy; loadMflxEps clears it in place, so the
     * caller's list is emptied too.
     */
    private List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> mPageDataList;
    /**
     * Season title from the last loadMflxEps call, sent as the season name in playback summaries.
     */
    private String seasonname;

    /**
     * One entry per season in ssn_list, rebuilt on each showPop call.
     */
    List<PlaybackItem> numList = new ArrayList<>();
    private SeasonAdapter numAdapter;

    public EpisodeListFragment() {
    }

    /**
     * Optional view that initView inserts just above the episode list; it must be set before the
     * fragment's view is created to be shown.
     */
    private View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    /**
     * Factory that packs the series detail, season, season title, movie id and source into the
     * arguments; the detail and season beans must be Serializable because they go through
     * putSerializable.
     */
    public static EpisodeListFragment newInstance(String movid, MovieDetailResponse ttDetailBean, MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 season_data, String season_title, int source) {
        Bundle bundle = new Bundle();
        EpisodeListFragment mfrgment = new EpisodeListFragment();
        bundle.putSerializable(TTDETAILBEAN, ttDetailBean);
        bundle.putSerializable(SEASON_Data, season_data);
        bundle.putString(SEASON_TITLE, season_title);
        bundle.putString(MOVID, movid);
        bundle.putInt(SOURCE, source);
        mfrgment.setArguments(bundle);
        return mfrgment;

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Labels come from the text provider by index; the manage-task label joins two entries with a
     * single space.
     */
    @Override
    protected void setViewText() {

        tv_download_all.setText(StringDecoder.getTextProvider().getText(146));

        tv_manage_task.setText(StringDecoder.getTextProvider().getText(530) + " " + StringDecoder.getTextProvider().getText(670));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l12sickened_alignment;
    }

    /**
     * Arguments are read on every view creation and must exist, so the fragment has to be built
     * through newInstance.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);//注册事件
        // The isRegistered guard keeps a recreated view from registering twice; unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ttDetailBean = (MovieDetailResponse) getArguments().getSerializable(TTDETAILBEAN);
        season_data = (MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4) getArguments().getSerializable(SEASON_Data);
        season_title = getArguments().getString(SEASON_TITLE);
        movid = getArguments().getString(MOVID);
        mSource = getArguments().getInt(SOURCE, 0);
        if (isAdded()) {
            initView();
        }
    }


    private void initView() {

        try {
            // Adding only when the header has no parent keeps repeated initView calls from
            // inserting it twice; inserting at the list's index places it directly before the
            // list.
            if (mHeaderView != null && mHeaderView.getParent() == null) {
                ViewGroup parent = (ViewGroup) rcyv.getParent();
                parent.addView(mHeaderView, parent.indexOfChild(rcyv));
            }
            LinearLayoutManager num_layoutManager = new LinearLayoutManager(getActivity());
            num_layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            h_rcyv.setLayoutManager(num_layoutManager);
            numAdapter = new SeasonAdapter(getActivity(), mSource + "");
            h_rcyv.setAdapter(numAdapter);

            // The host must be MoviePlayerActivity; otherwise the cast throws and the catch below
            // leaves the list unconfigured.
            madapter = ((MoviePlayerActivity) getActivity()).mAdapter;

            // With no adapter from the activity, none of the list setup runs and no episodes are
            // requested.
            if (madapter != null) {
                if (ttDetailBean != null) {
                    toolbar_title.setText(ttDetailBean.data.title);
                    tv_title.setText(ttDetailBean.data.title);
                    h_rcyv.setVisibility(View.VISIBLE);
                }

                ly_all.setVisibility(View.GONE);
                iv_close.setOnClickListener(this);
                tv_Season_now.setText(season_title);
                rcyv.setLayoutManager(new LinearLayoutManager(getActivity()));


                // A download tap runs the storage and permission checks, reports status 50 with
                // the tapped position and the current list size, then redraws every row.
                madapter.setOnMoreClick(new EpisodeAdapter.MoreClickListener() {
                    @Override
                    public void onMoreClick(EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 mses, int position) {

                        //点击下载按钮之后，检测存储空间是否足够
                        // 如果存储空间不够，弹框提示
                        goDownload(mses);
                        EventReporter.reportPlaybackSummary(movid, ttDetailBean.data.title, mSource, 50, mses.id + "", mses.title, 3, 2, seasonname, position, mPageDataList.size());
                        madapter.notifyDataSetChanged();

                    }
                });

                rcyv.setAdapter(madapter);
                // season_data must be non-null here, or the request fails inside the catch.
                loadMflxEps(season_data.id + "", season_title);
            }
        } catch (Exception x) {

        }
    }

    /**
     * Checks free storage against the movie size from setShareBean, then decides by the AppConfig
     * user rules whether to queue the episode, ask for login, open purchase or show a lock dialog.
     */
    private void goDownload(final EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 mses) {
        String movieSize = "";

        if (ttShareBean != null) {

            DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 data = ttShareBean.data;
            if (data != null) {

                MovieDetailResponse.MovieDetailBean3 hd = data.hd;
                MovieDetailResponse.MovieDetailBean3 sd = data.sd;

                // HD size is used only when HD has both a link and a size; otherwise SD under the
                // same rule; otherwise the size stays empty and the storage check is skipped.
                if (hd != null && !TextUtils.isEmpty(hd.link) && !TextUtils.isEmpty(hd.size)) {
                    movieSize = hd.size;
                } else if (sd != null && !TextUtils.isEmpty(sd.link) && !TextUtils.isEmpty(sd.size)) {
                    movieSize = sd.size;
                } else {
                    movieSize = "";
                }
            }
        }

        //防呆处理1：如果movie size有数据，则直接根据movie size进行防呆
        //防呆处理2：如果movie size没有数据，已有的逻辑进行普通流程处理

        if (!TextUtils.isEmpty(movieSize)) {
            // The size is parsed as a double, so a non-numeric size throws NumberFormatException
            // to the caller; for example, "2048" gives u_s 2.0, and with 1 available the dialog
            // opens showing "1.00".
            double s = Double.parseDouble(movieSize);
            double u_s = s / 1024;
            long remainder = UiUtils.getAvailableStorage();
            DecimalFormat df = new DecimalFormat("##0.00");//设置格式
            String format = df.format(u_s - remainder);

            // The dialog gets 2 in landscape and 1 otherwise, and its confirm callback does
            // nothing.
            if (remainder < u_s) {//存储不够

                StoragePermissionDialog dialog = new StoragePermissionDialog(getActivity(), new StoragePermissionDialog.SubmitCallback() {
                    @Override
                    public void onConfirm() {

                    }
                }, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1, format);
                dialog.show();

                //存储不足时上报点位
                EventReporter.reportDetailedSession(

                        movid,//剧集id,
                        ttDetailBean.data.title,//剧集名,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "1",//seq
                        StringDecoder.decode(new byte[]{}, new byte[]{}),

                        5,//状态
                        12,//类型
                        mses.id + "",//episodeId
                        mses.title,//episodeTitle
                        season_data.id + "",//seasonID
                        season_data.title//seasonTitle
                );

                // Returning here queues nothing and leaves currentDownBean unchanged.
                return;
            }
        }

        if (getActivity() != null) {

            currentDownBean = mses;

            // Rules are tried in order: unrestricted first, then login required, then whitelist,
            // promotion or discount users, then everyone else; the first match decides.
            int totalDownloadingCount = AppConfig.getInstance().getDownloadingCount();

            if (AppConfig.getInstance().isDownloadUnrestricted()) {
                addDLTask(mses);
            } else if (AppConfig.getInstance().isLoginRequiredForDownload()) {

                if (UserSession.isLoggedIn()) {//用户已经登录

                    // Fewer than 3 running downloads are allowed; at 3, because 3 < 3 is false,
                    // PurchaseActivity opens with 10.
                    if (totalDownloadingCount < 3) {
                        addDLTask(mses);
                    } else {
                        PurchaseActivity.startActivity(getActivity(), 10);

                    }
                } else {//用户未登录，提示登录

                    ((MoviePlayerActivity) getActivity()).showLoginDialog("7", mSource);

                }


            } else if (AppConfig.getInstance().isWhitelistUser() || AppConfig.getInstance().isPromotionUser() || AppConfig.getInstance().isDiscountUser()) {

                if (totalDownloadingCount < 3) {

                    addDLTask(mses);

                } else {
                    PurchaseActivity.startActivity(getActivity(), 10);

                }
            } else {

                // Default users past the limit may still download if the activity's unLockDown
                // flag is set; otherwise the lock dialog opens with "2".
                if (totalDownloadingCount < 3) {
                    addDLTask(mses);
                } else {
                    if (((MoviePlayerActivity) getActivity()).unLockDown) {
                        addDLTask(mses);
                    } else {
                        ((MoviePlayerActivity) getActivity()).showLockDialog("2");
                    }

                }

            }


        }

    }

    /**
     * Called by the host once the episodes requested by loadMflxEps are loaded; it hides the
     * progress bar and keys each episode for download updates.
     */
    public void setEpsData(List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> mPageDataList, String season_id, String sea_title) {
        control_progress_bar.setVisibility(View.GONE);
        this.season_title = sea_title;
        this.mPageDataList = mPageDataList;
        for (int i = 0; i < this.mPageDataList.size(); i++) {
            EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 mpb = this.mPageDataList.get(i);
            DownloadItemBean itemBean = new DownloadItemBean();
            // The key joins the episode id, "@@", movid and two decoded suffixes; it must equal
            // MovieDownloadInfo.movieId, or update events never reach the row.
            itemBean.yid = mpb.id + "@@" + movid + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            mpb.itemBean = itemBean;
        }


        // ssn_list must not be empty, since an empty list makes get(-1) throw.
        int season_size = ttDetailBean.data.ssn_list.size();
        MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeriesMyflixerDetailBean4 = ttDetailBean.data.ssn_list.get(season_size - 1);
        // 到头
        int tmp_lastFlag = 0;
        // The flag is 1 when the loaded season is not the last in ssn_list, else 0; with season
        // ids 11, 12, 13, season_id "12" gives 1 and "13" gives 0, compared as strings.
        if (!String.valueOf(movieTVSeriesMyflixerDetailBean4.id).equals(season_id)) {
            tmp_lastFlag = 1;
        } else {
            tmp_lastFlag = 0;

        }
        // The season passed is the season_data field, not season_id, so both must refer to the
        // same season.
        madapter.setDatas(this.mPageDataList, season_data, tmp_lastFlag);
        madapter.notifyDataSetChanged();
        showPop();
        System.out.println();
    }

    /**
     * Must be called before a download tap for the storage check to run.
     */
    public void setShareBean(DetailResponse ttShareBean) {
        this.ttShareBean = ttShareBean;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void sendPoint(int status) {
        try {
            EventReporter.reportPlaybackSummary(movid, ttDetailBean.data.title, mSource, status,
                    "", "", 3, 2, seasonname, 0, mPageDataList.size());


        } catch (Exception e) {

        }


    }

    /**
     * Only the close icon gets this listener in initView, and it goes back through the activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.doqQ) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Seasons are matched to season_title by title: all equal titles are marked playing, but the
     * scroll goes to the last match.
     */
    private void showPop() {
        numList.clear();
        int position = 0;
        for (int i = 0; i < ttDetailBean.data.ssn_list.size(); i++) {
            MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeriesMyflixerDetailBean4 = ttDetailBean.data.ssn_list.get(i);
            PlaybackItem playbackItem = new PlaybackItem();
            playbackItem.num = movieTVSeriesMyflixerDetailBean4;
            if (TextUtils.equals(movieTVSeriesMyflixerDetailBean4.title, season_title)) {
                playbackItem.isPlaying = true;
                position = i;
            } else {
                playbackItem.isPlaying = false;
            }
            numList.add(playbackItem);
        }


        numAdapter.setDatas(numList);
        numAdapter.notifyDataSetChanged();
        h_rcyv.scrollToPosition(position);

        // The listener is set again on each call; a tap updates the current season first, so
        // loadMflxEps and later downloads use it, then posts SeasonSelectEvent with 127.
        numAdapter.setLister(new SeasonAdapter.SeasonClickListener() {
            @Override
            public void onSeasonClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 season) {
                season_title = season.title;
                season_data = season;
                SeasonSelectEvent seasonSelectEvent = new SeasonSelectEvent(season, 127);
                RxBus.getInstance().post(seasonSelectEvent);
                loadMflxEps(season.id + "", season.title);
            }
        });
    }

    /**
     * Only requests the episodes and shows loading; results arrive later through setEpsData.
     */
    private void loadMflxEps(String id_s, String ttitle) {
        //加载剧集
        this.seasonname = ttitle;
        tv_Season_now.setText(ttitle);
        control_progress_bar.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);
        // Clearing here makes download updates that arrive while loading match no row.
        if (mPageDataList != null) {
            mPageDataList.clear();
        }
        LoadEpisodesEvent loadEpisodesEvent = new LoadEpisodesEvent(id_s, ttitle, true);
        RxBus.getInstance().post(loadEpisodesEvent);

    }

    /**
     * Returns early when the host activity is no longer alive or the event is null.
     */
    @Subscribe
    public void onEvent(Message event) {
        if (!UiUtils.isActivityAlive(getActivity()))
            return;
        if (event == null)
            return;
        // Only arg1 1002 is handled: codes 5, 6, 7 and 17 update one row's status, 16 updates
        // progress and 18 redraws the whole list; other codes are ignored.
        switch (event.arg1) {
            case 1002:
                switch (event.what) {
                    case 5:
                        upDataUi((MovieDownloadInfo) event.obj);
                        break;
                    case 6:
                        upDataUi((MovieDownloadInfo) event.obj);
                        break;
                    case 7:
                        upDataUi((MovieDownloadInfo) event.obj);
                        break;
                    case 16://更新进度
                        upDateProgress((MovieDownloadInfo) event.obj);
                        break;
                    case 17:
                        upDataUi((MovieDownloadInfo) event.obj);
                        break;
                    case 18:
                        upDataUi2((MovieDownloadInfo) event.obj);
                        break;
                }
                break;
        }
    }


    /**
     * Work runs in a Runnable posted to the list; only the first row whose key matches movieId is
     * updated, with a payload so the adapter can rebind it partially.
     */
    private void upDataUi(MovieDownloadInfo bean) {

        rcyv.post(new Runnable() {
            @Override
            public void run() {

                if (bean == null)
                    return;
                if (mPageDataList != null && mPageDataList.size() > 0) {
                    for (int i = 0; i < mPageDataList.size(); i++) {
                        final DownloadItemBean itemBean = mPageDataList.get(i).itemBean;
                        if (TextUtils.equals(itemBean.yid, bean.movieId)) {

                            itemBean.setDownType(3);
                            itemBean.setDownStatus(bean.status);

                            madapter.notifyItemChanged(i, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Same matching as upDataUi, but it redraws the whole list instead of one row.
     */
    private void upDataUi2(MovieDownloadInfo bean) {


        rcyv.post(new Runnable() {
            @Override
            public void run() {
                if (bean == null)
                    return;
                if (mPageDataList != null && mPageDataList.size() > 0) {
                    for (int i = 0; i < mPageDataList.size(); i++) {
                        final DownloadItemBean itemBean = mPageDataList.get(i).itemBean;
                        if (TextUtils.equals(itemBean.yid, bean.movieId)) {

                            itemBean.setDownType(3);
                            itemBean.setDownStatus(bean.status);

                            madapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

            }
        });
    }

    /**
     * Rows with status 300 keep their state and the scan goes on to later rows; the first other
     * match gets the size and progress, status 2 and a payload rebind.
     */
    private void upDateProgress(final MovieDownloadInfo bean) {

        rcyv.post(new Runnable() {
            @Override
            public void run() {
                if (bean == null)
                    return;
                if (mPageDataList != null && mPageDataList.size() > 0) {
                    for (int i = 0; i < mPageDataList.size(); i++) {
                        final DownloadItemBean itemBean = mPageDataList.get(i).itemBean;
                        if (TextUtils.equals(itemBean.yid, bean.movieId)) {
                            if (itemBean.getDownStatus() == 300)
                                continue;
                            itemBean.setDownType(3);
                            itemBean.setTotalSize(bean.totalSize);
                            itemBean.setProgress(bean.progress);
                            itemBean.setDownStatus(2);

                            madapter.notifyItemChanged(i, StringDecoder.decode(new byte[]{}, new byte[]{}));//payload参数
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Queues the task under the current season_data, not the episode's own season; the boolean
     * result is shown by the activity's showDToast only when hosted by MoviePlayerActivity.
     */
    public void addDLTask(EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episodeBean) {

        boolean b = VideoTaskManager.getInstance().addMovieTask(
                getContext(),
                movid,//movId
                season_data.id + "",//当前剧集所处的季的id
                episodeBean.id + "",//当前集数id
                ttDetailBean.data.cover,//封面
                ttDetailBean.data.title,//电影标题
                season_data.title,//当前季的标题
                episodeBean.title);//当前集数的标题
        if (getActivity() != null && getActivity() instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) getActivity()).showDToast(b);
        }
    }

}
