// Stand-in for Google Play Billing's PurchaseHistoryRecord. The billing stand-in has no purchase
// history, so it never hands one out.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String originalJson;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) {
        this.originalJson = jsonPurchaseInfo;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
