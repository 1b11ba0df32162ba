/*
 * Sends a pushUserInfo request through DataSource to a local ApiServer, then checks both the
 * parsed answer and the multipart body that went out. The callback is reached by idling the main
 * looper's shadow in a loop that sleeps between rounds until done is set or 15 seconds pass.
 * Inside the callback, the request body is copied into an okio Buffer so the common fields can be
 * searched for afterwards.
 */
package com.ixtavex.dazoppy.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ixtavex.dazoppy.data.bean.PushUserInfoResponse;
import com.ixtavex.dazoppy.data.event.ICallback;
import com.ixtavex.dazoppy.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import retrofit2.Call;
import retrofit2.Response;

/** The multipart /116/ upload (NetApi through Retrofit) against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // NetApi's base address is read once, when DataSource is first used: the default one
        server = ApiServer.startDefault();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushUserInfoUploadsAndTheAnswerParses() throws Exception {
        // One-element arrays let the anonymous callback hand its results to the test method.
        final String[] data = new String[1];
        final boolean[] done = new boolean[1];
        final okio.Buffer sent = new okio.Buffer();
        DataSource.pushUserInfo("1", "key", "device", "info", "", 5, "hello", new ICallback<PushUserInfoResponse>() {
            @Override
            public void onResponse(Call<PushUserInfoResponse> call, Response<PushUserInfoResponse> response) {
                super.onResponse(call, response);
                // A missing body leaves null, which the later comparison with "ok" then reports.
                data[0] = response.body() == null ? null : response.body().data;
                try {
                    // The call still holds the request that was sent, so writing its body into the
                    // buffer recovers the uploaded bytes. An IOException becomes an
                    // AssertionError.
                    call.request().body().writeTo(sent);
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
                done[0] = true;
            }

            @Override
            public void onFailure(Call<PushUserInfoResponse> call, Throwable t) {
                super.onFailure(call, t);
                // A failure also sets done, so the wait loop ends at once. The message, which
                // carries the cause, then fails the "ok" check.
                data[0] = "failed: " + t;
                done[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer from the stand-in server", done[0]);
        assertEquals("ok", data[0]);
        // the common fields go as they are, not as quoted JSON strings
        String body = sent.readUtf8();
        for (String value : DataSource.common.values()) {
            // Each value of DataSource.common must appear as a part's raw content, right after the
            // blank line that ends the part's headers and before the CRLF that closes the part.
            assertTrue(value, body.contains("\r\n\r\n" + value + "\r\n"));
        }
    }
}
