/*
 * Tests the movie info panel against a local test server. Each test starts an ApiServer, fetches
 * one title's detail over a raw form POST, and hands it to MovieInfoFragment.newInstance. The
 * fragment is then hosted in a bare activity, and its views, cast list and click callbacks are
 * read directly. The second test blanks the rating and people fields first, to check which rows
 * hide.
 */
package com.ixtavex.dazoppy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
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

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.List;

/**
 * The movie info panel the player opens with a title's detail from the stand-in
 * server: info lines, rating, cast list and its clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieInfoFragmentTest {

    /**
     * A fresh server for each test, started in setUp and stopped in tearDown.
     */
    private ApiServer server;

    /**
     * Runs before every test, so each test talks to its own newly started server.
     */
    @Before
    public void setUp() throws Exception {
        // on a free port; the app's requests go to the saved address (ApiClient.getUserId)
        server = ApiServer.startDefault();
    }

    @After
    public void tearDown() {
        // Stops the server after every test, so the next test's startDefault does not meet a
        // running one.
        server.stop();
    }

    /**
     * A stand-in server answer, asked with the form fields in the order the app's request puts them.
     * (The app's own requests send one value only: their field names are hidden, all "", so the
     * title id never reaches the server; the player's loading is blocked by that.)
     */
    static String ask(ApiServer server, String endpoint, String... fields) throws IOException {
        // Builds the path as baseUrl, then "/", the endpoint and a trailing "/"; for endpoint
        // "202" the request goes to baseUrl + "/202/".
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/" + endpoint + "/").openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        StringBuilder form = new StringBuilder();
        for (String field : fields) {
            // Each field goes out with an empty name and its value URL-encoded, joined by "&"; for
            // fields ("1", "1001") the body is "=1&=1001".
            form.append(form.length() > 0 ? "&=" : "=").append(URLEncoder.encode(field, "UTF-8"));
        }
        // Closing the output stream finishes the request body before the response is read below.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole response body one token; an empty body would make
            // next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** A title's detail (/202/: 1, id), as the player's loadDetail parses it. */
    static MovieDetailResponse detail(ApiServer server, String id) throws IOException {
        // Sends "1" and the title id, in that order, to endpoint 202.
        String body = ask(server, "202", "1", id);
        MovieDetailResponse response = JsonParser.fromJson(body, MovieDetailResponse.class);
        // The raw body is the assertion message, so a failed parse shows what the server sent.
        assertTrue(body, response != null && response.data != null);
        return response;
    }

    /**
     * Hosts the fragment in a plain FragmentActivity and returns it with its views already filled.
     */
    private static MovieInfoFragment show(MovieDetailResponse detail) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MovieInfoFragment fragment = MovieInfoFragment.newInstance(detail);
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs any work posted to the main looper, such as view binding, before the test reads the
        // views.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so this lays it
     * out exactly 2000 by 400 pixels.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
    }

    @Test
    public void theInfoAndTheCastShowAndACastClickReachesThePlayer() throws Exception {
        MovieInfoFragment fragment = show(detail(server, "1001"));
        final List<String> picked = new ArrayList<>();
        // A one-element array, because the lambda below may only capture an effectively final
        // variable.
        final int[] dismissed = new int[1];
        fragment.setOnHeaderClickListener(castBean -> picked.add(castBean.id + " " + castBean.star_name));
        fragment.setOnDisMissClickListener(() -> dismissed[0]++);

        assertEquals("The Quiet Harbour", fragment.tv_title.getText().toString());
        assertEquals("7.4", fragment.tv_stars_num.getText().toString());
        assertEquals(View.VISIBLE, fragment.iv_stars.getVisibility());
        // Only the year and country prefix are checked; the rest of the line is left open.
        assertTrue(fragment.tv_movie_info1.getText().toString().startsWith("2019  Canada  "));
        assertEquals(View.VISIBLE, fragment.tv_movie_info4.getVisibility());
        assertEquals("Ada Brooks, Leo Marin", fragment.tv_movie_info4.getText().toString());
        assertEquals("A lighthouse keeper finds a message that changes a small town.", fragment.tv_movie_info5.getText().toString());

        // Title 1001 has two cast members, and position 1 is the second one, Leo Marin, with id
        // 502.
        assertEquals(2, fragment.mAdapter.getItemCount());
        layout(fragment.castRecyclerView);
        // findViewHolderForAdapterPosition returns a holder only because layout ran on the line
        // above.
        fragment.castRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("[502 Leo Marin]", picked.toString());

        fragment.iv_close.performClick();
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void withoutRatingOrPeopleTheirRowsHide() throws Exception {
        MovieDetailResponse detail = detail(server, "1002");
        // Blanks the rating, stars and casts after the fetch, so the panel sees a title with no
        // rating and no people.
        detail.data.rate = "";
        detail.data.stars = "";
        detail.data.casts = "";
        MovieInfoFragment fragment = show(detail);

        assertEquals(View.GONE, fragment.iv_stars.getVisibility());
        assertEquals(View.GONE, fragment.tv_movie_info4.getVisibility());
        assertEquals(View.VISIBLE, fragment.tv_movie_info5.getVisibility());
        // With casts empty, the cast adapter holds no items.
        assertEquals(0, fragment.mAdapter.getItemCount());
    }
}
