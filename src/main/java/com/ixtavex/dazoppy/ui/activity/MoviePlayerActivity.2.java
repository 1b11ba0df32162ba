package com.ixtavex.dazoppy.ui.activity;
import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.core.ad.manager.ActivityStack;
import com.ixtavex.dazoppy.core.ad.manager.BannerAdManager;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.core.net.ApiService;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.DetailResponse;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.popwindow.comment.CommentPopup;
import com.ixtavex.dazoppy.ui.popwindow.HdBubblePopup;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import io.reactivex.w;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Movie playback screen. It handles player, seek bar, click, gesture and analytics callbacks, and
 * also manages banner and native ads, Cast sessions, subtitles, comments and picture-in-picture.
 */
public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.dmRI)
    IconImageView ivScreenLock;

    @BindView(R.id.dknL)
    LinearLayout ll_adcontainer;
    @BindView(R.id.dknn)

    ImageView iv_banner_close;

    @BindView(R.id.dJuA)
    LinearLayout ll_ad_view;

    @BindView(R.id.diLO)
    public LinearLayout ll_container;

    @BindView(R.id.dFcI)
    RelativeLayout ll_ad_stop_view;

    @BindView(R.id.dkHH)
    ImageView iv_native_close;

    @BindView(R.id.demm)
    TextView tv_subtitle;

    @BindView(R.id.dGaH)
    RelativeLayout rl_control;

    //骨架屏
    @BindView(R.id.ddlV)
    View player_mask;

    @BindView(R.id.dEUd)
    ProgressBar control_progress_bar;

    @BindView(R.id.dCIK)
    TextView tv_progress_message;
    @BindView(R.id.dfJu)
    Button btn_retry;

    private long total_len = 0L;

    private com.android.player.MediaPlayer2 player;
    private String movie_id;
    private String mtitle;

    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private MovieDetailResponse movieTVHomeBean;

    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    private CommentPopup popComment;

    private String ori_type = "1";

    private List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<>();

    //设置竖屏下播放器高度的临时值
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;

    boolean ss = false;
    /**
     * dealWithPipChangPlay acts only when this is 1, and then resets it to 0.
     */
    int isCanChangeLayoutHit = 0;
    private boolean localParsingIsOpen = true;

    @BindView(R.id.dOSE)
    IconImageView nn_play;

    @BindView(R.id.dMap)
    TextView tv_h_current_text;

    private io.reactivex.disposables.b disposable;

    private interface ListCallback {
        void onResult(List<String> list);
    }

    MaxAdViewAdListener adlistener3 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            MoviePlayerActivity.this.banner3Loaded = true;
            // The close button appears only when the banner is both shown and loaded. Loading
            // alone leaves it hidden.
            if (MoviePlayerActivity.this.banner3Showed && MoviePlayerActivity.this.banner3Loaded
                    && MoviePlayerActivity.this.iv_banner_close.getVisibility() == View.GONE) {
                MoviePlayerActivity.this.iv_banner_close.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {}

        @Override
        public void onAdCollapsed(MaxAd ad) {}

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

        @Override
        public void onAdDisplayed(MaxAd ad) {}

        @Override
        public void onAdExpanded(MaxAd ad) {}

        @Override
        public void onAdHidden(MaxAd ad) {}

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {}
    };
    private boolean banner3Loaded = false;
    private boolean banner3Showed = false;
    MaxAdViewAdListener adlistener1 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            MoviePlayerActivity activity = MoviePlayerActivity.this;
            activity.showAD(activity.ll_ad_view);
        }

        @Override
        public void onAdClicked(MaxAd ad) {}

        @Override
        public void onAdCollapsed(MaxAd ad) {}

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

        @Override
        public void onAdDisplayed(MaxAd ad) {}

        @Override
        public void onAdExpanded(MaxAd ad) {}

        @Override
        public void onAdHidden(MaxAd ad) {}

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {}
    };
    MaxAdViewAdListener adlistener2 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            MoviePlayerActivity.this.isOkBannnerNative = true;
        }

        @Override
        public void onAdClicked(MaxAd ad) {}

        @Override
        public void onAdCollapsed(MaxAd ad) {}

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

        @Override
        public void onAdDisplayed(MaxAd ad) {}

        @Override
        public void onAdExpanded(MaxAd ad) {}

        @Override
        public void onAdHidden(MaxAd ad) {}

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {}
    };

    private CastContext mCastContext;
    private CastSession mCastSession;
    private SessionManager mSessionManager;

    boolean isOkBannnerNative = false;

    private boolean isClickPlayPause = false;
    private int clickPipType = 0;

    private CastStateListener mCastStateListener;
    String cc_lang = AppUtils.getLanguage2();
    boolean cc_switch = true;

    private List<com.avery.subtitle.i.c> mSubtitles = new ArrayList<>();
    private int subtitleIsHave = 0;
    private com.avery.subtitle.b mSubtitleEngine = new com.avery.subtitle.b();

    private String mBoardId1 = "";
    private String mBoardId2 = "";

    private boolean isFirstPlayer = true;

    private boolean isSeekBarTo = false;
    private int play_type = 1;
    private int if_success = 3;

    private long link_len = 0L;
    private long m123_len = 0L;
    private long flixer_len = 0L;
    private long server_len = 0L;
    private long cache_len = 0L;

    private String lname = "0";
    private long is_back = 0L;
    private long is_local = 0L;

    private long firsttime = -1L;
    private long firsttime2 = -1L;

    private long lagtimes = 0L;
    private long lagtimes_server = 0L;

    private int if_first = 0;

    int countDownTime = 5;

    List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> meps_list = new ArrayList<>();

    ArrayList<Fragment> frags = new ArrayList<>();

    String commentSource = "2";
    long showCommentCurrentTime = 0L;
    int currentSelectPos = 0;

    private String currentCommentTxt = "";

    String if_may_like = "2";
    String if_related_list = "2";
    String if_genres = "2";

    boolean audioFocusChangeBeforePlayerState = false;

    private SessionManagerListener<CastSession> mSessionManagerListener = new CastSessionCallback();
    private String chromecastCDNOrToUrl = "";
    private int videoClarityState = 0;
    //是否存在高清资源
    private boolean isExistHdResources = false;
    //是否存在SD资源
    private boolean isExistSdResources = false;
    private boolean isClickHdBt = false;
    //判断是否点击了气泡框中的HD按钮
    private boolean isClickHdBubble = false;
    private boolean isHdShow = false;

    HdBubblePopup wwtechHdBubblePop = null;

    private int tagIndex = 0;
    List<String> showCommentFlagList = new ArrayList<>();

    /**
     * Any exception while building the record, such as a null movieTVHomeBean or data, is
     * swallowed, and the history entry is then skipped.
     */
    private void AddHistoryData(String eps_cnts, String sName, String listId, String eName) {
        try {
            PlayHistory mPlayHistory = new PlayHistory();
            mPlayHistory.movieId = movie_id;
            mPlayHistory.postUrl = movieTVHomeBean.data.cover;
            mPlayHistory.title = movieTVHomeBean.data.title;
            mPlayHistory.rate = movieTVHomeBean.data.rate;
            mPlayHistory.videofrom = 2;
            mPlayHistory.listId = listId;
            mPlayHistory.eps_cnts = eps_cnts;
            mPlayHistory.sName = sName;
            mPlayHistory.eName = eName;
            VideoTaskManager.getInstance().saveEpisodeProgress(mPlayHistory, false, false);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing until both the movie detail and an episode are present. showDToast receives
     * whether addMovieTask accepted the task.
     */
    private void addDLTask() {
        if (movieTVHomeBean == null || movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
            return;
        }
        boolean ret = VideoTaskManager.getInstance().addMovieTask(
                MoviePlayerActivity.this, movie_id, movieTVSeasonBean4.id + "",
                movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                movieTVHomeBean.data.cover, mtitle, movieTVSeasonBean4.title,
                movieTVSeriesMyflixerDetailEPSBeanNew3.title
        );
        showDToast(ret);
    }

    //轮流显示评论提示文字
    private void changeCurrentCommentTxt() {
        if (showCommentFlagList.size() > 0) {
            if (tagIndex < showCommentFlagList.size()) {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex));
            } else {
                // tagIndex keeps growing, and the modulo wraps it around the list. For example,
                // with 3 texts, tagIndex 4 shows item 1. With an empty list nothing changes and
                // tagIndex is not advanced.
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex % showCommentFlagList.size()));
            }
            tagIndex++;
        }
    }

    private void chromecastPause() {
        if (mCastContext != null && mSessionManager != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            // Clearing the session is what lets chromecastResume register the listeners again.
            mCastSession = null;
        }
    }

    /**
     * Re-registers only when no session is held. chromecastPause sets mCastSession to null, which
     * allows this step to run again after a pause.
     */
    private void chromecastResume() {
        if (mCastSession == null && mSessionManager != null) {
            mCastSession = mSessionManager.getCurrentCastSession();
            mCastContext.addCastStateListener(mCastStateListener);
            mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);
        }
    }

    private void closeAd() {
        ll_ad_view.removeAllViews();
    }

    /**
     * The player is released first. The view then returns to its loading state: mask and progress
     * visible, retry and subtitles hidden, and total_len reset to 0.
     */
    private void closeLink(int mode) {
        releasePlayer();
        // Local parsing stays off after this until the flag is set true again.
        localParsingIsOpen = false;
        btn_retry.setVisibility(View.GONE);
        player_mask.setVisibility(View.VISIBLE);
        tv_subtitle.setText("");
        tv_subtitle.setVisibility(View.GONE);
        control_progress_bar.setVisibility(View.VISIBLE);
        tv_progress_message.setText(StringDecoder.getInstance().decode(516));
        total_len = 0L;
    }

    private void closeNativeAd() {
        ll_ad_stop_view.removeAllViews();
        iv_native_close.setVisibility(View.INVISIBLE);
    }

    /**
     * Resetting both flags means a later banner must be loaded and shown again before its close
     * button returns.
     */
    private void closeNativeAd3() {
        ll_adcontainer.removeAllViews();
        iv_banner_close.setVisibility(View.GONE);
        banner3Loaded = false;
        banner3Showed = false;
    }

    private void controllerTimer() {


        // Disposing the previous subscription first keeps only the latest one alive, so repeated
        // calls do not leave several hide callbacks pending.
        if (disposable != null) {
            disposable.dispose();
        }

        // The new subscription is kept in disposable so the next call can dispose it before
        // replacing it. The callback hides the lock icon, the controls and the HD bubble, and
        // moves the subtitle back with setSubTitleLocation(0).
        disposable = w.g6(5000L, TimeUnit.MILLISECONDS)
                .i5(io.reactivex.r0.a.c())
                .A3(io.reactivex.l0.e.a.b())
                .d5(tick -> {

                    if (ivScreenLock != null && ivScreenLock.getVisibility() == View.VISIBLE) {
                        ivScreenLock.setVisibility(View.GONE);
                    }

                    if (rl_control != null && rl_control.getVisibility() == View.VISIBLE) {
                        rl_control.setVisibility(View.GONE);
                        setSubTitleLocation(0);
                    }
                    showHideLandRemoveAdIv(false);
                    hideHdBubble();
                });
    }

    /**
     * Restores the player container to its portrait height before picture-in-picture. It acts only
     * after a play/pause click, when ori_type is "1" and isCanChangeLayoutHit is 1.
     */
    private void dealWithPipChangPlay() {
        if (!isClickPlayPause) {
            return;
        }
        if (!TextUtils.equals(ori_type, "1")) {
            return;
        }
        if (isCanChangeLayoutHit != 1) {
            return;
        }

        nn_play.setVisibility(View.INVISIBLE);
        // Resetting the flag to 0 makes the restore happen at most once until the flag is set to 1
        // again.
        isCanChangeLayoutHit = 0;
        ss = false;
        ViewGroup.LayoutParams layoutParams = ll_container.getLayoutParams();
        layoutParams.height = rl_playerview_container_layoutParams.height;
        ll_container.setLayoutParams(layoutParams);
    }

    /**
     * Clears shared banner and native ads, removes this activity from ActivityStack, and drops the
     * listener references so callbacks no longer reach this instance.
     */
    private void descryAdLister() {
        BannerAdManager.getInstance().clearBanner();
        BannerAdManager.getInstance().clearNative();
        ActivityStack.getInstance().remove(this);
        adlistener1 = null;
        adlistener2 = null;
        adlistener3 = null;
        adlistener4 = null;
    }

    /**
     * Returns true only when picture-in-picture mode was requested. It returns false when the
     * player reports no positive duration, on devices below API 26, on devices without the PiP
     * feature, or on any exception.
     */
    private boolean enterPicInPic(String source) {
        try {
            if (player != null) {
                long currentPlayTime = player.getDuration();
                if (currentPlayTime <= 0) {
                    return false;
                }
            }

            // The comment popup is dismissed, the layout restored and the history time saved
            // before the window shrinks.
            if (popComment != null) {
                popComment.dismiss();
            }
            dealWithPipChangPlay();
            saveHistoryTime();
            PackageManager packageManager = getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && packageManager.hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                EventReporter.reportStringFive(source);
                // The builder is created once and then reused on later calls.
                if (mPictureInPictureParamsBuilder == null) {
                    mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                }
                // PiP window ratio is fixed at 16:9 regardless of the video's own size.
                Rational aspectRatio = new Rational(16, 9);
                mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio);
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
                return true;
            }
        } catch (Exception e) {
            System.out.println();
        }
        return false;
    }

    /**
     * Starts the chain with index 1 for next2Player.get(0). With nothing queued, the callback runs
     * at once with an empty list.
     */
    private void get2Player(ListCallback listCallback) {
        List<String> cdnLinkArrayList = new ArrayList<>();

        if (next2Player.size() > 0) {
            getCastCDNUrl2(next2Player.get(0).id + "", cdnLinkArrayList, 1, listCallback);
        } else {
            listCallback.onResult(cdnLinkArrayList);
        }
    }

    //依次获取后续剧集（最多两集）的播放链接
    private void getCastCDNUrl2(String episodeId, List<String> cdnLinkArrayList, int index, ListCallback listCallback) {
        // Timestamp in whole seconds, e.g. 1700000000123 ms is sent as "1700000000".
        long current_time = System.currentTimeMillis() / 1000L;
        ApiService.submitRecord151(episodeId, current_time + "", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String content) {
                DetailResponse detailResponse = JsonParser.fromJson(content, DetailResponse.class);
                if (detailResponse != null) {
                    DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 shareBean = detailResponse.data;
                    if (shareBean != null) {
                        String url = "";
                        if (!TextUtils.isEmpty(shareBean.hd.link)) {
                            url = detailResponse.data.hd.link;

                        } else if (!TextUtils.isEmpty(detailResponse.data.sd.link)) {
                            url = detailResponse.data.sd.link;
                        }
                        // A URL is added even when empty, when neither hd nor sd has a link, so
                        // list positions stay aligned with next2Player order.
                        cdnLinkArrayList.add(url);
                        // The second result ends the chain no matter how many episodes remain
                        // queued.
                        if (index == 2) {
                            listCallback.onResult(cdnLinkArrayList);
                        } else {
                            if (index < 2 && next2Player.size() > index) {
                                getCastCDNUrl2(next2Player.get(index).id + "", cdnLinkArrayList, index + 1, listCallback);
                            } else {
                                listCallback.onResult(cdnLinkArrayList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                // A failed request still reports the links collected so far, so the caller
                // receives a partial or empty list.
                listCallback.onResult(cdnLinkArrayList);
            }
        });
    }


}
