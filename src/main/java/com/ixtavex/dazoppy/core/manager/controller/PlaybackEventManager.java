package com.ixtavex.dazoppy.core.manager.controller;

import android.content.Context;

import com.ixtavex.dazoppy.data.event.PlaybackEvent;
import com.ixtavex.dazoppy.util.RxBus;

/** Hands a request to play an episode to the screens that listen for it. */
public class PlaybackEventManager {

    private static final PlaybackEventManager INSTANCE = new PlaybackEventManager();

    public static PlaybackEventManager getInstance() {
        return INSTANCE;
    }

    /** @return whether the event was handed on */
    public boolean handle(Context context, PlaybackEvent event) {
        RxBus.getInstance().post(event);
        return true;
    }
}
