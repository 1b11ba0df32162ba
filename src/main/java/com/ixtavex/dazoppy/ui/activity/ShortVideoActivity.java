/*
 * Plays a vertically paged feed of short videos one at a time, with a single player bound to
 * whichever page is selected. The launch extras choose the feed: type 1 loads the user's
 * collection by an id list, and any other type loads a list by sid and appends more as the user
 * nears the end. onPageSelected drives the flow. It reports watch time for the outgoing video,
 * saves that video to history after more than ten seconds, preloads the neighbours and calls
 * startPlay, which rebuilds the player and binds it to the visible holder. Placeholder items
 * tagged with a decoded type can be inserted every fourth slot and are skipped for playback.
 */
package com.ixtavex.dazoppy.ui.activity;

import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.playersdk.common.PlayerConfig;
import com.android.playersdk.common.PlayerType;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.ad.manager.BannerAdManager;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.HistoryRecord;
import com.ixtavex.dazoppy.data.bean.VideoDataBean;
import com.ixtavex.dazoppy.data.bean.CollectionItem;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.adapter.ShortVideoAdapter;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.view.OnViewPagerListener;
import com.ixtavex.dazoppy.view.ViewPagerLayoutManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.jeffmony.videocache.VideoCacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.player.core.VideoPlayer;

public class ShortVideoActivity extends BaseActivity {
    @BindView(R.id.dIxA)
    RecyclerView recy;
    @BindView(R.id.deVY)
    IconImageView iv_back;
    private ShortVideoAdapter madapter;
    private ImageView iv_poster;
    private int mCurPos;
    private String msid;
    /**
     * Index of the first collection item whose sid equals msid; it stays 0 when none matches.
     */
    private int mIndex;
    /**
     * Epoch seconds. startOneTime marks when the current video began and startTime when the
     * activity was created; their differences give the per-video and session durations.
     */
    private long startOneTime, startTime;


    @Override
    protected String pageName() {
        return null;
    }

    /**
     * An mtype of 1 selects the collection feed and other values the sid feed. mSource is passed
     * to the adapter and to the play reports.
     */
    private int mSource;
    private int mtype;

    @Override
    protected int getLayoutId() {
        return R.layout.f22click_status;
    }

    /**
     * Stores type, sid and source as extras. onCreate reads the two ints back, with 0 as the
     * default when absent.
     */
    public static void startMyActivity(Context context, String sid, int source, int type) {
        Intent intent = new Intent(context, ShortVideoActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sid);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    @Override
    protected void setViewText() {
        iv_back.setMyImageDrawable(184);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        mtype = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        msid = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        initView();
        loadData();
        startTime = System.currentTimeMillis() / 1000;
    }


    private VideoPlayer player;

    /**
     * Runs on every startPlay to build a fresh player. Repeat mode ONE loops the current clip
     * instead of moving on.
     */
    private void initExoPlayer() {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, videoTrackSelectionFactory);
        player = new VideoPlayer(this, PlayerType.EXO_PLAYER);
        player.getPlayer().setRepeatMode(Player.REPEAT_MODE_ONE);
        PlayerConfig config = new PlayerConfig();
        config.setOptionEnabled(true);
        player.setConfig(config);
    }

    /**
     * Exceptions from setting the source or from prepare are swallowed, which leaves the page
     * without playback.
     */
    private void initPlayer(String url) {
        try {
            player.setDataSource(this, Uri.parse(url), null);
            player.prepare();
        } catch (Exception e) {

        }
    }

    /**
     * Pausing on stop and starting on resume rely on the null checks in the two helpers, because
     * the player may not exist yet on the first resume or after a release.
     */
    @Override
    protected void onStop() {
        super.onStop();
        onVideoPlayPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        onVideoPlayStart();
    }

