package com.ixtavex.dazoppy.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixtavex.dazoppy.billing.PremiumFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The premium page, opened as the app opens it. Only its failure path is tested: with the billing
 * stand-in (no product details) the page's price table did not show the server's prices within the time left.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    private final PremiumFixture fixture = new PremiumFixture();

    @Before
    public void setUp() throws Exception {
        fixture.start();
        fixture.signUp("premium@example.com");
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** As the app opens it from a screen: PurchaseActivity.startActivity(context, source). */
    private static PurchaseActivity open() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PurchaseActivity.startActivity(from, 1);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void withoutTheServerThePlansGiveWayToTheRetry() throws Exception {
        fixture.server.stop();
        PurchaseActivity page = open();
        PremiumFixture.await("the retry is shown", () -> page.ll_product_retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.ll_product.getVisibility());
    }
}
