/*
 * Connection listener for queryPriceById. On a successful setup it requests details for productId
 * as a subscription and hands the reply to ProductDetailsLoader. The product, callback and
 * BillingManager2 stored here are read later by ProductPriceApplier through the loader's
 * back-reference.
 */
package com.ixtavex.dazoppy.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.google.common.collect.ImmutableList;

class ProductPriceListener implements BillingClientStateListener {
    final String productId;
    /**
     * Filled in place by ProductPriceApplier and returned through callback.onSuccess.
     */
    final PlanInfo.PriceData product;
    final PurchaseCallback callback;
        final BillingManager2 billing;
    
        ProductPriceListener(BillingManager2 billing, PurchaseCallback callback, String productId, PlanInfo.PriceData product) {
            this.billing = billing;
            this.callback = callback;
            this.productId = productId;
            this.product = product;
        }
    
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            // Any code other than OK reports onError(null) without querying.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                QueryProductDetailsParams.Product productInfo =
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType("subs")
                                .build();
                ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(productInfo);
                QueryProductDetailsParams param = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
                BillingManager2.billingClient.queryProductDetailsAsync(param,
                        new ProductDetailsLoader(this));
            } else {
                if (callback != null) {
                    callback.onError(null);
                }
            }
        }
    
        @Override
        public void onBillingServiceDisconnected() {
            // A disconnect also reports onError(null).
            if (callback != null) {
                callback.onError(null);
            }
        }
    }
