/*
 * Opens CastControlActivity the way a player does, through ContentLauncher.openExternalLink, and
 * drives its device list with DiscoveryManager's test-device hooks. Found devices become rows of
 * the djaH list ahead of four fixed rows. Clicking a row's dIXf text either sends the media to
 * that device or builds a chooser for another app. AppConfig is a shared singleton, so setUp
 * clears VIP and sets both free limits to 2; tests read the play and share counters before an
 * action and compare them after. tearDown destroys the screen and clears
 * StorageDirs.connectedDevice, so no device leaks into the next test.
 */
package com.ixtavex.dazoppy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.StorageDirs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Casting by DLNA and handing the link to another app, from the screen ContentLauncher opens for the player. */
@RunWith(RobolectricTestRunner.class)
public class CastControlActivityTest {

    /**
     * Kept so tearDown can take the screen down through pause, stop and destroy; it stays null
     * when a test never opened the screen.
     */
    private ActivityController<CastControlActivity> controller;
    private CastControlActivity activity;

    @Before
    public void setUp() throws Exception {
        // Must run before the screen is built, because the screen reports events through
        // EventReporter.
        letEventsReport();
        AppConfig.getInstance().setVip(false);
        // Both limits are 2, and each test counts relative to its own starting value, not from
        // zero.
        AppConfig.getInstance().playLimit = 2;
        AppConfig.getInstance().shareLimit = 2;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The field is static and outlives the activity, so it is cleared by hand here.
        StorageDirs.connectedDevice = null;
    }

