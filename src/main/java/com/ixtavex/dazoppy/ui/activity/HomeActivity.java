/*
 * Runs the app's main screen: a ViewPager of tab fragments under a custom bottom bar, plus the
 * startup work tied to it. onCreate sets up the window and then calls a fixed chain of init
 * methods that connect billing, Cast, attribution, ads and push topics, and fetch remote config
 * through ApiRequests. Those results are written into AppConfig, StorageDirs and preference
 * stores, where later calls in this class read them. DataSource.isDowbload() picks one of two page
 * sets (five pages from initNormalPage, two from initExaminePage), and tab highlighting, toolbar
 * state and the back key branch on the same check. Later changes arrive through network callbacks,
 * two BroadcastReceivers and the RxBus subscription in subscribeEvents, which can re-run
 * loadBusinessMode, update badges or recreate the activity. Static fields such as currentIndex,
 * showtype and showLuckyDialogOnResume keep their values across recreate.
 */
package com.ixtavex.dazoppy.ui.activity;

import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.core.feedback.FeedbackManager;
import com.ixtavex.dazoppy.core.monetize.ads.AppOpenManager;
import com.ixtavex.dazoppy.core.ad.manager.BannerAdManager;
import com.ixtavex.dazoppy.core.monetize.ads.InterstitialAdManager;
import com.ixtavex.dazoppy.core.monetize.ads.RewardAdManager;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.billing.VipRepository;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.AppRepository;
import com.ixtavex.dazoppy.data.DataSource;
import com.ixtavex.dazoppy.data.bean.DownloadTask;
import com.ixtavex.dazoppy.data.bean.NoticeListNewResponse;
import com.ixtavex.dazoppy.data.bean.EventKeys;
import com.ixtavex.dazoppy.data.bean.ShareResponse;
import com.ixtavex.dazoppy.data.bean.NoticeListResponse;
import com.ixtavex.dazoppy.data.bean.RedPointInfo;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.data.bean.MessagePayload;
import com.ixtavex.dazoppy.data.bean.StatusResponse;
import com.ixtavex.dazoppy.data.bean.PushResponse;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.bean.YoutubeBaseUrlResponse;
import com.ixtavex.dazoppy.data.bean.AdConfigResponse;
import com.ixtavex.dazoppy.data.bean.TabConfigResponse;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.Tab1Item;
import com.ixtavex.dazoppy.data.bean.FeedbackRecord;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.data.event.LoginStateEvent;
import com.ixtavex.dazoppy.data.event.BusinessModeEvent;
import com.ixtavex.dazoppy.data.event.CommentClearEvent;
import com.ixtavex.dazoppy.data.event.CommentUpdateEvent;
import com.ixtavex.dazoppy.data.event.SearchTagEvent;
import com.ixtavex.dazoppy.data.event.LoginChangedEvent;
import com.ixtavex.dazoppy.dservice.mservice.DownloadService;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.receiver.PushFlags;
import com.ixtavex.dazoppy.receiver.RedPointReceiver;
import com.ixtavex.dazoppy.share.ShareHandlerFactory;
import com.ixtavex.dazoppy.ui.adapter.HomePagerAdapter;
import com.ixtavex.dazoppy.ui.dialogs.InviteDialog;
import com.ixtavex.dazoppy.ui.dialogs.SignDialog;
import com.ixtavex.dazoppy.ui.dialogs.LuckyDialog;
import com.ixtavex.dazoppy.ui.dialogs.FeedbackDialog;
import com.ixtavex.dazoppy.ui.dialogs.DownloadingDialog;
import com.ixtavex.dazoppy.ui.dialogs.PrivacyDialog;
import com.ixtavex.dazoppy.ui.dialogs.UpgradeDialog;
import com.ixtavex.dazoppy.ui.dialogs.CodeGiftDialog;
import com.ixtavex.dazoppy.ui.dialogs.PromoDialog;
import com.ixtavex.dazoppy.ui.fragment.FeedbackDetailFragment;
import com.ixtavex.dazoppy.ui.fragment.PlanFragment;
import com.ixtavex.dazoppy.ui.fragment.MyMusicFragment;
import com.ixtavex.dazoppy.ui.fragment.ExploreFragment;
import com.ixtavex.dazoppy.ui.fragment.BrowserFragment;
import com.ixtavex.dazoppy.ui.fragment.VideoFeedFragment;
import com.ixtavex.dazoppy.ui.fragment.SearchTagFragment;
import com.ixtavex.dazoppy.ui.fragment.HomeTabFragment;
import com.ixtavex.dazoppy.ui.notifications.NotificationHelper;
import com.ixtavex.dazoppy.ui.widget.CustomViewPager;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ConvertUtil;
import com.ixtavex.dazoppy.util.PushActionHandler;
import com.ixtavex.dazoppy.util.NotificationUtils;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.ClickGuard;
import com.ixtavex.dazoppy.util.DateUtil;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.util.FileUtil;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.util.WeakContextHandler;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ShareUtils;
import com.ixtavex.dazoppy.util.chromecast.CastSessionHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kochava.tracker.events.Events;
import com.litesuits.orm.db.DataBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeActivity extends BaseActivity {
    /**
     * Set from head_link.link_3 of the ad-config response only when that value is non-null, so it
     * stays null until a successful getAdTimeTimes call supplies one.
     */
    public static String type_video;
    public static final String KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set true in onResume before super.onResume and false in onPause; the RxBus handler shows
     * PromoDialog for EVENT_NEW_APP only while this is true.
     */
    public static boolean isForeground = false;
    /**
     * Action string that initReceiver adds to the HomeWatcherReceiver filter; a broadcast with
     * this action can set showtype and recreate the activity.
     */
    public static String Refresh_UI = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String TAG = HomeActivity.class.getSimpleName();
    private Context mcontext = this;
    /**
     * Set when the setting icon is tapped and reset to false by the next onResume.
     */
    private boolean isClickSetting = false;
    @BindView(R.id.dLRG)
    View ll_botton_view;
    public Toolbar toolbar;
    /**
     * Static index of the selected page, written by the page-change listeners; share, search,
     * history and music-bind code read it to pick report codes and badge visibility, and being
     * static it keeps its value across recreate.
     */
    public static int currentIndex = 0;
    /**
     * Last position chosen in the bottom bar; onAction compares the new position with it to detect
     * a second tap on the tab that is already selected.
     */
    private int currentId = 0;
    /**
     * Counter into StorageDirs.searchHintWords that changeSearchTags advances once per call so the
     * search box rotates through the hints.
     */
    private int tagIndex = 0;
    @BindView(R.id.dbTN)
    LinearLayout ll_normal;
    @BindView(R.id.djNs)
    LinearLayout ll_examine;
    @BindView(R.id.dIAt)
    LinearLayout iv_movie_screen;
    @BindView(R.id.dbPp)
    RelativeLayout fl_record;
    @BindView(R.id.dLgE)
    MediaRouteButton mMediaRouteButton;
    @BindView(R.id.dkJo)
    RelativeLayout mLlSetting;
    @BindView(R.id.dJVP)
    IconImageView action_remove;
    @BindView(R.id.dFSP)
    TextView tv_remove;
    @BindView(R.id.dmjF)
    TextView tv_filter;
    @BindView(R.id.dhVR)
    TextView tv_setting;
    @BindView(R.id.dakO)
    IconImageView action_setting;
    @BindView(R.id.dNhb)
    ImageView ivMine;
    @BindView(R.id.dgYD)
    IconImageView iv_icon_message;
    @BindView(R.id.dbrb)
    TextView tvMeDownedNew;
    @BindView(R.id.dDEt)
    IconImageView iv_icon_setting;
    @BindView(R.id.ddbB)
    IconImageView iv_edit_search;
    @BindView(R.id.djvi)
    public TextView title;
    @BindView(R.id.diRH)
    TextView tv_main_search;
    @BindView(R.id.dAmg)
    IconImageView iv_s_icon_movie_to_music_open;
    @BindView(R.id.dhIp)
    RelativeLayout rl_movie_to_music_click;
    @BindView(R.id.djwF)
    TextView new_sub_point;
    @BindView(R.id.dKqT)
    IconImageView iv_code_gift;
    @BindView(R.id.ddXc)
    LinearLayout tv_movie_gosearch;
    @BindView(R.id.dknw)
    TextView tv_m_to_m_redpoint;
    @BindView(R.id.dipI)
    TextView tv_m_to_m_text;
    @BindView(R.id.dIhJ)
    RelativeLayout rl_home_movie;
    @BindView(R.id.dCxY)
    IconImageView action_home_movie;
    @BindView(R.id.dBmK)
    TextView tv_home_movie;
    @BindView(R.id.dLbw)
    RelativeLayout rl_home_cast;
    @BindView(R.id.dCvv)
    FrameLayout fl_notice;
    @BindView(R.id.dkTD)
    View view_chromecast_cover;
    @BindView(R.id.dmuq)
    LinearLayout mIvIconTask;
    @BindView(R.id.dkgk)
    TextView tvReadPointMassageBox;
    @BindView(R.id.dHHE)
    RelativeLayout ll_short_video;
    @BindView(R.id.dMBC)
    IconImageView action_short_video;
    @BindView(R.id.dmMx)
    TextView tv_short_video;
    @BindView(R.id.dCQT)
    IconImageView action_tv;
    @BindView(R.id.ddET)
    TextView tv_tv;
    @BindView(R.id.dKWI)
    RelativeLayout ll_me;
    @BindView(R.id.dgum)
    IconImageView me_2;
    @BindView(R.id.dOeV)
    RelativeLayout mRlRight;
    @BindView(R.id.dGAU)
    TextView tv_mine;
    @BindView(R.id.doBh)
    TextView tv_message_size;
    @BindView(R.id.dJGH)
    public CustomViewPager mViewPager;
    @BindView(R.id.dOwM)
    IconImageView iv_share;
    @BindView(R.id.dfJu)
    Button btn_retry;
    @BindView(R.id.dIpq)
    TextView tv_explore_flag;
    @BindView(R.id.dnSJ)
    IconImageView iv_movie_tv_history;
    @BindView(R.id.ddrj)
    IconImageView action_home_examine2;
    @BindView(R.id.dGJN)
    LinearLayout ll_home_examine2;
    @BindView(R.id.dBzx)
    TextView tv_home_examine2;
    @BindView(R.id.dGKs)
    LinearLayout ll_home_examine1;
    @BindView(R.id.dBYH)
    TextView tv_home_examine1;
    @BindView(R.id.dOuA)
    TextView tv_has_local_music_home2;
    @BindView(R.id.dfDT)
    IconImageView action_home_examine1;
    @BindView(R.id.dlws)
    TextView tv_record_go;
    @BindView(R.id.dBvM)
    TextView tv_record_txt;

    /**
     * Page list of the five-page layout; only initNormalPage assigns it, so in the two-page layout
     * it stays null and navigateDownloadding finds nothing to select.
     */
    private List<Fragment> pages;
    /**
     * Filled from the intent by initNavitaion; action selects a Runnable from navigationMap.
     */
    int type;
    String action;
    String cId, cName;
    /**
     * Membership code sent to requestShareDataByMembership: starts at "0" and getShareData raises
     * it to "1" (VIP, not logged in) or "2" (VIP, logged in).
     */
    private String u_status = "0";
    private String u_product = "";
    /**
     * Read once when the activity object is built, then reported as 1 (enabled) or 2 (disabled) by
     * dealWithFCMSub and initPushTopic.
     */
    private boolean notificationEnabled = NotificationUtils.areNotificationsEnabled(UiUtils.getAppContext());
    /**
     * Kept so the RxBus handlers for guide-dismiss and login events can update the dialog after it
     * is shown.
     */
    private SignDialog guideNewAppDialog;
    private boolean mBound;
    com.android.billingclient.api.BillingClient billingClient;
    /**
     * Time of the last back press that showed the exit toast; gettimeoutType compares against it.
     */
    private long mPreTime;
    /**
     * Maps an intent action to a Runnable; initNavitaion fills it before loadEverything looks the
     * current action up.
     */
    Map<String, Runnable> navigationMap = new HashMap<String, Runnable>();
    Runnable navigatemsgBox = new Runnable() {
        @Override
        public void run() {
            ContentLauncher.openFavoritePage(HomeActivity.this);
        }
    };
    /**
     * Selects the first MyMusicFragment page without animation; does nothing when pages is null or
     * holds no such page.
     */
    Runnable navigateDownloadding = new Runnable() {
        @Override
        public void run() {
            if (pages != null && pages.size() > 0) {
                for (int i = 0; i < pages.size(); i++) {
                    if (pages.get(i) instanceof MyMusicFragment) {
                        mViewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.c20reload_task;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    public Resources getResources() {
        // Lets AutoSizeCompat adjust the global display density before each lookup, so every
        // resource read through this activity uses the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * The newest movie and TV history entries found by showHistoryRecord, kept as fields so the
     * click listener it installs can open the one shown.
     */
    PlayProgressRecord movieHistoryBean = null;
    PlayHistory tvHistoryBean = null;
    /**
     * 0 means no history bar, 1 means the movie entry is shown and 2 the TV entry; the history
     * click listener branches on it.
     */
    int recordFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // On Lollipop and later the layout draws under a transparent status bar, with stable
        // fullscreen layout flags so content sizes do not jump.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // The init calls below use the @BindView fields (mMediaRouteButton, title, rl_home_cast),
        // so they rely on those being bound once super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Starts the billing connection first; its callbacks later write AppConfig purchase state
        // and call getShareData and getDLInfo.
        initGooglePay();
        initChromecast();

        initKochava();
        // Publishes this instance as App.topActivity and re-enables the banner and interstitial
        // managers for this session.
        App.topActivity = this;
        AppOpenManager.isAd = false;
        BannerAdManager.isEnabled = true;
        InterstitialAdManager.isEnabled = true;

        App.isReady = true;
        ObjectPreferenceUtil.put(UiUtils.getAppContext(), PrefKeys.encodedString9, 1);
        ObjectPreferenceUtil.put(UiUtils.getAppContext(), PrefKeys.encodedString61, true);
        // Handles a data URI on the launching intent before the pages exist; onNewIntent calls it
        // again for later intents.
        handleIntent(getIntent());
        ObjectPreferenceUtil.put(UiUtils.getAppContext(), PrefKeys.encodedString58, true);
        App.appStore.putFlag(PrefKeys.encodedString1, true);
        // Must exist before onActivityResult, which forwards every result to it.
        callbackManager = CallbackManager.Factory.create();

        // initToolbar has to come before initHomepages because the tab-position code it triggers
        // calls toolbar.setVisibility.
        initToolbar();
        initHomepages();
        // The red-point receiver is registered here and unregistered in onDestroy.
        initRedPointReceiver();
        getAdTimeTimes();
        getYoutubeBaseUrl();
        getGoogleAndFBDeepLinkData();
        initReceiver();
        initAllDownload();
        initAD();
        // Runs after initHomepages because its navigation Runnables and goSearchMovie read pages
        // and the ViewPager adapter.
        initNavitaion(this.getIntent());
        // Depends on initNormalPage having copied the movie switch from preferences into AppConfig
        // just before.
        showHistoryRecord();
        showNoticeDialog();
        HomeActivity.getkey(this);
        showDeepLinkDialog();
        showFeedbackMsgDialog();
        // Last step: saves the messaging token and subscribes to push topics built from region,
        // language, install date and device id.
        initPushTopic();
    }

    /**
     * Keeps mCastSession in step with Cast session changes; only start, resume and end do
     * anything, and the end handler clears the field only when the ending session is the one held.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionEnded(CastSession session, int error) {
            if (session == mCastSession) {
                mCastSession = null;
            }
            invalidateOptionsMenu();
            CastSessionHelper.onCastEnded(HomeActivity.this);
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            mCastSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            // Reports the start of a Cast session before the session is stored and
            // CastSessionHelper is told.
            EventReporter.reportElevenFields("1", "", "", "2", "2", "1", "", "1", "", "", "");
            mCastSession = session;
            invalidateOptionsMenu();
            CastSessionHelper.onCastStarted(HomeActivity.this);
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    }

    /**
     * Sets up Cast only when Play services reports SUCCESS; any exception is swallowed, which
     * leaves mCastContext null so chromecastResume and chromecastPause skip their listener calls.
     */
    private void initChromecast() {
        try {
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                CastButtonFactory.setUpMediaRouteButton(this, mMediaRouteButton);
                mCastContext = CastContext.getSharedInstance(this);
                // Shows the cast entry unless the state is NO_DEVICES_AVAILABLE; the listener is
                // only created here and is attached in chromecastResume and removed in
                // chromecastPause.
                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int newState) {
                        if (newState != CastState.NO_DEVICES_AVAILABLE) {
                            rl_home_cast.setVisibility(View.VISIBLE);
                        } else {
                            rl_home_cast.setVisibility(View.GONE);
                        }
                    }
                };
                // Tapping the cover opens PurchaseActivity with source 22; chromecastResume
                // decides when the cover is visible.
                if (null != view_chromecast_cover) {
                    view_chromecast_cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventReporter.reportPair(myMovieFragment.getTabFragmentPageName(), "17");
                            PurchaseActivity.startActivity(HomeActivity.this, 22);
                        }
                    });
                }
                // The route button's own click only sends a report with the current home tab's
                // page name.
                mMediaRouteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportPair(myMovieFragment.getTabFragmentPageName(), "17");
                    }
                });

            }
        } catch (Exception e) {

        }
    }

    /**
     * Connects Play Billing; on success it shows in-app messages, stores subscription prices, then
     * queries owned subscriptions and updates VIP state, and getShareData runs at the end of that
     * chain or on disconnect. When setup finishes with a non-zero code neither path runs, so
     * getShareData is not called from here.
     */
    private void initGooglePay() {
        // The builder needs a purchases listener; this one does nothing, so purchase state here
        // comes only from the queryPurchasesAsync call below.
        com.android.billingclient.api.PurchasesUpdatedListener billingChoiceListener = new com.android.billingclient.api.PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> list) {
            }
        };
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(this).setListener(billingChoiceListener).enablePendingPurchases().build();

        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // 0 is the Billing library's OK response code.
                if (billingResult.getResponseCode() == 0) {
                    billingClient.showInAppMessages(HomeActivity.this, InAppMessageParams.newBuilder().addAllInAppMessageCategoriesToShow().build(), new InAppMessageResponseListener() {
                        @Override
                        public void onInAppMessageResponse(@NonNull com.android.billingclient.api.InAppMessageResult record) {
                        }
                    });
                    // Queries prices for the monthly and yearly subscription SKUs, type "subs".
                    List<String> skuList = new ArrayList<>();
                    skuList.add(ApiConstants.SKU_SUB_MONTH);
                    skuList.add(ApiConstants.SKU_SUB_YEAR);
                    SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                    builder.setSkusList(skuList).setType("subs");
                    billingClient.querySkuDetailsAsync(builder.build(), new com.android.billingclient.api.SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            System.out.println();
                            // Each price is copied into the StorageDirs static matching its SKU; a
                            // SKU missing from the response leaves the earlier value untouched.
                            if (null != skuDetailsList && skuDetailsList.size() > 0) {
                                for (int i = 0; i < skuDetailsList.size(); i++) {
                                    SkuDetails skuDetails = skuDetailsList.get(i);
                                    if (null != skuDetails) {
                                        if (TextUtils.equals(skuDetails.getSku(), ApiConstants.SKU_SUB_MONTH)) {
                                            StorageDirs.monthlySubPrice = skuDetails.getPrice();
                                        }
                                        if (TextUtils.equals(skuDetails.getSku(), ApiConstants.SKU_SUB_YEAR)) {
                                            StorageDirs.yearlySubPrice = skuDetails.getPrice();
                                        }
                                    }
                                }
                            }
                            // Owned subscriptions are queried whether or not the price lookup
                            // returned anything.
                            billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull final List<Purchase> purchases) {
                                    // Purchase bookkeeping and member refresh run on
                                    // BackgroundExecutor rather than on the billing callback.
                                    BackgroundExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            BillingManager.updatePurchases(purchases);

                                            VipRepository.getInstance().refreshMemberInfo(null);
                                            // Any owned subscription sets hasPurchase and calls
                                            // getDLInfo, which only requests the business mode
                                            // when DataSource.isDowbload() is false.
                                            if (purchases.size() > 0) {
                                                AppConfig.getInstance().setHasPurchase(true);
                                                getDLInfo();
                                                // Reads the first SKU of each purchase and maps it
                                                // to a code: year "1", week "2", month "3", lifetime
                                                // "4", three-month "5", half-year "6". Later
                                                // purchases overwrite earlier ones, so for [month,
                                                // year] the code ends as "1"; an unknown SKU leaves
                                                // the code as it was.
                                                for (int i = 0; i < purchases.size(); i++) {
                                                    String str1 = (String) purchases.get(i).getSkus().get(0);
                                                    if (TextUtils.equals(str1, ApiConstants.SKU_SUB_YEAR)) {
                                                        AppConfig.getInstance().subscriptionType = "1";

                                                    } else if (TextUtils.equals(str1, ApiConstants.SKU_SUB_MONTH)) {
                                                        AppConfig.getInstance().subscriptionType = "3";
                                                    } else if (TextUtils.equals(str1, ApiConstants.SKU_SUB_WEEK)) {
                                                        AppConfig.getInstance().subscriptionType = "2";
                                                    } else if (TextUtils.equals(str1, ApiConstants.SKU_SUB_LIFETIME)) {
                                                        AppConfig.getInstance().subscriptionType = "4";
                                                    } else if (TextUtils.equals(str1, ApiConstants.SKU_SUB_THREE_MONTH)) {
                                                        AppConfig.getInstance().subscriptionType = "5";
                                                    } else if (TextUtils.equals(str1, ApiConstants.SKU_SUB_HALF_YEAR)) {
                                                        AppConfig.getInstance().subscriptionType = "6";
                                                    }
                                                }
                                            } else {
                                                AppConfig.getInstance().setHasPurchase(false);
                                            }
                                            // Runs after hasPurchase and subscriptionType have
                                            // been written.
                                            getShareData();
                                        }
                                    });

                                }
                            });
                        }
                    });


                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // When the billing service drops, share data is still requested so the share
                // dialogs and stored values are not skipped.
                getShareData();
            }
        });
    }


    /**
     * Share button handler; page-name reporting happens only on pages 0 and 1 and only once the
     * home tab fragment exists.
     */
    @OnClick(2131362789)
    public void onMainClick(View v) {
        if (v.getId() == R.id.dOwM) {
            if (currentIndex == 0 || currentIndex == 1) {
                if (null != myMovieFragment) {
                    EventReporter.reportPair(myMovieFragment.getTabFragmentPageName(), "2");
                }
            }

            // Opens the share flow with fixed type 3, then reports the share.
            ShareUtils.shareSong(this, StringDecoder.decode(new byte[]{}, new byte[]{}), "", 3, "");
            EventReporter.reportAppString("1");
        }
    }

    /**
     * Listens for system-dialog closes and the Refresh_UI action; onDestroy unregisters the
     * receiver.
     */
    private void initReceiver() {
        this.homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter mHomeFilter = new IntentFilter();
        mHomeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mHomeFilter.addAction(Refresh_UI);
        registerReceiver(homeWatcherReceiver, mHomeFilter);
    }

    /**
     * Acts only when the service is bound and not stopped: it asks the service to show its
     * notification through startForegroundService and then posts a placeholder notification
     * directly.
     */
    private final void bringServiceToForeground() {
        if (mService != null && !mService.isStopped()) {
            Intent intent = new Intent(HomeActivity.this, DownloadService.class);
            intent.setAction(DownloadService.ACTION_SHOW_NOTIFICATION);
            ContextCompat.startForegroundService(HomeActivity.this, intent);
            mService.showPlaceholderNotification();
        }
    }

    /**
     * BIND_AUTO_CREATE is not passed, so this binds only to a service that is already running;
     * sendAllMStart starts it just before binding.
     */
    private final void bindWithService() {
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, connection, BIND_IMPORTANT);
    }

    private DownloadService mService;
    /**
     * On connect it stores the service from the local binder and brings it to the foreground; on
     * disconnect it only clears mBound.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NotNull ComponentName componentName, @NotNull IBinder iBinder) {
            DownloadService.LocalBinder binder = (DownloadService.LocalBinder) iBinder;
            mService = binder.getService();
            mBound = true;
            bringServiceToForeground();
        }

        @Override
        public void onServiceDisconnected(@NotNull ComponentName componentName) {
            mBound = false;
        }
    };

    /**
     * For system-dialog closes it only compares the reason; for Refresh_UI it acts only while
     * showtype is 0.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private final String SYSTEM_DIALOG_REASON_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String SYSTEM_DIALOG_REASON_HOME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                }
            } else {
                if (TextUtils.equals(Refresh_UI, action)) {
                    // The int extra becomes showtype and the lucky dialog is queued for onResume
                    // before recreate. With extra 3: showtype = 3, recreate, onResume calls
                    // showLuckyDialog(3) and initNormalPage builds ExploreFragment with true. Once
                    // showtype is non-zero, later Refresh_UI broadcasts are ignored.
                    if (showtype == 0) {
                        showtype = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        showLuckyDialogOnResume = true;
                        recreate();
                    }
                }
            }
        }
    }

    private HomeWatcherReceiver homeWatcherReceiver;
    /**
     * Static so the flag and type survive the recreate started by HomeWatcherReceiver.
     */
    private static boolean showLuckyDialogOnResume = false;
    private static int showtype = 0;

    /**
     * Set only inside the AppLovin init callback; showInterstitialAD returns early until then.
     */
    private boolean isInItAd = false;

    /**
     * VIP users return at once, so the ad SDK is not initialized and isInItAd stays false for this
     * instance.
     */
    private void initAD() {
        if (AppConfig.getInstance().isVip()) {
            return;
        }


        // Marks the user as not age-restricted and selects the "max" mediation provider before the
        // SDK initializes.
        AppLovinPrivacySettings.setIsAgeRestrictedUser( false, this );
        AppLovinSdk.getInstance(HomeActivity.this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(HomeActivity.this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                // Once the SDK is ready, the app-open ad is loaded and shown if ready, then
                // banner, interstitial and reward ads are loaded and the reward ad preloaded.
                AppOpenManager.getInstance().loadAd(null, HomeActivity.this);
                AppOpenManager.getInstance().showAdIfReady(HomeActivity.this);

                BannerAdManager.getInstance().loadAd(HomeActivity.this);

                InterstitialAdManager.getInstance().loadAd(HomeActivity.this);

                RewardAdManager.getInstance().loadAd(HomeActivity.this);
                RewardAdManager.getInstance().preload(HomeActivity.this);
                isInItAd = true;

            }
        });
    }

    /**
     * Only when DataSource.isDowbload() is true: clears leftover downloading state in both task
     * managers, notifies listeners, schedules the next task, then lets sendAllMStart decide
     * whether to restart the service.
     */
    private void initAllDownload() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DataSource.isDowbload()) {
                    return;
                }
                MediaLibrary.getInstance().resetDownloading();
                VideoTaskManager.getInstance().resetPendingTasks();
                MediaLibrary.getInstance().notifyChanged();
                VideoTaskManager.getInstance().scheduleNext();
                sendAllMStart();
            }
        });
    }

    /**
     * Fetches ad and feature config and copies each field into AppConfig or preferences; the
     * callback only acts when the data object is present.
     */
    private void getAdTimeTimes() {
        ApiRequests.requestAdConfig(new ResponseCallback() {
            @Override
            public void onSuccess(int requestId, String response) {
                AdConfigResponse adConfigResponse = JsonParser.fromJson(response, AdConfigResponse.class);

                AdConfigResponse.DataBean dataBean = adConfigResponse.data;
                if (dataBean != null) {
                    // brand_ad must be exactly 1 to enable brand ads, while cmdbtn enables the
                    // command button for any non-zero value: brand_ad 2 turns brand ads off,
                    // cmdbtn 2 turns the button on.
                    if(dataBean.brand_ad==1){
                        AppConfig.getInstance().setBrandAdEnabled(true);
                    }else {
                        AppConfig.getInstance().setBrandAdEnabled(false);
                    }
                    if(dataBean.cmdbtn==0){
                        AppConfig.getInstance().setCmdBtnEnabled(false);
                    }else {
                        AppConfig.getInstance().setCmdBtnEnabled(true);
                    }
                    AppConfig.getInstance().xcdAvailable = dataBean.xcd_availble;
                    AppConfig.getInstance().playlistReg = dataBean.playlist_reg;
                    AppConfig.getInstance().bannerAdSecs = dataBean.banner_ad_secs;
                    AppConfig.getInstance().rewardFlag = dataBean.mreward;
                    AppConfig.getInstance().mbannerSecs = dataBean.mbanner_secs;
                    AppConfig.getInstance().myd = dataBean.myd;
                    AppConfig.getInstance().adPlaySec = dataBean.ad_play_sec;

                    AppConfig.getInstance().lineSwSec = dataBean.line_sw_sec;
                    AppConfig.getInstance().playLockTlimit = dataBean.play_lock_tlimit;
                    AppConfig.getInstance().c1Value = dataBean.c1;
                    AppConfig.getInstance().tel1Value = dataBean.tel1;
                    AppConfig.getInstance().k5Value = dataBean.k5;
                    AppConfig.getInstance().k8Value = dataBean.k8;
                    AppConfig.getInstance().i2Value = dataBean.i2;
                    AppConfig.getInstance().l2Value = dataBean.l2;
                    // A non-empty s1 list is saved and triggers the agreement dialog; an empty or
                    // null list leaves the stored list unchanged.
                    List<String> s1 = dataBean.s1;
                    if (null != s1 && s1.size() > 0) {

                        ObjectPreferenceUtil.putList(HomeActivity.this, PrefKeys.encodedString183, dataBean.s1);

                        AppUtils.showAgreementDialog(HomeActivity.this);

                    }
                    // whale_regular is stored only when present, so a missing value keeps the
                    // previous setting.
                    if (dataBean.whale_regular != null) {
                        AppConfig.getInstance().setWhaleRegular(dataBean.whale_regular);
                    }
                    // The interstitial interval is stored on success; the failure path below
                    // stores 0 instead.
                    ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString53, dataBean.inter_screen_ad_secs);


                    AdConfigResponse.HeadLinkBean headLinkBean = dataBean.head_link;
                    if (null != headLinkBean) {
                        String type_video_tmp = headLinkBean.link_3;
                        if (null != type_video_tmp) {
                            type_video = type_video_tmp;
                        }
                    }

                    // Pushes the server's preload setting straight into the video cache library's
                    // static flag.
                    com.jeffmony.videocache.VideoCacheManager.preload = dataBean.preload;
                }
            }

            @Override
            public void onFailed(int requestId, String errorMessage) {
                ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString53,0);
            }
        });
    }

    /**
     * Releases the banner, reward and interstitial managers and sets AppConfig.adReleased; the
     * app-open manager is not released here.
     */
    private void releaseAdSourse() {
        BannerAdManager.getInstance().release();
        RewardAdManager.getInstance().release();

        InterstitialAdManager.getInstance().release();
        AppConfig.getInstance().adReleased = true;
    }

    /**
     * When DataSource.isDowbload() is false the privacy dialog is shown unless "SHOW_NOTICE" is
     * already true, which this method does not set; otherwise analytics is initialized once,
     * guarded by analysisInitKey.
     */
    private void showNoticeDialog() {
        if (isExamine()) {
            if (PreferenceUtil.getBoolean2(HomeActivity.this, "SHOW_NOTICE", false)) {
                return;
            }
            PrivacyDialog privacyDialog = new PrivacyDialog(HomeActivity.this);
            privacyDialog.show();
        } else {
            Boolean is_Analysis_Init=PreferenceUtil.getBoolean2(HomeActivity.this, PrefKeys.analysisInitKey, false);
            if(!is_Analysis_Init) {
                PreferenceUtil.setBoolean(HomeActivity.this, PrefKeys.analysisInitKey, true);
                UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            }
        }
    }

    /**
     * Requests the business mode only when DataSource.isDowbload() is false.
     */
    private void getDLInfo() {
        if (!DataSource.isDowbload()) {
            loadBusinessMode();
        }
    }

    /**
     * Sends the stored attribution string (encodedString104, default "0") and applies the returned
     * tab switches; it runs only while DataSource.isDowbload() is false and is re-run by every
     * BusinessModeEvent posted when an attribution source saves a value.
     */
    private void loadBusinessMode() {
        if (DataSource.isDowbload()) {
            return;
        }
        ApiRequests.requestBusinessMode((String) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString104, "0"), new ResponseCallback() {
            @Override
            public void onSuccess(int requestId, String response) {
                TabConfigResponse tabConfigResponse = JsonParser.fromJson(response, TabConfigResponse.class);
                // A null body, a status other than 200 or null data ends the callback before any
                // setting is written.
                if (null == tabConfigResponse || tabConfigResponse.getStatus() != 200 || null == tabConfigResponse.getData()) {
                    return;
                }
                ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.prizeVideoTimeKey, tabConfigResponse.getData().prize_video_time);
                AppConfig.getInstance().searchUnion = tabConfigResponse.getData().search_union;
                // Tab 7 is enabled only when its resolution equals RESS_S; a missing tab7 leaves
                // the setting unchanged.
                TabConfigResponse.DataBean.Tab7Bean tab7 = tabConfigResponse.getData().getTab7();
                // set only when tab1 switches on for the first time
                boolean needRecreate = false;
                if (null != tab7) {
                    if (tabConfigResponse.getData().getTab7().resolution.equals(RESS_S)) {
                        AppConfig.getInstance().setTab7Enabled(true);
                    } else {
                        AppConfig.getInstance().setTab7Enabled(false);
                    }
                }
                // tab5 is stored as 1 or 0 and written only when it differs from the saved value.
                if (null != tabConfigResponse.getData().getTab5()) {
                    int tab5Open = tabConfigResponse.getData().getTab5().resolution.equals(RESS_S) ? 1 : 0;
                    if (tab5Open != ((Integer) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.tab5SwitchKey, 0)).intValue()) {
                        ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.tab5SwitchKey, tab5Open);
                    }
                }
                if (null != tabConfigResponse.getData().getTab9()) {
                    AppConfig.getInstance().setTab9(tabConfigResponse.getData().getTab9());
                }
                if (null != tabConfigResponse.getData().getTab9()) {
                    boolean resolutionOpen = tabConfigResponse.getData().getTab9().resolution.equals(RESS_S);
                    AppConfig.getInstance().tab9Resolution = tabConfigResponse.getData().getTab9().resolution;
                    boolean resolutionTmpOpen = tabConfigResponse.getData().getTab9().resolution_tmp.equals(RESS_S);
                    int searchTabOpen = tabConfigResponse.getData().getTab9().resolution_tmp_tt.equals(RESS_S) ? 1 : 0;
                    // Before the switch has been turned on it opens only if resolution and
                    // resolution_tmp both equal RESS_S and it is not already open; otherwise it is
                    // reported closed and saved false. Once saved true, only resolution_tmp can
                    // close it: resolution off with resolution_tmp on keeps it open.
                    if (!(Boolean) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString55, false)) {
                        if (resolutionOpen && resolutionTmpOpen && !AppConfig.getInstance().isMovieSwitchOpen()) {
                            EventReporter.reportSwitchState(1, 2, movie_switch_source);
                            AppConfig.getInstance().setMovieSwitchOpen(true);
                            ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString55, true);
                        } else {
                            EventReporter.reportSwitchState(2, 2, movie_switch_source);
                            AppConfig.getInstance().setMovieSwitchOpen(false);
                            ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString55, false);
                        }
                    } else if (!resolutionTmpOpen) {
                        AppConfig.getInstance().setMovieSwitchOpen(false);
                        ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString55, false);
                    }
                    // The search-tab flag chooses the search hint text in setViewText.
                    if (searchTabOpen != ((Integer) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString57, 0)).intValue()) {
                        ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString57, searchTabOpen);
                    }
                }
                // Reads only the first tab1 item; image, API and deep link values are saved only
                // when present.
                if (null != tabConfigResponse.getData().getTab1() && null != tabConfigResponse.getData().getTab1().getData()) {
                    Tab1Item tab1Item = tabConfigResponse.getData().getTab1().getData().get(0);
                    if (null != tab1Item.getImg2() && tab1Item.getImg2().size() > 0) {
                        PreferenceUtil.setString(App.getContext(), PrefKeys.tab1ImageKey, tab1Item.getImg2().get(0));
                    }
                    if (!TextUtils.isEmpty(tab1Item.getApi1())) {
                        PreferenceUtil.setString(App.getContext(), PrefKeys.tab1ApiKey, tab1Item.getApi1());
                    }
                    if (!TextUtils.isEmpty(tab1Item.getDp())) {
                        PreferenceUtil.setString(App.getContext(), PrefKeys.tab1DeeplinkKey, tab1Item.getDp());
                    }
                    AppConfig.getInstance().tab1Resolution = tab1Item.getResolution();
                    AppConfig.getInstance().tab1Sword = tab1Item.getSword();
                    // tab1SwitchedKey is set only on the "open" path, so a closed result is
                    // evaluated again on the next response and an open result is acted on once.
                    if (!PreferenceUtil.getBoolean2(HomeActivity.this, PrefKeys.tab1SwitchedKey, false)) {
                        boolean tab1Open = tab1Item.getResolution().equals(RESS_S);
                        String resolution = tab1Item.getResolution();
                        PreferenceUtil.setString(HomeActivity.this, PrefKeys.tab1ResolutionKey, resolution);
                        if (tab1Open) {
                            EventReporter.reportSwitchState(1, 1, movie_switch_source);
                            PreferenceUtil.setBoolean(HomeActivity.this, PrefKeys.tab1SwitchedKey, true);
                            PreferenceUtil.setString(HomeActivity.this, PrefKeys.movieSwitchStateKey, "1");
                            needRecreate = true;
                        } else {
                            PreferenceUtil.setString(HomeActivity.this, PrefKeys.movieSwitchStateKey, "3");
                            EventReporter.reportSwitchStateWithMessage(2, 1, movie_switch_source, tabConfigResponse.getData().getTab1().getMsg());
                        }
                    }
                }
                // Recreate comes after all preferences are written so the new instance builds its
                // pages from them.
                if (needRecreate) {
                    recreate();
                }
            }

            @Override
            public void onFailed(int requestId, String errorMessage) {
                System.out.println();
            }
        });
    }

    /**
     * Starts the attribution tracker and, while encodedString104 is empty, stores "name,c_c" from
     * the raw attribution and posts BusinessModeEvent. When both fields are empty it falls back to
     * polling through getKochavaAgain. A raw field equal to a fixed value stops the callback with
     * nothing stored.
     */
    private void initKochava() {
        try {
            com.kochava.tracker.Tracker.getInstance().startWithAppGuid(getApplicationContext(), ApiConstants.KOCHAVA_APP_GUID);
            final com.kochava.tracker.attribution.InstallAttributionApi attribution = com.kochava.tracker.Tracker.getInstance().getInstallAttribution();
            com.kochava.tracker.Tracker.getInstance().retrieveInstallAttribution(result -> {
                JSONObject deeplink = attribution.getRaw();

                if (TextUtils.isEmpty((String) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString104, ""))) {
                    if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), deeplink.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                        return;
                    }
                    String name = deeplink.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String c_c = deeplink.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (TextUtils.isEmpty(c_c) && TextUtils.isEmpty(name)) {
                        getKochavaAgain();
                    }else {
                        ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString104, name+","+c_c);
                        RxBus.getInstance().post(new BusinessModeEvent());
                    }

                }

            });
        } catch (Exception e) {
            long currt = System.currentTimeMillis();
        }
        // Called regardless of the callback; getKochavaAgain returns at once if encodedString104
        // is already filled.
        getKochavaAgain();
        // Sends a one-off event if the app was installed between 12 hours (43200 s) and 48 hours
        // (172800 s) ago. Installed 20 h ago gives 72000 s, so it is sent and the flag set; at 2 h
        // nothing is sent and a later launch retries; past 48 h the window has closed and it is
        // not sent.
        boolean kochava_report = (boolean) ObjectPreferenceUtil.get(App.getContext(),PrefKeys.encodedString15, false);
        if (!kochava_report) {
            long currt = System.currentTimeMillis() / 1000;
            long installTimeSeconds = (UiUtils.getFirstInstallTimeMillis() / 1000);
            long time = currt - installTimeSeconds;
            if (time > 43200 && time < 172800) {
                try {
                    Events.getInstance().send(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                }
                ObjectPreferenceUtil.put(App.getContext(),PrefKeys.encodedString15, true);
            }
        }
    }

    private CountDownTimer countDownTimer;

    /**
     * Polls the attribution every 3 s for 30 s and stops early once name or c_c is non-empty;
     * onFinish does nothing, so with no data after 30 s nothing is stored by this timer.
     */
    private void getKochavaAgain() {
        if (!TextUtils.isEmpty((String) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString104, ""))) {
            return;
        }
        countDownTimer = new CountDownTimer(30000, 3000) {
            @Override
            public void onTick(long l) {
                try {
                    JSONObject deeplink = com.kochava.tracker.Tracker.getInstance().getInstallAttribution().getRaw();
                    String name = deeplink.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String c_c = deeplink.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (TextUtils.isEmpty(c_c) && TextUtils.isEmpty(name)) {
                        return;
                    }
                    ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString104, name+","+c_c);
                    RxBus.getInstance().post(new BusinessModeEvent());
                    countDownTimer.cancel();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

        }.start();
    }

    /**
     * Saves and reports the region tag, then subscribes to a topic of a fixed prefix plus the tag
     * with '-' changed to '_' ("pt-BR" becomes "pt_BR"); any exception, including null data, is
     * swallowed.
     */
    private void dealWithFCMSub(ShareResponse shareResponse) {
        try {
            if (!TextUtils.isEmpty(shareResponse.getData().getRegion_tag())) {
                PreferenceUtil.setString(UiUtils.getAppContext(), PrefKeys.encodedString157, shareResponse.getData().getRegion_tag());
                EventReporter.reportStringIntTwelve(shareResponse.getData().getRegion_tag(), notificationEnabled ? 1 : 2);
            } else {
                EventReporter.reportStringIntTwelve("0", notificationEnabled ? 1 : 2);
            }

            subscribeToTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + (shareResponse.getData().getRegion_tag() == null ? "" : shareResponse.getData().getRegion_tag().replace("-", "_")));

        } catch (Exception e) {

        }
    }

    /**
     * Called from onCreate and onNewIntent: runs the Runnable mapped to the intent action, then
     * handles the first matching extra code; an intent with no matching code has its extras parsed
     * as a push message.
     */
    private void initNavitaion(Intent intent) {
        action = intent.getAction();
        type = intent.getIntExtra(PrefKeys.encodedString41, 0);
        navigationMap.put(PrefKeys.encodedString38, navigatemsgBox);
        navigationMap.put(PrefKeys.encodedString39, navigateDownloadding);
        loadEverything();
        // Code 1007 on encodedString26 carries a push payload: its notification is cancelled by
        // the hash of its id and the click action is run.
        if (intent.getIntExtra(PrefKeys.encodedString26, -1) == 1007) {
            MessagePayload payload = (MessagePayload) intent.getSerializableExtra(PrefKeys.encodedString27);
            NotificationHelper.getInstance(App.getContext()).cancelNotificationById(payload.getFb_Id().hashCode());
            PushActionHandler.handleClickAction(this, payload);
        } else if (intent.getIntExtra(PrefKeys.encodedString25, -1) == 1001) {
            // Source 6 stops goSearchMovie from reporting this search; the movie switch is
            // reloaded from preferences and search opens only when it is on.
            quickSearchSource = 6;

           boolean resolution= (boolean)ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString55, false);
            AppConfig.getInstance().setMovieSwitchOpen(resolution);
            if (AppConfig.getInstance().isMovieSwitchOpen()) {
                goSearchMovie();
            }


        } else if (intent.getIntExtra(PrefKeys.encodedString25, -1) == 1002) {
            ContentLauncher.openSettingsFromActivity(HomeActivity.this);

        } else if (intent.getIntExtra(PrefKeys.encodedString28, -1) == 1006) {
            // Codes on encodedString28: 1006 opens genre page 4, 1005 only reports, 1004 and 1008
            // open a serialized item, 1001 opens search results with source 14.
            ContentLauncher.openGenrePage(HomeActivity.this, 4);
        } else if (intent.getIntExtra(PrefKeys.encodedString28, -1) == 1005) {
            EventReporter.reportPairStr("1", "");
        }else if (intent.getIntExtra(PrefKeys.encodedString28, -1) == 1004) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                SearchMovieDetailResponse.SearchMovieDetailBean2 bean = (SearchMovieDetailResponse.SearchMovieDetailBean2) extras.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != bean) {

                    EventReporter.reportPairStr("3", bean.id);

                    // m_type_2 picks between onDownloadStarted and openDetailAndDismiss; a value
                    // that matches neither only reports.
                    if (TextUtils.equals(bean.m_type_2, StringDecoder.decodeReverse(StringDecoder.decode(new byte[]{}, new byte[]{})))) {

                        ContentLauncher.onDownloadStarted(HomeActivity.this, bean.id, bean.title, 1, 19, "", "", false);

                    } else if (TextUtils.equals(bean.m_type_2, StringDecoder.decodeReverse(StringDecoder.decode(new byte[]{}, new byte[]{})))) {

                        ContentLauncher.openDetailAndDismiss(HomeActivity.this,
                                bean.id,
                                "",
                                "", 19, 2, bean.title, 3, "", "", false);
                    }

                }
            }
        }else if (intent.getIntExtra(PrefKeys.encodedString28, -1) == 1008) {
            Bundle extras = intent.getExtras();
            if (null != extras) {

                PlayProgressRecord bean = (PlayProgressRecord) extras.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != bean) {
                    // videofrom 0 goes to onDownloadStarted, 2 to openDetailAndDismiss and 3 to
                    // the splash page; other values do nothing.
                    int videofrom = bean.videofrom;
                    if (videofrom == 0) {

                        ContentLauncher.onDownloadStarted(HomeActivity.this, bean.movieId, bean.title, 1, 19, "", "", false);

                    } else if (videofrom == 2) {

                        ContentLauncher.openDetailAndDismiss(HomeActivity.this,
                                bean.movieId,
                                "",
                                "", 19, 2, bean.title, 3, "", "", false);
                    } else if (videofrom == 3) {

                        ContentLauncher.openSplashPage(HomeActivity.this, bean.movieId, bean.title);
                    }
                }
            }
        } else if (intent.getIntExtra(PrefKeys.encodedString28, -1) == 1001) {
            ContentLauncher.openSearchResults(HomeActivity.this, 14, "");
        } else {
            // Any other intent with extras is treated as a push bundle and handed to
            // PushActionHandler.
            Bundle extras = intent.getExtras();
            if (null != extras) {
                MessagePayload messagePayload = NotificationHelper.getInstance(App.getContext()).parseBundle(extras);
               PushActionHandler.handleMessageAction(this, messagePayload);

            }
        }
    }

    /**
     * A null or unmapped action finds no entry, so nothing runs.
     */
    private void loadEverything() {
        Runnable runnable = navigationMap.get(action);
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * On a background thread, computes a SHA digest of each signing certificate of the package and
     * writes it as Base64 to the error log; any exception is printed and ignored.
     */
    public static void getkey(Activity activity) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageInfo info = activity.getPackageManager().getPackageInfo(UiUtils.getPackageName2(), PackageManager.GET_SIGNATURES);
                    for (Signature signature : info.signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), android.util.Base64.encodeToString(md.digest(),android.util.Base64.DEFAULT));
                    }
                } catch (PackageManager.NameNotFoundException e) {

                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }
    /**
     * 6 marks a search opened from a launch intent so goSearchMovie skips its report;
     * goSearchMovie sets it back to 1 after each call.
     */
    private int quickSearchSource = 1;
    private int movie_switch_source = 1;
    /**
     * The value that resolution fields from the business-mode response are compared with to decide
     * whether a tab or switch is on.
     */
    private String RESS_S = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only when DataSource.isDowbload() is true: works out membership status and product, requests
     * share data, then shows at most one of the guide and upgrade dialogs and stores the returned
     * values.
     */
    private void getShareData() {
        if (!DataSource.isDowbload()) {
            return;
        }
        Purchase purchase = BillingManager.getInstance().getCurrentPurchase();

        // A non-VIP user keeps the current u_status, "0" on first call.
        if (AppConfig.getInstance().isVip()) {
            if (UserSession.isLoggedIn()) {
                u_status = "2";
            } else {
                u_status = "1";
            }
        }
        // Status "2" takes the product from the logged-in user; "1" takes the first product of the
        // current purchase and keeps the old value if there is none.
        if (TextUtils.equals(u_status, "2")) {
            u_product = UserSession.getUserInfo().pid;

        } else if (TextUtils.equals(u_status, "1")) {
            if (null != purchase) {
                Object object = purchase.getProducts().get(0);
                u_product = (String) object;
            }

        }
        ApiRequests.requestShareDataByMembership(u_status, u_product, "", new ResponseCallback() {
            @Override
            public void onSuccess(int requestId, String response) {

                ShareResponse shareResponse = JsonParser.fromJson(response, ShareResponse.class);
                if (shareResponse.getData() != null) {
                    // The load2 image URL is saved and loaded into a throwaway ImageView so the
                    // image loader fetches it ahead of use.
                    if (!TextUtils.isEmpty(shareResponse.getData().getLoad2())) {

                        PreferenceUtil.setString(HomeActivity.this, PrefKeys.encodedString108, shareResponse.getData().getLoad2());
                        ImageLoader.loadImage(HomeActivity.this, new ImageView(HomeActivity.this), shareResponse.getData().getLoad2(), 0);
                    }
                    PreferenceUtil.setInt(HomeActivity.this, PrefKeys.encodedString107, shareResponse.getData().getLoad1());

                    ShareResponse.DataBean.GdNstllBean data = shareResponse.getData().getGd_nstll();
                    // The guide dialog wins when gd_nstll has a non-zero status; the upgrade
                    // dialog is checked only otherwise, so the two never show together.
                    if (null != data && data.getStatus() != 0) {
                        StorageDirs.isGuideDialogShown = true;
                        guideNewAppDialog = new SignDialog(HomeActivity.this, u_status, u_product, data);
                        guideNewAppDialog.show();
                    } else {
                        ShareResponse.DataBean.GdNstllBean upgrade = shareResponse.getData().getUpgrade();
                        if (null != upgrade && upgrade.getStatus() != 0) {
                            UpgradeDialog upgradeDialog = new UpgradeDialog(HomeActivity.this, upgrade, 2);
                            upgradeDialog.show();
                        }
                    }
                    // Topic subscription and the later preference writes run even when no dialog
                    // was shown.
                    dealWithFCMSub(shareResponse);

                    ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString118, shareResponse.getData().getC1());
                    ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString119, shareResponse.getData().getL1());
                    ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString120, shareResponse.getData().getC2());
                    ObjectPreferenceUtil.putList(HomeActivity.this, PrefKeys.encodedString136, shareResponse.getData().getC3());
                    ObjectPreferenceUtil.putList(HomeActivity.this, PrefKeys.encodedString137, shareResponse.getData().getL3());


                }
            }

            @Override
            public void onFailed(int requestId, String errorMessage) {
                System.out.println();


            }


        });

    }

    /**
     * Installs the toolbar as the action bar and hides the title and task icon until a tab
     * position sets them.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.dJxD);
        setSupportActionBar(toolbar);
        title.setText(UiUtils.getString3(R.string.app_name));
        title.setVisibility(View.GONE);
        mIvIconTask.setVisibility(View.GONE);

    }

    private boolean isExamine() {
        return !DataSource.isDowbload();
    }

    /**
     * Also called by the retry button; showType 7 from the launching intent is reported before the
     * pages are built.
     */
    private void initHomepages() {
        int showType = getIntent().getIntExtra(PrefKeys.encodedString6, 1);
            if(showType == 7){
                EventReporter.reportHomeEntry(2,5);
            }

        if (isExamine()) {
            initExaminePage();
        } else {
            initNormalPage();
        }
    }

    @OnClick({2131362721, 2131362155, 2131362413, 2131363092, 2131363155, 2131363514, 2131363192})
    public void onClickListener(View v) {
        switch (v.getId()) {
            // The dNhb icon opens the purchase page when DataSource.isDowbload() is false and the
            // settings page otherwise.
            case R.id.dNhb: {
                if (isExamine()) {
                    PurchaseActivity.startActivity(this, 1);
                } else {
                    EventReporter.reportTripleIntEvent(1, 1, 1);
                    ContentLauncher.openSettingsFromActivity(this);
                }
            }
            break;
            // Reports 2 for logged-in users and 1 otherwise with code 19, then opens settings.
            case R.id.dDEt: {
                if (UserSession.isLoggedIn()) {
                    EventReporter.reportTaggedRecord(2, 19);
                } else {
                    EventReporter.reportTaggedRecord(1, 19);
                }
                isClickSetting = true;
                ContentLauncher.openSettingsFromActivity(this);
            }
            break;
            // Opening favorites hides the message count and both red points.
            case R.id.dgYD:

                EventReporter.reportTaggedRecord(!UserSession.isLoggedIn() ? 1 : 2, 21);
                ContentLauncher.openFavoritePage(this);
                tv_message_size.setVisibility(View.GONE);
                tvMeDownedNew.setVisibility(View.GONE);
                tvReadPointMassageBox.setVisibility(View.GONE);

                break;
            // Opens the genre screen at the home tab fragment's current inner page; does nothing
            // before that fragment exists.
            case R.id.dIAt:

                if (null != myMovieFragment) {
                    GenreActivity.startMyActivity(this, myMovieFragment.getTabFragmentPage());
                }

                break;

            // Rebuilds the pages synchronously between showing and dismissing the progress dialog.
            case R.id.dfJu:
                showProgressDialog(0);
                btn_retry.setVisibility(View.GONE);
                initHomepages();
                dismissProgressDialog();
                break;
            // Reports 21/1 plus the page name on pages 0–1 and 21/2 on page 3, then opens genre
            // page 1.
            case R.id.dnSJ:
                if (HomeActivity.currentIndex == 1 || HomeActivity.currentIndex == 0) {
                    EventReporter.reportIntPairThree(21, 1);
                    if (null != myMovieFragment) {
                        EventReporter.reportPair(myMovieFragment.getTabFragmentPageName(), "3");
                    }
                } else if (HomeActivity.currentIndex == 3) {
                    EventReporter.reportIntPairThree(21, 2);
                }

                ContentLauncher.openGenrePage(this, 1);

                break;
            // Sets encodedString154, which checkBindMusicStatus reads to hide its red points, then
            // posts EVENT_MUSIC_CHECK so that check runs again.
            case R.id.dhIp:
                ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString154, true);
                new PromoDialog(this).show();
                tv_m_to_m_redpoint.setVisibility(View.GONE);
                RxBus.getInstance().post(ApiConstants.EVENT_MUSIC_CHECK);
                EventReporter.reportTripleIntEvent(25, 1, 1);
                break;
        }
    }


    /**
     * Only reports the task-icon tap.
     */
    @OnClick(2131363262)
    public void onViewTask() {

        EventReporter.reportRecordEight(1, 0, 7, 5, "");

    }

    /**
     * Also called from initNavitaion. The source passed is 7 when the current page is
     * ExploreFragment, 5 for other pages of HomePagerAdapter and 0 when the adapter is another
     * type or null; the current hint text goes along as the query.
     */
    @OnClick(2131362986)
    public void goSearchMovie() {
        UserSession.setState(0);
        int currentItem = mViewPager.getCurrentItem();
        PagerAdapter adapter = mViewPager.getAdapter();
        ContentLauncher.openSearchResults(this,
                adapter instanceof HomePagerAdapter
                        ? (((HomePagerAdapter) adapter).getItem(currentItem) instanceof ExploreFragment ? 7 : 5) : 0,
                tv_main_search.getText().toString());
        // searchFrom stays 3 except on page 0 when the home tab fragment's inner page is not 0,
        // which gives 1.
        int searchFrom = 3;
        if (currentIndex == 0 && null != myMovieFragment) {
            EventReporter.reportPair(myMovieFragment.getTabFragmentPageName(), "1");
            if (myMovieFragment.getTabFragmentPage() != 0) {
                searchFrom = 1;
            }
        }
        if (quickSearchSource != 6) {
            EventReporter.reportSearchClick(2, "", "", "", "", searchFrom);
        }
        quickSearchSource = 1;
    }

    /**
     * A dialog that is still showing blocks a second one.
     */
    @OnClick(2131362577)
    public void onCodeGiftClick() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new CodeGiftDialog(HomeActivity.this);
        dialog.show();

    }

    /**
     * The stored value holds the end time in epoch seconds after "##": "x##500" at time 400 s
     * shows the icon, at 600 s hides it. Empty hides it; a malformed value throws and is
     * swallowed, leaving visibility as it was.
     */
    public void showCodeGift() {
        try {
            String codeGiftInfo= PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString127,"");
            if (TextUtils.isEmpty(codeGiftInfo)) {
                iv_code_gift.setVisibility(View.GONE);
            } else {
                String[] s=codeGiftInfo.split("##");
                Long endDataTime = Long.parseLong(s[1]);
                Long currtTime = System.currentTimeMillis() / 1000;
                if (endDataTime > currtTime) {
                    iv_code_gift.setVisibility(View.VISIBLE);
                } else {
                    iv_code_gift.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }
    CodeGiftDialog dialog;

    private CallbackManager callbackManager;

    @Override
    protected void setViewText() {
        iv_share.setMyImageDrawable(163);
        iv_movie_tv_history.setMyImageDrawable(242);
        action_tv.setMyImageDrawable(171);
        action_home_movie.setMyImageDrawable(387);
        iv_s_icon_movie_to_music_open.setMyImageDrawable(391);
        iv_icon_message.setMyImageDrawable(268);
        action_setting.setMyImageDrawable(310);
        me_2.setMyImageDrawable(138);
        action_remove.setMyImageDrawable(2);
        iv_icon_setting.setMyImageDrawable(380);
        iv_edit_search.setMyImageDrawable(196);
        iv_code_gift.setMyImageDrawable(390);

        tv_setting.setText(StringDecoder.getInstance().getString(718));
        tv_mine.setText(StringDecoder.getInstance().getString(539));
        tv_tv.setText(StringDecoder.getInstance().getString(802));
        tv_filter.setText(StringDecoder.getInstance().getString(252));

        // encodedString57 is the search-tab flag written by loadBusinessMode; 1 selects one search
        // hint and any other value another, while tv_home_movie gets the same text either way.
        int search_tab = (int) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString57, 0);
        if (search_tab == 1) {
            tv_home_movie.setText(StringDecoder.getInstance().getString(764));
            tv_main_search.setText(StringDecoder.getInstance().getString(184));
        } else {
            tv_main_search.setText(StringDecoder.getInstance().getString(195));
            tv_home_movie.setText(StringDecoder.getInstance().getString(764));
        }
        tv_record_go.setHint(StringDecoder.getInstance().getString(702));
        tv_short_video.setText(StringDecoder.getInstance().getString(1229));

        tv_m_to_m_text.setText(StringDecoder.getInstance().getString(1227));


    }


    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Switches to page 0 and sets the home tab fragment's inner page; does nothing while that
     * fragment is null.
     */
    public void openMovieOrTv(int type) {

        if (myMovieFragment != null) {
            mViewPager.setCurrentItem(0);
            myMovieFragment.setTabFragmentPage(type);
        }

    }

    /**
     * Reattaches Cast listeners and sets isForeground before super.onResume, then shows any ready
     * app-open ad, starts the 10 s history timeout, shows a queued lucky dialog once, rebuilds and
     * rotates search hints, and tries an interstitial.
     */
    @Override
    protected void onResume() {
        chromecastResume();

        isForeground = true;
        super.onResume();
        if (isClickSetting) {
            isClickSetting = false;
        }

        // The fixed refresh event is posted only when the first page is selected.
        if (null != mViewPager && mViewPager.getCurrentItem() == 0) {
            RxBus.getInstance().post(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AppOpenManager.getInstance().showAdIfReady(this);
        postDelayRecord();
        if (showLuckyDialogOnResume) {
            showLuckyDialogOnResume = false;
            showLuckyDialog(showtype);
        }
        updateSearchData();
        changeSearchTags();
        showInterstitialAD();

    }

    private CastContext mCastContext;
    private CastStateListener mCastStateListener;
    private final SessionManagerListener<CastSession> mSessionManagerListener = new CastSessionListener();
    private CastSession mCastSession;

    /**
     * Mirrors onResume: Cast listeners are removed and isForeground cleared before super.onPause.
     */
    @Override
    protected void onPause() {
        chromecastPause();
        isForeground = false;
        super.onPause();
    }


    private void chromecastPause() {
        if (null != mCastContext) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        }
    }

    /**
     * Adds both Cast listeners and picks up a session that started while paused, then applies the
     * play-count limit to the cast cover.
     */
    private void chromecastResume() {
        if (null != mCastContext) {
            mCastContext.addCastStateListener(mCastStateListener);
            mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
            if (mCastSession == null) {
                CastSession currentCastSession = CastContext.getSharedInstance(this)
                        .getSessionManager()
                        .getCurrentCastSession();

                mCastSession = currentCastSession;
            }
        }


        // The limit is 10 plays, or 3 when the region is restricted; at or past it VIP users get
        // no cover and others see it, and below it visibility is not changed. Count 5 in a
        // restricted region shows the cover to a non-VIP; elsewhere it is left alone.
        int countChromecast = AppConfig.getInstance().getChromecastPlayCount();
        int limit = 10;
        if (AppConfig.getInstance().isRegionRestricted()) {
            limit = 3;
        }
        if (countChromecast >= limit) {
            if (AppConfig.getInstance().isVip()) {
                view_chromecast_cover.setVisibility(View.GONE);
            } else {
                view_chromecast_cover.setVisibility(View.VISIBLE);
            }
        }
    }


    private void initRedPointLocal() {
        int homeredpoint1 = PreferenceUtil.getInt2(App.getContext().getApplicationContext(), PrefKeys.encodedString46, -1);


    }

    /**
     * Rebuilds the shared hint list: server keywords first, then saved movie hints, then TV hints,
     * with duplicates removed in order. ["a","b"] + ["b","c"] + ["a"] becomes ["a","b","c"].
     */
    private void updateSearchData() {

        StorageDirs.searchHintWords.clear();
        StorageDirs.searchHintWords.addAll(StorageDirs.serverSearchKeywords);

        List<String> movieSearchHints = ObjectPreferenceUtil.getList(HomeActivity.this,PrefKeys.encodedString105);
        List<String> tvSearchHints = ObjectPreferenceUtil.getList(HomeActivity.this,PrefKeys.encodedString106);
        if (movieSearchHints.size() > 0) {
            StorageDirs.searchHintWords.addAll(movieSearchHints);
        }
        if (tvSearchHints.size() > 0) {
            StorageDirs.searchHintWords.addAll(tvSearchHints);
        }

        // Assigns a new list to StorageDirs.searchHintWords instead of editing the old one in
        // place.
        StorageDirs.searchHintWords = StorageDirs.searchHintWords.stream().distinct().collect(Collectors.toList());


    }


    /**
     * Confirm shares the app with the given type and fixed values; cancel and close do nothing.
     */
    private synchronized void showLuckyDialog(int showType) {
        LuckyDialog dialog = new LuckyDialog(this, new LuckyDialog.Listener() {
            @Override
            public void onConfirm() {
                String url = StringDecoder.decode(new byte[]{}, new byte[]{});

                ShareUtils.shareAppSevenDefault(HomeActivity.this, url, showType, 3, "");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show();
    }


    /**
     * Called on the background thread from initAllDownload: scans every stored DownloadTask and
     * DownloadItem and restarts DownloadService only if any entry has type 3 and downStatus other
     * than 8.
     */
    public void sendAllMStart() {
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadTask> tasks = db.query(DownloadTask.class);
        ArrayList<DownloadItem> items = db.query(DownloadItem.class);
        boolean needResume = false;
        for (DownloadTask downloadTask : tasks) {
            if (downloadTask.type == 3 && downloadTask.downStatus != 8) {
                needResume = true;
                break;
            }
        }
        for (DownloadItem downloadTask : items) {
            if (downloadTask.type == 3 && downloadTask.downStatus != 8) {
                needResume = true;
                break;
            }
        }
        if (needResume) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.setAction(DownloadService.ACTION_RESUME);
            intent.putExtra(DownloadService.EXTRA_KEY, DownloadService.ACTION_PAUSE_ALL);
            // On O and later the service must be started as a foreground service; the intent asks
            // it to resume with ACTION_PAUSE_ALL as its key extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            // Binding after starting lets bindWithService's flags attach to the running service.
            bindWithService();

        }

    }


    /**
     * Shows the hint at tagIndex modulo the list size, then advances tagIndex even when the list
     * is empty. With 3 hints, tagIndex 4 shows index 1.
     */
    public void changeSearchTags() {
        if (null != StorageDirs.searchHintWords && StorageDirs.searchHintWords.size() > 0) {
            if (tagIndex < StorageDirs.searchHintWords.size()) {
                tv_main_search.setText(StorageDirs.searchHintWords.get(tagIndex));
            } else {
                tv_main_search.setText(StorageDirs.searchHintWords.get(tagIndex % StorageDirs.searchHintWords.size()));

            }

        }
        tagIndex++;
    }

    /**
     * Registered for ACTION_RED_POINT in onCreate and unregistered in onDestroy.
     */
    private void initRedPointReceiver() {
        receiver = new RedPointReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RedPointReceiver.ACTION_RED_POINT);
        registerReceiver(receiver, intentFilter);

    }

    private void unregRedPointReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    RedPointReceiver receiver;

    /**
     * Handles the new data URI, moves to the page in encodedString3 when it is non-zero and below
     * mViewPager.getChildCount(), then runs the same navigation as onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        if (intent != null) {
            int pos = intent.getIntExtra(PrefKeys.encodedString3, 0);
            if (pos < mViewPager.getChildCount() && pos != 0) {
                mViewPager.setCurrentItem(pos, false);
            }
        }
        initNavitaion(intent);
    }

    /**
     * A URI containing a fixed marker only sets the encodedString10 flag; any other URI is
     * resolved to a file path, with a fallback when the first result is neither local nor media,
     * and media files open in MoviePlayerActivity. Failures are ignored.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri appLinkData = intent.getData();
        if(appLinkData != null) {
            if(appLinkData.toString().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString10, true);
            } else {
                try {
                    String path = FileUtil.resolveFilePath(this, appLinkData);
                    if (!FileUtil.isLocalPath(path) && !FileUtil.isMediaPath(path)) {
                        path = FileUtil.resolveFallbackPath(this, appLinkData);
                    }
                    if (FileUtil.isMediaPath(path)) {
                        EventReporter.reportRelayEvent(2, 118, path);
                        String name = FileUtil.getFileName(path);
                        MoviePlayerActivity.startMyActivity(this, "", name, path, "", 0, 0, "", "", false, false, true, false, "", false, 1.0F);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }


    private void initNormalPage() {
        // The message-box red point shows only when encodedString151 is true, with false as the
        // default.
        boolean showredpoint = PreferenceUtil.getBoolean2(App.getContext(), PrefKeys.encodedString151, false);


        if (showredpoint) {
            tvReadPointMassageBox.setVisibility(View.VISIBLE);
        }

        ll_normal.setVisibility(View.VISIBLE);
        ll_examine.setVisibility(View.GONE);
        getMessageData();
        pages = new ArrayList<>();
        iv_movie_tv_history.setVisibility(View.VISIBLE);

       // Copies the saved movie switch into AppConfig; showHistoryRecord and other callers read it
       // from there.
       boolean resolution=(boolean) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString55, false);
        AppConfig.getInstance().setMovieSwitchOpen(resolution);
        rl_home_movie.setVisibility(View.VISIBLE);
        mLlSetting.setVisibility(View.VISIBLE);

        // Each fragment is created once and kept in a field, so a retry rebuild reuses the same
        // instances.
        if (myMovieFragment == null) {
            myMovieFragment = HomeTabFragment.newInstance(true);
        }
        pages.add(myMovieFragment);
        if (exploreFragment == null) {
            // A non-zero showtype makes ExploreFragment start with true.
            exploreFragment = ExploreFragment.newInstance(showtype == 0 ? false : true);
        }
        pages.add(exploreFragment);
        if (shortVideoFragment == null) {
            shortVideoFragment = VideoFeedFragment.newInstance("", 0, 1);
        }
        pages.add(shortVideoFragment);
        if (myMusicFragment == null) {
            myMusicFragment = new MyMusicFragment();

        }
        pages.add(myMusicFragment);
        if (planFragment == null) {
            planFragment = PlanFragment.newInstance(false, 7, "");
        }
        pages.add(planFragment);
        // Removes fragments the FragmentManager already holds, such as ones restored after
        // recreate, except the Cast mini controller, so the adapter starts from the instances
        // above.
        FragmentTransaction transactionx = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (!TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                    transactionx.remove(fragment);
                }
            }
            transactionx.commit();
        }
        // Setting the offscreen limit to the page count keeps all five pages alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(pages.size());
        mViewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), pages));
        title.setVisibility(View.VISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Hides the search and filter views, updates currentIndex, then highlights the tab and
            // sets toolbar state; initTabPos shows the search bar again for pages 0 and 1.
            @Override
            public void onPageSelected(int i) {
                iv_icon_setting.setVisibility(View.GONE);
                tv_movie_gosearch.setVisibility(View.GONE);
                iv_movie_screen.setVisibility(View.GONE);
                currentIndex = i;
                synSelect(currentIndex);
                initTabPos(currentIndex);
                setToolbarBg(pages.get(currentIndex));
                UserSession.setState(0);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is not called for the first page, so page 0 state is applied here.
        initTabPos(0);
        // When tab1Resolution matches the reference, page 0 is selected again after the pager lays
        // out.
        if (TextUtils.equals(AppConfig.getInstance().tab1Resolution, AppConfig.getInstance().referenceResolution)) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(0);
                }
            });
        }
    }

    /**
     * The home tab fragment supplies its own color; other pages use a fixed color, and any
     * exception leaves the toolbar as it was.
     */
    private void setToolbarBg(Fragment fragment) {
        try {
            if (fragment instanceof HomeTabFragment) {
                toolbar.setBackgroundColor(((HomeTabFragment) fragment).mCurrentColor);
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.aEl));
            }
        } catch (Exception e) {

        }

    }



    @Override
    protected void onRestart() {
        super.onRestart();

    }

    private HomeTabFragment myMovieFragment;

    private MyMusicFragment myMusicFragment;
    private ExploreFragment exploreFragment;
    private VideoFeedFragment shortVideoFragment;
    private PlanFragment planFragment;


    /**
     * Share results go to MyMusicFragment only for ShareHandlerFactory.REQUEST_CODE while sharing
     * is enabled; every result also reaches the Facebook callback manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ShareHandlerFactory.REQUEST_CODE && ShareHandlerFactory.enabled) {
            if(null != myMusicFragment) {
                myMusicFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Cast gets the volume keys first; if the Cast context cannot be obtained the normal dispatch
     * runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent aEvent) {
        try {
            CastContext castContext = CastContext.getSharedInstance(this);
            return castContext.onDispatchVolumeKeyEventBeforeJellyBean(aEvent)
                    || super.dispatchKeyEvent(aEvent);
        } catch (Exception e) {
            return super.dispatchKeyEvent(aEvent);
        }
    }


    /**
     * When DataSource.isDowbload() is true, back on page 0 opens the downloading dialog (exit mode
     * if a movie or TV task is active) and on other pages returns to page 0; otherwise it falls to
     * the double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (DataSource.isDowbload()) {
            if (mViewPager.getCurrentItem() == 0) {
                boolean hasMovieTask = MediaLibrary.getInstance().hasActiveDownloads();
                boolean hasTvTask = VideoTaskManager.getInstance().hasActiveTasks();
                if (hasMovieTask || hasTvTask) {
                    showDownloaddingDialog(true);
                } else {
                    showDownloaddingDialog(false);
                }
            } else {
                mViewPager.setCurrentItem(0);
            }
        } else {
            gettimeoutType();
        }
    }

    /**
     * A second press within 2000 ms exits: presses at 0 ms and 1500 ms exit, at 0 ms and 2500 ms
     * only show the toast again. encodedString18 is set false on every press.
     */
    private void gettimeoutType() {
        ObjectPreferenceUtil.put(App.getContext(), PrefKeys.encodedString18, false);
        if (System.currentTimeMillis() - mPreTime > 2000) {
            ToastUtil.showToast(this, getString(R.string.double_click_exit));
            mPreTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Exiting from the dialog calls BaseActivity's onBackPressed directly, bypassing this class's
     * override so the dialog does not open again.
     */
    private void showDownloaddingDialog(boolean exit) {
        final DownloadingDialog dialog = new DownloadingDialog(HomeActivity.this, exit);
        dialog.setOnResultListener(new DownloadingDialog.Listener() {
            @Override
            public void onStay() {
            }

            @Override
            public void onExit() {
                ObjectPreferenceUtil.put(App.getContext(),PrefKeys.encodedString18, false);
                HomeActivity.super.onBackPressed();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Ad managers are released before super.onDestroy; both receivers are unregistered after it.
     */
    @Override
    protected void onDestroy() {
        releaseAdSourse();
        super.onDestroy();
        unregRedPointReceiver();
        if (null != homeWatcherReceiver) {
            unregisterReceiver(homeWatcherReceiver);
        }
    }

    /**
     * Replaces BrowserFragment's static base URL only when the response has a non-empty ymainpage.
     */
    private void getYoutubeBaseUrl() {
        ApiRequests.requestYoutubeBaseUrl(new ResponseCallback() {
            @Override
            public void onSuccess(int requestId, String response) {
                YoutubeBaseUrlResponse youtubeBaseUrlResponse = JsonParser.fromJson(response, YoutubeBaseUrlResponse.class);

                if (null != youtubeBaseUrlResponse) {
                    if (null != youtubeBaseUrlResponse.data && !TextUtils.isEmpty(youtubeBaseUrlResponse.data.ymainpage)) {
                        BrowserFragment.mBaseurl = youtubeBaseUrlResponse.data.ymainpage;
                    }
                }
            }

            @Override
            public void onFailed(int requestId, String errorMessage) {
                System.out.println();
            }

        });
    }

    /**
     * First offers the invite dialog for a stored referral link, at most once while
     * encodedString185 is true, to logged-in non-VIP users. If encodedString104 already holds
     * attribution it returns; otherwise it asks both the dynamic-link service and Facebook
     * deferred app links, and whichever writes encodedString104 first wins because each checks it
     * is empty.
     */
    private void getGoogleAndFBDeepLinkData() {
        String referralLinkEqualsR=PreferenceUtil.getString2(HomeActivity.this, PrefKeys.encodedString186,"");
        if(!TextUtils.isEmpty(referralLinkEqualsR)){
            if(referralLinkEqualsR.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                if ((!TextUtils.isEmpty(referralLinkEqualsR)) && UserSession.isLoggedIn() && !AppConfig.getInstance().isVip()
                        && PreferenceUtil.getBoolean2(App.getContext(), PrefKeys.encodedString185, true)) {
                    PreferenceUtil.setBoolean(App.getContext(), PrefKeys.encodedString185, false);
                    new InviteDialog(HomeActivity.this, ApiConstants.DIALOG_TYPE_INVITE, "").show();
                }
            }
        }
        // The Facebook SDK is initialized before the deferred app-link fetch below, which needs
        // it.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        if (!TextUtils.isEmpty((String) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString104, ""))) {
            return;
        }
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData) {
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        if (deepLink != null) {
                            // The referral value goes into UserSession before the link is checked;
                            // the referral link and flag come from two more query parameters.
                            String referral = deepLink.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            UserSession.setReferral(referral);
                            String referralLink = deepLink.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String bool = deepLink.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if ((!TextUtils.isEmpty(referralLink))
                                    && (!referralLink.trim().contains(StringDecoder.decode(new byte[]{}, new byte[]{})))) {

                                if (referralLink.trim().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        || referralLink.trim().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        || referralLink.trim().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                ) {
                                    // Links without a fixed marker are saved and open the referral
                                    // dialog; links with it are saved only when the flag is "2".
                                    if (!referralLink.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        PreferenceUtil.setString(HomeActivity.this, PrefKeys.encodedString186, referralLink);
                                        new InviteDialog(HomeActivity.this, ApiConstants.DIALOG_TYPE_REFERRAL, bool).show();
                                    } else {
                                        if (TextUtils.equals(bool, "2")) {
                                            PreferenceUtil.setString(HomeActivity.this, PrefKeys.encodedString186, referralLink);
                                        }
                                    }
                                }
                            }
                            // Any received deep link sets encodedString10 and, if no attribution
                            // is stored yet, saves the whole link and posts BusinessModeEvent.
                            ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString10, true);
                            if (TextUtils.isEmpty((String) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString104, ""))) {
                                ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString104, deepLink.toString());
                                RxBus.getInstance().post(new BusinessModeEvent());
                            }

                            EventReporter.reportTripleTwo(bool, referralLink, TextUtils.isEmpty(referral) ? "0" : "1");
                        }

                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });
        // The deferred Facebook link is saved only if attribution is still empty, then the
        // deep-link dialog and business-mode reload follow.
        AppLinkData.fetchDeferredAppLinkData(
                this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        if (null != appLinkData) {

                            Uri uri = appLinkData.getTargetUri();
                            if (null != uri) {
                                if (TextUtils.isEmpty((String) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString104, ""))) {
                                    ObjectPreferenceUtil.put(HomeActivity.this, PrefKeys.encodedString104, uri.toString());
                                    showDeepLinkDialog();
                                    RxBus.getInstance().post(new BusinessModeEvent());

                                }
                            }

                        }
                    }
                });

    }



    /**
     * Only when DataSource.isDowbload() is true and the daily flag is unset: reads an image URL
     * from the stored attribution string and loads it into DeepLinkCallback together with two more
     * query values.
     */
    private void showDeepLinkDialog() {
        if (!DataSource.isDowbload()) {
            return;
        }
       boolean isDailyDeeplink= PreferenceUtil.getBoolean2(this, PrefKeys.dailyDeeplinkKey, false);
        if(isDailyDeeplink){
            return;
        }
        String c_sub = (String) ObjectPreferenceUtil.get(HomeActivity.this, PrefKeys.encodedString104, "");
        if (TextUtils.isEmpty(c_sub)) {
            return;
        }

        Uri uri = Uri.parse(c_sub);
        String linkValue = uri.getQueryParameter("");
        if (TextUtils.isEmpty(linkValue)) {
            // When no value comes from the query, the second '&'-separated part is used: "a&b&c"
            // gives "b"; a string with no '&' gives nothing and the method returns.
            String[] j_str = c_sub.split("&");
            if (j_str.length > 1) {
                linkValue = j_str[1];
            }
        }
        if (TextUtils.isEmpty(linkValue)) {
            return;
        }
        String g_value = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String m_url = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ImageLoader.loadBitmap(this, linkValue, new DeepLinkCallback(this, g_value, m_url));
    }

    /**
     * Each feedback event is ignored when DataSource.isDowbload() is false; otherwise a dialog is
     * shown on the UI thread, and opening it starts ContainerActivity on the feedback details page
     * with the id and update time.
     */
    private void showFeedbackMsgDialog() {
        FeedbackManager.getInstance().register(new FeedbackManager.Listener() {
            @Override
            public void onFeedback(FeedbackRecord feedback) {
                if (isExamine()) {
                    return;
                }
                BackgroundExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FeedbackDialog dialog = new FeedbackDialog(HomeActivity.this, feedback.content, new FeedbackDialog.Callback() {
                            @Override
                            public void onOpen() {
                                Intent i = new Intent(HomeActivity.this, ContainerActivity.class);
                                i.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK_DETAILS.getValue());
                                i.putExtra(FeedbackDetailFragment.FB_DETAILS_ID, feedback.feedbackId);
                                i.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE, true);
                                i.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE_TIME, feedback.update_time);
                                startActivity(i);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();
                    }
                });

            }
        });
    }

    /**
     * Runs only while the movie switch is on and string 703 is non-empty; picks the newest entry
     * from movie and TV history and shows it in the resume bar.
     */
    private void showHistoryRecord() {
        boolean switch_movie_open = AppConfig.getInstance().isMovieSwitchOpen();
        if (!switch_movie_open) {
            return;
        }
        String title = StringDecoder.getInstance().getString(703);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        try {
            ArrayList<PlayProgressRecord> movieList = MediaLibrary.getInstance().getPlayHistory();
            ArrayList<PlayHistory> tvList = VideoTaskManager.getInstance().getPlayHistory();
            if (movieList.size() > 0 || tvList.size() > 0) {

                if (movieList.size() > 0) {
                    movieHistoryBean = movieList.get(0);
                }
                if (tvList.size() > 0) {
                    tvHistoryBean = tvList.get(0);
                }

                // With only one list non-empty that entry is shown; with both, TV wins when the
                // movie entry was saved earlier, and equal dates go to the movie entry.
                if (movieHistoryBean == null && tvHistoryBean != null) {
                    recordFlag = 2;
                    tv_record_txt.setText(UiUtils.formatString(title,
                            tvHistoryBean.title,
                            DateUtil.formatElapsedMillis(tvHistoryBean.playProgress)));
                } else if (tvHistoryBean == null && movieHistoryBean != null) {
                    recordFlag = 1;
                    tv_record_txt.setText(UiUtils.formatString(title,
                            movieHistoryBean.title,
                            DateUtil.formatElapsedMillis(movieHistoryBean.playProgress)));
                } else {
                    if (movieHistoryBean.savedate.before(tvHistoryBean.savedate)) {
                        recordFlag = 2;
                        tv_record_txt.setText(UiUtils.formatString(title,
                                tvHistoryBean.title,
                                DateUtil.formatElapsedMillis(tvHistoryBean.playProgress)));

                    } else {
                        recordFlag = 1;
                        tv_record_txt.setText(UiUtils.formatString(title,
                                movieHistoryBean.title,
                                DateUtil.formatElapsedMillis(movieHistoryBean.playProgress)));
                    }
                }
                // Opening the entry uses onDownloadStarted for a movie and openDetailAndDismiss
                // for TV, reports it, then hides the bar.
                tv_record_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportIntPairThree(19, 3);
                        if (recordFlag == 1) {
                            cName = movieHistoryBean.title;
                            cId = movieHistoryBean.movieId;
                            ContentLauncher.onDownloadStarted(HomeActivity.this, cId, cName, 1, 5, "", "", false);
                        } else if (recordFlag == 2) {
                            cName = tvHistoryBean.title;
                            cId = tvHistoryBean.movieId;
                            ContentLauncher.openDetailAndDismiss(HomeActivity.this, cId, "", "", 5, tvHistoryBean.videofrom, cName,4, "", "", false);
                        }
                        if(null != myMovieFragment) {
                            EventReporter.reportIdStr(myMovieFragment.getTabFragmentPageName(), "9", cId, cName, "", "", "", "");
                        }
                        fl_record.setVisibility(View.GONE);
                    }
                });
                // Tapping the text only reports and hides the bar.
                tv_record_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null != myMovieFragment) {
                            EventReporter.reportPair(myMovieFragment.getTabFragmentPageName(), "10");
                        }
                        EventReporter.reportIntPairThree(20, 3);
                        fl_record.setVisibility(View.GONE);
                    }
                });
                fl_record.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the history bar 10000 ms after each onResume if it is still showing.
     */
    public void postDelayRecord() {
        WeakContextHandler.getInstance(HomeActivity.this).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fl_record != null && fl_record.getVisibility() != View.GONE) {
                    fl_record.setVisibility(View.GONE);
                }
            }
        }, 10000);
    }


    /**
     * Migrates stored notices once, then asks the server for pushes newer than the saved time and
     * stores the visible ones; exceptions are swallowed.
     */
    private void getMessageData() {
        try {
            boolean needSaveLocalMessage = PreferenceUtil.getBoolean2(UiUtils.getAppContext(), PrefKeys.encodedString167, true);
            if (needSaveLocalMessage) {
                AppRepository.getInstance().noticeList()
                        .map(new Func1<List<NoticeListResponse.DataBean>, List<NoticeListNewResponse.DataBean>>() {
                            @Override
                            public List<NoticeListNewResponse.DataBean> call(List<NoticeListResponse.DataBean> dataBeans) {
                                List<NoticeListNewResponse.DataBean> dataBeanList = new ArrayList<>();
                                if (null != dataBeans) {
                                    // At most 30 old notices are converted: 45 gives the first 30,
                                    // 20 gives all 20.
                                    if (dataBeans.size() >= 31) {
                                        dataBeanList.addAll(ConvertUtil.convertNotices(dataBeans.subList(0, 30)));
                                    } else {
                                        dataBeanList.addAll(ConvertUtil.convertNotices(dataBeans));
                                    }
                                }
                                return dataBeanList;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<NoticeListNewResponse.DataBean>>() {
                            @Override
                            public void call(List<NoticeListNewResponse.DataBean> dataBeans) {
                                if (dataBeans.size() > 0) {
                                    AppRepository.getInstance().insertNoticesNew(dataBeans)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe();
                                }
                                // Old notices are deleted and the flag cleared only after
                                // conversion, so a failed first run repeats on the next launch.
                                LiteOrmHelper.getInstance().deleteAll(NoticeListResponse.DataBean.class);

                                PreferenceUtil.setBoolean(UiUtils.getAppContext(), PrefKeys.encodedString167, false);
                            }
                        });
            }

            // Within the first hour after install (3,600,000 ms) the first call clears
            // encodedString91 and returns without a request; a later call in that hour goes on to
            // the request.
            final long installTimeMillis = UiUtils.getFirstInstallTimeMillis();
            if (System.currentTimeMillis() - installTimeMillis < 60 * 60000
                    && PreferenceUtil.getBoolean2(UiUtils.getAppContext(), PrefKeys.encodedString91, true)) {
                PreferenceUtil.setBoolean(UiUtils.getAppContext(), PrefKeys.encodedString91, false);
                return;
            }
            final long beforeTime = PreferenceUtil.getLong2(HomeActivity.this, PrefKeys.encodedString95, 0);

            ApiRequests.submitDeviceEvent(UiUtils.getFirstInstallTimeMillis() / 1000 + "", beforeTime + "", new ResponseCallback() {
                @Override
                public void onSuccess(int requestId, String response) {
                    PushResponse commentResponse = JsonParser.fromJson(response, PushResponse.class);
                    if (null != commentResponse) {
                        if (null != commentResponse.getData()) {
                            List<NoticeListNewResponse.DataBean> dataBeans = commentResponse.getData().getPush();
                            if (null != dataBeans && dataBeans.size() > 0) {

                                // The first push's time becomes the cursor sent next time as
                                // beforeTime.
                                PreferenceUtil.setLong(getApplicationContext(), PrefKeys.encodedString95, dataBeans.get(0).getPush_time());
                                List<NoticeListNewResponse.DataBean> newNotices = new ArrayList<>();
                                for (NoticeListNewResponse.DataBean dataBean : dataBeans) {
                                    // Hidden and silent pushes are dropped; only the rest are
                                    // stored and counted in CommentUpdateEvent.
                                    if (TextUtils.equals(dataBean.getFlag(), PushFlags.FLAG_HIDDEN)
                                            || TextUtils.equals(dataBean.getFlag(), PushFlags.FLAG_SILENT)) {
                                    } else {
                                        newNotices.add(dataBean);
                                    }
                                }
                                if (newNotices.size() > 0) {
                                    AppRepository.getInstance().insertNoticesNew(newNotices)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe();
                                    RxBus.getInstance().post(new CommentUpdateEvent(newNotices.size()));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int requestId, String errorMessage) {
                }
            });
        } catch (Exception e) {

        }

    }


    private void synSelect(int position) {
        if (isExamine()) {
            initExamineSelect(position);
        } else {
            initNormalSelect(position);
        }
    }

    /**
     * Resets all tab icons and colors, then highlights one: 0 movie, 1 setting, 2 short video, 3
     * mine, 4 remove.
     */
    private void initNormalSelect(int position) {
        resetNormalUi();
        switch (position) {
            case 0:
                action_home_movie.setMyImageDrawable(387);
                tv_home_movie.setTextColor(ContextCompat.getColor(this, R.color.afx));
                break;
            case 1:
                action_setting.setMyImageDrawable(375);
                tv_setting.setTextColor(ContextCompat.getColor(this, R.color.afx));
                break;
            case 2:
                action_short_video.setMyImageDrawable(161);
                tv_short_video.setTextColor(ContextCompat.getColor(this, R.color.afx));
                break;
            case 3:
                me_2.setMyImageDrawable(200);
                tv_mine.setTextColor(ContextCompat.getColor(this, R.color.afx));
                break;
            case 4:
                action_remove.setMyImageDrawable(105);
                tv_remove.setTextColor(ContextCompat.getColor(this, R.color.afx));
                break;
        }

    }

    /**
     * Same reset, then highlights one of the two tabs of the two-page layout.
     */
    private void initExamineSelect(int position) {
        resetNormalUi();
        switch (position) {
            case 0:
                action_home_examine1.setMyImageDrawable(387);
                tv_home_examine1.setTextColor(ContextCompat.getColor(this, R.color.afx));
                break;
            case 1:
                action_home_examine2.setMyImageDrawable(365);
                tv_home_examine2.setTextColor(ContextCompat.getColor(this, R.color.afx));
                break;
        }
    }

    private void resetNormalUi() {
        action_home_examine1.setMyImageDrawable(79);
        action_home_examine2.setMyImageDrawable(61);
        action_home_movie.setMyImageDrawable(79);
        action_remove.setMyImageDrawable(2);
        me_2.setMyImageDrawable(138);
        action_setting.setMyImageDrawable(310);
        action_short_video.setMyImageDrawable(240);
        tv_setting.setTextColor(ContextCompat.getColor(this, R.color.ail));
        tv_short_video.setTextColor(ContextCompat.getColor(this, R.color.ail));
        tv_remove.setTextColor(ContextCompat.getColor(this, R.color.ail));
        tv_mine.setTextColor(ContextCompat.getColor(this, R.color.ail));
        tv_tv.setTextColor(ContextCompat.getColor(this, R.color.ail));
        tv_home_movie.setTextColor(ContextCompat.getColor(this, R.color.ail));
        tv_home_examine1.setTextColor(ContextCompat.getColor(this, R.color.ail));
        tv_home_examine2.setTextColor(ContextCompat.getColor(this, R.color.ail));
    }




    /**
     * Maps the tapped view to a page and switches only if the adapter has that many pages; a
     * repeated, non-fast tap on the current tab posts encodedString94 on EventBus. On tab 2,
     * tapping tab 2 posts; tapping tab 1 does not and sets currentId to 1.
     */
    @OnClick({2131362557, 2131363349, 2131362370, 2131362446, 2131362104, 2131362318, 2131362314, 2131362070})
    public void onAction(View view) {

        int position = 0;
        if (isExamine()) {
            position = getExamineId(view, position);
        } else {
            position = getNormalId(view, position);
        }
        if (null != mViewPager && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > position) {
            mViewPager.setCurrentItem(position, false);
        }
        if (!ClickGuard.isFastClick() && currentId == position) {
            org.greenrobot.eventbus.EventBus.getDefault().post(PrefKeys.encodedString94);

        }
        currentId = position;
    }

    /**
     * Unknown ids return the position passed in, 0 from onAction; the mine tab also clears its two
     * red points.
     */
    private int getNormalId(View view, int position) {
        switch (view.getId()) {
            case R.id.dIhJ:
                position = 0;
                break;
            case R.id.dkJo:
                position = 1;
                break;
            case R.id.dHHE:
                position = 2;
                break;
            case R.id.dBTb:
                position = 4;
                break;
            case R.id.dKWI:
                position = 3;
                tvMeDownedNew.setVisibility(View.GONE);
                tvReadPointMassageBox.setVisibility(View.GONE);
                break;
        }
        return position;
    }

    /**
     * Unknown ids return the passed-in position, so they select page 0.
     */
    private int getExamineId(View view, int position) {
        switch (view.getId()) {
            case R.id.dGJN:
                position = 1;
                break;
            case R.id.dGKs:
                position = 0;
                break;
        }
        return position;
    }


    private boolean isPlaying = false;

    /**
     * Routes to the tab setup of the active page set, chosen by DataSource.isDowbload().
     */
    private void initTabPos(int position) {
        if (isExamine()) {
            initExamineTabPos(position);
        } else {
            initNormalTabPos(position);
        }
    }

    private void initExamineTabPos(int position) {
        ivMine.setImageResource(R.drawable.d4verbose_preferred);
        tv_home_examine2.setText(UiUtils.getString3(R.string.MSearch));
        title.setVisibility(View.VISIBLE);
        mRlRight.setVisibility(View.GONE);
        iv_code_gift.setVisibility(View.GONE);
        mIvIconTask.setVisibility(View.GONE);
        ivMine.setVisibility(View.VISIBLE);

        if (position == 0) {
            title.setText(UiUtils.getString3(R.string.Trailer));

        } else if (position == 1) {
            title.setText(UiUtils.getString3(R.string.text_audio));
        }

    }

    /**
     * Hides the notice area and mine icon first, then sets toolbar, title and icons for the chosen
     * page; pages 2 and 3 hide the toolbar.
     */
    private void initNormalTabPos(int position) {
        fl_notice.setVisibility(View.GONE);
        ivMine.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        // Runs on every tab change, but setExploreFlag can only reveal the flag on its first call.
        setExploreFlag();
        if (position == 0) {
            iv_code_gift.setVisibility(View.GONE);
            iv_movie_tv_history.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            title.setText(UiUtils.getString3(R.string.app_name));
            ivMine.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            rl_movie_to_music_click.setVisibility(View.GONE);
            mRlRight.setVisibility(View.VISIBLE);
            tv_movie_gosearch.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tv_explore_flag.setVisibility(View.GONE);
            iv_code_gift.setVisibility(View.GONE);
            iv_movie_tv_history.setVisibility(View.GONE);
            mRlRight.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            rl_movie_to_music_click.setVisibility(View.GONE);
            title.setText(StringDecoder.getInstance().getString(124));
            mRlRight.setVisibility(View.VISIBLE);
            tv_movie_gosearch.setVisibility(View.VISIBLE);
            iv_movie_screen.setVisibility(View.GONE);
        } else if (position == 2) {
            iv_code_gift.setVisibility(View.GONE);
            fl_notice.setVisibility(View.VISIBLE);
            tvMeDownedNew.setVisibility(View.GONE);
            iv_movie_tv_history.setVisibility(View.GONE);
            title.setText(StringDecoder.getInstance().getString(539));

            title.setVisibility(View.VISIBLE);
            rl_movie_to_music_click.setVisibility(View.GONE);
            mRlRight.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            ivMine.setVisibility(View.VISIBLE);
            iv_icon_setting.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);

        } else if (position == 3) {
            iv_code_gift.setVisibility(View.GONE);
            fl_notice.setVisibility(View.VISIBLE);
            tvMeDownedNew.setVisibility(View.GONE);
            tvReadPointMassageBox.setVisibility(View.GONE);
            iv_movie_tv_history.setVisibility(View.GONE);
            title.setText(StringDecoder.getInstance().getString(539));
            rl_movie_to_music_click.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            mRlRight.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            ivMine.setVisibility(View.VISIBLE);
            iv_icon_setting.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);

        } else if (position == 4) {
            showCodeGift();
            new_sub_point.setVisibility(View.GONE);
            fl_notice.setVisibility(View.GONE);
            tvMeDownedNew.setVisibility(View.GONE);
            iv_movie_tv_history.setVisibility(View.GONE);
            title.setText("");

            title.setVisibility(View.VISIBLE);
            mRlRight.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            ivMine.setVisibility(View.GONE);
            iv_icon_setting.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            // The music promo entry on page 4 shows only for logged-in VIP users whose stored bind
            // status (encodedString156) is false.
            if (UserSession.isLoggedIn()) {
                if (!PreferenceUtil.getBoolean2(App.getContext(), PrefKeys.encodedString156, true)) {
                    if (AppConfig.getInstance().isVip()) {
                        rl_movie_to_music_click.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * encodedString164 starts true and is cleared on the first call, so the explore flag can
     * appear only then, and only when encodedString90 is 1.
     */
    private void setExploreFlag() {
        int flagValue= PreferenceUtil.getInt2(UiUtils.getAppContext(), PrefKeys.encodedString90, 0);
        boolean flag = PreferenceUtil.getBoolean2(UiUtils.getAppContext(), PrefKeys.encodedString164, true);
        if(flagValue == 1 && flag){
            tv_explore_flag.setVisibility(View.VISIBLE);
        }

        PreferenceUtil.setBoolean(UiUtils.getAppContext(), PrefKeys.encodedString164, false);

    }


    /**
     * Builds the two-page layout from a local list, so the pages field is not set; when
     * tab1Resolution matches the reference, page 1 is selected.
     */
    private void initExaminePage() {

        ll_normal.setVisibility(View.GONE);
        ll_examine.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);

        List<Fragment> pages = new ArrayList<>();
        pages.add(VideoFeedFragment.newInstance("", 0, 1));
        pages.add(SearchTagFragment.newInstance());
        action_home_examine1.setMyImageDrawable(387);
        action_home_examine2.setMyImageDrawable(61);
        tv_home_examine1.setTextColor(ContextCompat.getColor(this, R.color.afx));
        tv_home_examine1.setText(UiUtils.getString3(R.string.Trailer));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (!TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
        }
        mViewPager.setOffscreenPageLimit(pages.size());
        mViewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), pages));
        title.setVisibility(View.VISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                iv_icon_setting.setVisibility(View.GONE);
                tv_movie_gosearch.setVisibility(View.GONE);
                iv_movie_screen.setVisibility(View.GONE);
                currentIndex = i;

                synSelect(currentIndex);

                initTabPos(currentIndex);
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        initTabPos(0);
        if (TextUtils.equals(AppConfig.getInstance().tab1Resolution, AppConfig.getInstance().referenceResolution)) {
            mViewPager.setCurrentItem(1);
        }
    }



    /**
     * Runs only for logged-in VIP users; status 1 saves true, anything else saves false and shows
     * the music promo within 30 days of the first check.
     */
    private void checkBindMusicStatus() {
        if (UserSession.isLoggedIn() && AppConfig.getInstance().isVip()) {
            ApiRequests.checkMusicBindStatus(UserSession.getUserInfo().uid, 0, new ResponseCallback() {
                @Override
                public void onSuccess(int requestId, String response) {

                    StatusResponse commentResponse = JsonParser.fromJson(response, StatusResponse.class);
                    if (null != commentResponse) {
                        if (commentResponse.data.status == 1) {
                            PreferenceUtil.setBoolean(App.getContext(), PrefKeys.encodedString156, true);

                        } else {
                            PreferenceUtil.setBoolean(App.getContext(), PrefKeys.encodedString156, false);
                            long currentTime = System.currentTimeMillis();
                            // A first time of 0 stores now and shows the entry; 31 days later
                            // currentTime exceeds firstTime + 2,592,000,000 ms, so the entry and
                            // red point are hidden.
                            long firstTime = (long) ObjectPreferenceUtil.get(App.getContext(), PrefKeys.encodedString155, 0L);
                            // shown for thirty days after the first check
                            if (firstTime == 0 || currentTime < firstTime + 2592000000L) {
                                if (firstTime == 0) {
                                    ObjectPreferenceUtil.put(App.getContext(), PrefKeys.encodedString155, currentTime);
                                }
                                if (currentIndex == 3) {
                                    rl_movie_to_music_click.setVisibility(View.VISIBLE);

                                }
                                // encodedString154 is set when the promo is opened, which hides
                                // the red points.
                                boolean hasLocal = (boolean) ObjectPreferenceUtil.get(App.getContext(), PrefKeys.encodedString154, false);
                                if (!hasLocal) {
                                    tv_has_local_music_home2.setVisibility(View.VISIBLE);
                                    tv_m_to_m_redpoint.setVisibility(View.VISIBLE);
                                } else {
                                    tv_has_local_music_home2.setVisibility(View.GONE);
                                    tv_m_to_m_redpoint.setVisibility(View.GONE);
                                }
                            } else {
                                rl_movie_to_music_click.setVisibility(View.GONE);
                                tv_m_to_m_redpoint.setVisibility(View.GONE);
                            }
                        }
                    }

                }

                @Override
                public void onFailed(int requestId, String errorMessage) {
                    System.out.println();
                }

            });

        }


    }

    /**
     * Handles RxBus events on the main thread; each event runs only the first matching branch,
     * checked by type or by equality with fixed keys.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof LoginChangedEvent) {
                            if (null != myMusicFragment) {
                                myMusicFragment.checkLoginStatus();
                            }
                        } else if (event instanceof CommentUpdateEvent) {
                            int mCount = ((CommentUpdateEvent) event).mCount;
                            if (mCount == 0) {
                                boolean showredpoint = PreferenceUtil.getBoolean2(App.getContext(), PrefKeys.encodedString151, true);

                                if (showredpoint && UserSession.isLoggedIn()) {
                                    tvReadPointMassageBox.setVisibility(View.VISIBLE);
                                }

                                boolean showmessagePoint = PreferenceUtil.getBoolean2(App.getContext(), PrefKeys.encodedString152, true);

                                if (showmessagePoint && UserSession.isLoggedIn()) {
                                    if (null != myMusicFragment) {
                                        myMusicFragment.setMessageVis("");
                                    }
                                }

                            } else {
                                tvReadPointMassageBox.setVisibility(View.VISIBLE);
                                if (null != myMusicFragment) {
                                    myMusicFragment.setMessageVis(mCount + "");
                                }
                            }
                        } else if (event instanceof CommentClearEvent) {
                            tvReadPointMassageBox.setVisibility(View.GONE);
                            if (null != myMusicFragment) {
                                myMusicFragment.setMessageGone();
                            }
                        } else if (event.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                        } else if (event.equals(EventKeys.REFRESH_SCAN)) {
                            initRedPointLocal();
                        } else if (event.equals(EventKeys.TIME_SLEEP_TIME_START)) {
                        } else if (event.equals(PrefKeys.encodedString48)) {
                            // The download badge stays hidden while page 3 is selected and shows
                            // on other pages.
                            if ((null != mViewPager) && (mViewPager.getCurrentItem() == 3))  {
                                tvMeDownedNew.setVisibility(View.GONE);
                            } else {
                                tvMeDownedNew.setVisibility(View.VISIBLE);
                            }

                        } else if (event.equals(PrefKeys.encodedString49)) {
                            new_sub_point.setVisibility(View.VISIBLE);

                        } else if (event.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            finish();
                        } else if (event instanceof RedPointInfo) {
                            RedPointInfo bigInfo = (RedPointInfo) event;
                            if (bigInfo.isHasPoint()) {
                                if ((null != mViewPager) && (mViewPager.getCurrentItem() == 3))  {
                                    tvMeDownedNew.setVisibility(View.GONE);
                                } else {
                                    tvMeDownedNew.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (event instanceof SearchTagEvent) {
                            changeSearchTags();
                        } else if (event instanceof BusinessModeEvent) {
                            // A BusinessModeEvent from any attribution source re-runs
                            // loadBusinessMode.
                            loadBusinessMode();
                        } else if (event.equals(ApiConstants.EVENT_INTERSTITIAL)) {
                            showInterstitialAD();
                        } else if (event.equals(ApiConstants.EVENT_GUIDE_DISMISS) || event.equals(ApiConstants.EVENT_GUIDE_DISMISS_ALT)) {
                            // The guide dialog is updated only if getShareData has created one.
                            if (null != guideNewAppDialog) {

                                guideNewAppDialog.hideSign();
                                guideNewAppDialog.updateStatus("2", UserSession.getUserInfo().pn);
                            }

                        } else if (event instanceof LoginStateEvent) {
                            if (guideNewAppDialog != null && ((LoginStateEvent) event).flag == 1) {
                                Purchase purchase = BillingManager.getInstance().getCurrentPurchase();
                                if (purchase != null) {
                                    u_product = (String) purchase.getProducts().get(0);
                                }
                                guideNewAppDialog.updateStatus("2", u_product);
                            }
                        } else if (event.equals(ApiConstants.EVENT_NEW_APP) && isForeground) {
                            PromoDialog dialog = new PromoDialog(HomeActivity.this);
                            dialog.show();
                        } else if (event.equals(ApiConstants.EVENT_PURCHASE_SYNC)) {
                            // Resumes a stored purchase; the second flag is true when a pending
                            // token exists.
                            if (VipRepository.getInstance().hasPendingPurchase) {
                                VipRepository.getInstance().launchPurchaseFlow(HomeActivity.this, VipRepository.getInstance().pendingToken,
                                        !TextUtils.isEmpty(VipRepository.getInstance().pendingToken));
                            }
                        } else if (event.equals(ApiConstants.EVENT_MUSIC_CHECK)) {
                            checkBindMusicStatus();
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Does nothing before the ad SDK is initialized; when showAd returns true the event is
     * reported and interstitialPending cleared.
     */
    private void showInterstitialAD() {
        if(!isInItAd){
            return;
        }
        boolean isClick = InterstitialAdManager.getInstance().showAd(HomeActivity.this, null);
        if (isClick) {
            EventReporter.reportIntValue(1);
            AppConfig.getInstance().interstitialPending = false;
        }
    }
    /**
     * Stores the messaging token when fetched, then subscribes to topics; the token and topic
     * calls run independently.
     */
    private void initPushTopic() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@io.reactivex.annotations.NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
                PreferenceUtil.setString(UiUtils.getAppContext(), PrefKeys.encodedString43, token);
            }
        });
        String language = Locale.getDefault().getLanguage();
        // Stored region tag with '#' removed, or "" when none is stored.
        subscribeToTopic(PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.encodedString157, null) != null ? PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.encodedString157, null).replace("#", "") : "");
        subscribeToTopic(language);
        // Install time is cut to whole seconds and formatted as a date, giving a topic per install
        // day.
        subscribeToTopic(DateUtil.formatGmt8Date((UiUtils.getFirstInstallTimeMillis() / 1000) * 1000L));
        // Per-device topic from a fixed prefix and the hash code of the Android id.
        subscribeToTopic("402_" + AppUtils.getAndroidId(UiUtils.getAppContext()).hashCode());
        // When DataSource.isDowbload() is false the region is reported as "0" here, since
        // getShareData does not run its report.
        if (!DataSource.isDowbload()) {
            EventReporter.reportStringIntTwelve("0", notificationEnabled ? 1 : 2);
        }

    }

    /**
     * Exceptions thrown by the call are swallowed; failures that come back through the task are
     * reported with their message.
     */
    private void subscribeToTopic(String str) {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(str).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (!task.isSuccessful()) {
                        EventReporter.reportOneField(task.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            System.out.println();
        }
    }

}
