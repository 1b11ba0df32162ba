package com.ixtavex.dazoppy.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.MediaPlayer2;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.core.account.UserSession;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.util.JsonParser;
import com.ixtavex.dazoppy.core.util.ToastUtil;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.comment.CommentResponse;
import com.ixtavex.dazoppy.data.event.PlayStateChangedEvent;
import com.ixtavex.dazoppy.data.event.EpisodeListEvent;
import com.ixtavex.dazoppy.data.event.SeasonSelectEvent;
import com.ixtavex.dazoppy.data.event.LoadEpisodesEvent;
import com.ixtavex.dazoppy.data.event.CommentCountEvent;
import com.ixtavex.dazoppy.data.event.TitleClickEvent;
import com.ixtavex.dazoppy.data.event.RefreshEvent;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.adapter.MovieAdapter;
import com.ixtavex.dazoppy.ui.dialogs.UnlockVideoDialog;
import com.ixtavex.dazoppy.ui.dialogs.GuideLoginDialog;
import com.ixtavex.dazoppy.ui.popwindow.ShareOptionsPopup;
import com.ixtavex.dazoppy.ui.popwindow.comment.LoginDetailPopup;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.EventBus;
import com.ixtavex.dazoppy.util.StringConstants;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ShareUtils;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import io.reactivex.disposables.Disposable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

// Player screen: episode lists, playback progress and analytics reporting, comment submission,
// and the login and unlock dialogs.
public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {


    private MediaPlayer2 player;
    private Context context = this;

    protected Disposable progressUpdateReactor;

    private String movie_id;
    private String season_id;
    private String watch_id;
    private String ori_type = "1";
    private int mSource;
    private String mtitle;

    public MovieAdapter mAdapter;
    public int loginFrom;
    private CallbackManager myCallbackManager;

    private LoginDetailPopup loginDetailPop;
    private String hitTxt;

    private String currentCommentTxt = "";

    private boolean isLockMovie;
    private String lockTvId;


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

    private UnlockVideoDialog unLockVideoDialog;
    private GuideLoginDialog guideDetailLoginDialog;

    private ShareOptionsPopup unlockPopup;
    private String clickShareUnlockType;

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
            dialogTitle = seasonname + " " + movieTVSeriesMyflixerDetailEPSBeanNew3.title.split(":")[0];
        }
        unLockVideoDialog = new UnlockVideoDialog(MoviePlayerActivity.this, unlockType, mtitle, dialogTitle, movie_id, new UnlockVideoDialog.UnlockListener() {

            @Override
            public void onUnlockClick() {
                if (TextUtils.equals(unlockType, "5")) {
                    PageLauncher.startActivity(MoviePlayerActivity.this, 6, movie_id, 133);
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
                if (TextUtils.equals(unlockType, "3")) {
                    return;
                } else {
                    PageLauncher.startActivity(context, 6);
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
        if (loginDetailPop == null) {
            myCallbackManager = CallbackManager.Factory.create();
            loginDetailPop = new LoginDetailPopup(this, myCallbackManager);
        }
        loginDetailPop.showLogin(title);
    }

    public void showOldLoginDialog(final String type) {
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
        ApiRequests.submitRecord351Full("2", UserSession.getUserId(), movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", text, UserSession.getUserInfo().user_name, movieTVSeasonBean4.id + "", movie_id, new ResponseCallback() {
            @Override
            public void onSuccess(int status, String data) {
                CommentResponse resp = JsonParser.fromJson(data, CommentResponse.class);
                if (resp != null) {
                    EventBus.getInstance().post(new CommentCountEvent(1, resp.getData()));
                }
            }

            @Override
            public void onFailed(int status, String data) {

            }
        });
    }


    @Override
    protected Subscription subscribeEvents() {
        return EventBus.getInstance().toObservable().Y2(AndroidSchedulers.mainThread()).g1(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj instanceof SeasonSelectEvent) {
                    SeasonSelectEvent event = (SeasonSelectEvent) obj;
                    movieTVSeasonBean4 = event.bean;
                    sendPoint(event.kid);
                } else if (obj instanceof LoadEpisodesEvent) {
                    LoadEpisodesEvent event = (LoadEpisodesEvent) obj;
                    loadMflxEps(event.season_id, event.title);
                } else if (obj instanceof EpisodeListEvent) {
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
                    PreferenceUtil.putBoolean(context, StringConstants.encodedString96 + lockTvId, true);
                } else if (obj instanceof String && TextUtils.equals((String) obj, StringConstants.encodedString125)) {
                    showPremFlag();
                } else if (obj instanceof CommentCountEvent) {
                    CommentCountEvent event = (CommentCountEvent) obj;
                    setCommentCount(event.count);
                } else if (obj.equals(ApiConstants.EVENT_LOGIN_SUCCESS) || obj.equals(ApiConstants.EVENT_LOGIN_STATE_CHANGED)) {
                    ImageLoader.loadImage(context, iv_comment_header, UserSession.getUserInfo().user_face, R.drawable.k13added_tint);

                    if (!TextUtils.isEmpty(currentCommentTxt) && loginFrom == 0) {
                        submitComment(currentCommentTxt);
                        currentCommentTxt = "";
                    }

                    if (loginDetailPop != null) {
                        loginDetailPop.dismiss();
                    }
                } else if (obj instanceof TitleClickEvent) {
                    final CommentItem commentItem = ((TitleClickEvent) obj).bean;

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
        }).H4(EventBus.errorAction());
    }


    public void showEpsPage() {
        fl_container_download_eps.setVisibility(View.VISIBLE);
        EventReporter.logEpisodePage(movie_id, title, mSource, 125, "", "", 1, 0, "", "", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d22progress_bottom;
    }


    public void visibleSystemUi() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @BindView(R.id.dfQk)
    ImageView iv_comment_header;

    @BindView(R.id.dCIK)
    TextView tv_progress_message;
    @BindView(R.id.dEUd)
    ProgressBar control_progress_bar;
    @BindView(R.id.dfJu)
    Button btn_retry;
    String seasonname = "";
    @BindView(R.id.dJGR)
    FrameLayout fl_container_download_eps;

    private MovieDetailResponse movieTVHomeBean;
    String title = "";
    private String[] split;
    private boolean is_P_AND_D = false;


    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;


    private boolean isFirstShow = true;
    private boolean isFirstShowVideo = false;
    private boolean fromPip = false;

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
            EventReporter.logPlayerEvent(movie_id, movieTVHomeBean.data.title, mSource, action,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                    3, 2, seasonname, count, movieTVHomeBean.data.ssn_list.size(), ori_type, extra, hitText, duration, position);
        } catch (Exception e) {
        }
    }


    private void loadMflxEps(final EpisodeBean eps_bean, final String season_id, String seasonname, boolean isSuccess) {
        this.seasonname = seasonname;
        if (isSuccess && eps_bean != null) {
            if (isFirstShowVideo && !fromPip) {
                PlayHistory history = VideoTaskManager.getInstance().findPlayHistory(movie_id);
                for (EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 newThree : eps_bean.data.eps_list) {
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
                EventReporter.logEpisodeLoad(mSource, movie_id, seasonname, "", "", 3, 0, 0, TextUtils.isEmpty(epsDate) ? 2 : 1, floatStatus);
            }
            control_progress_bar.setVisibility(View.GONE);
            btn_retry.setVisibility(View.VISIBLE);
            tv_progress_message.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.djyY)
    IconImageView iv_remove_ad;
    private String floatStatus = "1";

    public void showHideLandRemoveAdIv(boolean isShow) {
        if (iv_remove_ad == null) {
            return;
        }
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

}
