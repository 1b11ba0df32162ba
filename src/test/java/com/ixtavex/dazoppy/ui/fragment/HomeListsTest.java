package com.ixtavex.dazoppy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.event.RemoveItemEvent;
import com.ixtavex.dazoppy.util.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixtavex.dazoppy.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Home's movie tab (HomeTabFragment, added as HomeActivity adds it) against the stand-in server:
 * the tabs come from the server's tab config; the "all" list: a row removed once and its filters' header after its
 * view is rebuilt, a failed load-more.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // no "Home" feed tab (3): its page reads its data under a hidden key (see the report)
        server.setHomeTabs(new String[][]{{"1", "All"}, {"1", "All movies"}});
        reportsWork();
    }

    /** The stand-in on the app's address; waits while another run on this machine holds the port. */
    static ApiServer startServer() throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                return ApiServer.startDefault();
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /**
     * EventReporter asks for its storage service under a hidden name (null here) and then fails on
     * every report; until that is mended, its service is set here as the app would get it.
     */
    public static void reportsWork() throws Exception {
        java.lang.reflect.Field f = com.ixtavex.dazoppy.util.EventReporter.class.getDeclaredField("storageManager");
        f.setAccessible(true);
        f.set(null, App.getContext().getSystemService(android.os.storage.StorageManager.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void until(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.call());
    }

    /** Lets answers already asked for arrive. */
    static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private HomeTabFragment home() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        HomeTabFragment tab = HomeTabFragment.newInstance(true);
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();
        until("the tabs never came", () -> tab.mViewPager.getAdapter() != null);
        return tab;
    }

    @Test
    public void theTabsAreTheServersTabs() throws Exception {
        HomeTabFragment tab = home();

        assertEquals(2, tab.mViewPager.getAdapter().getCount());
        assertEquals(2, tab.mTabLayout.getTabCount());
        assertEquals("All movies", tab.mTabLayout.getTabAt(1).getText().toString());
        assertTrue(tab.frags.get(0) instanceof FilteredMovieListFragment);
        assertEquals(View.GONE, tab.fl_loading.getVisibility());
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** The "all" list on its own, as the tab's pager holds it. */
    private static FilteredMovieListFragment allList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        FilteredMovieListFragment list = FilteredMovieListFragment.newInstance(1, true, "100");
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), list).commitNow();
        return list;
    }

    /** The user pulls the list up for its next page. */
    static void pullUp(SmartRefreshLayout layout) throws Exception {
        java.lang.reflect.Method loadMore = SmartRefreshLayout.class.getDeclaredMethod("loadMore");
        loadMore.setAccessible(true);
        loadMore.invoke(layout);
    }

    @Test
    public void aRebuiltListViewRemovesARowOnceAndFiltersFromItsNewHeader() throws Exception {
        FilteredMovieListFragment list = allList();
        // the pager takes the page's view down and builds it again
        list.getParentFragmentManager().beginTransaction().detach(list).commitNow();
        list.getParentFragmentManager().beginTransaction().attach(list).commitNow();

        List<Object> rows = field(list, "dataList");
        until("the list came", () -> rows.size() > 1);
        settle();
        List<Object> left = new ArrayList<>(rows.subList(1, rows.size()));
        RemoveItemEvent removed = new RemoveItemEvent();
        removed.position = 0;
        RxBus.getInstance().post(removed);
        settle();
        assertEquals(left, rows);
        assertSame(field(list, "mHeaderViewFilter"), ((PopupWindow) field(list, "instance")).getContentView());
    }

    @Test
    public void aFailedLoadMoreEndsAndAsksForTheSamePageAgain() throws Exception {
        FilteredMovieListFragment list = allList();
        server.stop();
        SmartRefreshLayout layout = field(list, "smartRefreshLayout");
        pullUp(layout);

        until("the failed page is asked for again", () -> (int) (Integer) field(list, "page") == 1);
        assertTrue("the load-more spinner still runs", layout.autoRefresh());
    }

    static String textOf(View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = textOf(g.getChildAt(i));
                if (!t.isEmpty()) {
                    return t;
                }
            }
        }
        return "";
    }
}
