/*
 * Connection listener for queryOwnedPurchases. On a successful setup it requests the subscription
 * purchase history. On any other result, or on disconnect, it hands the still-empty list straight
 * to the callback. callback must not be null, because every path calls it without a check.
 */
package com.ixtavex.dazoppy.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import java.util.List;

class PurchaseQueryListener implements BillingClientStateListener {
    /**
     * Shared with PurchaseHistoryApplier, which appends to it before the callback receives it.
     */
    final List purchases;
    final BillingManager2.ProductsCallback callback;
        final BillingManager2 billing;
    
        PurchaseQueryListener(BillingManager2 billing, List purchases, BillingManager2.ProductsCallback callback) {
            this.billing = billing;
            this.purchases = purchases;
            this.callback = callback;
        }
    
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                BillingManager2.billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType("subs").build(), new PurchaseHistoryListener(this));
            } else {
                callback.onLoaded(purchases);
            }
        }
    
        @Override
        public void onBillingServiceDisconnected() {
            callback.onLoaded(purchases);
        }
    }
