/*
 * Receives the owned subscriptions after the plan table has been filled and passes them, without
 * checking the BillingResult, to PurchasesApplier on BackgroundExecutor. The applier field lets it
 * reach the listener's slots.
 */
package com.ixtavex.dazoppy.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;

import java.util.List;

class PurchasesCallback implements PurchasesResponseListener {
    final PriceTableApplier applier;

    PurchasesCallback(PriceTableApplier applier) {
        this.applier = applier;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        BackgroundExecutor.execute(new PurchasesApplier(this, list));
    }
}
