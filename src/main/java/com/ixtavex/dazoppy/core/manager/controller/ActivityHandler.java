package com.ixtavex.dazoppy.core.manager.controller;

import android.app.Activity;

/** What is done with the screen a title was opened from, once the player has started: nothing here. */
public class ActivityHandler {

    private static final ActivityHandler INSTANCE = new ActivityHandler();

    public static ActivityHandler getInstance() {
        return INSTANCE;
    }

    public void handle(Activity activity) {
    }
}
