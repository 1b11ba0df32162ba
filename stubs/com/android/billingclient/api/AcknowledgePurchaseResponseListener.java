// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (hears the answer of an acknowledgement).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
