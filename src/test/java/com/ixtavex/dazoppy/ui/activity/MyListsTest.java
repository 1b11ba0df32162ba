package com.ixtavex.dazoppy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.BookmarkItem;
import com.ixtavex.dazoppy.data.bean.LikedItem;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.ixtavex.dazoppy.data.bean.SearchRecord;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.EventTags;
import com.ixtavex.dazoppy.util.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * My lists through MediaLibrary / VideoTaskManager as the screens call them: favourites
 * kept once each and listed on their page, reminders on theirs (with or without their update info, and gone once taken off), the history page's order, progress and delete, and clearing all.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    private ApiServer server;
    private FragmentActivity home;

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
        java.lang.reflect.Field storage = com.ixtavex.dazoppy.util.EventReporter.class.getDeclaredField("storageManager");
        storage.setAccessible(true);
        storage.set(null, App.getContext().getSystemService(android.os.storage.StorageManager.class));
        // the default address (BuildConfig.BASE_URL): the address preference has a blank key that
        // boolean flags share, so it is left unset
        server = startServer();
        for (Class<?> table : new Class<?>[]{SavedMovie.class, LikedItem.class, BookmarkItem.class, PlayProgressRecord.class, PlayHistory.class, SearchRecord.class}) {
            LiteOrmHelper.getInstance().deleteAll(table);
        }
        home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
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

    private static SavedMovie movie(String id, String title) {
        SavedMovie m = new SavedMovie();
        m.movieId = id;
        m.title = title;
        m.videofrom = 0;
        return m;
    }

    @Test
    public void favouritesAreKeptOnceEachAndAPressOnASavedOneTakesItOff() throws Exception {
        MediaLibrary lib = MediaLibrary.getInstance();
        lib.saveFavorite(movie("1001", "The Quiet Harbour"), true, false);
        lib.saveFavorite(movie("1003", "Paper Moons"), true, false);

        List<SavedMovie> saved = lib.getFavorites();
        assertEquals(2, saved.size());
        assertTrue(lib.isFavorite("1001") && lib.isFavorite("1003"));

        // the favourite button pressed again on the same title takes it off; the other stays, once
        lib.saveFavorite(movie("1001", "The Quiet Harbour"), true, false);
        assertFalse(lib.isFavorite("1001"));
        assertEquals(1, lib.getFavorites().size());
        assertEquals("1003", lib.getFavorites().get(0).movieId);
    }

    /** The list of a tab of the favourites page, opened as openFavoritePage opens it and turned to that tab. */
    private RecyclerView tab(int index) {
        ContentLauncher.openFavoritePage(home);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        FavoriteActivity page = Robolectric.buildActivity(FavoriteActivity.class, started).setup().get();
        ((ViewPager) page.findViewById(R.id.favorite_pager)).setCurrentItem(index);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.favorite_pager + ":" + index).getView().findViewById(R.id.dawq);
    }

    /** The titles its cells show, once it holds two. */
    private static HashSet<String> titles(RecyclerView cells, int titleId) throws Exception {
        await("two cells", () -> cells.getAdapter().getItemCount() == 2);
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 1920);
        HashSet<String> titles = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            titles.add(((TextView) cells.getLayoutManager().findViewByPosition(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    @Test
    public void favouritesPageListsTheSavedTitlesInItsFirstTab() throws Exception {
        MediaLibrary.getInstance().saveFavorite(movie("1001", "The Quiet Harbour"), true, false);
        MediaLibrary.getInstance().saveFavorite(movie("1003", "Paper Moons"), true, false);

        assertEquals(new HashSet<>(Arrays.asList("The Quiet Harbour", "Paper Moons")), titles(tab(0), R.id.favorite_title));
    }

    @Test
    public void remindersPageListsTheRemindedTitlesInItsSecondTab() throws Exception {
        for (String[] title : new String[][]{{"1003", "Paper Moons"}, {"1006", "Robot Garden"}}) {
            SearchRecord record = new SearchRecord(); // as MovieGridAdapter2's saveTrailer saves it
            record.videofrom = 0;
            record.movieId = title[0];
            record.title = title[1];
            MediaLibrary.getInstance().saveSearchRecord(record);
        }

        // shown once the server answered the update info
        assertEquals(new HashSet<>(Arrays.asList("Paper Moons", "Robot Garden")), titles(tab(1), R.id.trailer_title));

        // with no answer to the update info (no server) the saved reminders still show
        server.stop();
        server = null;
        RecyclerView offline = tab(1);
        assertEquals(new HashSet<>(Arrays.asList("Paper Moons", "Robot Garden")), titles(offline, R.id.trailer_title));

        // both taken off (a second press, as saveTrailer makes it): on a data change the tab empties
        for (String id : new String[]{"1003", "1006"}) {
            SearchRecord record = new SearchRecord();
            record.movieId = id;
            MediaLibrary.getInstance().saveSearchRecord(record);
        }
        RxBus.getInstance().post(EventTags.DATA_CHANGED);
        await("the removed reminders left the tab", () -> offline.getAdapter().getItemCount() == 0);
    }

    @Test
    public void historyPageListsNewestFirstWithProgressAndDeletesARow() throws Exception {
        PlayProgressRecord film = new PlayProgressRecord();
        film.movieId = "1002";
        film.title = "Night Runner";
        film.videofrom = 0;
        film.playProgress = 30;
        film.totalPlayProgress = 100;
        film.savedate = new Date(1700000000000L);
        MediaLibrary.getInstance().savePlayHistory(film, false, true);

        PlayHistory episode = new PlayHistory();
        episode.movieId = "2001";
        episode.listId = "20011";
        episode.title = "Harbour Street";
        episode.videofrom = 2;
        episode.playProgress = 50;
        episode.totalPlayProgress = 200;
        episode.savedate = new Date(1700000500000L);
        VideoTaskManager.getInstance().saveEpisodeProgress(episode, false, true);

        // saved again without a position (a new play of the film): the stored position stays, and it is now the newest
        PlayProgressRecord again = new PlayProgressRecord();
        again.movieId = "1002";
        again.title = "Night Runner";
        again.videofrom = 0;
        again.totalPlayProgress = 100;
        again.savedate = new Date(1700000900000L);
        MediaLibrary.getInstance().savePlayHistory(again, false, true);
        assertEquals(30, MediaLibrary.getInstance().findPlayProgress("1002").playProgress);

        ContentLauncher.openHistoryPage(home);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        HistoryActivity page = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        RecyclerView rows = page.findViewById(R.id.history_rv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.getLayoutManager().findViewByPosition(0);
        View second = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("Night Runner", ((TextView) first.findViewById(R.id.dGbu)).getText().toString());
        assertEquals(30, ((ProgressBar) first.findViewById(R.id.dMNu)).getProgress());
        assertEquals("Harbour Street", ((TextView) second.findViewById(R.id.dGbu)).getText().toString());
        assertEquals(25, ((ProgressBar) second.findViewById(R.id.dMNu)).getProgress());

        // the row's delete: its pop-up's button takes the film out of the page and of the history
        first.findViewById(R.id.dHlu).performClick();
        View pop = Shadows.shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.dbvg).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        await("film deleted", () -> MediaLibrary.getInstance().findPlayProgress("1002") == null);
        assertEquals(1, VideoTaskManager.getInstance().getPlayHistory().size());
    }

    @Test
    public void clearingAllEmptiesEveryList() throws Exception {
        MediaLibrary lib = MediaLibrary.getInstance();
        lib.saveFavorite(movie("1001", "The Quiet Harbour"), false, false);
        LikedItem liked = new LikedItem();
        liked.movieId = "1005";
        liked.title = "Winter Letters";
        lib.saveLiked(liked, false, false);
        BookmarkItem mark = new BookmarkItem();
        mark.movieId = "1006";
        mark.title = "Robot Garden";
        lib.saveBookmark(mark, false, false);
        PlayProgressRecord film = new PlayProgressRecord();
        film.movieId = "1002";
        film.savedate = new Date();
        lib.savePlayHistory(film, false, true);
        assertTrue(lib.isLiked("1005") && lib.isBookmarked("1006"));

        final boolean[] done = {false};
        lib.syncAll(() -> done[0] = true);
        await("clear all", () -> done[0]);

        assertTrue(lib.getFavorites().isEmpty());
        assertTrue(lib.getLikedList().isEmpty());
        assertTrue(lib.getBookmarks().isEmpty());
        assertTrue(lib.getPlayHistory().isEmpty());
    }
}
