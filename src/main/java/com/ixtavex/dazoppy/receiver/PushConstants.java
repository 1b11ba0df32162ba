/*
 * Every constant is a static final built by StringDecoder.decode during class initialization. The
 * decoding therefore runs once, and a failure there surfaces on the first use of the class.
 * Because the values are computed, not compile-time constants, they cannot serve as switch case
 * labels; callers compare them with equals.
 */
package com.ixtavex.dazoppy.receiver;

import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * Flags of push topic broadcasts (TOPIC_*) and of push messages (MSG_*), see util.PushActionHandler.
 */
public class PushConstants {
    /**
     * The topic group holds eleven constants, HOME_ACTION among them despite lacking the TOPIC_
     * prefix.
     */
    public static final String TOPIC_HOME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String HOME_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPIC_CONFIRM_DIALOG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPIC_WEBVIEW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPIC_BROWSER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPIC_PLAYER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPIC_DETAIL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPIC_DETAIL_VIDEO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPIC_PLAY_FULL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPIC_MOVIE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPIC_TV = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The message group repeats most topic entries (home, confirm dialog, webview, browser,
     * player, detail video, play full, movie, tv) and adds reserved, ignored, feedback and
     * deeplink entries. It has no counterpart for TOPIC_DETAIL or HOME_ACTION, so a mapping
     * between the two groups cannot be one to one.
     */
    public static final String MSG_HOME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_RESERVED = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_IGNORED = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_IGNORED_ALT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_CONFIRM_DIALOG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_WEBVIEW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_BROWSER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_PLAYER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_DETAIL_VIDEO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_PLAY_FULL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_MOVIE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_TV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_FEEDBACK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_FEEDBACK_REPLY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MSG_DEEPLINK = StringDecoder.decode(new byte[]{}, new byte[]{});
}
