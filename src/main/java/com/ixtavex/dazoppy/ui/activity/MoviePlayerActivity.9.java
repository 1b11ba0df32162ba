package com.ixtavex.dazoppy.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.ads.config.AppConfig;
import com.ixtavex.dazoppy.core.ads.reward.ActivityStack;
import com.ixtavex.dazoppy.core.ads.reward.AppState;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.CastMovieResponse;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.ModuleData;
import com.ixtavex.dazoppy.data.bean.DetailResponse;
import com.ixtavex.dazoppy.data.bean.MovieListResponse;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.ui.dialogs.DownloadDialog;
import com.ixtavex.dazoppy.ui.dialogs.ClarityDialog;
import com.ixtavex.dazoppy.ui.dialogs.CoverChoiceDialog;
import com.ixtavex.dazoppy.ui.fragment.MovieInfoFragment;
import com.ixtavex.dazoppy.ui.fragment.EpisodeListFragment;
import com.ixtavex.dazoppy.ui.popwindow.MovieDetailPopup;
import com.ixtavex.dazoppy.ui.popwindow.HdBubblePopup;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.MyAnimationUtils;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.NativeAdHelper;
import com.ixtavex.dazoppy.util.StringConstants;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ScreenUtils;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.PlayerExitNotifier;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.WeakContextHandler;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {
    String title = "";
    private boolean isiVideoAdShowing = true;
    private String lname = "0";
    private long is_local = 0;
    long showCommentCurrentTime = 0;
    private int videoClarityState = 0;
    private boolean isExistHdResources = false;
    private boolean isExistSdResources = false;
    private boolean isClickHdBt = false;
    private boolean isClickHdBubble = false;
    HdBubblePopup wwtechHdBubblePop = null;

    @BindView(R.id.dDxm)
    RelativeLayout ib_chromecast;
    @BindView(R.id.djei)
    IconImageView ib_share;
    @BindView(R.id.dDiH)
    TextView tv_hd_sd;
    @BindView(R.id.dGre)
    ImageView iv_hd_sd_red_dot;

    @BindView(R.id.deOe)
    RelativeLayout ib_rl;
    @BindView(R.id.deHT)
    IconImageView iv_movie_subtitle;
    @BindView(R.id.dKdO)
    IconImageView iv_movie_more;
    @BindView(R.id.dmRI)
    IconImageView ivScreenLock;
    @BindView(R.id.dhKX)
    IconImageView iv_pip;

    @BindView(R.id.daTq)
    RelativeLayout rl_chromecast_cover;

    @BindView(R.id.dOqT)
    TextView tv_title2;

    @BindView(R.id.diLW)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.diLO)

    public LinearLayout ll_container;
    @BindView(R.id.dAAU)
    FrameLayout h_comment_layout;
    @BindView(R.id.ddnY)
    FrameLayout fl_h_c;
    @BindView(R.id.dMap)
    TextView tv_h_current_text;



    @BindView(R.id.dlXU)
    IconImageView iv_vipPlayer_bg;
    @BindView(R.id.dFcI)
    RelativeLayout ll_ad_stop_view;
    @BindView(R.id.dFfD)
    View view_progress_bar;
    @BindView(R.id.dGaH)
    RelativeLayout rl_control;

    private String movie_id;
    private int mSource;
    private DetailResponse movieShareBean;
    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    MovieInfoFragment detailInfoDataFragment;
    EpisodeListFragment detailEpisodesDataFragment;
    private CastSession mCastSession;
    private boolean isClickEspToChromecast;
    private Context context = this;
    private HistoryItem mdatabean = new HistoryItem();
    private String ori_type = "1";
    private boolean is_P_AND_D = false;

    private MovieDetailPopup moviesDetailPop;
    private MovieDetailPopup moviesDetailPop2;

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

        ApiRequests.requestByKey185(bean.id + "", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                CastMovieResponse castMovieResponse = JsonParser.parse(response, CastMovieResponse.class);
                if (castMovieResponse != null) {
                    CastMovieResponse.DataBean dataBean = castMovieResponse.getData();
                    List<ModuleData> movies_module = dataBean.getCast_movie_20();

                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies = dataBean.getCast_movie();

                    List<ModuleData> shows_module = dataBean.getCast_tvshow_20();
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> shows = dataBean.getCast_tvshow();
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

    private String chromecastCDNOrToUrl = "";

    // Returns "1" when a reward video was requested, otherwise "2"
    private String showFirstAD() {
        try {
            if (!AppConfig.getInstance().isAdFree()) {
                if (PreferenceUtil.getInt2(context, StringConstants.AD_FREE_DOWNLOAD_TIMES, 2) > 0) {
                    PreferenceUtil.setInt(context, StringConstants.AD_FREE_DOWNLOAD_TIMES, PreferenceUtil.getInt2(context, StringConstants.AD_FREE_DOWNLOAD_TIMES, 2) - 1);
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

    private void showNormalAwardVideo() {
        WeakContextHandler.getInstance(UiUtils.getAppContext()).post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.getInstance().adStatus == 1) {
                    if (ActivityStack.getInstance().canShowAd(MoviePlayerActivity.this)) {
                        isiVideoAdShowing = false;
                        ActivityStack.getInstance().showAd(MoviePlayerActivity.this);
                        EventReporter.reportAdEvent(7);
                    } else {
                        AppState.getInstance().showAwardVideo(UiUtils.getAppContext(), null);
                    }
                } else {
                    AppState.getInstance().showAwardVideo(UiUtils.getAppContext(), null);
                }
            }
        });
    }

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
                EventReporter.reportPlayEvent(movie_id, title, mSource, 32, "", "", 1, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        int width2 = ScreenUtils.getScreenWidth(this) / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_container.setLayoutParams(params);
        MyAnimationUtils.animateSize(rl_playerview_container, ScreenUtils.getScreenWidth(this), width2 * 3, null);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width2 * 2, ViewGroup.LayoutParams.MATCH_PARENT);
        h_comment_layout.setLayoutParams(params2);
    }

    private void showMoreDetailInfo(MovieDetailResponse response) {
        if (detailInfoDataFragment == null) {
            detailInfoDataFragment = MovieInfoFragment.newInstance(response);
        }

        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        fTransaction.replace(R.id.deOP, detailInfoDataFragment);
        fTransaction.commit();
    }


    private void showMoreDetailDownloadEps(MovieDetailResponse response) {
        if (detailEpisodesDataFragment == null) {
            detailEpisodesDataFragment = EpisodeListFragment.newInstance(movie_id, response, movieTVSeasonBean4, movieTVSeasonBean4.title, mSource);
        }

        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        fTransaction.replace(R.id.dJGR, detailEpisodesDataFragment);
        fTransaction.commit();
    }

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
        boolean subTitleState = (boolean) ObjectPreferenceUtil.getValue(this, StringConstants.SUBTITLE_SWITCH, Boolean.TRUE);
        if (subTitleState) {
            iv_movie_subtitle.setMyImageDrawable(234);
        }
        iv_movie_more.setVisibility(View.VISIBLE);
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
                    EventReporter.reportPlayEvent(movie_id, MoviePlayerActivity.this.title, mSource, 76, id, title, 3, 0, lname);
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
                    EventReporter.reportPlayEvent(movie_id, MoviePlayerActivity.this.title, mSource, 77, id, title, 3, 0, lname);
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


}
