// Stand-in for the Kochava tracker's Events (sends analytics events); records and sends nothing.
package com.kochava.tracker.events;

public class Events {
    private static Events instance;

    public static synchronized Events getInstance() {
        if (instance == null) {
            instance = new Events();
        }
        return instance;
    }

    public void send(String eventName) {
    }
}
