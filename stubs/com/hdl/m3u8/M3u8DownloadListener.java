// Stand-in for the HLS downloader's listener (com.hdl.m3u8; not served by any registry).
package com.hdl.m3u8;

/**
 * Told, on the download's own thread, how an {@link M3u8Downloader} gets on.
 */
public interface M3u8DownloadListener {

    void onStart();

    /**
     * After each segment.
     *
     * @param bytesDownloaded bytes written so far
     * @param totalSegments   segments in the playlist
     * @param doneSegments    segments written so far
     */
    void onDownloading(long bytesDownloaded, int totalSegments, int doneSegments);

    /**
     * About once a second.
     *
     * @param bytesSinceLast bytes fetched since the last call
     */
    void onProgress(long bytesSinceLast);

    void onSuccess();

    void onError(Throwable error);
}
