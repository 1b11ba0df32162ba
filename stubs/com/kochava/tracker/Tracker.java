// Stand-in for the Kochava tracker's Tracker (install attribution and analytics). Records and sends
// nothing: the install attribution stays empty (not attributed), and a retrieval answers with it.
package com.kochava.tracker;

import android.content.Context;

import com.kochava.tracker.attribution.InstallAttributionApi;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;

import org.json.JSONObject;

public class Tracker {
    private static Tracker instance;

    private final InstallAttributionApi installAttribution = new InstallAttributionApi() {
        @Override
        public JSONObject getRaw() {
            return new JSONObject();
        }
    };

    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    public void startWithAppGuid(Context context, String appGuid) {
    }

    public InstallAttributionApi getInstallAttribution() {
        return installAttribution;
    }

    public void retrieveInstallAttribution(RetrievedInstallAttributionListener listener) {
        listener.onRetrievedInstallAttribution(installAttribution);
    }
}
