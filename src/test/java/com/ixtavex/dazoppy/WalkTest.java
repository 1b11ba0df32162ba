/*
 * Walks the app from its launch intent through each screen on a phone-sized display and checks
 * every visible app-owned control and text for size and placement. The splash screen is built from
 * the launcher intent first. Each home page fragment is then shown alone in a fresh activity and
 * pager, and the "me" page is tapped through to its next screens. assertUsable walks a view tree
 * recursively and collects every fault before failing once, so one run reports all bad views of a
 * screen. tap hit-tests the point itself before dispatching a down and an up event, and idle pumps
 * the main looper between steps so posted work and server answers land.
 */
package com.ixtavex.dazoppy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.ui.activity.FavoriteActivity;
import com.ixtavex.dazoppy.ui.activity.HistoryActivity;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;
import com.ixtavex.dazoppy.ui.activity.SplashActivity;
import com.ixtavex.dazoppy.ui.adapter.HomePagerAdapter;
import com.ixtavex.dazoppy.ui.fragment.ExploreFragment;
import com.ixtavex.dazoppy.ui.fragment.HomeListsTest;
import com.ixtavex.dazoppy.ui.fragment.HomeTabFragment;
import com.ixtavex.dazoppy.ui.fragment.MyMusicFragment;
import com.ixtavex.dazoppy.ui.fragment.PlanFragment;
import com.ixtavex.dazoppy.ui.fragment.VideoFeedFragment;
import com.ixtavex.dazoppy.ui.widget.CustomViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The walk from the launcher on a phone of 360 by 740 dp, by touch: each screen's controls and texts
 * must have a size and lie on the screen (or in a list or scroll view), and a touch on a control's
 * centre must reach it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {

    /**
     * Started before and stopped after each test, so every test has its own server answering the
     * app's requests.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = LauncherTest.startServer();
        server.setHomeTabs(new String[][]{{"1", "All"}});
        // Shared set-up from the home list tests, run before any screen is built.
        HomeListsTest.reportsWork();
    }

    @After
    public void tearDown() {
        // @After runs even when the test fails, so the server is stopped on every path.
        server.stop();
    }

    @Test
    public void fromTheLauncherEveryControlOnTheWayIsOnTheScreenAndTakesATouch() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved through the package manager as a launcher would, so the walk starts at
        // whichever activity the manifest marks as the launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertUsable("splash", splash.getWindow().getDecorView());
        // getNextStartedActivity returns the first activity the splash started, which must be the
        // home screen.
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Home stops in its onCreate on the blank preference keys (README, "Hidden strings"). Its pages are
        // walked one at a time, each in a pager as Home puts it and on fresh preferences, since one page's
        // value under the one blank key stops the next page's read; the pages that read it first go first,
        // as a page's late answers still write under it.
        List<Fragment> pages = Arrays.asList(VideoFeedFragment.newInstance("", 0, 1), PlanFragment.newInstance(false, 7, ""),
                new MyMusicFragment(), ExploreFragment.newInstance(true), HomeTabFragment.newInstance(true));
        // Only MyMusicFragment leads on to further screens; the other pages are checked in place.
        for (Fragment page : pages) {
            // commit() writes synchronously, so the cleared preferences are in place before the
            // page's view is built.
            PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
            // A plain AppCompatActivity hosts the pager instead of HomeActivity, giving each page
            // its own fresh activity and fragment manager.
            AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ViewPager pager = new CustomViewPager(home);
            // The pager gets its fixed id before the adapter is set.
            pager.setId(R.id.dJGH);
            home.setContentView(pager);
            pager.setAdapter(new HomePagerAdapter(home.getSupportFragmentManager(), Collections.singletonList(page)));
            // Lets the pager attach the fragment and the page's server answers arrive before its
            // views are measured and checked.
            idle();
            assertUsable(page.getClass().getSimpleName(), page.getView());
            if (page instanceof MyMusicFragment) {
                walkMePage(home);
            }
        }
    }

    /** The "me" page leads to the watch history, the favourites and the log-in dialog. */
    private static void walkMePage(Activity home) {
        // Each tap must start exactly the expected activity; next() takes the started intent from
        // the activity's queue, so the taps are checked one after another in this order.
        tap(home, home.findViewById(R.id.tv_me_history));
        assertUsable("history", next(home, HistoryActivity.class).getWindow().getDecorView());
        tap(home, home.findViewById(R.id.tv_me_favorite));
        assertUsable("favourites", next(home, FavoriteActivity.class).getWindow().getDecorView());
        tap(home, home.findViewById(R.id.tv_me_name));
        // getLatestDialog returns null when no dialog was shown, which the next assertion reports.
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull("the log-in dialog opens", login);
        assertUsable("log-in dialog", login.getWindow().getDecorView());
    }

    /**
     * Returns the started activity built and set up from the very intent the tap produced, so it
     * gets the same extras the app passed.
     */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("a touch starts " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return page;
    }

    private static void idle() {
        // Twenty rounds of idling and 10 ms sleeps, about 200 ms in all, give background threads
        // time to post their results back to the main looper.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
    }

    /** A finger down and up on the centre of the view, through the window as a user's touch goes. */
    private static void tap(Activity activity, View view) {
        assertNotNull(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For a view at (20, 100) in the window with size 100 by 40, the touch point is (70, 120).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View hit = hit(activity.getWindow().getDecorView(), x, y);
        // The hit may be a clickable child of the view, which still counts; a null hit (nothing
        // clickable there) fails and is named "nothing".
        assertTrue(name(view) + " takes the touch at its centre, not " + name(hit), isSelfOrAncestor(view, hit));
        long now = SystemClock.uptimeMillis();
        // Both events share the down time; the up is stamped 50 ms later so the pair reads as a
        // short tap rather than a long press.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The topmost clickable view under a point, as touch dispatch finds it. */
    private static View hit(View view, float x, float y) {
        // Views that are gone or invisible take no touches, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The right and bottom edges are exclusive: a view at x 0 with width 100 covers x 0
        // through 99.99.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children are drawn on top and
            // get the touch first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A group with no clickable child under the point answers for itself only if it is
        // clickable; otherwise the search moves to its earlier siblings.
        return view.isClickable() ? view : null;
    }

    private static boolean isSelfOrAncestor(View view, View hit) {
        // Climbs from the hit view through its parents until the chain reaches a non-View parent,
        // the top of the hierarchy.
        for (Object v = hit; v instanceof View; v = ((View) v).getParent()) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    /** Every shown control and text of the app has a size and lies on the screen, or in a list or scroll view. */
    private static void assertUsable(String screen, View root) {
        idle();
        // The screen rectangle is the window's root view size, so a dialog is measured against its
        // own window.
        View window = root.getRootView();
        Rect screenRect = new Rect(0, 0, window.getWidth(), window.getHeight());
        StringBuilder faults = new StringBuilder();
        // Starts with scrolls false, so views outside any scrolling container must lie fully on
        // the screen.
        check(root, screenRect, false, faults);
        if (faults.length() > 0) {
            fail(screen + ":" + faults);
        }
    }

    private static void check(View view, Rect screen, boolean scrolls, StringBuilder faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Application resource ids have 0x7f as their top byte, so framework and library views
        // without such an id are skipped while their children are still visited.
        boolean ours = view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f;
        // A text counts only when it shows characters and an image only when it has a drawable, so
        // empty placeholders are not checked.
        boolean used = view.isClickable() || view instanceof EditText
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (ours && used) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            // A zero size is reported even inside lists and scroll views; only the on-screen rule
            // is relaxed there.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.append("\n  ").append(name(view)).append(" is 0 px ").append(place.toShortString());
            } else if (!scrolls && !screen.contains(place)) {
                faults.append("\n  ").append(name(view)).append(" is off the screen ").append(place.toShortString());
            }
        }
        if (view instanceof ViewGroup) {
            // Once true, the flag stays true for the whole subtree, so a view anywhere inside a
            // list or scroll view may lie off the visible area.
            boolean inside = scrolls || view instanceof ScrollView || view instanceof RecyclerView
                    || view instanceof AbsListView || view instanceof androidx.core.widget.NestedScrollView;
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(group.getChildAt(i), screen, inside, faults);
            }
        }
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        try {
            // getResourceEntryName throws for NO_ID or an id without an entry, and the class name
            // alone is used then.
            return view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName();
        }
    }
}
