/*
 * Keeps a persisted download queue of DownloadItem rows, plus play-history and saved-movie
 * records, all stored through LiteOrm. The add methods (insertTask, addTasks, addSeriesTasks,
 * addMovieTask) store items with type 1 and call scheduleNext, which posts a what-0 message to the
 * main-thread handler. The handler starts the first type-1 item: startDownload marks it type 2 and
 * requests play info, and a returned link goes to DownloadHelper. On any failure markFailed marks
 * the item type 5, frees a slot and posts another what-0 message, so the queue moves on. Every
 * state change posts the item's tvId on EventBus, and the instance is a lazily created singleton
 * whose ready flag and runningCount are shared by all callers.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import com.ixtavex.dazoppy.util.PreferenceUtil;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.ads.manager.ActivityStack;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.DetailResponse;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.bean.DownloadTask;
import com.ixtavex.dazoppy.data.bean.HistoryListResponse;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.ui.activity.PurchaseActivity;
import com.ixtavex.dazoppy.ui.popwindow.CountryPopupWindow;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.DownloadHelper;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ListUtil;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.util.WeakContextHandler;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Singleton reached through getInstance; the scheduling fields below are instance state shared by
 * every caller, while the remote-sync throttle is static.
 */
public class VideoTaskManager {
    private static VideoTaskManager instance;
    /**
     * Cap on the play-history list: saveEpisodeProgress removes the last element before prepending
     * once the list holds 1000 entries.
     */
    private static final int MAX_HISTORY_SIZE = 1000;
    /**
     * Time in milliseconds of the last remote history upload; it is static, so the one-second
     * throttle holds across all callers.
     */
    private static long lastSyncTime;
    /**
     * Slot limit checked by startDownload. runningCount starts at 1, so the first start passes (1
     * > 1 is false) and raises it to 2; later starts return early (2 > 1) until markFailed
     * decrements it or scheduleNext or refreshState set it back to 1.
     */
    private final int maxRunning = 1;
    /**
     * Public and changed without locking; it is only consistent when touched from one thread, such
     * as the main-looper handler.
     */
    public int runningCount = 1;
    private Context appContext = UiUtils.getAppContext();
    /**
     * Bound to the main looper, so case 0 and case 2 run startDownload and resumeTask on the UI
     * thread whatever thread sent the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // what 0 starts the next queued item, and what 2 resumes the DownloadItem carried in
            // msg.obj.
            int what = msg.what;
            switch (what) {
                case 0: {
                    // The query returns every stored item, and the loop takes the first one of
                    // type 1 in the order they come back.
                    ArrayList<DownloadItem> items = LiteOrmHelper.getInstance().query(DownloadItem.class);

                    for (int i = 0; i < items.size(); i++) {
                        DownloadItem item = items.get(i);

                        // The break means each what-0 message starts at most one item; the next
                        // start waits for another message, such as the one markFailed posts.
                        if (item.type == 1) {
                            VideoTaskManager.this.startDownload(item);
                            break;
                        }
                    }

                    break;
                }

                case 1: {
                    if (VideoTaskManager.this.appContext == null) {
                        return;
                    }

                    String text = (String) msg.obj;
                    break;
                }

                // Sent by enqueue; resumeTask skips the ready and runningCount gates that
                // startDownload applies.
                case 2: {
                    DownloadItem item = (DownloadItem) msg.obj;
                    VideoTaskManager.this.resumeTask(item);
                    break;
                }
            }
        }
    };
    /**
     * Cleared by startDownload and set again by markFailed, loadDirectLink's success path, enqueue
     * and resetPendingTasks. While it is false, no other startDownload call proceeds.
     */
    private boolean ready = true;
    /**
     * Holds the mflx_url from the most recent play-info response; each response overwrites it.
     */
    String mflxUrl = "";
    /**
     * Fetched once in the constructor; some methods use this field and others call
     * LiteOrmHelper.getInstance() each time.
     */
    private LiteOrm liteOrm;
    private HashMap<String, String> requestHeaders;
    private String cachedValue;

    public VideoTaskManager() {
        this.liteOrm = LiteOrmHelper.getInstance();
    }

    /**
     * Lazily creates the instance, checking a second time inside the class lock so that two first
     * callers racing past the outer null check construct only one.
     */
    public static VideoTaskManager getInstance() {
        if (instance == null) {
            synchronized (VideoTaskManager.class) {
                if (instance == null) {
                    instance = new VideoTaskManager();
                }
            }
        }

        return instance;
    }

    /**
     * Posts the bare tvId String on the default EventBus, so String subscribers learn which item
     * changed state.
     */
    private void postEvent(String tvId) {
        EventBus.getDefault().post(tvId);
    }

