/*
 * Queues DownloadTask entries and starts them one at a time. Each scheduleNext posts a message
 * whose handler takes the head of pendingQueue, but only while ready is true. startNextTask clears
 * ready and probes the task's URL. If the URL is reachable the task starts directly; otherwise the
 * partial file is deleted in the background and a movie-detail request supplies a fresh cflink,
 * which is probed in turn. Each path ends in startDownload, which sets ready again, sends the task
 * to DownloadService as a MovieDownloadInfo with status 300, and posts the next message.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.data.bean.DownloadTask;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.util.FileUtil;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadQueue {
    private static DownloadQueue instance;
    private MovieDetailResponse detailResponse;
    private Context context = UiUtils.getAppContext();
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance.
     * Message 0 pops the queue head only when ready, so messages arriving while a start is in
     * flight are dropped, and the next startDownload posts another.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 0) {
                if(ready&&pendingQueue!=null&&pendingQueue.size()>0){
                    DownloadTask downloadTask = pendingQueue.get(0);
                    pendingQueue.remove(0);
                    startNextTask(downloadTask);
                }
            }
        }
    };
    /**
     * Tasks waiting to start. enqueue skips a task that is already present by equals.
     */
    private List<DownloadTask> pendingQueue = new ArrayList<>();

    /**
     * Set false by startNextTask and back to true by startDownload, which blocks further dequeues
     * in between.
     */
    private boolean ready = true;

    /**
     * playingType is reset to 0 so that resolvePlayUrl will try the cflink path. A successful
     * response is stored in the shared detailResponse field before resolving. A failed request
     * still starts the download with the task's current URL.
     */
    private void fetchMovieDetail(DownloadTask task) {
        long nowSeconds = System.currentTimeMillis() / 1000;
        task.playingType = 0;
        ApiRequests.requestDownloadMovieDetail(
                task.getMovie_id(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                nowSeconds + "", new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String result) {
                        detailResponse = JsonParser.fromJson(result, MovieDetailResponse.class);
                        resolvePlayUrl(task);
                        // The logout flag is applied after resolvePlayUrl, which may already have
                        // started another request.
                        if (detailResponse != null && detailResponse.data != null) {
                            UserSession.setLoggedOut(detailResponse.data.logout == 1);
                        }
                    }

                    @Override
                    public void onFailed(int code, String result) {
                        startDownloadAnyway(task, result);
                    }
                });
    }


    /**
     * Copies the fields DownloadService needs; rights comes from the task's spare3 value.
     */
    private MovieDownloadInfo toDownloadInfo(DownloadTask task) {
        MovieDownloadInfo info = new MovieDownloadInfo();
        info.status = task.downStatus;
        info.name = task.fileName;
        info.url = task.downUrl;
        info.movieId = task.getMovie_id();
        info.path = task.path;
        info.rights = task.getSpare3();
        return info;
    }

    /**
     * Creates the single queue lazily under a class lock.
     */
    public static DownloadQueue getInstance(){
        if(instance==null){
            synchronized (DownloadQueue.class){
                if(instance==null){
                    instance=new DownloadQueue();
                }
            }
        }
        return instance;
    }


    /**
     * Only a fresh task (playingType 0) with a non-empty cflink gets a second probe, marked
     * playingType 5. A missing response or data, any other playingType, or an empty cflink goes
     * straight to startDownloadAnyway.
     */
    private void resolvePlayUrl(DownloadTask task) {

        if (detailResponse != null && detailResponse.data != null) {
            String mflx_vid = detailResponse.data.mflx_vid;
            if (task.playingType == 0) {
                if (!TextUtils.isEmpty(detailResponse.data.cflink)) {
                    task.playingType = 5;
                    String cflink = detailResponse.data.cflink;
                    // With ltLink empty, a failed probe of cflink has no fallback and the download
                    // starts anyway.
                    tryPlayUrl(cflink, task, "");//ltLink
                } else {
                    startDownloadAnyway(task, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                startDownloadAnyway(task, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        startDownloadAnyway(task, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reopens the queue, forces status 300 on the info sent with ACTION_UPDATE, and posts message
     * 0 so the next pending task can start.
     */
    private void startDownload(DownloadTask task) {
        ready = true;
        MovieDownloadInfo info = toDownloadInfo(task);
        info.status = 300;
        startDownloadService(DownloadService.ACTION_UPDATE, info);
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);

    }

    /**
     * The info travels as a Serializable extra. On Android 8.0 and later a background start must
     * use startForegroundService.
     */
    private void startDownloadService(String action, MovieDownloadInfo downloadInfo) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo);
        intent.setAction(action);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    /**
     * result is ignored; the task starts with whatever downUrl it holds.
     */
    private void startDownloadAnyway(DownloadTask task, String result) {
        startDownload(task);
    }

    /**
     * On success the probed link becomes the task's downUrl and playingType becomes 4. If the
     * cflink attempt (type 5) fails and ltLink is non-empty, ltLink is tried as type 1; otherwise
     * the download starts with the old URL.
     */
    private void tryPlayUrl(String link, final DownloadTask task, String ltLink) {
        ApiRequests.loadLocalAsync(link, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                task.playingType = 4;
                task.downUrl = link;
                startDownload(task);
            }

            @Override
            public void onFailed(int code, String result) {
                if (task.playingType == 5 && !TextUtils.isEmpty(ltLink)) {
                    task.playingType = 1;
                    tryPlayUrl(ltLink, task, "");
                } else {
                    startDownloadAnyway(task, result);
                }
            }
        });

    }

    /**
     * A task already queued by equals is not added again, but scheduleNext runs either way.
     */
    public void enqueue(DownloadTask task) {
        if(pendingQueue!=null&&pendingQueue.size()>0){
            if(!pendingQueue.contains(task)){
                pendingQueue.add(task);
            }
        }else {
            pendingQueue.add(task);
        }
        scheduleNext();
    }

    /**
     * Returns at once if another start is in flight.
     */
    public void startNextTask(DownloadTask task) {
        if (!ready) {
            return;
        }
        ready = false;
        ApiRequests.loadLocalAsync(task.downUrl, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                startDownload(task);
            }

            @Override
            public void onFailed(int code, String result) {
                // An unreachable URL causes the file at task.path to be deleted on a background
                // thread while a fresh link is fetched.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtil.exists(task.path)) {
                            FileUtil.deleteFile(task.path);
                        }
                    }
                });
                fetchMovieDetail(task);
            }
        });
    }

    /**
     * Returns group 1 of the last match of regEx in str. It returns an empty string when regEx is
     * null or empty or when nothing matches, and the pattern must define at least one group.
     * Example: id=(\d+) on "id=3&id=7" yields "7".
     */
    public String extractGroup(String regEx, String str) {
        String result = "";
        if (regEx == null || regEx.isEmpty()) {
            return result;
        }
        //编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        //查找符合规则的子串
        while (matcher.find()) {
            //获取组1的数据，保留最后一次匹配的结果
            result = matcher.toMatchResult().group(1);
            System.out.println();
        }
        return result;
    }

    /**
     * Extra messages have no effect unless ready is true and a task is pending.
     */
    public void scheduleNext() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }
}
