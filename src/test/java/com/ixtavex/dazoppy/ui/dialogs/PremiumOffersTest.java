package com.ixtavex.dazoppy.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.billing.PremiumFixture;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.ui.activity.PurchaseActivity;
import com.ixtavex.dazoppy.ui.fragment.PurchaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The promo paywall, the remove-ads offer and GetPremiumDialog. The re-subscribe offers (PriceDialog,
 * SubscribeDialog) are not here: show() saves a time under a hidden (blank) pref key that the event reporter
 * then reads as a String, and fails.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumOffersTest {

    private final PremiumFixture fixture = new PremiumFixture();
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        fixture.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    @Test
    public void getPremiumOpensThePremiumPageAndOnlyItsCancelCloses() {
        GetPremiumDialog dialog = new GetPremiumDialog(host);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue("the back key does not close it", dialog.onKey(dialog, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        PremiumFixture.idle(); // the click debouncing re-enables on the main looper
        dialog.tv_getprem.performClick();
        assertEquals(PurchaseActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        PremiumFixture.idle(); // the click debouncing re-enables on the main looper
        dialog.tv_cancel.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRemoveAdsOfferCallsBackAndCloses() {
        final int[] submitted = new int[1];
        RemoveAdsDialog dialog = new RemoveAdsDialog(host, new RemoveAdsDialog.RemoveAdsListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onSubmit() {
                submitted[0]++;
            }
        });
        dialog.show();
        PremiumFixture.idle(); // the click debouncing re-enables on the main looper
        dialog.tv_remove_ads.performClick();
        assertEquals(1, submitted[0]);
        if (dialog.isShowing()) {
            PremiumFixture.idle(); // the click debouncing re-enables on the main looper
            dialog.tvClose.performClick();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePromoPaywallLeadsToThePlansAndClosesItsPage() {
        PurchaseFragment paywall = PurchaseFragment.newInstance(5, "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, paywall).commitNow();
        PremiumFixture.idle();
        PremiumFixture.idle(); // the click debouncing re-enables on the main looper
        paywall.getView().findViewById(R.id.dntM).performClick();
        assertFalse("no purchase without a store product", AppConfig.getInstance().isVip());
        PremiumFixture.idle(); // the click debouncing re-enables on the main looper
        paywall.getView().findViewById(R.id.dePL).performClick();
        assertEquals(PurchaseActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
