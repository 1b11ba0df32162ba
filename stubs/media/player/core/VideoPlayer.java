// Stand-in for the player wrapper's video player (media.player.core; not served by any registry);
// it hands on to ExoPlayer.
package media.player.core;

import android.content.Context;
import android.net.Uri;

import com.android.playersdk.common.PlayerConfig;
import com.android.playersdk.common.PlayerType;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.jeffmony.videocache.VideoCacheManager;

import java.util.Map;

/**
 * Plays one video at a time with an ExoPlayer. The kind of video (HLS, DASH, a plain file) is
 * taken from its address.
 */
public class VideoPlayer {

    protected final Context context;
    protected final ExoPlayer player;
    private PlayerConfig config = new PlayerConfig();

    public VideoPlayer(Context context, PlayerType type) {
        this(context, type, new DefaultRenderersFactory(context));
    }

    protected VideoPlayer(Context context, PlayerType type, RenderersFactory renderersFactory) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        player = new ExoPlayer.Builder(context, renderersFactory).build();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    /**
     * Sets the video to play; {@link #prepare()} or {@link #start()} begins loading it.
     *
     * @param headers extra request headers, or null
     */
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        DataSource.Factory dataSourceFactory = dataSourceFactory(context, headers);
        player.setMediaSource(new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri)));
    }

    /**
     * Where the bytes come from: HTTP(S), files and content for local addresses, and with the
     * config's option through the video cache.
     */
    protected DataSource.Factory dataSourceFactory(Context context, Map<String, String> headers) {
        DefaultHttpDataSource.Factory http = VideoCacheManager.getInstance().httpDataSourceFactory(headers);
        DataSource.Factory upstream = new DefaultDataSource.Factory(context, http);
        if (config.isOptionEnabled()) {
            return VideoCacheManager.getInstance().dataSourceFactory(context, upstream, null);
        }
        return upstream;
    }

    public void prepare() {
        player.prepare();
    }

    /**
     * Plays, preparing first if that was not done yet.
     */
    public void start() {
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /**
     * The length of the video in milliseconds, or 0 while it is not known.
     */
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }
}