    /**
     * Error path for every download step. It reports the failure, writes type 5 and the error text
     * onto the stored record, frees a running slot and asks the handler for the next queued item.
     */
    private void markFailed(final DownloadItem item, String errorInfo) {
        // Reopened first, so the startDownload that the what-0 message triggers can get past its
        // ready check.
        this.ready = true;
        String episodeKey = VideoTaskManager.getInstance().trailingSegment(item.getList_id());
        String title = item.title;
        // episodeKey is the part of list_id after the separator (or the whole id), and playingType
        // 1 is reported as 1 while any other value is reported as 2.
        EventReporter.reportDetailedSession(item.getList_id(), item.listTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), "", errorInfo, item.playingType == 1 ? 1 : 2, 12, item.getTvId(), item.title, episodeKey, title);
        LiteOrm orm = LiteOrmHelper.getInstance();
        ArrayList<DownloadItem> items = orm.query(DownloadItem.class);

        // The stored copy with the same tvId is updated, not the passed item; only the first match
        // is changed, and nothing is written if no stored row matches.
        for (int i = 0; i < items.size(); i++) {
            DownloadItem stored = items.get(i);
            if (stored == null || stored.getTvId() == null || !stored.getTvId().equals(item.getTvId())) {
                continue;
            }

            stored.type = 5;
            stored.error_Analytical_Info = errorInfo;
            orm.update(stored, ConflictAlgorithm.Replace);
            break;
        }

        // Frees the slot taken in startDownload, e.g. 2 back to 1, so the next start passes the
        // maxRunning check.
        this.runningCount--;

