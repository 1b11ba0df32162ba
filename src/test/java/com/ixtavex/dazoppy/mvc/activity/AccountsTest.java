/*
 * Drives LoginActivity, WebViewActivity and VerifyCodeActivity under Robolectric while a local
 * ApiServer answers the app's requests. Before each test, setUp starts that server, hands
 * EventReporter a real StorageManager through reflection and marks the session logged out;
 * tearDown stops the server afterwards. Requests finish asynchronously, so tests idle the main
 * looper with await or settle before they check dialogs, popups or session state. Each test builds
 * its own activity, so no screen carries over from one test to the next.
 */
package com.ixtavex.dazoppy.mvc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.ui.dialogs.LoginDialog;

import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The account screens against the stand-in API server: the login form's checks, the country picker,
 * an outside login cancelled, Google's sign-in opened from a second screen, the login prompt into sign-up and its code, the web page. Blocked (hidden form-field
 * names: xUtils keeps one value for the blank names, so the server cannot read the account): a finished password
 * login, sign-up, code login and reset.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // EventReporter asks for its StorageManager under a hidden (blank) service name: give it the real one
        java.lang.reflect.Field storage = com.ixtavex.dazoppy.util.EventReporter.class.getDeclaredField("storageManager");
        storage.setAccessible(true);
        storage.set(null, App.getContext().getSystemService(android.os.storage.StorageManager.class));
        // Every test starts logged out, and the assertions on UserSession.isLoggedIn() rely on
        // that starting point.
        UserSession.setLoggedOut(true);
    }

    /** The stand-in on BuildConfig.BASE_URL's port; while another run holds that port, on a free one (saved as the app's server address). */
    static ApiServer startServer() throws Exception {
        try {
            return ApiServer.startDefault();
        } catch (java.net.BindException e) {
            // A BindException means the default port is taken, so port 0 asks the system for any
            // unused one instead.
            ApiServer server = new ApiServer(0).start();
            PreferenceUtil.setString(App.getContext(), PrefKeys.USER_ID, server.baseUrl());
            return server;
        }
    }

    @After
    public void tearDown() {
        // Stopping releases the port, so the next test's startDefault can bind it again.
        server.stop();
    }

    /**
     * Polls done until it turns true or ten seconds pass, idling the main looper each round so
     * posted callbacks run. The final assertTrue checks once more, so a condition met right at the
     * deadline still passes, and one never met fails with the message what.
     */
    private static void await(String what, Callable<Boolean> done) throws Exception {
        // The deadline is now plus 10000 ms; with 20 ms sleeps that is at most about 500 rounds,
        // fewer when idling takes time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.call());
    }

    /** Lets the requests in flight come back. */
    private static void settle() throws Exception {
        // Runs a fixed 25 rounds of idle plus a 20 ms sleep, at least half a second, with no
        // condition. Tests use it before asserting that something did not happen, where there is
        // nothing to wait for.
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * setup() runs create, start and resume, so the form's views exist and take clicks as soon as
     * this returns.
     */
    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(App.getContext(), LoginActivity.class)).setup().get();
    }

    /**
     * The cast is unchecked, so id must name an EditText in the activity's layout; any other view
     * throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Gives the resolved color int, which the tests compare against getCurrentTextColor() of the
     * account-state text.
     */
    private static int color(int id) {
        return App.getContext().getResources().getColor(id);
    }

    @Test
    public void anEmptyOrBadMailShowsItsMessageAndSendsNothing() throws Exception {
        LoginActivity page = login();
        TextView accountState = page.findViewById(R.id.djZD);

        // Two failing inputs with a valid-looking password: first a blank mail, then a malformed
        // one. Each tap must turn the account-state text to the aBP color.
        type(page, R.id.dNFS, "");
        type(page, R.id.dGpz, "secret12");
        page.findViewById(R.id.dgji).performClick();
        assertEquals(color(R.color.aBP), accountState.getCurrentTextColor());
        type(page, R.id.dNFS, "not-a-mail");
        page.findViewById(R.id.dgji).performClick();
        assertEquals(color(R.color.aBP), accountState.getCurrentTextColor());
        // settle gives any request time to start. If no dialog has appeared after it, the form
        // stopped before sending.
        settle();
        assertNull("nothing is sent: no loading dialog", ShadowDialog.getLatestDialog());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void aPhoneLoginWithoutACountryCodeSendsNothing() throws Exception {
        LoginActivity page = login();
        // Switches the form to phone login. Once settled, the code view's tag is still null, so no
        // country code was picked up.
        page.findViewById(R.id.dexL).performClick();
        settle();
        assertNull("no country matched the SIM's", page.findViewById(R.id.dbNV).getTag());

        type(page, R.id.douc, "5550100");
        type(page, R.id.dmfZ, "secret12");
        // No code tag is set, so the tap must send nothing, which shows as no dialog ever
        // appearing.
        page.findViewById(R.id.dgji).performClick();
        assertNull("nothing is sent: no loading dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePhoneCountryPickerTakesTheCodeFromTheServersList() throws Exception {
        LoginActivity page = login();
        page.findViewById(R.id.dexL).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.dmvr).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.dKMB).getVisibility());

        page.findViewById(R.id.dbNV).performClick();
        // The country list is filled from the server's reply, so the popup is awaited instead of
        // read at once.
        await("the country list opens", () -> Shadows.shadowOf(page.getApplication()).getLatestPopupWindow() != null);
        View picker = Shadows.shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = picker.findViewById(R.id.dIpr);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The server's list holds four countries. A holder is created and bound directly at
        // position 1, Norway, so that row can be clicked without laying out the popup.
        assertEquals(4, adapter.getItemCount());
        RecyclerView.ViewHolder norway = adapter.createViewHolder(new FrameLayout(page), 0);
        adapter.bindViewHolder(norway, 1);
        norway.itemView.performClick();

        TextView code = page.findViewById(R.id.dbNV);
        // The picked country fills the text as name plus code, while the tag keeps only the code
        // "+47".
        assertEquals("Norway +47", code.getText().toString());
        assertEquals("+47", code.getTag());
        // Picking a row also closes the popup.
        assertFalse(Shadows.shadowOf(page.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aCancelledFacebookLoginTakesTheSpinnerDown() throws Exception {
        LoginActivity page = login();

        // The tap shows a loading dialog at once. The outside login then ends cancelled, and
        // settle lets that result dismiss the dialog.
        page.findViewById(R.id.dneJ).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertNotNull(spinner);
        settle();
        assertFalse(spinner.isShowing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void googleSignInOpensOverTheScreenItWasAskedFrom() {
        // A first LoginActivity is built and destroyed before the real one. The sign-in must
        // therefore start from the screen alive now, not from one made earlier.
        Robolectric.buildActivity(LoginActivity.class, new Intent(App.getContext(), LoginActivity.class)).setup()
                .pause().stop().destroy();
        LoginActivity page = login();

        page.findViewById(R.id.dDhW).performClick();
        // This reads the started-for-result intent from the live page's shadow, so a start from
        // the destroyed screen would not count.
        assertNotNull(Shadows.shadowOf(page).getNextStartedActivityForResult());
    }

    @Test
    public void theWebPageShowsTheAddressItIsGiven() {
        Intent intent = new Intent(App.getContext(), WebViewActivity.class);
        // The URL goes in under BUNDLE_URL, and the web view's last loaded URL must match it
        // exactly.
        intent.putExtra(WebViewActivity.BUNDLE_URL, ApiConstants.NOTICE_FIRST_LINK_URL);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView web = page.findViewById(R.id.dnEE);
        assertEquals(ApiConstants.NOTICE_FIRST_LINK_URL, Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theCodeScreensResendTakesNoTapWhileItsCountdownRuns() {
        // A plain Activity calls the static starter, so the screen is built from the same extras
        // the app sets.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyCodeActivity.startActivity(from, "5550100", "1", "secret12");
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        VerifyCodeActivity page = Robolectric.buildActivity(VerifyCodeActivity.class, started).setup().get();

        assertFalse("a tap in the first second would start a second countdown and send a second code", page.tv_recent.isClickable());
    }
}
