/*
 * Shows a vertically paged feed of short videos in which only the selected page plays.
 * onViewCreated reads source, type and sid from the arguments and loads a first batch, either from
 * the short-video API by sid or, when type is 1, by the ids in the saved collection. Each page
 * selection reports watch time for the previously started item, adjusts cache preloading around
 * the new position and starts a fresh player on the first attached row. In API mode it also
 * fetches more items when fewer than four remain. When banner ads are enabled and the app is not
 * ad-free, ad placeholder items are mixed into the list, and selecting one creates no new player.
 */
package com.ixtavex.dazoppy.ui.fragment;

import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.playersdk.common.PlayerType;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.core.ad.manager.BannerAdManager;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.data.bean.CollectionItem;
import com.ixtavex.dazoppy.data.bean.HistoryRecord;
import com.ixtavex.dazoppy.data.bean.VideoDataBean;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.adapter.ShortVideoAdapter;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.PrefKeys;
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

public class VideoFeedFragment extends BaseFragment {

    /**
     * Bound by VideoFeedFragment_ViewBinding; holds the paged list of videos and placeholders.
     */
    @BindView(R.id.dIxA)
    RecyclerView recy;
    @BindView(R.id.deVY)
    IconImageView iv_back;

    private ShortVideoAdapter madapter;
    private VideoDataBean databean;
    /**
     * Passed to ShortVideoAdapter and sent with each play report.
     */
    private int mSource;
    /**
     * Mode switch: 1 loads the saved collection once, with no paging and no saving of the last
     * sid; any other value uses the paged short-video API.
     */
    private int mtype;
    /**
     * Sid from the arguments; in API mode the first request starts from it, and in collection mode
     * it picks the starting item.
     */
    private String msid;
    /**
     * Position scrolled to after a collection load; stays 0 when no item's sid matches msid.
     */
    private int mIndex;
    private int mCurPos;
    /**
     * Epoch seconds when the current item was started, compared on the next page change to get
     * watch time.
     */
    private long startOneTime;
    private long startTime;
    private boolean isShowFirst = true;
    /**
     * Sid of the last more-items request; a repeat with the same sid is skipped, and a failure
     * resets it so that sid can be tried again.
     */
    String nowSid = "";
    /**
     * Set once addADData has rebuilt the list, so onPageSelected does not insert placeholders a
     * second time.
     */
    private boolean isADDADData = false;

    /**
     * Item chosen by the latest startPlay; its link, id and sid are reported when the user pages
     * away.
     */
    private VideoDataBean.VideoItem currentItem;

    /**
     * Rebuilds the whole adapter list, putting a placeholder in front of each item that would
     * otherwise land where the new list's size plus one is a multiple of four. Items whose type
     * already equals the decoded marker are copied unchanged. For items A to E the result is A, B,
     * C, ad, D, E, so placeholders sit at indexes 3, 7, 11 and so on.
     */
    private void addADData() {
        ArrayList<VideoDataBean.VideoItem> list = new ArrayList<>();
        boolean isShowAD = AppConfig.getInstance().isAdFree();
        // When the app is ad-free nothing changes and the flag stays false, so later page
        // selections call this method again.
        if (isShowAD) {
            return;
        }
        for (int i = 0; i < madapter.getdata().size(); i++) {
            VideoDataBean.VideoItem item = madapter.getdata().get(i);
            if (isShowAD || (list.size() + 1) % 4 != 0 || TextUtils.equals(item.type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                list.add(item);
            } else {
                VideoDataBean.VideoItem adItem = new VideoDataBean().new VideoItem();
                adItem.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                list.add(adItem);
                list.add(item);
            }
        }
        isADDADData = true;
        madapter.setDatas(list);
        madapter.notifyDataSetChanged();
    }

    /**
     * Packs source, type and sid into the arguments under the decoded keys that onViewCreated
     * reads back.
     */
    public static VideoFeedFragment newInstance(String sid, int type, int source) {
        Bundle b = new Bundle();
        b.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        b.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        b.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sid);
        VideoFeedFragment f = new VideoFeedFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f22click_status;
    }

