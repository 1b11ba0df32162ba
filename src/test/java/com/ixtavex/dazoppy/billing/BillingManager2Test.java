/*
 * Checks that a purchase reaching the app through BillingManager2's billing client sets the
 * ad-free state and the current purchase token, and that VIP stays unset without a server answer.
 * setUp replaces the xUtils task controller, so no request to the server ever runs. tearDown
 * clears the static billing and config state, since the managers are singletons shared across
 * tests.
 */
package com.ixtavex.dazoppy.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.util.EventReporter;

import android.os.storage.StorageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.common.TaskController;
import org.xutils.x;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class BillingManager2Test {

    @Before
    public void setUp() {
        // requests to the server are started but never run: no answer from the server comes back
        x.Ext.setTaskController((TaskController) Proxy.newProxyInstance(TaskController.class.getClassLoader(),
                new Class<?>[]{TaskController.class}, (proxy, method, args) -> null));
        // the reporter looks its storage service up under a name the code hides (blank here): hand it the service
        ReflectionHelpers.setStaticField(EventReporter.class, "storageManager",
                RuntimeEnvironment.getApplication().getSystemService(StorageManager.class));
    }

    @After
    public void tearDown() {
        // Test purchases, the purchase list and the purchase flag are static, so each must be
        // reset for the next test to start unpaid.
        BillingClient.clearTestPurchases();
        BillingManager.updatePurchases(null);
        AppConfig.getInstance().setHasPurchase(false);
    }

    @Test
    public void withoutAPurchaseTheFlowEndsUnpaid() {
        BillingManager2.getInstance();
        // Empties the purchase list before the flow, so leftovers from an earlier test cannot
        // count.
        BillingManager.updatePurchases(null);
        // The flow runs with a null activity; with no test purchase added, no purchase is handed
        // to the app.
        BillingManager2.billingClient.launchBillingFlow(null, BillingFlowParams.newBuilder().build());
        assertFalse(AppConfig.getInstance().isAdFree());
        assertTrue(BillingManager.getInstance().getPurchases().isEmpty());
        assertFalse(AppConfig.getInstance().isVip());
    }

    @Test
    public void aPurchaseFromTheBillingClientReachesThePurchaseHandling() throws Exception {
        BillingManager2.getInstance();
        BillingManager.updatePurchases(null);
        BillingClient.addTestPurchase(new Purchase(
                "{\"productId\":\"sub.month\",\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"acknowledged\":false}", ""));
        // The added test purchase is delivered to the app's purchase handling by this call; the
        // assertions right after show it has run by then.
        BillingManager2.billingClient.launchBillingFlow(null, BillingFlowParams.newBuilder().build());
        assertTrue(AppConfig.getInstance().isAdFree());
        // getCurrentSku gives the purchase token, not the product id.
        assertEquals("token-1", BillingManager.getInstance().getCurrentSku());
        // VIP comes only from the server's answer, not from the purchase itself
        assertFalse(AppConfig.getInstance().isVip());
    }
}
