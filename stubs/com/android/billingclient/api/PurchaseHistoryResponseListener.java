// Stand-in for Google Play Billing's PurchaseHistoryResponseListener (hears the answer of a purchase history query).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
