package com.ixtavex.dazoppy.ui.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.MediaPlayer2;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.common.BackgroundExecutor;
import com.ixtavex.dazoppy.core.common.JsonParser;
import com.ixtavex.dazoppy.core.common.ToastUtil;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.ixtavex.dazoppy.data.bean.SubscribedMovie;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.SubtitleInfoBean;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.adapter.EpisodeAdapter;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.AudioFocusManager;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.util.EventNotifier;
import com.ixtavex.dazoppy.util.MyAnimationUtils;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PrefsUtils;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.StatsReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.ValueCallback;
import com.ixtavex.dazoppy.util.chromecast.ChromecastExpandedActivity;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener,
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener,
        VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.deSz)
    LinearLayout control_progress_bar2;

    @BindView(R.id.dDtO)
    SeekBar progressSeekBar;
    @BindView(R.id.dduL)
    SeekBar progressSeekBarLand;
    @BindView(R.id.dEgg)
    IconImageView ib_save_favorite;

    IconImageView iv_d_save;
    @BindView(R.id.demm)
    TextView tv_subtitle;

    @BindView(R.id.dOSE)
    IconImageView nn_play;

    public EpisodeAdapter mAdapter;

    @BindView(R.id.diLO)
    public LinearLayout ll_container;


    TextView tv_comment_count;

    private int if_success = 3;

    private long total_len = 0L;
    private long link_len = 0L;
    private long m123_len = 0L;
    private long flixer_len = 0L;
    private long server_len = 0L;
    private long cache_len = 0L;
    private String lname = "0";
    private long is_local = 0L;
    private long firsttime = -1L;

    private long firsttime2 = -1L;

    private long lagtimes = 0L;
    private long lagtimes_server = 0L;
    private long openTime;
    private long stayTime;

    private int if_first = 0;
    private String subtitle_language;

    String commentSource = "2";

    long showCommentCurrentTime = 0L;

    boolean cc_switch = true;
    String if_may_like = "2";
    String if_related_list = "2";
    String if_genres = "2";

    private String mPlayListId;

    private MovieDetailResponse movieTVHomeBean;
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private SubtitleInfoBean SubittleInfoBean;

    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;

    private MediaPlayer2 player;
    private String movie_id;
    private String mtitle;
    private String nowPlayingUrl;
    private CastSession mCastSession;

    private String ori_type = "1";
    private int mSource;
    private List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<>();
    String title = "";
    private int page_type;
    private String floatStatus = "1";

    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;//保存播放器容器的布局
    boolean ss = false;

    // 0 = expanded, 1 = collapsed, 2 = animating
    int isCanChangeLayoutHit = 0;

    private boolean isClickPlayPause = false;

    private int subtitleIsHave = 0;

    private com.avery.subtitle.b mSubtitleEngine = new com.avery.subtitle.b();

    private class HistoryItem {
        private String url;
        private String title;
        private int count;
    }

    private String upLoadMovieUrl = "";

    private boolean setCC = false;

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
        StatsReporter.reportTwelveRecord(movie_id, "" + page_type, "5", StringDecoder.decode(new byte[]{}, new byte[]{}),
                "" + item.count, "", 6, "", item.title, 0, 0, item.url);
    }

    private void onChangPlayLayoutHit() {
        if (isClickPlayPause && TextUtils.equals(MoviePlayerActivity.this.ori_type, "1") && (MoviePlayerActivity.this.isCanChangeLayoutHit == 0)) {
            MoviePlayerActivity.this.isCanChangeLayoutHit = 2;
            ss = true;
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

    private void onChangPlayLayoutShow() {
        if (isClickPlayPause && TextUtils.equals(MoviePlayerActivity.this.ori_type, "1") && (MoviePlayerActivity.this.isCanChangeLayoutHit == 1)) {
            ss = true;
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

    private void ponitSh() {
        try {
            if (!fromPip && mAdapter != null) {
                String next_epsdate = movieTVHomeBean.data.next_epsdate;
                StatsReporter.reportFullDeviceEvent(mSource, movie_id, movieTVHomeBean.data.title, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                        movieTVSeriesMyflixerDetailEPSBeanNew3.title, 3, mAdapter.getDatas().size()
                        , movieTVHomeBean.data.ssn_list.size(), (TextUtils.isEmpty(next_epsdate)) ? 2 : 1
                        , TextUtils.isEmpty(movieTVHomeBean.data.board_id_1) ? "2" : "1", movieTVHomeBean.data.board
                        , movieTVHomeBean.data.board_id_2, floatStatus, TextUtils.isEmpty(mPlayListId) ? "0" : "1",
                        if_may_like, if_related_list, if_genres);
            }
        } catch (Exception e) {

        }
    }

    boolean audioFocusChangeBeforePlayerState = false;
    AudioFocusManager audioFocusManager;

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

    private void sendTimePoint(long seek_len) {
        stayTime = 0;
        long seconds = (System.currentTimeMillis() - openTime) / 1000;
        stayTime = seconds;
        if (seconds < 0) {
            stayTime = Math.abs(seconds);
        }
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && stayTime != 0) {
            StatsReporter.reportSongStats(movie_id, title, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                    movieTVSeriesMyflixerDetailEPSBeanNew3.title, 3, stayTime, if_success, total_len, link_len,
                    m123_len, flixer_len, server_len, cache_len, lname, seek_len, is_local
                    , mSource + "", firsttime, lagtimes, lagtimes_server, if_first, firsttime);
            firsttime = -1;
            firsttime2 = -1;
            openTime = 0;
            lagtimes = 0;
            lagtimes_server = 0;
        }
    }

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
            StatsReporter.reportLongRecordTwo(movie_id, mtitle, eps_id, ssn_name, "3"
                    , len / 1000, ori_type, commentSource);
            showCommentCurrentTime = 0;
            return;
        }
        showCommentCurrentTime = 0;
    }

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
                EventNotifier.getInstance().post(PrefKeys.SAVED_LIST_CHANGED);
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

    private void saveSub() {
        try {
            SubscribedMovie saveMovie = new SubscribedMovie();
            saveMovie.videofrom = 2;
            saveMovie.movieId = movie_id + StringDecoder.decode(new byte[]{}, new byte[]{}) + saveMovie.videofrom;
            saveMovie.postUrl = movieTVHomeBean.data.cover;
            saveMovie.title = movieTVHomeBean.data.title;
            saveMovie.season_id = movieTVSeasonBean4.id;
            sendPoint(35);
            if (!MediaLibrary.getInstance().isLiked(saveMovie.movieId)) {
                PreferenceUtil.setBoolean(UiUtils.getAppContext(), PrefKeys.HAS_NEW_SAVED, true);
                EventNotifier.getInstance().post(PrefKeys.SAVED_LIST_CHANGED);
                MediaLibrary.getInstance().saveLikedQuietly(saveMovie, true, false);
            }
        } catch (Exception e) {

        }
    }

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

    private boolean fromPip = false;

    private void loadSubTitleInfo(boolean isSelect, String name) {
        cc_switch = (boolean) PrefsUtils.get(MoviePlayerActivity.this, PrefKeys.CC_SWITCH, true);
        subtitle_language = (String) PrefsUtils.get(MoviePlayerActivity.this, PrefKeys.SUBTITLE_LANGUAGE, "");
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
                        tempSubittleInfo.isSclect = (true);
                        getSubtitleData(tempSubittleInfo, isSelect, name);
                    }
                }
                System.out.println();
            }
        });

    }

    private void loadRemoteMedia(final boolean fist) {
        MoviePlayerActivity.this.get2Player(new ListCallback() {
            @Override
            public void callback(List<String> data) {
                String url = "";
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

                remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
                    @Override
                    public void onStatusUpdated() {
                        Intent i = new Intent(MoviePlayerActivity.this, ChromecastExpandedActivity.class);
                        MoviePlayerActivity.this.startActivity(i);
                        remoteMediaClient.unregisterCallback(this);
                    }
                });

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

    private String chromecastCDNOrToUrl = "";

    private interface ListCallback {
        void callback(List<String> data);

    }

    private int tempPlayProgress = 0;
}