        // Sent only after the record is saved as type 5, so the handler's scan for type 1 does not
        // pick the failed item again.
        Message message = new Message();
        message.what = 0;
        this.handler.sendMessage(message);
        this.postEvent(item.getTvId());
    }

    /**
     * Upsell popup shown after a new task is queued. VIP users see nothing. When prompts are
     * disabled the counter is still raised without showing anything. Otherwise the popup appears
     * only while the counter is 2 or less.
     */
    private void showPremiumPrompt(Context context) {
        int promptCount = AppConfig.getInstance().getPromptCount();
        if (AppConfig.getInstance().isVip()) {
            return;
        } else if (!AppConfig.getInstance().isPromptEnabled()) {
            AppConfig.getInstance().increasePromptCount();
            return;
        } else if (promptCount <= 2) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.e1memory_choices, null);
            final CountryPopupWindow popupHolder = new CountryPopupWindow(contentView, null);
            // The popup is shown before its views are filled in; the text and listeners set below
            // still apply because they are set on the same contentView.
            final PopupWindow popupWindow = popupHolder.show();
            TextView titleView = contentView.findViewById(R.id.dGbu);
            TextView messageView = contentView.findViewById(R.id.dNfW);
            LinearLayout premiumLayout = contentView.findViewById(R.id.dojz);
            TextView premiumView = contentView.findViewById(R.id.dAEo);
            TextView closeView = contentView.findViewById(R.id.dEXf);
            // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG; setFlags replaces all of the paint's
            // flags with this one, so the close text is drawn underlined.
            closeView.getPaint().setFlags(8);
            String g = "";
            // Remaining showings used as the title's format argument, e.g. a counter of 0 gives
            // "2" and a counter of 2 gives "0".
            int n = 2 - promptCount;
            if (n == 1) {
                g = n + g;
            } else {
                g = n + g;
            }

            titleView.setText(String.format(StringDecoder.getInstance().getString(791), g));
            messageView.setText(StringDecoder.getInstance().getString(792));
            premiumView.setText(UiUtils.getString3(R.string.Get_Premium));
            // Each of the three click targets dismisses the popup and reports a different click
            // code for popup 5; only the premium layout also opens PurchaseActivity with source
            // 15.
            premiumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.reportPopupClick(5, 5);
                    PurchaseActivity.startActivity(context, 15);
                    popupWindow.dismiss();
                }
            });
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.reportPopupClick(6, 5);
                    popupWindow.dismiss();
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    EventReporter.reportPopupClick(2, 5);
                }
            });
            // Raised only after the popup is set up, so each showing counts once toward the limit
            // of 2.
            AppConfig.getInstance().increasePromptCount();
            EventReporter.reportPopupShow(5);
        }
    }

    /**
     * Second stage of a download. It fetches the link and, on success, saves the item and hands
     * the link to DownloadHelper.downloadTvEpisode; on failure markFailed records the message as
     * the error.
     */
    private void loadDirectLink(final String link, final DownloadItem item, final String videoId) {
        ApiRequests.loadLocalAsync(link, new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                VideoTaskManager.this.markFailed(item, message);
            }

            @Override
            public void onSuccess(int code, String response) {
                // Reopens the start gate but leaves runningCount unchanged, so the slot stays
                // taken while DownloadHelper handles the episode.
                VideoTaskManager.this.ready = true;
                String episodeKey = VideoTaskManager.getInstance().trailingSegment(item.getList_id());
                String title = item.title;
                if (link.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportDetailedSession(item.getList_id(), item.listTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}), item.playingType == 1 ? 1 : 2, 12, item.getTvId(), item.title, episodeKey, title);
                    // Persists the playingType and isPlayNowUrlType that requestPlayInfo set on
                    // this item before passing it here.
                    LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
                    DownloadHelper.getInstance(UiUtils.getAppContext()).downloadTvEpisode(UiUtils.getAppContext(), item.title, item.getTvId(), StringDecoder.decode(new byte[]{}, new byte[]{}), link);
                } else {
                    EventReporter.reportDetailedSession(item.getList_id(), item.listTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}), item.playingType == 1 ? 1 : 2, 12, item.getTvId(), item.title, episodeKey, title);
                    LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
                    DownloadHelper.getInstance(UiUtils.getAppContext()).downloadTvEpisode(UiUtils.getAppContext(), item.title, item.getTvId(), StringDecoder.decode(new byte[]{}, new byte[]{}), link);
                }
            }
        });
    }

    /**
     * Returns group 1 of every match in order, or null (not an empty list) when regex is null or
     * empty. The regex must contain at least one capturing group, or group(1) throws
     * IndexOutOfBoundsException.
     */
    private List<String> findAllGroups(final String regex, String input) {
        List<String> groups = null;
        if (regex != null && !regex.isEmpty()) {
            groups = new ArrayList<>();

            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(input);

            while (matcher.find()) {
                groups.add(matcher.toMatchResult().group(1));
                System.out.println();
            }
        }

        return groups;
    }

    /**
     * Starts a queued item only when it has a tvId, the ready gate is open and a slot is free. It
     * takes the slot, requests play info and marks the item type 2.
     */
    private void startDownload(final DownloadItem item) {
        if (item != null && item.getTvId() != null && this.ready) {
            // Closed before the slot check and reopened on the early return, so a refused call
            // leaves the gate as it found it.
            this.ready = false;
            if (this.runningCount > this.maxRunning) {
                this.ready = true;
                return;
            }

            this.runningCount++;
            // Asynchronous: the callback may run after the type-2 update below, and a failure
            // callback later overwrites the stored record with type 5.
            this.requestPlayInfo(item);

            item.type = 2;
            LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
            this.postEvent(item.getTvId());
        }
    }

    /**
     * Same steps as startDownload without the ready gate or the slot count, used for the item that
     * enqueue hands to the handler.
     */
    private void resumeTask(DownloadItem item) {
        if (item != null && item.getTvId() != null) {
            this.requestPlayInfo(item);

            item.type = 2;
            LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
            this.postEvent(item.getTvId());
        }
    }

    /**
     * First stage of a download. It asks the API for play info keyed by the tvId's leading
     * segment, then either continues to loadDirectLink or fails the item.
     */
    private void requestPlayInfo(DownloadItem item) {
        // Unix time in seconds, sent as a decimal string.
        long timestamp = System.currentTimeMillis() / 1000L;
        String videoKey = leadingSegment(item.getTvId());
        ApiRequests.requestPlayInfo(videoKey, timestamp + "", new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                VideoTaskManager.this.markFailed(item, message);
                System.out.println();
            }

            @Override
            public void onSuccess(int code, String response) {
                // The response is parsed without checks; detail and detail.data are assumed
                // present.
                DetailResponse detail = JsonParser.fromJson(response, DetailResponse.class);
                DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 data = detail.data;
                String n = data.mflx_vid;
                VideoTaskManager.this.mflxUrl = data.mflx_url;

                // Only a non-empty cflink lets the download continue; the item is tagged
                // playingType 6 and isPlayNowUrlType 5, values that loadDirectLink then saves.
                if (!TextUtils.isEmpty(data.cflink)) {
                    item.playingType = 6;
                    item.isPlayNowUrlType = 5;
                    VideoTaskManager.this.loadDirectLink(detail.data.cflink, item, n);
                } else {
                    // An empty cflink counts as a failure and goes through the same markFailed
                    // path as a network error.
                    VideoTaskManager.this.markFailed(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                System.out.println();
            }
        });
    }

    /**
     * Sets playingType 3 on the item and runs fetchPage on a background thread, because Jsoup
     * performs blocking network I/O. Any exception fails the item through markFailed.
     */
    private void loadDetailPage(MovieDetailResponse.MovieTVSeriesDetailBean2 detail, DownloadItem item) {
        item.playingType = 3;

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoTaskManager.this.fetchPage(detail.rq, detail.api_url, detail.tt_123_params);
                    BackgroundExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    VideoTaskManager.this.markFailed(item, e.getMessage());
                }
            }
        });
    }

    /**
     * Clears the slot count back to 1 and asks the handler to start the next type-1 item.
     */
    public void scheduleNext() {
        this.runningCount = 1;
        Message message = new Message();
        message.what = 0;
        // sendMessage returns false only when the looper is quitting; in that case the same
        // first-type-1 scan runs directly on the calling thread.
        boolean sent = this.handler.sendMessage(message);

        if (!sent) {
            ArrayList<DownloadItem> items = LiteOrmHelper.getInstance().query(DownloadItem.class);

            for (int i = 0; i < items.size(); i++) {
                DownloadItem item = items.get(i);

                if (item.type == 1) {
                    this.startDownload(item);
                    break;
                }
            }
        }
    }

    /**
     * Saves a history entry at the head of the stored list and, if asked, uploads it.
     * keepDate=false stamps the current time, and keepDate=true keeps the caller's savedate.
     */
    public void saveEpisodeProgress(PlayHistory history, boolean syncRemote, boolean keepDate) {
        LiteOrm orm = LiteOrmHelper.getInstance();

        if (!keepDate) {
            history.savedate = new Date();
        }

        // Looked up by movieId before the list is reloaded; if a previous entry exists,
        // history.listId must be non-null, or equals throws.
        PlayHistory previous = findPlayHistory(history.movieId);

        // A zero progress for the same episode keeps the stored position, e.g. previous 120 and
        // new 0 saves 120; a different listId keeps the new value.
        if (previous != null && history.listId.equals(previous.listId)) {
            if (history.playProgress == 0) {
                history.playProgress = previous.playProgress;
            }
        }

        ArrayList<PlayHistory> historyList = getPlayHistory();

        // Removes only the last element of the in-memory list, which keeps the list at 1000
        // entries after the prepend.
        if (historyList.size() >= MAX_HISTORY_SIZE) {
            historyList.remove(historyList.size() - 1);
        }

        historyList.add(0, history);

        // Writes the whole list back in one insert, using Replace as the conflict rule.
        orm.insert(historyList, ConflictAlgorithm.Replace);
        // Remote upload needs syncRemote, a logged-in user and more than 1000 ms since the last
        // upload; calls inside that window are saved locally only. Both callbacks ignore the
        // result.
        if (syncRemote && UserSession.isLoggedIn()) {
            long now = System.currentTimeMillis();

            if (now - lastSyncTime > 1000L) {
                lastSyncTime = System.currentTimeMillis();

                ApiRequests.addPlayHistory(history.getMovieId(), history.eps_cnts, history.listId, history.sName, history.eName, history.playProgress, history.totalPlayProgress, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                    }

                    @Override
                    public void onFailed(int code, String message) {
                    }
                });
            }
        }

        System.out.println();
    }

    /**
     * Converts server history beans into local PlayHistory rows one at a time; a null list does
     * nothing.
     */
    public void importHistory(List<HistoryListResponse.DataBean.Tab1Bean> beans) {
        if (beans != null) {
            Iterator<HistoryListResponse.DataBean.Tab1Bean> iterator = beans.iterator();

            while (iterator.hasNext()) {
                HistoryListResponse.DataBean.Tab1Bean bean = iterator.next();
                PlayHistory history = new PlayHistory();
                history.movieId = bean.getId();
                history.postUrl = bean.getCover();
                history.title = bean.getTitle();
                history.rate = bean.getRate();
                history.totalPlayProgress = bean.getAtime();
                history.playProgress = bean.getCtime();
                history.eps_cnts = bean.getSid();
                history.listId = bean.getEid();
                history.sName = bean.getSt();
                history.eName = bean.getEt();
                // videofrom 2 matches the value the add-task methods give to items.
                history.videofrom = 2;
                // uptime is in seconds, so multiplying by 1000L gives the milliseconds that Date
                // expects.
                history.savedate = new Date(bean.getUptime() * 1000L);
                // syncRemote=false stops imported entries from being uploaded again, and
                // keepDate=true keeps the server time. Each call prepends, so the last bean ends
                // up at the head.
                saveEpisodeProgress(history, false, true);
            }
        }
    }

    /**
     * Sets runningCount back to 1 when the query returns null, or when no item is type 2 and no
     * item outside type 6 has downStatus 2. Otherwise the count is left as it is.
     */
    public void refreshState() {
        ArrayList<DownloadItem> items = this.liteOrm.query(DownloadItem.class);

        if (items != null) {
            boolean hasRunning = false;

            for (int i = 0; i < items.size(); i++) {
                DownloadItem item = items.get(i);
                if (item.type == 2) {
                    hasRunning = true;
                    break;
                }
            }

            boolean hasDownloading = false;

            for (int i = 0; i < items.size(); i++) {
                DownloadItem item = items.get(i);
                if (item.downStatus == 2 && item.type != 6) {
                    hasDownloading = true;
                    break;
                }
            }

            if (!hasRunning && !hasDownloading && this.runningCount != 1) {
                this.runningCount = 1;
            }
        } else {
            this.runningCount = 1;
        }
    }

    /**
     * Moves every type-2 item back to type 1 and reopens the ready gate, so the handler can pick
     * these items again.
     */
    public void resetPendingTasks() {
        this.ready = true;
        LiteOrm orm = LiteOrmHelper.getInstance();
        ArrayList<DownloadItem> items = orm.query(DownloadItem.class);

        for (int i = 0; i < items.size(); i++) {
            DownloadItem item = items.get(i);

            if (item.type == 2) {
                item.type = 1;
            }
        }

        // One bulk update with Replace writes the whole list, including the items that did not
        // change.
        orm.update(items, ConflictAlgorithm.Replace);
    }

    public List<DownloadItem> findTasksByIds(String ids) {
        LiteOrm orm = LiteOrmHelper.getInstance();
        QueryBuilder<DownloadItem> builder = QueryBuilder.create(DownloadItem.class);
        builder.whereIn("", ids);
        return orm.query(builder);
    }

    public List<DownloadItem> findTasksByKeyword(String keyword) {
        LiteOrm orm = LiteOrmHelper.getInstance();
        QueryBuilder<DownloadItem> builder = QueryBuilder.create(DownloadItem.class);
        builder.whereIn("", keyword);
        return orm.query(builder);
    }

    /**
     * Returns every SavedMovie row as stored, with no filter.
     */
    public ArrayList<SavedMovie> getWatchHistory() {
        LiteOrm orm = LiteOrmHelper.getInstance();
        return orm.query(SavedMovie.class);
    }

    /**
     * True when at least one SavedMovie has a mid equal to movieId; a null or empty result gives
     * false.
     */
    public boolean isMovieSaved(String movieId) {
        LiteOrm orm = LiteOrmHelper.getInstance();
        QueryBuilder<SavedMovie> builder = QueryBuilder.create(SavedMovie.class);
        builder.whereIn("mid", movieId);
        ArrayList<SavedMovie> result = orm.query(builder);

        if (result == null || result.size() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * Adds the movie when it is not saved yet and removes it when it is.
     */
    public void toggleWatchHistory(SavedMovie movie) {
        LiteOrm orm = LiteOrmHelper.getInstance();
        System.out.println();

        if (!isMovieSaved(movie.movieId)) {
            movie.savedate = new Date();

            ArrayList<SavedMovie> saved = orm.query(SavedMovie.class);

            // An empty result is swapped for a new list before the movie is prepended; the insert
            // below then writes all saved movies back with Replace.
            if (saved.isEmpty()) {
                saved = new ArrayList<>();
            }

            saved.add(0, movie);

            orm.insert(saved, ConflictAlgorithm.Replace);

            ToastUtil.show(StringDecoder.getInstance().getString(68));
        } else {
            // Only the first matching row is deleted; isMovieSaved has just returned true, so
            // matches is not empty.
            QueryBuilder<SavedMovie> builder = QueryBuilder.create(SavedMovie.class);
            builder.whereIn("mid", movie.movieId);
            ArrayList<SavedMovie> matches = orm.query(builder);
            orm.delete(matches.get(0));
        }
    }

    /**
     * Returns the first PlayHistory whose mid equals movieId, or null when nothing matches.
     */
    public PlayHistory findPlayHistory(String movieId) {
        LiteOrm orm = LiteOrmHelper.getInstance();
        QueryBuilder<PlayHistory> builder = QueryBuilder.create(PlayHistory.class);
        builder.whereIn("mid", movieId);
        List<PlayHistory> result = orm.query(builder);

        if (result != null && result.size() > 0) {
            return result.get(0);
        }

        return null;
    }

    /**
     * Returns group 1 of the last match, because the loop overwrites group on every find. For
     * example, "id=(\\d+)" on "id=1&id=2" gives "2". A null or empty regex, or no match, gives "".
     */
    public String findFirstGroup(final String regex, String input) {
        String group = "";

        if (regex != null && !regex.isEmpty()) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(input);

            while (matcher.find()) {
                group = matcher.toMatchResult().group(1);
                System.out.println();
            }
        }

        return group;
    }

    /**
     * Null or empty input gives ""; a value containing the decoded marker loses its final three
     * characters, and any other value is returned unchanged.
     */
    public String stripSuffix(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            value = value.substring(0, value.length() - 3);
        }

        return value;
    }

    /**
     * Sends a POST with params when mode equals the decoded constant and a GET otherwise.
     * maxBodySize(0) lifts Jsoup's body limit and the timeout is 10000 ms. It blocks, so it must
     * run off the main thread, as loadDetailPage does.
     */
    public String fetchPage(String mode, String url, HashMap<String, String> params) throws IOException {
        return (mode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? Jsoup.connect(url).data(params).maxBodySize(0).timeout(10000).post()
                : Jsoup.connect(url).maxBodySize(0).timeout(10000).get()).html();
    }

    /**
     * Joins two keys with the decoded separator; firstSegment and trailingSegment split values on
     * a decoded constant.
     */
    public String joinKeys(String first, String second) {
        return first + StringDecoder.decode(new byte[]{}, new byte[]{}) + second;
    }

    /**
     * String.split treats the separator as a regex. A value yields its first part only when the
     * split gives at least two parts; otherwise the whole value comes back.
     */
    public String firstSegment(String value) {
        String[] parts = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (parts.length > 1) {
            return parts[0];
        }

        return value;
    }

    /**
     * requestPlayInfo uses this to turn a tvId into the key it sends. If the split yields no
     * parts, the value is returned as is.
     */
    public String leadingSegment(String value) {
        String[] parts = value.split("");

        if (parts.length > 0) {
            return parts[0];
        }

        return value;
    }

    /**
     * Returns the second part when the split gives at least two, dropping any parts after it, and
     * returns the whole value otherwise. markFailed, loadDirectLink and insertTask use it to get
     * the episode key from list_id.
     */
    public String trailingSegment(String value) {
        String[] parts = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (parts.length > 1) {
            return parts[1];
        }

        return value;
    }

    /**
     * Null or empty input gives an empty list, never null, and the result is always a new
     * ArrayList that the caller may change.
     */
    public List<String> splitToList(String value) {
        List<String> result = new ArrayList<>();

        if (TextUtils.isEmpty(value)) {
            return result;
        }

        if (!value.contains("")) {
            result.add(value);
            return result;
        }

        String[] parts = value.split("");

        if (parts.length > 0) {
            result.addAll(Arrays.asList(parts));
        }

        return result;
    }

    /**
     * saveEpisodeProgress prepends to this list and removes its last element, so whatever comes
     * last in the query order is dropped first.
     */
    public ArrayList<PlayHistory> getPlayHistory() {
        LiteOrm orm = LiteOrmHelper.getInstance();
        return orm.query(PlayHistory.class);
    }

    /**
     * True if any stored item has a type other than 6; an empty or null store gives false.
     */
    public boolean hasIncompleteTasks() {
        boolean found = false;
        LiteOrm orm = this.liteOrm;
        ArrayList<DownloadItem> items = orm.query(DownloadItem.class);

        if (items == null || items.size() <= 0) {
            return found;
        }

        for (int i = 0; i < items.size(); i++) {
            DownloadItem item = items.get(i);

            if (item.type != 6) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * True only if some stored item has type 3; an empty or null store gives false.
     */
    public boolean hasActiveTasks() {
        boolean found = false;
        LiteOrm orm = LiteOrmHelper.getInstance();
        ArrayList<DownloadItem> items = orm.query(DownloadItem.class);

        if (items == null || items.size() <= 0) {
            return found;
        }

        for (int i = 0; i < items.size(); i++) {
            DownloadItem item = items.get(i);

            if (item.type == 3 && item.type != 6) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Requeues one item: it marks the item type 1, reopens the gate, saves it and sends what 2, so
     * resumeTask runs it on the main thread without the slot check.
     */
    public void enqueue(Context context, final DownloadItem item) {
        Message message;
        item.type = 1;
        this.ready = true;
        LiteOrm orm = LiteOrmHelper.getInstance();
        orm.update(item, ConflictAlgorithm.Replace);
        message = new Message();
        message.what = 2;
        message.obj = item;
        this.handler.sendMessage(message);
    }

    /**
     * Bulk status change. Items with downStatus 8, type 6 or type 2 are skipped. Types 1, 7 and 5
     * only toggle between 1 and 7. All other types become type 3 and take the new downStatus.
     */
    public void markAllStatus(int status) {
        LiteOrm orm = LiteOrmHelper.getInstance();
        ArrayList<DownloadItem> items = orm.query(DownloadItem.class);
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                DownloadItem item = items.get(i);
                if (item.getDownStatus() != 8) {
                    if (item.type != 6 && item.type != 2) {

                        // Status 300 moves type 1 to 7, and any other status moves type 7 back to
                        // 1; type 5 is left unchanged in both cases.
                        if (item.type == 1 || item.type == 7.0 || item.type == 5) {

                            if (item.type == 1) {
                                if (300 == status) {
                                    item.type = 7;
                                    LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
                                }
                            } else if (item.type == 7) {
                                if (300 != status) {
                                    item.type = 1;
                                    LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
                                }
                            }
                        } else {
                            // When status is not 300, an existing downStatus of 2 is kept. For
                            // example, with status 100, an item at downStatus 2 stays at 2 while
                            // an item at 4 becomes 100; with 300, every item here becomes 300.
                            item.setType(3);
                            if (300 == status) {
                                item.setDownStatus(status);
                            } else {
                                if (item.getDownStatus() != 2) {
                                    item.setDownStatus(status);
                                }

                            }
                        }
                    }
                }
            }
            // Writes all queried items, changed or not, after the per-item Replace updates above.
            orm.update(items);
        }
    }

    /**
     * Deletes local rows first, then, when syncRemote is set and the user is logged in, asks the
     * server to remove the same movies. The server's result is ignored.
     */
    public void deleteHistory(List<PlayHistory> histories, boolean syncRemote) {
        LiteOrm orm = LiteOrmHelper.getInstance();
        orm.delete(histories);

        //删除远程观看历史
        if (syncRemote && UserSession.isLoggedIn()) {
            if (histories != null) {
                List<String> movieIds = new ArrayList<>();

                for (PlayHistory historyEntity : histories) {
                    movieIds.add(historyEntity.getMovieId());
                }

                // Arrays.toString formats the ids as a bracketed list, e.g. "[a, b]" for two ids.
                ApiRequests.removePlayHistory(Arrays.toString(ListUtil.toArray(movieIds)), "", new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                    }

                    @Override
                    public void onFailed(int code, String message) {
                    }
                });
            }
        }
    }

    /**
     * Builds one DownloadItem per episode and queues them together through addTasks. When ads are
     * on, it also posts an ad for an Activity context.
     */
    public void addSeriesTasks(final Context context, String movieId, String seasonId, List<String> episodeIds, String posterUrl, String seriesTitle, String episodePrefix, List<String> episodeNames) {
        if (AppConfig.getInstance().isAdEnabled()) {
            WeakContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        ActivityStack.getInstance().show((Activity) context);
                    }
                }
            });
        }

        // episodeNames is read at the same index as episodeIds, so it must have at least as many
        // entries; a null or empty episodeIds list adds nothing.
        if (episodeIds != null && episodeIds.size() > 0) {
            ArrayList<DownloadItem> newItems = new ArrayList<>();
            String cleanTitle = seriesTitle;
            Pattern pattern = Pattern.compile("");

            for (int i = 0; i < episodeIds.size(); i++) {
                final String episodeId = episodeIds.get(i);
                // The pattern replaces on the already-cleaned title each time through the loop, so
                // cleanTitle builds on the previous result.
                String episodeName = episodeNames.get(i);
                Matcher matcher = pattern.matcher(cleanTitle);
                cleanTitle = matcher.replaceAll("");

                String address = StorageDirs.getAppThumbDir(context) + "" + cleanTitle;
                DownloadTask task = new DownloadTask();
                // The grouping DownloadTask uses movieId and seasonId joined by the decoded
                // separator, type 6 and downStatus 8. It is handed to
                // MediaLibrary.insertDownloadIfAbsent on every loop pass with the same values.
                task.setMovie_id(movieId + StringDecoder.decode(new byte[]{}, new byte[]{}) + seasonId);
                task.videofrom = 2;
                task.downPosterUrl = posterUrl;
                task.setFileName(cleanTitle);
                task.setTitle(cleanTitle);
                task.type = 6;
                task.setDownStatus(8);
                task.setAddress(address);
                MediaLibrary.getInstance().insertDownloadIfAbsent(task, context);

                DownloadItem item = new DownloadItem();

                //存放唯一标识
                item.setTvId(episodeId + "" + movieId + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // list_id uses the same movie and season form as the DownloadTask's movie id, so
                // items and their group record share that key.
                item.setList_id(movieId + StringDecoder.decode(new byte[]{}, new byte[]{}) + seasonId);
                item.videofrom = 2;
                item.downPosterUrl = posterUrl;
                item.setVideoType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                item.setFileName(episodePrefix + "" + episodeName);
                item.setTitle(episodePrefix + "" + episodeName);
                item.listTitle = cleanTitle;
                // spare1 holds the time the item was created in milliseconds; insertTask sets it
                // the same way.
                item.setSpare1(System.currentTimeMillis());
                newItems.add(item);
            }

            // addTasks applies the deduplication, sets type 1 and starts scheduling.
            addTasks(newItems, context);
        }
    }

    /**
     * Single-episode form of addSeriesTasks; it returns insertTask's result, which is false for an
     * invalid or already queued item.
     */
    public boolean addMovieTask(final Context context, String movieId, String seasonId, String episodeId, String posterUrl, String title, String seasonName, String episodeName) {
        if (AppConfig.getInstance().isAdEnabled()) {
            WeakContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        ActivityStack.getInstance().show((Activity) context);
                    }
                }
            });
        }

        String cleanTitle = title;
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(cleanTitle);
        cleanTitle = matcher.replaceAll("");
        String address = StorageDirs.getAppThumbDir(context) + "" + cleanTitle;
        DownloadTask task = new DownloadTask();
        task.setMovie_id(movieId + StringDecoder.decode(new byte[]{}, new byte[]{}) + seasonId);
        task.videofrom = 2;
        task.downPosterUrl = posterUrl;
        task.setFileName(cleanTitle + " " + seasonName);
        task.setTitle(cleanTitle + " " + seasonName);
        task.type = 6;
        task.setDownStatus(8);
        task.setAddress(address);
        // The group record's title and file name add seasonName to the cleaned title, while the
        // item below uses seasonName followed by episodeName.
        MediaLibrary.getInstance().insertDownloadIfAbsent(task, context);

        DownloadItem item = new DownloadItem();

        item.setTvId(episodeId + "" + movieId + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        item.setList_id(movieId + StringDecoder.decode(new byte[]{}, new byte[]{}) + seasonId);
        item.videofrom = 2;
        item.downPosterUrl = posterUrl;
        item.setVideoType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        item.setFileName(seasonName + "" + episodeName);
        item.setTitle(seasonName + "" + episodeName);
        item.listTitle = cleanTitle;
        boolean added = VideoTaskManager.getInstance().insertTask(item, context);
        return added;
    }

    /**
     * Batch insert that skips items whose tvId is already stored. Stored duplicates of type 0 are
     * moved back to type 1. New items are inserted as type 1, and a toast shows how many were
     * added and how many skipped.
     */
    public void addTasks(List<DownloadItem> items, Context context) {
        if (items != null && items.size() >= 1) {
            final List<DownloadItem> toInsert = new ArrayList<>();
            final List<DownloadItem> toUpdate = new ArrayList<>();
            LiteOrm helperOrm = LiteOrmHelper.getInstance();
            boolean isNew = true;
            final LiteOrm orm = helperOrm;
            // Compared only against rows already stored, by tvId alone; unlike insertTask,
            // videofrom is not checked.
            ArrayList<DownloadItem> stored = orm.query(DownloadItem.class);
            int addedCount = 0;

            // An empty or null store skips the comparison and treats every item as new.
            if (stored != null && stored.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    final DownloadItem item = items.get(i);
                    isNew = true;

                    for (int j = 0; j < stored.size(); j++) {
                        DownloadItem existing = stored.get(j);

                        // Null items or ids are skipped in the comparison, so an item with a null
                        // tvId stays marked as new and is inserted.
                        if (item == null || item.getTvId() == null || existing == null || existing.getTvId() == null) {
                            continue;
                        }

                        // already stored: re-queue it if idle instead of inserting again
                        if (existing.getTvId().equals(item.getTvId())) {
                            // Only an idle type-0 duplicate is queued again; duplicates of any
                            // other type are left as they are and still count as skipped.
                            if (existing.type == 0) {
                                existing.type = 1;
                                toUpdate.add(existing);
                            }
                            isNew = false;
                        }
                    }

                    if (isNew) {
                        addedCount++;
                        item.type = 1;
                        toInsert.add(item);
                    }
                }
            } else {
                for (int i = 0; i < items.size(); i++) {
                    DownloadItem item = items.get(i);
                    item.type = 1;
                    toInsert.add(item);
                }

                addedCount = toInsert.size();
            }

            // Both writes run on background threads; each is followed by an RxBus notice and
            // scheduleNext, so scheduling sees the rows after they are written.
            if (toInsert.size() > 0) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        orm.insert(toInsert);
                        RxBus.getInstance().post(PrefKeys.encodedString48);
                        VideoTaskManager.this.scheduleNext();
                    }
                });
            }

            if (toUpdate.size() > 0) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        orm.update(toUpdate);
                        RxBus.getInstance().post(PrefKeys.encodedString48);
                        VideoTaskManager.this.scheduleNext();
                    }
                });
            }

            // Added and skipped counts fill the message, e.g. 5 items with 2 already stored give 3
            // and 2. It is built before the background writes finish.
            final String messge = UiUtils.formatString(StringDecoder.getInstance().getString(323), addedCount, (items.size() - addedCount));
            BackgroundExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(UiUtils.getAppContext(), messge);
                }
            });
        }
    }

    /**
     * Queues one item and returns true when it is inserted or an idle duplicate is queued again;
     * it returns false for a missing tvId or a duplicate that is already active or done.
     */
    public boolean insertTask(DownloadItem item, Context context) {
        if (item == null || item.getTvId() == null || item.getTvId().length() < 1) {
            return false;
        }

        // The title, listTitle and fileName must be non-null, because Pattern.matcher throws on
        // null.
        item.setSpare1(System.currentTimeMillis());
        Pattern pattern = Pattern.compile("");
        item.setTitle(pattern.matcher(item.getTitle()).replaceAll(""));
        item.listTitle = pattern.matcher(item.listTitle).replaceAll("");
        item.setFileName(pattern.matcher(item.getFileName()).replaceAll(""));
        String episodeKey = VideoTaskManager.getInstance().trailingSegment(item.getList_id());
        String title = item.title;
        // Reported before the duplicate check, so rejected duplicates are reported as well.
        EventReporter.reportDetailedSession(item.getList_id(), item.listTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), "", "", 1, 12, item.getTvId(), item.title, episodeKey, title);

        final LiteOrm orm = this.liteOrm;
        ArrayList<DownloadItem> stored = orm.query(DownloadItem.class);
        if (stored != null && stored.size() > 0) {
            for (int i = 0; i < stored.size(); i++) {
                DownloadItem existing = stored.get(i);

                if (existing == null || existing.getTvId() == null) {
                    continue;
                }

                // A duplicate needs the same tvId and the same videofrom; the first such row
                // decides the result.
                if (existing.getTvId().equals(item.getTvId()) && existing.videofrom == item.videofrom) {
                    // Only a type-0 duplicate is queued again. This path does not call
                    // scheduleNext, so the item waits until something else triggers the handler.
                    if (existing.type == 0) {
                        existing.type = 1;
                        orm.update(existing, ConflictAlgorithm.Replace);
                        ToastUtil.showToast(UiUtils.getAppContext(), StringDecoder.getInstance().getString(126));
                        RxBus.getInstance().post(PrefKeys.encodedString48);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }

        // New items enter the queue as type 1, the type the handler looks for when starting.
        item.type = 1;
        orm.insert(item, ConflictAlgorithm.Replace);
        // Sets runningCount back to 1 and posts the what-0 message, so the queue starts even if an
        // earlier slot count was left high.
        scheduleNext();
        // Sets the stored preference flag to true for this context, then notifies RxBus listeners
        // of the new item.
        PreferenceUtil.setBoolean(context, PrefKeys.encodedString33, true);
        RxBus.getInstance().post(PrefKeys.encodedString48);
        // Called last, so the popup appears only for newly inserted items.
        showPremiumPrompt(context);
        return true;
    }
}
