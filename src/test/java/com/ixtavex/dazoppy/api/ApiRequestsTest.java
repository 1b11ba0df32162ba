/*
 * Checks the request helpers end to end against a live local server. Each test calls an
 * ApiRequests method with a Result callback, polls the main looper until the callback fires, then
 * asserts on the code and body it recorded. The server is started for each test and stopped in
 * tearDown. In the no-server case it is stopped earlier, inside the test.
 */
package com.ixtavex.dazoppy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.CountryCodeResponse;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** ApiRequests through ApiClient (xUtils) against the stand-in API server started here, on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    private ApiServer server;

    /** What a callback received. */
    static class Result implements ResponseCallback {
        /**
         * done tells "no callback yet" apart from a failure, since success stays false in both
         * cases.
         */
        boolean done;
        boolean success;
        int code;
        String body;

        @Override
        public void onSuccess(int code, String data) {
            this.done = true;
            this.success = true;
            this.code = code;
            this.body = data;
        }

        @Override
        public void onFailed(int code, String msg) {
            // success is left false, so a Result fresh from onFailed reads as failed.
            this.done = true;
            this.code = code;
            this.body = msg;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startDefault();
        // ApiClient.getUserId(): the saved address, BuildConfig.BASE_URL when none is saved
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 15 seconds, idling the main looper every 20 ms because callbacks are
     * delivered there; if the deadline passes with no callback the assertion fails.
     */
    private static Result await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!result.done && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer from the stand-in server", result.done);
        return result;
    }

    @Test
    public void countryCodesComeBackAndParseIntoTheCallersBean() throws Exception {
        Result result = new Result();
        ApiRequests.getCountryCodes(result);
        await(result);

        // The body is the failure message, so a failed call shows why.
        assertTrue(result.body, result.success);
        assertEquals(200, result.code);
        // The raw body comes back as a string and is parsed by the caller, here into the response
        // bean.
        CountryCodeResponse response = JsonParser.fromJson(result.body, CountryCodeResponse.class);
        assertNotNull(response.data);
        assertTrue(response.data.size() > 0);
        // Each row of the country code data is expected to hold four entries.
        assertEquals(4, response.data.get(0).size());
    }

    @Test
    public void productsParseIntoPlanInfo() throws Exception {
        Result result = new Result();
        ApiRequests.requestProducts(result);
        await(result);

        assertTrue(result.body, result.success);
        PlanInfo planInfo = JsonParser.fromJson(result.body, PlanInfo.class);
        assertNotNull(planInfo.getData());
    }

    @Test
    public void aFailedStatusReachesOnFailedWithItsMessage() throws Exception {
        Result result = new Result();
        // The server answers this subtitle request with status 404 and the message "no subtitle",
        // which must arrive unchanged in onFailed.
        ApiRequests.requestSubtitleInfo("any", "2", result);
        await(result);

        assertTrue(result.done);
        assertEquals(false, result.success);
        assertEquals(404, result.code);
        assertEquals("no subtitle", result.body);
    }

    @Test
    public void noServerGivesANetError() throws Exception {
        // Stopped before the request, so the connection fails and the callback reports code -2
        // rather than an HTTP status.
        server.stop();
        Result result = new Result();
        ApiRequests.getCountryCodes(result);
        await(result);

        assertEquals(false, result.success);
        assertEquals(-2, result.code);
    }
}
