package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import com.android.player.MediaPlayer2;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.config.app.AppConfig;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.ui.adapter.EpisodeAdapter;
import com.ixtavex.dazoppy.ui.fragment.EpisodeListFragment;
import com.ixtavex.dazoppy.ui.popwindow.EpisodeSelectPopup;
import com.ixtavex.dazoppy.ui.widget.DownloadedTextView;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ClickGuard;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ActivityLauncher;
import com.ixtavex.dazoppy.util.MyAnimationUtils;
import com.ixtavex.dazoppy.util.NotificationUtils;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.view.MarqueeTextView;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import java.util.List;

/**
 * One activity acts as player, seek bar, click and gesture listener; every click below is routed
 * by view id through a single onClick.
 */
public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {


    @BindView(R.id.demm)
    TextView tv_subtitle;
    @BindView(R.id.dOSE)
    IconImageView nn_play;

    private Context context = this;

    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private int mSource;
    private String movie_id;
    private MediaPlayer2 player;
    private int process;
    private MovieDetailResponse movieTVHomeBean;
    private HistoryItem mdatabean = new HistoryItem();

    private String ori_type = "1";//'1',竖屏 '2',横屏

    private boolean is_P_AND_D = false;
    private int playUrlType;

    //eps episode ldata
    private String season_id;
    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;

    //fragment
    EpisodeListFragment detailEpisodesDataFragment;

    public EpisodeAdapter mAdapter;

    String nowSeason;
    String seasonname = "";
    String title = "";
    private int click_playing_Type;

    private String mPlayListId;

    int isCanChangeLayoutHit = 0;
    private int alTextbutton = 0;
    private int selectPosition = 0;
    private long total_len = 0L;
    private boolean isFirstShowVideo = false;
    private boolean isClickPlayPause = false;
    private String lname = "0";
    private int videoClarityState = 0;
    private boolean isExistHdResources = false;
    private boolean isHdShow = false;
    private boolean isClickPip;
    private boolean isPIPMode;
    boolean isScreenLockStatus;
    @BindView(R.id.dmRI)
    IconImageView ivScreenLock;
    @BindView(R.id.dFxs)
    View progress_adjustment;
    @BindView(R.id.deWt)
    VideoGestureView ly_VG;
    @BindView(R.id.diLW)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.diLO)
    public LinearLayout ll_container;
    @BindView(R.id.ddnY)
    FrameLayout fl_h_c;
    @BindView(R.id.deVY)
    ImageView iv_back;
    @BindView(R.id.dKuU)
    View view_line;
    @BindView(R.id.dfpk)
    ImageView iv_back2;
    @BindView(R.id.dFoL)
    TextView tv_episodes;
    @BindView(R.id.dMap)
    TextView tv_h_current_text;
    @BindView(R.id.dfez)
    IconImageView next_player;
    @BindView(R.id.dHGQ)
    View ic_remind_server;
    @BindView(R.id.dGPb)
    View ic_remind_server2;
    @BindView(R.id.dfJu)
    Button btn_retry;
    @BindView(R.id.deSz)
    LinearLayout control_progress_bar2;
    @BindView(R.id.dNin)
    RelativeLayout rl_banner_all;
    @BindView(R.id.dknn)
    ImageView iv_banner_close;
    @BindView(R.id.dAjR)
    IconImageView iv_jieping;
    @BindView(R.id.dhKX)
    IconImageView iv_pip;
    @BindView(R.id.dnfE)
    LinearLayout ly_toast;
    @BindView(R.id.dblz)
    LinearLayout ly_screen_da;
    @BindView(R.id.dOqT)
    TextView tv_title2;
    @BindView(R.id.dedo)
    LinearLayout fl_comment_btn;
    @BindView(R.id.dAHH)
    DownloadedTextView tv_already_down;
    @BindView(R.id.daSM)
    MarqueeTextView tv_paomadeng;
    @BindView(R.id.dApX)
    TextView tv_x_speed;
    @BindView(R.id.dFfD)
    View view_progress_bar;
    @BindView(R.id.dngh)
    View view_progress_bar_multi_line;
    @BindView(R.id.dGaH)
    RelativeLayout rl_control;
    @BindView(R.id.deOP)
    FrameLayout fl_container_info;

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.dMjs) {
            goShare(52);
        } else if (view.getId() == R.id.dblz) {
            sendPoint(5);
            // Only asks for sensor landscape and saves the watch time; the views are rearranged in
            // onConfigurationChanged.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            saveHistoryTime();
        } else if (view.getId() == R.id.dAjR) {

            goScreenshot();
        } else if (view.getId() == R.id.dDiH || view.getId() == R.id.dhHG) {

            showMovieClaritySwitchDialog();

            // For a title with no selected episode, the episode id and title are reported as empty
            // strings.
            EventReporter.reportPlaybackDetail( movie_id, title,
                    mSource, 75,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : "", 3, 0
                    , lname);
        } else if (view.getId() == R.id.dmRI) {

            controllerTimer();
            // Lock and unlock swap the two gesture listeners. Exactly one is set at a time, so
            // normal swipe gestures are off while locked.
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

            // The playlist page opens only with a non-empty id; the point is sent either way.
            if (!TextUtils.isEmpty(mPlayListId)) {
                CategoryActivity2.startMyActivity(context, mPlayListId, "", movie_id, title);
            }
            sendPoint(83);
        } else if (view.getId() == R.id.dCiD) {
            // While locked, a tap only brings the screen control back and skips the play and pause
            // logic.
            if (isScreenLockStatus) {
                showScreenControl();
                return;
            }
            // A tap that ClickGuard.isDoubleClick(500) accepts toggles play and pause; any other
            // tap only shows the controls.
            if (ClickGuard.isDoubleClick(500)) {
                //控制播放暂停
                if (isPlaying()) {
                    // Set before the pause call, so it is already true while onVideoPlayPause
                    // runs.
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
            // Subscribing goes ahead only when notifications are enabled; otherwise a dialog is
            // shown instead.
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
            // total_len starts at 0L; the progress bar and subtitle settings open only once it is
            // non-zero.
            if (total_len != 0) {
                control_progress_bar2.setVisibility(View.VISIBLE);
                subtitleSetting(true);
            }
        } else if (view.getId() == R.id.dfQk) {
            // A logged-in user is forwarded to the comment button's own click; others get the
            // login dialog.
            if (UserSession.isLoggedIn()) {
                fl_comment_btn.performClick();
            } else {
                showLoginDialog("18", 0);
            }
        } else if (view.getId() == R.id.dOSE) {
            // rl_playerview_container_layoutParams must already hold the portrait height, which
            // the container grows to from 60 dp.
            isCanChangeLayoutHit = 0;
            onVideoPlayStart();

            nn_play.setVisibility(View.GONE);
            MyAnimationUtils.animateHeight(ll_container, UiUtils.dpToPx(App.getContext(), 60), rl_playerview_container_layoutParams.height, null);
        } else if (view.getId() == R.id.dknn) {
            iv_banner_close.setVisibility(View.GONE);
            closeNativeAd3();
        } else if (view.getId() == R.id.dkHH) {
            closeNativeAd();
            showNativeAdRemoveView();
        } else if (view.getId() == R.id.dEjS) {
            ic_remind_server2.setVisibility(View.GONE);
        } else if (view.getId() == R.id.dFCP) {
            ic_remind_server.setVisibility(View.GONE);
            EventReporter.reportClick(2, 3);
        } else if (view.getId() == R.id.dfJu) {

            // Source type, process and selected position are reset before the reload, so it starts
            // as a first load.
            btn_retry.setVisibility(View.GONE);
            playUrlType = 0;
            process = 2;
            selectPosition = 0;

            // Only the episode is null-checked, but movieTVSeasonBean4 is read too, so it must be
            // set whenever an episode is set. With no episode, the whole detail is loaded again
            // with isFirstShowVideo cleared.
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
            MovieListActivity.startActivity(context, 5);
            EventReporter.reportClick(1, 3);
        } else if (view.getId() == R.id.dFoL) {

            // Opens only once the episode adapter exists; movieTVHomeBean and its ssn_list must be
            // loaded by then.
            if (mAdapter != null) {

                sendPoint(33);
                sendTimePoint(2);

                rl_control.setVisibility(View.GONE);
                setSubTitleLocation(0);
                // The season label shown in the fragment is read, so the popup opens on that
                // season.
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

                                // Both fields are set before loadData, which reads its ids and
                                // titles from them.
                                movieTVSeasonBean4 = fseen_bean;
                                // The parameter hides the field of the same name, so the outer
                                // field is set through MoviePlayerActivity.this.
                                MoviePlayerActivity.this.movieTVSeriesMyflixerDetailEPSBeanNew3 = movieTVSeriesMyflixerDetailEPSBeanNew3;
                                // The last entry of ssn_list is compared by title: that season
                                // passes 0 to setDatas, any other passes 1. ssn_list must not be
                                // empty, or size() - 1 is -1 and get throws.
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
            ActivityLauncher.openCategoryPage(context, mSource);
        } else if (view.getId() == R.id.dEOK) {
            startP_And_D();

        } else if (view.getId() == R.id.dhKX) {
            // isClickPip is only raised when not already in picture-in-picture mode.
            if (!isPIPMode) {
                isClickPip = true;
            }
            controllerTimer();
            EventReporter.reportPlaybackDetail( movie_id, title, mSource, 31,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : "", 3, 0
                    , "");
            enterPicInPic("1");
        } else if (view.getId() == R.id.dfez) {
            setNextOnePlayer(mdatabean);
        } else if (view.getId() == R.id.dasb) {
            controllerTimer();
            // First argument is a direction code, second a signed step: 1 with 10 here, 2 with -10
            // for the other button.
            progressAdjustment(1, 10);

            EventReporter.reportPlaybackDetail( movie_id, title, mSource, 71,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : "", 3, 0
                    , "");

        } else if (view.getId() == R.id.dlfy) {
            controllerTimer();
            progressAdjustment(2, -10);
            EventReporter.reportPlaybackDetail( movie_id, title, mSource, 70,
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
            // Nothing happens without a player. click_playing_Type is 1 before a pause and 0
            // before a start.
            if (player != null) {
                if (isPlaying()) {
                    click_playing_Type = 1;
                    sendPoint(2);
                    // Set before the pause call, as in the tap handler above.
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
            MovieListActivity.startActivity(context, 13);
        } else if (view.getId() == R.id.djyY || view.getId() == R.id.dNTa) {
            MovieListActivity.startActivity(this, 3);
            EventReporter.reportPlaybackDetail( movie_id, title, mSource, 32,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : "", 3, 0, lname);
        } else if (view.getId() == R.id.djei) {
            controllerTimer();
            goShare(8);
        }
    }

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
                // Posted on every switch to landscape. The VIP check runs when the 60 * 1000 ms
                // (60 s) delay ends, not when it is posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppConfig.getInstance().isVip()) {
                            tv_paomadeng.setVisibility(View.VISIBLE);
                            tv_paomadeng.setContent(AppConfig.getInstance().marqueeContent);
                        }
                    }
                }, 60 * 1000);
                // One MATCH_PARENT params object is shared by both containers, so both fill the
                // screen.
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
                // The banner takes half the window width.
                layoutParams1.width = getMyWindowWidth() / 2;
                rl_banner_all.setLayoutParams(layoutParams1);
                rl_banner_all.setVisibility(View.VISIBLE);
                // Subtitles are 22 sp in landscape and 12 sp in portrait.
                tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
                goneSystemUi();
                hideControl();
                // The HD animation runs only for non-VIP users when HD exists, clarity state is 1
                // and it has not been shown. In every other case the landscape clarity label is
                // set from the current state.
                if (!AppConfig.getInstance().isVip() && isExistHdResources && videoClarityState == 1) {
                    if (!isHdShow) {
                        startHDAnimator();
                    }
                } else {
                    setClarityLandTv(videoClarityState);
                }
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_already_down.getLayoutParams();
                // Adds 60 to the current margin, so a margin of 20 becomes 80. Portrait only sets
                // it back when alTextbutton is non-zero.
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
                // The picture-in-picture button appears only on devices that report that feature.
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
                // Portrait always drops the screen lock and uses the same drawable as the unlock
                // branch in onClick.
                isScreenLockStatus = false;
                ivScreenLock.setMyImageDrawable(244);
                tv_title2.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
                ly_screen_da.setVisibility(View.VISIBLE);
                iv_back.setVisibility(View.VISIBLE);
                iv_back2.setVisibility(View.INVISIBLE);
                // The portrait height comes from rl_playerview_container_layoutParams; the width
                // fills the parent.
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
                closeNativeAd3();
                rl_banner_all.setVisibility(View.GONE);
                tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                closeNativeAd();
                fl_comment_btn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            System.out.println();
        }
    }


}
