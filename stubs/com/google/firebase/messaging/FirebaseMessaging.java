// Stand-in for Firebase Cloud Messaging's FirebaseMessaging. Reaches no server: there is no push
// token (getToken's task fails), and topic (un)subscriptions succeed without effect.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Task.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Task.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Task.forResult(null);
    }
}