    @Override
    protected void onDestroy() {
        // Reports the session length (now minus startTime), putting 0 in the per-video slot that
        // onPageSelected fills. It then saves the last video to history if it ran more than ten
        // seconds. Any exception, including a null currentVideo when nothing was ever started, is
        // caught and ignored.
        super.onDestroy();
        releasePlayer();
        try {
            long stopTime2 = System.currentTimeMillis() / 1000;
            EventReporter.reportSafeTimed(currentVideo.link, currentVideo.id, 0, stopTime2 - startTime, currentVideo.sid);

            if (stopTime2 - startOneTime > 10) {
                saveHistoryTime(currentVideo);
            }
        } catch (Exception e) {

        }
    }


    /**
     * 开始播放
     */
    public void onVideoPlayStart() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * 暂停播放
     */
    public void onVideoPlayPause() {
        if (player != null) {
            player.pause();

        }
    }

    /**
     * Setting the field to null after release makes repeated calls do nothing and lets the start
     * and pause helpers skip a released player.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Sid of the last page request. It blocks a repeat request for the same sid until a failure
     * clears it.
     */
    String nowSid = "";

    /**
     * Used only by the sid feed, and it always sends "1" as the request type. Each batch goes
     * through setData2, so placeholders are counted again within that batch.
     */
    private void moreLoadData(String sid) {
        if (mtype != 1) {
            if (TextUtils.equals(nowSid, sid)) return;
            nowSid = sid;
            ApiRequests.getShortVideoList(sid, "1", new ResponseCallback() {
                @Override
                public void onSuccess(int s, String response) {
                    VideoDataBean channelData = JsonParser.fromJson(response, VideoDataBean.class);
                    if (channelData != null) {
                        List<VideoDataBean.VideoItem> data = channelData.data;
                        if (data != null && data.size() > 0) {
                            setData2(channelData.data);
                        }
                    }
                }

                @Override
                public void onFailed(int i, String error) {
                    // Cleared so that a later startPlay can retry the same sid.
                    nowSid = "";
                    System.out.println();
                }
            });

        }


    }

    private VideoDataBean.VideoItem currentVideo;

    private void loadData() {
        if (mtype != 1) {
            // Without a sid from the launch, the feed resumes from the sid saved by the last
            // startPlay. The request type is "2" for an explicit sid and "1" otherwise.
            String sid = TextUtils.isEmpty(msid) ? (String) ObjectPreferenceUtil.get(UiUtils.getAppContext(), PrefKeys.LAST_SHORT_VIDEO_SID, "") : msid;
            String type = !TextUtils.isEmpty(msid) ? "2" : "1";

            ApiRequests.getShortVideoList(sid, type, new ResponseCallback() {
                @Override
                public void onSuccess(int s, String response) {
                    VideoDataBean channelData = JsonParser.fromJson(response, VideoDataBean.class);
                    if (channelData != null) {
                        List<VideoDataBean.VideoItem> data = channelData.data;
                        if (data != null && data.size() > 0) {
                            setData2(channelData.data);
                        }
                    }
                }

                @Override
                public void onFailed(int i, String error) {
                    System.out.println();
                }
            });
        } else {
            // Ids are joined by Arrays.toString, so ids 7 and 9 become "[7, 9]" and an empty
            // collection sends "[]". The result goes to setData, which adds no placeholders.
            ArrayList<CollectionItem> collectionItems = MediaLibrary.getInstance().getCollection();
            String[] l = new String[collectionItems.size()];
            for (int i = 0; i < collectionItems.size(); i++) {
                l[i] = collectionItems.get(i).movieId;
            }
            String s = Arrays.toString(l);
            ApiRequests.getShortVideosByIds(s, new ResponseCallback() {
                @Override
                public void onSuccess(int s, String response) {
                    VideoDataBean channelData = JsonParser.fromJson(response, VideoDataBean.class);
                    if (channelData != null) {
                        List<VideoDataBean.VideoItem> data = channelData.data;
                        if (data != null && data.size() > 0) {
                            setData(channelData.data);
                        }
                    }
                }

                @Override
                public void onFailed(int i, String error) {

                }
            });
        }

    }


