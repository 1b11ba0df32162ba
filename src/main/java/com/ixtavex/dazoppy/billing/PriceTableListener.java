/*
 * Connection listener for loadProductPrices. It holds the fourteen PriceData slots, the sku type,
 * the callback and planData for the whole chain. On a successful setup it requests details for the
 * yearly, monthly and weekly products and their family versions, all as subscriptions. The chain
 * then runs through PriceTableDetailsLoader, PriceTableApplier, PurchasesCallback and
 * PurchasesApplier, each of which reaches these fields through the back-reference it was built
 * with.
 */
package com.ixtavex.dazoppy.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.google.common.collect.ImmutableList;

class PriceTableListener implements BillingClientStateListener {
    /**
     * Holds the sku type from getCurrentSkuType, not a product id; PriceTableApplier splits it on
     * "-".
     */
    final String productId;
    /**
     * These are the same objects stored in planData, so filling them also fills the table passed
     * to the callback.
     */
    final PlanInfo.PriceData familyTrial, trail, familyYear, familyWeek, familyMonth, oneTimeFamilyMonth, month, oneTimeFamilyYear, oneTimeFamilyWeek, week, oneTimeWeek, oneTimeMonth, year, oneTimeYear;
    final PlanInfo.Data planData;
    final PurchaseCallback callback;
    final BillingManager2 billing;
    /**
     * Product ids matched for the family trial and the regular trial. Each stays empty until
     * PriceTableApplier finds a match, and PurchasesApplier gives an empty value its own meaning.
     */
    String matchedSubId, matchedOneTimeId;
    
    PriceTableListener(BillingManager2 billing, PlanInfo.PriceData familyTrial, String productId, PlanInfo.PriceData trail, PlanInfo.PriceData week, PlanInfo.PriceData month, PlanInfo.PriceData year, PlanInfo.PriceData familyYear, PlanInfo.PriceData familyWeek, PlanInfo.PriceData familyMonth, PlanInfo.PriceData oneTimeWeek, PlanInfo.PriceData oneTimeMonth, PlanInfo.PriceData oneTimeYear, PlanInfo.PriceData oneTimeFamilyYear, PlanInfo.PriceData oneTimeFamilyWeek, PlanInfo.PriceData oneTimeFamilyMonth, PurchaseCallback callback, PlanInfo.Data planData) {
        this.billing = billing;
        this.familyTrial = familyTrial;
        this.productId = productId;
        this.trail = trail;
        this.week = week;
        this.month = month;
        this.year = year;
        this.familyYear = familyYear;
        this.familyWeek = familyWeek;
        this.familyMonth = familyMonth;
        this.oneTimeWeek = oneTimeWeek;
        this.oneTimeMonth = oneTimeMonth;
        this.oneTimeYear = oneTimeYear;
        this.oneTimeFamilyYear = oneTimeFamilyYear;
        this.oneTimeFamilyWeek = oneTimeFamilyWeek;
        this.oneTimeFamilyMonth = oneTimeFamilyMonth;
        this.callback = callback;
        this.planData = planData;
        this.matchedOneTimeId = "";
        this.matchedSubId = "";
    }
    
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            QueryProductDetailsParams.Product productYear =
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ApiConstants.YEAR_SKU)
                            .setProductType("subs")
                            .build();
            QueryProductDetailsParams.Product productMonth =
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ApiConstants.MONTH_SKU)
                            .setProductType("subs")
                            .build();
            QueryProductDetailsParams.Product productWeek =
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ApiConstants.WEEK_SKU)
                            .setProductType("subs")
                            .build();
            QueryProductDetailsParams.Product familyProductWeek =
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ApiConstants.FAMILY_WEEK_SKU)
                            .setProductType("subs")
                            .build();
            QueryProductDetailsParams.Product familyProductMonth =
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ApiConstants.FAMILY_MONTH_SKU)
                            .setProductType("subs")
                            .build();
            QueryProductDetailsParams.Product familyProductYear =
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ApiConstants.FAMILY_YEAR_SKU)
                            .setProductType("subs")
                            .build();
            // One request covers all six products. A product missing from the response leaves its
            // slot holding only an id and a pType.
            ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(productYear, productMonth, productWeek, familyProductWeek, familyProductMonth, familyProductYear);
            QueryProductDetailsParams param = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();
            BillingManager2.billingClient.queryProductDetailsAsync(param,
                    new PriceTableDetailsLoader(this));
        } else {
            // A failed setup ends the chain with onError(null) and no details.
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
