/*
 * Receives the details for a single-product price query and passes them, without checking the
 * BillingResult, to ProductPriceApplier on BackgroundExecutor, keeping the ProductPriceListener
 * reachable through its listener field.
 */
package com.ixtavex.dazoppy.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;

import java.util.List;

class ProductDetailsLoader implements ProductDetailsResponseListener {
    final ProductPriceListener listener;

    ProductDetailsLoader(ProductPriceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        BackgroundExecutor.execute(new ProductPriceApplier(this, skuDetailsList));
    }
}
