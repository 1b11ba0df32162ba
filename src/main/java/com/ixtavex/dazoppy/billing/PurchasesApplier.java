/*
 * Final step of loadProductPrices, run on BackgroundExecutor with the owned subscriptions. It sets
 * hasPurchase and hides trial slots for owned products, then posts planData to the callback on the
 * main looper.
 */
package com.ixtavex.dazoppy.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;

import java.util.List;

class PurchasesApplier implements Runnable {
    final PurchasesCallback purchasesCallback;
    final List purchases;

    PurchasesApplier(PurchasesCallback purchasesCallback, List purchases) {
        this.purchasesCallback = purchasesCallback;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        if (purchases.size() > 0) {
            AppConfig.getInstance().setHasPurchase(true);
            // hide trial offers for products that are already owned
            for (int i = 0; i < purchases.size(); i++) {
                // Only the first SKU of each purchase is compared. When matchedSubId is empty,
                // every purchase takes the first branch, so only familyTrial is hidden and trail
                // keeps its state.
                String productId = ((Purchase) purchases.get(i)).getSkus().get(0);
                if (TextUtils.equals(purchasesCallback.applier.loader.listener.matchedSubId, productId) || TextUtils.isEmpty(purchasesCallback.applier.loader.listener.matchedSubId)) {
                    purchasesCallback.applier.loader.listener.familyTrial.setShow("0");
                } else if (TextUtils.equals(purchasesCallback.applier.loader.listener.matchedOneTimeId, productId) || TextUtils.isEmpty(purchasesCallback.applier.loader.listener.matchedOneTimeId)) {
                    purchasesCallback.applier.loader.listener.trail.setShow("0");
                }
            }
        } else {
            AppConfig.getInstance().setHasPurchase(false);
        }
        if (purchasesCallback.applier.loader.listener.callback != null) {
            // Posting to the main looper lets the callback update the UI directly.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> purchasesCallback.applier.loader.listener.callback.onSuccess(purchasesCallback.applier.loader.listener.planData));
        }
    }
}
