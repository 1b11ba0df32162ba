package com.ixtavex.dazoppy.data.event;

/** Posted with the number of unread comment messages. */
public class CommentUpdateEvent {
    public int mCount;

    public CommentUpdateEvent(int mCount) {
        this.mCount = mCount;
    }
}
