package com.ixtavex.dazoppy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtavex.dazoppy.data.event.CommentUpdateEvent;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * Shows the message red point on home: marks it in the preferences that HomeActivity reads and
 * tells HomeActivity (CommentUpdateEvent with no count shows the point from that preference).
 */
public class RedPointReceiver extends BroadcastReceiver {
    public static final String ACTION_RED_POINT = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RED_POINT.equals(intent.getAction())) {
            PreferenceUtil.setBoolean(context, PrefKeys.encodedString151, true);
            RxBus.getInstance().post(new CommentUpdateEvent(0));
        }
    }
}
