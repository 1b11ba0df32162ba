/*
 * Runs the full-screen player for one title. It loads the title's detail, picks a season, and
 * waits for a LoadEpisodesEvent on the RxBus, which runs loadMflxEps to pick an episode. loadData
 * then chooses between a finished download file, a picture-in-picture link or a fresh link from
 * getCdnToken, and initPlayer builds a MediaPlayer2 whose ExoPlayer reports back to this activity
 * as Player.Listener and AnalyticsListener. The READY state starts a 500 ms progress loop, and
 * each tick refreshes three seek bars, the subtitles and the ad schedule in startVideoAd. Nearly
 * all state lives in fields shared by callbacks, so resets in loadData and initPlayer must run
 * before a new episode starts. Around this core sit orientation layouts, picture-in-picture, Cast
 * sessions, downloads, subtitles, a landscape comment panel and many analytics reports.
 */
package com.ixtavex.dazoppy.ui.activity;

import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.UiUtils;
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
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.ads.manager.ActivityStack;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.SubtitleInfoBean;
import com.ixtavex.dazoppy.data.bean.DetailResponse;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.ui.dialogs.UnlockVideoDialog;
import com.ixtavex.dazoppy.ui.dialogs.GuideLoginDialog;
import com.ixtavex.dazoppy.ui.fragment.MovieInfoFragment;
import com.ixtavex.dazoppy.ui.fragment.CommentFragment;
import com.ixtavex.dazoppy.ui.fragment.EpisodeListFragment;
import com.ixtavex.dazoppy.ui.popwindow.MovieDetailPopup;
import com.ixtavex.dazoppy.ui.popwindow.ShareOptionsPopup;
import com.ixtavex.dazoppy.ui.popwindow.comment.LoginDetailPopup;
import com.ixtavex.dazoppy.ui.popwindow.comment.CommentPopup;
import com.ixtavex.dazoppy.ui.widget.DownloadedTextView;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.AudioFocusManager;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.PrefKeys;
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
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Rational;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.applovin.mediation.MaxAdViewAdListener;
import com.ixtavex.dazoppy.core.ad.manager.BannerAdManager;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.popwindow.HdBubblePopup;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.AppUtils;
import com.google.android.gms.cast.framework.SessionManagerListener;
import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.PopupWindow;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.FileCallback;
import com.ixtavex.dazoppy.ui.dialogs.ExpiredLinkDialog;
import com.ixtavex.dazoppy.ui.dialogs.SubmitDialog;
import com.ixtavex.dazoppy.ui.popwindow.CountryPopupWindow;
import com.ixtavex.dazoppy.util.ImageShareUtils;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.ShareUtils;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.FileUtil;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.images.WebImage;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.dialogs.CastGuideDialog;
import com.ixtavex.dazoppy.ui.dialogs.ShareDialog;
import com.ixtavex.dazoppy.ui.popwindow.AnchorPopup;
import com.ixtavex.dazoppy.util.MyAnimationUtils;
import com.ixtavex.dazoppy.util.ValueCallback;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import com.android.player.PlayerControl;
import com.android.playersdk.common.PlayerType;
import com.ixtavex.dazoppy.core.monetize.ads.RewardAdManager;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.ui.adapter.DetailPagerAdapter;
import com.ixtavex.dazoppy.ui.adapter.EpisodeAdapter;
import com.ixtavex.dazoppy.ui.fragment.CommentFragment;
import com.ixtavex.dazoppy.ui.widget.CustomViewPager;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.MimeTypes;
import com.litesuits.orm.db.assit.QueryBuilder;
import java.util.Collections;
import com.ixtavex.dazoppy.data.bean.ModuleData;
import com.ixtavex.dazoppy.ui.dialogs.MovieSubtitleDialog;
import com.ixtavex.dazoppy.view.CommentQuestionView;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.ixtavex.dazoppy.data.bean.LikedItem;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.chromecast.ChromecastExpandedActivity;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.Comparator;
import androidx.annotation.Nullable;
import com.ixtavex.dazoppy.core.ads.manager.AppState;
import com.ixtavex.dazoppy.ui.fragment.ChannelTabFragment;
import com.google.android.exoplayer2.PlaybackParameters;
import android.content.DialogInterface;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.data.bean.CastMovieResponse;
import com.ixtavex.dazoppy.ui.dialogs.DownloadDialog;
import com.ixtavex.dazoppy.ui.dialogs.ClarityDialog;
import com.ixtavex.dazoppy.ui.dialogs.CoverChoiceDialog;
import com.ixtavex.dazoppy.util.NativeAdHelper;
import com.ixtavex.dazoppy.util.PlayerExitNotifier;
import com.ixtavex.dazoppy.util.WeakContextHandler;
import com.ixtavex.dazoppy.ui.dialogs.NoticeDialog;
import com.ixtavex.dazoppy.util.NetworkUtils;
import com.ixtavex.dazoppy.util.NotificationUtils;
import android.content.res.Resources;
import android.view.MotionEvent;
import com.ixtavex.dazoppy.util.DateUtil;
import com.ixtavex.dazoppy.view.SrtView.SrtSubtitleView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import java.lang.ref.WeakReference;
import android.content.pm.ActivityInfo;
import com.ixtavex.dazoppy.share.ShareHandlerFactory;
import com.ixtavex.dazoppy.core.account.SessionManager2;
import android.util.TypedValue;
import androidx.annotation.NonNull;
import com.ixtavex.dazoppy.ui.popwindow.EpisodeSelectPopup;
import com.ixtavex.dazoppy.util.ClickGuard;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.data.bean.PlaylistMoviesBean;
import com.ixtavex.dazoppy.ui.popwindow.TitleListPopWindow;
import com.ixtavex.dazoppy.util.ThemeUtil;
import com.ixtavex.dazoppy.util.WakeLockUtil;
import com.ixtavex.dazoppy.view.ClickableTextSpan;
import com.google.android.exoplayer2.PlaybackException;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.data.bean.comment.CommentResponse;
import com.ixtavex.dazoppy.data.event.PlayStateChangedEvent;
import com.ixtavex.dazoppy.data.event.EpisodeListEvent;
import com.ixtavex.dazoppy.data.event.SeasonSelectEvent;
import com.ixtavex.dazoppy.data.event.LoadEpisodesEvent;
import com.ixtavex.dazoppy.data.event.CommentCountEvent;
import com.ixtavex.dazoppy.data.event.TitleClickEvent;
import com.ixtavex.dazoppy.data.event.RefreshEvent;
import rx.Subscription;
import rx.functions.Action1;
import com.ixtavex.dazoppy.util.chromecast.CastSessionHelper;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * One activity acts as player, seek bar, click and gesture listener; every click below is routed
 * by view id through a single onClick.
 */
