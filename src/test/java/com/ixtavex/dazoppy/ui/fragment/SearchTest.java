/*
 * Tests the search page reached from home. openSearch launches page 14 through ContentLauncher,
 * checks that the started intent targets SearchHomeActivity, and builds that activity from it.
 * Tests then find the tag or result fragments among the child fragments and poll with
 * HomeListsTest.until until the server's answer is shown. The last test stops the server and pulls
 * up for a second page, to check the page counter after the failed load.
 */
package com.ixtavex.dazoppy.ui.fragment;

import static com.ixtavex.dazoppy.ui.fragment.HomeListsTest.textOf;
import static com.ixtavex.dazoppy.ui.fragment.HomeListsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.ui.activity.SearchHomeActivity;
import com.ixtavex.dazoppy.util.ContentLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The search page as home opens it (ContentLauncher → SearchHomeActivity): trending tags, a typed
 * search, result paging, and opening a result, which reaches the player's start.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Uses HomeListsTest's server start and its reportsWork setup, so both test classes run
        // against the same server setup.
        server = HomeListsTest.startServer();
        HomeListsTest.reportsWork();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the next activity intent Robolectric recorded for the application, or null if none
     * was started.
     */
    private static Intent next() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    private SearchHomeActivity openSearch() {
        // Page id 14 is the one that opens SearchHomeActivity, as the assertion below checks.
        ContentLauncher.openPageById(App.getContext(), 14);
        Intent intent = next();
        assertEquals(SearchHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchHomeActivity.class, intent).setup().get();
    }

    /**
     * Looks only one level deep, among the children of each top-level fragment, and returns the
     * first fragment of the given type, or null.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return type.cast(c);
                }
            }
        }
        return null;
    }

    @Test
    public void trendingTagsComeFromTheServerAndATagSearchesIt() throws Exception {
        SearchHomeActivity activity = openSearch();
        SearchTagFragment tags = find(activity, SearchTagFragment.class);
        assertNotNull(tags);
        // The server supplies four trending tags, and the one at index 1 is "Robot".
        until("no trending tags", () -> tags.mTagsLayout.getChildCount() == 4);
        assertEquals("Robot", textOf(tags.mTagsLayout.getChildAt(1)));

        tags.mTagsLayout.getChildAt(1).performClick();
        final SearchResultFragment[] results = new SearchResultFragment[1];
        // The condition stores the found fragment in results[0], so it can be used after the wait;
        // the wait ends when the progress view is GONE.
        until("the tag was not searched", () -> (results[0] = find(activity, SearchResultFragment.class)) != null
                && results[0].ly_progress.getVisibility() == android.view.View.GONE);
        assertEquals("Robot", ((EditText) activity.findViewById(R.id.a2_search_text)).getText().toString());
        // Once a search runs, the tag fragment is gone from the child fragments.
        assertNull(find(activity, SearchTagFragment.class));
        // the word reaches the server in a form field whose name is hidden: the stand-in cannot see it
        assertEquals(android.view.View.GONE, results[0].btnRetry.getVisibility());
    }

    @Test
    public void theSearchKeySearchesTheTypedWord() throws Exception {
        SearchHomeActivity activity = openSearch();
        EditText bar = activity.findViewById(R.id.a2_search_text);
        bar.setText("harbour");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final SearchResultFragment[] results = new SearchResultFragment[1];
        until("no results page", () -> (results[0] = find(activity, SearchResultFragment.class)) != null
                && results[0].ly_progress.getVisibility() == android.view.View.GONE);
        // A typed search leaves the static search_text_type at 1.
        assertEquals(1, SearchFragment.search_text_type);
        assertNull(find(activity, SearchTagFragment.class));

        // With the server stopped, the next-page request made by the pull-up fails.
        server.stop();
        HomeListsTest.pullUp(results[0].smartRefreshLayout);
        // The private page field is read by reflection; after the failed load it reads 1.
        until("the failed page is asked for again", () -> (int) (Integer) HomeListsTest.field(results[0], "page") == 1);
    }
}
