package com.ixtavex.dazoppy.ui.activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.config.remote.AppConfig;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.SubtitleInfoBean;
import com.ixtavex.dazoppy.data.bean.ModuleData;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.dialogs.MovieSubtitleDialog;
import com.ixtavex.dazoppy.ui.fragment.CommentFragment;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.view.CommentQuestionView;
import com.ixtavex.dazoppy.view.videogesture.BrightnessHelper;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {
    private Context context = this;
    @BindView(R.id.diLW)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.dOSE)
    IconImageView nn_play;
    @BindView(R.id.deHT)
    IconImageView iv_movie_subtitle;
    @BindView(R.id.dMgB)
    SeekBar progressSeekBarPip;
    @BindView(R.id.dGqo)
    RelativeLayout ll_down;
    @BindView(R.id.diuJ)
    TextView tv_prem_title2;
    @BindView(R.id.diuw)
    TextView tv_prem_title3;
    @BindView(R.id.daSk)
    LinearLayout ly_sub_submit;
    @BindView(R.id.dnWm)
    IconImageView iv_s_rm;
    @BindView(R.id.dcTk)
    IconImageView iv_s_dd;
    @BindView(R.id.dcat)
    IconImageView iv_s_icon_frame;
    MovieSubtitleDialog movieSubtitleDialog;
    @BindView(R.id.dEUd)
    ProgressBar control_progress_bar;
    @BindView(R.id.dhHG)
    IconImageView iv_hd_dialog;
    IconImageView iv_d_save;
    IconImageView iv_d_share;
    @BindView(R.id.doYd)
    IconImageView adj_player_state;
    @BindView(R.id.djDP)
    IconImageView startOrStopLand;
    @BindView(R.id.deVY)
    ImageView iv_back;
    @BindView(R.id.dlXU)
    IconImageView iv_vipPlayer_bg;
    @BindView(R.id.dfpk)
    ImageView iv_back2;
    @BindView(R.id.dDiH)
    TextView tv_hd_sd;
    @BindView(R.id.dApX)
    TextView tv_x_speed;
    @BindView(R.id.dmRI)
    IconImageView ivScreenLock;
    @BindView(R.id.dfJu)
    Button btn_retry;
    LinearLayout ly_movie_info;
    private View headerView;
    @BindView(R.id.djei)
    IconImageView ib_share;
    @BindView(R.id.dEgg)
    IconImageView ib_save_favorite;
    @BindView(R.id.dfez)
    IconImageView next_player;
    @BindView(R.id.dKdO)
    IconImageView iv_movie_more;
    @BindView(R.id.dduL)
    SeekBar progressSeekBarLand;
    @BindView(R.id.dnfE)
    LinearLayout ly_toast;
    @BindView(R.id.dfOd)
    ImageView iv_back3;
    @BindView(R.id.dngh)
    View view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;
    private int maxVolume = 0;
    private float brightness = 1.0F;
    private BrightnessHelper mBrightnessHelper;
    CommentFragment commentFragment;
    @BindView(R.id.dFoL)
    TextView tv_episodes;
    @BindView(R.id.deWt)
    VideoGestureView ly_VG;
    @BindView(R.id.dFfD)
    View view_progress_bar;
    @BindView(R.id.djyY)
    IconImageView iv_remove_ad;
    @BindView(R.id.dJNF)
    TextView tv_go_rm_ad;
    @BindView(R.id.dkHH)
    ImageView iv_native_close;
    @BindView(R.id.dGQk)
    LinearLayout ly_ad_top;
    @BindView(R.id.dBDA)
    View view_cover;
    @BindView(R.id.dogX)
    CommentQuestionView m_comment_q;
    @BindView(R.id.dedo)
    LinearLayout fl_comment_btn;
    private IconImageView iv_d_down;
    @BindView(R.id.dIkG)
    IconImageView iv_stop_show;
    @BindView(R.id.dhKX)
    IconImageView iv_pip;
    ImageView iv_no_ad;
    private TextView tv_more_info;
    private SubtitleInfoBean SubittleInfoBean;
    @BindView(R.id.dasb)
    IconImageView adj_player_fast_forward;
    @BindView(R.id.dlfy)
    IconImageView adj_player_retreat_quickly;
    private String gWord;
    @BindView(R.id.deOe)
    RelativeLayout ib_rl;
    @BindView(R.id.dknn)
    ImageView iv_banner_close;
    @BindView(R.id.dfQk)
    ImageView iv_comment_header;
    IconImageView iv_feedback;
    @BindView(R.id.dAjR)
    IconImageView iv_jieping;
    private IconImageView iv_send_music;
    @BindView(R.id.dJIe)
    LinearLayout ly_button;
    @BindView(R.id.dblz)
    LinearLayout ly_screen_da;
    private AudioManager mAudioManager;
    private WindowManager.LayoutParams mLayoutParams;
    private Window mWindow;
    @BindView(R.id.dDtO)
    SeekBar progressSeekBar;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    private boolean shareStatus;
    TextView tv_movie_board;
    TextView tv_movie_info1;
    TextView tv_title;

    private void loadData(String season_id_single, String seasonname, String id, String title) {
        if (commentFragment != null) {
            commentFragment.setWatchID(season_id_single, id);
            sentPointCommentLen();
        }
        lagtimes = 0;
        lagtimes_server = 0;
        isFirstPlayer = true;
        isFirstError = true;
        isFirstDecoderFailed = false;
        movieSubtitleDialog = null;
        SubittleInfoBean = null;
        List<String> list = VideoTaskManager.getInstance().splitToList(mtitle);
        if (list != null) {
            if (list.size() == 4) {
                mtitle = list.get(3);
            }
        }
        AddHistoryData(season_id_single, seasonname, id, title);

        tv_title2.setText(mtitle + " " + seasonname + " " + title);
        // A finished local download (type 6) is played from its file when it still exists
        ArrayList<DownloadItem> list1 = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadItem.class).whereIn("", id + "@@" + movie_id + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (list1 != null && list1.size() > 0 && list1.get(0).type == 6) {
            String filename = list1.get(0).local_address;
            if (new File(filename).exists()) {
                page_type = 2;
                control_progress_bar.setVisibility(View.GONE);
                is_local = 1;
                initPlayer(filename, id);
                getCdnToken(id);
            } else {
                page_type = 1;
                control_progress_bar.setVisibility(View.VISIBLE);
                tv_progress_message.setVisibility(View.VISIBLE);
                btn_retry.setVisibility(View.GONE);
                is_local = 2;
                getCdnToken(id);
            }
        } else {
            if (fromPip) {
                if (!TextUtils.isEmpty(pipPlayUrl)) {
                    page_type = 1;
                    control_progress_bar.setVisibility(View.GONE);
                    initPlayer(pipPlayUrl, id);
                    is_local = 2;
                    getCdnToken(id);
                    return;
                }
            }
            page_type = 1;
            control_progress_bar.setVisibility(View.VISIBLE);
            tv_progress_message.setVisibility(View.VISIBLE);
            btn_retry.setVisibility(View.GONE);
            is_local = 2;
            getCdnToken(id);
        }
    }

    private void loadDetail() {
        control_progress_bar.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);
        ApiRequests.submitRecord202(movie_id, new ResponseCallback() {
            @Override
            public void onFailed(int code, String body) {
                System.out.println();
                control_progress_bar.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
                tv_progress_message.setVisibility(View.GONE);
                loadData(season_id, seasonname, watch_id, mtitle);
            }

            @Override
            public void onSuccess(int code, String body) {
                movieTVHomeBean = JsonParser.fromJson(body, MovieDetailResponse.class);
                if (movieTVHomeBean.data != null) {
                    if (movieTVHomeBean.data != null) {
                        UserSession.setLogout(movieTVHomeBean.data.logout);
                    }
                }
                if (movieTVHomeBean.data_3 != null && movieTVHomeBean.data_3.size() > 0) {
                    for (ModuleData moduleData : movieTVHomeBean.data_3) {
                        if (TextUtils.equals(moduleData.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if_related_list = "1";
                        } else if (TextUtils.equals(moduleData.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if_may_like = "1";
                        } else if (TextUtils.equals(moduleData.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if_genres = "1";
                        }
                    }
                }
                if (movieTVHomeBean.data != null && movieTVHomeBean.data.ssn_list != null && movieTVHomeBean.data.ssn_list.size() > 0 && !TextUtils.isEmpty(movieTVHomeBean.data.next_epsdate)) {
                    ly_update_time.setVisibility(View.VISIBLE);
                    tv_up_time.setText(movieTVHomeBean.data.next_epsdate);
                }

                mUseragent = movieTVHomeBean.data.ua;
                List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4> seasonList = movieTVHomeBean.data.ssn_list;
                PlayHistory playHistory = VideoTaskManager.getInstance().findPlayHistory(movie_id);
                if (isFirstShowVideo && !fromPip) {
                    movieTVSeasonBean4 = seasonList.get(seasonList.size() - 1);
                } else if (!TextUtils.isEmpty(watch_id) && !TextUtils.isEmpty(season_id)) {
                    for (MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 bean4 : seasonList) {
                        if (TextUtils.equals("" + bean4.id, season_id)) {
                            movieTVSeasonBean4 = bean4;
                            break;
                        }
                    }

                } else if (playHistory != null && !TextUtils.isEmpty(playHistory.eps_cnts)) {
                    for (MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 bean4 : seasonList) {
                        if (TextUtils.equals("" + bean4.id, playHistory.eps_cnts)) {
                            movieTVSeasonBean4 = bean4;
                            break;
                        }
                    }
                } else {
                    movieTVSeasonBean4 = seasonList.get(seasonList.size() - 1);
                }

                if (movieTVSeasonBean4 == null) {

                    movieTVSeasonBean4 = seasonList.get(seasonList.size() - 1);

                }

                initData(movieTVHomeBean);
            }
        });

    }

    private void loadMflxEps(final String seen, final String seasonName) {
        ApiRequests.requestByKey203(seen, new ResponseCallback() {
            @Override
            public void onFailed(int code, String body) {
                loadMflxEps(null, seen, seasonName, false);
            }

            @Override
            public void onSuccess(int code, String body) {
                EpisodeBean episodeBean = JsonParser.fromJson(body, EpisodeBean.class);
                loadMflxEps(episodeBean, seen, seasonName, true);
            }
        });
    }


    private void initView() {
        if (UserSession.isLoggedIn()) {
            ImageLoader.loadImage(context, iv_comment_header, UserSession.getUser().user_face, R.drawable.k13added_tint);
        }
        headerView = LayoutInflater.from(this).inflate(R.layout.x25consent_subscribe, null);
        tv_movie_info1 = headerView.findViewById(R.id.dfmn);
        tv_title = headerView.findViewById(R.id.dGbu);
        iv_feedback = headerView.findViewById(R.id.dJXK);
        iv_d_save = headerView.findViewById(R.id.dlqN);
        iv_d_share = headerView.findViewById(R.id.dMjs);
        iv_send_music = headerView.findViewById(R.id.dBuV);
        tv_movie_board = headerView.findViewById(R.id.dltF);
        ly_movie_info = headerView.findViewById(R.id.dkYN);
        iv_no_ad = headerView.findViewById(R.id.dNTa);
        tv_more_info = headerView.findViewById(R.id.ddQm);
        iv_d_down = headerView.findViewById(R.id.dBGU);
        setPrice(StorageDirs.lastFileName);
        iv_d_share.setMyImageDrawable(157);
        iv_s_dd.setMyImageDrawable(27);
        iv_d_down.setMyImageDrawable(189);
        iv_send_music.setMyImageDrawable(382);
        iv_s_icon_frame.setMyImageDrawable(64);
        iv_d_save.setMyImageDrawable(253);
        iv_s_rm.setMyImageDrawable(26);
        iv_feedback.setMyImageDrawable(85);
        tv_prem_title2.setText(StringDecoder.getInstance().getString(779));
        tv_prem_title3.setText(StringDecoder.getInstance().getString(780));
        tv_go_rm_ad.setText(StringDecoder.getInstance().getString(785));
        if (AppConfig.getInstance().isVip()) {

            ly_ad_top.setVisibility(View.GONE);
            iv_vipPlayer_bg.setVisibility(View.VISIBLE);
            iv_no_ad.setVisibility(View.GONE);
        } else {
            iv_vipPlayer_bg.setVisibility(View.GONE);
            if (AppConfig.getInstance().isAdEnabled()) {
                ly_ad_top.setVisibility(View.VISIBLE);
            } else {
                ly_ad_top.setVisibility(View.GONE);
                iv_no_ad.setVisibility(View.GONE);
            }
        }
        progressSeekBar.setOnSeekBarChangeListener(this);
        progressSeekBarLand.setOnSeekBarChangeListener(this);
        progressSeekBarPip.setOnSeekBarChangeListener(this);
        ly_screen_da.setVisibility(View.VISIBLE);
        ly_button.setVisibility(View.VISIBLE);
        ly_screen_da.setOnClickListener(this);
        iv_d_save.setOnClickListener(this);
        iv_feedback.setOnClickListener(this);
        iv_d_share.setOnClickListener(this);
        iv_send_music.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_back2.setOnClickListener(this);
        ly_button.setOnClickListener(this);
        iv_comment_header.setOnClickListener(this);
        startOrStopLand.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
        ll_down.setOnClickListener(this);
        ib_save_favorite.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        iv_banner_close.setOnClickListener(this);
        iv_native_close.setOnClickListener(this);
        ivScreenLock.setOnClickListener(this);
        ib_rl.setOnClickListener(this);
        iv_pip.setOnClickListener(this);
        iv_back3.setOnClickListener(this);
        iv_remove_ad.setOnClickListener(this);
        tv_x_speed.setOnClickListener(this);
        iv_stop_show.setOnClickListener(this);
        iv_movie_subtitle.setOnClickListener(this);
        iv_movie_more.setOnClickListener(this);
        tv_episodes.setOnClickListener(this);
        ly_sub_submit.setOnClickListener(this);
        iv_no_ad.setOnClickListener(this);
        tv_movie_board.setOnClickListener(this);
        view_cover.setOnClickListener(this);
        next_player.setOnClickListener(this);
        ly_ad_top.setOnClickListener(this);
        adj_player_fast_forward.setOnClickListener(this);
        adj_player_state.setOnClickListener(this);
        adj_player_retreat_quickly.setOnClickListener(this);
        ly_toast.setOnClickListener(this);
        tv_hd_sd.setOnClickListener(this);
        iv_hd_dialog.setOnClickListener(this);
        iv_jieping.setOnClickListener(this);
        nn_play.setOnClickListener(this);
        tv_more_info.setOnClickListener(this);
        iv_d_down.setOnClickListener(this);
        rl_playerview_container_layoutParams = (LinearLayout.LayoutParams) rl_playerview_container.getLayoutParams();
        rlParamsPor_view_progress_bar = (RelativeLayout.LayoutParams) view_progress_bar.getLayoutParams();
        rlParamsLand_view_progress_bar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar.height);
        rlParamsLand_view_progress_bar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar.setMargins(0, 0, 0, 5);
        rlParamsPor_view_progress_bar_multi_line = (RelativeLayout.LayoutParams) view_progress_bar_multi_line.getLayoutParams();
        rlParamsLand_view_progress_bar_multi_line = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar_multi_line.height);
        rlParamsLand_view_progress_bar_multi_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar_multi_line.setMargins(0, 0, 0, 0);
        ly_VG.setVideoGestureListener(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        brightness = mLayoutParams.screenBrightness;
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            iv_pip.setVisibility(View.VISIBLE);
        }
        if (shareStatus) {
            iv_remove_ad.setVisibility(View.GONE);
        }

        setSubTitleLocation(0);
        m_comment_q.removeUnderLine();
        m_comment_q.setOnItemChangeClickListener(new CommentQuestionView.OnItemChangeClickListener() {
            @Override
            public void onItem(int pos, TextView textView) {
                gWord = textView.getText() + "";
            }
        });
        m_comment_q.setOnItemClickListener(new CommentQuestionView.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, TextView textView) {
                fl_comment_btn.performClick();
            }
        });
    }

}