// Player screen: episode lists, playback progress and analytics reporting, comment submission,
// and the login and unlock dialogs.
public class MoviePlayerActivity extends BaseActivity implements
        Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS. When the reason extra read under a decoded key
     * equals a decoded reason string, it sets isClickHome and asks for picture-in-picture with
     * source "2". isClickHome later stops onPause and onStop from pausing playback, makes
     * onBackPressed open the home screen, and lets onPictureInPictureModeChanged relaunch the
     * player.
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Compared by literal action string; the receiver is registered in onCreate with a
            // filter for this same action and unregistered in onDestroy.
            if (TextUtils.equals(action, "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.equals(reason, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    isClickHome = true;
                    enterPicInPic("2");
                }
            }
        }
    }

    /**
     * Records what the current playback came from. title holds the episode id string, because
     * loadData passes the episode id to initPlayer as sourceTitle. url holds the link or file path
     * being played, and count holds localParsingmSource at start. The one instance, mdatabean, is
     * reused for every episode; setHistoryProgress matches title against the saved history listId.
     */
    private class HistoryItem {
        private String title;
        private String url;
        private int count;
    }

    /**
     * Period of the progress loop built by getProgressReactor. Because triggerProgressUpdate
     * passes whole seconds to startVideoAd, each second of playback reaches the ad scheduler about
     * twice.
     */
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
    // 评论按钮
    @BindView(R.id.ddnY) FrameLayout fl_h_c;
    // 评论容器
    @BindView(R.id.dAAU) FrameLayout h_comment_layout;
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
    @BindView(R.id.dCMT) TabLayout mTabLayout;//选项卡
    @BindView(R.id.deAE) CustomViewPager mViewPager;
    @BindView(R.id.dogX)
    CommentQuestionView m_comment_q;
    @BindView(R.id.dksz)
    MediaRouteButton media_route_cover_button;
    @BindView(R.id.dfez)
    IconImageView next_player;
    @BindView(R.id.dOSE)
    IconImageView nn_play;

    //骨架屏
    @BindView(R.id.ddlV)
    View player_mask;
    // 主播放器ui
    @BindView(R.id.dCiD) StyledPlayerView player_view;
    @BindView(R.id.dkhf)
    TextView progressCurrentTime;
    @BindView(R.id.dnRp)
    TextView progressCurrentTimeLand;
    /**
     * The portrait, landscape and picture-in-picture seek bars all show the same position.
     * triggerProgressUpdate sets max, progress and secondary progress on all three, and all three
     * report to this activity's SeekBar callbacks.
     */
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

    /**
     * Subscription of the progress loop. isProgressLoopRunning is true only while it is set and
     * not disposed, which is also the filter that lets ticks through in getProgressReactor.
     */
    protected io.reactivex.disposables.Disposable progressUpdateReactor;
    /**
     * Pending 800 ms timer from onLongPress that switches playback to 3x. onEndLongPress and any
     * new long press dispose it, so releasing early cancels the speed change.
     */
    io.reactivex.disposables.Disposable subscribeSpeedX;
    private TextView tv_more_info;
    private boolean isFirstShow = true;
    /**
     * Speed picked by the user, restored when a long press ends. setPlaySpeed stores every value
     * except 3.0, so the temporary long-press speed is not kept here. onCreate seeds it from the
     * launch intent, with a default of 1.0.
     */
    private float mPlaySpeed = 1.0f;

    private String mPlayListId;
    /**
     * The activity itself, kept in a field so inner listeners and dialogs can reach it without
     * MoviePlayerActivity.this.
     */
    private Context context = this;
    /**
     * The single playback-source record. It is filled by initPlayer and setNext_player and read by
     * subtitles, history restore, the clarity switch and auto-advance.
     */
    private HistoryItem mdatabean = new HistoryItem();

    private String gWord;

    private String martist;
    private String mfmunctionName;
    private String mtitle;
    private String msig;

    private String hitTxt;

    /**
     * Five-second timer that hides the controls. controllerTimer disposes the old one before
     * starting a new one, so every interaction restarts the countdown instead of stacking timers.
     */
    private io.reactivex.disposables.Disposable disposable;

    /**
     * Preference key for subtitle offsets, built in getSubtitleData as the episode id plus the
     * subtitle language. The long under this key and the long under this key plus a decoded suffix
     * together give the saved offset.
     */
    private String MOVIE_SUBTITLE;
    /**
     * False until movieLinkShare has started the subtitle request for the current player;
     * initPlayer clears it so each new link asks for subtitles once.
     */
    private boolean setCC = false;

    private String subtitle_language;
    private String subtitlePath;

    /**
     * Subtitle list from the last requestSubtitleInfo response. loadData clears it so a new
     * episode fetches its own list, and subtitleSetting loads the list instead of opening the
     * dialog while it is null.
     */
    private SubtitleInfoBean SubittleInfoBean;

    /**
     * Set to 1 in onCreate and 2 on retry; the value is sent with player error reports.
     */
    private int process;

    private LoginDetailPopup loginDetailPop;

    public static final String TAG = "WWWWW";

    /**
     * Episode id of the last successful link response. It is appended to the unlock preference
     * keys written after a share unlock or a RefreshEvent, and getCdnToken reads that key back
     * before locking an episode.
     */
    private String lockTvId;

    boolean isScreenLockStatus;

    /**
     * True in play-while-downloading mode. initExoPlayer then looks for this episode's download
     * record and may play through the local proxy cache. Every path that switches episodes sets it
     * back to false.
     */
    private boolean is_P_AND_D = false;


    /**
     * Login guide dialog from showOldLoginDialog. While it is showing, startVideoAd keeps playback
     * paused, and the reward callback skips resuming for logged-out users whenever it exists.
     */
    private GuideLoginDialog guideDetailLoginDialog;

    private String movie_id;
    private int movie_type;

    private String for_movielist_id;
    public int loginFrom;

    private String mBoardName;

    private String mUseragent;
    private DetailResponse movieShareBean;
    private MovieDetailResponse movieTVHomeBean;

    public EpisodeAdapter mAdapter;

    private HomeKeyReceiver mHomeKeyReceiver;
    /**
     * Season name last passed to loadMflxEps. It is used in dialog titles and reports.
     */
    String seasonname = "";//标识哪一季


    /**
     * Up to two episodes that follow the current one in list order, filled by setNext2PlayerData.
     * When casting, get2Player fetches their links so they are queued after the current item.
     */
    private List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3>();

    boolean isShowAlreadyText = false;
    /**
     * Set to 0 on every link request and on retry.
     */
    private int selectPosition = 0;

    String title = "";
    /**
     * Touch point recorded at ACTION_DOWN in dispatchTouchEvent. The vertical distance from here
     * to curPosY decides whether a drag collapses or restores the paused portrait player.
     */
    float posX;
    float posY;
    float curPosX = 0f;
    float curPosY = 0f;


    /**
     * Set when the comment popup opens, so the first text change is reported once per opening.
     */
    private boolean isReportInputPoint;

    /**
     * Makes setHistoryProgress apply saved progress at most once. startP_And_D clears it so the
     * restarted player seeks again, and onStop clears it when the activity finishes from
     * picture-in-picture.
     */
    private boolean isSetHistory;

    /**
     * Link or file path passed to the last initPlayer. Cast, external players and share use it
     * unless a local file is playing.
     */
    private String nowPlayingUrl;
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;// 单季对象
    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;//  单集对象

    //eps episode ldata
    private String season_id;
    private CallbackManager myCallbackManager;
    /**
     * Launch flag read in onCreate and forwarded when picture-in-picture relaunches the player.
     */
    private boolean shareDialogFlag;
    String nowSeason;
    /**
     * Set false once a vertical drag while paused has started onChangPlayLayoutShow or
     * onChangPlayLayoutHit; later moves then fall through to normal dispatch.
     */
    boolean isLayoutChanges = true;
    /**
     * True while the paused portrait player is animating its height. dispatchTouchEvent consumes
     * MOVE events and the final UP so views below don't react to the same drag.
     */
    boolean swallowTouchUntilUp = false;

    private String ori_type = "1";//'1',竖屏 '2',横屏

    //chromecast数据...
    private CastContext mCastContext;
    private SessionManager mSessionManager;
    private CastSession mCastSession;
    /**
     * Set by onPlayerError and cleared at the next READY. While it is set, buffering is not
     * counted as a stall.
     */
    private boolean clickServiceType = false;

    /**
     * Set after casting is unlocked by a share. It lets free users through gotoChromecast.
     */
    private boolean isClickChromeCast;
    /**
     * Set when an episode is picked from the list. The next showChromeCastColView casts that
     * episode once from position 0 and clears the flag. A session end also clears it.
     */
    private boolean isClickEspToChromecast;
    /**
     * Set by HomeKeyReceiver. It keeps playback running through onPause and onStop, and makes
     * onBackPressed and the picture-in-picture exit bring the home screen back. It is cleared when
     * picture-in-picture ends.
     */
    private boolean isClickHome;
    /**
     * Set when the picture-in-picture button is tapped outside picture-in-picture. Like
     * isClickHome, it stops onPause and onStop from pausing playback.
     */
    private boolean isClickPip;
    /**
     * True while the current episode still needs unlocking. startVideoAd then pauses at
     * AppConfig.lockLimit seconds and shows the lock dialog. VIP status, purchases, share unlocks
     * and a RefreshEvent clear it.
     */
    private boolean isLockMovie;

    /**
     * Unlock type of the last lock dialog. After a share returns, onActivityResult reads it: "4"
     * unlocks the episode, "2" unlocks downloading and queues the download, "3" unlocks casting
     * and starts it.
     */
    private String clickShareUnlockType;
    private int click_playing_Type;
    /**
     * Launch flag; when set, initView hides the remove-ad icon.
     */
    private boolean shareStatus;
    /**
     * Set after a share unlocks downloading. It lets free users past the three-download cap in
     * goDownload.
     */
    public boolean unLockDown;

    /**
     * True once the subtitle engine has parsed a file. It is cleared when the user picks another
     * language, and the dialog's dismiss handler only reports and stores the offset while it is
     * true.
     */
    private boolean loadSubtitleStatus;
    /**
     * Original bottom margin of tv_already_down, captured once. Landscape adds 60 to the current
     * margin and portrait restores this value, so repeated rotations don't keep adding.
     */
    private int alTextbutton = 0;

    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    private AudioManager mAudioManager;

    /**
     * maxVolume comes from STREAM_MUSIC in initView; oldVolume is taken at each gesture start in
     * onDown and is the base for onVolumeGesture.
     */
    private int maxVolume = 0, oldVolume = 0;

    /**
     * oldProgress is the content position at gesture start; newProgress is the position the seek
     * gesture last asked for, in milliseconds.
     */
    private long newProgress = 0, oldProgress = 0;

    /**
     * Window brightness from 0 to 1 at the start of a gesture. onDown replaces the window's -1
     * "follow system" value with the system level.
     */
    private float brightness = 1.0f;

    /**
     * Source code of the current link; getCdnToken sets it to 8. Stall counting treats 1 and 5 as
     * one group and 8 as another, and subtitle offsets and feedback types also depend on it.
     */
    private int localParsingmSource;

    private boolean localParsingIsOpen = true;


    private BrightnessHelper mBrightnessHelper;

    private CastStateListener mCastStateListener;

    /**
     * Landscape layout params for the two progress views, built once in initView from the portrait
     * params so each rotation reuses the same objects.
     */
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar,
            rlParamsLand_view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar, rlParamsPor_view_progress_bar_multi_line;

    //设置竖屏下播放器高度的临时值
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;

    /**
     * Request code used by startP_And_D when it opens the purchase screen; a result for this code
     * while VIP runs startP_And_D again.
     */
    private int P_AND_D_CODE = 456;
    private ShareOptionsPopup unlockPopup;
    MovieInfoFragment detailInfoDataFragment;

    //fragment
    EpisodeListFragment detailEpisodesDataFragment;
    /**
     * Episode page in the tab pager. detailEpisodesDataFragment is a second EpisodeListFragment in
     * the download panel, and setFragmentEpsData pushes the same list to both.
     */
    private EpisodeListFragment episodeListFragment;
    /**
     * Comment list in the landscape side panel. The pager's commentFragment loads the comments,
     * and its count and quick replies are copied here.
     */
    private CommentFragment movieHCommentFragment;
    CommentFragment commentFragment;

    /**
     * Header with title, info line and action icons. It is inflated once in initView and moved
     * onto the new episode page whenever initDetailDataFragment rebuilds the pager.
     */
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
    MovieSubtitleDialog movieSubtitleDialog;
    LinearLayout ly_movie_info;
    /**
     * Link type. getCdnToken sets it to 10 and retry resets it to 0. With source 1, the values 7
     * and 8 select the other subtitle offset fields and feedback type.
     */
    private int playUrlType;
    /**
     * True when initExoPlayer found a matching download that is not finished. The player then uses
     * the local proxy, and the secondary seek bar progress follows mPercent instead of the
     * player's buffer.
     */
    boolean mVideoCached = false;

    TextView tv_movie_info1;
    TextView tv_comment_count;
    TextView tv_movie_board;

    /**
     * Current player. It is null between releasePlayer and the next initExoPlayer, so most callers
     * check it first.
     */
    private MediaPlayer2 player;

    private MovieDetailPopup moviesDetailPop;
    private TitleListPopWindow moviesDetailPopTitle;
    /**
     * Created on the first picture-in-picture request and reused, with the aspect ratio set again
     * each time.
     */
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    /**
     * Mirrors the picture-in-picture state from onPictureInPictureModeChanged. Subtitles, ads and
     * controls are suppressed while it is true.
     */
    private boolean isPIPMode;
    private CommentPopup popComment;
    private MovieDetailPopup moviesDetailPop2;
    private TitleListPopWindow moviesDetailPopTitleCategories;
    /**
     * Playback URL handed over in the launch intent. It is used by loadData when the player is
     * relaunched from picture-in-picture.
     */
    private String pipPlayUrl;
    /**
     * Set by the first player error whose trace contains a decoded marker. The next initExoPlayer
     * then prefers extension renderers and reverses the H.264 decoder order. loadData clears it
     * for each new episode.
     */
    boolean isFirstDecoderFailed = false;
    /**
     * Episode id from the launch intent. It selects the first episode and names the side-panel
     * comment fragment.
     */
    private String watch_id;

    /**
     * Lock dialog from showLockDialog. A showing instance blocks a second one and is closed after
     * a successful unlock.
     */
    private UnlockVideoDialog unLockVideoDialog;
    /**
     * Proxy cache progress from 0 to 100. It drives the secondary seek bar progress when
     * mVideoCached is true.
     */
    private int mPercent = 0;
    /**
     * Result of showFirstAD, sent with the open and failure reports.
     */
    private String floatStatus = "1";

    private boolean isFirstError = true;


    /**
     * 本地代理缓存监听器
     */
    private PlayerListener.CacheListener mOnLocalProxyCacheListener = new PlayerListener.CacheListener() {

        // Once the proxy has enough data, the proxy URL it reports becomes the data source and
        // playback starts at once; errors are only printed.
        @Override
        public void onCacheReady(PlayerListener cache, String url) {
            try {
                Uri uri = Uri.parse(url);
                player.setDataSource(context, uri, null);
                player.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCacheComplete(PlayerListener cache) {
            // A complete cache fills the secondary progress to the full duration.
            mPercent = 100;
        }

        @Override
        public void onCacheProgress(PlayerListener cache, int percent, long length) {
            // Percent reported by the proxy for the secondary seek bar progress.
            mPercent = percent;
        }

        @Override
        public void onCacheSpeed(PlayerListener cache, float speed) {
        }

        @Override
        public void onCacheError(PlayerListener cache, String message) {
        }
    };

    /**
     * Value passed to EventReporter.updateFloatShow in onDestroy.
     */
    private String isShowFloatM = "0";

    /**
     * Last URL sent by movieLinkShare. A READY for the same URL, for example after a seek, is not
     * reported again.
     */
    private String upLoadMovieUrl = "";

    // Shows the download speed, refreshed about once per second
    TransferListener transferlister = new TransferListener() {
        // Start of the current measuring window; 0 until the first transfer arrives.
        private long lastTime = 0L;
        private long bytesSinceLast = 0L;

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            // Bytes add up across callbacks. The very first callback only opens a window and drops
            // what it counted.
            bytesSinceLast += (long) bytesTransferred;
            long time = new Date().getTime();
            long previousTime = lastTime;
            if (previousTime == 0L) {
                lastTime = time;
                bytesSinceLast = 0L;
            } else if (time - previousTime > 1000L) {
                // Copied into a final local because the Runnable runs later, after bytesSinceLast
                // has been reset.
                final long bytes = bytesSinceLast;
                // The transfer callback may arrive off the main thread, so the label is set on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String speedText = UiUtils.formatFileSize(bytes) + "";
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

    // Playback positions at which an ad has already been shown
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();

    /**
     * Launch flag for a relaunch from picture-in-picture. loadData then plays pipPlayUrl directly,
     * loadDetail and loadMflxEps skip the first-open selection, and several open reports are
     * skipped.
     */
    private boolean fromPip = false;

    /**
     * False while an ad covers playback. The READY handler pauses the new player and onResume
     * skips auto-start while it is false. onUserRewarded and onVideoPlayStart set it back to true.
     */
    private boolean isiVideoAdShowing = true;


    /**
     * Launch flag that, outside picture-in-picture, makes loadDetail start on the last season and
     * loadMflxEps take the episode from history. The first READY sets it to true, and retry
     * without an episode clears it.
     */
    private boolean isFirstShowVideo = false;
    /**
     * State of the paused portrait player collapse: 0 is full height, 2 is animating, 1 is
     * collapsed to 60 dp with nn_play showing.
     */
    int isCanChangeLayoutHit = 0;

    /**
     * Minimum gap between ads in startVideoAd. It is read here as seconds from preferences and
     * converted in onCreate to milliseconds, with 0 becoming 30000.
     */
    int jiange_data = (Integer) ObjectPreferenceUtil.get(UiUtils.getAppContext(), PrefKeys.KEY_AD_SHOW_INTERVAL, 0);
    /**
     * Rewarded ad listener. Hiding an ad preloads the next one, and a granted reward resumes
     * playback under the rules in onUserRewarded.
     */
    MaxRewardedAdListener adlistener4 = new MaxRewardedAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {

        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Clears the shared ad-showing flag and preloads the next ad so a later ad position
            // finds one ready.
            ActivityStack.isAdShowing = false;
            ActivityStack.getInstance().load(MoviePlayerActivity.this);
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

            // showTime opens the jiange_data gap that startVideoAd waits out before the next ad.
            showTime = System.currentTimeMillis();
            isiVideoAdShowing = true;
            // click_playing_Type 1 means the user paused with a control, so a reward does not
            // override that choice.
            if (click_playing_Type != 1 && isiVideoAdShowing) {
                // With the login guide enabled, a logged-out user resumes only when no guide
                // dialog has been created; logged-in users and a disabled guide resume directly.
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

    /**
     * currentTime is the subtitle time offset in milliseconds given to the subtitle engine, not a
     * clock value. firstPlayTime is reset by initPlayer.
     */
    private long currentTime = 0, firstPlayTime = 0;
    /**
     * Seconds between onResume and the report in sendTimePoint.
     */
    private long stayTime = 0;

    /**
     * Duration in seconds from the last READY. It is 0 after closeLink until the next READY, and
     * the subtitle button and dialog position wait for a non-zero value.
     */
    private long total_len = 0;
    /**
     * Times of the last READY and the last BUFFERING. More than 500 ms from READY to BUFFERING
     * counts as a stall; more than 10 s from BUFFERING to READY counts as a long wait.
     */
    private long STATE_READY_time = 0;
    private long STATE_BUFFERING_time = 0;
    /**
     * Stall count since the last long-wait reminder. Three stalls trigger
     * showPlayWhileownloadingPOP and reset it.
     */
    private long BUFFERING_NUM = 0;
    /**
     * Seek bar position taken by each saveHistoryTime. Casting uses it when no player exists, and
     * logged-out restore uses it when login is enabled.
     */
    private int tempPlayProgress = 0;
    /**
     * Time of the last onResume. sendTimePoint measures viewing time from it and sets it to 0
     * after reporting.
     */
    private long openTime;
    /**
     * Time the last reward was granted; startVideoAd compares it with jiange_data.
     */
    private long showTime;

    /**
     * 2 while a finished download file plays, 1 for streams. getCdnToken starts a stream only when
     * this is not 2, so a local file is not replaced by the streamed link.
     */
    private int page_type;
    private int page_load;
    /**
     * Time the screen opened. onBackPressed shows the rate and follow dialog only after 10
     * minutes.
     */
    private long showFirstOpenTime;

    /**
     * Source code from the intent, sent with nearly every report and passed to fragments.
     */
    private int mSource;


    /**
     * Starts at onCreate and holds the user's wait until the first READY, in milliseconds.
     */
    private long waiting_len = 0;

    /**
     * Callback for the links of the queued next episodes when casting.
     */
    private interface ListCallback {
        void onResult(List<String> list);
    }

    /**
     * Listener for the landscape banner loaded through initBannerAd.
     */
    MaxAdViewAdListener adlistener3 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            // The close button needs both a request from showBannerAd and a load from this
            // callback; whichever comes second shows it.
            MoviePlayerActivity.this.bannerLoaded = true;
            if (MoviePlayerActivity.this.bannerRequested && MoviePlayerActivity.this.bannerLoaded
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
    private boolean bannerLoaded = false;
    private boolean bannerRequested = false;
    /**
     * Listener for the banner from initAd; a load places the banner into ll_ad_view.
     */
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
    /**
     * Listener for the native ad from initNativeAd; a load only marks it ready for
     * showPauseNativeAd.
     */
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

    /**
     * Set by adlistener2 and cleared by showPauseNativeAd, so each loaded native ad is shown once.
     */
    boolean isOkBannnerNative = false;

    /**
     * True after the user pauses by tap, button or double tap; onVideoPlayStart clears it. While
     * true, pausing shows the native ad, vertical drags collapse the portrait player, and
     * dismissing a screenshot does not resume.
     */
    private boolean isClickPlayPause = false;
    /**
     * Set to 1 when onStop finishes the activity in picture-in-picture, so
     * onPictureInPictureModeChanged skips the relaunch when the window goes away.
     */
    private int clickPipType = 0;
    /**
     * Language short code of the chosen subtitle, sent with subtitle reports and feedback.
     */
    String cc_lang = AppUtils.getLanguage2();
    /**
     * Closed-caption switch, reloaded from preferences before each subtitle request and stored
     * again when the user changes it.
     */
    boolean cc_switch = true;

    private List<com.avery.subtitle.model.Subtitle> mSubtitles = new ArrayList<>();
    /**
     * 1 after a subtitle list arrived, 2 after a 404 with a decoded message.
     */
    private int subtitleIsHave = 0;
    /**
     * Engine that parses the subtitle file and follows the player. releasePlayer destroys it, and
     * setSubtitle binds it to the new player.
     */
    private com.avery.subtitle.SubtitleEngine mSubtitleEngine = new com.avery.subtitle.SubtitleEngine();

    private String mBoardId1 = "";
    private String mBoardId2 = "";

    /**
     * True until the first READY of a player. The first BUFFERING stores load start times, the
     * first READY turns them into durations and shows the controls, and buffering before it is not
     * counted as a stall.
     */
    private boolean isFirstPlayer = true;

    /**
     * True while a user seek settles. The buffering it causes is not counted as a stall, the
     * long-wait reminder is skipped, and the next READY clears it.
     */
    private boolean isSeekBarTo = false;
    private int play_type = 1;
    /**
     * 3 after initPlayer and 1 after the first READY; that change also turns cache_len into
     * seconds.
     */
    private int if_success = 3;

    /**
     * Load timings for sendTimePoint. link_len is the link request time in seconds and cache_len
     * the time from initPlayer to the first READY in seconds; the others keep their initial 0
     * here.
     */
    private long link_len = 0L;
    private long m123_len = 0L;
    private long flixer_len = 0L;
    private long server_len = 0L;
    private long cache_len = 0L;

    private String lname = "0";
    /**
     * 1 while a finished download file plays and 2 for streams. When it is 1, cast, share and
     * external players use chromecastCDNOrToUrl, because nowPlayingUrl is then a file path.
     */
    private long is_back = 0L;
    private long is_local = 0L;

    /**
     * -1 when idle. The first BUFFERING stores a timestamp, the first READY turns it into seconds,
     * and sendTimePoint sets it back to -1 after reporting.
     */
    private long firsttime = -1L;
    private long firstPrepareMillis = -1L;

    /**
     * Stall counts since the last report, split by source group; loadData and sendTimePoint reset
     * them.
     */
    private long lagtimes = 0L;
    private long lagtimes_server = 0L;
    private int if_first = 0;// 1: no saved progress applied, 2: resumed from saved progress

    int countDownTime = 5;

    /**
     * One list object shared by both episode fragments. setFragmentEpsData clears and refills it
     * in place so both always show the same contents.
     */
    List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> meps_list = new ArrayList<>();

    ArrayList<Fragment> frags = new ArrayList<>();
    String commentSource = "2";// 评论来源
    /**
     * Start time of a span spent viewing comments, or 0 when none is open. sentPointCommentLen
     * reports spans of at least one second and resets it.
     */
    long showCommentCurrentTime = 0L;
    /**
     * Pager page last selected; onResume reopens a comment viewing span when it is 1 in portrait.
     */
    int currentSelectPos = 0;

    /**
     * Comment draft kept between popup openings. After a login it is sent automatically when
     * loginFrom is 0.
     */
    private String currentCommentTxt = "";

    /**
     * "1" when the detail response contained the matching module and "2" otherwise; ponitSh sends
     * all three.
     */
    String if_may_like = "2";
    String if_related_list = "2";
    String if_genres = "2";

    /**
     * Whether playback was running when audio focus was lost; regaining focus resumes only in that
     * case.
     */
    boolean audioFocusChangeBeforePlayerState = false;

    private SessionManagerListener<CastSession> mSessionManagerListener = new CastSessionCallback();
    /**
     * HD link of the current episode, else the SD link. Casting, the external players and sharing
     * use it while a local file plays; an episode pick from the list empties it.
     */
    private String chromecastCDNOrToUrl = "";
    /**
     * Quality being played: 0 unknown, 1 SD, 2 HD, 3 when the response quality equals a decoded
     * marker. It selects the label in setClarityLandTv and gates the HD bubble.
     */
    private int videoClarityState = 0;
    //是否存在高清资源
    private boolean isExistHdResources = false;
    //是否存在SD资源
    private boolean isExistSdResources = false;
    /**
     * Set once the user taps the HD button in the quality dialog; from then on the red dot stays
     * hidden.
     */
    private boolean isClickHdBt = false;
    //判断是否点击了气泡框中的HD按钮
    private boolean isClickHdBubble = false;
    /**
     * Set when the landscape HD animation has run, so it plays once per activity.
     */
    private boolean isHdShow = false;

    HdBubblePopup wwtechHdBubblePop = null;

    /**
     * Index of the next hint for changeCurrentCommentTxt. It only grows and is wrapped with a
     * modulo when read.
     */
    private int tagIndex = 0;
    /**
     * Quick-reply hints from the comment tab's first page; the control bar rotates through them.
     */
    List<String> showCommentFlagList = new ArrayList<>();

    /**
     * Saves a history entry for this title with eps_cnts set to the season id, sName to the season
     * name, listId to the episode id and eName to the episode title. loadDetail matches eps_cnts
     * against season ids and setHistoryProgress matches listId against episode ids. Any exception,
     * such as a detail that has not arrived, is swallowed.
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
     * Queues a download of the current episode and shows the added or failed toast. It returns
     * early without detail or episode; showDToast stays silent in play-while-downloading mode.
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
        // Shows the next hint each time the controls appear. For example, with 3 hints a tagIndex
        // of 4 shows hint 1; before the first wrap the modulo gives the same result as the plain
        // index.
        if (showCommentFlagList.size() > 0) {
            if (tagIndex < showCommentFlagList.size()) {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex));
            } else {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex % showCommentFlagList.size()));
            }
            tagIndex++;
        }
    }

    /**
     * Called from onStop. It detaches both Cast listeners and forgets the session, so
     * chromecastResume sees null and reattaches.
     */
    private void chromecastPause() {
        // Nothing to detach when initChromecast did not set up Cast.
        if (mCastContext != null && mSessionManager != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            mCastSession = null;
        }
    }

    /**
     * Called from onResume and after a share unlocks casting. It reads the current session so one
     * started elsewhere is picked up, then listens for state and session changes.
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
     * Tears down the current playback before an episode switch: releases the player, shows the
     * loading mask and message, and clears the subtitle text. Resetting total_len makes subtitle
     * actions wait for the next READY.
     */
    private void closeLink(int mode) {
        releasePlayer();
        // Set false here; nothing in this class reads it.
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
     * Clears both banner flags so the close button comes back only after a new request and a new
     * load.
     */
    private void closeBannerAd() {
        ll_adcontainer.removeAllViews();
        iv_banner_close.setVisibility(View.GONE);
        bannerLoaded = false;
        bannerRequested = false;
    }

    /**
     * Restarts the five-second countdown that hides the lock button, controls, remove-ad icon and
     * HD bubble. Only the newest call's timer survives, so continued use keeps the controls up.
     */
    private void controllerTimer() {


        if (disposable != null) {
            disposable.dispose();
        }

        // The timer is scheduled on the io scheduler and delivered on the main thread because it
        // changes views.
        disposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> {

                    if (ivScreenLock != null && ivScreenLock.getVisibility() == View.VISIBLE) {
                        ivScreenLock.setVisibility(View.GONE);
                    }

                    if (rl_control != null && rl_control.getVisibility() == View.VISIBLE) {
                        rl_control.setVisibility(View.GONE);
                        // Hidden controls let the subtitle drop back to its low position.
                        setSubTitleLocation(0);
                    }
                    showHideLandRemoveAdIv(false);
                    hideHdBubble();
                });
    }

    /**
     * Before entering picture-in-picture, restores a portrait player that onChangPlayLayoutHit
     * collapsed (state 1) to its stored full height and hides nn_play. In any other state it
     * leaves the layout alone.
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
        isCanChangeLayoutHit = 0;
        swallowTouchUntilUp = false;
        ViewGroup.LayoutParams layoutParams = ll_container.getLayoutParams();
        layoutParams.height = rl_playerview_container_layoutParams.height;
        ll_container.setLayoutParams(layoutParams);
    }

    /**
     * Runs in onDestroy: clears banner and native ads, removes this activity from the ad stack,
     * and drops the four listeners.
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
     * Returns true once picture-in-picture was requested. It returns false when a player exists
     * but reports no positive duration yet, so picture-in-picture waits for loaded media; with no
     * player at all it goes ahead.
     */
    private boolean enterPicInPic(String source) {
        try {
            if (player != null) {
                long currentPlayTime = player.getDuration();
                if (currentPlayTime <= 0) {
                    return false;
                }
            }

            // The comment popup can't be used in the small window, so it is closed first.
            if (popComment != null) {
                popComment.dismiss();
            }
            // Restore the collapsed layout and save progress before the window shrinks.
            dealWithPipChangPlay();
            saveHistoryTime();
            PackageManager packageManager = getPackageManager();
            // Picture-in-picture needs API 26 and the device feature; otherwise the method returns
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && packageManager.hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                // The source, "1" for the button or "2" for the home key, is reported before the
                // request.
                EventReporter.reportStringFive(source);
                if (mPictureInPictureParamsBuilder == null) {
                    mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                }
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
     * Collects playback links for next2Player in list order and calls back once; with no queued
     * episodes the callback gets an empty list at once.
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
        // The requests run one after another, and index counts how many links have been requested.
        // With two queued episodes, index 1 fetches the first and index 2 fetches the second and
        // then returns both. A failed request returns what was collected so far.
        long current_time = System.currentTimeMillis() / 1000L;
        ApiRequests.requestPlayInfo(episodeId, current_time + "", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String content) {
                DetailResponse detailResponse = JsonParser.fromJson(content, DetailResponse.class);
                if (detailResponse != null) {
                    DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 shareBean = detailResponse.data;
                    if (shareBean != null) {
                        String url = "";
                        // HD is preferred over SD. When neither link exists an empty string is
                        // still added, which keeps list positions aligned with next2Player.
                        if (shareBean.hd != null && !TextUtils.isEmpty(shareBean.hd.link)) {
                            url = detailResponse.data.hd.link;

                        } else if (detailResponse.data.sd != null && !TextUtils.isEmpty(detailResponse.data.sd.link)) {
                            url = detailResponse.data.sd.link;
                        }
                        cdnLinkArrayList.add(url);
                        if (index == 2) {
                            listCallback.onResult(cdnLinkArrayList);
                        } else {
                            if (index < 2 && next2Player.size() > index) {
                                getCastCDNUrl2(next2Player.get(index).id + "", cdnLinkArrayList, index + 1, listCallback);
                            } else {
                                listCallback.onResult(cdnLinkArrayList);
                            }
                        }
                    } else {
                        listCallback.onResult(cdnLinkArrayList);
                    }
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                listCallback.onResult(cdnLinkArrayList);
            }
        });
    }


    /**
     * Gets the subtitle file for one language and hands it to the engine. The file name must
     * resolve inside the download directory, or loading stops and the spinner hides. An existing
     * file is reused with its stored offsets; otherwise the archive is downloaded, unzipped and
     * given a starting offset.
     */
    private void getSubtitleData(final SubtitleInfoBean.MovieSubittleInfoBean2 itemSub, final boolean is_show, String titlePOSTION) {
        if (!isInsideDir(StorageDirs.getDownloadDirOrDefault(), itemSub.t_name)) {
            if (control_progress_bar2 != null) {
                control_progress_bar2.setVisibility(View.GONE);
            }
            return;
        }
        subtitlePath = StorageDirs.getDownloadDirOrDefault() + File.separator + itemSub.t_name;
        // The key is the episode id passed as titlePOSTION plus the language, so offsets are kept
        // per episode and language.
        MOVIE_SUBTITLE = titlePOSTION+itemSub.lang;

        if (new File(StorageDirs.getDownloadDirOrDefault() + File.separator + itemSub.t_name).exists()) {
            // For a file already on disk, the offset is the sum of the adjustment under the key
            // and the base value under the suffixed key.
            currentTime = PreferenceUtil.getLong2(getApplicationContext(), MOVIE_SUBTITLE, 0)
                    + PreferenceUtil.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            setSubtitle(is_show);
        } else {
            // The archive is saved under the subtitle name plus ".zip" and unpacked into the
            // download directory.
            ApiRequests.downloadFile(itemSub.sub, StorageDirs.getDownloadDirOrDefault() + File.separator + itemSub.t_name + ".zip", new FileCallback() {
                @Override
                public void onSuccess(File file) {
                    try {
                        FileUtil.unzip(file.getAbsolutePath(),
                                StorageDirs.getDownloadDirOrDefault(), true);


                        boolean isSimSunt = false;


                        // Source 5, or source 1 with link type 7 or 8, uses the mflx offset
                        // fields; every other source uses the m123 fields.
                        if (localParsingmSource == 5 || (localParsingmSource == 1 && (playUrlType == 7 || playUrlType == 8))) {
                            isSimSunt = false;
                        } else {
                            isSimSunt = true;
                        }


                        // Forward shifts later and delay earlier, both in seconds, and forward
                        // wins when both are set. For example, m123_delay 1.5 gives -1.5 and an
                        // offset of -1500 ms.
                        double forward = 0;
                        if (isSimSunt) {
                            if (itemSub.m123_forward > 0) {
                                forward = itemSub.m123_forward;
                            } else if (itemSub.m123_delay > 0) {
                                forward = -itemSub.m123_delay;
                            }
                        } else {
                            if (itemSub.mflx_forward > 0) {
                                forward = itemSub.mflx_forward;
                            } else if (itemSub.mflx_delay > 0) {
                                forward = -itemSub.mflx_delay;
                            }
                        }

                        currentTime = (long) (forward * 1000);

                        // The base offset goes under the suffixed key; the adjust buttons and the
                        // dismiss report measure changes against it.
                        PreferenceUtil.setLong(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);

                        setSubtitle(is_show);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println();
                }

                @Override
                public void onFailed(String s) {
                    if (control_progress_bar2 != null) {
                        control_progress_bar2.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Checks free space first, then the download quota by tier. VIP users can always download.
     * Other paying users can download while the count is below dailyLimit, otherwise they get the
     * purchase screen. Free users get three downloads, then need a share unlock, otherwise the
     * lock dialog with type "2" opens.
     */
    private void goDownload(int type) {

        String size = "";
        if (movieShareBean != null && movieShareBean.data != null) {
            DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 data = movieShareBean.data;
            MovieDetailResponse.MovieDetailBean3 hd = data.hd;
            MovieDetailResponse.MovieDetailBean3 sd = data.sd;
            // The size of the HD link is preferred when both link and size are present, otherwise
            // the SD size; without either, no space check is made.
            if (hd != null && !TextUtils.isEmpty(hd.link)
                    && !TextUtils.isEmpty(hd.size)) {
                size = hd.size;
            } else if (sd != null && !TextUtils.isEmpty(sd.link)
                    && !TextUtils.isEmpty(sd.size)) {
                size = sd.size;
            }
        }

        if (!TextUtils.isEmpty(size)) {
            // The size is divided by 1024 before the comparison. For example, size "2048" gives
            // 2.0; with 0 available the dialog shows the missing amount as "2.00".
            double parseLong = Double.parseDouble(size);
            parseLong = parseLong / 1024;
            long availableSize = UiUtils.getAvailableStorage();
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String missingSpaceText = decimalFormat.format(parseLong - availableSize);

            // Too little space opens SubmitDialog sized for orientation 1 (portrait) or 2
            // (landscape) and stops before the quota check.
            if (availableSize < parseLong) {
                new SubmitDialog(context, new SubmitDialog.SubmitCallback() {
                    @Override
                    public void onConfirm() {

                    }
                },getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 1 : 2,missingSpaceText).show();
                return;
            }
        }

        // The scene code is reported before the quota decision, whatever the outcome.
        sendPoint(type);
        int count = AppConfig.getInstance().getDownloadCount();
        if (AppConfig.getInstance().isVip()) {
            addDLTask();
        } else if (!AppConfig.getInstance().isFreeUser()) {
            if (count < AppConfig.getInstance().dailyLimit) {
                addDLTask();
            } else {
                PurchaseActivity.startActivity(this, 10);
            }

        } else if (AppConfig.getInstance().isFreeUser()) {
            if (count < 3) {
                addDLTask();
            } else {
                if (unLockDown) {
                    addDLTask();
                } else {
                    showLockDialog("2");
                }
            }
        }

    }


    /**
     * Reports the scene, then opens the default link share for this title.
     */
    private void goShare(int type) {
        sendPoint(type);
        ShareUtils.shareLinkDefault(this, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, 3);
    }

    /**
     * Opens the container page with an id made of the movie id, "_" and the episode id, or "0"
     * without an episode; for example "123_45" or "123_0".
     */
    private void goFeedBack(PageType pageType) {
        sendPoint(60);
        String fansiId = movie_id + "_";
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.isEmpty(movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
            fansiId = fansiId + movieTVSeriesMyflixerDetailEPSBeanNew3.id;
        } else {
            fansiId = fansiId + "0";
        }
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE,pageType.getValue());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fansiId);
        context.startActivity(intent);
    }

//Snap up a screenshot
    private void goScreenshot() {
        if (isPlaying()) {
            onVideoPlayPause();
        }

        View mId = LayoutInflater.from(this).inflate(R.layout.a0costume_alignment, null);
        PopupWindow popupWindow = new CountryPopupWindow(mId, null).show();
        ImageView iv_logo = mId.findViewById(R.id.djIz);
        ImageView iv_take_url = mId.findViewById(R.id.dhDz);
        IconImageView ic_close = mId.findViewById(R.id.doqQ);
        ic_close.setMyImageDrawable(299);
        IconImageView ic_share = mId.findViewById(R.id.dBXy);
        ic_share.setMyImageDrawable(378);
        TextView share_v_tt = mId.findViewById(R.id.dhtT);
        LinearLayout linear_share = mId.findViewById(R.id.dbRu);

        share_v_tt.setText(StringDecoder.getDecoder().getString(765));

        // Only a TextureView can return its current frame as a Bitmap; with any other surface the
        // popup has no image and no share action.
        View otherCallView = player_view.getVideoSurfaceView();
        if (otherCallView instanceof TextureView) {
            TextureView textureView = (TextureView) otherCallView;
            Bitmap bitmap = textureView.getBitmap();
            ImageLoader.showBitmap(this, iv_take_url, bitmap);

            // The logo URL comes from preferences, with "" as the default.
            String shareLogoUrl = (String) ObjectPreferenceUtil.get(this, PrefKeys.KEY_SHARE_LOGO, "");
            Bitmap shareBitmap = ImageShareUtils.createShareImage(shareLogoUrl, bitmap, 50, 164, this);
            iv_logo.setImageBitmap(shareBitmap);

            linear_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = ImageShareUtils.saveShareImage(context, shareBitmap);
                    ShareUtils.shareWithFile(context, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, uri,3);
                }
            });
        }


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isClickPlayPause) {
                    onVideoPlayStart();
                }

            }
        });

        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Hides the server reminder after AppConfig.remindSeconds seconds, unless it is already gone.
     */
    private void goneTime() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ic_remind_server.getVisibility() == View.VISIBLE) {
                    ic_remind_server.setVisibility(View.GONE);
                }
            }
        }, AppConfig.getInstance().remindSeconds*1000);
    }




    /**
     * Fetches the playback link for episode tid and starts it. The clarity and resource flags are
     * reset and the open is reported first. A reply for an earlier episode is ignored. Then the
     * cast link is stored, lock rules for non-VIP users are applied, HD or SD is chosen by tier,
     * and playback starts unless a local file already plays.
     */
    private void getCdnToken(final String tid) {
        // link_len starts as a millisecond timestamp and becomes the request time in seconds.
        link_len = new Date().getTime();
        // Request time in Unix seconds.
        long daoqi_time = System.currentTimeMillis() / 1000;
        selectPosition = 0;
        videoClarityState = 0;
        isExistHdResources = false;
        isExistSdResources = false;

        ponitSh();

        ApiRequests.requestCdnToken(tid, daoqi_time + "", new ResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                control_progress_bar.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
                tv_progress_message.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int code, String content) {
                link_len = new Date().getTime() - link_len;
                link_len = link_len / 1000;

                // Stale reply guard: if the user picked another episode while the request was in
                // flight, this reply is dropped.
                if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.equals(tid, (movieTVSeriesMyflixerDetailEPSBeanNew3.id + ""))) {
                    return;
                }

                movieShareBean = JsonParser.fromJson(content, DetailResponse.class);

                // The download panel needs the link sizes for its own download actions.
                if (detailEpisodesDataFragment != null)
                    detailEpisodesDataFragment.setShareBean(movieShareBean);

                if (movieShareBean != null && movieShareBean.data != null) {
                    if (movieShareBean.data.hd != null && !TextUtils.isEmpty(movieShareBean.data.hd.link)) {
                        chromecastCDNOrToUrl = movieShareBean.data.hd.link;
                    } else if (movieShareBean.data.sd != null && !TextUtils.isEmpty(movieShareBean.data.sd.link)) {
                        chromecastCDNOrToUrl = movieShareBean.data.sd.link;
                    }

                    // Chooses the cast cover or the normal controls now that a cast link may be
                    // known.
                    showColView(1);

                    if (TextUtils.isEmpty(movieShareBean.data.cflink)) {
                        EventReporter.reportQuadMixed(3, 4, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Login guide type "3" for source 5 and "2" otherwise; showOldLoginDialog
                    // limits how often it appears.
                    showOldLoginDialog(mSource==5?"3":"2");

                    lockTvId = tid;

                    // Lock rules apply only to non-VIP users. lock "1" shows the lock dialog type
                    // "5" and stops before playback. play_lock "1" locks unless this episode's
                    // unlock preference is set, and startVideoAd then stops at lockLimit.
                    if (!AppConfig.getInstance().isVip()) {
                        if (TextUtils.equals(movieShareBean.data.lock,"1")){
                            isLockMovie = true;
                            showLockDialog("5");
                            return;
                        }else {
                            if (TextUtils.equals(movieShareBean.data.play_lock,"1")){
                                if(PreferenceUtil.getBoolean2(MoviePlayerActivity.this, PrefKeys.KEY_PLAY_UNLOCK + tid, false)){
                                    isLockMovie = false;
                                }else {
                                    isLockMovie = true;
                                }
                            }else {
                                isLockMovie = false;
                            }
                            
                        }
                    }

                    // With a local file already playing (page_type 2), the reply only fills link
                    // info and locks and does not start a stream.
                    if (page_type != 2) {
                        String hdLink = null;//hd
                        String sdLink = null;//sd

                        String link = null;

                        //data.hd
                        if (movieShareBean.data.hd != null) {
                            hdLink = movieShareBean.data.hd.link;
                            if(!TextUtils.isEmpty(hdLink)){
                                isExistHdResources = true;
                            }

                        }//data.sd
                        if (movieShareBean.data.sd != null) {
                            sdLink = movieShareBean.data.sd.link;
                            if(!TextUtils.isEmpty(sdLink)){
                                isExistSdResources = true;
                            }
                        }

                        // The quality switch is shown only when both qualities exist.
                        if(isExistHdResources && isExistSdResources){
                            tv_hd_sd.setVisibility(View.VISIBLE);
                        }

                        // VIP users get HD first and SD as fallback; others get SD first. For
                        // example, with both links a VIP user gets state 2 and the HD link, and a
                        // free user gets state 1 and the SD link.
                        if (AppConfig.getInstance().isVip()) {
                            if (!TextUtils.isEmpty(hdLink)) {//hd
                                videoClarityState = 2;
                                link = hdLink;
                            } else if (!TextUtils.isEmpty(sdLink)) {//sd
                                videoClarityState = 1;
                                link = sdLink;
                            }
                        } else if (!AppConfig.getInstance().isVip()) {
                                if (!TextUtils.isEmpty(sdLink)) {
                                    videoClarityState = 1;
                                    link = sdLink;
                                } else if (!TextUtils.isEmpty(hdLink)) {
                                    videoClarityState = 2;
                                    link = hdLink;
                                }

                        }

                        // A quality marker in the response changes only the label state to 3; the
                        // chosen link stays.
                        if(TextUtils.equals(movieShareBean.data.quality, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                            videoClarityState = 3;
                        }

                        setClarityLandTv(videoClarityState);

                        // Status "1" hides the loading views and checks the link timestamp k5.
                        if (TextUtils.equals("1", movieShareBean.data.status)){
                            control_progress_bar.setVisibility(View.GONE);
                            tv_progress_message.setVisibility(View.GONE);

                            long currentTimemillis = System.currentTimeMillis();
                            // k5 arrives in seconds and is turned into milliseconds for the check
                            // below.
                            long l5MillSecond = movieShareBean.data.k5 * 1000L;
                            // Warn when the link time is over an hour old or more than ten minutes ahead of the clock
                            if ((currentTimemillis - l5MillSecond) > 3600 * 1000 || l5MillSecond > currentTimemillis + 60000 * 10) {
                                new ExpiredLinkDialog(context).show();
                            }

                        }

                        // These fixed values mark a server link; stall counting uses source 8 and
                        // subtitles use the default offset fields.
                        playUrlType = 10;
                        localParsingmSource = 8;
                        initPlayer(link, tid);

                    }



                }else {
                    control_progress_bar.setVisibility(View.GONE);
                    btn_retry.setVisibility(View.VISIBLE);
                    tv_progress_message.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Gates casting by tier. VIP users can always cast. Other paying users can cast under
     * playLimit, otherwise they get the purchase screen. Free users can cast only after a share
     * unlock, otherwise the lock dialog with type "3" opens. The flag reaches loadRemoteMedia,
     * where true starts at position 0.
     */
    private void gotoChromecast(boolean is1080p){


        if (AppConfig.getInstance().isVip()) {
            loadRemoteMedia(is1080p);
        } else if (!AppConfig.getInstance().isFreeUser()) {

            if (AppConfig.getInstance().getPlayCount() < AppConfig.getInstance().playLimit) {
                loadRemoteMedia(is1080p);
            } else {
                PurchaseActivity.startActivity(this, 22);
            }

        } else if (AppConfig.getInstance().isFreeUser()) {

            if(isClickChromeCast){
                loadRemoteMedia(is1080p);
            }else {
                showLockDialog("3");
            }

        }
    }



    /**
     * Ticks every 500 ms on the main thread. The filter lets ticks through only while
     * progressUpdateReactor is set and live, so a stopped loop can't update views.
     */
    private Disposable getProgressReactor() {
        return Observable.interval(PROGRESS_LOOP_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long l) throws Exception {
                        return isProgressLoopRunning();
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }


    /**
     * Builds the Cast media info for one queue item: the title, "season episode" as subtitle when
     * both are known, the cover image when present, and a buffered stream of a decoded content
     * type.
     */
    private MediaInfo getMediaInfo(EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 itemEps, String url) {

        com.google.android.gms.cast.MediaMetadata movieMetadata = new com.google.android.gms.cast.MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, title);

        if (movieTVSeasonBean4 != null && itemEps != null) {
            movieMetadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE, movieTVSeasonBean4.title + " " + itemEps.title);
        }

        if (movieTVHomeBean != null) {
            MovieDetailResponse.MovieTVSeriesMyflixerDetailBean2 data = movieTVHomeBean.data;
            if(data!=null){
                if (!TextUtils.isEmpty(movieTVHomeBean.data.cover))
                    movieMetadata.addImage(new WebImage(Uri.parse(movieTVHomeBean.data.cover)));


            }

        }

        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMetadata(movieMetadata)
                .build();
    }

    /**
     * Returns true when baseDir/name still lies under baseDir after canonical resolution.
     * "sub.srt" passes, while "../sub.srt" resolves outside and fails; an IOException counts as
     * outside.
     */
    private static boolean isInsideDir(String baseDir, String name) {
        try {
            String base = new File(baseDir + File.separator).getCanonicalPath();
            String target = new File(baseDir + File.separator + name).getCanonicalPath();
            // The trailing separator keeps a sibling such as /data/dl2 from matching the base
            // /data/dl.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private int getMyWindowWidth() {
        return UiUtils.getScreenWidth(this);
    }

    private int getMyWindowHeight() {
        return UiUtils.getScreenHeight(this);
    }


    /**
     * Popup under ib_tv with three choices: two external players (modes 0 and 1) and a share
     * dialog for the link. Each choice uses the cast link for a local file and nowPlayingUrl
     * otherwise.
     */
    private void gotoDLAN() {
        View view = LayoutInflater.from(this).inflate(R.layout.f2icon_shrink, null);
        final PopupWindow popupWindow = new AnchorPopup(-135, view, ib_tv).build();
        TextView firstOption = (TextView) view.findViewById(R.id.dMqc);
        firstOption.setText(StringDecoder.getInstance().getText(977));
        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportPlaybackSummary(movie_id, title, mSource, 73,
                        movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                        movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                        3, 0, "");
                String url = is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl;
                ContentLauncher.openExternalLink(MoviePlayerActivity.this, url, title, movie_id, 0);
                popupWindow.dismiss();
            }
        });
        TextView secondOption = (TextView) view.findViewById(R.id.deyp);
        secondOption.setText(StringDecoder.getInstance().getText(991));
        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportPlaybackSummary(movie_id, title, mSource, 74,
                        movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                        movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                        3, 0, "");
                String url = is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl;
                ContentLauncher.openExternalLink(MoviePlayerActivity.this, url, title, movie_id, 1);
                popupWindow.dismiss();
            }
        });
        TextView linkOption = (TextView) view.findViewById(R.id.diTj);
        linkOption.setText(StringDecoder.getInstance().getText(1077));
        linkOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl;
                new ShareDialog(MoviePlayerActivity.this, url, movie_id, title, mSource).show();
                popupWindow.dismiss();
            }
        });
    }

    // Controls are only hidden here while in picture-in-picture mode.
    private void hideControl() {
        if (isPIPMode) {
            // This runs on every progress tick, so controls someone reopens in picture-in-picture
            // are hidden again within 500 ms.
            tv_subtitle.setVisibility(View.GONE);
            ivScreenLock.setVisibility(View.GONE);
            rl_control.setVisibility(View.GONE);
            showHideLandRemoveAdIv(false);
        }
    }

    /**
     * Closes the landscape comment panel. It reports the viewing span, brings back the title, hint
     * and comment button, and hides the system bars. Type 0 animates the player container from
     * three fifths of the screen width back to the full width; any other type, such as the
     * portrait constant from onBackPressed, snaps back at once.
     */
    private void hideHCommentLayout(int type){
        sentPointCommentLen();

        tv_title2.setVisibility(View.VISIBLE);
        tv_h_current_text.setVisibility(View.VISIBLE);
        fl_h_c.setVisibility(View.VISIBLE);
        goneSystemUi();
        if(type==0){
            // For example, a screen width of 2400 gives 480, so the animation runs from 1440 to
            // 2400 before the panel is hidden.
            int height = UiUtils.getScreenWidth(this) /5;
            MyAnimationUtils.animateHeight(rl_playerview_container,height *3,UiUtils.getScreenWidth(this),new ValueCallback() {
                @Override
                public void onResult(int result) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    rl_playerview_container.setLayoutParams(layoutParams);
                    h_comment_layout.setVisibility(View.GONE);

                }
            });
        }else{
            h_comment_layout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            rl_playerview_container.setLayoutParams(layoutParams);
        }

    }

    private void hideHdBubble() {
        if (wwtechHdBubblePop != null) {
            wwtechHdBubblePop.dismiss();
        }
    }

    private void initAd(){
        BannerAdManager.getInstance().loadAd(adlistener1,this);
    }


    /**
     * Cast is set up only when Play services report SUCCESS. Any exception leaves mCastContext and
     * mSessionManager unset, and the cast helpers check them for null.
     */
    private void initChromecast() {
        try {
            boolean intPlayServicesAvailable = GoogleApiAvailabilityLight.getInstance()
                    .isGooglePlayServicesAvailable(this)==ConnectionResult.SUCCESS;
            if(intPlayServicesAvailable){
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),mMediaRouteButton);
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),media_route_cover_button);
                mCastContext = CastContext.getSharedInstance(MoviePlayerActivity.this);
                mSessionManager = mCastContext.getSessionManager();
                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int i) {
                        // The route button appears once any device is available; it is not hidden
                        // again here.
                        if (i != CastState.NO_DEVICES_AVAILABLE) {
                            mMediaRouteButton.setVisibility(View.VISIBLE);
                        }
                    }
                };
                mMediaRouteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        EventReporter.reportPlaybackSummary(movie_id, title, mSource, 14, "", "", 1, 0, "");
                    }
                });
                if(tv_play_chromecast!=null)
                    tv_play_chromecast.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventReporter.reportPlaybackSummary(movie_id, title, mSource, 72, "", "", 1, 0, "");
                            gotoChromecast(false);
                        }
                    });
                // An already connected session hides the progress bar and the VIP background at
                // once.
                if(mSessionManager.getCurrentCastSession()!=null&&mSessionManager.getCurrentCastSession().isConnected()){
                    if(view_progress_bar!=null) {
                        view_progress_bar.setVisibility(View.GONE);
                        iv_vipPlayer_bg.setVisibility(View.GONE);
                    }
                }
                if(view_chromecast_cover!=null){
                    view_chromecast_cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mCastContext==null)
                                return;

                            // With no device the cast guide opens; otherwise the current link
                            // opens in an external app with mode 22.
                            if(mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE){
                                new CastGuideDialog(MoviePlayerActivity.this,"0").show();
                                return;
                            }
                            ContentLauncher.openExternalLink(MoviePlayerActivity.this, is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl, title, movie_id, 22);
                        }
                    });
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Fills the header from the detail (board link, title, info line, favorite and like icons),
     * then builds the pages. floatStatus comes from showFirstAD, which may show an ad as a side
     * effect.
     */
    private void initData(MovieDetailResponse detail) {
        floatStatus = showFirstAD();
        // The board link needs its name and both ids; the same three are checked again before the
        // separator is added.
        if(!TextUtils.isEmpty(detail.data.board)&&!TextUtils.isEmpty(detail.data.board_id_1)&&!TextUtils.isEmpty(detail.data.board_id_2)){
            mBoardId1 = detail.data.board_id_1;
            mBoardId2 = detail.data.board_id_2;
            mBoardName = detail.data.board;
            tv_movie_board.setVisibility(View.VISIBLE);
            tv_movie_board.setText(detail.data.board);
        }
        if(TextUtils.isEmpty(mtitle)){
            mtitle = detail.data.title;
        }
        ly_movie_info.setVisibility(View.VISIBLE);
        title =  detail.data.title;
        tv_title.setText(detail.data.title);
        String mTag = detail.data.tags;
        if(!TextUtils.isEmpty(mTag)){
            // Only the first tag before "&" is shown; for example "Drama&Crime" shows "Drama".
            if(detail.data.tags.split("&").length>=1){
                mTag = detail.data.tags.split("&")[0];
            }
        }
        String mScore = detail.data.rate;
        if(!TextUtils.isEmpty(mScore)){
            // A one-character rate gets ".0", so "8" becomes "8.0".
            if(mScore.length()==1){
                mScore = mScore+".0";
            }
        }
        // Built as date, rate and tag joined by " · ", for example "2020 · 8.0 · Drama". A
        // trailing " · " is added when a board link follows in tv_movie_board.
        String movieInfoLine = detail.data.pub_date;
        if(!TextUtils.isEmpty(mScore)){
            movieInfoLine = movieInfoLine  +" · "+mScore;
        }
        if(!TextUtils.isEmpty(mTag)){
            movieInfoLine = movieInfoLine +" · "+mTag;
        }
        if(!TextUtils.isEmpty(detail.data.board)&&!TextUtils.isEmpty(detail.data.board_id_1)&&!TextUtils.isEmpty(detail.data.board_id_2)){
            movieInfoLine = movieInfoLine +" · ";
        }
        // The line is hidden without a rate, but its text is still set.
        if(TextUtils.isEmpty(movieInfoLine) || TextUtils.isEmpty(detail.data.rate)){
            tv_movie_info1.setVisibility(View.GONE);
        }
        tv_movie_info1.setText( movieInfoLine);

        // The favorite and like lookups use a key of the movie id, a decoded separator and "2".
        boolean intFavorite = MediaLibrary.getInstance().isFavorite(movie_id +
                StringDecoder.decode(new byte[]{85,114}, new byte[]{1,36}) +"2");
        if(intFavorite){
            ib_save_favorite.setMyImageDrawable(327);
        }else {
            ib_save_favorite.setMyImageDrawable(8);
        }
        if(intFavorite){
            iv_d_save.setMyImageDrawable(334);
        }else{
            iv_d_save.setMyImageDrawable(253);

        }

        control_progress_bar2.setVisibility(View.GONE);

        boolean injectLike = MediaLibrary.getInstance().isLiked(movie_id +
                StringDecoder.decode(new byte[]{85,114}, new byte[]{1,36}) +"2");
        if(injectLike){
            tv_subscribe.setText(StringDecoder.getInstance().getText(735));
            iv_subscribe.setMyImageDrawable(36);
        }else {
            tv_subscribe.setText(StringDecoder.getInstance().getText(735));
            iv_subscribe.setMyImageDrawable(268);

        }
        initDetailDataFragment(detail);
    }

    /**
     * Builds the episode adapter, the two-tab pager (episodes with header, comments), the tab and
     * pager listeners and the click handlers. Old pages, tabs and listeners are removed first so a
     * reload replaces them. Exceptions are swallowed, which can leave the screen partly built.
     */
    private void initDetailDataFragment(MovieDetailResponse detailData) {
        try {
            mAdapter = new EpisodeAdapter(context, detailData, movie_id, movieTVSeasonBean4, mSource);
            // The second data_2 entry carries the playlist key; the music button shows only when a
            // key exists.
            if (detailData.data_2.size() > 1) {
                this.mPlayListId = detailData.data_2.get(1).getPlaylist_key();
            }
            if (iv_send_music != null) {
                if (!TextUtils.isEmpty(mPlayListId))
                    iv_send_music.setVisibility(View.VISIBLE);
                else iv_send_music.setVisibility(View.GONE);
            }

            titles = new String[]{StringDecoder.getInstance().decode(1240), StringDecoder.getInstance().decode(1296)};

            // a reload of the detail (retry with no episode) comes here again: the new pages and tabs
            // take the place of the old ones, and the header moves to the new episode page
            frags.clear();
            mTabLayout.clearOnTabSelectedListeners();
            mTabLayout.removeAllTabs();
            mViewPager.clearOnPageChangeListeners();
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            episodeListFragment = EpisodeListFragment.newInstance(movie_id, detailData, movieTVSeasonBean4, movieTVSeasonBean4.title, mSource);
            commentFragment = CommentFragment.newInstance(movie_id);
            frags.add(episodeListFragment);
            frags.add(commentFragment);
            episodeListFragment.setHeaderView(headerView);

            showMoreDetailInfo(detailData);
            showMoreDetailDownloadEps(detailData);
            // The comment tab reports counts here. Its first page seeds the quick-reply hints,
            // shuffled, or a default text; every report updates all count labels and forwards the
            // list to the side panel.
            commentFragment.setGetCommentCountListener(new CommentFragment.OnCommentCountListener() {
                @Override
                public void onCommentCount(String countNum, List<CommentItem> comments, List<String> commentList, boolean isFirstLoad, boolean isHaveNext, String page, String totalNum, String statusNum) {
                    if (isFirstLoad) {
                        if (commentList != null && commentList.size() > 0) {
                            showCommentFlagList = commentList;
                            // showCommentFlagList points at the same list, so the shuffle also
                            // changes the order the control bar rotates through.
                            Collections.shuffle(commentList);
                            gWord = commentList.get(0);
                            tv_h_current_text.setText(gWord);
                            m_comment_q.startWithList(commentList);
                        } else {
                            m_comment_q.startWithText(StringDecoder.getInstance().decode(1258));
                            tv_h_current_text.setText(StringDecoder.getInstance().decode(1258));
                        }
                    }
                    if (tv_comment_count != null) {
                        tv_comment_count.setText(countNum);
                    }
                    tv_h_comment_count.setText(countNum);
                    if (movieHCommentFragment != null) {
                        movieHCommentFragment.tv_comment_count.setText(countNum);
                    }

                    notifyHCommentData(comments, commentList, isFirstLoad, isHaveNext, page, totalNum, statusNum);
                }
            });
            DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), frags, titles);
            for (int i = 0; i < titles.length; i++) {
                TabLayout.Tab tab = mTabLayout.newTab();
                // Tab 1 gets a custom view with its own count label; titleTab and tv_comment_count
                // point into it.
                if (i == 1) {
                    tab.setCustomView(R.layout.l21cheeks_history);
                    titleTab = tab.getCustomView().findViewById(R.id.dCfQ);
                    titleTab.setText(titles[i]);
                    tv_comment_count = tab.getCustomView().findViewById(R.id.dBEY);
                } else {
                    tab.setText(titles[i]);
                }
                mTabLayout.addTab(tab);
            }
            mViewPager.setAdapter(pagerAdapter);
            // A limit equal to the page count keeps both pages alive, so the comment tab keeps
            // loading counts while the episode page is shown.
            mViewPager.setOffscreenPageLimit(titles.length);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    currentSelectPos = arg0;
                    if (arg0 == 0) {
                        sendPoint(53);// 选集
                    } else if (arg0 == 1) {
                        sendPoint(87);// 评论
                    } else if (arg0 == 3) {
                        sendPoint(54);
                    } else {
                        sendPoint(55);
                    }
                    // 评论计算时间
                    if (arg0 == 1) {
                        // Entering the comment page opens a viewing span with source "2"; leaving
                        // it reports the span.
                        commentSource = "2";
                        showCommentCurrentTime = System.currentTimeMillis();
                    } else {
                        sentPointCommentLen();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

            });

            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    mViewPager.setCurrentItem(position);
                    // Only the comment tab has a custom view, so only titleTab is recolored when
                    // that tab is selected or unselected.
                    if (tab.getCustomView() != null) {
                        titleTab.setTextColor(getResources().getColor(R.color.afx));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() != null) {
                        titleTab.setTextColor(getResources().getColor(R.color.ail));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    mViewPager.setCurrentItem(position);
                    if (tab.getCustomView() != null) {
                        titleTab.setTextColor(getResources().getColor(R.color.afx));
                    }
                }
            });

            mAdapter.setOnItemSaveUpdateClickListener(new EpisodeAdapter.OnItemSaveUpdateClickListener() { // 保存订阅
                @Override
                public void onClick() {

                    ToastUtil.show(StringDecoder.getInstance().decode(1399));

                    sendPoint(84);
                    saveSub();
                }
            });
            mAdapter.setOnItemClickListener(new EpisodeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {// 列表点击播放
                    // Switches episodes from the list. The playing episode is ignored. Otherwise
                    // the cast link is cleared, the new item is marked playing, both fragments are
                    // refreshed, the old playback is torn down and reported, the next two are
                    // queued, and the episode loads. The next time the cast cover shows, this
                    // episode is cast.
                    try {
                        // 点击相同的就不管
                        if (movieTVSeriesMyflixerDetailEPSBeanNew3.id == mAdapter.getDatas().get(position).id) {
                            return;
                        }
                        isClickEspToChromecast = true;
                        isClickPlayPause = false;
                        chromecastCDNOrToUrl = "";
                        rl_chromecast_cover.setVisibility(View.GONE);
                        List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> item_list = mAdapter.getDatas();
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = mAdapter.getDatas().get(position);
                        next2Player.clear();
                        for (int i = 0; i < item_list.size(); i++) {
                            item_list.get(i).isPlaying = false;
                        }

                        movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;

                        setFragmentEpsData(item_list, season_id, seasonname);
                        closeLink(0);
                        sendTimePoint(2);
                        sendPoint(126);
                        is_P_AND_D = false;

                        setNext2PlayerData(item_list, position);

                        loadData((movieTVSeasonBean4.id + ""), movieTVSeasonBean4.title, (movieTVSeriesMyflixerDetailEPSBeanNew3.id + ""), movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                    } catch (Exception e) {
                    }
                }
            });
            // A cast member tap in the info page opens the cast popup.
            detailInfoDataFragment.setOnHeaderClickListener(new MovieInfoFragment.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 bean) {
                    sendPoint(18);
                    showCastPop(bean);
                }
            });
            detailInfoDataFragment.setOnDisMissClickListener(new MovieInfoFragment.OnDismissClickListener() {
                @Override
                public void onClick() {
                    fl_container_info.setVisibility(View.GONE);
                }
            });
            // Moves to the comment tab and opens the comment popup with scene 85.
            fl_comment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentSource = "3";
                    mTabLayout.setScrollPosition(1, 0f, true, true);
                    mViewPager.setCurrentItem(1);
                    showReplyEditPop("", 85);
                }
            });
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * 初始化播放器
     */
    private void initExoPlayer(String url) {
        // Builds a new MediaPlayer2 with its renderer factory and this activity as listener, then
        // sets the source. In play-while-downloading mode it first looks up this episode's
        // download record; an unfinished one primes the media library cache under a name so
        // playLocalProxy can reuse downloaded bytes.
        PlayerControl sourceControl = new PlayerControl("");
        try {
            if (is_P_AND_D) {
                // Record key: episode id, "@@", movie id and two decoded parts.
                ArrayList<DownloadItem> downloadItemArrayList = (ArrayList<DownloadItem>) LiteOrmHelper
                        .getInstance().query(QueryBuilder.create(DownloadItem.class).whereIn("",
                                movieTVSeriesMyflixerDetailEPSBeanNew3.id + "@@" + movie_id + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + StringDecoder.decrypt(new byte[]{}, new byte[]{})));
                if (null != downloadItemArrayList && downloadItemArrayList.size() > 0) {
                    DownloadItem onlyItem = downloadItemArrayList.get(0);
                    // Type 6 is a finished download, which loadData plays from its file; it is
                    // treated as not cached here.
                    if (onlyItem.type != 6) {
                        mVideoCached = true;
                        // Without a stored path, the cache name is the cleaned "title/season -
                        // episode" plus "_" and an upper-cased source tag. With a path, the last
                        // two segments are used, so "/x/Show/Ep1.mp4" gives "Show/Ep1.mp4".
                        if (TextUtils.isEmpty(onlyItem.path)) {
                            String sourceNameInHeadline = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                            if (url.contains(StringDecoder.decrypt(new byte[]{}, new byte[]{})))
                                sourceNameInHeadline = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                            String fileName = mtitle + "/" + movieTVSeasonBean4.title + " - " + movieTVSeriesMyflixerDetailEPSBeanNew3.title;
                            fileName = MediaLibrary.getInstance().cleanString(fileName);
                            sourceNameInHeadline = sourceNameInHeadline.toUpperCase();
                            MediaLibrary.getInstance().initCache(fileName + "_" + sourceNameInHeadline, 1);
                        } else {
                            String[] nameList = onlyItem.path.split("/");
                            String folderName = nameList[nameList.length - 2];
                            String fileName = nameList[nameList.length - 1];
                            String cachePath = folderName + "/" + fileName;
                            MediaLibrary.getInstance().initCache(folderName + "/" + fileName, 2);
                        }
                    } else {
                        mVideoCached = false;
                    }
                } else mVideoCached = false;
                sourceControl.setVideoCached(mVideoCached);
            } else {
                sourceControl.setVideoCached(false);
            }
        } catch (Exception e) {
            mVideoCached = false;
            sourceControl.setVideoCached(false);
        }

        DefaultRenderersFactory opt;
        // After a decoder failure, extension renderers are preferred and the H.264 decoder list is
        // reversed, so another decoder is tried first. Normally the default factory runs with
        // decoder fallback on.
        if (isFirstDecoderFailed) {
            opt = new DefaultRenderersFactory(context.getApplicationContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    .setMediaCodecSelector(new MediaCodecSelector() {
                        @Override
                        public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
                            List<MediaCodecInfo> decoderInfos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                            if (MimeTypes.VIDEO_H264.equals(mimeType)) {
                                List<MediaCodecInfo> mediaCodecInfoList = new ArrayList<>(decoderInfos);
                                Collections.reverse(mediaCodecInfoList);
                                return mediaCodecInfoList;
                            }
                            return decoderInfos;
                        }
                    });
        } else {
            opt = new DefaultRenderersFactory(context.getApplicationContext())
                    .setEnableDecoderFallback(true);
        }
        player = new MediaPlayer2(MoviePlayerActivity.this, PlayerType.EXO_PLAYER, sourceControl, transferlister, mUseragent, opt);

        // Playback starts as soon as the player is ready; the READY handler pauses again if the
        // activity is not in front or an ad is showing.
        player.getPlayer().setPlayWhenReady(true);

        player_view.setPlayer(player.getPlayer());
        player_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        player.addListener(MoviePlayerActivity.this);
        player.addAnalyticsListener(MoviePlayerActivity.this);
        // A cached download goes through the local proxy, whose onCacheReady sets the real source
        // and starts playback. Everything else is prepared directly from the URL.
        if (is_P_AND_D) {
            if (mVideoCached) {// 下载
                player.setOnLocalProxyCacheListener(mOnLocalProxyCacheListener);
                player.playLocalProxy(url);
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    player.setDataSource(MoviePlayerActivity.this, uri, null);
                    player.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {// 直链
            mVideoCached = false;
            try {
                Uri uri = Uri.parse(url);
                player.setDataSource(MoviePlayerActivity.this, uri, null);
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The chosen speed carries over to the new player.
        setPlaySpeed(mPlaySpeed);
    }

    /**
     * Wires the landscape comment button, the hint text and the side-panel comment fragment; the
     * fragment is created once and placed into its container.
     */
    private void initHCommentLayout() {
        iv_show_comment.setMyImageDrawable(14);
        // 点击 评论按钮
        fl_h_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentSource = "4";
                sendPoint(114);
                if (h_comment_layout.getVisibility() == View.VISIBLE) {
                    hideHCommentLayout(0);
                } else {
                    showHCommentLayout();
                }
            }
        });
        // Tapping the hint opens the panel if closed and the popup prefilled with that hint.
        tv_h_current_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (h_comment_layout.getVisibility() == View.GONE) {
                    showHCommentLayout();
                }
                commentSource = "4";
                showReplyEditPop(tv_h_current_text.getText().toString(), 113);
            }
        });
        try {
            if (movieHCommentFragment == null) {
                movieHCommentFragment = CommentFragment.newInstance(watch_id, "2");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                transaction1.replace(R.id.dAAU, movieHCommentFragment);
                transaction1.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
        // Side-panel actions forward to the pager's comment fragment or open the popup, so both
        // lists work with one comment state.
        movieHCommentFragment.setOnDetailListener(new CommentFragment.OnDetailListener() {
            @Override
            public void onHeaderClick() {
                iv_comment_header.performClick();
            }

            @Override
            public void onSelect(String hitWord) {
                if (commentFragment != null) {
                    commentFragment.onSelect(hitWord);
                }
            }

            @Override
            public void onComment(String word) {
                gWord = word;
                fl_comment_btn.performClick();
            }

            @Override
            public void onHide() {
                hideHCommentLayout(0);
            }
        });
    }

    private void initNativeAd() {
        BannerAdManager.getInstance().loadAd(adlistener2, this);
    }

    /**
     * Common entry for playing a link. It saves the old progress, releases the old player, resets
     * load statistics, records the URL and source in mdatabean, and builds a new player. It stops
     * before releasing anything when the activity is finishing.
     */
    private void initPlayer(String nowPlayingUrl, String sourceTitle) {
        saveHistoryTime();
        firstPlayTime = 0;
        if (isFinishing()) {
            return;
        }
        releasePlayer();
        tv_progress_message.setText(StringDecoder.getInstance().decode(342));
        iv_stop_show.setVisibility(View.GONE);
        cache_len = new Date().getTime();
        if_success = 3;
        mdatabean.title = sourceTitle;
        // An empty source title means no tracked episode: url and count are cleared, so
        // movieLinkShare and setNextOnePlayer skip this playback.
        if (TextUtils.isEmpty(sourceTitle)) {
            mdatabean.url = "";
            mdatabean.count = 0;
        } else {
            mdatabean.url = nowPlayingUrl;
            mdatabean.count = localParsingmSource;
        }
        this.nowPlayingUrl = nowPlayingUrl;
        // Cleared so the next READY asks for subtitles for this link.
        setCC = false;
        initExoPlayer(nowPlayingUrl);
    }

    private void initRewarded() {
        // Registers the rewarded ad listener and preloads an ad.
        RewardAdManager.getInstance().setListener(adlistener4, this);  /* 监听广告状态 */
        RewardAdManager.getInstance().loadAd(this);  /* 加载激励广告 */
    }

    /**
     * Starts the episode with the given id. It resets per-episode statistics and subtitle state,
     * saves history and sets the title bar, then picks the source: a finished download file that
     * still exists, the relaunch URL when coming from picture-in-picture, or a fresh stream link.
     * getCdnToken runs in every case so link data, locks and cast links are current.
     */
    private void loadData(String season_id_single, String seasonname, String id, String title) {
        if (commentFragment != null) {
            commentFragment.setWatchID(season_id_single, id);
            sentPointCommentLen();
        }
        lagtimes = 0;
        lagtimes_server = 0;
        isFirstPlayer = true;
        isFirstError = true;
        isFirstDecoderFailed = false;
        movieSubtitleDialog = null;
        SubittleInfoBean = null;
        // When splitToList splits the title into four parts, only the fourth is kept as the title.
        List<String> list = VideoTaskManager.getInstance().splitToList(mtitle);
        if (list != null) {
            if (list.size() == 4) {
                mtitle = list.get(3);
            }
        }
        AddHistoryData(season_id_single, seasonname, id, title);

        tv_title2.setText(mtitle + " " + seasonname + " " + title);
        // A finished local download (type 6) is played from its file when it still exists
        ArrayList<DownloadItem> list1 = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadItem.class).whereIn("", id + "@@" + movie_id + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A finished download is played from disk with page_type 2, so getCdnToken does not
        // replace it with a stream.
        if (list1 != null && list1.size() > 0 && list1.get(0).type == 6) {
            String filename = list1.get(0).local_address;
            if (new File(filename).exists()) {
                page_type = 2;
                control_progress_bar.setVisibility(View.GONE);
                is_local = 1;
                initPlayer(filename, id);
                getCdnToken(id);
            } else {
                page_type = 1;
                control_progress_bar.setVisibility(View.VISIBLE);
                tv_progress_message.setVisibility(View.VISIBLE);
                btn_retry.setVisibility(View.GONE);
                is_local = 2;
                getCdnToken(id);
            }
        } else {
            if (fromPip) {
                if (!TextUtils.isEmpty(pipPlayUrl)) {
                    page_type = 1;
                    control_progress_bar.setVisibility(View.GONE);
                    initPlayer(pipPlayUrl, id);
                    is_local = 2;
                    getCdnToken(id);
                    return;
                }
            }
            page_type = 1;
            control_progress_bar.setVisibility(View.VISIBLE);
            tv_progress_message.setVisibility(View.VISIBLE);
            btn_retry.setVisibility(View.GONE);
            is_local = 2;
            getCdnToken(id);
        }
    }

    /**
     * Fetches the title detail. On failure the retry button shows, but loadData still runs with
     * the intent's ids. On success it reads the logout flag, module flags, next-episode date and
     * user agent, then picks the season. It takes the last season on a first open outside
     * picture-in-picture, else the intent season, else the history season, else the last; an
     * unmatched id also falls back to the last.
     */
    private void loadDetail() {
        control_progress_bar.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);
        ApiRequests.requestMovieDetail(movie_id, new ResponseCallback() {
            @Override
            public void onFailed(int code, String body) {
                System.out.println();
                control_progress_bar.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
                tv_progress_message.setVisibility(View.GONE);
                loadData(season_id, seasonname, watch_id, mtitle);
            }

            @Override
            public void onSuccess(int code, String body) {
                movieTVHomeBean = JsonParser.fromJson(body, MovieDetailResponse.class);
                if (movieTVHomeBean.data != null) {
                    if (movieTVHomeBean.data != null) {
                        UserSession.setLoggedOut(movieTVHomeBean.data.logout == 1);
                    }
                }
                if (movieTVHomeBean.data_3 != null && movieTVHomeBean.data_3.size() > 0) {
                    // Module keys are compared with decoded names to set the three module flags
                    // reported by ponitSh.
                    for (ModuleData moduleData : movieTVHomeBean.data_3) {
                        if (TextUtils.equals(moduleData.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if_related_list = "1";
                        } else if (TextUtils.equals(moduleData.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if_may_like = "1";
                        } else if (TextUtils.equals(moduleData.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if_genres = "1";
                        }
                    }
                }
                if (movieTVHomeBean.data != null && movieTVHomeBean.data.ssn_list != null && movieTVHomeBean.data.ssn_list.size() > 0 && !TextUtils.isEmpty(movieTVHomeBean.data.next_epsdate)) {
                    ly_update_time.setVisibility(View.VISIBLE);
                    tv_up_time.setText(movieTVHomeBean.data.next_epsdate);
                }

                // User agent given to MediaPlayer2 in initExoPlayer.
                mUseragent = movieTVHomeBean.data.ua;
                List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4> seasonList = movieTVHomeBean.data.ssn_list;
                PlayHistory playHistory = VideoTaskManager.getInstance().findPlayHistory(movie_id);
                if (isFirstShowVideo && !fromPip) {
                    movieTVSeasonBean4 = seasonList.get(seasonList.size() - 1);
                } else if (!TextUtils.isEmpty(watch_id) && !TextUtils.isEmpty(season_id)) {
                    for (MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 bean4 : seasonList) {
                        if (TextUtils.equals("" + bean4.id, season_id)) {
                            movieTVSeasonBean4 = bean4;
                            break;
                        }
                    }

                } else if (playHistory != null && !TextUtils.isEmpty(playHistory.eps_cnts)) {
                    for (MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 bean4 : seasonList) {
                        if (TextUtils.equals("" + bean4.id, playHistory.eps_cnts)) {
                            movieTVSeasonBean4 = bean4;
                            break;
                        }
                    }
                } else {
                    movieTVSeasonBean4 = seasonList.get(seasonList.size() - 1);
                }

                if (movieTVSeasonBean4 == null) {

                    movieTVSeasonBean4 = seasonList.get(seasonList.size() - 1);

                }

                initData(movieTVHomeBean);
            }
        });

    }

    /**
     * Fetches the episodes of a season and hands the parsed result, or the failure, to the
     * four-argument overload.
     */
    private void loadMflxEps(final String seen, final String seasonName) {
        ApiRequests.requestSeasonEpisodes(seen, new ResponseCallback() {
            @Override
            public void onFailed(int code, String body) {
                loadMflxEps(null, seen, seasonName, false);
            }

            @Override
            public void onSuccess(int code, String body) {
                EpisodeBean episodeBean = JsonParser.fromJson(body, EpisodeBean.class);
                loadMflxEps(episodeBean, seen, seasonName, true);
            }
        });
    }


    /**
     * Finds header views, sets icons, texts and VIP or ad visibility, registers this activity as
     * click and seek listener, and stores the layout params and audio and brightness state that
     * gestures and rotations need.
     */
    private void initView() {
        if (UserSession.isLoggedIn()) {
            ImageLoader.loadImage(context, iv_comment_header, UserSession.getUserInfo().user_face, R.drawable.k13added_tint);
        }
        headerView = LayoutInflater.from(this).inflate(R.layout.x25consent_subscribe, null);
        tv_movie_info1 = headerView.findViewById(R.id.dfmn);
        tv_title = headerView.findViewById(R.id.dGbu);
        iv_feedback = headerView.findViewById(R.id.dJXK);
        iv_d_save = headerView.findViewById(R.id.dlqN);
        iv_d_share = headerView.findViewById(R.id.dMjs);
        iv_send_music = headerView.findViewById(R.id.dBuV);
        tv_movie_board = headerView.findViewById(R.id.dltF);
        ly_movie_info = headerView.findViewById(R.id.dkYN);
        iv_no_ad = headerView.findViewById(R.id.dNTa);
        tv_more_info = headerView.findViewById(R.id.ddQm);
        iv_d_down = headerView.findViewById(R.id.dBGU);
        setPrice(StorageDirs.monthlySubPrice);
        iv_d_share.setMyImageDrawable(157);
        iv_s_dd.setMyImageDrawable(27);
        iv_d_down.setMyImageDrawable(189);
        iv_send_music.setMyImageDrawable(382);
        iv_s_icon_frame.setMyImageDrawable(64);
        iv_d_save.setMyImageDrawable(253);
        iv_s_rm.setMyImageDrawable(26);
        iv_feedback.setMyImageDrawable(85);
        tv_prem_title2.setText(StringDecoder.getInstance().getString(779));
        tv_prem_title3.setText(StringDecoder.getInstance().getString(780));
        tv_go_rm_ad.setText(StringDecoder.getInstance().getString(785));
        // VIP users get the VIP background and no ad bar; others get the ad bar only while ads are
        // enabled.
        if (AppConfig.getInstance().isVip()) {

            ly_ad_top.setVisibility(View.GONE);
            iv_vipPlayer_bg.setVisibility(View.VISIBLE);
            iv_no_ad.setVisibility(View.GONE);
        } else {
            iv_vipPlayer_bg.setVisibility(View.GONE);
            if (AppConfig.getInstance().isAdEnabled()) {
                ly_ad_top.setVisibility(View.VISIBLE);
            } else {
                ly_ad_top.setVisibility(View.GONE);
                iv_no_ad.setVisibility(View.GONE);
            }
        }
        progressSeekBar.setOnSeekBarChangeListener(this);
        progressSeekBarLand.setOnSeekBarChangeListener(this);
        progressSeekBarPip.setOnSeekBarChangeListener(this);
        ly_screen_da.setVisibility(View.VISIBLE);
        ly_button.setVisibility(View.VISIBLE);
        ly_screen_da.setOnClickListener(this);
        iv_d_save.setOnClickListener(this);
        iv_feedback.setOnClickListener(this);
        iv_d_share.setOnClickListener(this);
        iv_send_music.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_back2.setOnClickListener(this);
        ly_button.setOnClickListener(this);
        iv_comment_header.setOnClickListener(this);
        startOrStopLand.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
        ll_down.setOnClickListener(this);
        ib_save_favorite.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        iv_banner_close.setOnClickListener(this);
        iv_native_close.setOnClickListener(this);
        ivScreenLock.setOnClickListener(this);
        ib_rl.setOnClickListener(this);
        iv_pip.setOnClickListener(this);
        iv_back3.setOnClickListener(this);
        iv_remove_ad.setOnClickListener(this);
        tv_x_speed.setOnClickListener(this);
        iv_stop_show.setOnClickListener(this);
        iv_movie_subtitle.setOnClickListener(this);
        iv_movie_more.setOnClickListener(this);
        tv_episodes.setOnClickListener(this);
        ly_sub_submit.setOnClickListener(this);
        iv_no_ad.setOnClickListener(this);
        tv_movie_board.setOnClickListener(this);
        view_cover.setOnClickListener(this);
        next_player.setOnClickListener(this);
        ly_ad_top.setOnClickListener(this);
        adj_player_fast_forward.setOnClickListener(this);
        adj_player_state.setOnClickListener(this);
        adj_player_retreat_quickly.setOnClickListener(this);
        ly_toast.setOnClickListener(this);
        tv_hd_sd.setOnClickListener(this);
        iv_hd_dialog.setOnClickListener(this);
        iv_jieping.setOnClickListener(this);
        nn_play.setOnClickListener(this);
        tv_more_info.setOnClickListener(this);
        iv_d_down.setOnClickListener(this);
        // Portrait params are captured before any rotation; their height is the reference used to
        // restore the player.
        rl_playerview_container_layoutParams = (LinearLayout.LayoutParams) rl_playerview_container.getLayoutParams();
        rlParamsPor_view_progress_bar = (RelativeLayout.LayoutParams) view_progress_bar.getLayoutParams();
        // Landscape progress views span the full width at the bottom, with margins of 5 and 0.
        rlParamsLand_view_progress_bar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar.height);
        rlParamsLand_view_progress_bar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar.setMargins(0, 0, 0, 5);
        rlParamsPor_view_progress_bar_multi_line = (RelativeLayout.LayoutParams) view_progress_bar_multi_line.getLayoutParams();
        rlParamsLand_view_progress_bar_multi_line = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar_multi_line.height);
        rlParamsLand_view_progress_bar_multi_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar_multi_line.setMargins(0, 0, 0, 0);
        ly_VG.setVideoGestureListener(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        // -1 here means the window follows the system level; onDown replaces it before use.
        brightness = mLayoutParams.screenBrightness;
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            iv_pip.setVisibility(View.VISIBLE);
        }
        if (shareStatus) {
            iv_remove_ad.setVisibility(View.GONE);
        }

        setSubTitleLocation(0);
        m_comment_q.removeUnderLine();
        m_comment_q.setOnItemChangeClickListener(new CommentQuestionView.OnItemChangeClickListener() {
            @Override
            public void onItem(int pos, TextView textView) {
                gWord = textView.getText() + "";
            }
        });
        m_comment_q.setOnItemClickListener(new CommentQuestionView.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, TextView textView) {
                fl_comment_btn.performClick();
            }
        });
    }

    /**
     * Runs at every READY. It starts the subtitle request once per initPlayer, then reports the
     * link once per distinct URL; empty URLs are skipped.
     */
    private void movieLinkShare(HistoryItem item) {
        if (!setCC) {
            loadSubTitleInfo(false, item.title);
            setCC = true;
        }
        if (TextUtils.isEmpty(item.url)) {
            return;
        }
        if (upLoadMovieUrl != null && upLoadMovieUrl.equals(item.url)) {
            return;
        }
        upLoadMovieUrl = item.url;
        EventReporter.reportTwelveRecord(movie_id, "" + page_type, "5", StringDecoder.decode(new byte[]{}, new byte[]{}),
                "" + item.count, "", 6, "", item.title, 0, 0, item.url);
    }

    /**
     * Collapses the paused portrait player to 60 dp with an animation. The state goes 0→2 while
     * animating and 1 at the end, when nn_play shows; touches are swallowed until the finger
     * lifts.
     */
    private void onChangPlayLayoutHit() {
        if (isClickPlayPause && TextUtils.equals(MoviePlayerActivity.this.ori_type, "1") && (MoviePlayerActivity.this.isCanChangeLayoutHit == 0)) {
            MoviePlayerActivity.this.isCanChangeLayoutHit = 2;
            swallowTouchUntilUp = true;
            MyAnimationUtils.animateHeight(MoviePlayerActivity.this.ll_container, MoviePlayerActivity.this.rl_playerview_container_layoutParams.height,
                    UiUtils.dpToPx(App.getContext(), 60), new ValueCallback() {
                        @Override
                        public void onResult(int result) {
                            MoviePlayerActivity.this.isCanChangeLayoutHit = 1;
                            MoviePlayerActivity.this.nn_play.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Reverses the collapse. The state goes 1→2, the player animates from 60 dp back to its stored
     * height, and the state is 0 at the end.
     */
    private void onChangPlayLayoutShow() {
        if (isClickPlayPause && TextUtils.equals(MoviePlayerActivity.this.ori_type, "1") && (MoviePlayerActivity.this.isCanChangeLayoutHit == 1)) {
            swallowTouchUntilUp = true;
            MoviePlayerActivity.this.isCanChangeLayoutHit = 2;
            MoviePlayerActivity.this.nn_play.setVisibility(View.GONE);
            MyAnimationUtils.animateHeight(MoviePlayerActivity.this.ll_container, UiUtils.dpToPx(App.getContext(), 60),
                    MoviePlayerActivity.this.rl_playerview_container_layoutParams.height, new ValueCallback() {
                        @Override
                        public void onResult(int result) {
                            MoviePlayerActivity.this.isCanChangeLayoutHit = 0;
                        }
                    });
        }
    }

    /**
     * Reports the opening of an episode with list sizes, board, playlist and module flags. It is
     * skipped when relaunched from picture-in-picture or before the adapter exists, and errors are
     * ignored.
     */
    private void ponitSh() {
        try {
            if (!fromPip && mAdapter != null) {
                String next_epsdate = movieTVHomeBean.data.next_epsdate;
                EventReporter.reportFullDeviceEvent(mSource, movie_id, movieTVHomeBean.data.title, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                        movieTVSeriesMyflixerDetailEPSBeanNew3.title, 3, mAdapter.getDatas().size()
                        , movieTVHomeBean.data.ssn_list.size(), (TextUtils.isEmpty(next_epsdate)) ? 2 : 1
                        , TextUtils.isEmpty(movieTVHomeBean.data.board_id_1) ? "2" : "1", movieTVHomeBean.data.board
                        , movieTVHomeBean.data.board_id_2, floatStatus, TextUtils.isEmpty(mPlayListId) ? "0" : "1",
                        if_may_like, if_related_list, if_genres);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Losing audio focus pauses only running playback and remembers that; regaining focus resumes
     * only in that case.
     */
    private void regAudioFocusListener() {
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager(this);
        }
        audioFocusManager.setFocusChangeListener(new AudioFocusManager.FocusChangeListener() {
            @Override
            public void pause() {//失去焦点
                MoviePlayerActivity.this.audioFocusChangeBeforePlayerState = MoviePlayerActivity.this.isPlaying();
                if (MoviePlayerActivity.this.audioFocusChangeBeforePlayerState) {
                    MoviePlayerActivity.this.onVideoPlayPause();
                }
            }

            @Override
            public void play() {//重新获取焦点
                if (MoviePlayerActivity.this.audioFocusChangeBeforePlayerState) {
                    MoviePlayerActivity.this.onVideoPlayStart();
                }
            }
        });
    }

    /**
     * Unregisters, stops, releases and clears the player. The subtitle engine is destroyed on
     * every call, even when there was no player.
     */
    private void releasePlayer() {
        MediaPlayer2 player = MoviePlayerActivity.this.player;
        if (player != null) {
            player.unregister(this);
            this.player.stop();
            this.player.release();
            this.player = null;
        }
        mSubtitleEngine.destroy();
    }

    /**
     * Reports viewing statistics for the current episode: seconds since openTime, load timings,
     * stall counts and the reason in seek_len (1 from onPause, 2 on an episode switch). The
     * counters reset only when a report is sent.
     */
    private void sendTimePoint(long seek_len) {
        stayTime = 0;
        long seconds = (System.currentTimeMillis() - openTime) / 1000;
        stayTime = seconds;
        // Negative differences, as after a clock change, are made positive.
        if (seconds < 0) {
            stayTime = Math.abs(seconds);
        }
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && stayTime != 0) {
            EventReporter.reportSongStats(movie_id, title, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                    movieTVSeriesMyflixerDetailEPSBeanNew3.title, 3, stayTime, if_success, total_len, link_len,
                    m123_len, flixer_len, server_len, cache_len, lname, seek_len, is_local
                    , mSource + "", firsttime, lagtimes, lagtimes_server, if_first, firsttime);
            firsttime = -1;
            firstPrepareMillis = -1;
            openTime = 0;
            lagtimes = 0;
            lagtimes_server = 0;
        }
    }

    /**
     * Closes the open comment viewing span and reports its seconds when the count label is
     * non-empty and not "0" and the span lasted at least one second; for example 4500 ms reports
     * 4. Every call resets the start time.
     */
    private void sentPointCommentLen() {
        if (showCommentCurrentTime == 0) {
            return;
        }
        String countStr = "";
        if (tv_comment_count != null) {
            countStr = tv_comment_count.getText().toString();
        }
        if (!TextUtils.isEmpty(countStr) && !TextUtils.equals(countStr, "0")) {
            long len = System.currentTimeMillis() - showCommentCurrentTime;
            if (len < 1000) {
                showCommentCurrentTime = 0;
                return;
            }

            String eps_id = "";
            String ssn_name = "";
            if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                eps_id = "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id;
                ssn_name = movieTVSeriesMyflixerDetailEPSBeanNew3.title;
            }
            EventReporter.reportLongRecordTwo(movie_id, mtitle, eps_id, ssn_name, "3"
                    , len / 1000, ori_type, commentSource);
            showCommentCurrentTime = 0;
            return;
        }
        showCommentCurrentTime = 0;
    }

    /**
     * Calls saveFavorite and reads the stored state back to choose the report code and both icons.
     * A saved result also flags the saved list as changed and posts it on the RxBus.
     */
    private void saveFav(int point) {
        try {
            SavedMovie saveMovie = new SavedMovie();
            saveMovie.videofrom = 2;
            saveMovie.movieId = movie_id + StringDecoder.decode(new byte[]{}, new byte[]{}) + saveMovie.videofrom;
            saveMovie.postUrl = movieTVHomeBean.data.cover;
            saveMovie.title = movieTVHomeBean.data.title;
            MediaLibrary.getInstance().saveFavorite(saveMovie, true, false);
            boolean isFav = MediaLibrary.getInstance().isFavorite(saveMovie.movieId);
            if (isFav) {
                sendPoint(point);
                PreferenceUtil.setBoolean(UiUtils.getAppContext(), PrefKeys.HAS_NEW_SAVED, true);
                RxBus.getInstance().post(PrefKeys.SAVED_LIST_CHANGED);
            } else {
                sendPoint(9);
            }
            if (isFav) {
                ib_save_favorite.setMyImageDrawable(327);
            } else {
                ib_save_favorite.setMyImageDrawable(8);

            }

            if (isFav) {
                iv_d_save.setMyImageDrawable(334);
            } else {
                iv_d_save.setMyImageDrawable(253);

            }

        } catch (Exception e) {

        }
    }

    /**
     * Reports, then saves a like with the season id when the title is not liked yet, flagging and
     * posting a saved-list change.
     */
    private void saveSub() {
        try {
            LikedItem saveMovie = new LikedItem();
            saveMovie.videofrom = 2;
            saveMovie.movieId = movie_id + StringDecoder.decode(new byte[]{}, new byte[]{}) + saveMovie.videofrom;
            saveMovie.postUrl = movieTVHomeBean.data.cover;
            saveMovie.title = movieTVHomeBean.data.title;
            saveMovie.season_id = movieTVSeasonBean4.id;
            sendPoint(35);
            if (!MediaLibrary.getInstance().isLiked(saveMovie.movieId)) {
                PreferenceUtil.setBoolean(UiUtils.getAppContext(), PrefKeys.HAS_NEW_SAVED, true);
                RxBus.getInstance().post(PrefKeys.SAVED_LIST_CHANGED);
                MediaLibrary.getInstance().saveLikedQuietly(saveMovie, true, false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies the seek bar progress into tempPlayProgress at once, then on a background thread
     * writes progress and max of the current orientation's seek bar into the title's history
     * entry. Nothing is written at progress 0 or without an entry.
     */
    private void saveHistoryTime() {
        tempPlayProgress = progressSeekBar.getProgress();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals("1", ori_type)) {
                    if (progressSeekBar.getProgress() > 0) {
                        PlayHistory playHistory = VideoTaskManager.getInstance().findPlayHistory(movie_id);
                        if (playHistory != null) {
                            playHistory.playProgress = progressSeekBar.getProgress();
                            playHistory.totalPlayProgress = progressSeekBar.getMax();
                            VideoTaskManager.getInstance().saveEpisodeProgress(playHistory, true, false);
                        }
                    }
                } else if (TextUtils.equals("2", ori_type)) {
                    if (progressSeekBarLand.getProgress() > 0) {
                        PlayHistory playHistory = VideoTaskManager.getInstance().findPlayHistory(movie_id);
                        if (playHistory != null) {
                            playHistory.playProgress = progressSeekBarLand.getProgress();
                            playHistory.totalPlayProgress = progressSeekBarLand.getMax();
                            VideoTaskManager.getInstance().saveEpisodeProgress(playHistory, true, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the subtitle list for the episode and sorts it by display name. With captions on, it
     * picks the saved language first, then one matching the device language, and loads that file.
     * isSelect marks a user request: errors then show a toast and a loaded file opens the dialog.
     */
    private void loadSubTitleInfo(boolean isSelect, String name) {
        cc_switch = (boolean) ObjectPreferenceUtil.get(MoviePlayerActivity.this, PrefKeys.CC_SWITCH, true);
        subtitle_language = (String) ObjectPreferenceUtil.get(MoviePlayerActivity.this, PrefKeys.SUBTITLE_LANGUAGE, "");
        ApiRequests.requestSubtitleInfo(name, "2", new ResponseCallback() {
            @Override
            public void onFailed(int status, String msg) {
                control_progress_bar2.setVisibility(View.GONE);
                tv_subtitle.setVisibility(View.GONE);
                if (isSelect) {
                    if (status == 404 && msg.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        subtitleIsHave = 2;
                        ToastUtil.show(StringDecoder.getInstance().getString(278));
                    } else {
                        ToastUtil.show(StringDecoder.getInstance().getString(466));
                    }
                }
                System.out.println();
            }

            @Override
            public void onSuccess(int status, String msg) {
                subtitleIsHave = 1;
                SubittleInfoBean = JsonParser.fromJson(msg, SubtitleInfoBean.class);
                try {
                    Collections.sort(SubittleInfoBean.data.subtitle, new Comparator<SubtitleInfoBean.MovieSubittleInfoBean2>() {
                        @Override
                        public int compare(SubtitleInfoBean.MovieSubittleInfoBean2 movieSubittleInfoBean02, SubtitleInfoBean.MovieSubittleInfoBean2 movieSubittleInfoBean1) {
                            if (movieSubittleInfoBean02.l_display.compareTo(movieSubittleInfoBean1.l_display) > 0) {
                                return 1;
                            } else {
                                return -1;
                            }
                        }
                    });
                } catch (Exception e) {
                }

                if (cc_switch) {
                    SubtitleInfoBean.MovieSubittleInfoBean2 tempSubittleInfo = null;
                    String cc_local_language = AppUtils.getLanguage2();
                    for (SubtitleInfoBean.MovieSubittleInfoBean2 sub : SubittleInfoBean.data.subtitle) {
                        // Entries already marked selected are skipped, so a language loaded once
                        // is not picked again.
                        if (!sub.isSclect) {
                            if (!TextUtils.isEmpty(subtitle_language)) {
                                if (TextUtils.equals(subtitle_language, sub.l_display)) {
                                    tempSubittleInfo = sub;
                                    break;
                                }
                            }
                        }
                    }
                    if (tempSubittleInfo == null) {
                        for (SubtitleInfoBean.MovieSubittleInfoBean2 sub : SubittleInfoBean.data.subtitle) {
                            if (!sub.isSclect) {
                                if (sub.l_short != null && sub.l_short.equals(cc_local_language)) {
                                    tempSubittleInfo = sub;
                                    break;
                                } else if (sub.l_short != null && sub.l_short.equals(AppUtils.getLanguage2())) {
                                    tempSubittleInfo = sub;
                                } else {
                                    if (control_progress_bar2 != null) {
                                        control_progress_bar2.setVisibility(View.GONE);
                                    }
                                }


                            }
                        }
                    }


                    if (tempSubittleInfo != null) {
                        // Marking the pick keeps later scans of the same list from choosing it
                        // again.
                        tempSubittleInfo.isSclect = (true);
                        getSubtitleData(tempSubittleInfo, isSelect, name);
                    }
                }
                System.out.println();
            }
        });

    }

    /**
     * Sends playback to the Cast receiver. It fetches the next episodes' links, picks the current
     * URL, and needs a session and a remote client. The start position is the player position or
     * the saved progress, or 0 when fist is true. The current episode is queued first with the
     * following episodes behind it.
     */
    private void loadRemoteMedia(final boolean fist) {
        MoviePlayerActivity.this.get2Player(new ListCallback() {
            @Override
            public void onResult(List<String> data) {
                String url = "";
                // A local file can't be cast, so the stored CDN link is used instead.
                if (MoviePlayerActivity.this.is_local == 1) {
                    url = chromecastCDNOrToUrl;
                } else {
                    url = nowPlayingUrl;
                }

                if (TextUtils.isEmpty(url)) {
                    return;
                }

                final String m123 = url;
                if (mCastSession == null) {
                    return;
                }
                final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    return;
                }

                long seekTime = 0;
                if (MoviePlayerActivity.this.player == null) {
                    seekTime = tempPlayProgress;
                } else {
                    seekTime = MoviePlayerActivity.this.player.getCurrentPosition();
                }
                if (fist) {
                    seekTime = 0;
                }

                // The callback removes itself after the first status update, so the expanded
                // controller opens once per load.
                remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
                    @Override
                    public void onStatusUpdated() {
                        Intent i = new Intent(MoviePlayerActivity.this, ChromecastExpandedActivity.class);
                        MoviePlayerActivity.this.startActivity(i);
                        remoteMediaClient.unregisterCallback(this);
                    }
                });

                // Each item preloads 20 seconds before the previous item ends.
                MediaQueueItem queue1 = new MediaQueueItem
                        .Builder(MoviePlayerActivity.this.getMediaInfo(MoviePlayerActivity.this.movieTVSeriesMyflixerDetailEPSBeanNew3, m123))
                        .setAutoplay(true)
                        .setPreloadTime(20)
                        .build();


                // the current episode first, then the following episodes
                MediaQueueData.Builder qb = new MediaQueueData.Builder();
                ArrayList<MediaQueueItem> mitem = new ArrayList<>();
                mitem.add(queue1);
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        String item = data.get(i);

                        MediaQueueItem queue2 = new MediaQueueItem
                                .Builder(MoviePlayerActivity.this.getMediaInfo(MoviePlayerActivity.this.next2Player.get(i), item))
                                .setAutoplay(true)
                                .setPreloadTime(20)
                                .build();
                        mitem.add(queue2);
                    }
                }
                qb.setItems(mitem);

                remoteMediaClient.load(new MediaLoadRequestData.Builder()
                        .setQueueData(qb.build())
                        .setAutoplay(Boolean.TRUE)
                        .setCurrentTime(seekTime)
                        .build());
            }
        });
    }

    /**
     * Sets the quality label for states 1, 2 and 3; state 0 hides the label and the HD icon. In
     * landscape it also shows the switch when both qualities exist and manages the red dot. The
     * dot hides once the user has tapped HD, and otherwise shows after the bubble was acknowledged
     * for users who are not ad-free, unless only HD exists.
     */
    private void setClarityLandTv(int clarity) {
        if (clarity != 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            boolean existResources = isExistHdResources && isExistSdResources;
            if (existResources) {
                tv_hd_sd.setVisibility(View.VISIBLE);
            }
            if (isClickHdBt) {
                iv_hd_sd_red_dot.setVisibility(View.GONE);
                hideHdBubble();
            } else {
                if (isExistHdResources && !isExistSdResources) {
                    return;
                }
                if (isClickHdBubble && !com.ixtavex.dazoppy.core.manager.config.AppConfig.getInstance().isAdFree()) {
                    iv_hd_sd_red_dot.setVisibility(View.VISIBLE);
                }
            }
        }
        switch (clarity) {
            case 1:
                tv_hd_sd.setText(StringDecoder.getInstance().getString(987));
                break;
            case 2:
                tv_hd_sd.setText(StringDecoder.getInstance().getString(984));
                break;
            case 3:
                tv_hd_sd.setText(StringDecoder.getInstance().getString(983));
                break;
            default:
                tv_hd_sd.setVisibility(View.GONE);
                iv_hd_dialog.setVisibility(View.GONE);
                break;
        }
    }

    private void showCastDialog() {
        gotoDLAN();
    }

    /**
     * Adds addCnt to the shown count, so "12" with 1 becomes "13"; an empty label becomes "1". All
     * three count labels get the new value.
     */
    private void setCommentCount(int addCnt) {
        if (tv_comment_count == null) {
            return;
        }
        String commentCnt = tv_comment_count.getText().toString();
        commentCnt = !TextUtils.isEmpty(commentCnt) ? (Integer.parseInt(commentCnt) + addCnt) + "" : "1";
        tv_comment_count.setText(commentCnt);
        tv_h_comment_count.setText(commentCnt);
        if (movieHCommentFragment != null) {
            movieHCommentFragment.tv_comment_count.setText(commentCnt);
        }
    }

    /**
     * Copies the list into meps_list and pushes it to both episode fragments, which must exist by
     * now.
     */
    private void setFragmentEpsData(List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list, String id, String isSeries) {
        meps_list.clear();
        meps_list.addAll(eps_list);
        detailEpisodesDataFragment.setEpsData(meps_list, id, isSeries);
        episodeListFragment.setEpsData(meps_list, id, isSeries);
    }

    /**
     * At the READY after a new playback, seeks once to saved progress and sets if_first to 1 or 2.
     * With login off, or a logged-in user, it uses the history entry when its listId equals the
     * episode id in historyItem.title. A logged-out user with login on gets tempPlayProgress.
     */
    private void setHistoryProgress(HistoryItem historyItem) {
        if (com.ixtavex.dazoppy.core.manager.config.AppConfig.getInstance().isLoginEnabled()) {
            if (UserSession.isLoggedIn()) {
                if (!isSetHistory) {
                    PlayHistory playHistory = (VideoTaskManager.getInstance().findPlayHistory(movie_id));
                    if (playHistory == null || !playHistory.listId.equals(historyItem.title)) {
                        if_first = 1;
                    } else if (playHistory.playProgress > 0) {
                        if (player != null) {
                            // Flagging the seek keeps its buffering out of the stall count.
                            isSeekBarTo = true;
                            player.seekTo(playHistory.playProgress);
                        }
                        if_first = 2;
                    } else {
                        if_first = 1;
                    }
                    isSetHistory = true;
                }
            } else {
                if (!isSetHistory) {
                    if (tempPlayProgress > 0) {
                        if (player != null) {
                            isSeekBarTo = true;
                            player.seekTo(tempPlayProgress);
                        }
                        if_first = 2;
                    } else {
                        if_first = 1;
                    }
                    isSetHistory = true;
                }
            }
        } else {
            if (!isSetHistory) {
                PlayHistory playHistory = (VideoTaskManager.getInstance().findPlayHistory(movie_id));
                if (playHistory == null || !playHistory.listId.equals(historyItem.title)) {
                    if_first = 1;
                } else if (playHistory.playProgress > 0) {
                    if (player != null) {
                        isSeekBarTo = true;
                        player.seekTo(playHistory.playProgress);
                    }
                    if_first = 2;
                } else {
                    if_first = 1;
                }
                isSetHistory = true;
            }
        }
    }

    /**
     * Keeps the two list entries after position. With 10 episodes, position 7 queues 8 and 9,
     * position 8 queues only 9, and position 9 queues none.
     */
    private void setNext2PlayerData(List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list, int position) {
        next2Player.clear();
        for (int i = 0; i < eps_list.size(); i++) {
            if (i == position + 1) {
                next2Player.add(eps_list.get(i));
            } else if (i == position + 2) {
                next2Player.add(eps_list.get(i));
            }
        }
    }

    /**
     * Finds the current episode in the adapter by id and moves to the next one, wrapping from the
     * last to the first; an id that is not found leads to position 0. It marks that item playing,
     * may show a rewarded ad, then plays it. Playback without a tracked episode or URL does
     * nothing.
     */
    private void setNextOnePlayer(HistoryItem history) {
        if (mAdapter == null) return;
        if (TextUtils.isEmpty(history.title) || TextUtils.isEmpty(history.url)) return;
        List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = mAdapter.getDatas();
        int position = 0;
        for (int i = 0; i < datas.size(); i++) {
            EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episodeBean = datas.get(i);
            if (history.title.equals(episodeBean.id + "")) {
                if (i == (datas.size() - 1)) {//如果是在最后一集，到第一集播放
                    position = 0;
                } else {
                    position = i + 1;
                }
                break;
            }
        }
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isPlaying = false;
        }
        mAdapter.getDatas().get(position).isPlaying = true;
        mAdapter.notifyDataSetChanged();
        showAdRewarded();
        setNext_player(position);
    }

    /**
     * Needs adapter and player. It clears the shown ad positions so ads come back in the new
     * episode, stops the old player, and empties mdatabean.url until the next initPlayer sets it.
     */
    private void setNext_player(int position) {
        if (mAdapter == null || player == null) {
            return;
        }
        startVideoAdtime.clear();
        List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = mAdapter.getDatas();
        movieTVSeriesMyflixerDetailEPSBeanNew3 = datas.get(position);
        String listId = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
        player.stop();
        mdatabean.title = listId;
        mdatabean.url = "";
        setNext2PlayerData(datas, position);
        is_P_AND_D = false;
        loadData("" + movieTVSeasonBean4.id, movieTVSeasonBean4.title, listId, movieTVSeriesMyflixerDetailEPSBeanNew3.title);
    }

    /**
     * Applies the speed at normal pitch and labels it, for example "1.5X". Before a player exists
     * nothing happens, not even the label.
     */
    private void setPlaySpeed(float speed) {
        if (player != null) {
            tv_x_speed.setText(speed + "X");
            if (speed != 3.0f) {
                mPlaySpeed = speed;
            }
            PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1.0f);
            player.getPlayer().setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * Shows a daily price: the first character is the currency and the rest is a yearly amount
     * divided by 365. For example, "$36.50" shows "$0.10". A price that fails to parse hides the
     * label.
     */
    private void setPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            tv_price_only.setVisibility(View.GONE);
        } else {
            try {
                String str_dollar = price.substring(0, 1);
                String new_price = price.substring(1, price.length());
                float salsa = Float.valueOf(new_price) / 365;
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");//Format to keep two decimal places
                str_dollar += decimalFormat.format(salsa);
                tv_price_only.setText(String.format(StringDecoder.getInstance().getString(783), str_dollar));
            } catch (Exception e) {
                tv_price_only.setVisibility(View.GONE);
                System.out.println();
            }
        }
    }

    /**
     * 0 puts the subtitle 10 dp above the bottom while controls are hidden. 1 lifts it above the
     * controls, 45 dp in portrait and 75 dp in landscape.
     */
    private void setSubTitleLocation(int toptrue) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_subtitle.getLayoutParams();
        if (toptrue == 0) {
            layoutParams.setMargins(0, 0, 0, UiUtils.dpToPx(this, 10.0F));
        } else if (toptrue == 1) {
            if (TextUtils.equals("1", ori_type)) {
                layoutParams.setMargins(0, 0, 0, UiUtils.dpToPx(this, 45.0F));
            } else if (TextUtils.equals("2", ori_type)) {
                layoutParams.setMargins(0, 0, 0, UiUtils.dpToPx(this, 75.0F));
            }
        }
        tv_subtitle.setLayoutParams(layoutParams);
    }
    /**
     * The speed text sits 5 dp from the top in portrait and 50 dp in landscape, below the top bar.
     */
    private void setSubTitleLocation2() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_progress_message2.getLayoutParams();
        if (TextUtils.equals("1", ori_type)) {
            layoutParams.setMargins(0, UiUtils.dpToPx(this, 5.0F), 0, 0);
        } else if (TextUtils.equals("2", ori_type)) {
            layoutParams.setMargins(0, UiUtils.dpToPx(this, 50.0F), 0, 0);
        }
        tv_progress_message2.setLayoutParams(layoutParams);
    }

    /**
     * Binds the subtitle engine to the current player and file. Once parsed, it starts, copies the
     * cues and applies currentTime; flag then opens the subtitle dialog. A player must exist when
     * this runs.
     */
    private void setSubtitle(boolean flag) {
        mSubtitleEngine.bindPlayer(player.getPlayer());
        mSubtitleEngine.setSubtitlePath(subtitlePath);
        mSubtitleEngine.setOnSubtitlePreparedListener(new com.avery.subtitle.SubtitleEngine.OnSubtitlePreparedListener() {
            @Override
            public void onSubtitlePrepared(@Nullable List<com.avery.subtitle.model.Subtitle> subtitles) {
                mSubtitleEngine.start();
                mSubtitles.clear();
                mSubtitles.addAll(subtitles);
                loadSubtitleStatus = true;
                if (movieSubtitleDialog != null && player != null && total_len != 0L) {
                    movieSubtitleDialog.setSubtitleData(mSubtitles, 0L);
                }
                mSubtitleEngine.setTimeOffset(currentTime);
            }
        });
        mSubtitleEngine.setOnSubtitleChangeListener(new com.avery.subtitle.SubtitleEngine.OnSubtitleChangeListener() {
            @Override
            public void onSubtitleChanged(@Nullable com.avery.subtitle.model.Subtitle subtitle) {
                // Subtitles show only with captions on and outside picture-in-picture.
                if (cc_switch && !isPIPMode) {
                    if (subtitle != null && !TextUtils.isEmpty(subtitle.content)) {
                        tv_subtitle.setVisibility(View.VISIBLE);
                        tv_subtitle.setText(subtitle.content);
                    } else {
                        tv_subtitle.setVisibility(View.GONE);
                        tv_subtitle.setText("");
                    }
                }
                System.out.println();
            }
        });
        if (flag) {
            subtitleSetting(true);
        }
    }

    private void showAD(LinearLayout ll_container) {
        BannerAdManager.getInstance().showBanner(ll_container, this);
    }

    /**
     * Shows the native ad once per load, only in landscape and for users who are not ad-free.
     */
    private void showPauseNativeAd(RelativeLayout ll_container) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (com.ixtavex.dazoppy.core.manager.config.AppConfig.getInstance().isAdFree()) {
                return;
            }
            if (isOkBannnerNative) {
                isOkBannnerNative = false;
                BannerAdManager.getInstance().showNative(ll_container, this);
                iv_native_close.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the landscape banner unless the user is ad-free; the close button waits until the
     * banner has also loaded.
     */
    private void showBannerAd() {
        if (com.ixtavex.dazoppy.core.manager.config.AppConfig.getInstance().isAdFree()) {
            return;
        }
        bannerRequested = true;
        BannerAdManager.getInstance().showBanner(ll_adcontainer, this);
        if (bannerRequested && bannerLoaded && iv_banner_close.getVisibility() == View.GONE) {
            iv_banner_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips for ad-free users and when a stored flag is set. Ad type 1 shows a ready ad from the
     * ad stack, pausing playback and marking the ad as showing, or loads one for next time. Other
     * types go to AppState.
     */
    private void showAdRewarded() {
        if (com.ixtavex.dazoppy.core.manager.config.AppConfig.getInstance().isAdFree()) {
            return;
        }
        if (PreferenceUtil.getBoolean2(UiUtils.getAppContext(), PrefKeys.encodedString83, false)) {
            return;
        }
        if (com.ixtavex.dazoppy.core.manager.config.AppConfig.getInstance().adType == 1) {
            if (ActivityStack.getInstance().isReady(this)) {
                isiVideoAdShowing = false;
                onVideoPlayPause();
                ActivityStack.getInstance().show(this);
                EventReporter.reportIntThree(6);
                return;
            }
            ActivityStack.getInstance().load(this);
        } else {
            AppState.getInstance().showAd(UiUtils.getAppContext(), null);
        }
    }

    /**
     * Types a cached or downloaded notice once per playback and hides it 3 s after the typing
     * ends.
     */
    private void showAlreadyText(boolean isCached) {
        isShowAlreadyText = true;
        tv_already_down.setVisibility(View.VISIBLE);
        if (alTextbutton == 0) {
            RelativeLayout.LayoutParams lLayoutParams = (RelativeLayout.LayoutParams) tv_already_down.getLayoutParams();
            alTextbutton = lLayoutParams.bottomMargin;
        }
        // A cached download and a finished local file get different texts.
        if (isCached) {
            tv_already_down.start(StringDecoder.getInstance().getString(772));
        } else {
            tv_already_down.start(StringDecoder.getInstance().getString(191));
        }
        tv_already_down.setOnTypeViewListener(new DownloadedTextView.OnTypeViewListener() {
            @Override
            public void onTypeFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_already_down != null) {
                            tv_already_down.setVisibility(View.GONE);
                        }
                    }
                }, 3000L);
            }
        });
    }

    /**
     * Opens the board panel and loads its tabs for the two board ids.
     */
    private void showBoardData() {
        EventReporter.reportPlaybackSummary(movie_id, title, mSource, 41, "", "", 3, 0, "", "1", mBoardName, mBoardId2);
        control_progress_bar2.setVisibility(View.VISIBLE);
        view_cover.setVisibility(View.VISIBLE);
        fl_container_board.setVisibility(View.VISIBLE);
        ApiRequests.requestBoardData(mBoardId1, mBoardId2, new ResponseCallback() {
            @Override
            public void onFailed(int code, String content) {
                control_progress_bar2.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int code, String content) {
                com.ixtavex.dazoppy.data.bean.AppConfig boardConfig = JsonParser.fromJson(content, com.ixtavex.dazoppy.data.bean.AppConfig.class);
                if (boardConfig == null) return;
                if (boardConfig.getConf() != null) {
                    // The fragment is placed for the entry whose id equals board id 1; the spinner
                    // hides on the first entry checked.
                    for (com.ixtavex.dazoppy.data.bean.AppConfig.ConfBean confBean : boardConfig.getConf()) {
                        control_progress_bar2.setVisibility(View.GONE);
                        if (TextUtils.equals(mBoardId1, confBean.getId())) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.dfXx, ChannelTabFragment.newInstance(movie_id, title, mSource, 3, mBoardId1, mBoardId2, boardConfig.getData(), confBean.getSub()));
                            ft.commit();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the popup for a cast member and fills it with that person's movie and show modules.
     * Closing it reloads the banner, and a title tap opens a nested popup that closes both.
     */
    private void showCastPop(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 bean) {
        moviesDetailPop = new MovieDetailPopup(this, bean.star_name, false);
        moviesDetailPop.showAsDropDown(rl_playerview_container);
        moviesDetailPop.setOnTitleClickListener2((item) -> {
            moviesDetailPop2 = new MovieDetailPopup(MoviePlayerActivity.this, bean.star_name);
            moviesDetailPop2.showAsDropDown(rl_playerview_container);
            List<CommentItem> items = new ArrayList<>();
            item.type = 0;
            item.moreTitle = bean.star_name;
            items.add(item);
            moviesDetailPop2.setMovies(items);
            moviesDetailPop2.setOnCloseListener(() -> {
                moviesDetailPop.dismiss();
            });
        });

        moviesDetailPop.setOnCloseListener(() -> {
            initAd();
        });

        List<CommentItem> items = new ArrayList<>();

        ApiRequests.requestCastTitles(bean.id + "", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                CastMovieResponse castMovieResponse = JsonParser.fromJson(response, CastMovieResponse.class);
                if (castMovieResponse != null) {
                    CastMovieResponse.DataBean dataBean = castMovieResponse.getData();
                    List<ModuleData> movies_module = dataBean.getCast_movie_20();

                    List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies = dataBean.getCast_movie();

                    List<ModuleData> shows_module = dataBean.getCast_tvshow_20();
                    List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> shows = dataBean.getCast_tvshow();
                    // Each module yields two rows: a header row of type 3 and a content row of
                    // type 0.
                    if (movies_module != null && movies_module.size() > 0) {
                        for (ModuleData module : movies_module) {
                            CommentItem item = new CommentItem();
                            item.type = 3;
                            item.mlist_id = module.getPlaylist_key();
                            item.videoType = module.getInfo_type();
                            item.data_type = module.getData_type();
                            item.secdisplayname = StringDecoder.decode(new byte[]{}, new byte[]{});
                            item.secname = module.getSecname();
                            String value = module.getSeeall();
                            if (TextUtils.equals("1", value)) {
                                item.moreTitle = module.getSeeall_value();
                            }
                            
                            if (movies != null && movies.size() > 0) {
                                item.featureData = movies;
                            }
                            items.add(item);
                            CommentItem item2 = new CommentItem();
                            item2.type = 0;
                            item2.mlist_id = module.getPlaylist_key();
                            item2.secdisplayname = module.getName();
                            item2.secname = module.getSecname();
                            item2.videoType = module.getInfo_type();
                            item2.moreTitle = bean.star_name;
                            item2.display_type = module.getDisplay_type();
                            item2.data_type = module.getData_type();
                            item2.featureData = module.getData();
                            items.add(item2);

                        }
                    }

                    if (shows_module != null && shows_module.size() > 0) {
                        for (ModuleData module : shows_module) {
                            CommentItem item = new CommentItem();
                            item.type = 3;
                            item.mlist_id = module.getPlaylist_key();
                            item.videoType = module.getInfo_type();
                            item.data_type = module.getData_type();
                            item.secdisplayname = StringDecoder.decode(new byte[]{}, new byte[]{});
                            item.secname = module.getSecname();
                            String value = module.getSeeall();
                            if (TextUtils.equals("1", value)) {
                                item.moreTitle = module.getSeeall_value();
                            }
                           
                            if (shows != null && shows.size() > 0) {
                                item.featureData = shows;
                            }
                            items.add(item);
                            CommentItem item2 = new CommentItem();
                            item2.type = 0;
                            item2.mlist_id = module.getPlaylist_key();
                            item2.secdisplayname = module.getName();
                            item2.secname = module.getSecname();
                            item2.videoType = module.getInfo_type();
                            item2.moreTitle = bean.star_name;
                            item2.display_type = module.getDisplay_type();
                            item2.data_type = module.getData_type();
                            item2.featureData = module.getData();
                            items.add(item2);

                        }
                    }
                    moviesDetailPop.setMovies(items);


                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (!isFinishing()) {
                    moviesDetailPop.setMovies(null);
                }
            }
        });
    }

    // Returns "1" when a reward video was requested, otherwise "2"
    private String showFirstAD() {
        try {
            if (!AppConfig.getInstance().isAdFree()) {
                // Users who are not ad-free get two free opens counted down in preferences. A
                // counter at 2 becomes 1 and returns "2"; at 0 a reward video is shown and "1" is
                // returned. An error shows the video but returns "2".
                if (PreferenceUtil.getInt2(context, PrefKeys.AD_FREE_DOWNLOAD_TIMES, 2) > 0) {
                    PreferenceUtil.setInt(context, PrefKeys.AD_FREE_DOWNLOAD_TIMES, PreferenceUtil.getInt2(context, PrefKeys.AD_FREE_DOWNLOAD_TIMES, 2) - 1);
                    return "2";
                } else {
                    showNormalAwardVideo();
                    return "1";
                }
            } else {
                return "2";
            }
        } catch (Exception e) {
            showNormalAwardVideo();
            return "2";
        }


    }

    /**
     * Posted to a handler so the ad is shown after the current work. With adStatus 1 a ready ad is
     * shown and playback marked as under an ad; otherwise AppState shows one.
     */
    private void showNormalAwardVideo() {
        WeakContextHandler.getInstance(UiUtils.getAppContext()).post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.getInstance().adStatus == 1) {
                    if (ActivityStack.getInstance().isReady(MoviePlayerActivity.this)) {
                        isiVideoAdShowing = false;
                        ActivityStack.getInstance().show(MoviePlayerActivity.this);
                        EventReporter.reportAdEvent(7);
                    } else {
                        AppState.getInstance().showAd(UiUtils.getAppContext(), null);
                    }
                } else {
                    AppState.getInstance().showAd(UiUtils.getAppContext(), null);
                }
            }
        });
    }

    /**
     * Opens the download options sized to the player height, with orientation 1 or 2. Each action
     * restarts the control timer first.
     */
    private void showDlDialog() {
        int uiMode = getResources().getConfiguration().orientation;
        int isLandscape = 1;
        if (uiMode == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = 2;
        }
        ViewGroup.LayoutParams params = rl_playerview_container.getLayoutParams();
        DownloadDialog dlDialog = new DownloadDialog(this, new DownloadDialog.Listener() {
            @Override
            public void onOpenDownloads() {
                controllerTimer();
                DownloadListActivity.startActivity(MoviePlayerActivity.this, 3);
                EventReporter.reportPlaybackSummary(movie_id, title, mSource, 32, "", "", 1, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFavorite() {
                controllerTimer();
                saveFav(7);
            }

            @Override
            public void onDownload() {
                controllerTimer();
                goDownload(68);

            }

            @Override
            public void onPlayAndDownload() {
                controllerTimer();
                sendPoint(69);
                startP_And_D();
            }

            @Override
            public void onCancel() {

            }
        }, isLandscape, params.height, movie_id + StringDecoder.decode(new byte[]{}, new byte[]{}) + 2, is_P_AND_D);
        dlDialog.show();
    }

    /**
     * With a follow list, the cover dialog shows and its close finishes the player; otherwise the
     * normal back action runs.
     */
    private void showFollowDailg() {
        List<String> list = AppConfig.getInstance().followList;
        if (list != null && list.size() > 0) {
            CoverChoiceDialog coverChoiceDialog = new CoverChoiceDialog(MoviePlayerActivity.this, new CoverChoiceDialog.CloseListener() {
                @Override
                public void close() {
                    finish();
                    PlayerExitNotifier.getInstance().notifyExit("");
                }
            }, "1");
            coverChoiceDialog.show();
        } else {
            super.onBackPressed();
            PlayerExitNotifier.getInstance().notifyExit("");
        }
    }


    /**
     * Toggles the controls. Landscape also toggles the lock, remove-ad icon and HD bubble. Showing
     * also rotates the hint and starts the hide timer.
     */
    private void showControl() {
        if (rl_control.getVisibility() == View.VISIBLE) {
            rl_control.setVisibility(View.GONE);
            setSubTitleLocation(0);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ivScreenLock.setVisibility(View.GONE);
                showHideLandRemoveAdIv(false);
                hideHdBubble();
            }
        } else {
            changeCurrentCommentTxt();
            rl_control.setVisibility(View.VISIBLE);
            setSubTitleLocation(1);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ivScreenLock.setVisibility(View.VISIBLE);
                showHideLandRemoveAdIv(true);
                showHdBubble();

            }
            controllerTimer();
        }
    }

    /**
     * Only for users who are not ad-free, in landscape, on SD with both qualities available. The
     * bubble shows until clicked; after that a red dot shows until the HD button is tapped.
     */
    private void showHdBubble() {
        if (AppConfig.getInstance().isAdFree())
            return;
        if (!TextUtils.equals("2", ori_type)) return;
        if (videoClarityState != 1) return;

        if (isExistHdResources && isExistSdResources) {
            if (!isClickHdBubble) {
                if (wwtechHdBubblePop == null) {
                    wwtechHdBubblePop = new HdBubblePopup(this, new HdBubblePopup.Listener() {
                        @Override
                        public void onClick() {
                            isClickHdBubble = true;
                            showMovieClaritySwitchDialog();
                        }
                    });
                }
                wwtechHdBubblePop.show(tv_hd_sd);
            } else {
                if (!isClickHdBt) {
                    if (!AppConfig.getInstance().isAdFree()) {
                        iv_hd_sd_red_dot.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    /**
     * Opens the landscape comment panel: opens a viewing span, hides the controls, shows the
     * system bars, shrinks the player from full width to three fifths and gives the panel two
     * fifths. For example, a width of 2400 gives the player 1440 and the panel 960.
     */
    private void showHCommentLayout() {
        showCommentCurrentTime = System.currentTimeMillis();
        rl_control.setVisibility(View.GONE);
        setSubTitleLocation(0);
        ivScreenLock.setVisibility(View.GONE);
        tv_title2.setVisibility(View.INVISIBLE);
        tv_h_current_text.setVisibility(View.GONE);
        fl_h_c.setVisibility(View.GONE);
        visibleSystemUi();
        h_comment_layout.setVisibility(View.VISIBLE);
        int width2 = UiUtils.getScreenWidth(this) / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_container.setLayoutParams(params);
        MyAnimationUtils.animateHeight(rl_playerview_container, UiUtils.getScreenWidth(this), width2 * 3, null);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width2 * 2, ViewGroup.LayoutParams.MATCH_PARENT);
        h_comment_layout.setLayoutParams(params2);
    }

    /**
     * The info fragment is created once and placed into its container on every call.
     */
    private void showMoreDetailInfo(MovieDetailResponse response) {
        if (detailInfoDataFragment == null) {
            detailInfoDataFragment = MovieInfoFragment.newInstance(response);
        }

        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        fTransaction.replace(R.id.deOP, detailInfoDataFragment);
        fTransaction.commit();
    }


    /**
     * The download-panel fragment is created once with the current season and placed on every
     * call.
     */
    private void showMoreDetailDownloadEps(MovieDetailResponse response) {
        if (detailEpisodesDataFragment == null) {
            detailEpisodesDataFragment = EpisodeListFragment.newInstance(movie_id, response, movieTVSeasonBean4, movieTVSeasonBean4.title, mSource);
        }

        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        fTransaction.replace(R.id.dJGR, detailEpisodesDataFragment);
        fTransaction.commit();
    }

    /**
     * Chooses the cast cover or the normal controls. For a local file, state 0 does nothing, and
     * states 1 and 2 show the normal view when a cast link is known, with 2 also toggling the
     * controls. Otherwise a connected session gets the cast cover.
     */
    private void showColView(int state) {

        if (is_local == 1) {
            if (state == 0) {
                return;
            } else if (state == 1) {
                if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                    showNormalColView();
                    return;
                }

            } else if (state == 2) {
                if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                    showNormalColView();
                    showControl();
                    return;
                }

            }
        }
        if (mCastSession != null && mCastSession.isConnected()) {
            showChromeCastColView();
        } else {
            showNormalColView();
        }
    }

    /**
     * Pauses local playback under the cast cover; after an episode pick it casts that episode once
     * from position 0.
     */
    private void showChromeCastColView() {
        rl_chromecast_cover.setVisibility(View.VISIBLE);
        view_progress_bar.setVisibility(View.GONE);
        iv_vipPlayer_bg.setVisibility(View.GONE);
        onVideoPlayPause();
        if (isClickEspToChromecast) {
            isClickEspToChromecast = false;
            gotoChromecast(true);
        }
    }


    private void showNormalColView() {
        rl_chromecast_cover.setVisibility(View.GONE);
        view_progress_bar.setVisibility(View.VISIBLE);
        ib_share.setVisibility(View.VISIBLE);
        ib_rl.setVisibility(View.VISIBLE);
        ib_chromecast.setVisibility(View.VISIBLE);
        iv_movie_subtitle.setVisibility(View.VISIBLE);
        // The subtitle icon shows its "on" image when the stored switch is true, which is the
        // default.
        boolean subTitleState = (boolean) ObjectPreferenceUtil.get(this, PrefKeys.SUBTITLE_SWITCH, Boolean.TRUE);
        if (subTitleState) {
            iv_movie_subtitle.setMyImageDrawable(234);
        }
        iv_movie_more.setVisibility(View.VISIBLE);
        // The picture-in-picture button is offered only in portrait on devices with the feature.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            iv_pip.setVisibility(View.VISIBLE);
        }
    }

    private void showNativeAdRemoveView() {

        if (AppConfig.getInstance().hasNativeAd()) {
            if (TextUtils.equals("2", ori_type)) {
                NativeAdHelper.showNativeAd(this, ll_ad_stop_view, ll_ad_stop_view.getWidth(), ll_ad_stop_view.getHeight(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_ad_stop_view.removeAllViews();
                    }
                });
            }
        } else {
            ll_ad_stop_view.removeAllViews();
        }
    }

    /**
     * Opens the quality dialog once a quality is known. Picking HD or SD restarts the player with
     * that link under the same episode id and updates the label; the label is refreshed again on
     * dismiss.
     */
    private void showMovieClaritySwitchDialog() {
        if (videoClarityState == 0) return;
        isClickHdBubble = true;
        hideHdBubble();
        String id = "";
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
            id = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
        }
        ClarityDialog dialog = new ClarityDialog(this, videoClarityState, isExistHdResources, isExistSdResources, movie_id + id, isClickHdBt, new ClarityDialog.Listener() {
            @Override
            public void onSelectHd() {
                if (movieShareBean != null && movieShareBean.data != null && movieShareBean.data.hd != null) {
                    initPlayer(movieShareBean.data.hd.link, mdatabean.title);
                    videoClarityState = 2; //切换成HD
                    setClarityLandTv(videoClarityState);
                    String id = "";
                    String title = "";
                    if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                        id = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
                        title = movieTVSeriesMyflixerDetailEPSBeanNew3.title + "";
                    }
                    EventReporter.reportPlaybackSummary(movie_id, MoviePlayerActivity.this.title, mSource, 76, id, title, 3, 0, lname);
                }
            }

            @Override
            public void onSelectSd() {
                if (movieShareBean != null && movieShareBean.data != null && movieShareBean.data.sd != null) {
                    initPlayer(movieShareBean.data.sd.link, mdatabean.title);
                    videoClarityState = 1; //切换成SD
                    setClarityLandTv(videoClarityState);

                    String id = "";
                    String title = "";
                    if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                        id = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
                        title = movieTVSeriesMyflixerDetailEPSBeanNew3.title + "";
                    }
                    EventReporter.reportPlaybackSummary(movie_id, MoviePlayerActivity.this.title, mSource, 77, id, title, 3, 0, lname);
                }
            }

            @Override
            public void onHdButtonClicked() {
                isClickHdBt = true;
            }
        });
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setClarityLandTv(videoClarityState);
            }
        });
    }

    /**
     * Asks to turn on notifications; confirming saves the like and opens the system settings.
     */
    private void showNoticeDialog() {
        NoticeDialog dialog = new NoticeDialog(this,
                StringDecoder.getInstance().decode(705),
                StringDecoder.getInstance().decode(713),
                StringDecoder.getInstance().decode(701));
        dialog.show();
        dialog.setListener(new NoticeDialog.Listener() {
            @Override
            public void onCancel() {
                EventReporter.reportIntPairFour(UserSession.isLoggedIn() ? 2 : 1, 23);
            }

            @Override
            public void onConfirm() {
                EventReporter.reportIntPairFour(UserSession.isLoggedIn() ? 2 : 1, 22);
                saveSub();
                NotificationUtils.openAppNotificationSettings(UiUtils.getAppContext());
            }
        });
    }

    /**
     * Play-while-downloading reminder for VIP users in landscape who are not in that mode yet and
     * see no other reminder; it hides after 10 s. The READY handler calls it after a long wait or
     * repeated stalls.
     */
    private void showPlayWhileownloadingPOP() {
        if (!AppConfig.getInstance().isVip()) {
            return;
        }
        if (ic_remind_server.getVisibility() != View.VISIBLE && !is_P_AND_D && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tv_remind_click2.setOnClickListener(this);
            iv_remind_server_close2.setOnClickListener(this);
            EventReporter.reportIntValueAlt(8);
            ic_remind_server2.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ic_remind_server2.setVisibility(View.GONE);
                }
            }, 1000 * 10);
        }
    }

    /**
     * Sets the premium badges and the cast cover from VIP state and level, network type and Cast
     * state. When a link is playing and a session is connected, local playback pauses under the
     * cast cover.
     */
    private void showPremFlag() {
        try {
            int currentNetType = NetworkUtils.getNetworkType(context);
            if (AppConfig.getInstance().isVip()) {
                tv_prem.setVisibility(View.VISIBLE);
            } else {
                tv_prem.setVisibility(View.INVISIBLE);
            }

            int levels = AppConfig.getInstance().getVipLevel();
            if (levels < AppConfig.getInstance().minLevel) {
                tv_prem_cast_chrome.setVisibility(View.INVISIBLE);
            } else {
                if (AppConfig.getInstance().isVip()) {
                    view_chromecast_cover.setVisibility(View.GONE);
                } else {
                    view_chromecast_cover.setVisibility(View.VISIBLE);
                }
                if (AppConfig.getInstance().isVip()) {
                    if (currentNetType != 2) {
                        tv_prem_cast_chrome.setVisibility(View.VISIBLE);
                    } else {
                        tv_prem_cast_chrome.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_prem_cast_chrome.setVisibility(View.INVISIBLE);
                }
            }
            if (AppConfig.getInstance().getVipLevel() < AppConfig.getInstance().minLevel) {
                tv_prem_cast.setVisibility(View.INVISIBLE);
            } else {
                if (AppConfig.getInstance().isVip()) {
                    tv_prem_cast.setVisibility(View.VISIBLE);
                } else {
                    tv_prem_cast.setVisibility(View.INVISIBLE);
                }
            }
            if (mCastContext != null) {
                int state = mCastContext.getCastState();
                if (state == CastState.NO_DEVICES_AVAILABLE) {
                    view_chromecast_cover.setVisibility(View.VISIBLE);
                } else {
                    if (AppConfig.getInstance().isVip() || levels < AppConfig.getInstance().minLevel) {
                        view_chromecast_cover.setVisibility(View.GONE);
                    }
                }
            }
            if (!TextUtils.isEmpty(nowPlayingUrl)) {
                if (mCastSession != null && mCastSession.isConnected()) {
                    rl_chromecast_cover.setVisibility(View.VISIBLE);
                    view_progress_bar.setVisibility(View.GONE);
                    iv_vipPlayer_bg.setVisibility(View.GONE);
                    onVideoPlayPause();
                } else {
                    rl_chromecast_cover.setVisibility(View.GONE);
                    view_progress_bar.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Reminder ahead of an ad for VIP users in landscape when no other reminder shows. It appears
     * when the position in seconds is a multiple of adInterval - adOffset and hides after
     * remindSeconds. For example, with interval 600 and offset 30 it shows at 570, 1140 and so on.
     */
    private void showRemoveView(long position) {
        if (!AppConfig.getInstance().isVip()) {
            return;
        }
        if (ic_remind_server2.getVisibility() == View.VISIBLE) {
            return;
        }
        tv_remind_click.setOnClickListener(this);
        iv_remind_server_close.setOnClickListener(this);
        long offset = AppConfig.getInstance().adInterval - AppConfig.getInstance().adOffset;
        long mod = position % offset;
        long time = AppConfig.getInstance().adOffset;
        if (position > 0 && mod == 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                String tips = StringDecoder.getInstance().decode(760) + " " + time + "";
                ic_remind_server.setVisibility(View.VISIBLE);
                EventReporter.reportIntValueAlt(3);
                tv_remind_desc.setText(tips);
                tv_remind_click.setText(StringDecoder.getInstance().decode(671));
                goneTime();
            }
        }
    }

    /**
     * Opens the comment popup for an episode with a non-zero id. The hint is the argument, else
     * gWord, else a default text, and the draft is restored. Submitting needs a login; otherwise
     * the login dialog opens with loginFrom 0, so the draft is sent after login.
     */
    private void showReplyEditPop(String hitTxt, int point) {
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null || movieTVSeriesMyflixerDetailEPSBeanNew3.id == 0) {
            return;
        }
        if (TextUtils.isEmpty(hitTxt)) {
            this.hitTxt = TextUtils.isEmpty(gWord) ? StringDecoder.getInstance().decode(1258) : gWord;
        } else {
            this.hitTxt = hitTxt;
        }
        this.isReportInputPoint = true;
        sendPoint(point, "", this.hitTxt);
        popComment = new CommentPopup(this.hitTxt, currentCommentTxt, new CommentPopup.CommentListener() {
            @Override
            public void onCommentChanged(String text) {
                // The first change after opening is reported once.
                if (isReportInputPoint) {
                    isReportInputPoint = false;
                    sendPoint(122);
                }
                currentCommentTxt = text;
            }

            @Override
            public void onCommentSubmit(String text) {
                boolean isLoggedIn = UserSession.isLoggedIn();
                if (isLoggedIn) {
                    currentCommentTxt = "";
                    submitComment(text);
                } else {
                    showLoginDialog("18", 0);
                }
            }
        });
        popComment.show(getSupportFragmentManager(), "input");
    }

    /**
     * While locked only the lock button toggles, and showing it starts the hide timer.
     */
    private void showScreenControl() {
        if (ivScreenLock.getVisibility() == View.VISIBLE) {
            ivScreenLock.setVisibility(View.GONE);
        } else {
            ivScreenLock.setVisibility(View.VISIBLE);
            controllerTimer();
        }
    }

    /**
     * Speed picker. 0.75x and 1x are free; 1.25x, 1.5x and 2x need VIP, otherwise a tap opens the
     * purchase screen. The current speed is highlighted by exact comparison, which works because
     * only these exact values are stored.
     */
    private void showXSpeedDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.s7allow_infinite, null);
        PopupWindow window = new CountryPopupWindow(contentView, null).show();
        LinearLayout ll_close = (LinearLayout) contentView.findViewById(R.id.dFqc);
        TextView tv20SpeedItem = (TextView) contentView.findViewById(R.id.dOPc);
        TextView tv15SpeedItem = (TextView) contentView.findViewById(R.id.dkWV);
        TextView tv125SpeedItem = (TextView) contentView.findViewById(R.id.dLeb);
        TextView tv10SpeedItem = (TextView) contentView.findViewById(R.id.dNVn);
        TextView tv075SpeedItem = (TextView) contentView.findViewById(R.id.djEK);
        RelativeLayout rl20Select = (RelativeLayout) contentView.findViewById(R.id.dczf);
        RelativeLayout rl15Select = (RelativeLayout) contentView.findViewById(R.id.dgrA);
        RelativeLayout rl125Select = (RelativeLayout) contentView.findViewById(R.id.dMQE);
        ImageView imgLockSpeed_1 = (ImageView) contentView.findViewById(R.id.dkIO);
        ImageView imgLockSpeed_2 = (ImageView) contentView.findViewById(R.id.diBt);
        ImageView imgLockSpeed_3 = (ImageView) contentView.findViewById(R.id.dJFz);
        if (AppConfig.getInstance().isVip()) {
            imgLockSpeed_1.setVisibility(View.GONE);
            imgLockSpeed_2.setVisibility(View.GONE);
            imgLockSpeed_3.setVisibility(View.GONE);
        } else {
            imgLockSpeed_1.setVisibility(View.VISIBLE);
            imgLockSpeed_2.setVisibility(View.VISIBLE);
            imgLockSpeed_3.setVisibility(View.VISIBLE);
        }
        rl125Select.setBackground(UiUtils.getDrawable2(R.drawable.q21content_until));
        rl15Select.setBackground(UiUtils.getDrawable2(R.drawable.q21content_until));
        rl20Select.setBackground(UiUtils.getDrawable2(R.drawable.q21content_until));
        tv10SpeedItem.setBackground(UiUtils.getDrawable2(R.drawable.q21content_until));
        tv10SpeedItem.setBackground(UiUtils.getDrawable2(R.drawable.q21content_until));
        tv075SpeedItem.setBackground(UiUtils.getDrawable2(R.drawable.q21content_until));
        tv10SpeedItem.setTextColor(getResources().getColor(R.color.afx));
        tv20SpeedItem.setTextColor(getResources().getColor(R.color.afx));
        tv15SpeedItem.setTextColor(getResources().getColor(R.color.afx));
        tv125SpeedItem.setTextColor(getResources().getColor(R.color.afx));
        tv075SpeedItem.setTextColor(getResources().getColor(R.color.afx));
        if (mPlaySpeed == 1f) {
            tv10SpeedItem.setTextColor(getResources().getColor(R.color.afM));
            tv10SpeedItem.setBackground(UiUtils.getDrawable2(R.drawable.v11vertical_duration));
        } else if (mPlaySpeed == 2f) {
            tv20SpeedItem.setTextColor(getResources().getColor(R.color.afM));
            rl20Select.setBackground(UiUtils.getDrawable2(R.drawable.v11vertical_duration));
        } else if (mPlaySpeed == 1.5f) {
            tv15SpeedItem.setTextColor(getResources().getColor(R.color.afM));
            rl15Select.setBackground(UiUtils.getDrawable2(R.drawable.v11vertical_duration));
        } else if (mPlaySpeed == 1.25f) {
            tv125SpeedItem.setTextColor(getResources().getColor(R.color.afM));
            rl125Select.setBackground(UiUtils.getDrawable2(R.drawable.v11vertical_duration));
        } else if (mPlaySpeed == 0.75f) {
            tv075SpeedItem.setTextColor(getResources().getColor(R.color.afM));
            tv075SpeedItem.setBackground(UiUtils.getDrawable2(R.drawable.v11vertical_duration));
        }

        ll_close.setOnClickListener(view -> {
            window.dismiss();
        });
        rl20Select.setOnClickListener(view -> {
            if (AppConfig.getInstance().isVip()) {
                setPlaySpeed(2f);
                window.dismiss();
            } else {
                PurchaseActivity.startActivity(context, 28);
            }
            sendPoint(99);
        });
        rl15Select.setOnClickListener(view -> {
            if (AppConfig.getInstance().isVip()) {
                setPlaySpeed(1.5f);
                window.dismiss();
            } else {
                PurchaseActivity.startActivity(context, 28);
            }
            sendPoint(98);
        });
        rl125Select.setOnClickListener(view -> {
            if (AppConfig.getInstance().isVip()) {
                setPlaySpeed(1.25f);
                window.dismiss();
            } else {
                PurchaseActivity.startActivity(context, 28);
            }
            sendPoint(97);
        });
        tv10SpeedItem.setOnClickListener(view -> {
            setPlaySpeed(1f);
            window.dismiss();
        });
        tv075SpeedItem.setOnClickListener(view -> {
            setPlaySpeed(0.75f);
            window.dismiss();
        });

    }

    /**
     * Swaps the HD icon in for the quality label with an animation. Afterwards it shows the
     * bubble, or, when it was shown before, marks it acknowledged and shows the red dot for
     * non-VIP users.
     */
    private void startHDAnimator() {
        isHdShow = true;
        iv_hd_dialog.setVisibility(View.VISIBLE);
        tv_hd_sd.setVisibility(View.INVISIBLE);
        MyAnimationUtils.switchViewAnimation(iv_hd_dialog, tv_hd_sd, 0, 5, new MyAnimationUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                boolean isCLickHdBubble = (boolean) ObjectPreferenceUtil.get(App.getContext(), PrefKeys.KEY_HD_BUBBLE_SHOWN, false);
                if (!isCLickHdBubble) {
                    showHdBubble();
                } else {
                    isClickHdBubble = true;
                    if (!AppConfig.getInstance().isVip()) {
                        iv_hd_sd_red_dot.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Packs the arguments into the intent under decoded keys and starts the player. When called
     * from a player, the old one finishes, so one player stays on the stack.
     */
    public static void startMyActivity(Context context, String id, String name, String url, String cover, int type,
            int index, String episodeName, String episodeUrl, boolean isTv, boolean isNext, boolean isLocal,
            boolean isDownloaded, String word, boolean fromHistory, float playSpeed) {
        Intent intent = new Intent(context, MoviePlayerActivity.class);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), id);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), name);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), index);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), cover);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), episodeUrl);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), episodeName);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), isTv);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), isNext);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), isLocal);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), isDownloaded);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), word);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), fromHistory);
        intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), playSpeed);
        context.startActivity(intent);
        // Replace an already open player instead of stacking a second one
        if (context instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) context).finish();
        }
    }

    /**
     * Enters play-while-downloading. It does nothing when already active. Non-VIP users at three
     * or more uses today get the purchase screen, and a VIP result retries. Otherwise the download
     * is queued and the same link restarts so initExoPlayer can use the proxy cache. Clearing
     * isSetHistory lets the new player seek back to the saved position.
     */
    private void startP_And_D() {
        if (is_P_AND_D) {
            return;
        }
        try {
            boolean isSubscribed = AppConfig.getInstance().isVip();
            if (AppConfig.getInstance().getDailyCount() >= 3 && !isSubscribed) {
                Intent intent = new Intent(MoviePlayerActivity.this, PurchaseActivity.class);
                intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), 16);
                startActivityForResult(intent, P_AND_D_CODE);
            } else {
                is_P_AND_D = true;
                isShowAlreadyText = false;
                isSetHistory = false;
                goDownload(61);
                initPlayer(mdatabean.url, mdatabean.title);
            }
        } catch (Exception e) {

        }
    }

    // Called with the playback position; decides whether to lock playback or show an ad
    private void startVideoAd(long position) {

        // A showing login guide keeps playback paused and skips the ad logic.
        if (guideDetailLoginDialog != null && guideDetailLoginDialog.isShowing()) {
            onVideoPlayPause();
            return;
        }
        // position is in whole seconds. With lockLimit 300, a locked episode stops at 300 s with
        // the lock dialog.
        if (isLockMovie && position >= AppConfig.getInstance().lockLimit && isPlaying()) {
            showLockDialog(4 + "");
            onVideoPlayPause();
            return;
        }
        if (isPIPMode) {
            return;
        }

        // Ads fall where the position is a multiple of adInterval, for example 600 and 1200 s.
        // Each second arrives on about two ticks, so startVideoAdtime records shown positions to
        // show one ad per position.
        long adInterval = AppConfig.getInstance().adInterval;

        long mod = position % adInterval;
        if (AppConfig.getInstance().adMode == 1) {
            // In mode 1 the reminder check runs only while an ad is ready.
            if (ActivityStack.getInstance().isReady(MoviePlayerActivity.this)) {
                showRemoveView(position);
            }
            Long AdVastTime = this.startVideoAdtime.get(Long.valueOf(position));

            // Mode 1 also needs jiange_data milliseconds since the last reward; when no ad is
            // ready, one is loaded for later.
            if (position > 0 && mod == 0 && System.currentTimeMillis() - showTime > jiange_data && AdVastTime == null) {
                if (ActivityStack.getInstance().isReady(MoviePlayerActivity.this)) {
                    startVideoAdtime.put(Long.valueOf(position), Long.valueOf(position));
                    showAdRewarded();
                    return;
                }
                ActivityStack.getInstance().load(this);
            }
        } else {
            Long AdVastTime = this.startVideoAdtime.get(Long.valueOf(position));

            // showAd runs only after the other checks pass, and a true result records the
            // position.
            if (position > 0 && mod == 0 && AdVastTime == null
                    && AppState.getInstance().showAd(UiUtils.getAppContext(), null)) {
                startVideoAdtime.put(Long.valueOf(position), Long.valueOf(position));
                return;
            }
        }

        long adBannerInterval = AppConfig.getInstance().adBannerInterval;

        // Banner positions: with adBannerInterval 300, position 300 gives 300 % 300 = 0, and later
        // positions use (position - 300) % 300, giving 600, 900 and so on. The banner shows in
        // landscape while its close button is hidden.
        long bannerMod = position <= adBannerInterval ? position % adBannerInterval : (position - adBannerInterval) % AppConfig.getInstance().adBannerInterval;
        if (position > 0 && bannerMod == 0 && (iv_banner_close.getVisibility() == View.GONE)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showBannerAd();
            }
        }
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * Turns vertical drags into collapse and restore of the paused portrait player. DOWN stores
     * the start, a MOVE of more than 15 px downward restores and upward collapses, and animated
     * drags are swallowed until UP.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                posX = ev.getX();
                posY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                curPosX = ev.getX();
                curPosY = ev.getY();
                if (swallowTouchUntilUp)
                    return true;
                // While paused after a user action, moves are consumed even below the 15 px
                // threshold, so the page below doesn't scroll.
                if (isClickPlayPause && isLayoutChanges) {
                    if ((curPosY - posY > 0) && (Math.abs(curPosY - posY) > 15)) {
                        isLayoutChanges = false;
                        onChangPlayLayoutShow();
                    } else if ((curPosY - posY < 0) && (Math.abs(curPosY - posY) > 15)) {
                        isLayoutChanges = false;
                        onChangPlayLayoutHit();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swallowTouchUntilUp) {
                    swallowTouchUntilUp = false;
                    return true;
                }
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With a loaded list, opens the subtitle dialog with language choice, caption switch, position
     * sync and offset controls. Without one it asks for the list, and isEn then marks the request
     * as user-triggered. A dialog already showing is not opened twice.
     */
    private void subtitleSetting(boolean isEn) {
        if (SubittleInfoBean != null && SubittleInfoBean.data.subtitle != null && SubittleInfoBean.data.subtitle.size() > 0) {
            control_progress_bar2.setVisibility(View.GONE);
            int status = 1;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                status = 2;
            } else {
                status = 1;
            }
            ViewGroup.LayoutParams layoutParams = rl_playerview_container.getLayoutParams();
            if (movieSubtitleDialog != null && movieSubtitleDialog.isShowing()) {
                return;
            }
            cc_switch = (boolean) ObjectPreferenceUtil.get(this, PrefKeys.CC_SWITCH, true);
            movieSubtitleDialog = new MovieSubtitleDialog(this, cc_switch, mdatabean.title, title, status, SubittleInfoBean.data.subtitle, layoutParams.height,
                    new MovieSubtitleDialog.Listener() {
                        @Override
                        public void onSubtitleSelected(SubtitleInfoBean.MovieSubittleInfoBean2 movieSubittleInfoBean2) {
                            // Picking the "off" entry turns captions off; any other entry loads
                            // that language and turns them on. The switch is stored either way.
                            if (movieSubittleInfoBean2 != null) {
                                mSubtitles.clear();
                                String submit_off = context.getResources().getString(R.string.submit_off);
                                if (TextUtils.equals(movieSubittleInfoBean2.lang, submit_off)) {
                                    cc_switch = false;
                                    tv_subtitle.setText("");
                                    tv_subtitle.setVisibility(View.GONE);

                                    iv_movie_subtitle.setMyImageDrawable(3);
                                } else {
                                    cc_lang = movieSubittleInfoBean2.l_short;
                                    cc_switch = true;
                                    getSubtitleData(movieSubittleInfoBean2, false, mdatabean.title);
                                    tv_subtitle.setVisibility(View.VISIBLE);
                                    iv_movie_subtitle.setMyImageDrawable(234);

                                }
                                ObjectPreferenceUtil.put(context, PrefKeys.CC_SWITCH, cc_switch);
                                loadSubtitleStatus = false;
                                movieSubtitleDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSwitchChanged(boolean isCheck) {
                            cc_switch = isCheck;
                            ObjectPreferenceUtil.put(context, PrefKeys.CC_SWITCH, cc_switch);
                            if (isCheck) {
                                iv_movie_subtitle.setMyImageDrawable(234);
                                tv_subtitle.setVisibility(View.VISIBLE);
                                EventReporter.reportSubtitleSwitch(6, mdatabean.title, title, "", "", 2);
                            } else {
                                iv_movie_subtitle.setMyImageDrawable(3);
                                tv_subtitle.setVisibility(View.GONE);
                                EventReporter.reportSubtitleSwitch(5, mdatabean.title, title, "", "", 2);
                            }
                        }


                        @Override
                        public void onCancel() {
                            // Cancel and dismiss restore keep-screen-on and, in landscape, hide
                            // the system bars again.
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                goneSystemUi();
                            }
                        }
                    }, 2);
            movieSubtitleDialog.show();
            // The dialog opens at the subtitle timeline position, which is the player position
            // plus the offset.
            long position = 0;
            if (player != null && total_len != 0) {
                position = player.getCurrentPosition() + currentTime;
            }
            movieSubtitleDialog.setSubtitles(mSubtitles, position);
            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        goneSystemUi();
                    }
                }
            });

            movieSubtitleDialog.setOnPlayClickListener(new SrtSubtitleView.OnPlayClickListener() {
                @Override
                public void onPause() {
                    if (player != null) {
                        onVideoPlayPause();
                    }
                }

                @Override
                public boolean onPlayClick(long time) {
                    if (player != null) {
                        if (time != -100) {
                            // Tapping a cue sets the offset so that cue lines up with the current
                            // content position. A cue at 65000 ms tapped at 60000 ms gives +5000.
                            // -100 only resumes playback.
                            currentTime = (time - player.getPlayer().getContentPosition());
                            mSubtitleEngine.setTimeOffset(currentTime);
                            if (currentTime > 0) {
                                ToastUtil.showToast(getApplicationContext(), String.format(StringDecoder.getInstance().getString(435), String.format("", Math.abs(currentTime / 1000.0)) + ""));
                            } else {
                                ToastUtil.showToast(getApplicationContext(), String.format(StringDecoder.getInstance().getString(326), String.format("", Math.abs(currentTime / 1000.0)) + ""));
                            }
                        }
                        if (!isPlaying()) {
                            if (click_playing_Type != 1) {
                                onVideoPlayStart();
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });

            movieSubtitleDialog.setOnMinusClickListener(v -> {
                // Each press shifts by 500 ms; the toast shows the change from the base offset
                // stored under the suffixed key.
                currentTime -= 500;
                mSubtitleEngine.setTimeOffset(currentTime);
                long change = currentTime - PreferenceUtil.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                String timeDiff = String.format("", Math.abs(change / 1000.0));
                if (change > 0) {
                    ToastUtil.showToast(getApplicationContext(), String.format(StringDecoder.getInstance().getString(405), timeDiff + ""));
                } else {
                    ToastUtil.showToast(getApplicationContext(), String.format(StringDecoder.getInstance().getString(572), timeDiff + ""));
                }
            });

            movieSubtitleDialog.setOnPlusClickListener(v -> {
                currentTime += 500;
                mSubtitleEngine.setTimeOffset(currentTime);
                long change = currentTime - PreferenceUtil.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                String timeDiff = String.format("", Math.abs(change / 1000.0));
                if (change > 0) {
                    ToastUtil.showToast(getApplicationContext(), String.format(StringDecoder.getInstance().getString(650), timeDiff + ""));
                } else {
                    ToastUtil.showToast(getApplicationContext(), String.format(StringDecoder.getInstance().getString(456), timeDiff + ""));
                }
            });

            movieSubtitleDialog.setOnResetClickListener(v -> {
                // Reset goes back to the base offset and clears the stored adjustment.
                currentTime = PreferenceUtil.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                mSubtitleEngine.setTimeOffset(currentTime);
                PreferenceUtil.setLong(getApplicationContext(), MOVIE_SUBTITLE, 0);
                ToastUtil.show(StringDecoder.getInstance().getString(620));
            });

            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Feedback type by source: 4 for source 5, 6 for source 1 with link type 7 or
                    // 8, 5 for other source 1 links, and 3 otherwise.
                    int type = 3;
                    if (localParsingmSource == 5) {
                        type = 4;
                    } else if (localParsingmSource == 1) {
                        if (playUrlType == 7 || playUrlType == 8) {
                            type = 6;
                        } else {
                            type = 5;
                        }
                    }
                    if (loadSubtitleStatus) {
                        // When the dialog closes after a file was parsed, the change from the base
                        // is reported as "1" later, "2" earlier or "3" unchanged, and stored as
                        // the adjustment.
                        long change = currentTime - PreferenceUtil.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        String timeDiff = String.format("", Math.abs(change / 1000.0));
                        if (change == 0) {
                            EventReporter.reportSevenMixed(title, 2, mdatabean.title, timeDiff, "3", type + "", cc_lang);
                        } else if (change > 0) {
                            EventReporter.reportSevenMixed(title, 2, mdatabean.title, timeDiff, "1", type + "", cc_lang);
                        } else {
                            EventReporter.reportSevenMixed(title, 2, mdatabean.title, timeDiff, "2", type + "", cc_lang);
                        }
                        PreferenceUtil.setLong(getApplicationContext(), MOVIE_SUBTITLE, change);
                    }
                }
            });

            movieSubtitleDialog.setOnFeedbackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = 3;
                    if (localParsingmSource == 5) {
                        type = 4;
                    } else if (localParsingmSource == 1) {
                        if (playUrlType == 7 || playUrlType == 8) {
                            type = 6;
                        } else {
                            type = 5;
                        }
                    }
                    ContentLauncher.openFeedbackPage(context, title, movie_id, type, cc_lang);
                    movieSubtitleDialog.dismiss();
                }
            });
        } else {
            if (mdatabean != null && !TextUtils.isEmpty(mdatabean.title)) {
                loadSubTitleInfo(isEn, mdatabean.title);
            }
        }
    }

    /**
     * Hides the download toast after 5 s if it still shows.
     */
    private void toastTimer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ly_toast != null && ly_toast.getVisibility() == View.VISIBLE) {
                    ly_toast.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * Work done on each tick. It moves the subtitle dialog and the time labels, then sets the
     * three seek bars (max is the duration, progress the content position, secondary the buffered
     * or cached share). It then re-hides controls in picture-in-picture, advances subtitles and
     * passes whole seconds to startVideoAd.
     */
    private void triggerProgressUpdate() {
        if (player != null) {
            long position = player.getCurrentPosition();
            if (movieSubtitleDialog != null) {
                movieSubtitleDialog.updatePosition(position + currentTime);
            }
            int percent = player.getPlayer().getBufferedPercentage(); // 0~100
            long pos = player.getPlayer().getContentPosition();
            long duration = player.getDuration();
            // For example, a content position of 125400 ms gives 125 seconds for the label and the
            // ad check.
            long time = pos / 1000L;
            String lenString = DateUtil.formatDurationSecondsLong(time);
            progressCurrentTime.setText(lenString);
            progressCurrentTimeLand.setText(lenString);
            progressSeekBar.setMax((int) duration);
            progressSeekBarLand.setMax((int) duration);
            progressSeekBarPip.setMax((int) duration);
            progressSeekBar.setProgress((int) pos);
            progressSeekBarLand.setProgress((int) pos);
            progressSeekBarPip.setProgress((int) pos);

            if (mVideoCached) {
                // Secondary progress scales the percent to the duration; 40 percent of 3600000
                // gives 1440000.
                progressSeekBar.setSecondaryProgress((int) (mPercent * duration / 100));
                progressSeekBarLand.setSecondaryProgress((int) (mPercent * duration / 100));
                progressSeekBarPip.setSecondaryProgress((int) (mPercent * duration / 100));
            } else {
                progressSeekBar.setSecondaryProgress((int) (percent * duration / 100));
                progressSeekBarLand.setSecondaryProgress((int) (percent * duration / 100));
                progressSeekBarPip.setSecondaryProgress((int) (percent * duration / 100));
            }
            hideControl();

            if (mSubtitleEngine != null) {
                if (player != null) {
                    mSubtitleEngine.updatePosition(isPlaying(), player.getCurrentPosition());
                }
            }
            startVideoAd(time);
        }
    }

    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Hides the status and navigation bars with immersive-sticky on API 19 and up, plus the window
     * full-screen flag.
     */
    public void goneSystemUi() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            Window decorView = getWindow();
            decorView.getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Builds a media source by content type, taken from the URL or from the given extension
     * ("m3u8" gives HLS). HTTP uses 8 s timeouts and allows redirects between HTTP and HTTPS. An
     * unknown type throws IllegalStateException.
     */
    public MediaSource buildMediaSource(String url, String extension) {
        Uri uri = Uri.parse(url);
        int type;
        if (TextUtils.isEmpty(extension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + extension);
        }
        // Create a default DefaultBandwidthMeter
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(this);

        // Produces DataSource instances through which media data is loaded.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setConnectTimeoutMs(8000);
        httpDataSourceFactory.setReadTimeoutMs(8000);
        //允许从 HTTP 协议重定向到 HTTPS，或反过来
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, httpDataSourceFactory);
        // 设置监听
        dataSourceFactory.setTransferListener(builder.build().getTransferListener());

        switch (type) {
            case C.CONTENT_TYPE_DASH:
                DashMediaSource mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), httpDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                // get() returns the source itself, since the local variable still holds it.
                return (MediaSource) new WeakReference(mediaSource).get();
            case C.CONTENT_TYPE_SS:
                // This is the MediaSource representing the media to be played.
                SsMediaSource mediaSource2 = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), httpDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                return (MediaSource) new WeakReference(mediaSource2).get();
            case C.CONTENT_TYPE_HLS:
                HlsMediaSource mediaSource3 = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                return (MediaSource) new WeakReference(mediaSource3).get();
            case C.CONTENT_TYPE_OTHER:
                ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                return (MediaSource) new WeakReference(progressiveMediaSource).get();
            default:
                throw new IllegalStateException("" + type);
        }
    }

    public void initBannerAd() {
        BannerAdManager.getInstance().loadBanner(adlistener3, this);
    }

    public void getMoreHCommentData() {
        if (commentFragment != null) {
            commentFragment.getMoreComment();
        }
    }

    /**
     * Passes a comment page to the side-panel fragment. The third argument receives the tab's
     * first-load flag, so quick replies restart only for a first page.
     */
    public void notifyHCommentData(List<CommentItem> commentlist, List<String> quickreplylist, boolean isLoadMore, boolean hasnextpage, String totalCommentCount, String type, String mediaId) {
        dismissProgressDialog();
        if (movieHCommentFragment != null) {
            movieHCommentFragment.setCommentListData(commentlist, hasnextpage, totalCommentCount, type, mediaId);
            if (isLoadMore) {
                if (quickreplylist.size() > 0)
                    movieHCommentFragment.m_comment_q.startWithList(quickreplylist);
                else {
                    movieHCommentFragment.m_comment_q.startWithText(StringDecoder.getInstance().getString(1258));
                }
            }
        }
    }

    /**
     * Routes activity results: first the login callback manager, then the login popup. After a
     * share, the unlock type decides what to unlock. 132 shows a reward video. 133 with VIP
     * unlocks the episode and fetches its link again. P_AND_D_CODE with VIP retries
     * play-while-downloading.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (myCallbackManager != null)
            myCallbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LoginDetailPopup.REQUEST_CODE) {
            if (loginDetailPop != null) {
                if (UserSession.isLoggedIn()) {
                    loginDetailPop.dismiss();
                } else {
                    loginDetailPop.handleLoginResult(data);
                }
            }
        } else if (requestCode == ShareHandlerFactory.REQUEST_CODE && ShareHandlerFactory.enabled) {
            if (TextUtils.equals(clickShareUnlockType, "4")) {
                isLockMovie = false;
                PreferenceUtil.setBoolean(
                        this,
                        PrefKeys.FACEBOOK_UNLOCK_KEY_PREFIX + lockTvId,
                        true
                );
            } else if (TextUtils.equals(clickShareUnlockType, "2")) {
                unLockDown = true;
                // A download started from the download panel uses that panel's episode and detail;
                // otherwise the current episode is queued.
                if (detailEpisodesDataFragment != null && detailEpisodesDataFragment.currentDownBean != null && movieTVSeasonBean4 != null && detailEpisodesDataFragment.ttDetailBean != null) {  //while EPS page initial  neep complate then can add task
                    VideoTaskManager.getInstance().addMovieTask(
                            UiUtils.getAppContext(),
                            movie_id,
                            "" + movieTVSeasonBean4.id,
                            "" + detailEpisodesDataFragment.currentDownBean.id,
                            detailEpisodesDataFragment.ttDetailBean.data.cover,
                            detailEpisodesDataFragment.ttDetailBean.data.title,
                            movieTVSeasonBean4.title,
                            detailEpisodesDataFragment.currentDownBean.title
                    );
                    return;
                }
                if (movieTVHomeBean == null || movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
                    return;
                }
                VideoTaskManager.getInstance().addMovieTask(
                        this,
                        movie_id,
                        "" + movieTVSeasonBean4.id,
                        "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                        movieTVHomeBean.data.cover,
                        mtitle,
                        movieTVSeasonBean4.title,
                        movieTVSeriesMyflixerDetailEPSBeanNew3.title
                );
            } else if (TextUtils.equals(clickShareUnlockType, "3")) {
                isClickChromeCast = true;
                chromecastResume();
                loadRemoteMedia(false);
            }
            if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
                unLockVideoDialog.dismiss();
            }
        } else if (requestCode == 132) {
            showNormalAwardVideo();
        } else if (requestCode == 133 && AppConfig.getInstance().isVip()) {
            isLockMovie = false;
            if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
                unLockVideoDialog.dismiss();
            }

            if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                getCdnToken("" + movieTVSeriesMyflixerDetailEPSBeanNew3.id);
            }
        } else if (requestCode == P_AND_D_CODE && AppConfig.getInstance().isVip()) {
            startP_And_D();
        }
    }

    /**
     * Back closes overlays in order: board, info, download panel, cast popup. In landscape it
     * returns to portrait. In portrait it counts toward the exit ad and, after 10 minutes on
     * screen, may show a share or rate-and-follow dialog once before leaving.
     */
    @Override
    public void onBackPressed() {
        if (fl_container_board.getVisibility() == View.VISIBLE) {
            fl_container_board.setVisibility(View.GONE);
            view_cover.setVisibility(View.GONE);
            return;
        } else if (fl_container_info.getVisibility() == View.VISIBLE) {
            fl_container_info.setVisibility(View.GONE);
            return;
        } else if (fl_container_download_eps.getVisibility() == View.VISIBLE) {
            fl_container_download_eps.setVisibility(View.GONE);
            return;
        }
        if (moviesDetailPop != null && moviesDetailPop.isShowing()) {
            moviesDetailPop.dismiss();
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideHCommentLayout(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            saveHistoryTime();
            hideHdBubble();
        } else {
            if (!AppConfig.getInstance().isVip() && AppConfig.getInstance().exitAdConfig != null && !TextUtils.isEmpty(AppConfig.getInstance().exitAdConfig.getCnt()) && !TextUtils.isEmpty(AppConfig.getInstance().exitAdConfig.getLink())) {
                // The counter grows on each portrait back press; at cnt it opens the link and
                // resets. With cnt "3", every third press opens it.
                PreferenceUtil.setInt(this, PrefKeys.PLAYER_AD_CLICK_KEY, PreferenceUtil.getInt2(this, PrefKeys.PLAYER_AD_CLICK_KEY, 0) + 1);
                if (PreferenceUtil.getInt2(this, PrefKeys.PLAYER_AD_CLICK_KEY, 0) >= Integer.parseInt(AppConfig.getInstance().exitAdConfig.getCnt())) {
                    PreferenceUtil.setInt(this, PrefKeys.PLAYER_AD_CLICK_KEY, 0);
                    StorageDirs.openUrl(this, AppConfig.getInstance().exitAdConfig.getLink());
                }
            }
            // The 10-minute limit is compared in seconds: 10 * 60 = 600.
            if ((System.currentTimeMillis() - showFirstOpenTime) / 1000 > 10 * 60) {
                boolean hasShow = (Boolean) ObjectPreferenceUtil.get(
                        UiUtils.getAppContext(),
                        PrefKeys.PLAYER_RATE_LIKE_KEY,
                        Boolean.FALSE
                );
                // When showDialogIfNeeded returns true, its dialog takes this press and the screen
                // stays.
                if (!ShareUtils.showDialogIfNeeded(this)) {
                    if (!hasShow) {
                        showFollowDailg();
                        ObjectPreferenceUtil.put(UiUtils.getAppContext(), PrefKeys.PLAYER_RATE_LIKE_KEY, Boolean.TRUE);
                    } else {
                        sendPoint(1);
                        super.onBackPressed();
                        if (isClickHome) {
                            ContentLauncher.openHome(this);
                            isClickHome = false;
                        }
                        SessionManager2.finishActivity("cfgfo");
                    }
                }
            } else {
                sendPoint(1);
                super.onBackPressed();
                if (isClickHome) {
                    ContentLauncher.openHome(this);
                    isClickHome = false;
                }
                SessionManager2.finishActivity("cfgfo");
            }
        }
    }

    /**
     * Brightness is the start value plus the drag distance over the view height, limited to 0 to
     * 1. From 0.4, dragging up a quarter of the height gives 0.65, shown as 65%.
     */
    @Override
    public void onBrightnessGesture(MotionEvent startEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        float brightnessDelta = (startEvent.getY() - currentEvent.getY()) / ly_VG.getHeight();
        float newBrightness = brightnessDelta + brightness;
        if (newBrightness < 0) {
            newBrightness = 0;
        } else if (newBrightness > 1) {
            newBrightness = 1;
        }
        mLayoutParams.screenBrightness = newBrightness;
        mWindow.setAttributes(mLayoutParams);

        int realBrightnessValue = (int) (newBrightness * 100);
        scl.setProgress(realBrightnessValue);
        scl.setTvProgress(realBrightnessValue + "%");
        scl.setMyImageDrawable(260);
        scl.show();
    }

    @Override
    public void onClick(View view) {

        // Each branch maps one view id, or a group of ids, to its action; ids not listed here do
        // nothing.
        if (view.getId() == R.id.dMjs) {
            goShare(52);
        } else if (view.getId() == R.id.dblz) {
            sendPoint(5);
            // Sensor landscape lets the user pick either landscape side; onConfigurationChanged
            // then builds the landscape layout.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            saveHistoryTime();
        } else if (view.getId() == R.id.dAjR) {

            goScreenshot();
        } else if (view.getId() == R.id.dDiH || view.getId() == R.id.dhHG) {

            showMovieClaritySwitchDialog();

            EventReporter.reportPlaybackSummary( movie_id, title,
                    mSource, 75,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : "", 3, 0
                    , lname);
        } else if (view.getId() == R.id.dmRI) {

            controllerTimer();
            // Locking hides the controls and swaps gesture listeners, so only lock taps reach the
            // activity; unlocking restores normal gestures.
            if (isScreenLockStatus) {
                isScreenLockStatus = false;
                ivScreenLock.setMyImageDrawable(244);
                rl_control.setVisibility(View.VISIBLE);
                setSubTitleLocation(1);
                ly_VG.setVideoGestureListener(this);
                ly_VG.setVideoLockGestureListener(null);
                showHideLandRemoveAdIv(true);
            } else {
                isScreenLockStatus = true;
                ivScreenLock.setMyImageDrawable(235);
                rl_control.setVisibility(View.GONE);
                setSubTitleLocation(0);
                ly_VG.setVideoGestureListener(null);
                ly_VG.setVideoLockGestureListener(this);
                showHideLandRemoveAdIv(false);
            }
        } else if (view.getId() == R.id.deVY || view.getId() == R.id.dfpk
                || view.getId() == R.id.dfOd) {
            onBackPressed();
        } else if (view.getId() == R.id.dBuV) {

            if (!TextUtils.isEmpty(mPlayListId)) {
                CategoryActivity2.startMyActivity(context, mPlayListId, "", movie_id, title);
            }
            sendPoint(83);
        } else if (view.getId() == R.id.dCiD) {
            // While locked, a tap only toggles the lock button.
            if (isScreenLockStatus) {
                showScreenControl();
                return;
            }
            // When ClickGuard reports a second tap within 500 ms, playback toggles; a single tap
            // toggles the controls.
            if (ClickGuard.isDoubleClick(500)) {
                //控制播放暂停
                if (isPlaying()) {
                    isClickPlayPause = true;
                    onVideoPlayPause();
                } else {
                    onVideoPlayStart();
                }
            } else {
                showControl();
            }
        } else if (view.getId() == R.id.dIkG) {
            if (player != null) {
                click_playing_Type = 0;
                sendPoint(3);
                onVideoPlayStart();
                closeNativeAd();
            }

        } else if (view.getId() == R.id.daSk) {
            if (NotificationUtils.areNotificationsEnabled(this)) {
                saveSub();
            } else {
                showNoticeDialog();
            }
        } else if (view.getId() == R.id.deOe) {
            controllerTimer();
            showCastDialog();
        } else if (view.getId() == R.id.dKdO) {
            controllerTimer();
            sendPoint(67);
            showDlDialog();
        } else if (view.getId() == R.id.deHT) {
            controllerTimer();
            setSubTitleLocation(0);
            sendPoint(11);
            // Subtitles open only after a READY has set total_len.
            if (total_len != 0) {
                control_progress_bar2.setVisibility(View.VISIBLE);
                subtitleSetting(true);
            }
        } else if (view.getId() == R.id.dfQk) {
            if (UserSession.isLoggedIn()) {
                fl_comment_btn.performClick();
            } else {
                showLoginDialog("18", 0);
            }
        } else if (view.getId() == R.id.dOSE) {
            // Resumes and expands the collapsed portrait player from 60 dp back to its stored
            // height.
            isCanChangeLayoutHit = 0;
            onVideoPlayStart();

            nn_play.setVisibility(View.GONE);
            MyAnimationUtils.animateHeight(ll_container, UiUtils.dpToPx(App.getContext(), 60), rl_playerview_container_layoutParams.height, null);
        } else if (view.getId() == R.id.dknn) {
            iv_banner_close.setVisibility(View.GONE);
            closeBannerAd();
        } else if (view.getId() == R.id.dkHH) {
            closeNativeAd();
            showNativeAdRemoveView();
        } else if (view.getId() == R.id.dEjS) {
            ic_remind_server2.setVisibility(View.GONE);
        } else if (view.getId() == R.id.dFCP) {
            ic_remind_server.setVisibility(View.GONE);
            EventReporter.reportClick(2, 3);
        } else if (view.getId() == R.id.dfJu) {

            // Retry reloads the current episode when one is chosen, otherwise the whole detail
            // with the first-open selection turned off.
            btn_retry.setVisibility(View.GONE);
            playUrlType = 0;
            process = 2;
            selectPosition = 0;

            if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null)
                loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title,
                        movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
            else {
                isFirstShowVideo = false;
                loadDetail();
            }
        } else if (view.getId() == R.id.ddQm) {
            fl_container_info.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.ddio) {
            PurchaseActivity.startActivity(context, 5);
            EventReporter.reportClick(1, 3);
        } else if (view.getId() == R.id.dFoL) {

            // Opens the season and episode popup. Picking an item updates the season label,
            // adapter and fragments, tears down the old playback, queues the next two and loads
            // the pick.
            if (mAdapter != null) {

                sendPoint(33);
                sendTimePoint(2);

                rl_control.setVisibility(View.GONE);
                setSubTitleLocation(0);
                if (detailEpisodesDataFragment != null && detailEpisodesDataFragment.tv_Season_now != null) {
                    nowSeason = detailEpisodesDataFragment.tv_Season_now.getText().toString();
                }

                EpisodeSelectPopup episodePopup = new EpisodeSelectPopup(this, movie_id);
                episodePopup.show(nowSeason,
                        movieTVHomeBean.data.ssn_list, mAdapter.getDatas(), new EpisodeSelectPopup.OnEpisodeSelectListener() {
                            @Override
                            public void onEpisodeSelected(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 fseen_bean, List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps, EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3, int position) {
                                showAdRewarded();
                                if (detailEpisodesDataFragment != null && detailEpisodesDataFragment.tv_Season_now != null) {
                                    detailEpisodesDataFragment.tv_Season_now.setText(fseen_bean.title);
                                }

                                movieTVSeasonBean4 = fseen_bean;
                                MoviePlayerActivity.this.movieTVSeriesMyflixerDetailEPSBeanNew3 = movieTVSeriesMyflixerDetailEPSBeanNew3;
                                // The last season in ssn_list is set with flag 0 and other seasons
                                // with 1.
                                if (TextUtils.equals(movieTVHomeBean.data.ssn_list.get(movieTVHomeBean.data.ssn_list.size() - 1).title, fseen_bean.title)) {
                                    mAdapter.setDatas(eps, fseen_bean, 0);
                                } else {
                                    mAdapter.setDatas(eps, fseen_bean, 1);
                                }
                                mAdapter.notifyDataSetChanged();
                                setFragmentEpsData(eps, season_id, seasonname);
                                closeLink(0);
                                sendPoint(34);
                                setNext2PlayerData(eps, position);
                                is_P_AND_D = false;

                                //播放
                                loadData(movieTVSeasonBean4.id + ""
                                        , movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + ""
                                        , movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                            }

                            @Override
                            public void onClose() {
                                sendPoint(37);
                            }
                        });
            }

        } else if (view.getId() == R.id.dnfE) {

            ly_toast.setVisibility(View.GONE);
            ContentLauncher.openCategoryPage(context, mSource);
        } else if (view.getId() == R.id.dEOK) {
            startP_And_D();

        } else if (view.getId() == R.id.dhKX) {
            // A tap inside picture-in-picture doesn't set isClickPip.
            if (!isPIPMode) {
                isClickPip = true;
            }
            controllerTimer();
            EventReporter.reportPlaybackSummary( movie_id, title, mSource, 31,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : "", 3, 0
                    , "");
            enterPicInPic("1");
        } else if (view.getId() == R.id.dfez) {
            setNextOnePlayer(mdatabean);
        } else if (view.getId() == R.id.dasb) {
            controllerTimer();
            progressAdjustment(1, 10);

            EventReporter.reportPlaybackSummary( movie_id, title, mSource, 71,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : "", 3, 0
                    , "");

        } else if (view.getId() == R.id.dlfy) {
            controllerTimer();
            progressAdjustment(2, -10);
            EventReporter.reportPlaybackSummary( movie_id, title, mSource, 70,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : "", 3, 0
                    , "");
        } else if (view.getId() == R.id.dApX) {
            showXSpeedDialog();
            sendPoint(96);
        } else if (view.getId() == R.id.dlqN) {
            saveFav(51);
        } else if (view.getId() == R.id.dBDA) {
            onBackPressed();
        } else if (view.getId() == R.id.dBGU) {
            showEpsPage();
        } else if (view.getId() == R.id.dJXK) {
            goFeedBack(PageType.FEEDBACK_FAQ);
        } else if (view.getId() == R.id.dltF) {
            showBoardData();
        } else if (view.getId() == R.id.dEgg) {
            saveFav(7);
        } else if (view.getId() == R.id.dJIe
                || view.getId() == R.id.djDP
                || view.getId() == R.id.doYd) {
            if (player != null) {
                if (isPlaying()) {
                    click_playing_Type = 1;
                    sendPoint(2);
                    isClickPlayPause = true;
                    onVideoPlayPause();
                } else {
                    click_playing_Type = 0;
                    sendPoint(3);
                    onVideoPlayStart();
                    closeNativeAd();
                }
            }
        } else if (view.getId() == R.id.dGQk) {
            sendPoint(65);
            PurchaseActivity.startActivity(context, 13);
        } else if (view.getId() == R.id.djyY || view.getId() == R.id.dNTa) {
            PurchaseActivity.startActivity(this, 3);
            EventReporter.reportPlaybackSummary( movie_id, title, mSource, 32,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : "", 3, 0, lname);
        } else if (view.getId() == R.id.djei) {
            controllerTimer();
            goShare(8);
        }
    }

    /**
     * Landscape gets the full-screen layout, landscape controls, a marquee after 60 s for non-VIP
     * users, a half-width banner area, 22 sp subtitles, and the HD animation for non-VIP SD
     * playback with HD available. Portrait launches EmptyActivity, restores the portrait height
     * and controls, hides landscape views, closes banner and native ads, and sets 12 sp subtitles.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ori_type = "2";
                showHideLandRemoveAdIv(true);
                ivScreenLock.setVisibility(View.VISIBLE);
                tv_title2.setVisibility(View.VISIBLE);
                tv_h_current_text.setVisibility(View.VISIBLE);
                fl_h_c.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.GONE);
                fl_comment_btn.setVisibility(View.GONE);
                ly_screen_da.setVisibility(View.GONE);
                iv_back.setVisibility(View.GONE);
                iv_back2.setVisibility(View.VISIBLE);
                tv_x_speed.setVisibility(View.VISIBLE);
                tv_episodes.setVisibility(View.VISIBLE);
                next_player.setVisibility(View.VISIBLE);
                iv_pip.setVisibility(View.GONE);
                iv_jieping.setVisibility(View.VISIBLE);
                // The marquee shows after one minute in landscape for non-VIP users.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppConfig.getInstance().isVip()) {
                            tv_paomadeng.setVisibility(View.VISIBLE);
                            tv_paomadeng.setContent(AppConfig.getInstance().marqueeContent);
                        }
                    }
                }, 60 * 1000);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rl_playerview_container.setLayoutParams(layoutParams);
                ll_container.setLayoutParams(layoutParams);
                view_progress_bar.setVisibility(View.GONE);
                view_progress_bar_multi_line.setVisibility(View.VISIBLE);
                view_progress_bar_multi_line.setLayoutParams(rlParamsLand_view_progress_bar_multi_line);
                setSubTitleLocation(1);
                setSubTitleLocation2();
                progress_adjustment.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams1 = rl_banner_all.getLayoutParams();
                // The banner area takes half the screen width.
                layoutParams1.width = getMyWindowWidth() / 2;
                rl_banner_all.setLayoutParams(layoutParams1);
                rl_banner_all.setVisibility(View.VISIBLE);
                tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
                goneSystemUi();
                hideControl();
                if (!AppConfig.getInstance().isVip() && isExistHdResources && videoClarityState == 1) {
                    if (!isHdShow) {
                        startHDAnimator();
                    }
                } else {
                    setClarityLandTv(videoClarityState);
                }
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_already_down.getLayoutParams();
                // Landscape adds 60 to the notice margin; portrait restores the value captured in
                // showAlreadyText, so rotations don't add up.
                layoutParams2.bottomMargin += 60;
                tv_already_down.setLayoutParams(layoutParams2);
                sentPointCommentLen();
            } else {
                EmptyActivity.launch(context);
                if (alTextbutton != 0) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_already_down.getLayoutParams();
                    layoutParams2.bottomMargin = alTextbutton;
                    tv_already_down.setLayoutParams(layoutParams2);
                }
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    iv_pip.setVisibility(View.VISIBLE);
                }
                ori_type = "1";
                showHideLandRemoveAdIv(false);
                iv_jieping.setVisibility(View.GONE);
                ivScreenLock.setVisibility(View.GONE);
                tv_x_speed.setVisibility(View.GONE);
                tv_episodes.setVisibility(View.GONE);
                next_player.setVisibility(View.GONE);
                tv_paomadeng.setVisibility(View.GONE);
                tv_paomadeng.stopRoll();
                isScreenLockStatus = false;
                ivScreenLock.setMyImageDrawable(244);
                tv_title2.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
                ly_screen_da.setVisibility(View.VISIBLE);
                iv_back.setVisibility(View.VISIBLE);
                iv_back2.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rl_playerview_container_layoutParams.height);
                ll_container.setLayoutParams(layoutParams);
                rl_playerview_container.setLayoutParams(layoutParams);
                view_progress_bar_multi_line.setVisibility(View.GONE);
                view_progress_bar.setVisibility(View.VISIBLE);
                view_progress_bar.setLayoutParams(rlParamsPor_view_progress_bar);
                setSubTitleLocation(1);
                setSubTitleLocation2();
                progress_adjustment.setVisibility(View.GONE);
                visibleSystemUi();
                closeBannerAd();
                rl_banner_all.setVisibility(View.GONE);
                tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                closeNativeAd();
                fl_comment_btn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            System.out.println();
        }
    }
    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // Reads the launch extras under decoded keys, builds the views, starts the detail load and
        // ads, registers the home-key receiver, and sets up audio focus, Cast and the comment
        // panel.
        super.onCreate(savedInstanceState);
        SessionManager2.finishActivity("");
        SessionManager2.addActivity("", this);

        // Keeps the screen on for the whole player session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        movie_id = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        watch_id = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        season_id = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        movie_type = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        mtitle = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for_movielist_id = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pipPlayUrl = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        martist = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isFirstShowVideo = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        shareStatus = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        shareDialogFlag = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        fromPip = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        is_P_AND_D = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mPlaySpeed = getIntent().getFloatExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1.0f);
        initView();
        process = 1;
        loadDetail();
        initAd();
        // 初始化信息流广告
        initNativeAd();
        // 初始化顶部banner
        initBannerAd();
        // 初始化激励视频
        initRewarded();


        // 间隔以秒保存，转成毫秒，未设置时为 30 秒
        int jiange_interger = jiange_data;
        if (jiange_interger == 0) {
            jiange_data = 30000;
        } else {
            // A stored 45 becomes 45000.
            jiange_data = jiange_interger * 1000;
        }
        IntentFilter tIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mHomeKeyReceiver = new HomeKeyReceiver();
        registerReceiver(mHomeKeyReceiver, tIntentFilter);
        waiting_len = System.currentTimeMillis();  //统计开始时间
        showFirstOpenTime = System.currentTimeMillis();
        showControl();
        regAudioFocusListener();
        initChromecast();
        // Stores the first-open marker as 1 when unset.
        if ((int)ObjectPreferenceUtil.get(this, PrefKeys.PLAYER_FIRST_OPEN, 0)==0){
            ObjectPreferenceUtil.put(this, PrefKeys.PLAYER_FIRST_OPEN, 1);
        }
        initHCommentLayout();
    }

    @Override
    protected void onDestroy() {
        // Disposing the hide timer stops it from touching views after destroy.
        if (disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        saveHistoryTime();
        EventReporter.updateFloatShow(isShowFloatM);
        super.onDestroy();
        mSubtitleEngine.destroy();

        stopProgressLoop();
        releasePlayer();


        mSubtitleEngine.destroy();
        ActivityStack.playerOpen = false;
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
        }
        if (audioFocusManager!=null) {
            audioFocusManager.abandonFocus();
        }
        hideHdBubble();
        descryAdLister();

    }
    /**
     * Pauses unless the user left for home or picture-in-picture, then reports the session with
     * reason 1 and closes a comment span.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isClickHome && !isClickPip) {
            onVideoPlayPause();
        }
        sendTimePoint(1);
        sentPointCommentLen();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While locked, back only reveals the lock button and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isScreenLockStatus) {
                if (ivScreenLock != null) {
                    ivScreenLock.setVisibility(View.VISIBLE);
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Entering picture-in-picture shows the small seek bar, closes the native ad and removes the
     * Cast mini controller fragment. Leaving it normally (clickPipType 0) relaunches a fresh
     * player from the top activity when picture-in-picture came from the home key, and finishes
     * this one. Both entry flags are then cleared.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        try {
            if (isInPictureInPictureMode) {
                progressSeekBarPip.setVisibility(View.VISIBLE);
                closeNativeAd();
                isPIPMode = true;
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                        ft.remove(fragment);
                        break;
                    }
                }
                ft.commit();
            } else {
                isPIPMode = false;
                progressSeekBarPip.setVisibility(View.GONE);
                if (clickPipType == 0) {
                    WeakContextHandler.getInstance(App.getContext()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (App.topActivity != null && isClickHome) {
                                // The relaunch passes the current ids, playback URL, mode and
                                // speed to the new instance.
                                startMyActivity(App.topActivity, movie_id, season_id, watch_id, title, movie_type, mSource, martist, for_movielist_id, true, shareStatus, shareDialogFlag, true, nowPlayingUrl, is_P_AND_D, mPlaySpeed);

                                finish();
                            }
                            if (AppState.getInstance().shouldHideFloat(App.getContext(), null)) {

                                EventReporter.setFloatVisibility(8);
                            }
                        }
                    });

                }
                isClickPip = false;
                isClickHome = false;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDoubleTapGesture(MotionEvent event) {
        // A double tap while playing counts as a user pause, so the native pause ad and the
        // collapse gesture become available.
        if (isPlaying()) {
            isClickPlayPause = true;
            click_playing_Type = 1;
            onVideoPlayPause();
        } else {
            onVideoPlayStart();
        }
    }

    @Override
    public void onDown(MotionEvent event) {
        // Gestures start from these values: the content position, the music volume and the window
        // brightness.
        if (player != null) {
            oldProgress = player.getPlayer().getContentPosition();
        }
        oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = mLayoutParams.screenBrightness;
        // 窗口未单独设置亮度时，取系统亮度
        if (brightness == -1.0f) {
            // An unset window brightness is read from the system level, scaled from 0-255 to 0-1.
            brightness = mBrightnessHelper.getBrightness() / 255.0f;
        }
    }

    @Override
    public void onEndFF_REW(MotionEvent event) {
        // Restarts the hide timer and saves the position after a seek gesture; isSeekBarTo keeps
        // the buffering out of the stall count.
        controllerTimer();
        isSeekBarTo = true;
        saveHistoryTime();
    }

    @Override
    public void onEndLongPress(MotionEvent event) {
        // Releasing cancels a pending 3x switch and restores mPlaySpeed; 3x was never stored
        // there, so the earlier speed returns.
        if (subscribeSpeedX != null) {
            subscribeSpeedX.dispose();
        }
        tv_playing_speed.setVisibility(View.GONE);
        setPlaySpeed(mPlaySpeed);
    }

    @Override
    public void onFF_REWGesture(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY) {
        isSeekBarTo = true;
        // With 500 ms per pixel, 20 px to the right from 60000 gives 70000. Moves of 5 px or less
        // keep the last target, and results are limited to 0 and the duration.
        float deltaX = endEvent.getX() - startEvent.getX();
        // 每滑动 1 像素，进度变化 500 毫秒
        if (deltaX > 5.0f) {
            scl.setMyImageDrawable(277);
            newProgress = (long) (oldProgress + deltaX * 500.0f);
            if (player != null && newProgress > player.getDuration()) {
                newProgress = player.getDuration();
            }
        } else if (deltaX < -5.0f) {
            scl.setMyImageDrawable(305);
            newProgress = (long) (oldProgress + deltaX * 500.0f);
            if (newProgress < 0L) {
                newProgress = 0L;
            }
        }
        if (player != null) {
            isSeekBarTo = true;
            progressSeekBar.setProgress((int) newProgress);
            progressSeekBarLand.setProgress((int) newProgress);
            player.seekTo(newProgress);
            String timeText = DateUtil.formatDurationSecondsLong(newProgress / 1000L);
            progressCurrentTime.setText(timeText);
            if (TextUtils.equals("1", ori_type)) {
                scl.setTvProgress(timeText + "/" + end_time.getText());
            } else if (TextUtils.equals("2", ori_type)) {
                scl.setTvProgress(timeText + "/" + end_time_land.getText());
            }
            scl.setProgressVisibility(View.GONE);
            scl.show();
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // Holding for 800 ms switches to 3x and shows the label, 15 sp in landscape and 10 sp in
        // portrait.
        if (subscribeSpeedX != null) {
            subscribeSpeedX.dispose();
        }
        // 长按后切换为 3 倍速播放
        subscribeSpeedX = Observable.timer(800L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        tv_playing_speed.setTextSize(15.0f);
                    } else {
                        tv_playing_speed.setTextSize(10.0f);
                    }
                    tv_playing_speed.setVisibility(View.VISIBLE);
                    setPlaySpeed(3.0f);
                });
    }
    @Override
    public void onPlaybackStateChanged(int state) {
        // Drives the loading views, load statistics and progress loop from player state changes.
        // ENDED moves to the next episode, and READY finishes the first-load work.
        switch (state) {
            case Player.STATE_BUFFERING: // 2
                if (AppConfig.getInstance().isHideLoadingTip()) {
                    tv_progress_message.setVisibility(View.GONE);
                } else {
                    tv_progress_message.setVisibility(View.VISIBLE);
                }

                control_progress_bar.setVisibility(View.VISIBLE);
                tv_progress_message2.setVisibility(View.VISIBLE);
                btn_retry.setVisibility(View.GONE);
                System.out.println();
                // Only the first buffering of a player starts the load timers.
                if (isFirstPlayer) {
                    firsttime = System.currentTimeMillis(); // 首次准备时间统计 start time
                    firstPrepareMillis = System.currentTimeMillis(); // 首次准备时间统计 start time
                }
                STATE_BUFFERING_time = System.currentTimeMillis();

                // Buffering that begins more than 500 ms after a READY counts as a stall unless a
                // seek, a first load or a recovery after an error caused it. For example, READY at
                // t and BUFFERING at t+2000 counts. Sources 1 and 5 add to lagtimes and source 8
                // to lagtimes_server.
                boolean moveFive = (STATE_BUFFERING_time - STATE_READY_time) > 500;
                if (!(isSeekBarTo || isFirstPlayer || !moveFive || clickServiceType)) {
                    switch (localParsingmSource) {
                        case 1:
                        case 5:
                            lagtimes = lagtimes + 1; // 统计卡顿次数
                            break;
                        case 8:
                            lagtimes_server = lagtimes_server + 1; // 统计卡顿次数
                            break;
                    }

                }

                boolean isMoveEight = (STATE_BUFFERING_time - STATE_READY_time) > 500;
                if (!(isSeekBarTo || isFirstPlayer || !moveFive || clickServiceType) && isMoveEight) {
                    BUFFERING_NUM += 1; // 统计弹窗
                }
                // Cleared so the next READY records a new time.
                STATE_READY_time = 0;
                break;
            case Player.STATE_ENDED: // 4
                stopProgressLoop();
                // At the end the loop stops and the next episode starts, wrapping after the last.
                setNextOnePlayer(mdatabean);
                System.out.println();
                break;
            case Player.STATE_IDLE: // 1
                System.out.println();
                break;
            case Player.STATE_READY: // 3
                iv_vipPlayer_bg.setVisibility(View.GONE);
                STATE_READY_time = System.currentTimeMillis();
                if (clickServiceType) {
                    clickServiceType = false;
                }
                // On devices above level 2, buffering longer than 10 s, or three stalls, brings up
                // the play-while-downloading reminder, unless a seek caused it.
                boolean isNlarge = (STATE_READY_time - STATE_BUFFERING_time) > 10000L;
                if (UiUtils.getLevel() > 2 && STATE_BUFFERING_time > 0 && !isSeekBarTo && (isNlarge || BUFFERING_NUM >= 3L)) {
                    BUFFERING_NUM = 0;
                    showPlayWhileownloadingPOP();
                }
                STATE_BUFFERING_time = 0L;
                player_mask.setVisibility(View.GONE);
                System.out.println();
                control_progress_bar.setVisibility(View.GONE);
                tv_progress_message.setVisibility(View.GONE);
                tv_progress_message2.setVisibility(View.INVISIBLE);
                btn_retry.setVisibility(View.GONE);
                startProgressLoop();
                // The first READY fixes the load times, picks the cast or normal view, and shows
                // the controls with their hide timer.
                if (isFirstPlayer) {
                    isFirstPlayer = false;
                    waiting_len = (System.currentTimeMillis() - waiting_len); // 用户等待时间统计
                    firsttime = (System.currentTimeMillis() - firsttime) / 1000;// 首次准备时间统计
                    firstPrepareMillis = System.currentTimeMillis() - firstPrepareMillis;
                    showColView(0);
                    rl_control.setVisibility(View.VISIBLE);
                    controllerTimer();
                }

                long len;
                if (player != null) {
                    len = player.getDuration();
                    // The result is not used.
                    player.getPlayer().getContentPosition();
                    len = len / 1000;
                    // For example, a duration of 5430000 ms becomes 5430 s for both end labels.
                    String endTime = DateUtil.formatDurationSecondsLong(len);
                    end_time.setText(endTime);
                    end_time_land.setText(endTime);
                    // 为了统计历史记录，获取一些相关信息
                    setHistoryProgress(mdatabean);

                    if (!isFirstShowVideo) {
                        isFirstShowVideo = true;
                    }

                    // Only the first READY after initPlayer closes the cache timer.
                    if (if_success == 3) {
                        if_success = 1;
                        cache_len = new Date().getTime() - cache_len;
                        cache_len = cache_len / 1000;
                    }
                    total_len = len;
                    // Autoplay is undone when another screen is on top or an ad covers playback.
                    if (!(UiUtils.isCurrentActivity(this))) {
                        onVideoPlayPause();
                    } else if (!isiVideoAdShowing){
                        onVideoPlayPause(); //暂停一下
                    }
                    // The cached or downloaded notice shows once per playback, and only while
                    // playing in front.
                    if (UiUtils.isCurrentActivity(this)) {
                        if (!isShowAlreadyText && isPlaying()) {
                            if (mVideoCached) {
                                showAlreadyText(true);
                            } else {
                                if (is_local == 1) {
                                    showAlreadyText(false);
                                }
                            }
                        }
                    }
                }
                if (isSeekBarTo) {
                    isSeekBarTo = false;
                }
                movieLinkShare(mdatabean);
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The cause's message, or the error's own, is followed by the stack trace lines.
        String msg = error.getCause() != null  ? error.getCause().getMessage() : error.getMessage();
        StringBuilder builder = new StringBuilder(String.valueOf(msg));
        for (StackTraceElement item : error.getStackTrace()) {
            item.getMethodName();
            builder.append("\n").append(item.toString());
        }
        // The first failure that contains a decoded marker retries the same link once with the
        // other decoder order from initExoPlayer. Other failures are reported, block stall
        // counting until the next READY, and show the retry button.
        if (!isFirstDecoderFailed && builder.toString().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            isFirstDecoderFailed = true;
            if (null != mdatabean && !TextUtils.isEmpty(mdatabean.title)) {  //关键数据防止NULL
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initPlayer(mdatabean.url, mdatabean.title);
                    }
                });
            }
            return;
        }

        clickServiceType = true;
        if (movieTVSeasonBean4 != null) {
            EventReporter.reportTwelveRecord(movie_id, page_type + "", "5", builder.toString(), localParsingmSource + "", "", 6, StringDecoder.decode(new byte[]{}, new byte[]{}), mdatabean.title, process, page_load, mdatabean.url);
        }
        control_progress_bar.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
        tv_progress_message.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // User drags only update the time labels and keep the controls up; the seek happens when
        // the finger lifts.
        if (fromUser) {
            String time = DateUtil.formatDurationSecondsLong(progress / 1000);
            progressCurrentTime.setText(time);
            progressCurrentTimeLand.setText(time);
            /*开始调控进度条隐藏时间*/
            controllerTimer();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onResume() {
        // Reattaches Cast, clears the lock for VIP users, starts the session clock and resumes
        // playback unless the user paused or an ad covers it. It also refreshes the badges and
        // reopens a comment span on the comment tab in portrait.
        super.onResume();
        chromecastResume();
        if (AppConfig.getInstance().isVip()) {
            isLockMovie = false;
        }
        openTime = new Date().getTime();     //记录界面显示的时间

        if (click_playing_Type != 1) {
            if (isiVideoAdShowing) {
                onVideoPlayStart();
            }
        }
        showPremFlag();

        if (currentSelectPos == 1 && TextUtils.equals(ori_type, "1")) {
            showCommentCurrentTime = System.currentTimeMillis();
        }
    }



    @Override
    public void onSingleLockTapGesture(MotionEvent e) {
        showScreenControl();
    }

    @Override
    public void onSingleTapGesture(MotionEvent e) {
        showControl();
    }


    @Override
    protected void onStop() {
        // Pauses unless home or picture-in-picture was the reason. onStop while in
        // picture-in-picture finishes the activity with clickPipType 1, so no relaunch follows.
        super.onStop();
        chromecastPause();
        if (!isClickHome && !isClickPip) {
            onVideoPlayPause();
        }

        if (isPIPMode) {
            isSetHistory = false;
            clickPipType = 1;
            finish();
        }
        saveHistoryTime();

    }


    public void showDToast(boolean showToast) {
        // Play-while-downloading queues its own download, so no toast is shown there.
        if (is_P_AND_D) {
            return;
        }
        if (showToast) {
            tvToast.setText(StringDecoder.getInstance().getString(126));
        } else {
            tvToast.setText(StringDecoder.getInstance().getString(70));
        }
        ly_toast.setVisibility(View.VISIBLE);
        toastTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking happens here, when the finger lifts; the subtitle dialog follows and the
        // position is saved.
        play_type = 2;
        isSeekBarTo = true;
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
        if (null != movieSubtitleDialog) {
            movieSubtitleDialog.seekTo(seekBar.getProgress());
        }
        saveHistoryTime();
        controllerTimer();
    }

    /**
     * Builds a header row and a content row for every data_4 module that has data, skipping empty
     * ones, and shows them in a popup under the player. Closing the popup reloads the banner.
     */
    public void onTitleCategoriesClick(CommentItem item) {
        if (movieTVHomeBean == null || movieTVHomeBean.data_4 == null) {
            return;
        }
        List<CommentItem> items = new ArrayList<>();
        List<ModuleData> data_4 = movieTVHomeBean.data_4;
        int detailType = 22;
        if (data_4 != null && data_4.size() > 0) {
            for (int i = 0; i < data_4.size(); i++) {
                ModuleData mm = data_4.get(i);
                if (mm.getData() == null || mm.getData().size() < 1) {
                    continue;
                }
                CommentItem itemTop = new CommentItem();
                itemTop.type = 3;
                itemTop.mlist_id = mm.getPlaylist_key();
                itemTop.videoType = mm.getInfo_type();
                itemTop.data_type = mm.getData_type();
                itemTop.secdisplayname = mm.getName();
                itemTop.secname = mm.getSecname();
                if (TextUtils.equals("1", mm.getSeeall())) {
                    itemTop.moreTitle = mm.getSeeall_value();
                }
                items.add(itemTop);

                CommentItem itemContent = new CommentItem();
                itemContent.type = 0;
                itemContent.mlist_id = mm.getPlaylist_key();
                itemContent.secdisplayname = mm.getName();
                itemContent.secname = mm.getSecname();
                itemContent.videoType = mm.getInfo_type();
                //判断是否有查看更多
                if (TextUtils.equals("1", mm.getSeeall())) {
                    itemContent.moreTitle = mm.getSeeall_value();
                }
                itemContent.display_type = mm.getDisplay_type();
                itemContent.data_type = mm.getData_type();
                itemContent.featureData = mm.getData();
                itemContent.moreflag = mm.getModule_key();
                items.add(itemContent);
            }
        }

        // The report code is 129 for a decoded section name and 22 otherwise.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), item.secname)) {
            detailType = 129;
        } else {
            detailType = 22;
        }
        EventReporter.reportPlaybackSummary(movie_id, title, mSource, detailType, "", "", 1, 0, "", item.mlist_id, "");
        closeAd();
        moviesDetailPopTitleCategories = new TitleListPopWindow(this, item.secdisplayname);
        moviesDetailPopTitleCategories.showAsDropDown(ll_container);
        moviesDetailPopTitleCategories.setOnCloseListener(() -> initAd());
        moviesDetailPopTitleCategories.setData(items);

    }

    /**
     * A decoded list section opens the playlist page directly. Other sections show a popup filled
     * with the first 30 movies of the playlist, and an empty popup when the request fails.
     */
    public void onTitleClick(CommentItem item) {
        if (item == null) {
            return;
        }
        String listPageSecName = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (TextUtils.equals(listPageSecName, item.secname)) {
            EventReporter.reportPlaybackSummary(movie_id, title, mSource, 72, "", "", 1, 0, "", item.mlist_id, "");
            CategoryActivity2.startMyActivity(context, item.mlist_id, "", movie_id, title);
            return;
        }

        int detailType = 22;
        String code20SecName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String code20AltSecName = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Two decoded section names report code 20; a third reports 129, and the rest 22.
        if (TextUtils.equals(code20SecName, item.secname) || TextUtils.equals(code20AltSecName, item.secname)) {
            detailType = 20;
            EventReporter.reportPlaybackSummary(movie_id, title, mSource, detailType, "", "", 1, 0, "", item.mlist_id, "");

        } else {
            if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), item.secname)) {
                detailType = 129;
            } else {
                detailType = 22;
            }
            EventReporter.reportPlaybackSummary(movie_id, title, mSource, detailType, "", "", 1, 0, "", item.mlist_id, "");
        }
        closeAd();
        moviesDetailPopTitle = new TitleListPopWindow(this, item.secdisplayname);
        moviesDetailPopTitle.showAsDropDown(ll_container);
        moviesDetailPopTitle.setOnCloseListener(new TitleListPopWindow.OnCloseListener() {
            @Override
            public void onClick() {
                initAd();
                if (moviesDetailPopTitleCategories != null) {
                    moviesDetailPopTitleCategories.dismiss();
                }
            }
        });
        List<CommentItem> items = new ArrayList<>();
        ApiRequests.getPlaylistMovies(item.mlist_id, 1, 30, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                PlaylistMoviesBean playlistBean = JsonParser.fromJson(result, PlaylistMoviesBean.class);
                if (playlistBean != null && playlistBean.getData() != null) {
                    List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> data = playlistBean.getData().getMovies_info();
                    if (data != null && data.size() > 0) {
                        CommentItem itemContent = new CommentItem();
                        itemContent.type = 0;
                        itemContent.mlist_id = item.mlist_id;
                        itemContent.secdisplayname = item.secdisplayname;
                        itemContent.secname = item.secname;
                        itemContent.videoType = item.videoType;
                        itemContent.moreTitle = item.moreTitle;
                        itemContent.display_type = item.display_type;
                        itemContent.data_type = item.data_type;
                        itemContent.featureData = data;
                        items.add(itemContent);

                        moviesDetailPopTitle.setData(items);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                moviesDetailPopTitle.setData(items);
            }
        });

    }


    public void onVideoPlayPause() {
        // Releases the wake lock, stops the loop, shows the pause overlay, pauses and swaps the
        // icons. The native pause ad only follows a user pause. Progress is saved even without a
        // player.
        if (player != null) {
            WakeLockUtil.release(this);
            stopProgressLoop();
            iv_stop_show.setVisibility(View.VISIBLE);
            //播放器控制
            player.pause();
            startOrStop.setMyImageDrawable(249);
            startOrStopLand.setMyImageDrawable(249);

            adj_player_state.setImageDrawable(null);

            if (isClickPlayPause) {
                showPauseNativeAd(ll_ad_stop_view);
            }
        }
        saveHistoryTime();

    }
    //video播放器   开始播放

    public void onVideoPlayStart() {
        // Takes the wake lock, starts the loop, clears the pause and ad flags, starts the player
        // and sets the play icons. The loop starts even before a player exists, and its ticks do
        // nothing until one does.
        WakeLockUtil.acquire(this);
        startProgressLoop();
        isiVideoAdShowing = true;
        isClickPlayPause = false;
        if (AppConfig.getInstance().adStatus == 1) {
            if (isiVideoAdShowing) {
                if (player != null) {
                    iv_stop_show.setVisibility(View.GONE);
                    player.start();
                    startOrStop.setMyImageDrawable(248);
                    startOrStopLand.setMyImageDrawable(248);
                    adj_player_state.setMyImageDrawable(248);
                }
            } else {
                showAdRewarded();
                if (player != null) {
                    iv_stop_show.setVisibility(View.GONE);
                    player.start();
                    startOrStop.setMyImageDrawable(248);
                    startOrStopLand.setMyImageDrawable(248);
                    adj_player_state.setMyImageDrawable(248);
                }
            }
        } else {
            if (player != null) {
                iv_stop_show.setVisibility(View.GONE);
                player.start();
                startOrStop.setMyImageDrawable(248);
                startOrStopLand.setMyImageDrawable(248);
                adj_player_state.setMyImageDrawable(248);
            }
        }

    }


    @Override
    public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Half the view height spans the whole volume range. With height 1000 and max 15, dragging
        // 200 px up from volume 5 gives 200 / 33.3 + 5 = 11.
        float x = e1.getY() - e2.getY();
        int y = (int) (x / (float) (ly_VG.getHeight() * 0.5 / maxVolume) + oldVolume);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, y, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 视频控制相关操作  fastForward = 1   quick rewind = 2
     */
    public void progressAdjustment(int fastForward, int positionTime) {
        // Positions are in milliseconds: forward stops at the duration, back stops at 0, and any
        // other mode seeks to 0. For example, rewinding 10 s at 5000 lands at 0.
        isSeekBarTo = true;
        long currentPosition = 0;
        if (player != null) {
            currentPosition = player.getPlayer().getContentPosition();
        }
        if (fastForward == 1) {
            currentPosition = currentPosition + (positionTime * 1000);
            if (player != null && currentPosition > player.getDuration()) {
                currentPosition = player.getDuration();
            }
        } else if (fastForward == 2) {
            currentPosition = currentPosition + (positionTime * 1000);
            if (currentPosition < 0) {
                currentPosition = 0;
            }
        } else {
            currentPosition = 0;
        }

        if (player != null) {
            progressSeekBar.setProgress((int) currentPosition);
            progressSeekBarLand.setProgress((int) currentPosition);
            player.seekTo(currentPosition);
            String time = DateUtil.formatDurationSecondsLong(currentPosition / 1000);
            progressCurrentTime.setText(time);
        }
    }

    //上报播放打点
    public void sendPoint(int scene) {
        try {
            // Duration and position go in whole seconds, or "0" before the duration is known; any
            // failure, such as a missing detail, is ignored.
            String duration = "0";
            String current = "0";
            int list_num = 0;
            if (mAdapter != null) {
                list_num = mAdapter.getItemCount();
            }
            if (player != null && player.getDuration() > 0) {
                duration = "" + (player.getDuration() / 1000);
                current = "" + (player.getCurrentPosition() / 1000);
            }
            EventReporter.reportPlaybackSummary(movie_id, movieTVHomeBean.data.title, mSource, scene, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "", 3, 2, seasonname, list_num, movieTVHomeBean.data.ssn_list.size(), ori_type, "", "", duration, current);
        } catch (Exception e) {

        }
    }


    @Override
    protected void setViewText() {

        // Sets icons and texts, and builds the reminder sentence with a tappable target that
        // starts play-while-downloading and hides the reminder.
        iv_s_top_bg.setMyImageDrawable(42);
        iv_vipPlayer_bg.setMyImageDrawable(175);
        ib_tv.setMyImageDrawable(159);
        ivScreenLock.setMyImageDrawable(244);
        iv_hd_dialog.setMyImageDrawable(145);
        iv_screen_da.setMyImageDrawable(177);
        iv_s_icon_m_play_g.setMyImageDrawable(87);
        iv_close_music_s.setMyImageDrawable(233);
        iv_jieping.setMyImageDrawable(303);
        iv_remove_ad.setMyImageDrawable(74);

        nn_play.setMyImageDrawable(249);
        iv_stop_show.setMyImageDrawable(249);

        adj_player_retreat_quickly.setMyImageDrawable(384);
        adj_player_fast_forward.setMyImageDrawable(236);
        iv_movie_more.setMyImageDrawable(41);
        iv_movie_subtitle.setMyImageDrawable(3);
        iv_pip.setMyImageDrawable(68);
        iv_s_icon_point_left_p.setMyImageDrawable(55);
        iv_subscribe.setMyImageDrawable(36);
        ib_share.setMyImageDrawable(163);
        startOrStop.setMyImageDrawable(248);
        adj_player_state.setMyImageDrawable(248);
        startOrStopLand.setMyImageDrawable(248);
        next_player.setMyImageDrawable(227);
        tv_episodes.setText(StringDecoder.getInstance().getString(733));
        tv_episodes_main.setText(StringDecoder.getInstance().getString(733));
        tv_playing_speed.setText(StringDecoder.getInstance().getString(844));

        String content = StringDecoder.getInstance().getString(801);
        String target = StringDecoder.getInstance().getString(803);

        // 创建一个新的字符串，其中包含要显示的完整内容
        String fullText = String.format(content, target);
        SpannableString spanString = new SpannableString(fullText);
        // The span covers the target's first occurrence inside the formatted text.
        spanString.setSpan(new ClickableTextSpan(ThemeUtil.getLinkColor(), "", new ClickableTextSpan.onClockRestore() {
            @Override
            public void clockRestore() {
                startP_And_D();
                EventReporter.reportRemindClick(1, 8);
                //点击关闭保存点击记录
                ic_remind_server2.setVisibility(View.GONE);
            }
        }), fullText.indexOf(target), fullText.indexOf(target) + target.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_remind_click2.setMovementMethod(LinkMovementMethod.getInstance());
        tv_remind_click2.setHighlightColor(getResources().getColor(R.color.abU));
        tv_remind_click2.setText(spanString);

    }


    /**
     * Any earlier loop is disposed first, so only one loop updates the views.
     */
    protected void startProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = getProgressReactor();
    }

    protected void stopProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = null;
    }

    /**
     * Remembers the unlock type for the share result and shows one lock dialog or share popup at a
     * time. The title is the season name plus the episode title up to its first colon. Type "5"
     * opens the purchase screen with code 133; other types fetch share texts for a share popup.
     */
    public void showLockDialog(final String unlockType) {
        clickShareUnlockType = unlockType;
        if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
            return;
        }
        if (unlockPopup != null && unlockPopup.isShowing()) {
            return;
        }
        String dialogTitle = seasonname;
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.isEmpty(movieTVSeriesMyflixerDetailEPSBeanNew3.title)) {
            // For example, season "S1" and episode "E3: Pilot" give "S1 E3".
            dialogTitle = seasonname + " " + movieTVSeriesMyflixerDetailEPSBeanNew3.title.split(":")[0];
        }
        unLockVideoDialog = new UnlockVideoDialog(MoviePlayerActivity.this, unlockType, mtitle, dialogTitle, movie_id, new UnlockVideoDialog.UnlockListener() {

            @Override
            public void onUnlockClick() {
                if (TextUtils.equals(unlockType, "5")) {
                    PurchaseActivity.startActivity(MoviePlayerActivity.this, 6, movie_id, 133);
                } else {
                    ShareUtils.fetchShareTexts(MoviePlayerActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, new ShareUtils.ShareCallback() {
                        @Override
                        public void onShareReady(String finalShareText, String shareUrl) {
                            unlockPopup = new ShareOptionsPopup(MoviePlayerActivity.this, finalShareText, shareUrl);
                        }
                    });
                }
            }

            @Override
            public void onSkipClick() {
                // Skip on type "3" only closes; other types open the purchase screen.
                if (TextUtils.equals(unlockType, "3")) {
                    return;
                } else {
                    PurchaseActivity.startActivity(context, 6);
                }
            }
        }, getResources().getConfiguration().orientation);

        unLockVideoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventReporter.logUnlockDialog(unlockType, movie_id, title, "3");
            }
        });
        unLockVideoDialog.show();
    }


    public void showLoginDialog(String title, int loginFrom) {
        this.loginFrom = loginFrom;
        // The popup and its callback manager are created once; onActivityResult passes login
        // results to both.
        if (loginDetailPop == null) {
            myCallbackManager = CallbackManager.Factory.create();
            loginDetailPop = new LoginDetailPopup(this, myCallbackManager);
        }
        loginDetailPop.showLogin(title);
    }

    public void showOldLoginDialog(final String type) {
        // For types "2" and "3" the guide shows only with the guide enabled, for a logged-out
        // user, while showLoginGuide is true. That flag is cleared here, so later calls return
        // until something sets it again. The guide pauses playback, and dismissing it resumes.
        if (TextUtils.equals(type, "3") || TextUtils.equals(type, "2")) {
            if (!AppConfig.getInstance().isLoginGuideEnabled() || UserSession.isLoggedIn()) {
                return;
            } else if (AppConfig.getInstance().showLoginGuide) {
                AppConfig.getInstance().showLoginGuide = false;
            } else {
                return;
            }
        }

        guideDetailLoginDialog = new GuideLoginDialog(MoviePlayerActivity.this, type, new GuideLoginDialog.LoginListener() {
            @Override
            public void onLoginClick() {
                // The page source follows the type: "3" gives "11", "7" gives "15", "8" gives
                // "16", anything else "10".
                String from = TextUtils.equals(type, "3") ? "11" : TextUtils.equals(type, "7") ? "15" : TextUtils.equals(type, "8") ? "16" : "10";
                ContentLauncher.openPageForResult(MoviePlayerActivity.this, from, 108);
            }

            @Override
            public void onCancelClick() {
            }
        });
        guideDetailLoginDialog.show();
        guideDetailLoginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onVideoPlayStart();
            }
        });
        onVideoPlayPause();
    }

    public void submitComment(String text) {
        sendPoint(90, "", hitTxt);
        // On success a CommentCountEvent built from 1 and the response data goes onto the RxBus;
        // this activity's subscriber passes its count to setCommentCount.
        ApiRequests.submitEpisodeComment("2", UserSession.getUserId(), movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", text, UserSession.getUserInfo().user_name, movieTVSeasonBean4.id + "", movie_id, new ResponseCallback() {
            @Override
            public void onSuccess(int status, String data) {
                CommentResponse resp = JsonParser.fromJson(data, CommentResponse.class);
                if (resp != null) {
                    RxBus.getInstance().post(new CommentCountEvent(1, resp.getData()));
                }
            }

            @Override
            public void onFailed(int status, String data) {

            }
        });
    }


    @Override
    protected Subscription subscribeEvents() {
        // Handles RxBus events on the main thread by type: season picks, episode loads, episode
        // switches, unlock refreshes, premium changes, comment counts, logins, title taps and
        // subscribe events.
        return RxBus.getInstance().toObservable().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj instanceof SeasonSelectEvent) {
                    // A season pick only records the season; its episodes arrive through a later
                    // LoadEpisodesEvent.
                    SeasonSelectEvent event = (SeasonSelectEvent) obj;
                    movieTVSeasonBean4 = event.bean;
                    sendPoint(event.kid);
                } else if (obj instanceof LoadEpisodesEvent) {
                    LoadEpisodesEvent event = (LoadEpisodesEvent) obj;
                    loadMflxEps(event.season_id, event.title);
                } else if (obj instanceof EpisodeListEvent) {
                    // An episode switch from a fragment follows the same teardown and load steps
                    // as a pick in the list.
                    EpisodeListEvent event = (EpisodeListEvent) obj;
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = event.nowBean;
                    setFragmentEpsData(event.eps_list, event.season_id, event.season_title);
                    closeLink(0);
                    sendTimePoint(2);
                    sendPoint(10);
                    is_P_AND_D = false;
                    setNext2PlayerData(event.eps_list, event.position);
                    loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                } else if (obj instanceof RefreshEvent) {
                    isLockMovie = false;
                    // The unlock is remembered for this episode id under a preference key.
                    PreferenceUtil.setBoolean(context, PrefKeys.encodedString96 + lockTvId, true);
                } else if (obj instanceof String && TextUtils.equals((String) obj, PrefKeys.encodedString125)) {
                    showPremFlag();
                } else if (obj instanceof CommentCountEvent) {
                    CommentCountEvent event = (CommentCountEvent) obj;
                    setCommentCount(event.count);
                } else if (obj.equals(ApiConstants.EVENT_LOGIN_SUCCESS) || obj.equals(ApiConstants.EVENT_LOGIN_STATE_CHANGED)) {
                    ImageLoader.loadImage(context, iv_comment_header, UserSession.getUserInfo().user_face, R.drawable.k13added_tint);

                    // A draft written before login is sent once login succeeds, when the login
                    // came from the comment popup.
                    if (!TextUtils.isEmpty(currentCommentTxt) && loginFrom == 0) {
                        submitComment(currentCommentTxt);
                        currentCommentTxt = "";
                    }

                    if (loginDetailPop != null) {
                        loginDetailPop.dismiss();
                    }
                } else if (obj instanceof TitleClickEvent) {
                    final CommentItem commentItem = ((TitleClickEvent) obj).bean;

                    // Items of a decoded video type open the category popup; others open the title
                    // popup.
                    if (TextUtils.equals(commentItem.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        onTitleCategoriesClick(commentItem);
                    } else {
                        onTitleClick(commentItem);
                    }
                } else if (obj instanceof PlayStateChangedEvent) {
                    ToastUtil.show(StringDecoder.getInstance().getString(1399));
                    sendPoint(84);
                    saveSub();
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }


    public void showEpsPage() {
        fl_container_download_eps.setVisibility(View.VISIBLE);
        EventReporter.reportPlaybackSummary(movie_id, title, mSource, 125, "", "", 1, 0, "", "", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d22progress_bottom;
    }


    public void visibleSystemUi() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void getMovieInfo(String tv_id, String eps_id, String watch_id) {
    }

    // Reports a player event with the current episode, season and playback position; reporting failures are ignored.
    public void sendPoint(int action, String extra, String hitText) {
        try {
            int count = mAdapter != null ? mAdapter.getItemCount() : 0;
            String duration;
            String position;
            if (player != null && player.getDuration() > 0L) {
                duration = "" + player.getDuration() / 1000L;
                position = "" + player.getCurrentPosition() / 1000L;
            } else {
                duration = "0";
                position = "0";
            }
            EventReporter.reportPlaybackSummary(movie_id, movieTVHomeBean.data.title, mSource, action,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                    3, 2, seasonname, count, movieTVHomeBean.data.ssn_list.size(), ori_type, extra, hitText, duration, position);
        } catch (Exception e) {
        }
    }


    /**
     * Picks the episode once the season's list arrives. On a first open outside picture-in-picture
     * it marks the history episode and only refreshes the fragments. Otherwise it takes the intent
     * episode, then the history episode, then the first one, marks it, queues list positions 1 and
     * 2 as next and loads it. A failure reports and shows retry.
     */
    private void loadMflxEps(final EpisodeBean eps_bean, final String season_id, String seasonname, boolean isSuccess) {
        this.seasonname = seasonname;
        if (isSuccess && eps_bean != null) {
            if (isFirstShowVideo && !fromPip) {
                PlayHistory history = VideoTaskManager.getInstance().findPlayHistory(movie_id);
                for (EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 newThree : eps_bean.data.eps_list) {
                    // The history entry's listId is matched against episode ids.
                    if (TextUtils.equals(newThree.id + "", history.listId)) {
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = newThree;
                        newThree.isPlaying = true;
                        break;
                    }
                }
                setFragmentEpsData(eps_bean.data.eps_list, season_id, seasonname);
            } else {
                PlayHistory history = VideoTaskManager.getInstance().findPlayHistory(movie_id);
                if (!TextUtils.isEmpty(watch_id) && !TextUtils.isEmpty(season_id)) {
                    for (EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 newThree : eps_bean.data.eps_list) {
                        if (TextUtils.equals(newThree.id + "", watch_id)) {
                            movieTVSeriesMyflixerDetailEPSBeanNew3 = newThree;
                            newThree.isPlaying = true;
                            break;
                        }
                    }
                } else if (history != null && !TextUtils.isEmpty(history.listId)) {

                    for (EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 newThree : eps_bean.data.eps_list) {
                        if (TextUtils.equals(newThree.id + "", history.listId)) {
                            movieTVSeriesMyflixerDetailEPSBeanNew3 = newThree;
                            newThree.isPlaying = true;
                            break;
                        }
                    }
                } else {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = eps_bean.data.eps_list.get(0);
                }

                // An id that matches nothing falls back to the first episode.
                if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = eps_bean.data.eps_list.get(0);
                }
                movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;
                setNext2PlayerData(eps_bean.data.eps_list, 0);
                loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);

                if (isFirstShow && !fromPip) {
                    isFirstShow = false;
                    setFragmentEpsData(eps_bean.data.eps_list, season_id, seasonname);
                } else {
                    setFragmentEpsData(eps_bean.data.eps_list, season_id, seasonname);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (!fromPip) {
                String epsDate = movieTVHomeBean.data.next_epsdate;
                EventReporter.reportDeviceEvent(mSource, movie_id, seasonname, "", "", 3, 0, 0, TextUtils.isEmpty(epsDate) ? 2 : 1, floatStatus);
            }
            control_progress_bar.setVisibility(View.GONE);
            btn_retry.setVisibility(View.VISIBLE);
            tv_progress_message.setVisibility(View.GONE);
        }
    }

    public void showHideLandRemoveAdIv(boolean isShow) {
        if (iv_remove_ad == null) {
            return;
        }
        // Hiding works for everyone, while showing needs a user who is not ad-free.
        if (!isShow && iv_remove_ad.getVisibility() == View.VISIBLE) {
            iv_remove_ad.setVisibility(View.GONE);
        }
        if (AppConfig.getInstance().isAdFree()) {
            return;
        }
        if (isShow) {
            iv_remove_ad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * From here on, most player and analytics callbacks only forward to the interface defaults;
     * the activity's own handling lives in onPlaybackStateChanged and onPlayerError.
     */
    @Override
    @Deprecated
    public void onPositionDiscontinuity(EventTime eventTime, int i) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, i);
    }

    @Override
    public void onPositionDiscontinuity(
        EventTime eventTime,
        Player.PositionInfo oldPosition,
        Player.PositionInfo newPosition,
        int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    /**
     * Reacts to Cast sessions. A start returns to portrait, reports, stores the session and asks
     * gotoChromecast to cast; a failed start is reported; an end shows the local view and resumes
     * local playback.
     */
    private class CastSessionCallback implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            // Portrait is forced before casting so the cast cover shows in the portrait layout.
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                saveHistoryTime();
            }

            EventReporter.reportElevenFields(
                "1",movie_id,title,"2", "2","1","",
                    "1", nowPlayingUrl,"","");
            mCastSession = session;
            // Casting is still gated by tier and unlocks.
            gotoChromecast(false);
            CastSessionHelper.onCastStarted(MoviePlayerActivity.this);
        }

        @Override
        public void onSessionStarting(@NonNull CastSession session) {
        }

        @Override
        public void onSessionStartFailed(@NonNull CastSession session, int i) {
            EventReporter.reportElevenFields(
                "1",movie_id,title,"2", "2","2","", "" + i,nowPlayingUrl,"","");
        }

        @Override
        public void onSessionEnding(@NonNull CastSession session) {

        }

        @Override
        public void onSessionEnded(@NonNull CastSession session, int i) {
            // The pending pick-to-cast is dropped so the next cover doesn't cast again.
            isClickEspToChromecast = false;
            showColView(1);
            onVideoPlayStart();
            CastSessionHelper.onCastEnded(MoviePlayerActivity.this);
        }

        @Override
        public void onSessionResumed(@NonNull CastSession session, boolean wasSuspended) {

        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession session, int i) {

        }

        @Override
        public void onSessionSuspended(@NonNull CastSession session, int i) {
        }

        @Override
        public void onSessionResuming(@NonNull CastSession session, @NonNull String s) {

        }
    }

    @Override
    public void onMediaItemTransition(AnalyticsListener.EventTime eventTime, @Nullable MediaItem mediaItem, @Player.MediaItemTransitionReason int i) {
        AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, i);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, @Player.MediaItemTransitionReason int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public void onTimelineChanged(AnalyticsListener.EventTime eventTime, int i) {
        AnalyticsListener.super.onTimelineChanged(eventTime, i);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Deprecated
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroupArray, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelectionArray) {
    }

    @Deprecated
    public void onTracksChanged(AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }

    @Override
    public void onPlaybackParametersChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
        AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onRepeatModeChanged(AnalyticsListener.EventTime eventTime, @Player.RepeatMode int i) {
        AnalyticsListener.super.onRepeatModeChanged(eventTime, i);
    }

    @Override
    public void onRepeatModeChanged(@Player.RepeatMode int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override
    public void onShuffleModeChanged(AnalyticsListener.EventTime eventTime, boolean b) {
        AnalyticsListener.super.onShuffleModeChanged(eventTime, b);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {
        Player.Listener.super.onShuffleModeEnabledChanged(b);
    }

    @Override
    public void onPlayWhenReadyChanged(AnalyticsListener.EventTime eventTime, boolean b, int i) {
        AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, b, i);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(b, i);
    }

    @Override
    @Deprecated
    public void onLoadingChanged(AnalyticsListener.EventTime eventTime, boolean b) {
        AnalyticsListener.super.onLoadingChanged(eventTime, b);
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean b) {
        Player.Listener.super.onLoadingChanged(b);
    }

    @Override
    public void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, @Player.State int i) {
        AnalyticsListener.super.onPlaybackStateChanged(eventTime, i);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean b, int i) {
        AnalyticsListener.super.onPlayerStateChanged(eventTime, b, i);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean b, int i) {
        Player.Listener.super.onPlayerStateChanged(b, i);
    }

    @Override
    public void onPlayerError(AnalyticsListener.EventTime eventTime, PlaybackException error) {
        AnalyticsListener.super.onPlayerError(eventTime, error);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayerErrorChanged(AnalyticsListener.EventTime eventTime, @Nullable PlaybackException error) {
        AnalyticsListener.super.onPlayerErrorChanged(eventTime, error);
    }

    @Override
    public void onPlayerReleased(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onPlayerReleased(eventTime);
    }

    @Override
    public void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int i, int i1) {
        AnalyticsListener.super.onSurfaceSizeChanged(eventTime, i, i1);
    }

    @Override
    public void onDrmSessionManagerError(AnalyticsListener.EventTime eventTime, Exception e) {
        AnalyticsListener.super.onDrmSessionManagerError(eventTime, e);
    }

    @Override
    public void onDrmKeysRestored(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRestored(eventTime);
    }

    @Override
    public void onDrmKeysRemoved(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRemoved(eventTime);
    }

    @Override
    public void onDrmKeysLoaded(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysLoaded(eventTime);
    }

    @Override
    public void onVideoDecoderReleased(AnalyticsListener.EventTime eventTime, String s) {
        AnalyticsListener.super.onVideoDecoderReleased(eventTime, s);
    }

    @Override
    public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
    }

    @Override
    public void onUpstreamDiscarded(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
    }

    @Override
    public void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int i, long l) {
        AnalyticsListener.super.onDroppedVideoFrames(eventTime, i, l);
    }

    @Override
    public void onVideoFrameProcessingOffset(AnalyticsListener.EventTime eventTime, long l, int i) {
        AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, l, i);
    }

    @Override
    public void onVideoDisabled(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoDisabled(eventTime, decoderCounters);
    }

    @Override
    public void onVideoEnabled(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoEnabled(eventTime, decoderCounters);
    }

    @Override
    public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String s, long l, long l1) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, s, l, l1);
    }

    @Override
    public void onDrmSessionReleased(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionReleased(eventTime);
    }

    @Override
    public void onDeviceVolumeChanged(AnalyticsListener.EventTime eventTime, int i, boolean b) {
        AnalyticsListener.super.onDeviceVolumeChanged(eventTime, i, b);
    }

    @Override
    public void onMetadata(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.metadata.Metadata metadata) {
        AnalyticsListener.super.onMetadata(eventTime, metadata);
    }

    @Override
    public void onCues(AnalyticsListener.EventTime eventTime, List<com.google.android.exoplayer2.text.Cue> list) {
        AnalyticsListener.super.onCues(eventTime, list);
    }

    @Override
    public void onTrackSelectionParametersChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.trackselection.TrackSelectionParameters trackSelectionParameters) {
        AnalyticsListener.super.onTrackSelectionParametersChanged(eventTime, trackSelectionParameters);
    }

    @Override
    public void onLoadCanceled(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadCompleted(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadError(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData, IOException ioException, boolean b) {
        AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, ioException, b);
    }

    @Override
    public void onLoadStarted(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(AnalyticsListener.EventTime eventTime, int i) {
        AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, i);
    }

    @Override
    public void onIsPlayingChanged(AnalyticsListener.EventTime eventTime, boolean b) {
        AnalyticsListener.super.onIsPlayingChanged(eventTime, b);
    }

    @Override
    public void onIsLoadingChanged(AnalyticsListener.EventTime eventTime, boolean b) {
        AnalyticsListener.super.onIsLoadingChanged(eventTime, b);
    }

    @Override
    @Deprecated
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, int i, int i1, int i2, float v) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, i, i1, i2, v);
    }

    @Override
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, videoSize);
    }

    @Override
    public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, @Nullable Object output, long renderTimeMs) {
        AnalyticsListener.super.onRenderedFirstFrame(eventTime, output, renderTimeMs);
    }

    @Override
    public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int i, long l, long l1) {
        AnalyticsListener.super.onBandwidthEstimate(eventTime, i, l, l1);
    }

    @Override
    public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(AnalyticsListener.EventTime eventTime, long maxSeekToPreviousPositionMs) {
        AnalyticsListener.super.onMaxSeekToPreviousPositionChanged(eventTime, maxSeekToPreviousPositionMs);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekBackIncrementChanged(AnalyticsListener.EventTime eventTime, long seekBackIncrementMs) {
        AnalyticsListener.super.onSeekBackIncrementChanged(eventTime, seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(AnalyticsListener.EventTime eventTime, long seekForwardIncrementMs) {
        AnalyticsListener.super.onSeekForwardIncrementChanged(eventTime, seekForwardIncrementMs);
    }

    @Deprecated
    public void onSeekProcessed() {
    }

    @Deprecated
    public void onSeekProcessed(AnalyticsListener.EventTime eventTime) {
    }

    @Override
    @Deprecated
    public void onSeekStarted(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onSeekStarted(eventTime);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMediaMetadataChanged(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPlaylistMetadataChanged(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onPlaylistMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onTracksChanged(AnalyticsListener.EventTime eventTime, Tracks tracks) {
        AnalyticsListener.super.onTracksChanged(eventTime, tracks);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(AnalyticsListener.EventTime eventTime, boolean skipSilenceEnabled) {
        AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, skipSilenceEnabled);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public void onVolumeChanged(AnalyticsListener.EventTime eventTime, float volume) {
        AnalyticsListener.super.onVolumeChanged(eventTime, volume);
    }

    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceInfoChanged(AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo) {
        AnalyticsListener.super.onDeviceInfoChanged(eventTime, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onEvents(Player player, AnalyticsListener.Events events) {
        AnalyticsListener.super.onEvents(player, events);
    }

    @Deprecated
    public void onDecoderEnabled(AnalyticsListener.EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
    }

    @Deprecated
    public void onDecoderInitialized(AnalyticsListener.EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
    }

    @Deprecated
    public void onDecoderInputFormatChanged(AnalyticsListener.EventTime eventTime, int trackType, Format format) {
    }

    @Deprecated
    public void onDecoderDisabled(AnalyticsListener.EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
    }

    @Override
    @Deprecated
    public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime);
    }

    @Override
    public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int state) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime, state);
    }

    @Override
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    @Deprecated
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format);
    }

    @Override
    public void onVideoCodecError(AnalyticsListener.EventTime eventTime, Exception videoCodecError) {
        AnalyticsListener.super.onVideoCodecError(eventTime, videoCodecError);
    }

    @Override
    @Deprecated
    public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected String pageName() {
        return null;
    }
}
