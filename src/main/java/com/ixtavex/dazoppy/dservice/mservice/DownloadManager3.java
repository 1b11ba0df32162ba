/*
 * Runs queued download items one at a time. enqueue adds an item and posts a message, and the
 * handler takes the head only while the ready flag is set. processNext then clears ready while it
 * checks whether the item's URL loads. A URL that loads goes straight to startDownload; otherwise
 * any file at the item's path is deleted and a play-info request may supply a replacement link,
 * which is checked in turn. Every branch ends in startDownload, which sets ready again, hands a
 * MovieDownloadInfo to DownloadService and posts the next dequeue message, so the queue drains one
 * item after another.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.DetailResponse;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.util.FileUtil;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 简单说：只要有可用任务，就启动一条下载（完成后立刻启动下一条）
public class DownloadManager3 {
    /**
     * Single shared manager, created lazily by getInstance.
     */
    private static DownloadManager3 instance;

    private Context appContext = UiUtils.getAppContext();
    private HashMap<String, String> pendingParams;
    private String pendingPath;

    /**
     * Only message code 0 is handled. When the queue is non-empty and no item is in flight, the
     * head is removed before processNext runs; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 0) { //就绪任务出队
                if (queue != null && queue.size() > 0 && ready) {
                    DownloadItem downloadItem = queue.get(0);
                    queue.remove(0);
                    processNext(downloadItem);
                }
            }
        }
    };

    /**
     * Pending items in arrival order; index 0 is the next one dispatched.
     */
    private List<DownloadItem> queue = new ArrayList<>();
    /**
     * False from the moment processNext starts checking an item until startDownload runs for it.
     * Both the handler and processNext refuse to start another item while it is false.
     */
    private boolean ready = true;
    /**
     * mflx_url from the latest successful play-info response; written only in resolveVideoUrl.
     */
    String lastVideoUrl = "";

    /**
     * Creates the instance at most once per race by re-checking inside the class lock, so two
     * first calls arriving together don't both construct it.
     */
    public static DownloadManager3 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager3.class) {
                if (instance == null) {
                    instance = new DownloadManager3();
                }
            }
        }
        return instance;
    }

    /**
     * Appends the item unless an equal one is already queued, judged by DownloadItem's own
     * equality, then posts a dequeue message. An empty queue takes the item without the contains
     * check.
     */
    public void enqueue(DownloadItem task) {
        if (queue != null && queue.size() > 0) {
            if (!queue.contains(task)) {
                queue.add(task);
            }
        } else {
            queue.add(task);
        }
        scheduleDispatch();
    }

    /**
     * Ends the work on one item: it frees the manager, sends the item to DownloadService under
     * ACTION_UPDATE with status 300, and posts message 0 so the next queued item starts.
     */
    private void startDownload(DownloadItem task) {
        // Must be set before the posted message is handled, or the handler would skip the queue.
        ready = true;
        MovieDownloadInfo file = toDownloadInfo(task);
        file.status = 300;
        launchService(DownloadService.ACTION_UPDATE, file);

        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Copies the item into the object the service receives. The name joins list id, tv id, list
     * title and file name with &&, followed by a decoded suffix.
     */
    private MovieDownloadInfo toDownloadInfo(DownloadItem task) {
        var file = new MovieDownloadInfo();
        file.status = task.downStatus;
        file.name = task.getList_id() + "&&" + task.getTvId() + "&&" + task.listTitle
                + "&&" + task.fileName
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        file.url = task.downUrl;
        file.movieId = task.getTvId();
        file.path = task.path;
        file.rights = task.getSpare3();
        return file;
    }

    /**
     * Passes the info under a decoded extra key. From API 26 the service is started with
     * startForegroundService, because plain startService from the background is restricted there.
     */
    private void launchService(String action, MovieDownloadInfo file) {
        Intent intent = new Intent(appContext, DownloadService.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.startForegroundService(intent);
        } else {
            appContext.startService(intent);
        }
    }

    /**
     * Checks whether the item's current downUrl loads. On success the download starts at once. On
     * failure any existing file at item.path is deleted on a background task and resolveVideoUrl
     * looks for another link.
     */
    public void processNext(DownloadItem task) {
        if (!ready) {
            return;
        }
        ready = false; //防止下载还未开始导致重复下载

        ApiRequests.loadLocalAsync(task.downUrl, new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {

                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtil.exists(task.path)) {
                            FileUtil.deleteFile(task.path);
                        }
                    }
                });

                resolveVideoUrl(task);
            }

            @Override
            public void onSuccess(int code, String response) {
                //可以播放
                startDownload(task);
            }
        });
    }

    /**
     * Asks the play-info API for a link using the base id and the current time in whole seconds as
     * a string; for example, 12345678 ms gives "12345".
     */
    private void resolveVideoUrl(DownloadItem item) {
        var movieId = item.getTvId();
        long timestamp = System.currentTimeMillis() / 1000;
        movieId = getBaseId(movieId);
        String tt = "" + timestamp;

        ApiRequests.requestPlayInfo(movieId, tt, new ResponseCallback() {
            @Override
            public void onFailed(int code, String response) {
                fallbackToDownload(item, response);
                System.out.println();
            }

            @Override
            public void onSuccess(int code, String response) {
                var result = JsonParser.fromJson(response, DetailResponse.class);
                var data = result.data;
                String MyflixerId = data.mflx_vid;
                lastVideoUrl = data.mflx_url;

                // A non-empty cflink sets playingType 6 and isPlayNowUrlType 5 and is checked by
                // playFromUrl. Without one, the item is downloaded from its unchanged downUrl.
                if (!TextUtils.isEmpty(result.data.cflink) ) {
                    item.playingType = 6;
                    item.isPlayNowUrlType = 5;
                    playFromUrl(result.data.cflink, item, MyflixerId);
                } else {
                    fallbackToDownload(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                System.out.println();
            }
        });
    }

    /**
     * Starts the item with whatever downUrl it already holds.
     */
    private void fallbackToDownload(DownloadItem item, String message) {
        startDownload(item);
    }

    /**
     * Checks the replacement link. If it loads, playingType becomes 4 and downUrl is replaced
     * before starting; otherwise the item starts with its old downUrl.
     */
    private void playFromUrl(String downURL, DownloadItem item, String retData) {
        ApiRequests.loadLocalAsync(downURL, new ResponseCallback() {

            @Override
            public void onFailed(int code, String response) {
                fallbackToDownload(item, response);
            }

            @Override
            public void onSuccess(int code, String response) {
                item.playingType = 4;
                item.downUrl = downURL;
                startDownload(item);
            }
        });
    }

    /**
     * Returns the text before the first decoded separator when splitting gives at least two
     * pieces, otherwise the whole id.
     */
    public String getFirstSegment(String epid) {
        String[] parts = epid.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (parts.length > 1) {
            return parts[0];
        } else {
            return epid;
        }
    }

    public String getBaseId(String mid) {
        String[] parts = mid.split("@@"); //在 @@ 处分隔
        if (parts.length > 0) {
            return parts[0];
        } else {
            return mid;
        }
    }

    /**
     * Returns the second piece from the same split, or the whole id when there is only one piece.
     * With three or more pieces only the second is returned.
     */
    public String getSecondSegment(String epid) {
        String[] parts = epid.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (parts.length > 1) {
            return parts[1];
        } else {
            return epid;
        }
    }

    /**
     * Walks every match of the pattern in content and keeps group 1 of the last one; a null or
     * empty pattern, or no match, yields "". The pattern needs a capturing group, because group(1)
     * is read on each match.
     */
    public String matchGroup(String source, String content) {
        String result = "";
        if (source != null && !source.isEmpty()) {
            Pattern pattern = Pattern.compile(source);
            Matcher matchers = pattern.matcher(content);

            while (matchers.find()) {
                MatchResult matchResult = matchers.toMatchResult();
                result = matchResult.group(1);
                System.out.println();
            }
        }

        return result;
    }

    /**
     * Posts a dequeue message; the handler decides whether anything actually starts.
     */
    public void scheduleDispatch() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
}
