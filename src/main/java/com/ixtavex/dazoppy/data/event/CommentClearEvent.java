package com.ixtavex.dazoppy.data.event;

/** Posted when the unread comment messages are cleared. */
public class CommentClearEvent {
}
