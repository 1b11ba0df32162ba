/*
 * Drives ContainerActivity's pages and the colour-tile game under Robolectric, against a local
 * ApiServer and the LiteOrm feedback table. Each test starts from the plain activity home: a
 * launcher call records an Intent on it, openStarted or open builds the target activity from that
 * Intent and idles the main looper, and page looks up the fragment in the container. setUp resets
 * the static state the screens share before each test, and tearDown frees the server's port.
 */
package com.ixtavex.dazoppy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.FeedbackRecord;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.ui.colortiles.ColorTileActivity;
import com.ixtavex.dazoppy.ui.fragment.ContextTextFragment;
import com.ixtavex.dazoppy.ui.fragment.FeedbackFragment;
import com.ixtavex.dazoppy.ui.fragment.FeedbackListFragment;
import com.ixtavex.dazoppy.util.ContentLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * ContainerActivity's pages: feedback sent from the FAQ page to the stand-in
 * server and listed behind the bell, an empty message refused, the text pages PageType names, and
 * the colour-tile game.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerPagesTest {

    /**
     * Set in setUp and stopped in tearDown; it stays null only if startServer threw.
     */
    private ApiServer server;
    /**
     * A bare activity used only as the launcher: its shadow records the Intents started from it.
     */
    private FragmentActivity home;

    /** The stand-in server on the default address; another test run may hold the port for a while. */
    static ApiServer startServer() throws Exception {
        // Tries up to 301 binds, 200 ms apart, so a held port is waited out for about a minute
        // before the last BindException is rethrown; any other exception ends the loop at once.
        for (int i = 0; ; i++) {
            try {
                return ApiServer.startDefault();
            } catch (java.net.BindException e) {
                if (i >= 300) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * These are static fields, so they outlive a single test and are set again each time rather
     * than relying on test order.
     */
    @Before
    public void setUp() throws Exception {
        // util.EventReporter asks for the storage service under its hidden (blank) name and gets null:
        // give it the service until that is mended
        java.lang.reflect.Field storage = com.ixtavex.dazoppy.util.EventReporter.class.getDeclaredField("storageManager");
        storage.setAccessible(true);
        // The field is static, hence the null target.
        storage.set(null, App.getContext().getSystemService(android.os.storage.StorageManager.class));
        // the default address (BuildConfig.BASE_URL): the address preference has a blank key that
        // boolean flags share, so it is left unset
        // butterknife lets one click through per frame (a static switch); a switch left off by an earlier test is reset
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Started before any page opens, so the first request from a page finds it listening.
        server = startServer();
        // Emptying the table keeps the counts below (one stored record, one list row) and the
        // hidden bell independent of earlier tests.
        LiteOrmHelper.getInstance().deleteAll(FeedbackRecord.class);
        // Built after the table is emptied, so nothing home opens sees old feedback.
        home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Guards against a setUp that failed before the server started.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * setup() runs create, start and resume; idling the main looper then runs posted work such as
     * fragment transactions, so page() finds the fragment.
     */
    private ContainerActivity open(Intent intent) {
        ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private ContainerActivity openStarted() {
        // getNextStartedActivity consumes the recorded Intent, so each launcher call can be opened
        // only once.
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
        return open(started);
    }

    private static Fragment page(ContainerActivity activity) {
        // The container view that every ContainerActivity page is placed in.
        return activity.getSupportFragmentManager().findFragmentById(R.id.dESY);
    }

    private static void send(ContainerActivity activity, String text, String mail) {
        ((EditText) activity.findViewById(R.id.dfdV)).setText(text);
        ((EditText) activity.findViewById(R.id.dGfn)).setText(mail);
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the button takes one click per frame
        activity.findViewById(R.id.dAYi).performClick();
    }

    @Test
    public void feedbackSentFromTheFaqPageIsStoredAndListedBehindTheBell() throws Exception {
        ContentLauncher.openFeedbackFaq(home);
        ContainerActivity faq = openStarted();
        assertTrue(page(faq) instanceof FeedbackFragment);
        // With the table emptied in setUp there is no stored message, so the bell is hidden.
        assertEquals(View.GONE, faq.findViewById(R.id.dgFl).getVisibility());

        send(faq, "The subtitles of Night Runner are late.", "ada@example.org");
        // The reply comes over a real socket, so real time has to pass between idles: the loop
        // idles the main looper every 20 ms for up to 10 s and stops early once the page is
        // finishing.
        long end = System.currentTimeMillis() + 10000;
        while (!faq.isFinishing() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the page closes once the server took the message", faq.isFinishing());
        List<FeedbackRecord> stored = LiteOrmHelper.getInstance().query(FeedbackRecord.class);
        assertEquals(1, stored.size());
        assertEquals("The subtitles of Night Runner are late.", stored.get(0).content);
        assertEquals("1", stored.get(0).feedbackId);

        // with a message stored, the FAQ page shows the bell; the bell opens the list
        ContentLauncher.openFeedbackFaq(home);
        ContainerActivity again = openStarted();
        View bell = again.findViewById(R.id.dgFl);
        assertEquals(View.VISIBLE, bell.getVisibility());
        bell.performClick();
        // The bell starts the list from the second FAQ page, so the Intent is read from that
        // page's shadow, not from home's.
        Intent toList = Shadows.shadowOf(again).getNextStartedActivity();
        ContainerActivity list = open(toList);
        assertTrue(page(list) instanceof FeedbackListFragment);
        RecyclerView rows = list.findViewById(R.id.feedback_list_rv);
        // One row, matching the single record stored above.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyMessageOrMailIsRefusedAndNothingIsSent() throws Exception {
        ContentLauncher.openFeedbackFaq(home);
        ContainerActivity faq = openStarted();

        // Whitespace alone counts as an empty message and gets the same toast as "".
        send(faq, "   ", "ada@example.org");
        assertEquals(faq.getString(R.string.please_enter_your_advice), ShadowToast.getTextOfLatestToast());
        send(faq, "", "ada@example.org");
        assertEquals(faq.getString(R.string.please_enter_your_advice), ShadowToast.getTextOfLatestToast());
        // With a message present, the empty mail is refused with its own toast.
        send(faq, "Hello", "");
        assertEquals(faq.getString(R.string.please_enter_your_email), ShadowToast.getTextOfLatestToast());

        // A short real wait plus an idle leaves time for any request that was sent to finish the
        // page; none should have been.
        Thread.sleep(150);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(faq.isFinishing());
        assertTrue(LiteOrmHelper.getInstance().query(FeedbackRecord.class).isEmpty());
    }

    @Test
    public void eachPageTypeShowsItsFragment() {
        // The type's name is the failure message, so a mismatch names the PageType that showed the
        // wrong fragment.
        for (PageType type : PageType.values()) {
            Intent intent = new Intent(home, ContainerActivity.class);
            intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, type.getValue());
            ContainerActivity activity = open(intent);
            assertEquals(type.name(), type.getClz(), page(activity).getClass());
        }
        // the text pages (FAQ of the family plan, policy, settings) show four paragraphs
        Intent policy = new Intent(home, ContainerActivity.class);
        policy.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.POLICY.getValue());
        ContainerActivity activity = open(policy);
        assertTrue(page(activity) instanceof ContextTextFragment);
        // Each of the four paragraph views exists in the page and is a TextView.
        for (int id : new int[]{R.id.daaa, R.id.dabO, R.id.daAb, R.id.daER}) {
            assertTrue(activity.findViewById(id) instanceof TextView);
        }
    }

    @Test
    public void colourTilesCountDownThenLightTilesThatScoreWhenTapped() {
        ColorTileActivity.startMyActivity(home);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        ColorTileActivity game = Robolectric.buildActivity(ColorTileActivity.class, started).setup().get();
        View countdown = game.findViewById(R.id.dkZA);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        TextView score = game.findViewById(R.id.djLz);
        // A tap during the countdown leaves the score text empty.
        game.findViewById(R.id.dhBF).performClick();
        assertEquals("no point before the game starts", "", score.getText().toString());

        // idleFor moves the paused looper's clock 6 s ahead, running the delayed countdown steps
        // without a real wait.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, countdown.getVisibility());
        int[] tiles = {R.id.dhBF, R.id.dhcg, R.id.dhcb, R.id.dhaV, R.id.dGZi, R.id.dhAP, R.id.dhAG, R.id.dGyF,
                R.id.dGXO, R.id.dols, R.id.doKB, R.id.dJLj, R.id.doLS, R.id.donX, R.id.doMo, R.id.dony};
        // Tiles whose background differs from this colour count as lit.
        int blank = game.getResources().getColor(R.color.aEl);
        int lit = 0;
        View litTile = null;
        View blankTile = null;
        // After the loop, litTile and blankTile are the last lit and the last blank tile in order;
        // with 1 to 3 of the 16 tiles lit, both are non-null.
        for (int id : tiles) {
            ColorDrawable bg = (ColorDrawable) game.findViewById(id).getBackground();
            if (bg.getColor() != blank) {
                lit++;
                litTile = game.findViewById(id);
            } else {
                blankTile = game.findViewById(id);
            }
        }
        assertTrue("1 to 3 tiles are lit: " + lit, lit >= 1 && lit <= 3);

        litTile.performClick();
        // Lit then blank: the score goes from "" to "1", and the blank tap neither adds nor takes
        // a point.
        blankTile.performClick();
        assertEquals("a point for the lit tile alone", "1", score.getText().toString());

        // Nine more seconds, fifteen since the start, runs the game out and shows the end view.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.VISIBLE, game.findViewById(R.id.djux).getVisibility());
        // Every tile is tapped after the end, lit or not, and the score must stay at "1".
        for (int id : tiles) {
            game.findViewById(id).performClick();
        }
        assertEquals("no point after the time ran out", "1", score.getText().toString());
        // The end view's button closes the game.
        game.findViewById(R.id.dnBL).performClick();
        assertTrue(game.isFinishing());
    }
}
