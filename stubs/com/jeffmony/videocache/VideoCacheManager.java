// Stand-in for the local video cache libraries com.jeffmony.videocache and com.media.cache (not
// served by any registry); it keeps video bytes in ExoPlayer's SimpleCache.
package com.jeffmony.videocache;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One video cache for the process. Players read through {@link #dataSourceFactory}; {@link #preload}
 * fills the cache for a video that may be played next. With a name set by {@link #setCacheKey},
 * videos are cached under that name (plus each file's path) instead of their full address, so a
 * video stays found when its address changes.
 */
public final class VideoCacheManager {

    /**
     * The server's preload switch: 0 turns {@link #preload} off.
     */
    public static int preload = 1;

    private static VideoCacheManager instance;
    private static String cacheKey;

    private Config config;
    private SimpleCache cache;
    private ExecutorService preloadExecutor;
    private final ScheduledExecutorService preloadTimer = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, CacheWriter> preloads = new HashMap<>();

    private VideoCacheManager() {
    }

    public static synchronized VideoCacheManager getInstance() {
        if (instance == null) {
            instance = new VideoCacheManager();
        }
        return instance;
    }

    /**
     * Sets the name the next videos are cached under; null caches them under their address.
     */
    public static synchronized void setCacheKey(String key) {
        cacheKey = key;
    }

    public static synchronized String getCacheKey() {
        return cacheKey;
    }

    /**
     * Uses the configuration's folder from now on. An earlier cache in another folder is closed.
     */
    public synchronized void init(Config config) {
        if (cache != null && this.config != null && this.config.cacheRoot.equals(config.cacheRoot)) {
            this.config = config;
            return;
        }
        if (cache != null) {
            cache.release();
            cache = null;
        }
        if (preloadExecutor != null) {
            preloadExecutor.shutdown();
        }
        this.config = config;
        preloadExecutor = Executors.newFixedThreadPool(Math.max(1, config.maxConcurrentPreloads));
        cache = new SimpleCache(config.cacheRoot, new NoOpCacheEvictor(), new StandaloneDatabaseProvider(config.context));
    }

    /**
     * The cache, set up in the app's cache folder if {@link #init} was not called yet.
     */
    public synchronized Cache getCache(Context context) {
        if (cache == null) {
            init(new Builder(context).setCacheRoot(new File(context.getCacheDir(), "video-cache")).build());
        }
        return cache;
    }

    /**
     * Reads through the cache, fetching what is missing from upstream (and keeping it).
     *
     * @param key the name to cache under (see {@link #setCacheKey}), or null for the address
     */
    public synchronized CacheDataSource.Factory dataSourceFactory(Context context, DataSource.Factory upstream, final String key) {
        int flags = config != null && config.ignoreCacheOnError ? CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR : 0;
        CacheDataSource.Factory factory = new CacheDataSource.Factory()
                .setCache(getCache(context))
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(flags);
        if (key != null) {
            factory.setCacheKeyFactory(new CacheKeyFactory() {
                @Override
                public String buildCacheKey(DataSpec dataSpec) {
                    return key + ":" + dataSpec.uri.getPath();
                }
            });
        }
        return factory;
    }

    /**
     * An HTTP source with the configured timeouts and the given request headers.
     */
    public synchronized DefaultHttpDataSource.Factory httpDataSourceFactory(Map<String, String> headers) {
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        if (config != null) {
            factory.setConnectTimeoutMs(config.connectTimeoutMs)
                    .setReadTimeoutMs(config.readTimeoutMs)
                    .setAllowCrossProtocolRedirects(config.allowCrossProtocolRedirects);
        }
        if (headers != null) {
            factory.setDefaultRequestProperties(headers);
        }
        return factory;
    }

    /**
     * Fills the cache with the video at url in the background, for at most the configured preload
     * time. Does nothing while preloading is switched off, before a cache exists or while the same
     * url is being preloaded.
     */
    public synchronized void preload(final String url, Map<String, String> headers) {
        if (preload == 0 || cache == null || url == null || preloads.containsKey(url)) {
            return;
        }
        final CacheDataSource dataSource = dataSourceFactory(config.context, httpDataSourceFactory(headers), null).createDataSource();
        final CacheWriter writer = new CacheWriter(dataSource, new DataSpec(Uri.parse(url)), null, null);
        preloads.put(url, writer);
        preloadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    writer.cache();
                } catch (IOException e) {
                    // cancelled or failed: what was fetched stays in the cache
                } finally {
                    synchronized (VideoCacheManager.this) {
                        preloads.remove(url);
                    }
                }
            }
        });
        if (config.preloadTimeoutMs > 0) {
            preloadTimer.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (VideoCacheManager.this) {
                        if (preloads.get(url) == writer) {
                            stopPreload(url);
                        }
                    }
                }
            }, config.preloadTimeoutMs, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Stops the preload of url, if one runs.
     */
    public synchronized void stopPreload(String url) {
        CacheWriter writer = preloads.remove(url);
        if (writer != null) {
            writer.cancel();
        }
    }

    /**
     * Settings of the cache, made with a {@link Builder}.
     */
    public static final class Config {
        final Context context;
        final File cacheRoot;
        final boolean ignoreCacheOnError;
        final int connectTimeoutMs;
        final int readTimeoutMs;
        final long preloadTimeoutMs;
        final int maxConcurrentPreloads;
        final boolean allowCrossProtocolRedirects;

        private Config(Builder builder) {
            context = builder.context;
            cacheRoot = builder.cacheRoot;
            ignoreCacheOnError = builder.ignoreCacheOnError;
            connectTimeoutMs = builder.connectTimeoutMs;
            readTimeoutMs = builder.readTimeoutMs;
            preloadTimeoutMs = builder.preloadTimeoutMs;
            maxConcurrentPreloads = builder.maxConcurrentPreloads;
            allowCrossProtocolRedirects = builder.allowCrossProtocolRedirects;
        }
    }

    public static final class Builder {
        private final Context context;
        private File cacheRoot;
        private boolean ignoreCacheOnError;
        private int connectTimeoutMs = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS;
        private int readTimeoutMs = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS;
        private long preloadTimeoutMs;
        private int maxConcurrentPreloads = 1;
        private boolean allowCrossProtocolRedirects;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setCacheRoot(File cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        /**
         * With true, a failing cache read falls back to upstream instead of failing the playback.
         */
        public Builder setIgnoreCacheOnError(boolean ignoreCacheOnError) {
            this.ignoreCacheOnError = ignoreCacheOnError;
            return this;
        }

        public Builder setTimeOut(int connectTimeoutMs, int readTimeoutMs, long preloadTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            this.readTimeoutMs = readTimeoutMs;
            this.preloadTimeoutMs = preloadTimeoutMs;
            return this;
        }

        public Builder setMaxConcurrentPreloads(int maxConcurrentPreloads) {
            this.maxConcurrentPreloads = maxConcurrentPreloads;
            return this;
        }

        public Builder setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
