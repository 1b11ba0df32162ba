package com.ixtavex.dazoppy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.android.player.PlayerControl;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.manager.config.AppConfig;
import com.ixtavex.dazoppy.data.manager.state.ActivityStack;
import com.ixtavex.dazoppy.data.manager.state.AppState;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ActivityTracker;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.TimeFormatter;
import com.ixtavex.dazoppy.util.AudioFocusManager;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StatsReporter;
import com.ixtavex.dazoppy.util.ScreenUtil;
import com.ixtavex.dazoppy.util.PrefsUtils;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.WeakContextHandler;
import com.ixtavex.dazoppy.view.videogesture.BrightnessHelper;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.ixtavex.dazoppy.view.videogesture.BrightnessOverlayView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;

import io.reactivex.w;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.dfJu)
    Button btn_retry;
    @BindView(R.id.dEUd)
    ProgressBar control_progress_bar;
    private io.reactivex.disposables.b disposable;
    @BindView(R.id.dIlA)
    TextView end_time;
    @BindView(R.id.dhRn)
    TextView end_time_land;
    private String for_movielist_id;
    private boolean isPIPMode;
    boolean isScreenLockStatus;
    @BindView(R.id.dmRI)
    IconImageView ivScreenLock;
    @BindView(R.id.dlXU)
    IconImageView iv_vipPlayer_bg;
    private int localParsingmSource;
    private HomeKeyReceiver mHomeKeyReceiver;
    private int mSource;
    private String martist;
    private String movie_id;
    private int movie_type;
    private String mtitle;
    private String nowPlayingUrl;
    private String pipPlayUrl;
    private PlayerControl player;
    @BindView(R.id.ddlV)
    View player_mask;
    private int process;
    @BindView(R.id.dkhf)
    TextView progressCurrentTime;
    @BindView(R.id.dDtO)
    SeekBar progressSeekBar;
    @BindView(R.id.dduL)
    SeekBar progressSeekBarLand;
    @BindView(R.id.dMgB)
    SeekBar progressSeekBarPip;
    @BindView(R.id.dGaH)
    RelativeLayout rl_control;
    @BindView(R.id.daco)
    BrightnessOverlayView scl;
    private String season_id;
    private boolean shareDialogFlag;
    private boolean shareStatus;
    private long showFirstOpenTime;
    io.reactivex.disposables.b subscribeSpeedX;
    @BindView(R.id.dElx)
    TextView tv_playing_speed;
    @BindView(R.id.dCIK)
    TextView tv_progress_message;
    @BindView(R.id.diDj)
    TextView tv_progress_message2;
    private long waiting_len;
    private String watch_id;
    private MovieDataBean mdatabean = new MovieDataBean();
    private String ori_type = "1";
    boolean isShowAlreadyText = false;
    String title = "";
    private boolean clickServiceType = false;
    boolean mVideoCached = false;
    private String isShowFloatM = "0";
    private long total_len = 0L;
    private long STATE_READY_time = 0L;
    private long STATE_BUFFERING_time = 0L;
    private long BUFFERING_NUM = 0L;
    private boolean isFirstShowVideo = false;
    private boolean fromPip = false;
    private boolean isiVideoAdShowing = true;
    int jiange_data = (Integer) PrefsUtils.get(UiUtils.getAppContext(), PrefKeys.JIANGE_DATA, 0);
    private boolean isClickPlayPause = false;
    private int clickPipType = 0;
    private com.avery.subtitle.b mSubtitleEngine = new com.avery.subtitle.b();
    private long firsttime = -1L;
    private long firsttime2 = -1L;
    private long lagtimes = 0L;
    private long lagtimes_server = 0L;

    AudioFocusManager audioFocusManager;
    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().reset("");
        ActivityTracker.getInstance().attach("", this);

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
        if ((int)PrefsUtils.get(this, PrefKeys.PLAYER_FIRST_OPEN, 0)==0){
            PrefsUtils.put(this, PrefKeys.PLAYER_FIRST_OPEN, 1);
        }
        initHCommentLayout();
    }

    @Override
    protected void onDestroy() {
        if (disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        saveHistoryTime();
        StatsReporter.updateFloatShow(isShowFloatM);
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
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));//取出事件类型
                if (TextUtils.equals(reason, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    isClickHome = true;
                    enterPicInPic("2");
                }
            }
        }
    }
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
    private boolean isClickHome;
    private boolean isClickPip;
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
                                startMyActivity(App.topActivity, movie_id, season_id, watch_id, title, movie_type, mSource, martist, for_movielist_id, true, shareStatus, shareDialogFlag, true, nowPlayingUrl, is_P_AND_D, mPlaySpeed);

                                finish();
                            }
                            if (AppState.getInstance().shouldHideFloat(App.getContext(), null)) {

                                StatsReporter.setFloatVisibility(8);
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
    private WindowManager.LayoutParams mLayoutParams;
    private AudioManager mAudioManager;
    private int oldVolume = 0;
    private long newProgress = 0;
    private long oldProgress = 0;
    private float brightness = 1;
    private BrightnessHelper mBrightnessHelper;
    private float mPlaySpeed = 1.0f;
    private int click_playing_Type;
    private boolean is_P_AND_D = false;

    @Override
    public void onDoubleTapGesture(MotionEvent event) {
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
        if (player != null) {
            oldProgress = player.getPlayer().getContentPosition();
        }
        oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = mLayoutParams.screenBrightness;
        // 窗口未单独设置亮度时，取系统亮度
        if (brightness == -1.0f) {
            brightness = mBrightnessHelper.getBrightness() / 255.0f;
        }
    }

    @Override
    public void onEndFF_REW(MotionEvent event) {
        controllerTimer();
        isSeekBarTo = true;
        saveHistoryTime();
    }

    @Override
    public void onEndLongPress(MotionEvent event) {
        if (subscribeSpeedX != null) {
            subscribeSpeedX.dispose();
        }
        tv_playing_speed.setVisibility(View.GONE);
        setPlaySpeed(mPlaySpeed);
    }

    @Override
    public void onFF_REWGesture(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY) {
        isSeekBarTo = true;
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
            String timeText = TimeFormatter.format(newProgress / 1000L);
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
        if (subscribeSpeedX != null) {
            subscribeSpeedX.dispose();
        }
        // 长按后切换为 3 倍速播放
        subscribeSpeedX = w.g6(800L, TimeUnit.MILLISECONDS).i5(io.reactivex.r0.a.c()).A3(io.reactivex.l0.e.a.b())
                .d5(tick -> {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        tv_playing_speed.setTextSize(15.0f);
                    } else {
                        tv_playing_speed.setTextSize(10.0f);
                    }
                    tv_playing_speed.setVisibility(View.VISIBLE);
                    setPlaySpeed(3.0f);
                });
    }

    private boolean isFirstPlayer = true;
    private boolean isSeekBarTo = false;
    private int if_success = 3;
    private long cache_len = 0L;
    private long is_local = 0L;
    @Override
    public void onPlaybackStateChanged(int state) {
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
                if (isFirstPlayer) {
                    firsttime = System.currentTimeMillis(); // 首次准备时间统计 start time
                    firsttime2 = System.currentTimeMillis(); // 首次准备时间统计 start time
                }
                STATE_BUFFERING_time = System.currentTimeMillis();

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
                STATE_READY_time = 0;
                break;
            case Player.STATE_ENDED: // 4
                stopProgressLoop();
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
                boolean isNlarge = (STATE_READY_time - STATE_BUFFERING_time) > 10000L;
                if (ScreenUtil.getLevel() > 2 && STATE_BUFFERING_time > 0 && !isSeekBarTo && (isNlarge || BUFFERING_NUM >= 3L)) {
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
                if (isFirstPlayer) {
                    isFirstPlayer = false;
                    waiting_len = (System.currentTimeMillis() - waiting_len); // 用户等待时间统计
                    firsttime = (System.currentTimeMillis() - firsttime) / 1000;// 首次准备时间统计
                    firsttime2 = System.currentTimeMillis() - firsttime2;
                    showColView(0);
                    rl_control.setVisibility(View.VISIBLE);
                    controllerTimer();
                }

                long len;
                if (player != null) {
                    len = player.getDuration();
                    player.getPlayer().getContentPosition();
                    len = len / 1000;
                    String endTime = TimeFormatter.format(len);
                    end_time.setText(endTime);
                    end_time_land.setText(endTime);
                    // 为了统计历史记录，获取一些相关信息
                    setHistoryProgress(mdatabean);

                    if (!isFirstShowVideo) {
                        isFirstShowVideo = true;
                    }

                    if (if_success == 3) {
                        if_success = 1;
                        cache_len = new Date().getTime() - cache_len;
                        cache_len = cache_len / 1000;
                    }
                    total_len = len;
                    if (!(UiUtils.isCurrentActivity(this))) {
                        onVideoPlayPause();
                    } else if (!isiVideoAdShowing){
                        onVideoPlayPause(); //暂停一下
                    }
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
}
