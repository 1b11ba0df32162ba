package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.MediaPlayer2;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.business.ad.banner.BannerAdManager;
import com.ixtavex.dazoppy.business.message.MessageToast;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.SubtitleInfoBean;
import com.ixtavex.dazoppy.ui.dialogs.MovieSubtitleDialog;
import com.ixtavex.dazoppy.ui.fragment.CommentFragment;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.TimeFormatter;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StatsReporter;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.view.SrtView.SrtSubtitleView;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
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

import io.reactivex.disposables.Disposable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    private String MOVIE_SUBTITLE;
    boolean cc_switch = true;
    @BindView(R.id.deSz)
    LinearLayout control_progress_bar2;
    private SubtitleInfoBean SubittleInfoBean;
    boolean isLayoutChanges = true;
    float posX, posY;
    float curPosX, curPosY;
    @BindView(R.id.deHT)
    IconImageView iv_movie_subtitle;
    @BindView(R.id.demm)
    TextView tv_subtitle;

    MovieSubtitleDialog movieSubtitleDialog;
    private boolean loadSubtitleStatus;
    private long currentTime;
    private int localParsingmSource;
    private int playUrlType;
    @BindView(R.id.diLW)
    RelativeLayout rl_playerview_container;
    private int click_playing_Type;

    protected Disposable progressUpdateReactor;
    private MediaPlayer2 player;
    private String movie_id;

    @BindView(R.id.dduL)
    SeekBar progressSeekBarLand;
    @BindView(R.id.dDtO)
    SeekBar progressSeekBar;
    @BindView(R.id.dMgB)
    SeekBar progressSeekBarPip;
    @BindView(R.id.dnRp)
    TextView progressCurrentTimeLand;
    @BindView(R.id.dnfE)
    LinearLayout ly_toast;

    private Context context = this;
    @BindView(R.id.dkhf)
    TextView progressCurrentTime;
    private HistoryItem mdatabean = new HistoryItem();

    String title = "";
    boolean ss = false;
    boolean mVideoCached = false;
    String cc_lang = AppUtils.getDefaultLanguage();
    private List<com.avery.subtitle.i.c> mSubtitles = new ArrayList<>();

    @Override
    public Resources getResources() {
        return super.getResources();
    }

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
                if (ss)
                    return true;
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
                if (ss) {
                    ss = false;
                    return true;
                }
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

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
                                StatsReporter.reportSubtitleSwitch(6, mdatabean.title, title, "", "", 2);
                            } else {
                                iv_movie_subtitle.setMyImageDrawable(3);
                                tv_subtitle.setVisibility(View.GONE);
                                StatsReporter.reportSubtitleSwitch(5, mdatabean.title, title, "", "", 2);
                            }
                        }


                        @Override
                        public void onCancel() {
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                goneSystemUi();
                            }
                        }
                    }, 2);
            movieSubtitleDialog.show();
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
                            currentTime = (time - player.getExoPlayer().getContentPosition());
                            mSubtitleEngine.v(currentTime);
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
                currentTime -= 500;
                mSubtitleEngine.v(currentTime);
                long change = currentTime - PreferenceUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                String timeDiff = String.format("", Math.abs(change / 1000.0));
                if (change > 0) {
                    ToastUtil.showToast(getApplicationContext(), String.format(StringDecoder.getInstance().getString(405), timeDiff + ""));
                } else {
                    ToastUtil.showToast(getApplicationContext(), String.format(StringDecoder.getInstance().getString(572), timeDiff + ""));
                }
            });

            movieSubtitleDialog.setOnPlusClickListener(v -> {
                currentTime += 500;
                mSubtitleEngine.v(currentTime);
                long change = currentTime - PreferenceUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                String timeDiff = String.format("", Math.abs(change / 1000.0));
                if (change > 0) {
                    ToastUtil.showToast(getApplicationContext(), String.format(StringDecoder.getInstance().getString(650), timeDiff + ""));
                } else {
                    ToastUtil.showToast(getApplicationContext(), String.format(StringDecoder.getInstance().getString(456), timeDiff + ""));
                }
            });

            movieSubtitleDialog.setOnResetClickListener(v -> {
                currentTime = PreferenceUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                mSubtitleEngine.v(currentTime);
                PreferenceUtil.setLong(getApplicationContext(), MOVIE_SUBTITLE, 0);
                MessageToast.show(StringDecoder.getInstance().getString(620));
            });

            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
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
                        long change = currentTime - PreferenceUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        String timeDiff = String.format("", Math.abs(change / 1000.0));
                        if (change == 0) {
                            StatsReporter.reportSubtitleOffset(title, 2, mdatabean.title, timeDiff, "3", type + "", cc_lang);
                        } else if (change > 0) {
                            StatsReporter.reportSubtitleOffset(title, 2, mdatabean.title, timeDiff, "1", type + "", cc_lang);
                        } else {
                            StatsReporter.reportSubtitleOffset(title, 2, mdatabean.title, timeDiff, "2", type + "", cc_lang);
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

    private com.avery.subtitle.b mSubtitleEngine = new com.avery.subtitle.b();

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

    private int mPercent = 0;

    private long total_len = 0;

    private boolean isClickPlayPause = false;

    private void triggerProgressUpdate() {
        if (player != null) {
            long position = player.getCurrentPosition();
            if (movieSubtitleDialog != null) {
                movieSubtitleDialog.updatePosition(position + currentTime);
            }
            int percent = (int) player.getExoPlayer().getBufferedPercentage(); // 0~100
            long pos = player.getExoPlayer().getContentPosition();
            long duration = player.getDuration();
            long time = pos / 1000L;
            String lenString = TimeFormatter.format(time);
            progressCurrentTime.setText(lenString);
            progressCurrentTimeLand.setText(lenString);
            progressSeekBar.setMax((int) duration);
            progressSeekBarLand.setMax((int) duration);
            progressSeekBarPip.setMax((int) duration);
            progressSeekBar.setProgress((int) pos);
            progressSeekBarLand.setProgress((int) pos);
            progressSeekBarPip.setProgress((int) pos);

            if (mVideoCached) {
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
                    mSubtitleEngine.w(isPlaying(), player.getCurrentPosition());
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

    public void goneSystemUi() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            Window decorView = getWindow();
            decorView.getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {

            int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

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

    CommentFragment commentFragment;

    private class HistoryItem {
        private String url;
        private String title;
        private int count;
    }

}
