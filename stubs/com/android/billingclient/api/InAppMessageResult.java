// Stand-in for Google Play Billing's InAppMessageResult. The billing stand-in shows no message, so
// it always answers "no action needed".
package com.android.billingclient.api;

public final class InAppMessageResult {

    public interface InAppMessageResponseCode {
        int NO_ACTION_NEEDED = 0;
    }

    private final int responseCode;

    InAppMessageResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
