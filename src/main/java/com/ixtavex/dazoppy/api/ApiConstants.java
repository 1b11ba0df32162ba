/*
 * Holds the app's shared constants as static final fields of two kinds: literal strings and ints,
 * and strings produced by StringDecoder.decode when the class is initialized. The literal ones are
 * compile-time constants, which javac copies into every class that reads them. The decoded ones
 * are computed once, in the order they are written, when ApiConstants is first initialized. The
 * two web page URLs are built from BuildConfig.BASE_URL, and the notice link fields reuse them.
 */
package com.ixtavex.dazoppy.api;

import com.ixtavex.dazoppy.BuildConfig;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * Every member is a public static final field, and no method or constructor is declared, so all of
 * the class's work happens in its static initializer.
 */
public class ApiConstants {

    /**
     * A compile-time constant: javac copies the literal into each class that reads it, so changing
     * it means rebuilding those classes, and reading it does not trigger initialization of
     * ApiConstants.
     */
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
    /**
     * Unlike its neighbours, it is named after its own lowercase value; as a literal it is inlined
     * into callers the same way as the empty-value fields.
     */
    public static final String mid = "mid";
    public static final String EMPTY_VALUE_16 = "";
    public static final String EMPTY_VALUE_17 = "";
    public static final String EMPTY_VALUE_18 = "";
    public static final String EMPTY_VALUE_19 = "";
    /**
     * A hex literal equal to 402 in decimal; like the literal strings, it is inlined into each
     * class that uses it.
     */
    public static final int DEFAULT_CODE = 0x192;
    /**
     * Computed by StringDecoder.decode from its two byte arrays during class initialization, not
     * at compile time, so callers read the result at run time. If decode throws here, the JVM
     * wraps the exception in ExceptionInInitializerError on that first use, and later uses of the
     * class fail with NoClassDefFoundError.
     */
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
    /**
     * Each decoded field makes its own decode call with its own pair of arrays, and the calls run
     * one after another in the order the fields are written.
     */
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
    /**
     * Last of the forty numbered decoded fields; a field added below it is decoded after it.
     */
    public static final String ENCODED_VALUE_40 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    /**
     * Two distinct int tags, 1 and 2. Because they are compile-time constants, renumbering them
     * means rebuilding every class that compares against them.
     */
    public static final int DIALOG_TYPE_INVITE = 1;
    public static final int DIALOG_TYPE_REFERRAL = 2;
    /**
     * The event names use the same run-time decoding in one-line form. They are not constant
     * variables, so every comparison against them reads the decoded value from this class.
     */
    public static final String EVENT_GUIDE_DISMISS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_GUIDE_DISMISS_ALT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_INTERSTITIAL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_LOGIN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_LOGIN_DONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_LOGIN_FINISH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_LOGIN_STATE_CHANGED = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_LOGIN_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_LOGOUT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_MUSIC_CHECK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_NEW_APP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_PURCHASE_SYNC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_SYNC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_TYPE_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_TYPE_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_TYPE_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_USER_INFO_UPDATED = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_USER_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Product identifier strings, decoded at initialization like the event names. Reading any one
     * of them from another class initializes ApiConstants, which runs every decode call in the
     * class, both above and below this line.
     */
    public static final String WEEK_SKU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MONTH_SKU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String YEAR_SKU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FAMILY_WEEK_SKU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FAMILY_MONTH_SKU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FAMILY_YEAR_SKU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String OFFER_SKU_SHORT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String OFFER_SKU_MID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String OFFER_SKU_LONG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRODUCT_SHORT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRODUCT_MID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRODUCT_LONG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String RESUB_SKU_SHORT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String RESUB_SKU_MID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String RESUB_SKU_LONG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_WEEK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_MONTH_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_MONTH_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_MONTH_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_MONTH_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_YEAR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_YEAR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_YEAR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_FAMILY_WEEK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_FAMILY_MONTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_FAMILY_YEAR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_WEEK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_MONTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_THREE_MONTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_HALF_YEAR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_YEAR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_LIFETIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Two client identifiers, decoded at initialization in the same way.
     */
    public static final String GOOGLE_CLIENT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KOCHAVA_APP_GUID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built by string concatenation at initialization: the result is BASE_URL immediately followed
     * by /privacy/, and no separator is added to or removed from BASE_URL.
     */
    public static final String PRIVACY_URL = BuildConfig.BASE_URL + "/privacy/";
    public static final String TERMS_URL = BuildConfig.BASE_URL + "/terms/";
    /**
     * Aliases of the two URLs that hold the same String references. The compiler rejects a forward
     * reference by simple name in a static initializer, so these two lines must stay below
     * PRIVACY_URL and TERMS_URL.
     */
    public static final String NOTICE_FIRST_LINK_URL = PRIVACY_URL;
    public static final String NOTICE_SECOND_LINK_URL = TERMS_URL;
}
