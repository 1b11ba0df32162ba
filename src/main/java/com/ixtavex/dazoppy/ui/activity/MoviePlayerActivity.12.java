package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.logic.remote.config.AppConfig;
import com.ixtavex.dazoppy.logic.account.UserSession;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.share.ShareHandlerFactory;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.dialogs.UnlockVideoDialog;
import com.ixtavex.dazoppy.ui.fragment.HorizontalCommentFragment;
import com.ixtavex.dazoppy.ui.fragment.EpisodeListFragment;
import com.ixtavex.dazoppy.ui.popwindow.MovieDetailPopup;
import com.ixtavex.dazoppy.ui.popwindow.comment.LoginDetailPopup;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.StringConstants;
import com.ixtavex.dazoppy.util.ScreenUtil;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.ShareUtils;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.ActivityLauncher;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.ActivityStack;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.ixtavex.dazoppy.view.videogesture.BrightnessOverlayView;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import java.util.List;

/**
 * Full-screen player screen. It also handles results from login, share-to-unlock and VIP screens,
 * back navigation through its overlays, and brightness swipes.
 */
public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {
    private Window mWindow;

    private CallbackManager myCallbackManager;
    private String mtitle;
    private MovieDetailResponse movieTVHomeBean;
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private WindowManager.LayoutParams mLayoutParams;
    private float brightness = 1.0F;
    private boolean isLockMovie;
    private String lockTvId, movie_id;
    private boolean isClickChromeCast;
    private long showFirstOpenTime;
    private LoginDetailPopup loginDetailPop;
    private boolean isClickHome;

    private UnlockVideoDialog unLockVideoDialog;
    private MovieDetailPopup moviesDetailPop;
    public boolean unLockDown;
    EpisodeListFragment detailEpisodesDataFragment;

    @BindView(R.id.ly_VG)
    VideoGestureView ly_VG;
    @BindView(R.id.scl)
    BrightnessOverlayView scl;

    private HorizontalCommentFragment movieHCommentFragment;
    private Context context = this;
    @BindView(R.id.fl_container_board)
    FrameLayout fl_container_board;

    @BindView(R.id.fl_container_info)
    FrameLayout fl_container_info;
    @BindView(R.id.view_cover)
    View view_cover;

    @BindView(R.id.fl_container_download_eps)
    FrameLayout fl_container_download_eps;
    private String clickShareUnlockType;
    private int P_AND_D_CODE = 456;

    public void notifyHCommentData(List<CommentItem> commentlist, List<String> quickreplylist, boolean isLoadMore, boolean hasnextpage, String totalCommentCount, String type, String mediaId) {
        // The progress dialog is closed even when the comment fragment is gone, so the loading
        // state never stays on screen.
        dismissProgressDialog();
        if (movieHCommentFragment != null) {
            movieHCommentFragment.setCommentListData(commentlist, hasnextpage, totalCommentCount, type, mediaId);
            // Quick replies are refreshed only when isLoadMore is set, and then quickreplylist
            // must not be null. An empty list falls back to a single text line.
            if (isLoadMore) {
                if (quickreplylist.size() > 0)
                    movieHCommentFragment.m_comment_q.startWithList(quickreplylist);
                else {
                    movieHCommentFragment.m_comment_q.startWithText(StringDecoder.getInstance().getString(1258));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Facebook callback manager first, before any request code
        // is checked.
        if (myCallbackManager != null)
            myCallbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LoginDetailPopup.REQUEST_CODE) {
            if (loginDetailPop != null) {
                // If the login has already succeeded, the popup is closed. Otherwise the popup
                // reads the returned data itself.
                if (UserSession.isLoggedIn()) {
                    loginDetailPop.dismiss();
                } else {
                    loginDetailPop.handleLoginResult(data);
                }
            }
        } else if (requestCode == 256 && ShareHandlerFactory.enabled) {
            if (TextUtils.equals(clickShareUnlockType, "4")) {
                isLockMovie = false;
                // The unlock is saved per lockTvId, so it lasts beyond this screen.
                PreferenceUtil.setBoolean(
                        this,
                        StringConstants.FACEBOOK_UNLOCK_KEY_PREFIX + lockTvId,
                        true
                );
            } else if (TextUtils.equals(clickShareUnlockType, "2")) {
                unLockDown = true;
                // Episode-fragment data is used first. This branch returns early, so the unlock
                // dialog below is not dismissed.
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

    @Override
    public void onBackPressed() {
        // Each back press closes only the top-most open layer, in this order: board with its
        // cover, info, download list, detail popup.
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
        // In landscape, back only returns to portrait and saves the play position. The screen
        // stays open.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideHCommentLayout(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            saveHistoryTime();
            hideHdBubble();
        } else {
            if (!AppConfig.getInstance().isVip() && AppConfig.getInstance().exitAdConfig != null && !TextUtils.isEmpty(AppConfig.getInstance().exitAdConfig.getCnt()) && !TextUtils.isEmpty(AppConfig.getInstance().exitAdConfig.getLink())) {
                // The counter goes up on each portrait back press and resets to 0 once it reaches
                // cnt. With cnt "3", every third press opens the link. cnt must be numeric text or
                // parseInt throws.
                PreferenceUtil.setInt(this, StringConstants.PLAYER_AD_CLICK_KEY, PreferenceUtil.getInt(this, StringConstants.PLAYER_AD_CLICK_KEY, 0) + 1);
                if (PreferenceUtil.getInt(this, StringConstants.PLAYER_AD_CLICK_KEY, 0) >= Integer.parseInt(AppConfig.getInstance().exitAdConfig.getCnt())) {
                    PreferenceUtil.setInt(this, StringConstants.PLAYER_AD_CLICK_KEY, 0);
                    ScreenUtil.openUrl(this, AppConfig.getInstance().exitAdConfig.getLink());
                }
            }
            // This applies after more than 600 seconds since showFirstOpenTime.
            if ((System.currentTimeMillis() - showFirstOpenTime) / 1000 > 10 * 60) {
                boolean hasShow = (Boolean) ObjectPreferenceUtil.get(
                        UiUtils.getAppContext(),
                        StringConstants.PLAYER_RATE_LIKE_KEY,
                        Boolean.FALSE
                );
                // If the share dialog is shown, this press does not leave the screen.
                if (!ShareUtils.showDialogIfNeeded(this)) {
                    // The follow dialog is shown once, because the stored flag blocks it
                    // afterwards. That press also stays on the screen.
                    if (!hasShow) {
                        showFollowDailg();
                        ObjectPreferenceUtil.put(UiUtils.getAppContext(), StringConstants.PLAYER_RATE_LIKE_KEY, Boolean.TRUE);
                    } else {
                        sendPoint(1);
                        super.onBackPressed();
                        // If isClickHome is set, the home screen is opened after this activity
                        // finishes, and the flag is cleared so it happens only once.
                        if (isClickHome) {
                            ActivityLauncher.openHome(this);
                            isClickHome = false;
                        }
                        ActivityStack.getInstance().finishActivity("cfgfo");
                    }
                }
            } else {
                sendPoint(1);
                super.onBackPressed();
                if (isClickHome) {
                    ActivityLauncher.openHome(this);
                    isClickHome = false;
                }
                ActivityStack.getInstance().finishActivity("cfgfo");
            }
        }
    }

    @Override
    public void onBrightnessGesture(MotionEvent startEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        // An upward drag raises brightness relative to the view height. With a 1000px height,
        // dragging up 250px adds 0.25. The base value is the brightness field, not the last
        // gesture result.
        float brightnessDelta = (startEvent.getY() - currentEvent.getY()) / ly_VG.getHeight();
        float newBrightness = brightnessDelta + brightness;
        // screenBrightness accepts only the range 0..1, so the sum is clamped.
        if (newBrightness < 0) {
            newBrightness = 0;
        } else if (newBrightness > 1) {
            newBrightness = 1;
        }
        mLayoutParams.screenBrightness = newBrightness;
        mWindow.setAttributes(mLayoutParams);

        // The value is truncated to a whole percent, so 0.576 shows as 57%.
        int realBrightnessValue = (int) (newBrightness * 100);
        scl.setProgress(realBrightnessValue);
        scl.setTvProgress(realBrightnessValue + "%");
        scl.setMyImageDrawable(260);
        scl.show();
    }
}
