/*
 * Receives the subscription purchase history and passes it, without checking the BillingResult, to
 * PurchaseHistoryApplier on BackgroundExecutor. The list may be null, and the applier handles that
 * case.
 */
package com.ixtavex.dazoppy.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;

import java.util.List;

class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
    final PurchaseQueryListener listener;

    PurchaseHistoryListener(PurchaseQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
        BackgroundExecutor.execute(new PurchaseHistoryApplier(this, list));
    }
}
