package com.ixtavex.dazoppy.api;

import com.ixtavex.dazoppy.util.StringDecoder;

public class ApiConstants {

    public static final String EMPTY_VALUE_01 = "";
    public static final String EMPTY_VALUE_02 = "";
    public static final String EMPTY_VALUE_03 = "";
    public static final String EMPTY_VALUE_04 = "";
    public static final String EMPTY_VALUE_05 = "";
    public static final String EMPTY_VALUE_06 = "";
    public static final String EMPTY_VALUE_07 = "";
    public static final String EMPTY_VALUE_08 = "";
    public static final String EMPTY_VALUE_09 = "";
    public static final String EMPTY_VALUE_10 = "";
    public static final String EMPTY_VALUE_11 = "";
    public static final String EMPTY_VALUE_12 = "";
    public static final String EMPTY_VALUE_13 = "";
    public static final String EMPTY_VALUE_14 = "";
    public static final String EMPTY_VALUE_15 = "";
    public static final String mid = "mid";
    public static final String EMPTY_VALUE_16 = "";
    public static final String EMPTY_VALUE_17 = "";
    public static final String EMPTY_VALUE_18 = "";
    public static final String EMPTY_VALUE_19 = "";
    public static final int DEFAULT_CODE = 0x192;
    public static final String ENCODED_VALUE_01 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_02 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_03 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_04 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_05 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_06 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_07 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_08 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_09 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_10 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_11 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_12 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_13 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_14 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_15 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_16 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_17 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_18 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_19 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_20 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_21 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_22 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_23 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_24 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_25 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_26 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_27 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_28 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_29 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_30 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_31 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_32 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_33 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_34 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_35 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_36 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_37 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_38 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_39 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    public static final String ENCODED_VALUE_40 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
}
