package com.ixtavex.dazoppy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The playlist player, opened as the player opens it, against the stand-in API server.
 * The app's requests reach the server with one value only (their field names are hidden, all ""),
 * so the test names the playlist's key for the server, and the link lookup by title id fails.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivity2Test {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // on a free port; the app's requests go to the saved address (ApiClient.getUserId)
        server = ApiServer.startDefault();
        server.answerBlankFieldWith("trending");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The player's call: startMyActivity(ctx, playListId, "", movieId, title), from a screen. */
    private static CategoryActivity2 open(String playListId, String movieId, String title) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryActivity2.startMyActivity(from, playListId, "", movieId, title);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(CategoryActivity2.class.getName(), intent.getComponent().getClassName());
        CategoryActivity2 activity = Robolectric.buildActivity(CategoryActivity2.class, intent).setup().get();
        // until the list and the first link lookup have answered
        long end = System.currentTimeMillis() + 10000;
        while (activity.btn_retry.getVisibility() != View.VISIBLE && playing(activity) == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private static String playing(CategoryActivity2 activity) {
        MediaItem item = activity.player_view.getPlayer().getCurrentMediaItem();
        return item == null || item.localConfiguration == null ? null : item.localConfiguration.uri.toString();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView name(RecyclerView list, int position) {
        return (TextView) row(list, position).findViewById(R.id.dlOS);
    }

    @Test
    public void thePlaylistLoadsAndStartsAtTheTitleThePlayerCameFrom() throws Exception {
        CategoryActivity2 activity = open("trending", "1003", "Paper Moons");

        assertEquals(4, activity.rv_data.getAdapter().getItemCount());
        assertEquals("The Quiet Harbour", name(activity.rv_data, 0).getText().toString());
        // the title the player came from is the one taken up, and its row is marked
        assertEquals("Paper Moons", activity.tv_title.getText().toString());
        assertTrue(name(activity.rv_data, 2).isSelected());
        assertTrue(!name(activity.rv_data, 0).isSelected());
        assertEquals(View.VISIBLE, activity.m_poster_cover.getVisibility());
    }

    @Test
    public void aRowTakesUpItsTitleAndPlayAllGoesBackToTheFirst() throws Exception {
        CategoryActivity2 activity = open("trending", "1003", "Paper Moons");

        row(activity.rv_data, 3).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Red Canyon", activity.tv_title.getText().toString());
        assertTrue(name(activity.rv_data, 3).isSelected());

        activity.findViewById(R.id.dKQW).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The Quiet Harbour", activity.tv_title.getText().toString());
        assertTrue(name(activity.rv_data, 0).isSelected());
    }

    @Test
    public void withoutTheServerTheRetryButtonShowsAndNothingPlays() throws Exception {
        server.stop();
        CategoryActivity2 activity = open("trending", "1003", "Paper Moons");

        assertEquals(View.VISIBLE, activity.btn_retry.getVisibility());
        assertEquals(0, activity.rv_data.getAdapter().getItemCount());
        assertEquals("Paper Moons", activity.tv_title.getText().toString());
        assertNull(playing(activity));
    }
}
