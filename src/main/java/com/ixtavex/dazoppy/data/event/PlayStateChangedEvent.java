package com.ixtavex.dazoppy.data.event;

/** Posted when the play state of an episode changes. */
public class PlayStateChangedEvent {
}
