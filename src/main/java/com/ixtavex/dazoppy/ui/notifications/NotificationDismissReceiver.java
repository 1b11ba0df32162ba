/*
 * Reports a "noop close" event when a notification whose channel type extra is 1 is dismissed. Any
 * other action or channel type does nothing.
 */
package com.ixtavex.dazoppy.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtavex.dazoppy.util.EventReporter;

public class NotificationDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(NotificationChannelConstants.PREFIX_CHANNEL)) {
            // A missing extra defaults to 0, which is ignored.
            int channelType = intent.getIntExtra(NotificationChannelConstants.CHANNEL_KEY, 0);
            if (channelType == 1) {
                EventReporter.reportNoopClose();
            }
        }
    }
}
