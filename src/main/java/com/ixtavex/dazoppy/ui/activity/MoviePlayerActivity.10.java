package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.business.ads.config.AppConfig;
import com.ixtavex.dazoppy.business.ads.manager.ActivityStack;
import com.ixtavex.dazoppy.business.ads.manager.AppState;
import com.ixtavex.dazoppy.business.user.UserSession;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.ui.dialogs.GuideLoginDialog;
import com.ixtavex.dazoppy.ui.dialogs.NoticeDialog;
import com.ixtavex.dazoppy.ui.popwindow.CountryPopupWindow;
import com.ixtavex.dazoppy.ui.popwindow.comment.CommentPopup;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.MyAnimationUtils;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.NetworkUtils;
import com.ixtavex.dazoppy.util.NotificationUtils;
import com.ixtavex.dazoppy.util.StringConstants;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;

import java.util.HashMap;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    private String gWord;
    private GuideLoginDialog guideDetailLoginDialog;
    private String hitTxt;

    @BindView(R.id.dFfD)
    View view_progress_bar;

    @BindView(R.id.daTq)
    RelativeLayout rl_chromecast_cover;
    @BindView(R.id.dkTD)
    View view_chromecast_cover;

    @BindView(R.id.dGre)
    ImageView iv_hd_sd_red_dot;
    @BindView(R.id.dhHG)
    IconImageView iv_hd_dialog;
    @BindView(R.id.dDiH)
    TextView tv_hd_sd;

    @BindView(R.id.dmRI)
    IconImageView ivScreenLock;
    @BindView(R.id.dknn)
    ImageView iv_banner_close;

    private String nowPlayingUrl;

    private boolean isLockMovie;
    private boolean isPIPMode;
    private boolean isSetHistory;

    @BindView(R.id.dlXU)
    IconImageView iv_vipPlayer_bg;
    @BindView(R.id.dHGQ)
    View ic_remind_server;
    @BindView(R.id.dFCP)
    ImageView iv_remind_server_close;
    @BindView(R.id.ddio)
    TextView tv_remind_click;
    @BindView(R.id.dOLN)
    TextView tv_remind_desc;

    @BindView(R.id.dGPb)
    View ic_remind_server2;
    @BindView(R.id.dEjS)
    ImageView iv_remind_server_close2;
    @BindView(R.id.dEOK)
    TextView tv_remind_click2;

    @BindView(R.id.dOVO)
    ImageView tv_prem;
    @BindView(R.id.dcVS)
    ImageView tv_prem_cast_chrome;
    @BindView(R.id.dIcx)
    ImageView tv_prem_cast;

    private CastContext mCastContext;
    private CastSession mCastSession;

    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;

    private CommentPopup popComment;

    private long showTime;

    private Context context = this;
    private HistoryItem mdatabean = new HistoryItem();
    private float mPlaySpeed = 1f;
    private boolean is_P_AND_D = false;
    boolean isShowAlreadyText = false;

    private int P_AND_D_CODE = 0x1c8;

    // Playback positions at which an ad has already been shown
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();

    int jiange_data = (Integer) ObjectPreferenceUtil.get(UiUtils.getAppContext(), StringConstants.KEY_AD_SHOW_INTERVAL, 0);

    private String currentCommentTxt = "";
    private boolean isReportInputPoint;
    private boolean isClickHdBubble = false;
    private boolean isHdShow = false;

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

    private void showPlayWhileownloadingPOP() {
        if (!AppConfig.instance().isPremium()) {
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

    private void showPremFlag() {
        try {
            int currentNetType = NetworkUtils.getNetworkType(context);
            if (AppConfig.instance().isPremium()) {
                tv_prem.setVisibility(View.VISIBLE);
            } else {
                tv_prem.setVisibility(View.INVISIBLE);
            }

            int levels = AppConfig.instance().getVipLevel();
            if (levels < AppConfig.instance().minLevel) {
                tv_prem_cast_chrome.setVisibility(View.INVISIBLE);
            } else {
                if (AppConfig.instance().isSubscribed()) {
                    view_chromecast_cover.setVisibility(View.GONE);
                } else {
                    view_chromecast_cover.setVisibility(View.VISIBLE);
                }
                if (AppConfig.instance().isPremium()) {
                    if (currentNetType != 2) {
                        tv_prem_cast_chrome.setVisibility(View.VISIBLE);
                    } else {
                        tv_prem_cast_chrome.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_prem_cast_chrome.setVisibility(View.INVISIBLE);
                }
            }
            if (AppConfig.instance().getMinLevel() < AppConfig.instance().minLevel) {
                tv_prem_cast.setVisibility(View.INVISIBLE);
            } else {
                if (AppConfig.instance().isPremium()) {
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
                    if (AppConfig.instance().isSubscribed() || levels < AppConfig.instance().minLevel) {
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

    private void showRemoveView(long position) {
        if (!AppConfig.instance().isPremium()) {
            return;
        }
        if (ic_remind_server2.getVisibility() == View.VISIBLE) {
            return;
        }
        tv_remind_click.setOnClickListener(this);
        iv_remind_server_close.setOnClickListener(this);
        long offset = AppConfig.instance().adInterval - AppConfig.instance().adOffset;
        long mod = position % offset;
        long time = AppConfig.instance().adOffset;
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

    private void showScreenControl() {
        if (ivScreenLock.getVisibility() == View.VISIBLE) {
            ivScreenLock.setVisibility(View.GONE);
        } else {
            ivScreenLock.setVisibility(View.VISIBLE);
            controllerTimer();
        }
    }

    private void showXSpeedDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.s7allow_infinite, null);
        PopupWindow window = new CountryPopupWindow(contentView, null)
                .build();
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
        if (AppConfig.instance().isSubscribed()) {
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
            if (AppConfig.instance().isSubscribed()) {
                setPlaySpeed(2f);
                window.dismiss();
            } else {
                VipActivity.startActivity(context, 28);
            }
            sendPoint(99);
        });
        rl15Select.setOnClickListener(view -> {
            if (AppConfig.instance().isSubscribed()) {
                setPlaySpeed(1.5f);
                window.dismiss();
            } else {
                VipActivity.startActivity(context, 28);
            }
            sendPoint(98);
        });
        rl125Select.setOnClickListener(view -> {
            if (AppConfig.instance().isSubscribed()) {
                setPlaySpeed(1.25f);
                window.dismiss();
            } else {
                VipActivity.startActivity(context, 28);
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

    private void startHDAnimator() {
        isHdShow = true;
        iv_hd_dialog.setVisibility(View.VISIBLE);
        tv_hd_sd.setVisibility(View.INVISIBLE);
        MyAnimationUtils.switchViewAnimation(iv_hd_dialog, tv_hd_sd, 0, 5, new MyAnimationUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                boolean isCLickHdBubble = (boolean) ObjectPreferenceUtil.get(App.getContext(), StringConstants.KEY_HD_BUBBLE_SHOWN, false);
                if (!isCLickHdBubble) {
                    showHdBubble();
                } else {
                    isClickHdBubble = true;
                    if (!AppConfig.instance().isSubscribed()) {
                        iv_hd_sd_red_dot.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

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

    private void startP_And_D() {
        if (is_P_AND_D) {
            return;
        }
        try {
            boolean isSubscribed = AppConfig.instance().isSubscribed();
            if (AppConfig.instance().getDailyCount() >= 3 && !isSubscribed) {
                Intent intent = new Intent(MoviePlayerActivity.this, VipActivity.class);
                intent.putExtra(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), 16);
                startActivityForResult(intent, P_AND_D_CODE);
            } else {
                is_P_AND_D = true;
                isShowAlreadyText = false;
                isSetHistory = false;
                goDownload(61);
                initPlayer(mdatabean.url, mdatabean.name);
            }
        } catch (Exception e) {

        }
    }

    // Called with the playback position; decides whether to lock playback or show an ad
    private void startVideoAd(long position) {

        if (guideDetailLoginDialog != null && guideDetailLoginDialog.isShowing()) {
            onVideoPlayPause();
            return;
        }
        if (isLockMovie && position >= AppConfig.instance().lockLimit && isPlaying()) {
            showLockDialog(4 + "");
            onVideoPlayPause();
            return;
        }
        if (isPIPMode) {
            return;
        }

        long adInterval = AppConfig.instance().adInterval;

        long mod = position % adInterval;
        if (AppConfig.instance().adMode == 1) {
            if (ActivityStack.instance().isAdReady(MoviePlayerActivity.this)) {
                showRemoveView(position);
            }
            Long AdVastTime = this.startVideoAdtime.get(Long.valueOf(position));

            if (position > 0 && mod == 0 && System.currentTimeMillis() - showTime > jiange_data && AdVastTime == null) {
                if (ActivityStack.instance().isAdReady(MoviePlayerActivity.this)) {
                    startVideoAdtime.put(Long.valueOf(position), Long.valueOf(position));
                    showAdRewarded();
                    return;
                }
                ActivityStack.instance().requestAd(this);
            }
        } else {
            Long AdVastTime = this.startVideoAdtime.get(Long.valueOf(position));

            if (position > 0 && mod == 0 && AdVastTime == null
                    && AppState.instance().showInterstitial(UiUtils.getAppContext(), null)) {
                startVideoAdtime.put(Long.valueOf(position), Long.valueOf(position));
                return;
            }
        }

        long adBannerInterval = AppConfig.instance().adBannerInterval;

        long bannerMod = position <= adBannerInterval ? position % adBannerInterval : (position - adBannerInterval) % AppConfig.instance().adBannerInterval;
        if (position > 0 && bannerMod == 0 && (iv_banner_close.getVisibility() == View.GONE)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showAD3();
            }
        }
    }
}
