package com.ixtavex.dazoppy.ui.activity;

import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.android.player.MediaPlayer2;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.ads.config.AppConfig;
import com.ixtavex.dazoppy.core.ads.manager.ActivityStack;
import com.ixtavex.dazoppy.core.ads.manager.AppState;
import com.ixtavex.dazoppy.core.ads.manager.BannerAdManager;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.BoardConfig;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.adapter.EpisodeAdapter;
import com.ixtavex.dazoppy.ui.dialogs.SubtitleDialog;
import com.ixtavex.dazoppy.ui.fragment.EpisodeSidebarFragment;
import com.ixtavex.dazoppy.ui.fragment.CommentFragment;
import com.ixtavex.dazoppy.ui.fragment.BoardFragment;
import com.ixtavex.dazoppy.ui.fragment.EpisodeListFragment;
import com.ixtavex.dazoppy.ui.widget.DownloadedTextView;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.StringConstants;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {
    @BindView(R.id.dBDA)
    View view_cover;
    @BindView(R.id.dmKT)
    TextView tv_price_only;
    @BindView(R.id.deSz)
    LinearLayout control_progress_bar2;
    @BindView(R.id.dApX)
    TextView tv_x_speed;
    @BindView(R.id.diDj)
    TextView tv_progress_message2;
    @BindView(R.id.dDiH)
    TextView tv_hd_sd;
    @BindView(R.id.dknL)
    LinearLayout ll_adcontainer;
    @BindView(R.id.demm)
    TextView tv_subtitle;
    @BindView(R.id.dAHH)
    DownloadedTextView tv_already_down;
    TextView tv_comment_count;
    @BindView(R.id.dHnn)
    TextView tv_h_comment_count;
    @BindView(R.id.dknn)
    ImageView iv_banner_close;
    @BindView(R.id.dkHH)
    ImageView iv_native_close;
    @BindView(R.id.dfXx)
    FrameLayout fl_container_board;
    @BindView(R.id.dhHG)
    IconImageView iv_hd_dialog;
    @BindView(R.id.dGre)
    ImageView iv_hd_sd_red_dot;

    private MediaPlayer2 player;
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    public EpisodeAdapter mAdapter;
    private HistoryItem mdatabean = new HistoryItem();
    private String ori_type = "1";
    private boolean isSetHistory;
    private float mPlaySpeed = 1.0F;
    private boolean is_P_AND_D = false;
    private List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<>();
    boolean isShowAlreadyText = false;
    private int alTextbutton = 0;
    private int mSource;
    String title = "";
    private long total_len = 0L;
    private int tempPlayProgress = 0;
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();
    private boolean isiVideoAdShowing = true, banner3Loaded = false, banner3Showed = false;
    private boolean isPIPMode;
    private long currentTime;
    private String movie_id;

    boolean isOkBannnerNative = false;
    private boolean loadSubtitleStatus;
    boolean cc_switch = true;
    EpisodeListFragment detailEpisodesDataFragment;
    private EpisodeSidebarFragment episodeListFragment;
    private List<com.avery.subtitle.i.c> mSubtitles = new ArrayList<>();
    SubtitleDialog movieSubtitleDialog;
    private String subtitlePath;
    private com.avery.subtitle.b mSubtitleEngine = new com.avery.subtitle.b();
    private String mBoardName;
    private String mBoardId1 = "";
    private String mBoardId2 = "";
    private CommentFragment movieHCommentFragment;
    private boolean isSeekBarTo = false;
    private int if_first = 0;// 1: no saved progress applied, 2: resumed from saved progress
    List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> meps_list = new ArrayList<>();
    private boolean isExistHdResources = false, isExistSdResources = false;
    private boolean isClickHdBt = false, isClickHdBubble = false;

    private class HistoryItem {
        private String title;
        private String url;
        private int type;
    }

    /**
     * Only clarity 1, 2 or 3 sets a label, and any other value hides both the label and the dialog
     * icon. In landscape, an HD-only source with the button not yet clicked returns before the
     * switch, so the label text is left as it was.
     */
    private void setClarityLandTv(int clarity) {
        if (clarity != 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The HD/SD toggle only makes sense when both qualities exist, so it is shown only
            // then.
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
                if (isClickHdBubble && !AppConfig.getInstance().isAdFree()) {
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
     * Adds addCnt to the displayed count and mirrors it to the landscape view and the comment
     * fragment, so "12" with addCnt 1 gives "13". Empty text always becomes "1" whatever addCnt
     * is. Non-numeric text makes parseInt throw.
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
     * Both fragments receive the same meps_list instance, so a later clear here changes what they
     * both hold. Both fragments must already exist.
     */
    private void setFragmentEpsData(List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list, String id, String isSeries) {
        meps_list.clear();
        meps_list.addAll(eps_list);
        detailEpisodesDataFragment.setEpsData(meps_list, id, isSeries);
        episodeListFragment.setEpsData(meps_list, id, isSeries);
    }

    /**
     * This runs only once, until isSetHistory is reset. A stored position is used only when the
     * history's listId equals historyItem.title, the current episode id. A zero or missing
     * position counts as a fresh start (if_first = 1).
     */
    private void setHistoryProgress(HistoryItem historyItem) {
        if (AppConfig.getInstance().isLoginEnabled()) {
            if (UserSession.isLoggedIn()) {
                if (!isSetHistory) {
                    PlayHistory playHistory = (VideoTaskManager.getInstance().findPlayHistory(movie_id));
                    if (playHistory == null || !playHistory.listId.equals(historyItem.title)) {
                        if_first = 1;
                    } else if (playHistory.playProgress > 0) {
                        if (player != null) {
                            // Set before seeking, so the seek started here can be told apart from
                            // a user drag.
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
                // With login enabled but no user signed in, only the in-memory tempPlayProgress
                // can resume playback, not the stored history.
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
     * Keeps at most the two episodes after position. For position 3 in a list of 6 this keeps
     * indices 4 and 5; the last episode leaves the list empty.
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
     * Finds the current episode by id and moves to the one after it. The last episode wraps to
     * index 0, and an id that is not found also gives index 0. The adapter list must not be empty,
     * because index 0 is read without a check.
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
        // Clearing every flag first leaves exactly one item marked as playing.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isPlaying = false;
        }
        mAdapter.getDatas().get(position).isPlaying = true;
        mAdapter.notifyDataSetChanged();
        showAdRewarded();
        setNext_player(position);
    }

    /**
     * This switches to the episode at position. Ad start times belong to one episode, so they are
     * cleared. The player is stopped before the new data loads, and the url is blanked so the next
     * load fills it in. movieTVSeasonBean4 must already be set.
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
     * Speed 3.0 is applied to the player but never stored in mPlaySpeed, so mPlaySpeed keeps the
     * last other speed. Pitch always stays at 1.0, and the label shows the raw float, so 1.5
     * becomes "1.5X".
     */
    private void setPlaySpeed(float speed) {
        if (player != null) {
            tv_x_speed.setText(speed + "X");
            if (speed != 3.0f) {
                mPlaySpeed = speed;
            }
            PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1.0f);
            player.getExoPlayer().setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * The first character is taken as the currency symbol, and the rest is parsed and divided by
     * 365 to two decimals, so "$36.50" shows "$0.10". An empty price, a one-character price or a
     * non-numeric remainder hides the view.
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
     * 0 puts the subtitle 10dp above the bottom, and 1 uses 45dp or 75dp depending on ori_type.
     * Any other value re-applies the current margins unchanged. The parent must give
     * MarginLayoutParams, or the cast fails.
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
     * The top margin follows ori_type in the same way: 5dp for "1", 50dp for "2", otherwise
     * unchanged.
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
     * player must be non-null, because its ExoPlayer is read without a check. Each prepare
     * replaces mSubtitles entirely.
     */
    private void setSubtitle(boolean flag) {
        mSubtitleEngine.b(player.getExoPlayer());
        mSubtitleEngine.setSubtitlePath(subtitlePath);
        mSubtitleEngine.setOnSubtitlePreparedListener(new com.avery.subtitle.c.b() {
            @Override
            public void a(@Nullable List<com.avery.subtitle.i.c> subtitles) {
                mSubtitleEngine.start();
                mSubtitles.clear();
                mSubtitles.addAll(subtitles);
                loadSubtitleStatus = true;
                // The dialog is refreshed only once a duration is known.
                if (movieSubtitleDialog != null && player != null && total_len != 0L) {
                    movieSubtitleDialog.setSubtitleData(mSubtitles, 0L);
                }
                mSubtitleEngine.v(currentTime);
            }
        });
        mSubtitleEngine.setOnSubtitleChangeListener(new com.avery.subtitle.c.a() {
            @Override
            public void c(@Nullable com.avery.subtitle.i.c subtitle) {
                // When captions are off or the activity is in picture-in-picture mode, the view is
                // left untouched, so any earlier text stays as it was.
                if (cc_switch && !isPIPMode) {
                    if (subtitle != null && !TextUtils.isEmpty(subtitle.e)) {
                        tv_subtitle.setVisibility(View.VISIBLE);
                        tv_subtitle.setText(subtitle.e);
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

    private void showAD2(RelativeLayout ll_container) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (AppConfig.getInstance().isAdFree()) {
                return;
            }
            // This flag is consumed before showing, so a native ad appears once per time the flag
            // is set, and only in landscape.
            if (isOkBannnerNative) {
                isOkBannnerNative = false;
                BannerAdManager.getInstance().showNative(ll_container, this);
                iv_native_close.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showAD3() {
        if (AppConfig.getInstance().isAdFree()) {
            return;
        }
        banner3Showed = true;
        BannerAdManager.getInstance().showBanner(ll_adcontainer, this);
        // The close button appears only after the banner has both been requested here and reported
        // loaded.
        if (banner3Showed && banner3Loaded && iv_banner_close.getVisibility() == View.GONE) {
            iv_banner_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With adType 1, a ready ad pauses playback, is shown and ends the call. If no ad is ready,
     * only a load is started and nothing is shown now. The preference flag and ad-free mode skip
     * every ad.
     */
    private void showAdRewarded() {
        if (AppConfig.getInstance().isAdFree()) {
            return;
        }
        if (PreferenceUtil.getBoolean(UiUtils.getAppContext(), StringConstants.encodedString83, false)) {
            return;
        }
        if (AppConfig.getInstance().adType == 1) {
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
     * The original bottom margin is captured once, with 0 meaning not captured yet; a real margin
     * of 0 is re-read on every call. The text hides 3 seconds after typing finishes.
     */
    private void showAlreadyText(boolean is4181) {
        isShowAlreadyText = true;
        tv_already_down.setVisibility(View.VISIBLE);
        if (alTextbutton == 0) {
            RelativeLayout.LayoutParams lLayoutParams = (RelativeLayout.LayoutParams) tv_already_down.getLayoutParams();
            alTextbutton = lLayoutParams.bottomMargin;
        }
        if (is4181) {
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
                        // The field may already be cleared by the time the delayed hide runs.
                        if (tv_already_down != null) {
                            tv_already_down.setVisibility(View.GONE);
                        }
                    }
                }, 3000L);
            }
        });
    }

    /**
     * The loading bar and cover appear before the request. A failure hides only the bar.
     */
    private void showBoardData() {
        EventReporter.reportFullRecord(movie_id, title, mSource, 41, "", "", 3, 0, "", "1", mBoardName, mBoardId2);
        control_progress_bar2.setVisibility(View.VISIBLE);
        view_cover.setVisibility(View.VISIBLE);
        fl_container_board.setVisibility(View.VISIBLE);
        ApiRequests.submitRecord231(mBoardId1, mBoardId2, new ResponseCallback() {
            @Override
            public void onFailed(int code, String content) {
                control_progress_bar2.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int code, String content) {
                BoardConfig boardConfig = JsonParser.fromJson(content, BoardConfig.class);
                if (boardConfig == null) return;
                if (boardConfig.getConf() != null) {
                    for (BoardConfig.ConfBean confBean : boardConfig.getConf()) {
                        control_progress_bar2.setVisibility(View.GONE);
                        // Only the first conf entry whose id matches mBoardId1 is shown. R.id.dfXx
                        // is the fl_container_board view made visible above.
                        if (TextUtils.equals(mBoardId1, confBean.getId())) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.dfXx, BoardFragment.newInstance(movie_id, title, mSource, 3, mBoardId1, mBoardId2, boardConfig.getData(), confBean.getSub()));
                            ft.commit();
                            break;
                        }
                    }
                }
            }
        });
    }
}
