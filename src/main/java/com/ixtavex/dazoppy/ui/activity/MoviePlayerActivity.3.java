package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.FileCallback;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.MovieDetails;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.SubtitleInfoBean;
import com.ixtavex.dazoppy.data.bean.DetailResponse;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.ui.dialogs.ExpiredLinkDialog;
import com.ixtavex.dazoppy.ui.dialogs.SubmitDialog;
import com.ixtavex.dazoppy.ui.fragment.EpisodeListFragment;
import com.ixtavex.dazoppy.ui.popwindow.CountryPopupWindow;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ImageShareUtils;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.StringConstants;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ScreenUtil;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.ShareUtils;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.FileUtil;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.w;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener, AnalyticsListener {
    @BindView(R.id.dDiH)
    TextView tv_hd_sd;
    @BindView(R.id.dEUd)
    ProgressBar control_progress_bar;
    @BindView(R.id.deSz)
    LinearLayout control_progress_bar2;
    @BindView(R.id.dfJu)
    Button btn_retry;
    @BindView(R.id.dCiD)
    StyledPlayerView player_view;
    @BindView(R.id.dCIK)
    TextView tv_progress_message;
    @BindView(R.id.dHGQ)
    View ic_remind_server;

    EpisodeListFragment detailEpisodesDataFragment;

    private Context context = this;
    private long currentTime;
    private boolean isLockMovie;
    private int page_type;
    private String movie_id;
    private String lockTvId;

    private int selectPosition = 0;

    String title = "";
    private boolean isClickPlayPause=false;


    private MovieDetailResponse movieTVHomeBean;
    private EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;

    private long link_len = 0;
    private int mSource;
    private String MOVIE_SUBTITLE;

    private int localParsingmSource;


    private String chromecastCDNOrToUrl = "";

    private int videoClarityState = 0;

    private boolean isExistHdResources = false;
    private boolean isExistSdResources = false;
    private String subtitlePath;
    public boolean unLockDown;

    private boolean isClickChromeCast;
    private DetailResponse movieShareBean;
    private int playUrlType;


    private void getSubtitleData(final SubtitleInfoBean.MovieSubittleInfoBean2 itemSub, final boolean is_show, String titlePOSTION) {
        if (!isInsideDir(StorageDirs.getDownloadDirOrDefault(), itemSub.t_name)) {
            if (control_progress_bar2 != null) {
                control_progress_bar2.setVisibility(View.GONE);
            }
            return;
        }
        subtitlePath = StorageDirs.getDownloadDirOrDefault() + File.separator + itemSub.t_name;
        MOVIE_SUBTITLE = titlePOSTION+itemSub.lang;

        if (new File(StorageDirs.getDownloadDirOrDefault() + File.separator + itemSub.t_name).exists()) {
            currentTime = PreferenceUtil.getLong2(getApplicationContext(), MOVIE_SUBTITLE, 0)
                    + PreferenceUtil.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            setSubtitle(is_show);
        } else {
            ApiRequests.downloadFile(itemSub.sub, StorageDirs.getDownloadDirOrDefault() + File.separator + itemSub.t_name + ".zip", new FileCallback() {
                @Override
                public void onSuccess(File file) {
                    try {
                        FileUtil.unzip(file.getAbsolutePath(),
                                StorageDirs.getDownloadDirOrDefault(), true);


                        boolean isSimSunt = false;


                        if (localParsingmSource == 5 || (localParsingmSource == 1 && (playUrlType == 7 || playUrlType == 8))) {
                            isSimSunt = false;
                        } else {
                            isSimSunt = true;
                        }


                        double forward = 0;
                        if (isSimSunt) {
                            if (itemSub.m123_forward > 0) {
                                forward = itemSub.m123_forward;
                            } else if (itemSub.m123_delay > 0) {
                                forward = -itemSub.m123_delay;
                            }
                        } else {
                            if (itemSub.mflx_forward > 0) {
                                forward = itemSub.mflx_forward;
                            } else if (itemSub.mflx_delay > 0) {
                                forward = -itemSub.mflx_delay;
                            }
                        }

                        currentTime = (long) (forward * 1000);

                        PreferenceUtil.setLong(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);

                        setSubtitle(is_show);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println();
                }

                @Override
                public void onFailed(String s) {
                    if (control_progress_bar2 != null) {
                        control_progress_bar2.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    private void goDownload(int type) {

        String size = "";
        if (movieShareBean != null && movieShareBean.data != null) {
            DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 data = movieShareBean.data;
            MovieDetails.MovieDetailBean3 hd = data.hd;
            MovieDetails.MovieDetailBean3 sd = data.sd;
            if (hd != null && !TextUtils.isEmpty(hd.link)
                    && !TextUtils.isEmpty(hd.size)) {
                size = hd.size;
            } else if (sd != null && !TextUtils.isEmpty(sd.link)
                    && !TextUtils.isEmpty(sd.size)) {
                size = sd.size;
            }
        }

        if (!TextUtils.isEmpty(size)) {
            double parseLong = Double.parseDouble(size);
            parseLong = parseLong / 1024;
            long availableSize = ScreenUtil.getAvailableSize();
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String sss = decimalFormat.format(parseLong - availableSize);

            if (availableSize < parseLong) {
                new SubmitDialog(context, new SubmitDialog.SubmitCallback() {
                    @Override
                    public void onConfirm() {

                    }
                },getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 1 : 2,sss).show();
                return;
            }
        }

        sendPoint(type);
        int count = AppConfig.getInstance().getDownloadCount();
        if (AppConfig.getInstance().isVip()) {
            addDLTask();
        } else if (!AppConfig.getInstance().isFreeUser()) {
            if (count < AppConfig.getInstance().dailyLimit) {
                addDLTask();
            } else {
                UpgradeLauncher.startActivity(this, 10);
            }

        } else if (AppConfig.getInstance().isFreeUser()) {
            if (count < 3) {
                addDLTask();
            } else {
                if (unLockDown) {
                    addDLTask();
                } else {
                    showLockDialog("2");
                }
            }
        }

    }


    private void goShare(int type) {
        sendPoint(type);
        ShareUtils.shareLinkDefault(this, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, 3);
    }

    private void goFeedBack(PageType pageType) {
        sendPoint(60);
        String fansiId = movie_id + "_";
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.isEmpty(movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
            fansiId = fansiId + movieTVSeriesMyflixerDetailEPSBeanNew3.id;
        } else {
            fansiId = fansiId + "0";
        }
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(FeedbackActivity.BUNDLE_KEY_PAGE,pageType.getValue());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fansiId);
        context.startActivity(intent);
    }

//Snap up a screenshot
    private void goScreenshot() {
        if (isPlaying()) {
            onVideoPlayPause();
        }

        View mId = LayoutInflater.from(this).inflate(R.layout.a0costume_alignment, null);
        PopupWindow popupWindow = new CountryPopupWindow(mId, null).create();
        ImageView iv_logo = mId.findViewById(R.id.djIz);
        ImageView iv_take_url = mId.findViewById(R.id.dhDz);
        IconImageView ic_close = mId.findViewById(R.id.doqQ);
        ic_close.setMyImageDrawable(299);
        IconImageView ic_share = mId.findViewById(R.id.dBXy);
        ic_share.setMyImageDrawable(378);
        TextView share_v_tt = mId.findViewById(R.id.dhtT);
        LinearLayout linear_share = mId.findViewById(R.id.dbRu);

        share_v_tt.setText(StringDecoder.getDecoder().getString(765));

        View otherCallView = player_view.getVideoSurfaceView();
        if (otherCallView instanceof TextureView) {
            TextureView textureView = (TextureView) otherCallView;
            Bitmap bitmap = textureView.getBitmap();
            ImageLoader.showBitmap(this, iv_take_url, bitmap);

            String logoCLG = (String) ObjectPreferenceUtil.get(this, StringConstants.KEY_SHARE_LOGO, "");
            Bitmap shareBitmap = ImageShareUtils.createShareImage(logoCLG, bitmap, 50, 164, this);
            iv_logo.setImageBitmap(shareBitmap);

            linear_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = ImageShareUtils.saveShareImage(context, shareBitmap);
                    ShareUtils.shareWithFile(context, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, uri,3);
                }
            });
        }


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isClickPlayPause) {
                    onVideoPlayStart();
                }

            }
        });

        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void goneTime() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ic_remind_server.getVisibility() == View.VISIBLE) {
                    ic_remind_server.setVisibility(View.GONE);
                }
            }
        }, AppConfig.getInstance().remindSeconds*1000);
    }




    private void getCdnToken(final String tid) {
        link_len = new Date().getTime();
        long daoqi_time = System.currentTimeMillis() / 1000;
        selectPosition = 0;
        videoClarityState = 0;
        isExistHdResources = false;
        isExistSdResources = false;

        ponitSh();

        ApiRequests.requestCdnToken(tid, daoqi_time + "", new ResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                control_progress_bar.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
                tv_progress_message.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int code, String content) {
                link_len = new Date().getTime() - link_len;
                link_len = link_len / 1000;

                if (!TextUtils.equals(tid, (movieTVSeriesMyflixerDetailEPSBeanNew3.id + ""))) {
                    return;
                }

                movieShareBean = JsonParser.fromJson(content, DetailResponse.class);

                if (detailEpisodesDataFragment != null)
                    detailEpisodesDataFragment.setShareBean(movieShareBean);

                if (movieShareBean != null && movieShareBean.data != null) {
                    if (movieShareBean.data.hd != null && !TextUtils.isEmpty(movieShareBean.data.hd.link)) {
                        chromecastCDNOrToUrl = movieShareBean.data.hd.link;
                    } else if (movieShareBean.data.sd != null && !TextUtils.isEmpty(movieShareBean.data.sd.link)) {
                        chromecastCDNOrToUrl = movieShareBean.data.sd.link;
                    }

                    showColView(1);

                    if (TextUtils.isEmpty(movieShareBean.data.cflink)) {
                        EventReporter.reportQuadMixed(3, 4, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    showOldLoginDialog(mSource==5?"3":"2");

                    lockTvId = tid;

                    if (!AppConfig.getInstance().isVip()) {
                        if (TextUtils.equals(movieShareBean.data.lock,"1")){
                            isLockMovie = true;
                            showLockDialog("5");
                            return;
                        }else {
                            if (TextUtils.equals(movieShareBean.data.play_lock,"1")){
                                if(PreferenceUtil.getBoolean2(MoviePlayerActivity.this, StringConstants.KEY_PLAY_UNLOCK + tid, false)){
                                    isLockMovie = false;
                                }else {
                                    isLockMovie = true;
                                }
                            }else {
                                isLockMovie = false;
                            }
                            
                        }
                    }

                    if (page_type != 2) {
                        String link99 = null;//hd
                        String link97 = null;//sd

                        String link = null;

                        //data.hd
                        if (movieShareBean.data.hd != null) {
                            link99 = movieShareBean.data.hd.link;
                            if(!TextUtils.isEmpty(link99)){
                                isExistHdResources = true;
                            }

                        }//data.sd
                        if (movieShareBean.data.sd != null) {
                            link97 = movieShareBean.data.sd.link;
                            if(!TextUtils.isEmpty(link97)){
                                isExistSdResources = true;
                            }
                        }

                        if(isExistHdResources && isExistSdResources){
                            tv_hd_sd.setVisibility(View.VISIBLE);
                        }

                        if (AppConfig.getInstance().isVip()) {
                            if (!TextUtils.isEmpty(link99)) {//hd
                                videoClarityState = 2;
                                link = link99;
                            } else if (!TextUtils.isEmpty(link97)) {//sd
                                videoClarityState = 1;
                                link = link97;
                            }
                        } else if (!AppConfig.getInstance().isVip()) {
                                if (!TextUtils.isEmpty(link97)) {
                                    videoClarityState = 1;
                                    link = link97;
                                } else if (!TextUtils.isEmpty(link99)) {
                                    videoClarityState = 2;
                                    link = link99;
                                }

                        }

                        if(TextUtils.equals(movieShareBean.data.quality, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                            videoClarityState = 3;
                        }

                        setClarityLandTv(videoClarityState);

                        if (TextUtils.equals("1", movieShareBean.data.status)){
                            control_progress_bar.setVisibility(View.GONE);
                            tv_progress_message.setVisibility(View.GONE);

                            long currentTimemillis = System.currentTimeMillis();
                            long l5MillSecond = movieShareBean.data.k5 * 1000L;
                            // Warn when the link time is over an hour old or more than ten minutes ahead of the clock
                            if ((currentTimemillis - l5MillSecond) > 3600 * 1000 || l5MillSecond > currentTimemillis + 60000 * 10) {
                                new ExpiredLinkDialog(context).show();
                            }

                        }

                        playUrlType = 10;
                        localParsingmSource = 8;
                        initPlayer(link, tid);

                    }



                }else {
                    control_progress_bar.setVisibility(View.GONE);
                    btn_retry.setVisibility(View.VISIBLE);
                    tv_progress_message.setVisibility(View.GONE);
                }

            }
        });
    }


    private void gotoChromecast(boolean is1080p){


        if (AppConfig.getInstance().isVip()) {
            loadRemoteMedia(is1080p);
        } else if (!AppConfig.getInstance().isFreeUser()) {

            if (AppConfig.getInstance().getPlayCount() < AppConfig.getInstance().playLimit) {
                loadRemoteMedia(is1080p);
            } else {
                UpgradeLauncher.startActivity(this, 22);
            }

        } else if (AppConfig.getInstance().isFreeUser()) {

            if(isClickChromeCast){
                loadRemoteMedia(is1080p);
            }else {
                showLockDialog("3");
            }

        }
    }



    private Disposable getProgressReactor() {
        return w.I2(500, TimeUnit.MILLISECONDS)
                .A3(AndroidSchedulers.mainThread())
                .J1(new Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long l) throws Exception {
                        return isProgressLoopRunning();
                    }
                }).d5(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }


    private MediaInfo getMediaInfo(EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 itemEps, String url) {

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);

        if (movieTVSeasonBean4 != null && itemEps != null) {
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, movieTVSeasonBean4.title + " " + itemEps.title);
        }

        if (movieTVHomeBean != null) {
            MovieDetailResponse.MovieTVSeriesMyflixerDetailBean2 data = movieTVHomeBean.data;
            if(data!=null){
                if (!TextUtils.isEmpty(movieTVHomeBean.data.cover))
                    movieMetadata.addImage(new WebImage(Uri.parse(movieTVHomeBean.data.cover)));


            }

        }

        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMetadata(movieMetadata)
                .build();
    }

    private static boolean isInsideDir(String baseDir, String name) {
        try {
            String base = new File(baseDir + File.separator).getCanonicalPath();
            String target = new File(baseDir + File.separator + name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private int getMyWindowWidth() {
        return ScreenUtil.getScreenWidth(this);
    }

    private int getMyWindowHeight() {
        return ScreenUtil.getScreenHeight(this);
    }
}
