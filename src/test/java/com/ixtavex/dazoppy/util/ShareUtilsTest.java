/*
 * Tests sharing the app against a local test server. It sets EventReporter's static storageManager
 * by reflection and calls ShareUtils.shareLinkDefault. It then polls the main looper until an
 * activity start appears and checks that a chooser wraps a send intent carrying the share text and
 * link.
 */
package com.ixtavex.dazoppy.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;



/** Share-to-unlock: the progress the server reports, and unlocking at the count. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    /**
     * A fresh server for each test, stopped in tearDown.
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

    @Test
    public void theAppIsSharedThroughTheChooserWithTheServersShareText() throws Exception {
        // storageManager is private and static, so reflection sets it to the application's real
        // StorageManager before sharing.
        java.lang.reflect.Field field = EventReporter.class.getDeclaredField("storageManager");
        field.setAccessible(true);
        field.set(null, App.getContext().getSystemService(android.os.storage.StorageManager.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // the share-the-app entry (its type is the first, hidden, one)
        ShareUtils.shareLinkDefault(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), "7", "Movie Seven", 1);
        Intent chooser = null;
        // Polls for up to 15 seconds, idling the main looper each round, because the chooser
        // starts only after the server's answer is handled.
        long end = System.currentTimeMillis() + 15000;
        while (chooser == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            chooser = Shadows.shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }

        // If nothing started within the time limit, chooser is still null here.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the server's share line, then a newline, then the server's base URL with
        // "/share/app".
        assertEquals("Watch movies and series with me.\n" + server.baseUrl() + "/share/app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

}
