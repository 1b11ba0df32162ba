package com.ixtavex.dazoppy.ui.activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.player.MediaPlayer2;
import com.android.player.PlayerControl;
import com.android.player.PlayerType;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.core.ads.max.BannerAdManager;
import com.ixtavex.dazoppy.core.ads.max.RewardedAdManager;
import com.ixtavex.dazoppy.core.util.ToastUtil;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.adapter.DetailPagerAdapter;
import com.ixtavex.dazoppy.ui.adapter.EpisodeAdapter;
import com.ixtavex.dazoppy.ui.fragment.CommentFragment;
import com.ixtavex.dazoppy.ui.fragment.EpisodeListFragment;
import com.ixtavex.dazoppy.ui.fragment.MovieHCommentFragment;
import com.ixtavex.dazoppy.ui.fragment.MovieInfoFragment;
import com.ixtavex.dazoppy.ui.widget.CustomViewPager;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.view.MarqueeTextView;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.material.tabs.TabLayout;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {
    private HistoryItem mdatabean = new HistoryItem();
    private String movie_id;
    private String season_id;
    private String watch_id;
    private String mtitle;
    private String mUseragent;

    @BindView(R.id.deOP) FrameLayout fl_container_info;
    // 评论容器
    @BindView(R.id.dAAU) FrameLayout h_comment_layout;
    // 评论按钮
    @BindView(R.id.ddnY) FrameLayout fl_h_c;
    // 主播放器ui
    @BindView(R.id.dCiD) StyledPlayerView player_view;
    @BindView(R.id.dJNH) IconImageView iv_show_comment;
    @BindView(R.id.dIkG) IconImageView iv_stop_show;
    @BindView(R.id.dCIK) TextView tv_progress_message;
    @BindView(R.id.dHnn) TextView tv_h_comment_count;
    @BindView(R.id.dCMT) TabLayout mTabLayout;//选项卡
    @BindView(R.id.deAE) CustomViewPager mViewPager;
    @BindView(R.id.dfQk) ImageView iv_comment_header;
    @BindView(R.id.dMap) TextView tv_h_current_text;
    @BindView(R.id.daTq) RelativeLayout rl_chromecast_cover;

    public EpisodeAdapter mAdapter;
    private Context context = this;
    private float mPlaySpeed = 1.0f;
    private boolean is_P_AND_D = false;
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;// 单季对象
    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;//  单集对象
    String seasonname = "";//标识哪一季
    private List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<>();
    String title = "";
    boolean ss = false;
    private String mPlayListId;

    private int mSource;
    private int localParsingmSource;
    boolean mVideoCached = false;

    private MediaPlayer2 player;
    boolean isFirstDecoderFailed = false;

    private boolean setCC = false;

    private String nowPlayingUrl;
    private String[] titles;
    CommentFragment commentFragment;
    MovieInfoFragment detailInfoDataFragment;
    private boolean isClickPlayPause = false;
    private int if_success = 3;
    private long cache_len = 0;
    TextView titleTab;
    TextView tv_comment_count;
    private long firstPlayTime;
    ArrayList<Fragment> frags = new ArrayList<>();
    String commentSource = "2";// 评论来源

    long showCommentCurrentTime = 0;
    private String gWord;
    int currentSelectPos = 0;
    private boolean isClickEspToChromecast;
    private String chromecastCDNOrToUrl = "";
    private EpisodeListFragment episodeListFragment;
    private MovieHCommentFragment movieHCommentFragment;
    private IconImageView iv_send_music;
    List<String> showCommentFlagList = new ArrayList<>();

    private View headerView;

    private void initDetailDataFragment(MovieDetailResponse detailData) {
        try {
            mAdapter = new EpisodeAdapter(context, detailData, movie_id, movieTVSeasonBean4, mSource);
            if (detailData.data_2.size() > 1) {
                this.mPlayListId = detailData.data_2.get(1).getPlaylist_key();
            }
            if (iv_send_music != null) {
                if (!TextUtils.isEmpty(mPlayListId))
                    iv_send_music.setVisibility(View.VISIBLE);
                else iv_send_music.setVisibility(View.GONE);
            }

            titles = new String[]{StringDecoder.getInstance().decode(1240), StringDecoder.getInstance().decode(1296)};

            episodeListFragment = EpisodeListFragment.newInstance(mSource,movie_id, detailData, movieTVSeasonBean4, movieTVSeasonBean4.title);
            commentFragment = CommentFragment.newInstance(movie_id);
            frags.add(episodeListFragment);
            frags.add(commentFragment);
            episodeListFragment.setHeaderView(headerView);

            showMoreDetailInfo(detailData);
            showMoreDetailDownloadEps(detailData);
            commentFragment.setGetCommentCountListener(new CommentFragment.OnCommentCountListener() {
                @Override
                public void onCommentCount(String countNum, List<CommentItem> comments, List<String> commentList, boolean isFirstLoad, boolean isHaveNext, String page, String totalNum, String statusNum) {
                    if (isFirstLoad) {
                        if (commentList != null && commentList.size() > 0) {
                            showCommentFlagList = commentList;
                            Collections.shuffle(commentList);
                            gWord = commentList.get(0);
                            tv_h_current_text.setText(gWord);
                            m_comment_q.startWithList(commentList);
                        } else {
                            m_comment_q.startWithText(StringDecoder.getInstance().decode(1258));
                            tv_h_current_text.setText(StringDecoder.getInstance().decode(1258));
                        }
                    }
                    if (tv_comment_count != null) {
                        tv_comment_count.setText(countNum);
                    }
                    tv_h_comment_count.setText(countNum);
                    if (movieHCommentFragment != null) {
                        movieHCommentFragment.tv_comment_count.setText(countNum);
                    }

                    notifyHCommentData(comments, commentList, isFirstLoad, isHaveNext, page, totalNum, statusNum);
                }
            });
            DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), frags, titles);
            for (int i = 0; i < titles.length; i++) {
                TabLayout.Tab tab = mTabLayout.newTab();
                if (i == 1) {
                    tab.setCustomView(R.layout.l21cheeks_history);
                    titleTab = tab.getCustomView().findViewById(R.id.dCfQ);
                    titleTab.setText(titles[i]);
                    tv_comment_count = tab.getCustomView().findViewById(R.id.dBEY);
                } else {
                    tab.setText(titles[i]);
                }
                mTabLayout.addTab(tab);
            }
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setOffscreenPageLimit(titles.length);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    currentSelectPos = arg0;
                    if (arg0 == 0) {
                        sendPoint(53);// 选集
                    } else if (arg0 == 1) {
                        sendPoint(87);// 评论
                    } else if (arg0 == 3) {
                        sendPoint(54);
                    } else {
                        sendPoint(55);
                    }
                    // 评论计算时间
                    if (arg0 == 1) {
                        commentSource = "2";
                        showCommentCurrentTime = System.currentTimeMillis();
                    } else {
                        sentPointCommentLen();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

            });

            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    mViewPager.setCurrentItem(position);
                    if (tab.getCustomView() != null) {
                        titleTab.setTextColor(getResources().getColor(R.color.afx));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() != null) {
                        titleTab.setTextColor(getResources().getColor(R.color.ail));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    mViewPager.setCurrentItem(position);
                    if (tab.getCustomView() != null) {
                        titleTab.setTextColor(getResources().getColor(R.color.afx));
                    }
                }
            });

            mAdapter.setOnItemSaveUpdateClickListener(new EpisodeAdapter.OnItemSaveUpdateClickListener() { // 保存订阅
                @Override
                public void onClick() {

                    ToastUtil.show(StringDecoder.getInstance().decode(1399));

                    sendPoint(84);
                    saveSub();
                }
            });
            mAdapter.setOnItemClickListener(new EpisodeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {// 列表点击播放
                    try {
                        // 点击相同的就不管
                        if (movieTVSeriesMyflixerDetailEPSBeanNew3.id == ((EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3) mAdapter.getDatas().get(position)).id) {
                            return;
                        }
                        isClickEspToChromecast = true;
                        isClickPlayPause = false;
                        chromecastCDNOrToUrl = "";
                        rl_chromecast_cover.setVisibility(View.GONE);
                        List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> item_list = mAdapter.getDatas();
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = (EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3) mAdapter.getDatas().get(position);
                        next2Player.clear();
                        for (int i = 0; i < item_list.size(); i++) {
                            item_list.get(i).isPlaying = false;
                        }

                        movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;

                        setFragmentEpsData(item_list, season_id, seasonname);
                        closeLink(0);
                        sendTimePoint(2);
                        sendPoint(126);
                        is_P_AND_D = false;

                        setNext2PlayerData(item_list, position);

                        loadData((movieTVSeasonBean4.id + ""), movieTVSeasonBean4.title, (movieTVSeriesMyflixerDetailEPSBeanNew3.id + ""), movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                    } catch (Exception e) {
                    }
                }
            });
            detailInfoDataFragment.setOnHeaderClickListener(new MovieInfoFragment.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 bean) {
                    sendPoint(18);
                    showCastPop(bean);
                }
            });
            detailInfoDataFragment.setOnDisMissClickListener(new MovieInfoFragment.OnDisMissClickListener() {
                @Override
                public void onClick() {
                    fl_container_info.setVisibility(View.GONE);
                }
            });
            fl_comment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentSource = "3";
                    mTabLayout.setScrollPosition(1, 0f, true, true);
                    mViewPager.setCurrentItem(1);
                    showReplyEditPop("", 85);
                }
            });
        } catch (Exception e) {
            System.out.println();
        }
    }

    @BindView(R.id.dedo) LinearLayout fl_comment_btn;
    @BindView(R.id.dogX) MarqueeTextView m_comment_q; // 按顺序轮播文字

    /**
     * 初始化播放器
     */
    private void initExoPlayer(String url) {
        PlayerControl sourceControl = new PlayerControl("");
        try {
            if (is_P_AND_D) {
                ArrayList<DownloadItem> downloadItemArrayList = (ArrayList<DownloadItem>) LiteOrmHelper
                        .getInstance().query(QueryBuilder.create(DownloadItem.class).whereIn("",
                                movieTVSeriesMyflixerDetailEPSBeanNew3.id + "@@" + movie_id + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + StringDecoder.decrypt(new byte[]{}, new byte[]{})));
                if (null != downloadItemArrayList && downloadItemArrayList.size() > 0) {
                    DownloadItem onlyItem = downloadItemArrayList.get(0);
                    if (onlyItem.type != 6) {
                        mVideoCached = true;
                        if (TextUtils.isEmpty(onlyItem.path)) {
                            String sourceNameInHeadline = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                            if (url.contains(StringDecoder.decrypt(new byte[]{}, new byte[]{})))
                                sourceNameInHeadline = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                            String fileName = mtitle + "/" + movieTVSeasonBean4.title + " - " + movieTVSeriesMyflixerDetailEPSBeanNew3.title;
                            fileName = MediaLibrary.getInstance().stripSpecialChars(fileName);
                            sourceNameInHeadline = sourceNameInHeadline.toUpperCase();
                            MediaLibrary.getInstance().initCache(fileName + "_" + sourceNameInHeadline, 1);
                        } else {
                            String[] nameList = onlyItem.path.split("/");
                            String folderName = nameList[nameList.length - 2];
                            String fileName = nameList[nameList.length - 1];
                            String cachePath = folderName + "/" + fileName;
                            MediaLibrary.getInstance().initCache(folderName + "/" + fileName, 2);
                        }
                    } else {
                        mVideoCached = false;
                    }
                } else mVideoCached = false;
                sourceControl.setVideoCached(mVideoCached);
            } else {
                sourceControl.setVideoCached(false);
            }
        } catch (Exception e) {
            mVideoCached = false;
            sourceControl.setVideoCached(false);
        }

        DefaultRenderersFactory opt;
        if (isFirstDecoderFailed) {
            opt = new DefaultRenderersFactory(context.getApplicationContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    .setMediaCodecSelector(new MediaCodecSelector() {
                        @Override
                        public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
                            List<MediaCodecInfo> decoderInfos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                            if (MimeTypes.VIDEO_H264.equals(mimeType)) {
                                List<MediaCodecInfo> mediaCodecInfoList = new ArrayList<>(decoderInfos);
                                Collections.reverse(mediaCodecInfoList);
                                return mediaCodecInfoList;
                            }
                            return decoderInfos;
                        }
                    });
        } else {
            opt = new DefaultRenderersFactory(context.getApplicationContext())
                    .setEnableDecoderFallback(true);
        }
        player = new MediaPlayer2(MoviePlayerActivity.this, PlayerType.EXO_PLAYER, sourceControl, transferlister, mUseragent, opt);

        player.getPlayer().setPlayWhenReady(true);

        player_view.setPlayer(player.getPlayer());
        player_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        player.addListener(MoviePlayerActivity.this);
        player.addAnalyticsListener(MoviePlayerActivity.this);
        if (is_P_AND_D) {
            if (mVideoCached) {// 下载
                player.setOnLocalProxyCacheListener(mOnLocalProxyCacheListener);
                player.playLocalProxy(url);
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    player.setDataSource(MoviePlayerActivity.this, uri);
                    player.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {// 直链
            mVideoCached = false;
            try {
                Uri uri = Uri.parse(url);
                player.setDataSource(MoviePlayerActivity.this, uri);
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setPlaySpeed(mPlaySpeed);
    }

    private void initHCommentLayout() {
        iv_show_comment.setMyImageDrawable(14);
        // 点击 评论按钮
        fl_h_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentSource = "4";
                sendPoint(114);
                if (h_comment_layout.getVisibility() == View.VISIBLE) {
                    hideHCommentLayout(0);
                } else {
                    showHCommentLayout();
                }
            }
        });
        tv_h_current_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (h_comment_layout.getVisibility() == View.GONE) {
                    showHCommentLayout();
                }
                commentSource = "4";
                showReplyEditPop(tv_h_current_text.getText().toString(), 113);
            }
        });
        try {
            if (movieHCommentFragment == null) {
                movieHCommentFragment = MovieHCommentFragment.newInstance(watch_id, "2");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                transaction1.replace(R.id.dAAU, movieHCommentFragment);
                transaction1.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
        movieHCommentFragment.setOnDetailListener(new MovieHCommentFragment.OnDetailListener() {
            @Override
            public void onHeaderClick() {
                iv_comment_header.performClick();
            }

            @Override
            public void onSelect(String hitWord) {
                if (commentFragment != null) {
                    commentFragment.onSelect(hitWord);
                }
            }

            @Override
            public void onComment(String word) {
                gWord = word;
                fl_comment_btn.performClick();
            }

            @Override
            public void onHide() {
                hideHCommentLayout(0);
            }
        });
    }

    private void initNativeAd() {
        BannerAdManager.getInstance().loadAd(adlistener2, this);
    }

    private void initPlayer(String nowPlayingUrl, String sourceTitle) {
        saveHistoryTime();
        firstPlayTime = 0;
        if (isFinishing()) {
            return;
        }
        releasePlayer();
        tv_progress_message.setText(StringDecoder.getInstance().decode(342));
        iv_stop_show.setVisibility(View.GONE);
        cache_len = new Date().getTime();
        if_success = 3;
        mdatabean.title = sourceTitle;
        if (TextUtils.isEmpty(sourceTitle)) {
            mdatabean.url = "";
            mdatabean.count = 0;
        } else {
            mdatabean.url = nowPlayingUrl;
            mdatabean.count = localParsingmSource;
        }
        this.nowPlayingUrl = nowPlayingUrl;
        setCC = false;
        initExoPlayer(nowPlayingUrl);
    }

    private void initRewarded() {
        RewardedAdManager.getInstance().setListener(adlistener4, this);  /* 监听广告状态 */
        RewardedAdManager.getInstance().loadAd(this);  /* 加载激励广告 */
    }
}
