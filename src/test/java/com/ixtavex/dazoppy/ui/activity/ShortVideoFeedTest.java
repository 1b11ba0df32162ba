package com.ixtavex.dazoppy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.ad.manager.BannerAdManager;
import com.ixtavex.dazoppy.data.bean.CollectionItem;
import com.ixtavex.dazoppy.data.bean.HistoryRecord;
import com.ixtavex.dazoppy.data.bean.VideoDataBean;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.ui.adapter.ShortVideoAdapter;
import com.ixtavex.dazoppy.util.ContentLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The short-video screen as ContentLauncher.openCountryPage starts it for the user's
 * collection (type 1), fed by the stand-in server's /427/: autoplay, swipe,
 * watch history credited to the video left, the ad card rate (an ad beside the videos, not in place of one). (The feed of type 0, and home's tab, write
 * the last-seen sid under the blank preference key that EventReporter reads as a boolean: blocked.)
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoFeedTest {

    private static final List<String> SAVED = Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006");

    private ApiServer server;
    private ActivityController<ShortVideoActivity> screen;
    private ShortVideoActivity activity;

    /** The stand-in server on the default address; another test run may hold the port for a while. */
    static ApiServer startServer() throws Exception {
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

    @Before
    public void setUp() throws Exception {
        // util.EventReporter asks for the storage service under its hidden (blank) name and gets null:
        // give it the service until that is mended
        Field storage = com.ixtavex.dazoppy.util.EventReporter.class.getDeclaredField("storageManager");
        storage.setAccessible(true);
        storage.set(null, App.getContext().getSystemService(android.os.storage.StorageManager.class));
        server = startServer();
        // the ids reach the server without their (hidden) field name: the test names what the app sends
        server.answerBlankFieldWith(Arrays.toString(SAVED.toArray(new String[0])));
        LiteOrmHelper.getInstance().deleteAll(HistoryRecord.class);
        LiteOrmHelper.getInstance().deleteAll(CollectionItem.class);
        for (String id : SAVED) {
            CollectionItem item = new CollectionItem();
            item.movieId = id;
            MediaLibrary.getInstance().saveCollection(item, false);
        }
        BannerAdManager.getInstance().needShowAds = false;
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    private static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out: " + what);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    private static void setField(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** The collection's screen, started as ContentLauncher starts it, with its first video playing. */
    private ShortVideoAdapter open() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContentLauncher.openCountryPage(from, "", 1, 1);
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(ShortVideoActivity.class, started).setup();
        activity = screen.get();
        final ShortVideoAdapter adapter = field(activity, "madapter");
        await("the first video", () -> adapter.getItemCount() > 0 && field(activity, "currentVideo") != null);
        return adapter;
    }

    /** A vertical swipe to the given page: the list moves and its pager reports the page once it rests. */
    private void swipeTo(int position) throws Exception {
        RecyclerView recy = field(activity, "recy");
        recy.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        recy.measure(View.MeasureSpec.makeMeasureSpec(recy.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recy.getHeight(), View.MeasureSpec.EXACTLY));
        recy.layout(recy.getLeft(), recy.getTop(), recy.getRight(), recy.getBottom());
        recy.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCollectionPlaysItsFirstVideoAndASwipePlaysTheNext() throws Exception {
        ShortVideoAdapter adapter = open();
        List<VideoDataBean.VideoItem> items = adapter.getdata();
        HashSet<String> ids = new HashSet<>();
        for (VideoDataBean.VideoItem item : items) {
            ids.add(item.id);
        }
        assertEquals(new HashSet<>(SAVED), ids);
        assertEquals(View.VISIBLE, ((View) field(activity, "iv_back")).getVisibility());
        VideoDataBean.VideoItem first = field(activity, "currentVideo");
        assertEquals(items.get(0).id, first.id);
        assertNotNull("the visible video gets a player", field(activity, "player"));

        swipeTo(1);
        VideoDataBean.VideoItem now = field(activity, "currentVideo");
        assertEquals(items.get(1).id, now.id);
        assertEquals(1, (int) (Integer) field(activity, "mCurPos"));
    }

    @Test
    public void watchTimeOverTenSecondsIsCreditedToTheVideoLeft() throws Exception {
        ShortVideoAdapter adapter = open();
        String left = adapter.getdata().get(0).sid;

        // 11 s on the first video, then a swipe to the second
        setField(activity, "startOneTime", System.currentTimeMillis() / 1000L - 11);
        swipeTo(1);
        await("the history record", () -> !MediaLibrary.getInstance().getRecentViews().isEmpty());
        List<HistoryRecord> views = MediaLibrary.getInstance().getRecentViews();
        assertEquals(1, views.size());
        assertEquals(left, views.get(0).movieId);
        assertEquals(3, views.get(0).videofrom);

        // 2 s on the second, then on to the third: too short to be kept
        setField(activity, "startOneTime", System.currentTimeMillis() / 1000L - 2);
        swipeTo(2);
        Thread.sleep(150);
        assertEquals(1, MediaLibrary.getInstance().getRecentViews().size());
    }

    @Test
    public void theLastVideoPlaysWithoutReadingPastTheEnd() throws Exception {
        ShortVideoAdapter adapter = open();
        int last = adapter.getItemCount() - 1;

        swipeTo(last);

        VideoDataBean.VideoItem now = field(activity, "currentVideo");
        assertEquals(adapter.getdata().get(last).id, now.id);
        assertEquals(last, (int) (Integer) field(activity, "mCurPos"));
        assertNotNull(field(activity, "player"));
    }

    @Test
    public void withAdsOnEveryFourthCardIsAnAdThatIsNotPlayed() throws Exception {
        BannerAdManager.getInstance().needShowAds = true;
        ShortVideoAdapter adapter = open();
        List<VideoDataBean.VideoItem> items = adapter.getdata();
        assertEquals(7, items.size());
        HashSet<String> videos = new HashSet<>();
        for (int i = 0; i < items.size(); i++) {
            assertEquals("card " + i, (i + 1) % 4 == 0, items.get(i).link == null);
            if (items.get(i).link != null) {
                videos.add(items.get(i).id);
            }
        }
        assertEquals("a video gave way to an ad", new HashSet<>(SAVED), videos);
        assertTrue(adapter.getItemViewType(3) != adapter.getItemViewType(0));

        swipeTo(3);
        assertNull("an ad card stops the player", field(activity, "player"));
    }
}
