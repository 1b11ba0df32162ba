// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. No messages arrive by
// themselves: nothing calls its callbacks except a test's own call.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDeletedMessages() {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }
}