    /** The player's call: ContentLauncher.openExternalLink(player, url, title, movieId, 22). */
    private CastControlActivity open() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher only starts an intent from the player. The test checks where that intent
        // points and builds the screen from it, so every extra matches what a player would send.
        ContentLauncher.openExternalLink(player, "http://media.test/movie-7.mp4", "Movie Seven", "7", 22);
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(CastControlActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(CastControlActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /**
     * The IP doubles as the device id, so devices with distinct IPs stay distinct rows.
     */
    private static ConnectableDevice tv(String name, String ip) {
        ConnectableDevice device = new ConnectableDevice();
        device.setId(ip);
        device.setIpAddress(ip);
        device.setFriendlyName(name);
        return device;
    }

    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter() {
        RecyclerView list = activity.findViewById(R.id.djaH);
        return list.getAdapter();
    }

    /**
     * Creates and binds a fresh holder for the position instead of reading a laid-out child. Any
     * row can then be read or clicked even though the list is never measured.
     */
    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.djaH);
        RecyclerView.ViewHolder holder = adapter().onCreateViewHolder(list, adapter().getItemViewType(position));
        adapter().onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private List<String> rowNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter().getItemCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.dIXf)).getText().toString());
        }
        return names;
    }

    /**
     * The click goes to the dIXf text, not the row's root, and idling lets any work the click
     * posts finish.
     */
    private void click(int position) {
        row(position).findViewById(R.id.dIXf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after addTestDevice lets the discovery callbacks reach the adapter before the rows
     * are read.
     */
    private static void found(ConnectableDevice device) {
        DiscoveryManager.getInstance().addTestDevice(device);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFoundTvPlaysTheVideoAndTheRemoteControlsIt() {
        open();
        int before = AppConfig.getInstance().getPlayCount();
        ConnectableDevice tv = tv("Living Room TV", "10.0.0.7");
        found(tv);
        // dhqy turns GONE once a device is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.dhqy).getVisibility());
        assertEquals("Living Room TV", rowNames().get(0));

        click(0);

        assertNotNull("the video went to the TV", media(tv));
        assertEquals("the title shows on the cast bar", media(tv).getTitle(),
                ((TextView) activity.findViewById(R.id.dFNj)).getText().toString());
        assertEquals(tv, StorageDirs.connectedDevice);
        // A successful cast adds exactly one to the play count.
        assertEquals(before + 1, AppConfig.getInstance().getPlayCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dLrS).getVisibility());

        // dHvA toggles playback: the first tap pauses and the second resumes.
        activity.findViewById(R.id.dHvA).performClick();
        assertState(tv, MediaControl.PlayStateStatus.Paused);
        activity.findViewById(R.id.dHvA).performClick();
        assertState(tv, MediaControl.PlayStateStatus.Playing);

        // daPS leaves the device Idle, clears the connected device and hides the dLrS bar.
        activity.findViewById(R.id.daPS).performClick();
        assertState(tv, MediaControl.PlayStateStatus.Idle);
        assertNull(StorageDirs.connectedDevice);
        assertEquals(View.GONE, activity.findViewById(R.id.dLrS).getVisibility());
    }

    private static MediaInfo media(ConnectableDevice tv) {
        // The one-element array lets the anonymous listener hand its result back. The test relies
        // on the listener running before getMediaInfo returns, so null means no media was sent or
        // an error came back.
        final MediaInfo[] media = new MediaInfo[1];
        tv.getMediaInfo(new MediaPlayer.MediaInfoListener() {
            @Override
            public void onSuccess(MediaInfo info) {
                media[0] = info;
            }

            @Override
            public void onError(ServiceCommandError error) {
            }
        });
        return media[0];
    }

    private static void assertState(ConnectableDevice tv, MediaControl.PlayStateStatus expected) {
        // Same pattern as media: the listener must answer before getPlayState returns, or state[0]
        // stays null and the assertion fails.
        final MediaControl.PlayStateStatus[] state = new MediaControl.PlayStateStatus[1];
        tv.getPlayState(new MediaControl.PlayStateListener() {
            @Override
            public void onSuccess(MediaControl.PlayStateStatus status) {
                state[0] = status;
            }

            @Override
            public void onError(ServiceCommandError error) {
            }
        });
        assertEquals(expected, state[0]);
    }

    @Test
    public void theVideoPlayerRowHandsTheLinkToAnotherApp() {
        open();
        int before = AppConfig.getInstance().getShareCount();
        // the app's own rows follow the TVs: the DLNA entry, the two partner apps, any video player ("3")
        int player = adapter().getItemCount() - 1;

        // The last row wraps an ACTION_VIEW intent carrying the media URI in a chooser, and it
        // counts one share.
        click(player);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertNotNull(view.getData());
        assertEquals(before + 1, AppConfig.getInstance().getShareCount());
    }

    @Test
    public void tvsAreListedByNameAndALostTvLeavesTheList() {
        open();
        ConnectableDevice living = tv("Living Room TV", "10.0.0.7");
        found(living);
        found(tv("attic tv", "10.0.0.8"));
        found(tv("Bedroom TV", "10.0.0.9"));

        List<String> names = rowNames();
        // Rows are sorted by name ignoring case: "attic tv", then "Bedroom TV", then "Living Room
        // TV", though the devices were found in another order.
        assertEquals("attic tv", names.get(0));
        assertEquals("Bedroom TV", names.get(1));
        assertEquals("Living Room TV", names.get(2));
        // 3 TVs plus the 4 fixed rows give 7.
        assertEquals(3 + 4, names.size());

        // After removal, 2 TVs plus 4 fixed rows give 6, and "Bedroom TV" stays at position 1
        // because "attic tv" still sorts ahead of it.
        DiscoveryManager.getInstance().removeTestDevice(living);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2 + 4, adapter().getItemCount());
        assertEquals("Bedroom TV", rowNames().get(1));
    }

    @Test
    public void castsPastTheFreeCountOpenThePremiumPageUnlessVip() {
        open();
        ConnectableDevice tv = tv("Living Room TV", "10.0.0.7");
        found(tv);
        // Raises both counters up to the limit of 2, so the next cast or share goes past the free
        // allowance.
        while (AppConfig.getInstance().getPlayCount() < AppConfig.getInstance().playLimit) {
            AppConfig.getInstance().incrementPlayCount();
        }
        while (AppConfig.getInstance().getShareCount() < AppConfig.getInstance().shareLimit) {
            AppConfig.getInstance().incrementShareCount();
        }

        // Past the limit, neither a cast nor a share happens; each click opens PurchaseActivity
        // instead.
        click(0);
        assertNull("no cast past the free count", media(tv));
        assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(adapter().getItemCount() - 1);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With VIP set, the same click casts even though the count is past the limit.
        AppConfig.getInstance().setVip(true);
        click(0);
        assertNotNull("a VIP casts past the free count", media(tv));
    }
    /** EventReporter asks for a system service by a hidden name and gets none (noted to lead): give it the real one. */
    static void letEventsReport() throws Exception {
        // The field is static, so setting it with a null target changes it for every later
        // EventReporter use in this process.
        java.lang.reflect.Field field = com.ixtavex.dazoppy.util.EventReporter.class.getDeclaredField("storageManager");
        field.setAccessible(true);
        field.set(null, org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.os.storage.StorageManager.class));
    }
}
