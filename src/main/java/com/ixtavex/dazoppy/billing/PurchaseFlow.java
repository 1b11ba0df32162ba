/*
 * Lists the steps a pay channel may offer, each of which answers through a PurchaseCallback. Every
 * method has an empty default body, so a channel overrides only the steps it supports, and a call
 * to any other step returns without ever calling back.
 */
package com.ixtavex.dazoppy.billing;

import android.app.Activity;

// the steps of a pay channel; each channel implements the ones it offers
public interface PurchaseFlow {

    default void showPaywall(Activity activity, String skui, PurchaseCallback callback) {
    }

    default void hidePaywall(Activity activity, String skui, PurchaseCallback callback) {
    }

    default void queryPurchases(PurchaseCallback callback) {
    }

    default void showMessage(Activity activity, String skui, PurchaseCallback callback) {
    }

    /**
     * The product is typed Object, so each channel passes and casts its own product type.
     */
    default void purchaseProduct(Activity activity, String productId, Object product, PurchaseCallback callback) {
    }

    default void loadProductPrices(PurchaseCallback callback) {
    }

    default void verifyCode(Activity activity, String code, PurchaseCallback callback) {
    }

    default void refreshMemberInfo(PurchaseCallback callback) {
    }

    default void loadExpireTime(Activity activity, String type, PurchaseCallback callback) {
    }

    default void openPayPage(Activity activity, String type, Object data, PurchaseCallback callback) {
    }

    default void loadProducts(PurchaseCallback callback) {
    }

    default void activateCode(Activity activity, String code, PurchaseCallback callback) {
    }
}
