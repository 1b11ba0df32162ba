package com.ixtavex.dazoppy.util;

import com.ixtavex.dazoppy.data.event.MessageEvent;

/** Tells the rest of the app (on the RxBus) that the player screen was left; the argument is the reason (blank from the player). */
public class PlayerExitNotifier {

    /** The MessageEvent key of a player exit; its data is the reason. */
    public static final String KEY_PLAYER_EXIT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final PlayerExitNotifier INSTANCE = new PlayerExitNotifier();

    public static PlayerExitNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyExit(String reason) {
        RxBus.getInstance().post(new MessageEvent(KEY_PLAYER_EXIT, reason));
    }
}
