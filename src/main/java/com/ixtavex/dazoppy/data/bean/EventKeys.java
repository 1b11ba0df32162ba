package com.ixtavex.dazoppy.data.bean;

import com.ixtavex.dazoppy.util.StringDecoder;

public class EventKeys {
    public static final String SWITCH_TO_SEARCH =StringDecoder.decode(new byte[] {},new byte[] {});
    public static final String REFRESH_MYLOCAL =StringDecoder.decode(new byte[] {},new byte[] {});
    public static final String HOME_RED_POINT =StringDecoder.decode(new byte[] {},new byte[] {});
    public static final String REFRESH_SCAN =StringDecoder.decode(new byte[] {},new byte[] {});
    public static final String TIME_SLEEP_TIME_START =StringDecoder.decode(new byte[] {},new byte[] {});
}
