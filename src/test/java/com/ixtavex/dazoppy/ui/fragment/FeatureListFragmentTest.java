/*
 * Checks FeatureListFragment's related-titles row against a local ApiServer. related fetches a
 * title's detail through MovieInfoFragmentTest.detail and wraps the first module of data_2 in a
 * single CommentItem of type 5. shown adds the fragment to a throwaway host, lays out the outer
 * list and then the nested RecyclerView inside its first row, and name reads a title label from
 * that nested list. The second test saves play history first, and the list drops the title at 95
 * of 100 but keeps the one at 50 of 100.
 */
package com.ixtavex.dazoppy.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.ModuleData;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** The related list of a title, from the row the stand-in server sends with its detail. */
@RunWith(RobolectricTestRunner.class)
public class FeatureListFragmentTest {

    /**
     * A new server is started and stopped around each test.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startDefault();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The related row as a section (type 5), as the detail panels build it from the detail's module. */
    private ArrayList<CommentItem> related(String id) throws Exception {
        MovieDetailResponse detail = MovieInfoFragmentTest.detail(server, id);
        // Only the first module is used; an empty data_2 would throw here.
        ModuleData module = detail.data_2.get(0);
        CommentItem item = new CommentItem();
        // Type 5 is the section type the list renders as a row of titles.
        item.type = 5;
        item.data_type = module.getData_type();
        item.secname = module.getSecname();
        item.featureData = module.getData();
        ArrayList<CommentItem> items = new ArrayList<>();
        items.add(item);
        return items;
    }

    /** The titles the list shows in its first section. */
    private static RecyclerView shown(ArrayList<CommentItem> items) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeatureListFragment fragment = FeatureListFragment.newInstance(items);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the posts queued while the fragment was attached.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.rv_data;
        // RecyclerView binds view holders only during layout, so without this
        // findViewHolderForAdapterPosition would return null.
        layout(list);
        RecyclerView titles = (RecyclerView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.djVp);
        layout(titles);
        return titles;
    }

    private static void layout(RecyclerView list) {
        // 4000 by 4000 pixels, exactly, is large enough for every row used here to be bound and
        // found by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
    }

    private static String name(RecyclerView titles, int position) {
        // The position must already be laid out, or the view holder is null and this throws.
        return ((TextView) titles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.dlOS)).getText().toString();
    }

    @Test
    public void theRelatedTitlesShow() throws Exception {
        RecyclerView titles = shown(related("1001"));

        assertEquals(2, titles.getAdapter().getItemCount());
        assertEquals("Winter Letters", name(titles, 0));
        assertEquals("Harbour Street", name(titles, 1));
    }

    @Test
    public void aTitleWatchedPastNinetyPercentLeavesTheList() throws Exception {
        PlayProgressRecord watched = new PlayProgressRecord();
        watched.movieId = "1005";
        watched.title = "Winter Letters";
        // 95 of 100 is 95 percent, past ninety, while the next record's 50 of 100 stays under it.
        watched.playProgress = 95;
        watched.totalPlayProgress = 100;
        MediaLibrary.getInstance().savePlayHistory(watched, false, false);
        PlayProgressRecord begun = new PlayProgressRecord();
        begun.movieId = "2001";
        begun.title = "Harbour Street";
        begun.playProgress = 50;
        begun.totalPlayProgress = 100;
        MediaLibrary.getInstance().savePlayHistory(begun, false, false);

        RecyclerView titles = shown(related("1001"));

        // Of the two titles in related("1001"), only the one at 50 percent remains.
        assertEquals(1, titles.getAdapter().getItemCount());
        assertEquals("Harbour Street", name(titles, 0));
    }
}
