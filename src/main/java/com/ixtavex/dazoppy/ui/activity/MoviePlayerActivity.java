package com.ixtavex.dazoppy.ui.activity;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import com.android.player.MediaPlayer2;
import com.android.player.PlayerListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.manager.common.config.AppConfig;
import com.ixtavex.dazoppy.manager.common.stack.ActivityStack;
import com.ixtavex.dazoppy.manager.account.UserSession;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.SubtitleInfoBean;
import com.ixtavex.dazoppy.data.bean.DetailResponse;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.ui.adapter.MovieDetailAdapter;
import com.ixtavex.dazoppy.ui.dialogs.UnlockVideoDialog;
import com.ixtavex.dazoppy.ui.dialogs.GuideLoginDialog;
import com.ixtavex.dazoppy.ui.dialogs.SubtitleDialog;
import com.ixtavex.dazoppy.ui.fragment.MovieInfoFragment;
import com.ixtavex.dazoppy.ui.fragment.SeasonEpisodesFragment;
import com.ixtavex.dazoppy.ui.fragment.HorizontalCommentFragment;
import com.ixtavex.dazoppy.ui.fragment.CommentFragment;
import com.ixtavex.dazoppy.ui.fragment.EpisodeListFragment;
import com.ixtavex.dazoppy.ui.popwindow.MovieDetailPopup;
import com.ixtavex.dazoppy.ui.popwindow.ShareOptionsPopup;
import com.ixtavex.dazoppy.ui.popwindow.comment.LoginDetailPopup;
import com.ixtavex.dazoppy.ui.popwindow.comment.CommentPopup;
import com.ixtavex.dazoppy.ui.widget.DownloadedTextView;
import com.ixtavex.dazoppy.ui.widget.DetailViewPager;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.AudioFocusManager;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.StringConstants;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.view.CommentQueueView;
import com.ixtavex.dazoppy.view.MarqueeTextView;
import com.ixtavex.dazoppy.view.videogesture.BrightnessHelper;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.ixtavex.dazoppy.view.videogesture.BrightnessOverlayView;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements
        Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.equals(reason, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    isClickHome = true;
                    enterPicInPic("2");
                }
            }
        }
    }

    private class HistoryItem {
        private String title;
        private String url;
        private int count;
    }

    protected static final int PROGRESS_LOOP_INTERVAL = 500;

    @BindView(R.id.dasb)
    IconImageView adj_player_fast_forward;
    @BindView(R.id.dlfy)
    IconImageView adj_player_retreat_quickly;
    @BindView(R.id.doYd)
    IconImageView adj_player_state;
    AudioFocusManager audioFocusManager;
    @BindView(R.id.dfJu)
    Button btn_retry;
    @BindView(R.id.dEUd)
    ProgressBar control_progress_bar;
    @BindView(R.id.deSz)
    LinearLayout control_progress_bar2;
    @BindView(R.id.dIlA)
    TextView end_time;
    @BindView(R.id.dhRn)
    TextView end_time_land;
    @BindView(R.id.dedo)
    LinearLayout fl_comment_btn;
    @BindView(R.id.dfXx)
    FrameLayout fl_container_board;
    @BindView(R.id.dJGR)
    FrameLayout fl_container_download_eps;
    @BindView(R.id.deOP)
    FrameLayout fl_container_info;
    @BindView(R.id.ddnY)
    FrameLayout fl_h_c;
    @BindView(R.id.dAAU)
    FrameLayout h_comment_layout;
    @BindView(R.id.dDxm)
    RelativeLayout ib_chromecast;
    @BindView(R.id.deOe)
    RelativeLayout ib_rl;
    @BindView(R.id.dEgg)
    IconImageView ib_save_favorite;
    @BindView(R.id.djei)
    IconImageView ib_share;
    @BindView(R.id.dnmZ)
    IconImageView ib_tv;
    @BindView(R.id.dHGQ)
    View ic_remind_server;
    @BindView(R.id.dGPb)
    View ic_remind_server2;
    @BindView(R.id.dmRI)
    IconImageView ivScreenLock;
    @BindView(R.id.deVY)
    ImageView iv_back;
    @BindView(R.id.dfpk)
    ImageView iv_back2;
    @BindView(R.id.dfOd)
    ImageView iv_back3;
    @BindView(R.id.dknn)
    ImageView iv_banner_close;
    @BindView(R.id.djsb)
    IconImageView iv_close_music_s;
    @BindView(R.id.dfQk)
    ImageView iv_comment_header;
    @BindView(R.id.dhHG)
    IconImageView iv_hd_dialog;
    @BindView(R.id.dGre)
    ImageView iv_hd_sd_red_dot;
    @BindView(R.id.dAjR)
    IconImageView iv_jieping;
    @BindView(R.id.dKdO)
    IconImageView iv_movie_more;
    @BindView(R.id.deHT)
    IconImageView iv_movie_subtitle;
    @BindView(R.id.dkHH)
    ImageView iv_native_close;
    @BindView(R.id.dhKX)
    IconImageView iv_pip;
    @BindView(R.id.dFCP)
    ImageView iv_remind_server_close;
    @BindView(R.id.dEjS)
    ImageView iv_remind_server_close2;
    @BindView(R.id.djyY)
    IconImageView iv_remove_ad;
    @BindView(R.id.dcTk)
    IconImageView iv_s_dd;
    @BindView(R.id.dcat)
    IconImageView iv_s_icon_frame;
    @BindView(R.id.dINi)
    IconImageView iv_s_icon_m_play_g;
    @BindView(R.id.dgnK)
    IconImageView iv_s_icon_point_left_p;
    @BindView(R.id.dnWm)
    IconImageView iv_s_rm;
    @BindView(R.id.dInS)
    IconImageView iv_s_top_bg;
    @BindView(R.id.dIaN)
    IconImageView iv_screen_da;
    @BindView(R.id.dJNH)
    IconImageView iv_show_comment;
    @BindView(R.id.dIkG)
    IconImageView iv_stop_show;
    @BindView(R.id.dJKm)
    IconImageView iv_subscribe;
    @BindView(R.id.dlXU)
    IconImageView iv_vipPlayer_bg;
    @BindView(R.id.dFcI)
    RelativeLayout ll_ad_stop_view;
    @BindView(R.id.dJuA)
    LinearLayout ll_ad_view;
    @BindView(R.id.dknL)
    LinearLayout ll_adcontainer;
    @BindView(R.id.diLO)
    public LinearLayout ll_container;
    @BindView(R.id.dGqo)
    RelativeLayout ll_down;
    @BindView(R.id.deWt)
    VideoGestureView ly_VG;
    @BindView(R.id.dGQk)
    LinearLayout ly_ad_top;
    @BindView(R.id.dHgf)
    LinearLayout ly_all_header;
    @BindView(R.id.dJIe)
    LinearLayout ly_button;
    @BindView(R.id.dCKg)
    LinearLayout ly_button_land;
    @BindView(R.id.dblz)
    LinearLayout ly_screen_da;
    @BindView(R.id.daSk)
    LinearLayout ly_sub_submit;
    @BindView(R.id.dnfE)
    LinearLayout ly_toast;
    @BindView(R.id.dpbl)
    LinearLayout ly_update_time;
    @BindView(R.id.dLgE)
    MediaRouteButton mMediaRouteButton;
    @BindView(R.id.dCMT)
    TabLayout mTabLayout;
    @BindView(R.id.deAE)
    DetailViewPager mViewPager;
    @BindView(R.id.dogX)
    CommentQueueView m_comment_q;
    @BindView(R.id.dksz)
    MediaRouteButton media_route_cover_button;
    @BindView(R.id.dfez)
    IconImageView next_player;
    @BindView(R.id.dOSE)
    IconImageView nn_play;
    @BindView(R.id.ddlV)
    View player_mask;
    @BindView(R.id.dCiD)
    StyledPlayerView player_view;
    @BindView(R.id.dkhf)
    TextView progressCurrentTime;
    @BindView(R.id.dnRp)
    TextView progressCurrentTimeLand;
    @BindView(R.id.dDtO)
    SeekBar progressSeekBar;
    @BindView(R.id.dduL)
    SeekBar progressSeekBarLand;
    @BindView(R.id.dMgB)
    SeekBar progressSeekBarPip;
    @BindView(R.id.dFxs)
    View progress_adjustment;
    @BindView(R.id.dNin)
    RelativeLayout rl_banner_all;
    @BindView(R.id.daTq)
    RelativeLayout rl_chromecast_cover;
    @BindView(R.id.dGaH)
    RelativeLayout rl_control;
    @BindView(R.id.dlkW)
    LinearLayout rl_native_all;
    @BindView(R.id.diLW)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.daco)
    BrightnessOverlayView scl;
    @BindView(R.id.djhJ)
    IconImageView startOrStop;
    @BindView(R.id.djDP)
    IconImageView startOrStopLand;
    @BindView(R.id.dmNL)
    TextView tvToast;
    @BindView(R.id.dAHH)
    DownloadedTextView tv_already_down;
    @BindView(R.id.dFoL)
    TextView tv_episodes;
    @BindView(R.id.dLvO)
    TextView tv_episodes_main;
    @BindView(R.id.dJNF)
    TextView tv_go_rm_ad;
    @BindView(R.id.dHnn)
    TextView tv_h_comment_count;
    @BindView(R.id.dMap)
    TextView tv_h_current_text;
    @BindView(R.id.dDiH)
    TextView tv_hd_sd;
    @BindView(R.id.daSM)
    MarqueeTextView tv_paomadeng;
    @BindView(R.id.dAUM)
    TextView tv_play_chromecast;
    @BindView(R.id.dElx)
    TextView tv_playing_speed;
    @BindView(R.id.dOVO)
    ImageView tv_prem;
    @BindView(R.id.dIcx)
    ImageView tv_prem_cast;
    @BindView(R.id.dcVS)
    ImageView tv_prem_cast_chrome;
    @BindView(R.id.diuJ)
    TextView tv_prem_title2;
    @BindView(R.id.diuw)
    TextView tv_prem_title3;
    @BindView(R.id.dmKT)
    TextView tv_price_only;
    @BindView(R.id.dCIK)
    TextView tv_progress_message;
    @BindView(R.id.diDj)
    TextView tv_progress_message2;
    @BindView(R.id.ddio)
    TextView tv_remind_click;
    @BindView(R.id.dEOK)
    TextView tv_remind_click2;
    @BindView(R.id.dOLN)
    TextView tv_remind_desc;
    @BindView(R.id.dDMk)
    TextView tv_resolution_land;
    @BindView(R.id.diIL)
    TextView tv_subscribe;
    @BindView(R.id.demm)
    TextView tv_subtitle;
    @BindView(R.id.dOqT)
    TextView tv_title2;
    @BindView(R.id.dEgX)
    TextView tv_up_time;
    @BindView(R.id.dApX)
    TextView tv_x_speed;
    @BindView(R.id.dkTD)
    View view_chromecast_cover;
    @BindView(R.id.dBDA)
    View view_cover;
    @BindView(R.id.dKuU)
    View view_line;
    @BindView(R.id.dFfD)
    View view_progress_bar;
    @BindView(R.id.dngh)
    View view_progress_bar_multi_line;

    protected io.reactivex.disposables.Disposable progressUpdateReactor;
    io.reactivex.disposables.Disposable subscribeSpeedX;
    private TextView tv_more_info;
    private boolean isFirstShow = true;
    private float mPlaySpeed = 1.0f;

    private String mPlayListId;
    private Context context = this;
    private HistoryItem mdatabean = new HistoryItem();

    private String gWord;

    private String martist;
    private String mfmunctionName;
    private String mtitle;
    private String msig;

    private String hitTxt;

    private io.reactivex.disposables.Disposable disposable;

    private String MOVIE_SUBTITLE;
    private boolean setCC = false;

    private String subtitle_language;
    private String subtitlePath;

    private SubtitleInfoBean SubittleInfoBean;

    private int process;

    private LoginDetailPopup loginDetailPop;

    public static final String TAG = "WWWWW";

    private String lockTvId;

    boolean isScreenLockStatus;

    private boolean is_P_AND_D = false;


    private GuideLoginDialog guideDetailLoginDialog;

    private String movie_id;
    private int movie_type;

    private String for_movielist_id;
    public int loginFrom;

    private String mBoardName;

    private String mUseragent;
    private DetailResponse movieShareBean;
    private MovieDetailResponse movieTVHomeBean;
    public MovieDetailAdapter mAdapter;

    private HomeKeyReceiver mHomeKeyReceiver;

    String seasonname = "";


    private List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3>();

    boolean isShowAlreadyText = false;
    private int selectPosition = 0;

    String title = "";
    float posX;
    float posY;
    float curPosX = 0f;
    float curPosY = 0f;


    private boolean isReportInputPoint;

    private boolean isSetHistory;

    private String nowPlayingUrl;

    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String season_id;
    private CallbackManager myCallbackManager;
    private boolean shareDialogFlag;
    String nowSeason;
    boolean isLayoutChanges = true;
    boolean ss = false;
    private String ori_type = "1";
    private CastContext mCastContext;
    private SessionManager mSessionManager;
    private CastSession mCastSession;
    private boolean clickServiceType = false;

    private boolean isClickChromeCast;
    private boolean isClickEspToChromecast;
    private boolean isClickHome;
    private boolean isClickPip;
    private boolean isLockMovie;

    private String clickShareUnlockType;
    private int click_playing_Type;
    private boolean shareStatus;
    public boolean unLockDown;

    private boolean loadSubtitleStatus;
    private int alTextbutton = 0;

    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    private AudioManager mAudioManager;

    private int maxVolume = 0, oldVolume = 0;

    private long newProgress = 0, oldProgress = 0;

    private float brightness = 1.0f;

    private int localParsingmSource;

    private boolean localParsingIsOpen = true;


    private BrightnessHelper mBrightnessHelper;

    private CastStateListener mCastStateListener;

    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar,
            rlParamsLand_view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar, rlParamsPor_view_progress_bar_multi_line;


    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;

    private int P_AND_D_CODE = 456;
    private ShareOptionsPopup unlockPopup;
    MovieInfoFragment detailInfoDataFragment;
    EpisodeListFragment detailEpisodesDataFragment;
    private SeasonEpisodesFragment episodeListFragment;
    private HorizontalCommentFragment movieHCommentFragment;
    CommentFragment commentFragment;

    private View headerView;
    private String[] split;
    private String[] titles;
    TextView titleTab;
    TextView tv_title;

    private IconImageView iv_d_down;
    IconImageView iv_d_save;
    IconImageView iv_d_share;
    IconImageView iv_feedback;
    private IconImageView iv_send_music;
    ImageView iv_no_ad;

    SubtitleDialog movieSubtitleDialog;
    LinearLayout ly_movie_info;
    private int playUrlType;
    boolean mVideoCached = false;

    TextView tv_movie_info1;
    TextView tv_comment_count;
    TextView tv_movie_board;

    private MediaPlayer2 player;

    private MovieDetailPopup moviesDetailPop;
    private MovieDetailPopup moviesDetailPopTitle;
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    private boolean isPIPMode;
    private CommentPopup popComment;
    private MovieDetailPopup moviesDetailPop2;
    private MovieDetailPopup moviesDetailPopTitleCategories;
    private String pipPlayUrl;
    boolean isFirstDecoderFailed = false;
    private String watch_id;

    private UnlockVideoDialog unLockVideoDialog;
    private int mPercent = 0;
    private String floatStatus = "1";

    private boolean isFirstError = true;


    /**
     * 本地代理缓存监听器
     */
    private PlayerListener.CacheListener mOnLocalProxyCacheListener = new PlayerListener.CacheListener() {

        @Override
        public void onCacheReady(PlayerListener cache, String url) {
            try {
                Uri uri = Uri.parse(url);
                player.setDataSource(context, uri);
                player.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCacheComplete(PlayerListener cache) {
            mPercent = 100;
        }

        @Override
        public void onCacheProgress(PlayerListener cache, int percent, long length) {
            mPercent = percent;
        }

        @Override
        public void onCacheSpeed(PlayerListener cache, float speed) {
        }

        @Override
        public void onCacheError(PlayerListener cache, String message) {
        }
    };

    private String isShowFloatM = "0";

    private String upLoadMovieUrl = "";

    // Shows the download speed, refreshed about once per second
    TransferListener transferlister = new TransferListener() {
        private long lastTime = 0L;
        private long bytesSinceLast = 0L;

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            bytesSinceLast += (long) bytesTransferred;
            long time = new Date().getTime();
            long previousTime = lastTime;
            if (previousTime == 0L) {
                lastTime = time;
                bytesSinceLast = 0L;
            } else if (time - previousTime > 1000L) {
                final long bytes = bytesSinceLast;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String speedText = UiUtils.formatSpeed(bytes) + "";
                        tv_progress_message2.setText(speedText);
                    }
                });
                lastTime = time;
                bytesSinceLast = 0L;
            }
        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        }

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        }
    };


    private HashMap<Long, Long> startVideoAdtime = new HashMap<Long, Long>();

    private boolean fromPip = false;

    private boolean isiVideoAdShowing = true;


    private boolean isFirstShowVideo = false;


    int isCanChangeLayoutHit = 0;

    int jiange_data = (int) ObjectPreferenceUtil.get(UiUtils.getAppContext(), StringConstants.KEY_AD_INTERVAL, 0);
    MaxRewardedAdListener adlistener4 = new MaxRewardedAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {

        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {
            ActivityStack.isAdShowing = false;
            ActivityStack.getInstance().refresh(MoviePlayerActivity.this);
        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {

        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {

        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {

            showTime = System.currentTimeMillis();
            isiVideoAdShowing = true;
            if (click_playing_Type != 1 && isiVideoAdShowing) {
                if (AppConfig.getInstance().isLoginGuideEnabled()) {
                    if (UserSession.isLoggedIn()) {
                        onVideoPlayStart();
                    } else {
                        if (guideDetailLoginDialog == null) {
                            onVideoPlayStart();
                        }
                    }
                } else {
                    onVideoPlayStart();
                }
            }
        }
    };

    private long currentTime = 0, firstPlayTime = 0;
    private long stayTime = 0;

    private long total_len = 0;
    private long STATE_READY_time = 0;
    private long STATE_BUFFERING_time = 0;
    private long BUFFERING_NUM = 0;
    private int tempPlayProgress = 0;
    private long openTime;
    private long showTime;

    private int page_type;
    private int page_load;
    private long showFirstOpenTime;

    private int mSource;


    private long waiting_len = 0;

}
