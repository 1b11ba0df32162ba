package com.ixtavex.dazoppy.ui.fragment;

import com.ixtavex.dazoppy.util.StringDecoder;

// Intent keys of the feedback pages
public class FeedbackKeys {
    // id of the feedback thread a reply answers
    public static final String FB_REPLY_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
}