    /**
     * Writes on BackgroundExecutor. The item's sid is stored as the movie id, with rate "0" and
     * source code 3.
     */
    private void saveHistoryTime(VideoDataBean.VideoItem video) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HistoryRecord movieToHistoryRecord = new HistoryRecord();
                movieToHistoryRecord.movieId = video.sid;
                movieToHistoryRecord.postUrl = video.cover;
                movieToHistoryRecord.title = video.title;
                movieToHistoryRecord.rate = "0";
                movieToHistoryRecord.videofrom = 3;
                MediaLibrary.getInstance().saveRecentView(movieToHistoryRecord, true);

            }
        });
    }

    private boolean isShowFirst = true;

    /**
     * ViewPagerLayoutManager pages the list one item at a time vertically; page selection is the
     * only event handled.
     */
    private void initView() {
        iv_back.setVisibility(View.VISIBLE);
        madapter = new ShortVideoAdapter(mSource, this);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        recy.setLayoutManager(layoutManager);
        recy.setAdapter(madapter);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                try {
                    // Page 0 skips this block. A selected placeholder releases the player and
                    // returns, so startPlay and addADData are not reached. Otherwise currentVideo
                    // is still the outgoing video here. For example, a start at 1000 s and a
                    // switch at 1012 s gives 12, which is over 10, so the video is saved.
                    if (position > 0) {
                        VideoDataBean.VideoItem pre = madapter.getdata().get(position);
                        if (pre.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            releasePlayer();
                            return;
                        }
                        long stopTime = System.currentTimeMillis() / 1000;
                        EventReporter.reportSafeTimed(currentVideo.link, currentVideo.id, stopTime - startOneTime, 0, currentVideo.sid);
                        if (stopTime - startOneTime > 10) {
                            saveHistoryTime(currentVideo);
                        }
                    }
                    // Preloads position+1, or position+2 when position+1 is a placeholder. The
                    // same skip applies below when stopping the preload of the item behind.
                    if (madapter.getdata().size() > position + 1) {
                        VideoDataBean.VideoItem next = madapter.getdata().get(position + 1);
                        if (next.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                            if (madapter.getdata().size() > position + 2) {
                                next = madapter.getdata().get(position + 2);

                                VideoCacheManager.getInstance().preload(next.link, null);
                            }
                        } else {
                            VideoCacheManager.getInstance().preload(next.link, null);
                        }

                    }
                    if (position - 1 >= 0) {
                        VideoDataBean.VideoItem previous = madapter.getdata().get(position - 1);
                        if (previous.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (position - 2 >= 0) {
                                previous = madapter.getdata().get(position - 2);
                                VideoCacheManager.getInstance().stopPreload(previous.link);
                            }
                        } else {
                            VideoCacheManager.getInstance().stopPreload(previous.link);
                        }

                    }
                } catch (Exception e) {

                }
                startPlay(position);
                // After one completed rebuild, isADDADData stops further runs.
                if (BannerAdManager.getInstance().needShowAds&&!isADDADData) {
                    addADData();
                }
            }
        });
    }

    private boolean isADDADData=false;
    /**
     * Rebuilds the whole adapter list. It puts a placeholder wherever the new size plus one is a
     * multiple of 4, giving indices 3, 7, 11 and so on. Existing placeholders are copied without
     * starting an insert. When AppConfig.isAdFree() is true it returns without setting
     * isADDADData, so each later page selection tries again.
     */
    private void addADData() {


        ArrayList<VideoDataBean.VideoItem> datas = new ArrayList<>();
        boolean needShowAds = AppConfig.getInstance().isAdFree();

        if (needShowAds) {
            return;
        }
        for (int i = 0; i < madapter.getdata().size(); i++) {
            VideoDataBean.VideoItem item = madapter.getdata().get(i);

            if (needShowAds || (datas.size() + 1) % 4 != 0 || TextUtils.equals(item.type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                datas.add(item);
            } else {
                VideoDataBean videoDataBean = new VideoDataBean();
                VideoDataBean.VideoItem item1 =videoDataBean.new VideoItem();
                item1.type =StringDecoder.decode(new byte[]{}, new byte[]{});
                datas.add(item1);
                datas.add(item);
            }
        }
        isADDADData=true;
        madapter.setDatas(datas);
        madapter.notifyDataSetChanged();
    }


    /**
     * The position must fall inside the adapter list; otherwise nothing happens.
     */
    private void startPlay(int position) {
        if (madapter.getdata() != null)
            if (madapter.getdata().size() > position) {
                startOneTime = System.currentTimeMillis() / 1000;
                currentVideo = madapter.getdata().get(position);
                // Fewer than four items after the current one requests the next page, using the
                // last playable sid. For example, 10 items at position 6 leave 3.
                if (madapter.getdata().size() - 1 - position < 4) {
                    VideoDataBean.VideoItem item = madapter.getdata().get(madapter.getdata().size() - 1);
                    if (item.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        item = madapter.getdata().get(madapter.getdata().size() - 2);
                    }
                    moreLoadData(item.sid);
                }
                if (mtype != 1) {
                    // Saved so that a launch without a sid resumes from here.
                    ObjectPreferenceUtil.put(UiUtils.getAppContext(), PrefKeys.LAST_SHORT_VIDEO_SID, currentVideo.sid);
                }
                // Placeholders get no player and no play report.
                if (currentVideo.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                    return;
                }


                // Each selected video gets a new player after the old one is released.
                releasePlayer();
                initExoPlayer();


                // The holder comes from the tag of the RecyclerView's first attached child. With
                // no tag, the player is neither attached nor prepared, but the play is still
                // reported.
                int indexInRV = 0;
                ShortVideoAdapter.HistoryHolder viewHolder = recy.getChildAt(indexInRV).getTag() != null ?
                        (ShortVideoAdapter.HistoryHolder) recy.getChildAt(indexInRV).getTag() : null;
                if (viewHolder != null) {
                    String path = currentVideo.link;
                    viewHolder.my_rlview.setPlayer(player.getPlayer());
                    initPlayer(path);
                    mCurPos = position;
                    isShowFirst = false;
                }
                EventReporter.reportPlay(mSource, currentVideo.link, currentVideo.id, currentVideo.sid, 2);
            }
    }

    /**
     * Adds the collection result and scrolls to the first item whose sid equals msid. indexInRV
     * only records that a match was found, so later matches are ignored.
     */
    private void setData(List<VideoDataBean.VideoItem> data) {
        int indexInRV = -1;
        for (int i = 0; i < data.size(); i++) {
            VideoDataBean.VideoItem item = data.get(i);
            if (indexInRV < 0 && TextUtils.equals(msid, item.sid)) {
                mIndex = i;
                indexInRV = i;

            }

        }
        madapter.addDatas(data);
        madapter.notifyDataSetChanged();
        recy.scrollToPosition(mIndex); // 接收完结果，自动滚动
    }


    /**
     * Appends a sid-feed batch and inserts placeholders only when needShowAds is set and
     * isAdFree() is false. Counting restarts for each batch, so items A to G become A B C P D E F
     * P G.
     */
    private void setData2(List<VideoDataBean.VideoItem> data) {
        boolean needShowAds = BannerAdManager.getInstance().needShowAds;

        boolean adRemoveOpen = AppConfig.getInstance().isAdFree();

        if (needShowAds && !adRemoveOpen) {

            ArrayList<VideoDataBean.VideoItem> datas = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                VideoDataBean.VideoItem item = data.get(i);

                if (adRemoveOpen || (datas.size() + 1) % 4 != 0) {
                    datas.add(item);
                } else {
                    VideoDataBean videoDataBean = new VideoDataBean();
                    VideoDataBean.VideoItem item1 =videoDataBean.new VideoItem();
                    item1.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    datas.add(item1);
                    datas.add(item);
                }
            }
            madapter.addDatas(datas);
        } else {
            madapter.addDatas(data);
        }


        madapter.notifyDataSetChanged();
    }
}
