/*
 * Checks that VIP comes only from the server: after an uploaded purchase or a redeemed code, and
 * not after a cancelled flow, a web pay page or a billing failure. Each test uses a PremiumFixture
 * that starts the server in setUp and resets the static billing, config and session state in
 * tearDown. memberIsVip and expireTime ask the server through VipRepository and wait on the main
 * looper for the answer, so they report what the server holds, not only the local flags.
 */
package com.ixtavex.dazoppy.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.data.bean.ProductInfo;
import com.ixtavex.dazoppy.ui.activity.PayWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The VIP state: the server's answer after an uploaded purchase or a redeemed code, and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class VipStateTest {

    /**
     * One fixture per test instance; JUnit makes a new instance for each test.
     */
    private final PremiumFixture fixture = new PremiumFixture();

    @Before
    public void setUp() throws Exception {
        fixture.start();
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    private static boolean memberIsVip() throws InterruptedException {
        PremiumFixture.Result member = new PremiumFixture.Result();
        // The answer's data is a Boolean on success.
        VipRepository.getInstance().refreshMemberInfo(member);
        member.await();
        // Asserting success first makes a failed refresh fail with its own message instead of a
        // cast error.
        assertTrue(String.valueOf(member.data), member.success);
        return (Boolean) member.data;
    }

    private static String expireTime() throws InterruptedException {
        PremiumFixture.Result expire = new PremiumFixture.Result();
        VipRepository.getInstance().loadExpireTime(null, "", expire);
        expire.await();
        // The answer's data is the expiry as text; it is empty when the user has none.
        return (String) expire.data;
    }

    @Test
    public void aSignedInUserWhoHasNotPaidStaysUnpaid() throws Exception {
        fixture.signUp("plain@example.com");
        // a purchase flow the user leaves: the billing stand-in answers cancelled
        BillingManager2.getInstance();
        // No test purchase is added, so the flow ends without a purchase.
        BillingManager2.billingClient.launchBillingFlow(null, BillingFlowParams.newBuilder().build());
        PremiumFixture.idle();

        assertFalse(memberIsVip());
        assertFalse(AppConfig.getInstance().isVip());
        assertFalse(UserSession.isSubscribed());
        assertEquals("", expireTime());
    }

    @Test
    public void aTestGivenPurchaseIsUploadedAndTheServersAnswerMakesTheUserVip() throws Exception {
        fixture.signUp("buyer@example.com");
        // Waits until the uploaded purchase has made AppConfig report VIP, so the checks below see
        // the server's answer.
        fixture.buy("plan.month", true);

        assertTrue(AppConfig.getInstance().isAdFree());
        // The current sku is the purchase token built from the product id.
        assertEquals("token-plan.month", BillingManager.getInstance().getCurrentSku());
        assertTrue(UserSession.isSubscribed());
        // The expiry set in the user info on the server's answer is not empty.
        assertTrue(UserSession.getUserInfo().expires_date_ms.length() > 0);
        // the server keeps it: a later member refresh and the expiry time say so too
        assertTrue(memberIsVip());
        assertTrue(expireTime().length() > 0);
    }

    @Test
    public void aRedeemedCodeMakesTheUserVipOnceAndAnUnknownCodeFails() throws Exception {
        fixture.signUp("gift@example.com");
        assertFalse(memberIsVip());

        // the code field reaches the server under a blank name: name its content for the server
        fixture.server.answerBlankFieldWith("NO-SUCH-CODE");
        // The server rejects this code, and the failure message reaches onError as the result's
        // data.
        PremiumFixture.Result unknown = new PremiumFixture.Result();
        VipRepository.getInstance().activateCode(null, "NO-SUCH-CODE", unknown);
        assertFalse(unknown.await().success);
        assertEquals("unknown code", unknown.data);
        assertFalse(memberIsVip());

        // The server's blank field is set again for the code about to be redeemed.
        fixture.server.answerBlankFieldWith("GIFT-WEEK-0001");
        PremiumFixture.Result redeemed = new PremiumFixture.Result();
        VipRepository.getInstance().activateCode(null, "GIFT-WEEK-0001", redeemed);
        assertTrue(String.valueOf(redeemed.await().data), redeemed.success);
        assertTrue(memberIsVip());
        assertTrue(AppConfig.getInstance().isVip());
        assertTrue(expireTime().length() > 0);

        // The same code redeemed a second time must fail, so a code gives VIP once.
        PremiumFixture.Result again = new PremiumFixture.Result();
        VipRepository.getInstance().activateCode(null, "GIFT-WEEK-0001", again);
        assertFalse(again.await().success);
    }

    @Test
    public void webPayOpensThePayPageForResult182AndDoesNotMakeTheUserVip() throws Exception {
        fixture.signUp("web@example.com");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PremiumFixture.Result opened = new PremiumFixture.Result();
        // Opening the page succeeds on its own; VIP must not follow from it.
        VipRepository.getInstance().openPayPage(activity, AppConfig.getInstance().payLinkType, "token-w", opened);
        assertTrue(opened.await().success);

        // The pay page is started for a result, with request code 182.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(182, started.requestCode);
        assertEquals(PayWebActivity.class.getName(), started.intent.getComponent().getClassName());
        // The extras' text must contain a "/pay/" path, the pay address handed to the page.
        assertTrue(started.intent.getExtras().toString(), started.intent.getExtras().toString().contains("/pay/"));
        assertFalse(memberIsVip());
    }

    @Test
    public void trialEligibilityIsRefusedWhenBillingOffersNoTrial() throws Exception {
        // A one-element array holds the answer because the lambda can only write to an effectively
        // final variable; null means no answer yet.
        final Boolean[] eligible = new Boolean[1];
        BillingManager2.getInstance().checkTrialEligibility(result -> eligible[0] = result);
        PremiumFixture.await("trial check answered", () -> eligible[0] != null);
        // With no trial offered by billing, the check answers false.
        assertFalse(eligible[0]);
    }

    @Test
    public void theOwnedPurchasesQueryAnswersAfterAFailedOrLostBillingSetup() throws Exception {
        // set up normally: the (empty) purchase history comes back
        final List<List<ProductInfo>> answers = new ArrayList<>();
        // Each answer is appended, so the count tells how many times the callback fired.
        BillingManager2.getInstance().queryOwnedPurchases(purchases -> answers.add(purchases));
        PremiumFixture.await("owned purchases answered", () -> answers.size() == 1);
        assertTrue(answers.get(0).isEmpty());

        // the billing client reports a failed setup, then a lost connection, to the app's own listener
        BillingClientStateListener listener = new PurchaseQueryListener(BillingManager2.getInstance(), new ArrayList(), purchases -> answers.add(purchases));
        // The BillingResult constructor is reached by reflection; response code 3 is Play
        // Billing's billing-unavailable code, a failed setup.
        listener.onBillingSetupFinished(ReflectionHelpers.callConstructor(BillingResult.class,
                ReflectionHelpers.ClassParameter.from(int.class, 3)));
        // A failed setup still answers once, so a caller waiting on owned purchases is not left
        // hanging.
        assertEquals(2, answers.size());
        listener.onBillingServiceDisconnected();
        // A lost connection answers once more, with an empty list.
        assertEquals(3, answers.size());
        assertTrue(answers.get(2).isEmpty());
        assertFalse(AppConfig.getInstance().isVip());
    }
}
