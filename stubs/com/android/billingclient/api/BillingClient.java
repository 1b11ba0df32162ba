// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api). Does no billing
// work: setup always succeeds, the user owns nothing, there is no purchase history, product and SKU
// queries find no products, and a launched purchase flow ends as cancelled by the user.
// Only a test's own call to addTestPurchase(Purchase) (a test hook, used by tests only) gives it a
// purchase: the user then owns it, and the next purchase flow completes with it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private static final List<Purchase> testPurchases = new ArrayList<>();
    private static final List<Purchase> pendingTestPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook, called by tests only: the user owns the purchase, and the next purchase flow completes with it. */
    public static synchronized void addTestPurchase(Purchase purchase) {
        testPurchases.add(purchase);
        pendingTestPurchases.add(purchase);
    }

    /** Test hook, called by tests only: the user owns nothing again. */
    public static synchronized void clearTestPurchases() {
        testPurchases.clear();
        pendingTestPurchases.clear();
    }

    private static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(testPurchases);
    }

    private static synchronized List<Purchase> takePendingPurchases() {
        List<Purchase> list = new ArrayList<>(pendingTestPurchases);
        pendingTestPurchases.clear();
        return list;
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), ownedPurchases());
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), ownedPurchases());
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<PurchaseHistoryRecord>());
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<ProductDetails>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<SkuDetails>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> purchases = takePendingPurchases();
        if (listener != null) {
            if (purchases.isEmpty()) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
            }
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        listener.onInAppMessageResponse(new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED));
        return new BillingResult(BillingResponseCode.OK);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
