/*
 * Receives the details for a trial price query and passes them, without checking the
 * BillingResult, to TrialPriceApplier on BackgroundExecutor, keeping TrialPriceListener reachable
 * through its listener field.
 */
package com.ixtavex.dazoppy.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;

import java.util.List;

class TrialDetailsLoader implements ProductDetailsResponseListener {
    final TrialPriceListener listener;

    TrialDetailsLoader(TrialPriceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        BackgroundExecutor.execute(new TrialPriceApplier(this, skuDetailsList));
    }
}
