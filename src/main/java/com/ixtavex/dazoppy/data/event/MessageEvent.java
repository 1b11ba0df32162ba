package com.ixtavex.dazoppy.data.event;

/** Posted with an event key and the object it concerns (e.g. the updated user). */
public class MessageEvent {
    public String key;
    public Object data;

    public MessageEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }
}
