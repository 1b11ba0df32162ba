// Stand-in for the HLS downloader com.hdl.m3u8 (not served by any registry): it fetches a
// playlist's segments one after the other into one file.
package com.hdl.m3u8;

import android.content.Context;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the media segments of an HLS playlist (from a master playlist: its first variant)
 * into the temporary file, one after the other, and moves that file to the save file when all
 * are there.
 */
public class M3u8Downloader {

    private static final int TIMEOUT_MS = 30 * 1000;

    /**
     * The download's name, for the caller.
     */
    private final String id;
    private String saveFile;
    private String tempFile;
    private volatile boolean running;
    private volatile boolean stopped;

    public M3u8Downloader(String id) {
        this.id = id;
    }

    public void setSaveFile(String saveFile) {
        this.saveFile = saveFile;
    }

    public void setTempFile(String tempFile) {
        this.tempFile = tempFile;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Stops the download after the piece being read; the listener hears nothing more.
     */
    public void stop() {
        stopped = true;
        running = false;
    }

    /**
     * Starts the download on a thread of its own.
     */
    public void download(Context context, final String url, final M3u8DownloadListener listener) {
        running = true;
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onStart();
                    download(url, listener);
                    running = false;
                    if (!stopped) {
                        listener.onSuccess();
                    }
                } catch (Exception e) {
                    running = false;
                    if (!stopped) {
                        listener.onError(e);
                    }
                }
            }
        }).start();
    }

    private void download(String url, M3u8DownloadListener listener) throws IOException {
        List<String> segments = segments(new URL(url), 0);
        File temp = new File(tempFile != null ? tempFile : saveFile);
        File parent = temp.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        byte[] buffer = new byte[64 * 1024];
        long written = 0;
        long sinceLast = 0;
        long lastTime = SystemClock.elapsedRealtime();
        try (OutputStream out = new FileOutputStream(temp)) {
            for (int i = 0; i < segments.size(); i++) {
                HttpURLConnection connection = open(new URL(segments.get(i)));
                try (InputStream in = connection.getInputStream()) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (stopped) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        written += read;
                        sinceLast += read;
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastTime >= 1000) {
                            listener.onProgress(sinceLast);
                            sinceLast = 0;
                            lastTime = now;
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                listener.onDownloading(written, segments.size(), i + 1);
            }
        }
        if (tempFile != null && saveFile != null && !new File(saveFile).equals(temp)) {
            File save = new File(saveFile);
            if (save.exists()) {
                save.delete();
            }
            if (!temp.renameTo(save)) {
                throw new IOException("cannot move " + temp + " to " + save);
            }
        }
    }

    /**
     * The absolute addresses of the media segments; a master playlist is followed to its first
     * variant.
     */
    private List<String> segments(URL playlist, int depth) throws IOException {
        List<String> lines = new ArrayList<>();
        HttpURLConnection connection = open(playlist);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line.trim());
            }
        } finally {
            connection.disconnect();
        }
        List<String> segments = new ArrayList<>();
        boolean variant = false;
        for (String line : lines) {
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variant = true;
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                URL address = new URL(playlist, line);
                if (variant) {
                    if (depth > 2) {
                        throw new IOException("playlist nesting too deep");
                    }
                    return segments(address, depth + 1);
                }
                segments.add(address.toString());
            }
        }
        if (segments.isEmpty()) {
            throw new IOException("no segments in " + playlist);
        }
        return segments;
    }

    private static HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setInstanceFollowRedirects(true);
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection;
    }
}
