/*
 * Checks what BillingManager keeps after the app's start-up query for owned subscriptions.
 * queryOwnedPurchases builds a billing client, queries the "subs" type and passes the result to
 * BillingManager.updatePurchases. The tests assert right after that call, so they rely on the
 * listener having run before queryPurchasesAsync returns. tearDown clears the test purchases and
 * the kept list, which are static.
 */
package com.ixtavex.dazoppy.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @After
    public void tearDown() {
        BillingClient.clearTestPurchases();
        BillingManager.updatePurchases(null);
    }

    // what the app does on start: ask the billing client for the owned subscriptions and keep them
    private void queryOwnedPurchases() {
        BillingClient client = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).build();
        // "subs" is the Play Billing product type for subscriptions.
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                BillingManager.updatePurchases(list);
            }
        });
    }

    @Test
    public void withoutAPurchaseTheUserStaysUnpaid() {
        queryOwnedPurchases();
        // Ready after the first update, even when the list is empty.
        assertTrue(BillingManager.getInstance().isReady());
        assertTrue(BillingManager.getInstance().getPurchases().isEmpty());
        assertNull(BillingManager.getInstance().getCurrentPurchase());
        // With no purchase the current sku is an empty string rather than null.
        assertEquals("", BillingManager.getInstance().getCurrentSku());
        assertFalse(AppConfig.getInstance().isVip());
    }

    @Test
    public void aPurchaseFromTheBillingClientIsKeptButVipStaysTheServersAnswer() throws Exception {
        BillingClient.addTestPurchase(new Purchase(
                "{\"productId\":\"sub.month\",\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"autoRenewing\":true}", ""));
        queryOwnedPurchases();
        Purchase current = BillingManager.getInstance().getCurrentPurchase();
        // getCurrentPurchase is the one kept purchase; its first sku is the product id.
        assertEquals("sub.month", current.getSkus().get(0));
        // getCurrentSku returns the token, not the product id.
        assertEquals("token-1", BillingManager.getInstance().getCurrentSku());
        assertEquals(1, BillingManager.getInstance().getPurchases().size());
        // A kept purchase alone does not make the user VIP.
        assertFalse(AppConfig.getInstance().isVip());
    }
}
