package com.ixtavex.dazoppy.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.ads.banner.BannerAdManager;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.dialogs.CastGuideDialog;
import com.ixtavex.dazoppy.ui.dialogs.PlayLinkDialog;
import com.ixtavex.dazoppy.ui.popwindow.AnchorPopup;
import com.ixtavex.dazoppy.ui.popwindow.HdBubblePopup;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.MyAnimationUtils;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ValueCallback;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ScreenUtils;
import com.ixtavex.dazoppy.util.ActivityLauncher;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener
        , VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    String title = "";


    @BindView(R.id.deSz)
    LinearLayout control_progress_bar2;
    @BindView(R.id.ddnY)
    FrameLayout fl_h_c;
    @BindView(R.id.dFfD)
    View view_progress_bar;

    @BindView(R.id.dkTD)
    View view_chromecast_cover;
    @BindView(R.id.diLW)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.dAAU)
    FrameLayout h_comment_layout;
    LinearLayout ly_movie_info;
    @BindView(R.id.dMap)
    TextView tv_h_current_text;
    @BindView(R.id.demm)
    TextView tv_subtitle;
    TextView tv_title;
    TextView tv_movie_board;
    TextView tv_movie_info1;
    private String nowPlayingUrl;


    @BindView(R.id.dmRI)
    IconImageView ivScreenLock;
    @BindView(R.id.dGaH)
    RelativeLayout rl_control;
    IconImageView iv_d_save;
    @BindView(R.id.dEgg)
    IconImageView ib_save_favorite;
    @BindView(R.id.dlXU)
    IconImageView iv_vipPlayer_bg;
    @BindView(R.id.dLgE)
    MediaRouteButton mMediaRouteButton;

    @BindView(R.id.dksz)
    MediaRouteButton media_route_cover_button;
    @BindView(R.id.dnmZ)
    IconImageView ib_tv;
    @BindView(R.id.diIL)
    TextView tv_subscribe;
    @BindView(R.id.dOqT)
    TextView tv_title2;
    @BindView(R.id.dAUM)
    TextView tv_play_chromecast;
    @BindView(R.id.dJKm)
    IconImageView iv_subscribe;
    private int mSource;

    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;

    private boolean isPIPMode;

    private String chromecastCDNOrToUrl ="";


    private String movie_id;
    private String mBoardName;
    private String floatStatus = "1";

    private String mBoardId1 = "";
    private String mBoardId2 = "";

    private long is_local = 0;


    private String mtitle;

    //chromecast数据...
    private CastContext mCastContext;

    private CastStateListener mCastStateListener;

    private SessionManager mSessionManager;

    HdBubblePopup wwtechHdBubblePop = null;


    private void gotoDLAN() {
        View view = LayoutInflater.from(this).inflate(R.layout.f2icon_shrink, null);
        final PopupWindow popupWindow = new AnchorPopup(-135, view, ib_tv).build();
        TextView firstOption = (TextView) view.findViewById(R.id.dMqc);
        firstOption.setText(StringDecoder.getInstance().getText(977));
        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no episode, empty strings are reported in place of its id and title.
                EventReporter.reportPlayerEvent(movie_id, title, mSource, 73,
                        movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                        movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                        3, 0, "");
                // When is_local is 1, the cast-oriented URL is used instead of the current
                // playback URL. The other options below repeat this choice.
                String url = is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl;
                // The last argument is 0 here and 1 for the second option; it is the only
                // difference between the two launches.
                ActivityLauncher.openPlayer(MoviePlayerActivity.this, url, title, movie_id, 0);
                popupWindow.dismiss();
            }
        });
        TextView secondOption = (TextView) view.findViewById(R.id.deyp);
        secondOption.setText(StringDecoder.getInstance().getText(991));
        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportPlayerEvent(movie_id, title, mSource, 74,
                        movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                        movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                        3, 0, "");
                String url = is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl;
                ActivityLauncher.openPlayer(MoviePlayerActivity.this, url, title, movie_id, 1);
                popupWindow.dismiss();
            }
        });
        TextView linkOption = (TextView) view.findViewById(R.id.diTj);
        linkOption.setText(StringDecoder.getInstance().getText(1077));
        linkOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl;
                new PlayLinkDialog(MoviePlayerActivity.this, url, movie_id, title, mSource).show();
                popupWindow.dismiss();
            }
        });
    }

    // Controls are only hidden here while in picture-in-picture mode.
    private void hideControl() {
        if (isPIPMode) {
            tv_subtitle.setVisibility(View.GONE);
            ivScreenLock.setVisibility(View.GONE);
            rl_control.setVisibility(View.GONE);
            showHideLandRemoveAdIv(false);
        }
    }

    private void hideHCommentLayout(int type){
        // sentPointCommentLen runs before any visibility change, while the comment layout is still
        // showing.
        sentPointCommentLen();

        tv_title2.setVisibility(View.VISIBLE);
        tv_h_current_text.setVisibility(View.VISIBLE);
        fl_h_c.setVisibility(View.VISIBLE);
        goneSystemUi();
        if(type==0){
            // Integer division comes first, so a width of 1081 gives 216, and the sizes passed are
            // 648 and 1081.
            int height = ScreenUtils.getScreenWidth(this) /5;
            MyAnimationUtils.animateSize(rl_playerview_container,height *3,ScreenUtils.getScreenWidth(this),new ValueCallback() {
                @Override
                public void onResult(int result) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    rl_playerview_container.setLayoutParams(layoutParams);
                    h_comment_layout.setVisibility(View.GONE);

                }
            });
        }else{
            h_comment_layout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            rl_playerview_container.setLayoutParams(layoutParams);
        }

    }

    private void hideHdBubble() {
        // The bubble popup may never have been created, so dismissal is skipped when it is null.
        if (wwtechHdBubblePop != null) {
            wwtechHdBubblePop.dismiss();
        }
    }

    private void initAd(){
        BannerAdManager.getInstance().loadAd(adlistener1,this);
    }


    private void initChromecast() {
        // Any exception ends setup silently, so fields assigned later in the block may remain
        // null.
        try {
            boolean intPlayServicesAvailable = GoogleApiAvailabilityLight.getInstance()
                    .isGooglePlayServicesAvailable(this)==ConnectionResult.SUCCESS;
            // Without Play Services at SUCCESS, no cast setup happens and mCastContext stays null;
            // the cover click handler checks for that.
            if(intPlayServicesAvailable){
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),mMediaRouteButton);
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),media_route_cover_button);
                mCastContext = CastContext.getSharedInstance(MoviePlayerActivity.this);
                mSessionManager = mCastContext.getSessionManager();
                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int i) {
                        // This listener only ever makes the button visible; it never hides it
                        // again.
                        if (i != CastState.NO_DEVICES_AVAILABLE) {
                            mMediaRouteButton.setVisibility(View.VISIBLE);
                        }
                    }
                };
                mMediaRouteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        EventReporter.reportPlayerEvent(movie_id, title, mSource, 14, "", "", 1, 0, "");
                    }
                });
                if(tv_play_chromecast!=null)
                    tv_play_chromecast.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventReporter.reportPlayerEvent(movie_id, title, mSource, 72, "", "", 1, 0, "");
                            gotoChromecast(false);
                        }
                    });
                // With a connected cast session already present, the local progress bar and
                // background are hidden. The background is hidden only when view_progress_bar
                // exists.
                if(mSessionManager.getCurrentCastSession()!=null&&mSessionManager.getCurrentCastSession().isConnected()){
                    if(view_progress_bar!=null) {
                        view_progress_bar.setVisibility(View.GONE);
                        iv_vipPlayer_bg.setVisibility(View.GONE);
                    }
                }
                if(view_chromecast_cover!=null){
                    view_chromecast_cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mCastContext==null)
                                return;

                            // With no cast devices found, a guide dialog is shown instead of
                            // opening the cast control screen.
                            if(mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE){
                                new CastGuideDialog(MoviePlayerActivity.this,"0").show();
                                return;
                            }
                            CastControlActivity.startActivity(MoviePlayerActivity.this,22);
                        }
                    });
                }
            }
        }catch (Exception e){

        }
    }

    private void initData(MovieDetailResponse detail) {
        floatStatus = showFirstAD();
        if(!TextUtils.isEmpty(detail.data.board)&&!TextUtils.isEmpty(detail.data.board_id_1)&&!TextUtils.isEmpty(detail.data.board_id_2)){
            mBoardId1 = detail.data.board_id_1;
            mBoardId2 = detail.data.board_id_2;
            mBoardName = detail.data.board;
            tv_movie_board.setVisibility(View.VISIBLE);
            tv_movie_board.setText(detail.data.board);
        }
        // mtitle is filled only when still empty, so an earlier value is kept, while title is
        // always replaced by the detail title.
        if(TextUtils.isEmpty(mtitle)){
            mtitle = detail.data.title;
        }
        ly_movie_info.setVisibility(View.VISIBLE);
        title =  detail.data.title;
        tv_title.setText(detail.data.title);
        String mTag = detail.data.tags;
        if(!TextUtils.isEmpty(mTag)){
            // Splitting keeps only the first tag, e.g. "Drama&Action" gives "Drama". The length
            // check matters because "&".split("&") returns an empty array; in that case mTag keeps
            // the raw value.
            if(detail.data.tags.split("&").length>=1){
                mTag = detail.data.tags.split("&")[0];
            }
        }
        String mScore = detail.data.rate;
        if(!TextUtils.isEmpty(mScore)){
            // A one-character rate gets a decimal, so "8" becomes "8.0", while "7.5" is left as
            // is.
            if(mScore.length()==1){
                mScore = mScore+".0";
            }
        }
        String instructions1 = detail.data.pub_date;
        if(!TextUtils.isEmpty(mScore)){
            instructions1 = instructions1  +" · "+mScore;
        }
        if(!TextUtils.isEmpty(mTag)){
            instructions1 = instructions1 +" · "+mTag;
        }
        // Uses the same three-field condition as the board block above. The separator is added
        // without the board name, which is shown in tv_movie_board instead.
        if(!TextUtils.isEmpty(detail.data.board)&&!TextUtils.isEmpty(detail.data.board_id_1)&&!TextUtils.isEmpty(detail.data.board_id_2)){
            instructions1 = instructions1 +" · ";
        }
        // The info line is hidden whenever the raw rate is empty, even if a date or tag exists.
        // The text is still set so the view has it if shown later.
        if(TextUtils.isEmpty(instructions1) || TextUtils.isEmpty(detail.data.rate)){
            tv_movie_info1.setVisibility(View.GONE);
        }
        tv_movie_info1.setText( instructions1);

        // Favorite and liked lookups below build the same key from movie_id, a decoded suffix and
        // "2". Any change to the key must be made in both places.
        boolean intFavorite = MediaLibrary.getInstance().isFavorite(movie_id +
                StringDecoder.decode(new byte[]{85,114}, new byte[]{1,36}) +"2");
        // One favorite flag drives two icons, ib_save_favorite and iv_d_save, so both always
        // agree.
        if(intFavorite){
            ib_save_favorite.setMyImageDrawable(327);
        }else {
            ib_save_favorite.setMyImageDrawable(8);
        }
        if(intFavorite){
            iv_d_save.setMyImageDrawable(334);
        }else{
            iv_d_save.setMyImageDrawable(253);

        }

        control_progress_bar2.setVisibility(View.GONE);

        boolean injectLike = MediaLibrary.getInstance().isLiked(movie_id +
                StringDecoder.decode(new byte[]{85,114}, new byte[]{1,36}) +"2");
        // Only the icon shows the liked state; the label text is the same in both branches.
        if(injectLike){
            tv_subscribe.setText(StringDecoder.getInstance().getText(735));
            iv_subscribe.setMyImageDrawable(36);
        }else {
            tv_subscribe.setText(StringDecoder.getInstance().getText(735));
            iv_subscribe.setMyImageDrawable(268);

        }
        initDetailDataFragment(detail);
    }


}
