// Stand-in for the player wrapper's configuration (com.android.playersdk; not served by any registry).
package com.android.playersdk.common;

/**
 * Options of a {@link media.player.core.VideoPlayer}. With the option enabled, the player reads its
 * videos through the local video cache, so preloaded videos start from the cache.
 */
public class PlayerConfig {

    private boolean optionEnabled;

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    public boolean isOptionEnabled() {
        return optionEnabled;
    }
}
