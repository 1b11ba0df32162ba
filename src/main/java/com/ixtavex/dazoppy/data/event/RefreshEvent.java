package com.ixtavex.dazoppy.data.event;

/** Posted when a screen has to reload its data. */
public class RefreshEvent {
}
