/*
 * Collects the integer notify codes and string keys shared by the notification code. The codes are
 * all distinct from each other. NotificationHelper puts NOTIFY_CODE_1007 into the launch intent of
 * every notification it builds.
 */
package com.ixtavex.dazoppy.ui.notifications;

import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.StringDecoder;

public class NotificationConstants {
    public static final int NOTIFY_CODE_100 = 100;

    public static final int NOTIFY_CODE_1 = 1;

    public static final int NOTIFY_CODE_2 = 2;

    public static final int NOTIFY_CODE_3 = 3;

    public static final int NOTIFY_CODE_4 = 4;

    public static final int NOTIFY_CODE_1001 = 1001;

    public static final int NOTIFY_CODE_1002 = 1002;

    public static final int NOTIFY_CODE_1003 = 1003;

    public static final int NOTIFY_CODE_1004 = 1004;

    /**
     * Declared between 1004 and 1005 but holds 1008, so look codes up by value, not by position.
     */
    public static final int NOTIFY_CODE_1008 = 1008;

    public static final int NOTIFY_CODE_1005 = 1005;

    public static final int NOTIFY_CODE_1006 = 1006;

    public static final int NOTIFY_CODE_1007 = 1007;

    public static final int NOTIFY_CODE_6 = 6;

    /**
     * Each prefixed key is the package name followed by its own decoded suffix, computed once when
     * the class loads.
     */
    public static final String PREFIX_KEY_A = StorageDirs.packageName + StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PREFIX_KEY_B = StorageDirs.packageName + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREFIX_KEY_C = StorageDirs.packageName + StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_I = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_J = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_K = StringDecoder.decode(new byte[]{}, new byte[]{});
}
