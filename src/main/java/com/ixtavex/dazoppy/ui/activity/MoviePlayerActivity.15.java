package com.ixtavex.dazoppy.ui.activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.core.config.user.UserConfig;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.data.bean.EpisodeListBean;
import com.ixtavex.dazoppy.data.bean.HomeDataBean;
import com.ixtavex.dazoppy.data.bean.HomeModuleBean;
import com.ixtavex.dazoppy.data.bean.MovieDetailBean;
import com.ixtavex.dazoppy.data.bean.PlaylistMoviesBean;
import com.ixtavex.dazoppy.data.bean.SectionItem;
import com.ixtavex.dazoppy.ui.adapter.PlayerListAdapter;
import com.ixtavex.dazoppy.ui.dialogs.MovieSubtitleDialog;
import com.ixtavex.dazoppy.ui.popwindow.TitleListPopWindow;
import com.ixtavex.dazoppy.ui.widget.MyImageView;
import com.ixtavex.dazoppy.util.ReportUtil;
import com.ixtavex.dazoppy.util.StringUtil;
import com.ixtavex.dazoppy.util.ThemeUtil;
import com.ixtavex.dazoppy.util.TimeUtil;
import com.ixtavex.dazoppy.util.WakeLockUtil;
import com.ixtavex.dazoppy.view.ClickableTextSpan;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureLayout;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener, AnalyticsListener {
    @BindView(R.id.dOSE)
    MyImageView nn_play;
    private Context context = this;

    @BindView(R.id.dfJu)
    Button btn_retry;
    @BindView(R.id.djhJ)
    MyImageView startOrStop;

    private VideoPlayer player;

    @BindView(R.id.diLO)
    public LinearLayout ll_container;

    @BindView(R.id.djDP)
    MyImageView startOrStopLand;

    @BindView(R.id.dmNL)
    TextView tvToast;
    @BindView(R.id.dfez)
    MyImageView next_player;

    @BindView(R.id.dFoL)
    TextView tv_episodes;
    @BindView(R.id.dLvO)
    TextView tv_episodes_main;

    @BindView(R.id.dElx)
    TextView tv_playing_speed;

    @BindView(R.id.dEOK)
    TextView tv_remind_click2;
    @BindView(R.id.dCIK)
    TextView tv_progress_message;
    @BindView(R.id.dIaN)
    MyImageView iv_screen_da;

    @BindView(R.id.dhKX)
    MyImageView iv_pip;
    @BindView(R.id.dGPb)
    View ic_remind_server2;

    @BindView(R.id.dgnK)
    MyImageView iv_s_icon_point_left_p;

    @BindView(R.id.dFcI)
    RelativeLayout ll_ad_stop_view;
    @BindView(R.id.dIkG)
    MyImageView iv_stop_show;

    @BindView(R.id.dnfE)
    LinearLayout ly_toast;

    @BindView(R.id.deWt)
    VideoGestureLayout ly_VG;
    @BindView(R.id.dlXU)
    MyImageView iv_vipPlayer_bg;

    @BindView(R.id.dhHG)
    MyImageView iv_hd_dialog;

    @BindView(R.id.dmRI)
    MyImageView ivScreenLock;

    @BindView(R.id.dAjR)
    MyImageView iv_jieping;

    @BindView(R.id.dInS)
    MyImageView iv_s_top_bg ;

    @BindView(R.id.djei)
    MyImageView ib_share;

    @BindView(R.id.dJKm)
    MyImageView iv_subscribe;

    @BindView(R.id.dduL)
    SeekBar progressSeekBarLand;

    @BindView(R.id.dnRp)
    TextView progressCurrentTimeLand;

    @BindView(R.id.djsb)
    MyImageView iv_close_music_s;

    @BindView(R.id.dINi)
    MyImageView iv_s_icon_m_play_g;

    @BindView(R.id.dnmZ)
    MyImageView ib_tv;

    @BindView(R.id.dKdO)
    MyImageView iv_movie_more;

    @BindView(R.id.deHT)
    MyImageView iv_movie_subtitle;

    @BindView(R.id.dlfy)
    MyImageView adj_player_retreat_quickly;

    @BindView(R.id.dasb)
    MyImageView adj_player_fast_forward;

    @BindView(R.id.dDtO)
    SeekBar progressSeekBar;

    @BindView(R.id.dkhf)
    TextView progressCurrentTime;

    @BindView(R.id.djyY)
    MyImageView iv_remove_ad;

    @BindView(R.id.dEUd)
    ProgressBar control_progress_bar;

    @BindView(R.id.doYd)
    MyImageView adj_player_state;

    private int page_load;
    private int process;

    @Override
    public void onPlayerError(PlaybackException error) {
        String msg = error.getCause() != null  ? error.getCause().getMessage() : error.getMessage();
        StringBuilder builder = new StringBuilder(String.valueOf(msg));
        for (StackTraceElement item : error.getStackTrace()) {
            item.getMethodName();
            builder.append("\n").append(item.toString());
        }
        if (!isFirstDecoderFailed && builder.toString().contains(StringUtil.decode(new byte[]{}, new byte[]{}))) {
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
            ReportUtil.reportPlayError(movie_id, page_type + "", "5", builder.toString(), localParsingmSource + "", "", 6, StringUtil.decode(new byte[]{}, new byte[]{}), mdatabean.title, process, page_load, mdatabean.url);
        }
        control_progress_bar.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
        tv_progress_message.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            String time = TimeUtil.formatTime(progress / 1000);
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
        super.onResume();
        chromecastResume();
        if (UserConfig.getInstance().isVip()) {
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
        if (is_P_AND_D) {
            return;
        }
        if (showToast) {
            tvToast.setText(StringUtil.getInstance().getString(126));
        } else {
            tvToast.setText(StringUtil.getInstance().getString(70));
        }
        ly_toast.setVisibility(View.VISIBLE);
        toastTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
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

    public void onTitleCategoriesClick(SectionItem item) {
        if (movieTVHomeBean == null || movieTVHomeBean.data_4 == null) {
            return;
        }
        List<SectionItem> items = new ArrayList<>();
        List<HomeModuleBean> data_4 = movieTVHomeBean.data_4;
        int detailType = 22;
        if (data_4 != null && data_4.size() > 0) {
            for (int i = 0; i < data_4.size(); i++) {
                HomeModuleBean mm = data_4.get(i);
                if (mm.getData() == null || mm.getData().size() < 1) {
                    continue;
                }
                SectionItem itemTop = new SectionItem();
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

                SectionItem itemContent = new SectionItem();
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

        if (TextUtils.equals(StringUtil.decode(new byte[]{}, new byte[]{}), item.secname)) {
            detailType = 129;
        } else {
            detailType = 22;
        }
        ReportUtil.reportTitleClick(movie_id, title, mSource, detailType, "", "", 1, 0, "", item.mlist_id, "");
        closeAd();
        moviesDetailPopTitleCategories = new TitleListPopWindow(this, item.secdisplayname);
        moviesDetailPopTitleCategories.showAsDropDown(ll_container);
        moviesDetailPopTitleCategories.setOnCloseListener(() -> initAd());
        moviesDetailPopTitleCategories.setData(items);

    }

    public void onTitleClick(SectionItem item) {
        if (item == null) {
            return;
        }
        String listPageSecName = StringUtil.decode(new byte[]{}, new byte[]{});
        if (TextUtils.equals(listPageSecName, item.secname)) {
            ReportUtil.reportTitleClick(movie_id, title, mSource, 72, "", "", 1, 0, "", item.mlist_id, "");
            PlaylistActivity.startMyActivity(context, item.mlist_id, "", movie_id, title);
            return;
        }

        int detailType = 22;
        String code20SecName = StringUtil.decode(new byte[]{}, new byte[]{});
        String code20AltSecName = StringUtil.decode(new byte[]{}, new byte[]{});

        if (TextUtils.equals(code20SecName, item.secname) || TextUtils.equals(code20AltSecName, item.secname)) {
            detailType = 20;
            ReportUtil.reportTitleClick(movie_id, title, mSource, detailType, "", "", 1, 0, "", item.mlist_id, "");

        } else {
            if (TextUtils.equals(StringUtil.decode(new byte[]{}, new byte[]{}), item.secname)) {
                detailType = 129;
            } else {
                detailType = 22;
            }
            ReportUtil.reportTitleClick(movie_id, title, mSource, detailType, "", "", 1, 0, "", item.mlist_id, "");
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
        List<SectionItem> items = new ArrayList<>();
        ApiRequests.getPlaylistMovies(item.mlist_id, 1, 30, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                PlaylistMoviesBean playlistBean = JsonParser.fromJson(result, PlaylistMoviesBean.class);
                if (playlistBean != null && playlistBean.getData() != null) {
                    List<HomeDataBean.DataBeanX.DataBean.Movies20Bean> data = playlistBean.getData().getMovies_info();
                    if (data != null && data.size() > 0) {
                        SectionItem itemContent = new SectionItem();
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
                showAD2(ll_ad_stop_view);
            }
        }
        saveHistoryTime();

    }
    //video播放器   开始播放

    public void onVideoPlayStart() {
        WakeLockUtil.acquire(this);
        startProgressLoop();
        isiVideoAdShowing = true;
        isClickPlayPause = false;
        if (UserConfig.getInstance().adState == 1) {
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
        float x = e1.getY() - e2.getY();
        int y = (int) (x / (float) (ly_VG.getHeight() * 0.5 / maxVolume) + oldVolume);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, y, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 视频控制相关操作  fastForward = 1   quick rewind = 2
     */
    public void progressAdjustment(int fastForward, int positionTime) {
        isSeekBarTo = true;
        long currentPosition = 0;
        if (player != null) {
            currentPosition = player.getControl().getContentPosition();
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
            String time = TimeUtil.formatTime(currentPosition / 1000);
            progressCurrentTime.setText(time);
        }
    }

    //上报播放打点
    public void sendPoint(int scene) {
        try {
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
            ReportUtil.reportPlayPoint(movie_id, movieTVHomeBean.data.title, mSource, scene, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "", 3, 2, seasonname, list_num, movieTVHomeBean.data.ssn_list.size(), ori_type, "", "", duration, current);
        } catch (Exception e) {

        }
    }


    @Override
    protected void setViewText() {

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
        tv_episodes.setText(StringUtil.getInstance().getString(733));
        tv_episodes_main.setText(StringUtil.getInstance().getString(733));
        tv_playing_speed.setText(StringUtil.getInstance().getString(844));

        String content = StringUtil.getInstance().getString(801);
        String target = StringUtil.getInstance().getString(803);

        // 创建一个新的字符串，其中包含要显示的完整内容
        String fullText = String.format(content, target);
        SpannableString spanString = new SpannableString(fullText);
        spanString.setSpan(new ClickableTextSpan(ThemeUtil.getLinkColor(), "", new ClickableTextSpan.onClockRestore() {
            @Override
            public void clockRestore() {
                startP_And_D();
                ReportUtil.reportRemindClick(1, 8);
                //点击关闭保存点击记录
                ic_remind_server2.setVisibility(View.GONE);
            }
        }), fullText.indexOf(target), fullText.indexOf(target) + target.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_remind_click2.setMovementMethod(LinkMovementMethod.getInstance());
        tv_remind_click2.setHighlightColor(getResources().getColor(R.color.abU));
        tv_remind_click2.setText(spanString);

    }


    private class HistoryItem {
        private int count;
        private String url;
        private String title;
    }

    private HistoryItem mdatabean = new HistoryItem();
    boolean isFirstDecoderFailed = false;
    private int mSource;
    private boolean is_P_AND_D = false;
    private MovieDetailBean movieTVHomeBean;
    String seasonname = "";
    String title = "";
    private boolean clickServiceType = false;
    private int click_playing_Type;
    private boolean isClickHome;
    private boolean isClickPip;
    private boolean isLockMovie;
    private boolean isPIPMode;
    private boolean isSetHistory;
    private int localParsingmSource;
    public PlayerListAdapter mAdapter;
    private AudioManager mAudioManager;
    MovieSubtitleDialog movieSubtitleDialog;
    private MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String movie_id;
    private TitleListPopWindow moviesDetailPopTitle;
    private TitleListPopWindow moviesDetailPopTitleCategories;
    private long openTime;
    private int page_type;
    private String ori_type = "1";
    private int maxVolume = 0;
    private int oldVolume = 0;
    private boolean isiVideoAdShowing = true;
    private boolean isClickPlayPause = false;
    private int clickPipType = 0;
    private boolean isSeekBarTo = false;
    private int play_type = 1;
    long showCommentCurrentTime = 0L;
    int currentSelectPos = 0;

}
