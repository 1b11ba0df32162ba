package com.ixtavex.dazoppy.data.event;

/** Posted when comments were added: how many, and what the server answered. */
public class CommentCountEvent {
    public int count;
    public Object data;

    public CommentCountEvent(int count, Object data) {
        this.count = count;
        this.data = data;
    }
}
