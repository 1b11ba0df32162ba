// Stand-in for the player wrapper's source control (com.android.player; not served by any registry).
package com.android.player;

/**
 * How a {@link MediaPlayer2} gets its video: whether the video was downloaded into the local
 * video cache, so that it is read from there.
 */
public class PlayerControl {

    private final String name;
    private boolean videoCached;

    /**
     * @param name a name for this source
     */
    public PlayerControl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setVideoCached(boolean videoCached) {
        this.videoCached = videoCached;
    }

    public boolean isVideoCached() {
        return videoCached;
    }
}
