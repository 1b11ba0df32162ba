/*
 * Holds a channel prefix scoped by the app's package name, a decoded channel key, and the default
 * notification id of 1.
 */
package com.ixtavex.dazoppy.ui.notifications;

import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.StringDecoder;

public class NotificationChannelConstants {

    public static final String PREFIX_CHANNEL = StorageDirs.packageName + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int DEFAULT_NOTIFY_ID = 0x1;
}
