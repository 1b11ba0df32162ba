/*
 * Tracks in-flight downloads in two static lists, one of HTTP range tasks and one of m3u8 tasks,
 * and gates new downloads so that no more than MAX_CONCURRENT are counted at once. start checks
 * that the id is not already tracked and that nothing else is active. It then either resolves a
 * fresh link through the API and hands it to an M3u8DownloadTask, or creates an HttpDownloadTask.
 * HTTP tasks enter their list through startHttpTask, which also submits them to a fixed thread
 * pool, while m3u8 tasks add themselves through addM3u8Task. Tasks call the remove methods when
 * they end, and pause cancels by id and then asks VideoTaskManager to schedule the next video.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import android.text.TextUtils;

import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.data.bean.CflinkResponse;
import com.ixtavex.dazoppy.data.bean.DetailResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager2 {
    /**
     * With a value of 1, hasActiveTasks reports busy as soon as one task is counted, so start
     * admits one download at a time. The same value sizes the HTTP thread pool.
     */
    public static final int MAX_CONCURRENT = 1;
    /**
     * Created on the first startHttpTask call. Its thread count is MAX_CONCURRENT, so submitted
     * HTTP tasks run one after another.
     */
    private static ExecutorService executor;
    /**
     * Shared by the find and count methods, which loop over a snapshot copy of each list rather
     * than over the list itself.
     */
    public static List<HttpDownloadTask> httpTasks = new ArrayList<>();
    public static List<M3u8DownloadTask> m3u8Tasks = new ArrayList<>();
    private static int counter;

    public static void addM3u8Task(M3u8DownloadTask task) {
        m3u8Tasks.add(task);
    }

    public static void startHttpTask(HttpDownloadTask task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(MAX_CONCURRENT);
        }
        httpTasks.add(task);
        executor.submit(task);
    }

    /**
     * Returns false without starting anything when the URL is empty, the id is already tracked, or
     * another task is active. A true result only means the start was kicked off: link resolution
     * and downloading run asynchronously and report through downloadListener.
     */
    public static boolean start(MovieDownloadInfo info, HttpDownloadTask.DownloadListener downloadListener) {
        if (TextUtils.isEmpty(info.url)) {
            return false;
        }
        if (!canStart(info.movieId)) {
            return false;
        }
        if (info.url.contains("")) {
            // Refuses while any m3u8 task is still registered, in addition to the canStart check
            // above.
            if (m3u8Tasks.size() > 0) {
                return false;
            }
            // A videoFrom of 0 asks requestM3u8DownloadLink for a new link by movie id. Any other
            // value goes through requestPlayInfo with the id's leading segment.
            if (info.videoFrom == 0) {
                resolveM3u8Url(info, downloadListener);
            } else {
                resolveDirectUrl(info, downloadListener);
            }
        } else {
            // The task's own start probes the URL first and only then queues itself on the
            // executor through startHttpTask.
            HttpDownloadTask httpDownloadTask = new HttpDownloadTask(info.movieId, info.url, info.getDownloadFilePath(), downloadListener);
            httpDownloadTask.start();
        }
        return true;
    }

    private static HttpDownloadTask findHttpTask(String id) {
        if (id == null) {
            return null;
        }
        if (id.length() < 1) {
            return null;
        }
        // Linear scan of a copy of httpTasks that returns the first task whose movieId equals id.
        // A null or empty id returns null before the scan.
        List<HttpDownloadTask> tasks = new ArrayList<>();
        tasks.addAll(httpTasks);
        for (HttpDownloadTask task : tasks) {
            if (task != null) {
                if (task.matchesId(id)) {
                    return task;
                }
            }

        }
        return null;
    }

    private static M3u8DownloadTask findM3u8Task(String id) {
        if (id == null) {
            return null;
        }
        if (id.length() < 1) {
            return null;
        }
        // Same lookup as findHttpTask, applied to m3u8Tasks.
        List<M3u8DownloadTask> tasks = new ArrayList<>();
        tasks.addAll(m3u8Tasks);
        for (M3u8DownloadTask task : tasks) {
            if (task != null) {
                if (task.matchesId(id)) {
                    return task;
                }
            }

        }
        return null;
    }

    /**
     * An id already tracked in either list cannot start again, even when nothing else is running.
     */
    public static boolean canStart(String id) {
        if (findHttpTask(id) != null) {
            return false;
        }
        if (findM3u8Task(id) != null) {
            return false;
        }
        return !hasActiveTasks();
    }

    public static boolean isDownloading(String id) {
        return findHttpTask(id) != null || findM3u8Task(id) != null;
    }

    /**
     * Counts non-cancelled HTTP tasks plus every m3u8 task; m3u8 tasks need no cancelled check
     * because their cancel removes them from the list. Example: one paused, cancelled HTTP task
     * and no m3u8 task give a count of 0, so the manager is not busy. One running m3u8 task gives
     * 1 >= 1, so it is busy.
     */
    public static boolean hasActiveTasks() {
        int count = 0;
        {
            List<HttpDownloadTask> tasks = new ArrayList<>();
            tasks.addAll(httpTasks);
            for (HttpDownloadTask task : tasks) {
                if (task != null) {
                    if (!task.isCancelled()) {
                        count++;
                    }

                }

            }
        }
        {
            List<M3u8DownloadTask> tasks = new ArrayList<>();
            tasks.addAll(m3u8Tasks);
            for (M3u8DownloadTask task : tasks) {
                if (task != null) {
                    count++;
                }

            }
        }
        if (count >= MAX_CONCURRENT) {
            return true;
        }
        return false;


    }


    private static void resolveM3u8Url(MovieDownloadInfo info, HttpDownloadTask.DownloadListener downloadListener) {
        // The current Unix time in seconds is sent as a string along with the movie id.
        long nowSeconds = System.currentTimeMillis() / 1000;
        ApiRequests.requestM3u8DownloadLink(info.movieId, nowSeconds + "", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                CflinkResponse detailResponse = JsonParser.fromJson(result, CflinkResponse.class);
                // A non-empty cflink replaces info.url and is persisted through MediaLibrary.
                // Otherwise the old URL is kept and the m3u8 task still starts with it.
                String cflink = detailResponse.data.cflink;
                if (!TextUtils.isEmpty(cflink)) {
                    info.url = cflink;
                    MediaLibrary.getInstance().updateDownloadProgress(info);
                }
                // The new task registers itself in m3u8Tasks inside its own start method.
                new M3u8DownloadTask(info.movieId, info.url, info.getDownloadFilePath(), downloadListener).start();
            }

            @Override
            public void onFailed(int code, String result) {
                // On failure, info.url is passed as the listener's first argument.
                downloadListener.onStatus(info.url, HttpDownloadTask.CODE_ERROR, result);
            }
        });
    }

    private static void resolveDirectUrl(MovieDownloadInfo info, HttpDownloadTask.DownloadListener downloadListener) {
        long nowSeconds = System.currentTimeMillis() / 1000;
        // Same flow as resolveM3u8Url, except the play-info request uses VideoTaskManager's
        // leading segment of the movie id and the response is parsed as a DetailResponse.
        ApiRequests.requestPlayInfo(VideoTaskManager.getInstance().leadingSegment(info.movieId), nowSeconds + "", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                DetailResponse detailResponse = JsonParser.fromJson(result, DetailResponse.class);
                if (!TextUtils.isEmpty(detailResponse.data.cflink)) {
                    info.url = detailResponse.data.cflink;
                    MediaLibrary.getInstance().updateDownloadProgress(info);
                }
                new M3u8DownloadTask(info.movieId, info.url, info.getDownloadFilePath(), downloadListener).start();
                System.out.println();
            }

            @Override
            public void onFailed(int code, String result) {
                System.out.println();
                downloadListener.onStatus(info.url, HttpDownloadTask.CODE_ERROR, result);
            }
        });
    }

    /**
     * Removing a task that is not in the list changes nothing; the size check only skips the call
     * when the list is empty.
     */
    public static void removeM3u8Task(M3u8DownloadTask q) {
        if (m3u8Tasks.size() > 0) {
            m3u8Tasks.remove(q);
        }

    }

    public static void removeHttpTask(HttpDownloadTask q) {

        httpTasks.remove(q);
    }

    /**
     * Cancels whichever task matches id. An HTTP task only sets its flag and stops at its next
     * read, while an m3u8 task is removed and its downloader stopped at once. Listeners are then
     * refreshed and the next queued video is scheduled.
     */
    public static void pause(String id) {
        HttpDownloadTask httpTask = findHttpTask(id);
        if (httpTask != null) {
            httpTask.cancel();
        }
        M3u8DownloadTask m3u8Task = findM3u8Task(id);
        if (m3u8Task != null) {
            m3u8Task.cancel();
        }
        MediaLibrary.getInstance().notifyChanged();
        VideoTaskManager.getInstance().scheduleNext();
    }


}
