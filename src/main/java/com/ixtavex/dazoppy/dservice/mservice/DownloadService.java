/*
 * Runs downloads as an Android service. Callers send intents whose action picks a command such as
 * start, toggle, pause all, resume, delete or prioritise. Each command edits the in-memory map of
 * MovieDownloadInfo keyed by movieId, mirrors statuses into the LiteOrm tables of DownloadTask and
 * DownloadItem rows and into MediaLibrary, then usually calls dispatchNextTask, which starts a
 * queued entry through DownloadManager2 only when no entry is marked active (status 2).
 * DownloadManager2 reports back through downloadListener: it throttles progress to roughly one
 * post per second, checks finished file sizes, moves finished files into place and records
 * completion. Status changes go out as Message objects over EventBus and an optional reply
 * Messenger, while a foreground notification shows pending and finished counts and the service
 * stops itself once the map is empty.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.data.AppRepository;
import com.ixtavex.dazoppy.data.DataHolder;
import com.ixtavex.dazoppy.data.bean.DownloadTask;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;
import com.ixtavex.dazoppy.util.FileUtil;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadService extends Service {
    /**
     * Action strings that onStartCommand compares with equals against the intent action to choose
     * a branch; each is built once when the class loads.
     */
    public static final String ACTION_START = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_UPDATE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_ERROR_BROADCAST = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_PAUSE_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_RESUME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_RESTART_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read as a string extra by the pause-all, resume and restart-all branches; restart-all
     * compares it with "500", and resume does nothing unless it is present.
     */
    public static final String EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_DELETE_LIST = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_STOP_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_RESUME_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_FOREGROUND = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_STOP_SELF = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_PRIORITY_START = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_SHOW_NOTIFICATION = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_STOP_FOREGROUND = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static long lastSpeedTime;
    /**
     * Assigned once in the constructor and used by createNotificationChannel2 and
     * showPlaceholderNotification, while buildNotification posts to its own fixed channel "2".
     */
    private final String channelId;
    private final LocalBinder binder = new LocalBinder();
    /**
     * Set only when messageHandler receives a message whose what is 2, taking that message's
     * replyTo; postStatus sends every status message through it as well as through EventBus once
     * it is non-null.
     */
    private Messenger replyMessenger;
    /**
     * Set to true by showPlaceholderNotification and back to false by stopForegroundAndSelf;
     * isStopped() exposes it.
     */
    private boolean isStopped;
    private NotificationManager notificationManager;
    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread. Only
     * what == 2 is acted on, and it just registers the reply Messenger.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2)
                replyMessenger = msg.replyTo;
        }
    };
    /**
     * Wrapped as synchronized, but iterating a synchronized map still needs the map lock, so every
     * loop first copies it inside synchronized (downloadTasks) and walks the copy. Insertion order
     * is kept, so dispatchNextTask tries queued entries in the order they were first put.
     */
    private Map<String, MovieDownloadInfo> downloadTasks = Collections.synchronizedMap(new LinkedHashMap<>());
    private int maxConcurrentTasks = 3;
    /**
     * Set in onDestroy.
     */
    boolean isDestroyed = false;
    private Notification notification = null;
    private NotificationCompat.Builder notificationBuilder = null;
    /**
     * Taken once from the first pending count seen while it is still zero; later recounts leave it
     * unchanged.
     */
    private int totalTaskCount = 0;
    /**
     * Increased only on a successful completion while isForegroundShown is true, and shown as the
     * second number in the notification text.
     */
    private int finishedTaskCount = 0;
    /**
     * Recomputed by buildNotification and countUnfinishedTasks, but only while isForegroundShown
     * is true; otherwise it keeps its last value, starting at 0.
     */
    private int pendingTaskCount = 0;
    /**
     * Starts at 1 and buildNotification increments it after each build, so every rebuild uses a
     * new id; showPlaceholderNotification posts under this value plus 2.
     */
    int notificationId = 1;
    /**
     * Set to true on every startForegroundNotification and to false in cancelNotification. It
     * gates the pending recount and the finished counter.
     */
    boolean isForegroundShown = false;
    /**
     * Handed to DownloadManager2.start for every download. Both callbacks find the entry by mid in
     * downloadTasks and do nothing for an id that is no longer in the map, for example one just
     * deleted.
     */
    private HttpDownloadTask.DownloadListener downloadListener = new HttpDownloadTask.DownloadListener() {
        @Override
        public void onStatus(String mid, int status, String info) {
            MovieDownloadInfo task = downloadTasks.get(mid);
            if (task == null) {
                return;
            }
            // Success handling. Status 8 is what marks an entry complete: markTaskFinished copies
            // it to the row, and the pending counts skip it.
            if (status == HttpDownloadTask.CODE_SUCCESS) {
                // A path ending in this suffix is accepted as complete without any size check: it
                // is reported, moved into place, and dropped from DataHolder and the map.
                if (task.getDownloadFilePath().endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    task.status = 8;
                    reportDownloadComplete(task);
                    finalizeDownloadFile(task);
                    DataHolder.getInstance().removeTaskDownMap(mid);
                    downloadTasks.remove(mid);
                    // Dispatching before the counter update lets the next queued entry start.
                    // stopSelf is reached here only when the notification is shown and the map has
                    // just become empty.
                    dispatchNextTask();
                    if (isForegroundShown) {
                        finishedTaskCount++;
                        startForegroundNotification();
                        if(downloadTasks.size() == 0) {
                            stopSelf();
                        }
                    }
                    return;
                }
                long totalSize = task.totalSize;
                long loadedSize;
                // All three values must be non-zero and equal. For example, totalSize 1000 and
                // loadingLength 1000 pass, while loadingLength 900 goes to the else branch and
                // parks the entry at status 300.
                if (totalSize != 0 && (loadedSize = task.loadingLength) != 0 && totalSize == loadedSize) {
                    File downloadedFile = new File(task.getDownloadFilePath());
                    long fileLength = downloadedFile.length();
                    // In practice this tests only whether the file on disk differs from totalSize.
                    // For example, totalSize 1000 with a 998-byte file sets status 300 and returns
                    // without completing.
                    if (task.totalSize != fileLength || fileLength < task.totalSize) {
                        task.status = 300;
                        MediaLibrary.getInstance().updateDownloadProgress(task);
                        dispatchNextTask();
                        return;
                    }
                    task.status = 8;
                    // The poster fetch starts before the small-file check, so it runs even for an
                    // entry that is put back in the queue just below.
                    savePosterImage(task);
                    if (downloadedFile.exists()) {
                        if (task.loadingLength < 50) {//当保存的网络信息的文件长度小于50字节时不保存为已完成
                            // Status 1 is one of the two statuses dispatchNextTask picks up, so
                            // the entry stays in the map and can be started again.
                            task.status = 1;
                            MediaLibrary.getInstance().updateDownloadProgress(task);
                            dispatchNextTask();
                            return;
                        }
                        reportDownloadComplete(task);
                        finalizeDownloadFile(task);
                    }
                    // When the file is missing, the entry is still removed from DataHolder and the
                    // map, but no completion is reported or written to the database.
                    DataHolder.getInstance().removeTaskDownMap(mid);
                    downloadTasks.remove(mid);
                    dispatchNextTask();
                    if (isForegroundShown) {
                        finishedTaskCount++;
                        startForegroundNotification();
                        if(downloadTasks.size() == 0) {
                            stopSelf();
                        }
                    }
                } else {
                    // The reported sizes did not line up (zero or unequal), so the entry is parked
                    // at 300 and the next one is tried.
                    task.status = 300;
                    MediaLibrary.getInstance().updateDownloadProgress(task);
                    dispatchNextTask();
                }
            } else if (status == HttpDownloadTask.CODE_NETWORK_FAILED) {
                // A network failure sets status 500 and posts it as what 8. ACTION_RESTART_ALL
                // with "500" in EXTRA_KEY later turns 500 and 800 back into 1.
                task.status = 500;
                MediaLibrary.getInstance().updateDownloadProgress(task);
                postStatus(task, 8);
            } else if (status == 3) {
                // Status 3 is handled like a network failure, and an analytics event carrying info
                // is sent as well.
                task.status = 500;
                MediaLibrary.getInstance().updateDownloadProgress(task);
                postStatus(task, 8);
                // A movieId containing "@@" takes the list-entry reporting path: list and video
                // fields come from the first DownloadItem that VideoTaskManager matches, with
                // event code 14 instead of 13. An empty match leaves those fields as empty
                // strings.
                if (!TextUtils.isEmpty(task.movieId) && task.movieId.contains("@@")) {
                    //当下载的是电视剧时上报多一个列表id
                    String tvListId = "";
                    String tvListName = "";
                    String videoId = "";
                    String videoName = "";
                    String ownerId = "";
                    List<DownloadItem> list = VideoTaskManager.getInstance().findTasksByKeyword(task.movieId);
                    if (list != null && list.size() > 0) {
                        tvListId = VideoTaskManager.getInstance().leadingSegment(list.get(0).getTvId());
                        tvListName = list.get(0).title;
                        videoId = VideoTaskManager.getInstance().trailingSegment(list.get(0).getList_id());
                        videoName = list.get(0).title;
                        ownerId = VideoTaskManager.getInstance().firstSegment(list.get(0).getList_id());
                    }
                    EventReporter.reportMixedSix(ownerId, StringDecoder.decode(new byte[]{}, new byte[]{}) + info, UiUtils.formatFileSize(task.totalSize), task.isAudio ? 1 : 2,
                            task.videoType, 0, 14, tvListId, tvListName, videoId, videoName, task.url);
                } else {
                    EventReporter.reportMixedSix("" + task.movieId, StringDecoder.decode(new byte[]{}, new byte[]{}) + info, task.totalSize + "", task.isAudio ? 1 : 2,
                            task.videoType, 0, 13, "", "", "", "", task.url);
                }
            } else if (status == HttpDownloadTask.CODE_ERROR) {
                // If info contains either marker, the error is handled like a network failure
                // (status 500, posted as what 8) rather than as a plain error.
                if (!TextUtils.isEmpty(info) &&
                        (info.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                        info.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                ) {
                    task.status = 500;
                    MediaLibrary.getInstance().updateDownloadProgress(task);
                    postStatus(task, 8);
                } else {
                    // Entries that another path has already set to 111 (pre-empted) or 300 keep
                    // that status; only other statuses become error status 16, with info stored on
                    // the task.
                    if (task.status != 111 && task.status != 300) {
                        task.status = 16;
                        task.errorinfo = info;
                        MediaLibrary.getInstance().updateDownloadError(task, info);
                        // updateDownloadError has already run once above. With this marker it runs
                        // again; without it, progress is also written.
                        if (!TextUtils.isEmpty(info) && info.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            MediaLibrary.getInstance().updateDownloadError(task, info);
                        } else {
                            MediaLibrary.getInstance().updateDownloadProgress(task);
                        }
                        // Posted as what 17 only when the status was actually changed to 16.
                        postStatus(task, 17);
                    }
                }
                // This marker stops processing here. The analytics report, the dispatch and the
                // notifyChanged and scheduleNext calls at the end are all skipped.
                if (info != null && info.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    return;
                if (!TextUtils.isEmpty(task.movieId) && task.movieId.contains("@@")) {
                    //当下载的是电视剧时上报多一个列表id
                    String tvListId = "";
                    String tvListName = "";
                    String videoId = "";
                    String videoName = "";
                    String ownerId = "";
                    List<DownloadItem> list = VideoTaskManager.getInstance().findTasksByKeyword(task.movieId);
                    if (list != null && list.size() > 0) {
                        tvListId = VideoTaskManager.getInstance().leadingSegment(list.get(0).getTvId());
                        tvListName = list.get(0).title;
                        videoId = VideoTaskManager.getInstance().trailingSegment(list.get(0).getList_id());
                        videoName = list.get(0).title;
                        ownerId = VideoTaskManager.getInstance().firstSegment(list.get(0).getList_id());
                    }
                    EventReporter.reportMixedSix(ownerId, StringDecoder.decode(new byte[]{}, new byte[]{}) + info, UiUtils.formatFileSize(task.totalSize), task.isAudio ? 1 : 2,
                            task.videoType, 0, 14, tvListId, tvListName, videoId, videoName, task.url);
                } else {
                    EventReporter.reportMixedSix("" + task.movieId, StringDecoder.decode(new byte[]{}, new byte[]{}) + info, task.totalSize + "", task.isAudio ? 1 : 2,
                            task.videoType, 0, 13, "", "", "", "", task.url);
                }
            } else if (status == HttpDownloadTask.CODE_CANCELLED) {
                // A cancel moves an active entry (2) back to queued (1). Statuses set by the
                // caller before pausing, such as 300 or 111, are kept, and the result is posted as
                // what 7.
                if (task.status == 2) task.status = 1;
                MediaLibrary.getInstance().updateDownloadProgress(task);
                postStatus(task, 7);
            }
            // 发起新任务
            dispatchNextTask();

            MediaLibrary.getInstance().notifyChanged();
            VideoTaskManager.getInstance().scheduleNext();
        }

        @Override
        public void onProgress(String mid, long totalSize, long loaded, long changed) {
            MovieDownloadInfo task = downloadTasks.get(mid);
            if (task == null) {
                return;
            }
            // Totals are overwritten on each call, while speed accumulates the bytes of each call
            // until the one-second window below resets it.
            task.totalSize = totalSize;
            task.loadingLength = loaded;
            task.speed += changed;
            // Computed in float: loaded 250 of 1000 gives 25. With totalSize 0 the division gives
            // NaN when loaded is 0 (cast to 0) and Infinity otherwise (cast to Integer.MAX_VALUE).
            task.progress = (int) (loaded / (totalSize * 1.0f) * 100);

            long current = new Date().getTime();
            // The first callback only starts the clock and clears speed. After that, a window
            // closes on the first callback more than 1000 ms later, so speed is the byte count
            // over that window and not a rate: 3 MB arriving over 1.5 s reports 3 MB.
            if (task.currentTime == 0) {
                task.currentTime = current;
                task.speed = 0L;
            } else if (current - task.currentTime > 1000) {
                // A detached snapshot is posted and saved, so EventBus receivers and the
                // background database write see fixed values while the live task keeps changing.
                MovieDownloadInfo model = new MovieDownloadInfo();
                model.speed = task.speed;
                model.totalSize = task.totalSize;
                model.loadingLength = task.loadingLength;
                model.progress = task.progress;
                model.status = task.status;
                model.url = task.url;
                model.movieId = task.movieId;
                model.name = task.name;
                model.path = task.path;
                model.posterUrl = task.posterUrl;
                model.videoFrom = task.videoFrom;
                model.rights = task.rights;
                postStatus(model, 16);
                saveProgress(model);
                task.currentTime = current;
                task.speed = 0;
            }
        }

        // Runs on BackgroundExecutor. It writes progress, loaded and total size to the first
        // DownloadTask row whose mid equals movieId, and to the first DownloadItem that
        // VideoTaskManager matches. The whole matched list is written back, with only its first
        // element changed.
        public void saveProgress(MovieDownloadInfo model) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ArrayList<DownloadTask> downloadTask = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadTask.class).whereIn("mid", model.movieId));
                    if (downloadTask != null && downloadTask.size() > 0) {
                        DownloadTask db = downloadTask.get(0);
                        db.setProgress(model.progress);
                        db.setLoadingLength(model.loadingLength);
                        db.setTotalSize(model.totalSize);
                        LiteOrmHelper.getInstance().update(db, ConflictAlgorithm.Replace);
                    }
                    List<DownloadItem> items = VideoTaskManager.getInstance().findTasksByKeyword(model.movieId);
                    if (items != null && items.size() > 0) {
                        DownloadItem item = items.get(0);
                        item.setProgress(model.progress);
                        item.setLoadingLength(model.loadingLength);
                        item.setTotalSize(model.totalSize);
                        LiteOrmHelper.getInstance().update(items, ConflictAlgorithm.Replace);
                    }
                }
            });
        }
    };

    public DownloadService() {
        // Built once per service instance.
        this.channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void postStatus(MovieDownloadInfo obj, int status) {
        try {
            // The what field carries the status code (5 finished, 6 started or queued, 7 paused, 8
            // failed or reset, 16 progress, 17 error, 18 priority, plus bulk codes). arg1 is fixed
            // at 1002, and obj may be null for bulk actions.
            Message msg = new Message();
            msg.what = status;
            msg.obj = obj;
            msg.arg1 = 1002;
            org.greenrobot.eventbus.EventBus.getDefault().post(msg);
            // The same Message object goes to EventBus and to the reply Messenger. Any failure,
            // such as a RemoteException from a dead Messenger, is printed and swallowed so the
            // caller carries on.
            if (replyMessenger != null) {
                replyMessenger.send(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startForegroundNotification() {
        // From Android O the service is promoted with startForeground. Below O the notification is
        // only posted through notificationManager, which buildNotification assigns before it is
        // used here. Java evaluates notificationId before buildNotification increments it: with id
        // 1, startForeground uses 1 and the next call uses 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isForegroundShown = true;
            startForeground(notificationId, buildNotification());
        } else {
            isForegroundShown = true;
            Notification noti = buildNotification();
            notificationManager.notify(notificationId, noti);
        }
    }

    private final void stopForegroundAndSelf() {
        try {
            // stopForeground(true) also removes the notification. isStopped is reset before
            // stopping so that isStopped() reads false afterwards.
            this.stopForeground(true);
            isStopped = false;
            this.stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean startDownload(MovieDownloadInfo task) {
        // Returns whatever DownloadManager2.start reports. dispatchNextTask uses a false result to
        // move on to the next candidate, and the other callers ignore it.
        return DownloadManager2.start(task, downloadListener);
    }


    private void addTask(MovieDownloadInfo task) {
        // A null task stops the service. Otherwise the stored row for movieId decides the outcome:
        // DownloadTask for videoFrom 0, DownloadItem for any other value, and only the first row
        // is looked at.
        if (task != null) {
            DataBase db = LiteOrmHelper.getInstance();
            if (task.videoFrom == 0) {
                ArrayList<DownloadTask> downloadTask = db.query(QueryBuilder.create(DownloadTask.class).whereIn(StringDecoder.decode(new byte[]{}, new byte[]{}), task.movieId));
                // A stored 300 keeps the new entry at 300. It is added and saved but not started,
                // because dispatchNextTask picks only 1 or 111.
                if (downloadTask != null && downloadTask.size() > 0 && downloadTask.get(0).downStatus == 300) {
                    task.status = 300;
                } else {
                    // A stored 2 starts the download at once, without dispatchNextTask or a
                    // MediaLibrary write, even if another entry is already active.
                    if (downloadTask != null && downloadTask.size() > 0 && downloadTask.get(0).downStatus == 2) {
                        task.status = 2;
                        downloadTasks.put(task.movieId, task);
                        startDownload(task);
                        return;
                    }
                    // A stored 111 makes the request a no-op, and the task is not added to the
                    // map.
                    if (downloadTask != null && downloadTask.size() > 0 && downloadTask.get(0).downStatus == 111) {
                        return;
                    }
                    // A fresh task with status 0 is queued as 1. Any other incoming status is kept
                    // as given.
                    if (task.status == 0) {
                        task.status = 1;
                    }
                }
            } else {
                ArrayList<DownloadItem> downloadItems = db.query(QueryBuilder.create(DownloadItem.class).whereIn("", task.movieId));
                if (downloadItems != null && downloadItems.size() > 0 && downloadItems.get(0).downStatus == 300) {
                    task.status = 300;
                } else {
                    if (downloadItems != null && downloadItems.size() > 0 && downloadItems.get(0).downStatus == 2) {
                        task.status = 2;
                        downloadTasks.put(task.movieId, task);
                        startDownload(task);
                        return;
                    }
                    if (downloadItems != null && downloadItems.size() > 0 && downloadItems.get(0).downStatus == 111) {
                        return;
                    }
                    if (task.status == 0) {
                        task.status = 1;
                    }
                }
            }
            // The entry is put in the map before it is saved and dispatched, because
            // dispatchNextTask works only on map entries.
            downloadTasks.put(task.movieId, task);
            MediaLibrary.getInstance().updateDownloadProgress(task);
            dispatchNextTask();
        } else {
            this.stopSelf();
        }
    }


    private void cancelNotification() {
        // Does nothing until buildNotification has assigned notificationManager, and in that case
        // isForegroundShown also stays unchanged. Below O it cancels the current notificationId,
        // which is the id the last pre-O post used, since that post read the id after it was
        // incremented.
        if (notificationManager != null) {
            isForegroundShown = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.stopForeground(true);
            } else {
                notificationManager.cancel(notificationId);
            }
        }
    }

    /**
     * 创建通知渠道
     */
    private final void createNotificationChannel2() {
        // Channels exist only from Android O. Creating a channel with an id that already exists
        // updates its name and description, so each call refreshes the text from the current
        // counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // countUnfinishedTasks recounts only while isForegroundShown is true; otherwise this
            // is the last stored pending count.
            int unFinishedTask = countUnfinishedTasks();
            final String appName = UiUtils.getString3(R.string.app_name);
            final String runningTip = UiUtils.formatString(StringDecoder.getInstance().getText(157), unFinishedTask, finishedTaskCount);
            // With no unfinished tasks both title and description fall back to the app name;
            // otherwise they show the running text with pending and finished counts.
            final String title = unFinishedTask == 0 ? appName : StringDecoder.getInstance().getText(171);
            final String content = unFinishedTask == 0 ? appName : runningTip;
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            final NotificationChannel channel = new NotificationChannel(this.channelId, title, importance);
            channel.setDescription(content);
            Object service = this.getSystemService("notification");
            if (service == null) {
                // Throws rather than going on without a NotificationManager.
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            ((NotificationManager) service).createNotificationChannel(channel);
        }
    }

    private void markTaskFinished(MovieDownloadInfo task, String localPath) {
        DataBase db = LiteOrmHelper.getInstance();
        // Marks the first DownloadTask row whose mid equals movieId as finished. Type 6 removes a
        // row from the pending counts and from the bulk pause and restart updates. spare2 gets the
        // completion time, and the address changes only for task type 4.
        ArrayList<DownloadTask> taskWrappers = db.query(QueryBuilder.create(DownloadTask.class).whereIn("mid", task.movieId));
        if (taskWrappers != null && taskWrappers.size() > 0) {
            DownloadTask taskWrapper = taskWrappers.get(0);
            taskWrapper.type = 6;
            taskWrapper.downStatus = task.status;
            taskWrapper.setRead(true);
            taskWrapper.setSpare2(System.currentTimeMillis());
            if (task.type == 4) {
                taskWrapper.setAddress(localPath);
            }
            db.update(taskWrapper, ConflictAlgorithm.Replace);
            EventReporter.reportNoopClose();
        }

        // The first DownloadItem row its query returns is updated the same way, so a task present
        // in both tables gets both rows marked.
        ArrayList<DownloadItem> taskItem = db.query(QueryBuilder.create(DownloadItem.class).whereIn("", task.movieId));
        if (taskItem != null && taskItem.size() > 0) {
            DownloadItem listTaskWrapper = taskItem.get(0);
            listTaskWrapper.type = 6;
            listTaskWrapper.downStatus = task.status;
            listTaskWrapper.setRead(true);
            listTaskWrapper.setSpare2(System.currentTimeMillis());
            if (task.type == 4) {
                listTaskWrapper.setAddress(localPath);
            }
            db.update(listTaskWrapper, ConflictAlgorithm.Replace);
            EventReporter.reportNoopClose();
        }

        // Posted as what 5 after both tables are written, so listeners that re-read the database
        // see the finished state.
        postStatus(task, 5);
        MediaLibrary.getInstance().notifyChanged();
        VideoTaskManager.getInstance().scheduleNext();
    }

    private void savePosterImage(MovieDownloadInfo task) {

        // Returns quietly when the download directory or movieId is empty.
        if (task.path.isEmpty())
            return;
        if (task.movieId.isEmpty())
            return;
        File imageFile = new File(task.path + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The poster is fetched only if the image file is not already in the directory. The save
        // runs on the IO scheduler, and its result and errors are ignored by the empty subscriber.
        if (!imageFile.exists()) {
            AppRepository.getInstance().saveImageToLocal(task.posterUrl, task.path)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onNext(File file) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    private MovieDownloadInfo toDownloadTask(DownloadTask migrate) {
        // Builds a minimal entry from a stored row, used only to post what 18 for rows pre-empted
        // in ACTION_PRIORITY_START. The progress fields stay at their defaults.
        MovieDownloadInfo task = new MovieDownloadInfo();
        task.status = migrate.downStatus;
        task.name = migrate.fileName;
        task.url = migrate.downUrl;
        task.movieId = migrate.getMovie_id();
        task.path = migrate.path;
        task.videoFrom = 0;
        task.rights = migrate.getSpare3();
        return task;
    }

    private MovieDownloadInfo toTvDownloadTask(DownloadItem migrate) {
        // Keyed by tvId with videoFrom 2, while onCreate uses 1 for restored DownloadItem rows.
        // addTask only tells 0 from non-zero.
        MovieDownloadInfo task = new MovieDownloadInfo();
        task.status = migrate.downStatus;
        task.name = migrate.fileName;
        task.url = migrate.downUrl;
        task.movieId = migrate.getTvId();
        task.path = migrate.path;
        task.videoFrom = 2;
        task.rights = migrate.getSpare3();
        return task;
    }

    // 是否存在正在下载但没有下载地址的任务
    private boolean hasBrokenTasks() {
        // Scans both tables and returns true at the first row that is active (status 2) but has no
        // download URL. ACTION_UPDATE and ACTION_RESUME check it before dispatching.
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadTask> migratingTasks = db.query(DownloadTask.class);
        ArrayList<DownloadItem> migratingTvTasks = db.query(DownloadItem.class);
        for (DownloadTask migrate : migratingTasks) {
            if (migrate.getDownStatus() == 2 && TextUtils.isEmpty(migrate.downUrl)) {
                return true;
            }
        }
        for (DownloadItem migrate : migratingTvTasks) {
            if (migrate.getDownStatus() == 2 && TextUtils.isEmpty(migrate.downUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建通知
     */
    private Notification buildNotification() {
        // Same counting rule as countUnfinishedTasks. A row counts unless it is type 6 or has
        // status 8 or 300: rows (type 3, status 2), (type 6, status 8) and (type 3, status 300)
        // count as 1.
        Intent notificationIntent = null;
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadTask> downloadTask = db.query(DownloadTask.class);
        ArrayList<DownloadItem> downloadItem = db.query(DownloadItem.class);
        if (isForegroundShown) {
            pendingTaskCount = 0;
            for (int i = 0; i < downloadTask.size(); i++) {
                DownloadTask mDownloadTask = downloadTask.get(i);
                if (mDownloadTask.type != 6 && mDownloadTask.downStatus != 8 && mDownloadTask.downStatus != 300)
                    pendingTaskCount++;
            }
            for (int i = 0; i < downloadItem.size(); i++) {
                DownloadItem mDownloadItem = downloadItem.get(i);
                if (mDownloadItem.type != 6 && mDownloadItem.downStatus != 8 && mDownloadItem.downStatus != 300)
                    pendingTaskCount++;
            }
            if (totalTaskCount == 0) {
                totalTaskCount = pendingTaskCount;
            }
        }
        notificationIntent = new Intent(this, HomeActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.setAction(PrefKeys.NOTIFICATION_ACTION);
        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used
        // there. Older versions use FLAG_CANCEL_CURRENT, and the current notificationId serves as
        // the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        final String appName = UiUtils.getString3(R.string.app_name);
        final String runningTip = UiUtils.formatString(StringDecoder.getInstance().getText(157), pendingTaskCount, finishedTaskCount);
        // Assigned on every build. cancelNotification and the pre-O branch of
        // startForegroundNotification rely on it being set here first.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel "2" is created again on every build with its sound turned off. The
            // notification is ongoing, so the user cannot swipe it away.
            NotificationChannel chan = new NotificationChannel("2", appName, NotificationManager.IMPORTANCE_DEFAULT);
            chan.setSound(null, null);
            notificationManager.createNotificationChannel(chan);
            notificationBuilder = new NotificationCompat.Builder(this);
            notification = notificationBuilder.setChannelId("2")
                    .setContentTitle(StringDecoder.getInstance().getText(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(runningTip)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.f18contained_politics)
                    .build();
            // The stored notification is a second build() of the builder configured just above.
            notification = notificationBuilder.build();
        } else {
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle(StringDecoder.getInstance().getText(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(runningTip)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.f18contained_politics)
                    .build();
        }
        // Incremented only after the id has served as the request code. Each notification
        // therefore posts under a new id, and a foreground call on O+ uses the value from before
        // this increment.
        notificationId++;
        return notification;
    }

    private void reportDownloadComplete(MovieDownloadInfo info) {
        // Reports the size of the whole parent directory of the download file, not the file alone.
        long fileSize = FileUtil.getFolderSize(new File(info.getDownloadFilePath()).getParentFile());
        // Same "@@" split as in onStatus: list entries send event code 14 with list fields, and
        // other entries send 13 with empty fields.
        if (!TextUtils.isEmpty(info.movieId) && info.movieId.contains("@@")) {
            String tvListId = "";
            String tvListName = "";
            String videoId = "";
            String videoName = "";
            String ownerId = "";
            List<DownloadItem> list = VideoTaskManager.getInstance().findTasksByKeyword(info.movieId);
            if (list != null && list.size() > 0) {
                tvListId = VideoTaskManager.getInstance().leadingSegment(list.get(0).getTvId());
                tvListName = list.get(0).title;
                videoId = VideoTaskManager.getInstance().trailingSegment(list.get(0).getList_id());
                videoName = list.get(0).title;
                ownerId = VideoTaskManager.getInstance().firstSegment(list.get(0).getList_id());
            }
            EventReporter.reportMixedSix(ownerId, StringDecoder.decode(new byte[]{}, new byte[]{}), fileSize + "", info.isAudio ? 1 : 2,
                    info.videoType, 0, 14, tvListId, tvListName, videoId, videoName, info.url);
        } else {
            EventReporter.reportMixedSix("" + info.movieId, StringDecoder.decode(new byte[]{}, new byte[]{}), fileSize + "", info.isAudio ? 1 : 2,
                    info.videoType, 0, 13, "", "", "", "", info.url);
        }
    }

    private void dispatchNextTask() {
        // An empty map means nothing is left to run, so the service stops.
        if (downloadTasks == null || downloadTasks.size() < 1) {
            stopSelf();
            return;
        }
        LinkedHashMap<String, MovieDownloadInfo> copy = new LinkedHashMap<String, MovieDownloadInfo>();
        // Works on a copy taken under the map lock. The task objects are shared, so status changes
        // made through the copy are already visible in the map.
        synchronized (downloadTasks) { copy.putAll(downloadTasks); }
        for (MovieDownloadInfo item : copy.values()) {
            // Any active entry means a download is already running, so no new one is started.
            if (item.status == 2) {
                return;
            }
        }
        for (MovieDownloadInfo task : copy.values()) {
            // Takes the first entry in insertion order with status 1 or 111 that
            // DownloadManager2.canStart allows and that starts successfully. With A(300), B(1),
            // C(1), B becomes 2 and C waits for a later dispatch.
            if (task.status == 1 || task.status == 111) {
                // An entry that canStart refuses is paused if it is somehow still downloading,
                // then skipped.
                if (!DownloadManager2.canStart(task.movieId)) {
                    if (DownloadManager2.isDownloading(task.movieId)) {
                        DownloadManager2.pause(task.movieId);
                    }
                    continue;
                }
                if (!startDownload(task)) {
                    continue;
                }
                task.status = 2;
                MediaLibrary.getInstance().updateDownloadProgress(task);
                postStatus(task, 6);
                savePosterImage(task);
                break;
            }
        }
        // Writes the copy back into the map; the entries are the same objects.
        downloadTasks.putAll(copy);
    }

    private void finalizeDownloadFile(MovieDownloadInfo task) {
        File tmp = new File(task.getDownloadFilePath());
        Pattern p = Pattern.compile("");
        task.name = p.matcher(task.name).replaceAll("");
        // The file moves from its download path to its cache path before the completion is
        // recorded with that cache path as the address.
        tmp.renameTo(new File(task.getCashFilePath()));
        markTaskFinished(task, task.getCashFilePath());
    }

    private void sendBroadcastWithExtra(String action, Serializable dlInfoList) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Used with string payloads for the error and stop-all broadcasts.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), dlInfoList);
        sendBroadcast(intent);
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public IBinder onBind(Intent arg0) {
        // Local binding only: clients in the same process reach the service through
        // LocalBinder.getService.
        return binder;
    }

    @Override
    public void onCreate() {
        // The notification goes up first, before the database reads, so the service is promoted as
        // early as possible.
        super.onCreate();
        startForegroundNotification();
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadTask> downloadTask = db.query(DownloadTask.class);
        ArrayList<DownloadItem> downloadItem = db.query(DownloadItem.class);
        if (downloadTask != null && downloadTask.size() > 0) {
            for (int i = 0; i < downloadTask.size(); i++) {
                DownloadTask mDownloadTask = downloadTask.get(i);
                // Restores rows of type 3 that are not finished (status 8) into the map with their
                // stored status. Nothing is dispatched here; the entries wait for a command that
                // calls dispatchNextTask.
                if (mDownloadTask.type == 3 && mDownloadTask.downStatus != 8) {
                    MovieDownloadInfo info1 = new MovieDownloadInfo();
                    // Prefixes the stored file name with the movie id and a separator unless the
                    // separator is already there. Only the in-memory row changes; nothing is
                    // written back.
                    if (!TextUtils.isEmpty(mDownloadTask.fileName) && !mDownloadTask.fileName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        mDownloadTask.fileName = mDownloadTask.getMovie_id() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mDownloadTask.fileName;
                    }
                    info1.name = mDownloadTask.fileName + "." + mDownloadTask.getVideoType();
                    info1.url = mDownloadTask.downUrl;
                    info1.path = mDownloadTask.path;
                    info1.movieId = mDownloadTask.getMovie_id();
                    info1.status = mDownloadTask.downStatus;
                    info1.rights = mDownloadTask.getSpare3();
                    info1.videoType = mDownloadTask.getVideoType();
                    info1.type = mDownloadTask.videoFormat;
                    info1.videoFrom = 0;
                    info1.posterUrl = mDownloadTask.downPosterUrl;
                    downloadTasks.put(info1.movieId, info1);
                }
            }
        }
        if (downloadItem != null && downloadItem.size() > 0) {
            for (int i = 0; i < downloadItem.size(); i++) {
                DownloadItem listitem = downloadItem.get(i);
                if (listitem.type == 3 && listitem.downStatus != 8) {
                    MovieDownloadInfo info = new MovieDownloadInfo();
                    // Composes list-id&&tv-id&&list-title&&name unless "&&" is present. For
                    // example, L1, T9, Show and ep1 with video type mp4 give the name
                    // L1&&T9&&Show&&ep1.mp4, keyed by tvId.
                    if (!TextUtils.isEmpty(listitem.fileName) && !listitem.fileName.contains("&&")) {
                        listitem.fileName = listitem.getList_id() + "&&" + listitem.getTvId() + "&&" + listitem.listTitle + "&&" + listitem.fileName;
                    }
                    info.name = listitem.fileName + "." + listitem.getVideoType();
                    info.url = listitem.downUrl;
                    info.path = listitem.path;
                    info.movieId = listitem.tvId;
                    info.status = listitem.downStatus;
                    info.videoType = listitem.getVideoType();
                    info.type = listitem.videoFormat;
                    info.videoFrom = 1;
                    info.posterUrl = listitem.downPosterUrl;
                    info.rights = listitem.getSpare3();
                    downloadTasks.put(info.movieId, info);
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification before isDestroyed is set; this is the only place the flag
        // changes.
        cancelNotification();
        isDestroyed = true;
    }

    /**
     * Both tables are read on every call, but the count is refreshed only while the notification
     * is shown; otherwise the previous pendingTaskCount is returned, 0 on first use.
     */
    public int countUnfinishedTasks() {
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadTask> downloadTask = db.query(DownloadTask.class);
        ArrayList<DownloadItem> downloadItem = db.query(DownloadItem.class);
        if (isForegroundShown) {
            pendingTaskCount = 0;
            for (int i = 0; i < downloadTask.size(); i++) {
                DownloadTask mDownloadTask = downloadTask.get(i);
                if (mDownloadTask.type != 6 && mDownloadTask.downStatus != 8 && mDownloadTask.downStatus != 300)
                    pendingTaskCount++;
            }
            for (int i = 0; i < downloadItem.size(); i++) {
                DownloadItem mDownloadItem = downloadItem.get(i);
                if (mDownloadItem.type != 6 && mDownloadItem.downStatus != 8 && mDownloadItem.downStatus != 300)
                    pendingTaskCount++;
            }
            if (totalTaskCount == 0) {
                totalTaskCount = pendingTaskCount;
            }
        }
        return pendingTaskCount;
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every command first re-posts the foreground notification and so builds it again. The
        // same serializable extra is read as the task for every action and is null when absent.
        startForegroundNotification();
        if (intent != null && intent.getAction() != null) {
            MovieDownloadInfo info = (MovieDownloadInfo) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (intent.getAction().equals(ACTION_START)) {
                // A start request needs a movieId, name and path. If any is empty, an error
                // broadcast goes out instead of a task being added.
                if (TextUtils.isEmpty(info.movieId) || TextUtils.isEmpty(info.name) || TextUtils.isEmpty(info.path)) {
                    this.sendBroadcastWithExtra(ACTION_ERROR_BROADCAST, "Error address");
                } else {
                    addTask(info);
                }
            } else if (intent.getAction().equals(ACTION_UPDATE)) {
                // Toggle command. A newer non-empty URL is copied onto the map entry first. The
                // status then decides the branch: active entries are paused and others dispatched,
                // queued ones are paused, and any other status is re-queued.
                MovieDownloadInfo task = info == null ? null : downloadTasks.get(info.movieId);
                if (task != null && task.url != null && !task.url.equals(info.url) && info != null && !TextUtils.isEmpty(info.url)) {
                    task.url = info.url;
                    MediaLibrary.getInstance().updateDownloadProgress(task);
                }
                if (task != null) {
                    if (task.status == 2) {
                        task.status = 300;
                        postStatus(task, 7);
                        DownloadManager2.pause(task.movieId);
                        if (downloadTasks.size() != 0) {
                            // After pausing the active entry, the next one starts only if no
                            // active row lacks a URL.
                            if (!hasBrokenTasks()) {
                                dispatchNextTask();
                            }
                        }
                    } else if (task.status == 1 || info.status == 111) {
                        task.status = 300;
                        postStatus(task, 7);
                        DownloadManager2.pause(task.movieId);
                    } else {
                        // Covers 300, 16, 500, 800 and any other status. An entry with error 16,
                        // for example, returns to 1 and is dispatched.
                        task.status = 1;
                        postStatus(task, 6);
                        if (downloadTasks.size() != 0) {
                            dispatchNextTask();
                        }
                    }
                    MediaLibrary.getInstance().updateDownloadProgress(task);
                } else {
                    // An id not yet in the map is added parked at 300, so the dispatch below does
                    // not pick it.
                    info.status = 300;
                    MediaLibrary.getInstance().updateDownloadProgress(info);
                    downloadTasks.put(info.movieId, info);
                    if (downloadTasks.size() != 0) {
                        dispatchNextTask();
                    }
                }

                MediaLibrary.getInstance().notifyChanged();
                VideoTaskManager.getInstance().scheduleNext();
            } else if (intent.getAction().equals(ACTION_PAUSE_ALL)) {
                intent.getStringExtra(EXTRA_KEY);
                // Parks every map entry at 300 and pauses it, then sets every database row that is
                // not type 6 to 300, and finally posts 1793 with no task.
                LinkedHashMap<String, MovieDownloadInfo> temps = new LinkedHashMap<String, MovieDownloadInfo>();
                synchronized (downloadTasks) { temps.putAll(downloadTasks); }
                for (MovieDownloadInfo item : temps.values()) {
                    item.status = 300;
                    DownloadManager2.pause(item.movieId);
                    MediaLibrary.getInstance().updateDownloadProgress(item);
                }
                downloadTasks.putAll(temps);
                DataBase db = LiteOrmHelper.getInstance();
                ArrayList<DownloadTask> downloadTask = db.query(DownloadTask.class);
                ArrayList<DownloadItem> downloadItem = db.query(DownloadItem.class);
                for (DownloadTask task : downloadTask) {
                    if (task.type != 6) {
                        task.setDownStatus(300);
                        db.update(task);
                    }
                }
                for (DownloadItem item : downloadItem) {
                    if (item.type != 6) {
                        item.setDownStatus(300);
                        db.update(item);
                    }
                }
                postStatus(null, 1793);
            } else if (intent.getAction().equals(ACTION_RESUME)) {
                String from = intent.getStringExtra(EXTRA_KEY);
                LinkedHashMap<String, MovieDownloadInfo> temps = new LinkedHashMap<String, MovieDownloadInfo>();
                MovieDownloadInfo downloadingTask = null;
                // Needs EXTRA_KEY, and does nothing while an active row lacks a URL. The first
                // active entry is kept as downloadingTask. Every other entry, including later
                // active ones, is reset to 1 unless it is at 300 or 16.
                if (!hasBrokenTasks() && from != null && downloadTasks != null) {
                    synchronized (downloadTasks) { temps.putAll(downloadTasks); }
                    for (MovieDownloadInfo task : temps.values()) {
                        if (downloadingTask != null || task.status != 2) {
                            if (task.status != 300 && task.status != 16) {
                                task.status = 1;
                                MediaLibrary.getInstance().updateDownloadProgress(task);
                                postStatus(task, 6);
                            }
                            continue;
                        }
                        downloadingTask = task;
                    }
                    // With A(2), B(16), C(1): A is kept, B is untouched and C becomes 1. A is
                    // restarted directly only if DownloadManager2 has no active tasks, and no
                    // dispatch happens.
                    if (downloadingTask != null) {
                        if (!DownloadManager2.hasActiveTasks()) {
                            startDownload(downloadingTask);
                        }
                    } else {
                        // With no active entry, error 16 entries are re-queued as well, and then
                        // the first eligible entry is dispatched.
                        for (MovieDownloadInfo task : temps.values()) {
                            if (task.status != 2 && task.status != 300) {
                                task.status = 1;
                                MediaLibrary.getInstance().updateDownloadProgress(task);
                                postStatus(task, 6);
                            }
                        }
                        downloadTasks.putAll(temps);
                        if (downloadTasks.size() != 0) {
                            dispatchNextTask();
                        } else {
                            stopSelf();
                        }
                    }
                }
            } else if (intent.getAction().equals(ACTION_RESTART_ALL)) {
                String from = intent.getStringExtra(EXTRA_KEY);
                LinkedHashMap<String, MovieDownloadInfo> temps = new LinkedHashMap<String, MovieDownloadInfo>();
                if (from != null && downloadTasks != null) {
                    synchronized (downloadTasks) { temps.putAll(downloadTasks); }
                    for (MovieDownloadInfo task : temps.values()) {
                        // "500" re-queues only failed (500) and stopped (800) entries, posting
                        // each as what 8. Any other value re-queues every entry that is not
                        // active, including parked 300 ones.
                        if (from.equals("500")) {
                            if (task.status == 500 || task.status == 800) {
                                task.status = 1;
                                postStatus(task, 8);
                            }
                        } else {
                            if (task.status != 2) {
                                task.status = 1;
                                MediaLibrary.getInstance().updateDownloadProgress(task);
                            }
                        }
                    }
                    downloadTasks.putAll(temps);
                    if (downloadTasks.size() != 0) {
                        dispatchNextTask();
                    }
                }
                // Runs even when EXTRA_KEY is missing and regardless of its value: every row that
                // is not type 6 is set to 1, then 769 is posted with no task.
                DataBase db = LiteOrmHelper.getInstance();
                ArrayList<DownloadTask> downloadTask = db.query(DownloadTask.class);
                ArrayList<DownloadItem> downloadItem = db.query(DownloadItem.class);
                for (DownloadTask task : downloadTask) {
                    if (task.type != 6) {
                        task.setDownStatus(1);
                        db.update(task);
                    }
                }
                for (DownloadItem item : downloadItem) {
                    if (item.type != 6) {
                        item.setDownStatus(1);
                        db.update(item);
                    }
                }
                MediaLibrary.getInstance().notifyChanged();
                VideoTaskManager.getInstance().scheduleNext();

                postStatus(null, 769);
            } else if (intent.getAction().equals(ACTION_DELETE)) {
                // Runs on a background thread and touches only the map and DownloadManager2.
                // Database rows and DataHolder are left unchanged.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadTasks.remove(info.movieId);
                        DownloadManager2.pause(info.movieId);
                        MediaLibrary.getInstance().notifyChanged();
                        VideoTaskManager.getInstance().scheduleNext();
                        postStatus(null, 7);
                    }
                });
            } else if (intent.getAction().equals(ACTION_DELETE_LIST)) {
                // The list comes from the same extra key that other actions read as a single task.
                List<MovieDownloadInfo> tasks_ = (List<MovieDownloadInfo>) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < tasks_.size(); i++) {
                            MovieDownloadInfo info = tasks_.get(i);
                            DataHolder.getInstance().removeTaskDownMap(info.movieId);
                            downloadTasks.remove(info.movieId);
                            DownloadManager2.pause(info.movieId);
                        }
                    }
                });
                // These run on the calling thread and can happen before the background removals
                // finish.
                MediaLibrary.getInstance().notifyChanged();
                VideoTaskManager.getInstance().scheduleNext();
            } else if (intent.getAction().equals(ACTION_REFRESH)) {
                dispatchNextTask();
            } else if (intent.getAction().equals(ACTION_STOP_ALL)) {
                LinkedHashMap<String, MovieDownloadInfo> temps = new LinkedHashMap<String, MovieDownloadInfo>();
                synchronized (downloadTasks) { temps.putAll(downloadTasks); }
                for (MovieDownloadInfo item : temps.values()) {
                    // Entries parked at 300 stay at 300; all others become 800, which restart-all
                    // with "500" and resume-all can bring back to 1.
                    if (item.status != 300) {
                        item.status = 800;
                    }
                    DownloadManager2.pause(item.movieId);
                    MediaLibrary.getInstance().updateDownloadProgress(item);
                }
                downloadTasks.putAll(temps);
                postStatus(null, 9);
                sendBroadcastWithExtra(ACTION_STOP_ALL, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (intent.getAction().equals(ACTION_RESUME_ALL)) {
                LinkedHashMap<String, MovieDownloadInfo> temps = new LinkedHashMap<String, MovieDownloadInfo>();
                synchronized (downloadTasks) { temps.putAll(downloadTasks); }
                for (MovieDownloadInfo item : temps.values()) {
                    if (item.status != 300) {
                        item.status = 1;
                    }
                    // Dispatching inside the loop means the first entry re-queued to 1 may start
                    // at once. After that, each later call returns straight away because an entry
                    // is at 2.
                    dispatchNextTask();
                    MediaLibrary.getInstance().updateDownloadProgress(item);
                }
                downloadTasks.putAll(temps);
            } else if (intent.getAction().equals(ACTION_FOREGROUND)) {
                startForegroundNotification();
            } else if (intent.getAction().equals(ACTION_STOP_SELF)) {
                this.stopSelf();
            } else if (intent.getAction().equals(ACTION_UPDATE_URL)) {
                // An id that is not in the map causes a NullPointerException, which the catch
                // silently ignores.
                try {
                    if (info != null && info.url != null) {
                        MovieDownloadInfo task = downloadTasks.get(info.movieId);
                        task.url = info.url;
                        MediaLibrary.getInstance().updateDownloadProgress(task);
                    }
                } catch (Exception ignored) {
                }
            } else if (intent.getAction().equals(ACTION_PRIORITY_START)) {
                MovieDownloadInfo task = downloadTasks.get(info.movieId);
                LinkedHashMap<String, MovieDownloadInfo> copy = new LinkedHashMap<>();
                synchronized (downloadTasks) { copy.putAll(downloadTasks); }
                // Every other active entry is pre-empted to 111, posted as what 18 and paused.
                // dispatchNextTask treats 111 like 1, so these entries resume later.
                for (MovieDownloadInfo item : copy.values()) {
                    if (item.status == 2 && !item.movieId.equals(info.movieId)) {
                        item.status = 111;
                        MediaLibrary.getInstance().updateDownloadProgress(item);
                        postStatus(item, 18);
                        DownloadManager2.pause(item.movieId);
                    }
                }
                if (task != null) {
                    task.status = 2;
                    MediaLibrary.getInstance().updateDownloadProgress(task);
                    postStatus(task, 18);
                    // Starts with the incoming info object. Listener callbacks look up the map
                    // entry by mid, so progress lands on the map entry, not on info.
                    startDownload(info);
                } else {
                    DataBase db = LiteOrmHelper.getInstance();
                    ArrayList<DownloadTask> downloadTask = db.query(DownloadTask.class);
                    ArrayList<DownloadItem> downloadItem = db.query(DownloadItem.class);
                    // For an id not in the map, stored rows still marked active are switched to
                    // 111 in the database and announced, and then the incoming task is added as
                    // active and started.
                    for (DownloadTask task_ : downloadTask) {
                        if (task_.getDownStatus() == 2) {
                            task_.setDownStatus(111);
                            db.update(task_);
                            postStatus(toDownloadTask(task_), 18);
                        }
                    }
                    for (DownloadItem item : downloadItem) {
                        if (item.getDownStatus() == 2) {
                            item.setDownStatus(111);
                            db.update(item);
                            postStatus(toTvDownloadTask(item), 18);
                        }
                    }
                    info.status = 2;
                    MediaLibrary.getInstance().updateDownloadProgress(info);
                    db.query(QueryBuilder.create(DownloadItem.class).whereIn("", info.movieId));
                    postStatus(info, 18);
                    downloadTasks.put(info.movieId, info);
                    startDownload(info);
                }
            } else if (intent.getAction().equals(ACTION_SHOW_NOTIFICATION)) {
                showPlaceholderNotification();
            } else if (intent.getAction().equals(ACTION_STOP_FOREGROUND)) {
                stopForegroundAndSelf();
            }
        }
        // After any command, including one without an action, an empty map stops the service.
        if (downloadTasks == null || downloadTasks.size() < 1) {
            stopSelf();
        }
        // The base implementation returns the default Service start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    public final void showPlaceholderNotification() {
        // The channel must exist before a notification is built on channelId from Android O.
        this.createNotificationChannel2();
        Intent intent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                    this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Before Android 12 the flags are 0; from 12 onward FLAG_IMMUTABLE is required. The
            // request code is 0, not notificationId.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }
        this.isStopped = true;
        final int unFinishedTask = countUnfinishedTasks();
        final String appName = UiUtils.getString3(R.string.app_name);
        final String runningTip = UiUtils.formatString(StringDecoder.getInstance().getText(157), unFinishedTask, this.finishedTaskCount);
        final String contentTitle = unFinishedTask == 0 ? appName : StringDecoder.getInstance().getText(171);
        final String contentText = unFinishedTask == 0 ? appName : runningTip;

        // setPriority(0) is PRIORITY_DEFAULT. With no unfinished tasks the title and text both
        // show the app name.
        Notification noti = (new NotificationCompat.Builder(this, this.channelId)).setSmallIcon(R.drawable.f18contained_politics).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(pendingIntent).setPriority(0).build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Posts under notificationId plus 2 (3 gives 5) and promotes the service with the same
        // notification. This leaves it separate from the id that buildNotification uses next.
        notificationManager.notify(notificationId + 2, noti);
        this.startForeground(notificationId + 2, noti);
    }

    public final boolean isStopped() {
        // True from showPlaceholderNotification until stopForegroundAndSelf runs.
        return this.isStopped;
    }

    /**
     * A local Binder whose getService returns the enclosing service instance, so clients in the
     * same process can call its public methods directly.
     */
    public final class LocalBinder extends Binder {
        @NotNull
        public final DownloadService getService() {
            return DownloadService.this;
        }
    }
}