    @Override
    protected void setViewText() {
        iv_back.setMyImageDrawable(184);
    }

    /**
     * Nothing is deferred here; loading starts in onViewCreated.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields keep their defaults: type 0 selects API mode, and a null
        // sid makes loadData fall back to the saved last sid.
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mtype = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            msid = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        startTime = System.currentTimeMillis() / 1000L;
        // The adapter and layout manager must exist before loadData, because its callbacks add to
        // madapter.
        initView();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sets up the adapter and a vertical ViewPagerLayoutManager, whose onPageSelected callback
     * drives reporting, preloading, playback and ad insertion.
     */
    private void initView() {
        iv_back.setVisibility(View.GONE);
        madapter = new ShortVideoAdapter(mSource, getActivity());
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        recy.setLayoutManager(viewPagerLayoutManager);
        recy.setAdapter(madapter);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // Any exception in the reporting or cache steps is dropped and the remaining steps
                // are skipped, but startPlay still runs.
                try {
                    // Only pages after the first settle the previous item. A placeholder just
                    // releases the player and returns before startPlay. Otherwise the watch time
                    // of currentItem is reported, and a time above 10 seconds also saves it to
                    // history: started at 100 s and left at 115 s, 15 is reported and history is
                    // saved.
                    if (position > 0) {
                        VideoDataBean.VideoItem item = madapter.getdata().get(position);
                        if (item.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            releasePlayer();
                            return;
                        } else {
                            long videoReportReleaseTime = System.currentTimeMillis() / 1000L;
                            EventReporter.reportSafeTimed(currentItem.link, currentItem.id, videoReportReleaseTime - startOneTime, 0, currentItem.sid);
                            if ((videoReportReleaseTime - startOneTime) > 10) {
                                saveHistoryTime(currentItem);
                            }

                        }
                    }
                    // Preloads the next real video; if position + 1 is a placeholder, the item at
                    // position + 2 is preloaded instead, so from 2 with an ad at 3, item 4 is
                    // preloaded.
                    if (madapter.getdata().size() > position + 1) {
                        //预加载下一个视频
                        VideoDataBean.VideoItem item = madapter.getdata().get(position + 1);
                        if (item.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (madapter.getdata().size() > position + 2) {
                                VideoDataBean.VideoItem itemNext = madapter.getdata().get(position + 2);
                                VideoCacheManager.getInstance().preload(itemNext.link, null);
                            }
                        } else {
                            VideoCacheManager.getInstance().preload(item.link, null);
                        }
                    }
                    // Mirrors the preload step backwards, stopping the cache preload of the
                    // previous real video.
                    if (position - 1 >= 0) {
                        VideoDataBean.VideoItem item = madapter.getdata().get(position - 1);
                        if (item.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (position - 2 >= 0) {
                                VideoDataBean.VideoItem itemPre = madapter.getdata().get(position - 2);
                                VideoCacheManager.getInstance().stopPreload(itemPre.link);
                            }
                        } else {
                            VideoCacheManager.getInstance().stopPreload(item.link);
                        }


                    }
                } catch (Exception ignored) {
                }
                startPlay(position);
                // Items loaded without placeholders get them here, once, on the first page
                // selection while ads are enabled.
                boolean isShowAd = BannerAdManager.getInstance().adEnabled;
                if (isShowAd && !isADDADData)
                    addADData();
            }
        });
    }

    /**
     * Public pause hook; does nothing while no player exists, such as after an ad page released
     * it.
     */
    public void onVideoPlayPause() {
        if (null != player)
            player.pause();
    }

    /**
     * Resumes the current player, if any.
     */
    public void onVideoPlayStart() {
        if (null != player) {
            player.start();
        }
    }

    /**
     * Fetches the batch that follows sid, in API mode only. The request is skipped when sid equals
     * nowSid. An empty or unparsable reply keeps nowSid, so that sid is not requested again, while
     * a failure clears it.
     */
    private void moreLoadData(String sid) {
        if (mtype != 1) {
            if (TextUtils.equals(nowSid, sid)) {
                return;
            }
            nowSid = sid;
            ApiRequests.getShortVideoList(sid, "1", new ResponseCallback() {
                @Override
                public void onSuccess(int resultCode, String response) {
                    VideoDataBean databean = JsonParser.fromJson(response, VideoDataBean.class);
                    if (databean != null) {
                        List<VideoDataBean.VideoItem> items = databean.data;
                        if (items == null || items.size() <= 0)
                            return;
                        setData2(databean.data);
                    }
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    nowSid = "";
                    System.out.println();
                }
            });
        }
    }

    /**
     * Loads the first batch into the adapter; results arrive in callbacks, so nothing is shown
     * until a response is parsed.
     */
    private void loadData() {
        if (mtype != 1) {
            String sid;
            // With no sid passed in, resumes from the sid saved by startPlay, or from an empty sid
            // if none was saved.
            if (TextUtils.isEmpty(msid))
                sid = (String) ObjectPreferenceUtil.get(UiUtils.getAppContext(), PrefKeys.KEY_LAST_SID, "");
            else sid = msid;

            // This comes out as "2" exactly when a sid was passed in, because sid then equals msid
            // and cannot be empty; resuming from the saved sid uses "1".
            String type = "1";
            boolean noInputSid = TextUtils.isEmpty(sid) && !TextUtils.isEmpty(msid);
            if (!noInputSid && !TextUtils.isEmpty(msid)) {
                type = "2";
            }
            ApiRequests.getShortVideoList(sid, type, new ResponseCallback() {
                @Override
                public void onSuccess(int resultCode, String response) {
                    // An unparsable or empty reply adds nothing, so no page is selected and
                    // nothing plays.
                    databean = JsonParser.fromJson(response, VideoDataBean.class);
                    if (databean == null || databean.data == null || databean.data.size() <= 0)
                        return;
                    setData2(databean.data);
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    System.out.println();
                }
            });
        } else {
            // Collection mode: Arrays.toString joins the ids into one string such as "[a, b]", and
            // an empty collection sends "[]".
            ArrayList<CollectionItem> items = MediaLibrary.getInstance().getCollection();
            String[] sids = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                CollectionItem item = items.get(i);
                sids[i] = item.movieId;
            }
            ApiRequests.getShortVideosByIds(Arrays.toString(sids), new ResponseCallback() {
                @Override
                public void onSuccess(int resultCode, String response) {
                    databean = JsonParser.fromJson(response, VideoDataBean.class);
                    if (databean == null || databean.data == null || databean.data.size() <= 0)
                        return;
                    // Unlike setData2, setData adds no placeholders and scrolls to the item
                    // matching msid.
                    setData(databean.data);
                }

                @Override
                public void onFailed(int errCode, String msg) {

                }
            });
        }
    }

    /**
     * Appends the collection items and scrolls to the first one whose sid equals msid; if none
     * matches, mIndex keeps its value, which is 0 on the first load. For msid "b" and items a, b,
     * b, the list scrolls to index 1.
     */
    private void setData(List<VideoDataBean.VideoItem> d) {

        int startIndex = -1;
        for (int i = 0; i < d.size(); i++) {
            VideoDataBean.VideoItem item = d.get(i);
            if (startIndex < 0 && TextUtils.equals(msid, item.sid)) {
                startIndex = i;
                mIndex = startIndex;
            }
        }
        madapter.addDatas(d);
        madapter.notifyDataSetChanged();
        recy.scrollToPosition(mIndex);
    }

    /**
     * Appends a batch and mixes in placeholders by the same rule as addADData when banner ads are
     * enabled and the app is not ad-free. The count starts from the batch's own list, so five
     * items become a, b, c, ad, d, e regardless of what the adapter already holds.
     */
    private void setData2(List<VideoDataBean.VideoItem> d) {
        boolean isShowAd = BannerAdManager.getInstance().adEnabled;
        boolean adFree = AppConfig.getInstance().isAdFree();
        if (isShowAd && !adFree) {
            ArrayList<VideoDataBean.VideoItem> list = new ArrayList<>();
            for (int i = 0; i < d.size(); i++) {
                VideoDataBean.VideoItem item = d.get(i);
                if (adFree || (list.size() + 1) % 4 != 0) {
                    list.add(item);
                } else {
                    VideoDataBean.VideoItem adItem = new VideoDataBean().new VideoItem();
                    adItem.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    list.add(adItem);
                    list.add(item);
                }
            }
            madapter.addDatas(list);
        } else {
            madapter.addDatas(d);
        }
        madapter.notifyDataSetChanged();

    }

    /**
     * At most one player exists; startPlay replaces it for each real video, and releasePlayer sets
     * it back to null.
     */
    private VideoPlayer player;

    private void initExoPlayer() {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getActivity(), videoTrackSelectionFactory);
        player = new VideoPlayer(getActivity(), PlayerType.EXO_PLAYER);
        // Loops the current video until another page is selected.
        player.getPlayer().setRepeatMode(Player.REPEAT_MODE_ONE);
        com.android.playersdk.common.PlayerConfig config = new com.android.playersdk.common.PlayerConfig();
        config.setOptionEnabled(true);
        player.setConfig(config);
    }

    /**
     * Points the player at link and prepares it; if either call throws, the error is dropped and
     * the page stays without playback.
     */
    private void initPlayer(String link) {

        try {
            player.setDataSource(getActivity(), Uri.parse(link), null);
            player.prepare();
        } catch (Exception e) {

        }
    }

    private void startPlay(int position) {
        // Returns early when position is outside the list.
        if (madapter.getdata() == null || madapter.getdata().size() <= position)
            return;
        // Start time for the watch-time report made on the next page change.
        startOneTime = System.currentTimeMillis() / 1000L;
        currentItem = madapter.getdata().get(position);
        // Near the end of the list, with fewer than four items after position, requests the next
        // batch: size 10 at position 6 leaves 3, so it loads.
        if (madapter.getdata().size() - 1 - position < 4) {
            VideoDataBean.VideoItem lastOne = madapter.getdata().get(madapter.getdata().size() - 1);
            String itemType = lastOne.type;
            // When the last item is a placeholder, the sid comes from the item before it.
            if (itemType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                VideoDataBean.VideoItem beforeLast = madapter.getdata().get(madapter.getdata().size() - 2);
                moreLoadData(beforeLast.sid);
            } else {
                moreLoadData(lastOne.sid);
            }
        }
        // API mode remembers this sid, so a later loadData without a sid can resume from it.
        if (mtype != 1)
            ObjectPreferenceUtil.put(UiUtils.getAppContext(), PrefKeys.KEY_LAST_SID, currentItem.sid);

        // A placeholder stops here, after the prefetch check and sid saving, without creating a
        // player.
        if (currentItem.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            return;
        // Each real video gets a fresh player, and the old one is stopped and released first.
        releasePlayer();
        initExoPlayer();
        // The player is attached to the holder of the first attached row. When that row has no
        // holder tag, the new player is never prepared, and mCurPos and isShowFirst stay
        // unchanged.
        ShortVideoAdapter.HistoryHolder tag = (ShortVideoAdapter.HistoryHolder) recy.getChildAt(0).getTag();
        if (tag != null) {
            String link = currentItem.link;
            tag.my_rlview.setPlayer(player.getPlayer());
            initPlayer(link);
            mCurPos = position;
            isShowFirst = false;
        }
        // The play report is sent even when no holder was found.
        EventReporter.reportPlay(mSource, currentItem.link, currentItem.id, currentItem.sid, 2);
    }

    /**
     * Stops and releases the player and clears the field, so repeated calls and the pause and
     * start hooks do nothing afterwards.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the fragment is destroyed, whatever page is showing.
        releasePlayer();
    }

    /**
     * 保存播放记录
     */
    private void saveHistoryTime(VideoDataBean.VideoItem item) {
        // Writes the record through BackgroundExecutor using the item passed in, so a later change
        // of currentItem cannot alter the record.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HistoryRecord record = new HistoryRecord();
                record.movieId = item.sid;
                record.postUrl = item.cover;
                record.title = item.title;
                record.rate = "0";
                record.videofrom = 3;
                MediaLibrary.getInstance().saveRecentView(record, true);
            }
        });
    }
}
