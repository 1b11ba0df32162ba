package com.ixtavex.dazoppy.billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

// keeps the purchases the billing client last reported for this user
public class BillingManager {

    private static BillingManager instance;
    private static final List<Purchase> purchases = new ArrayList<>();
    private static boolean loaded;

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public static void updatePurchases(List<Purchase> list) {
        synchronized (purchases) {
            purchases.clear();
            if (list != null) {
                purchases.addAll(list);
            }
            loaded = true;
        }
    }

    public List<Purchase> getPurchases() {
        synchronized (purchases) {
            return new ArrayList<>(purchases);
        }
    }

    public Purchase getCurrentPurchase() {
        synchronized (purchases) {
            return purchases.isEmpty() ? null : purchases.get(0);
        }
    }

    // token of the owned subscription, which a new purchase replaces
    public String getCurrentSku() {
        Purchase purchase = getCurrentPurchase();
        return purchase == null ? "" : purchase.getPurchaseToken();
    }

    // true once the billing client has reported the user's purchases
    public boolean isReady() {
        synchronized (purchases) {
            return loaded;
        }
    }
}
