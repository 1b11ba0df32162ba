// Stand-in for the player wrapper's movie player (com.android.player; not served by any registry);
// it hands on to ExoPlayer through media.player.core.VideoPlayer.
package com.android.player;

import android.content.Context;

import com.android.playersdk.common.PlayerType;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.jeffmony.videocache.VideoCacheManager;

import java.util.Map;

import media.player.core.VideoPlayer;

/**
 * A {@link VideoPlayer} for movies: it sends the given user agent, reports the bytes it fetches to
 * a transfer listener, and reads a downloaded video from the local video cache (under the name
 * set with {@link VideoCacheManager#setCacheKey}).
 */
public class MediaPlayer2 extends VideoPlayer {

    private final PlayerControl control;
    private final TransferListener transferListener;
    private final String userAgent;
    private PlayerListener.CacheListener cacheListener;
    private PlayerListener localProxy;

    public MediaPlayer2(Context context, PlayerType type, PlayerControl control, TransferListener transferListener, String userAgent, RenderersFactory renderersFactory) {
        super(context, type, renderersFactory);
        this.control = control;
        this.transferListener = transferListener;
        this.userAgent = userAgent;
    }

    public void addListener(Player.Listener listener) {
        player.addListener(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        player.addAnalyticsListener(listener);
    }

    /**
     * Removes a listener added with {@link #addListener} or {@link #addAnalyticsListener}.
     */
    public void unregister(Object listener) {
        if (listener instanceof Player.Listener) {
            player.removeListener((Player.Listener) listener);
        }
        if (listener instanceof AnalyticsListener) {
            player.removeAnalyticsListener((AnalyticsListener) listener);
        }
    }

    private DataSource.Factory upstream(Context context, Map<String, String> headers) {
        DefaultHttpDataSource.Factory http = VideoCacheManager.getInstance().httpDataSourceFactory(headers)
                .setUserAgent(userAgent)
                .setTransferListener(transferListener);
        return new DefaultDataSource.Factory(context, http);
    }

    @Override
    protected DataSource.Factory dataSourceFactory(Context context, Map<String, String> headers) {
        DataSource.Factory upstream = upstream(context, headers);
        if (control.isVideoCached()) {
            return VideoCacheManager.getInstance().dataSourceFactory(context, upstream, VideoCacheManager.getCacheKey());
        }
        return upstream;
    }

    public void setOnLocalProxyCacheListener(PlayerListener.CacheListener listener) {
        cacheListener = listener;
    }

    /**
     * Plays url from the local video cache: caches it (what is cached already is kept) while the
     * cache listener is told to play it.
     */
    public void playLocalProxy(String url) {
        if (localProxy != null) {
            localProxy.stop();
        }
        localProxy = new PlayerListener(url, VideoCacheManager.getInstance()
                .dataSourceFactory(context, upstream(context, null), VideoCacheManager.getCacheKey())
                .createDataSource(), cacheListener);
        localProxy.start();
    }

    @Override
    public void release() {
        if (localProxy != null) {
            localProxy.stop();
            localProxy = null;
        }
        super.release();
    }
}
