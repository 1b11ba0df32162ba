// Stand-in for the player wrapper's local cache of a video (com.android.player; not served by any
// registry); it fills ExoPlayer's SimpleCache through the local video cache.
package com.android.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import java.io.IOException;

/**
 * Caches one video while it plays. The listener hears, on the main thread, the address to play
 * at once and then how far caching has got.
 */
public class PlayerListener {

    /**
     * Told about one video's caching, on the main thread.
     */
    public interface CacheListener {
        void onCacheReady(PlayerListener cache, String url);

        void onCacheComplete(PlayerListener cache);

        void onCacheProgress(PlayerListener cache, int percent, long length);

        /**
         * @param speed bytes cached per second
         */
        void onCacheSpeed(PlayerListener cache, float speed);

        void onCacheError(PlayerListener cache, String message);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final CacheWriter writer;
    private final CacheListener listener;
    private long lastTime;

    PlayerListener(String url, CacheDataSource dataSource, CacheListener listener) {
        this.url = url;
        this.listener = listener;
        writer = new CacheWriter(dataSource, new DataSpec(Uri.parse(url)), null, new CacheWriter.ProgressListener() {
            @Override
            public void onProgress(final long requestLength, final long bytesCached, final long newBytesCached) {
                long now = SystemClock.elapsedRealtime();
                final float speed = lastTime == 0 || now == lastTime ? 0 : newBytesCached * 1000f / (now - lastTime);
                lastTime = now;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (requestLength != C.LENGTH_UNSET && requestLength > 0) {
                            PlayerListener.this.listener.onCacheProgress(PlayerListener.this, (int) (bytesCached * 100 / requestLength), requestLength);
                        }
                        PlayerListener.this.listener.onCacheSpeed(PlayerListener.this, speed);
                    }
                });
            }
        });
    }

    private void post(Runnable runnable) {
        if (listener != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * Tells the listener to play and caches the video on a thread of its own.
     */
    void start() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onCacheReady(PlayerListener.this, url);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    writer.cache();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCacheComplete(PlayerListener.this);
                        }
                    });
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCacheError(PlayerListener.this, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    void stop() {
        writer.cancel();
    }
}
