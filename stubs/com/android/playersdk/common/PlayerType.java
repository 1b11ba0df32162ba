// Stand-in for the player wrapper's engine type (com.android.playersdk; not served by any registry).
package com.android.playersdk.common;

/**
 * The engine a player wrapper plays with. Only ExoPlayer is there.
 */
public enum PlayerType {
    EXO_PLAYER
}
