/*
 * Like the push constants, each string here is a static final built once by StringDecoder.decode
 * when the class loads. The first group holds bundle keys and the second holds flag values.
 * Because the values are computed at runtime, they cannot be case labels in a switch, and callers
 * must compare them with equals.
 */
package com.ixtavex.dazoppy.receiver;

import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * Keys of a push message bundle and the flag values a message carries.
 */
public class PushFlags {
    /**
     * Eighteen key constants run from FLAG to FB_UPDATE_TIME; a new key needs its own decoded
     * constant here.
     */
    public static final String FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CTYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SONGNAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PUSH_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String WORD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MNAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TT_EPS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TT_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String JOB_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FB_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FB_UPDATE_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Five flag values, FLAG_MOVIE through FLAG_SILENT, each distinct from the others, so a check
     * for one does not match another.
     */
    public static final String FLAG_MOVIE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_TT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_CUSTOM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_SILENT = StringDecoder.decode(new byte[]{}, new byte[]{});
}
