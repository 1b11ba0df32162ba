/*
 * Downloads one URL to a file over HTTP with resume support, using the shared OkHttp client. start
 * probes the URL and, if it is reachable, hands the task to DownloadManager2, whose executor calls
 * call() and so download(). download requests the bytes after the existing file length, appends or
 * overwrites depending on Content-Range, and reports progress and a final status code to the
 * listener keyed by movie id. Dropped connections and timeouts lead to a new probe and a resumed
 * attempt. cancel only sets a flag that the read and retry paths check.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.dservice.HttpClientProvider;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpDownloadTask implements Callable<String> {
    private String url;
    private final String movieId;
    private String filePath;
    private DownloadListener listener;


    private File targetFile;
    private String tag = null;
    private boolean cancelled = false;


    /**
     * Status codes passed to DownloadListener.onStatus, also used by M3u8DownloadTask and
     * DownloadManager2.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CANCELLED = 1;
    public static final int CODE_NETWORK_FAILED = 2;
    public static final int CODE_PENDING = 3;
    public static final int CODE_ERROR = 4;

    public HttpDownloadTask(String id, String url, String filepath, DownloadListener listener) {
        this.url = url;
        movieId = id;
        filePath = filepath;
        this.listener = listener;
    }

    /**
     * Requests everything from the byte after the local file, or bytes=0- when there is no file or
     * it is empty. Example: a 1048576-byte partial file gives Range bytes=1048576-. Identity
     * encoding asks the server not to compress, so the body length matches the bytes written.
     */
    private Request buildRequest(long finalFileLength) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Accept-Encoding", "identity");
        Request done = null;
        if (finalFileLength > 0) {
            String head = "bytes=" + finalFileLength + "-";
            done = builder.url(url).header("Range", head).build();
        } else {
            done = builder.url(url).header("Range", "bytes=" + "0-").build();
        }
        return done;
    }


    public interface DownloadListener {


        void onStatus(String id, int status, String msg);

        /**
         * total and current are byte counts for HTTP tasks but segment counts for m3u8 tasks;
         * increment is the bytes just added.
         */
        void onProgress(String id, long total, long current, long increment);
    }


    @Override
    public String call() throws Exception {
        download();
        return null;
    }

    /**
     * True only when both ids are non-null and equal.
     */
    public boolean matchesId(String id) {
        if (this.movieId == null) {
            return false;
        }
        if (id == null) {
            return false;
        }
        if (!this.movieId.equals(id)) {
            return false;
        }
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Only sets the flag. A running download notices it before writing its next buffer, and a
     * retry notices it before probing again. Nothing resets the flag.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * A normal return, including a cancelled read loop, removes the task from httpTasks and
     * reports success unless the task was cancelled. IOExceptions are sorted by message. A null or
     * unrecognised message ends the task with CODE_ERROR. Interruptions, peer-closed connections,
     * unexpected end of stream and timeouts go to retry.
     */
    private void download() {
        long localFileLength = localFileLength();
        Request request = buildRequest(localFileLength);
        Call mcall = HttpClientProvider.getClient().newCall(request);
        try {
            writeResponse(mcall, localFileLength);
            DownloadManager2.removeHttpTask(HttpDownloadTask.this);
            if (!cancelled) {
                notifyStatus(CODE_SUCCESS, null);
            }
        } catch (IOException e) {

            if (e.getMessage() == null) { DownloadManager2.removeHttpTask(HttpDownloadTask.this); notifyStatus(CODE_ERROR, String.valueOf(e)); } else if (e.getMessage().contains("interrupted")) {
                retry();
            } else if (e.getMessage().contains("Connection closed by peer")) {
                retry();
            } else if (e.getMessage().equals("unexpected end of stream")) {
                retry();
            } else if (e.getMessage().contains("SSL handshake timed out")) {
                retry();
            } else if (e.getMessage().contains("timeout")) {
                retry();
            } else {
                DownloadManager2.removeHttpTask(HttpDownloadTask.this);
                notifyStatus(CODE_ERROR, e.getMessage());

            }

        }
    }

    /**
     * A non-2xx response is closed and turned into an IOException whose "HTTP <code>" message
     * falls into download's error branch.
     */
    private void writeResponse(Call mcall, long localFileLength) throws IOException {
        Response response = mcall.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        ResponseBody body = response.body();
        String range = response.headers().get("Content-Range");
        InputStream inputStream = body.byteStream();
        long fileSize;
        // With a partial file, the total is the existing length plus the remaining Content-Length.
        // Example: 500 bytes on disk and a 1500-byte body give 2000.
        if (localFileLength == 0) {
            fileSize = body.contentLength();
        } else {
            fileSize = localFileLength + body.contentLength();
        }

        FileOutputStream fos;
        // Appends only when Content-Range mentions the requested start offset. Otherwise the body
        // is treated as the whole file and written from byte 0.
        if (range != null && range.contains(Long.toString(localFileLength))) {
            fos = new FileOutputStream(targetFile, true);
        } else {
            fos = new FileOutputStream(targetFile, false);
        }
        byte[] buffer = new byte[2048];
        int len = -1;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                // Cancelling reports CODE_CANCELLED and returns; the finally block still closes
                // both streams, and download then removes the task.
                if (cancelled) {
                    notifyStatus(CODE_CANCELLED, null);
                    return;
                }
                fos.write(buffer, 0, len);
                // Progress uses the file length on disk after each write of up to 2048 bytes, not
                // a running sum.
                long currentFileSize = targetFile.length();
                notifyProgress(fileSize, currentFileSize, len);
            }
            fos.flush();
        } finally {
            fos.close();
            inputStream.close();
        }


    }

    /**
     * Also sets targetFile, which writeResponse writes to, so this must run before writeResponse.
     */
    private long localFileLength() {
        targetFile = new File(filePath);
        if (targetFile.exists()) {
            return targetFile.length();
        }
        return 0;
    }

    private void notifyStatus(int status, String msg) {
        if (listener != null) {
            listener.onStatus(movieId, status, msg);
        }
    }

    /**
     * The second argument is the current file length and the third is the bytes just written; they
     * are forwarded in that order.
     */
    private void notifyProgress(long total, long increment, long current) {
        if (listener != null) {
            listener.onProgress(movieId, total, increment, current);
        }
    }

    /**
     * A failed probe reports CODE_NETWORK_FAILED, and the task never enters DownloadManager2's
     * list.
     */
    public void start() {
        ApiRequests.loadLocalAsync(url, new ResponseCallback() {
            @Override
            public void onSuccess(int status, String r) {
                DownloadManager2.startHttpTask(HttpDownloadTask.this);
            }

            @Override
            public void onFailed(int status, String r) {
                notifyStatus(CODE_NETWORK_FAILED, r);

            }
        });

    }

    /**
     * Probes the URL with loadLocalSync. If the URL is reachable, download runs again and rereads
     * the file length, so it resumes where the last attempt stopped.
     */
    private void retry() {
        if (cancelled) {
            DownloadManager2.removeHttpTask(HttpDownloadTask.this);
            notifyStatus(CODE_CANCELLED, null);
            return;
        }
        ApiRequests.loadLocalSync(url, new ResponseCallback() {
            @Override
            public void onSuccess(int status, String result) {
                download();

            }

            @Override
            public void onFailed(int status, String result) {
                notifyStatus(CODE_NETWORK_FAILED, result);
            }
        });
    }


}
