/*
 * Drives the subscription page and the cancellation page under Robolectric, with a PremiumFixture
 * holding the account and purchase that each test sets up through signUp and buy. Each test opens
 * SubscribeActivity the way the plan page does: it calls the static starter on a throwaway host
 * and builds the activity from the intent that host recorded. Tests then check which views are
 * visible, or follow the cancel button into CancelSubActivity. Cancelling and switching plan are
 * judged by whether the page finishes, with PremiumFixture.idle run wherever queued work must land
 * first.
 */
package com.ixtavex.dazoppy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtavex.dazoppy.billing.PremiumFixture;
import com.ixtavex.dazoppy.mvc.activity.AccountSignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** My subscription and cancelling it with a reason or switching plan instead. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPagesTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own fixture.
     */
    private final PremiumFixture fixture = new PremiumFixture();

    @Before
    public void setUp() throws Exception {
        // Calling stop and then start again, as the second test does, is how a test returns to a
        // signed-out state.
        fixture.start();
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** As the plan page opens it: SubscribeActivity.startActivity(activity, 0). */
    private static SubscribeActivity openMySubscription() {
        // A plain set-up Activity serves as host, so startActivity is recorded on its shadow
        // instead of launching anything.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribeActivity.startActivity(host, 0);
        // getNextStartedActivity takes the recorded intent, and building from that same intent
        // lets the page see whatever extras the starter put in.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
    }

    /** From my subscription's cancel button (ContentLauncher.openCancelSubscription). */
    private static ActivityController<CancelSubActivity> openCancelPage(SubscribeActivity mine) {
        // If the click started nothing, getNextStartedActivity returns null and the next line
        // throws, so this helper also checks that the button leads somewhere.
        mine.tvCancelSub.performClick();
        Intent intent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(CancelSubActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the controller rather than the activity so that callers can reach either one.
        return Robolectric.buildActivity(CancelSubActivity.class, intent).setup();
    }

    @Test
    public void mySubscriptionShowsTheAccountAndTheRenewingPlanCanBeCancelled() throws Exception {
        fixture.signUp("mine@example.com");
        // The second argument makes the plan renewing; the next test passes false and gets the
        // non-renewing layout.
        fixture.buy("plan.month", true);

        SubscribeActivity mine = openMySubscription();
        assertEquals(View.VISIBLE, mine.rl_al_login.getVisibility());
        assertEquals(View.GONE, mine.tv_login.getVisibility());
        assertEquals("mine@example.com", mine.tv_user_email.getText().toString());
        assertEquals(View.VISIBLE, mine.tvCancelSub.getVisibility());
        assertEquals(View.GONE, mine.tv_re_sub.getVisibility());
        // openCancelPage asserts the target class itself, so this call is the check that the
        // cancel button reaches CancelSubActivity.
        openCancelPage(mine);
    }

    @Test
    public void aPlanThatDoesNotRenewOffersToResubscribeAndASignedOutUserToLogIn() throws Exception {
        fixture.signUp("lapsed@example.com");
        fixture.buy("plan.week", false);
        SubscribeActivity mine = openMySubscription();
        assertEquals(View.GONE, mine.tvCancelSub.getVisibility());
        assertEquals(View.VISIBLE, mine.tv_re_sub.getVisibility());

        // Restarting the fixture drops the sign-in, so the second page opens signed out.
        fixture.stop();
        fixture.start();
        SubscribeActivity signedOut = openMySubscription();
        assertEquals(View.GONE, signedOut.rl_al_login.getVisibility());
        assertEquals(View.VISIBLE, signedOut.tv_login.getVisibility());
        signedOut.tv_login.performClick();
        assertEquals(AccountSignUpActivity.class.getName(),
                Shadows.shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingWithTheReasonOtherNeedsItsTextAndThenEndsThePage() throws Exception {
        fixture.signUp("cancel@example.com");
        fixture.buy("plan.month", true);
        ActivityController<CancelSubActivity> controller = openCancelPage(openMySubscription());
        CancelSubActivity page = controller.get();
        // Continue starts disabled because no reason is picked yet.
        assertFalse(page.tv_continue.isEnabled());

        page.rb_08.performClick();
        assertEquals(View.VISIBLE, page.ly_other.getVisibility());
        assertFalse("\"other\" needs its text", page.tv_continue.isEnabled());
        page.et_content.setText("too expensive for me");
        assertTrue(page.tv_continue.isEnabled());
        // The text is 20 characters long, so the counter reads 20 out of its limit of 300.
        assertEquals("20/300", page.tv_text_num.getText().toString());

        page.tv_continue.performClick();
        // Runs queued main-looper work so that the page's finish after the cancel request happens
        // before the check.
        PremiumFixture.idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aUserWhoHasNotPaidCannotCancel() throws Exception {
        fixture.signUp("free@example.com");
        // No buy call, so this user is signed in but has never paid.
        CancelSubActivity page = openCancelPage(openMySubscription()).get();
        page.rb_01.performClick();
        assertTrue(page.tv_continue.isEnabled());
        page.tv_continue.performClick();
        // The page stays open and shows a toast instead of finishing.
        assertFalse(page.isFinishing());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void aReasonWithAnOfferCanSwitchPlanInsteadAndTheCancelPageCloses() throws Exception {
        fixture.signUp("switch@example.com");
        fixture.buy("plan.month", true);
        CancelSubActivity page = openCancelPage(openMySubscription()).get();
        page.rb_04.performClick();
        // The offer for this reason opens as a popup window, which is read from the application's
        // shadow.
        View offer = Shadows.shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        offer.findViewById(com.ixtavex.dazoppy.R.id.dgWx).performClick();

        // The cancel page starts the plan page for a result, so the intent is read with
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult switchPlan = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SubscriptionActivity.class.getName(), switchPlan.intent.getComponent().getClassName());
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class, switchPlan.intent).setup().get();
        PremiumFixture.idle();
        // keeping the subscription: the plan page answers OK and the cancel page closes with it
        plans.findViewById(com.ixtavex.dazoppy.R.id.dgWx).performClick();
        assertTrue(plans.isFinishing());
        // Robolectric does not deliver the plan page's OK result by itself, so it is handed to the
        // cancel page here, which finishes on it.
        Shadows.shadowOf(page).receiveResult(switchPlan.intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }
}
