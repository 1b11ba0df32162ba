/*
 * Wraps the com.hdl.m3u8 downloader to fetch an m3u8 stream into one file, reporting through the
 * same DownloadListener as HTTP tasks. start registers the task with DownloadManager2 before
 * downloading. Success, error and cancel each remove the task again. Segment counts from
 * onDownloading are cached and sent with each onProgress report, along with the bytes gained since
 * the previous report.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import android.text.TextUtils;

import com.ixtavex.dazoppy.base.App;

import java.io.File;

public class M3u8DownloadTask {
    private String url;
    private String movieId;
    private String filePath;
    private HttpDownloadTask.DownloadListener listener;


    private com.hdl.m3u8.M3u8Downloader m3u8Downloader;
    private File file;
    private String tag = null;
    private boolean cancelled = false;
    private long startTime = 0;
    private long reportedBytes;
    private int totalCount;
    private int completedCount;

    public M3u8DownloadTask(
            String id,
            String url,
            String filePath,
            HttpDownloadTask.DownloadListener listener) {

        this.url = url;
        movieId = id;
        this.filePath = filePath;
        this.listener = listener;
        m3u8Downloader = new com.hdl.m3u8.M3u8Downloader(id);
    }

    private void notifyFailed(int status, String msg) {
        if (listener != null) {
            listener.onStatus(movieId, status, msg);
        }
    }

    private void notifyProgress(long total, long current, long speed) {
        if (listener != null) {
            listener.onProgress(movieId, total, current, speed);
        }
    }

    public boolean matchesId(String uid) {
        return !TextUtils.isEmpty(uid) && movieId.equals(uid);
    }

    public void start() {
        DownloadManager2.addM3u8Task(this);
        m3u8Downloader.setSaveFile(filePath);
        m3u8Downloader.setTempFile(filePath);
        m3u8Downloader.download(App.getContext(), url, new com.hdl.m3u8.M3u8DownloadListener() {


            @Override
            public void onDownloading(long lastPos, int totalCount, int progress) {
                M3u8DownloadTask.this.totalCount = totalCount;
                completedCount = progress;

            }

            @Override
            public void onProgress(long lastPos) {

                // Progress that arrives after the downloader stops is ignored.
                if (!m3u8Downloader.isRunning()) {
                    return;
                }

                // lastPos is cumulative, so the third value is a delta. Example: lastPos 3000
                // after a previous 1000 reports 2000.
                notifyProgress(totalCount, completedCount, lastPos - reportedBytes);
                reportedBytes = lastPos;

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
                // Success also goes through notifyFailed, which sends CODE_SUCCESS.
                notifyFailed(HttpDownloadTask.CODE_SUCCESS, null);
            }

            @Override
            public void onError(Throwable errorMsg) {
                DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
                notifyFailed(HttpDownloadTask.CODE_ERROR, errorMsg.getMessage());
            }
        });
    }

    /**
     * Removes and stops at once; unlike HttpDownloadTask, no CODE_CANCELLED status is reported
     * from here.
     */
    public void cancel() {
        if(m3u8Downloader!=null){
            DownloadManager2.removeM3u8Task(this);
            m3u8Downloader.stop();
        }

    }

}
