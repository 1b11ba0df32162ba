package com.ixtavex.dazoppy.util;

// Events posted on RxBus
public class EventTags {
    // the user's saved lists changed (favourites, reminders, topics, shorts)
    public static final String DATA_CHANGED = StringDecoder.decode(new byte[]{}, new byte[]{});
}
