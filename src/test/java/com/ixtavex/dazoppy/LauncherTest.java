/*
 * Robolectric tests that launch the app from its package's launch intent. One checks that the
 * intent names SplashActivity and that the splash runs inside the App instance and shows the app
 * name; the other checks that the splash starts HomeActivity and finishes itself. setUp runs
 * before each test: it starts an ApiServer, sets the home tabs, writes a StorageManager into
 * EventReporter's static field and gives the device an ANDROID_ID. tearDown stops the server so
 * the next test can bind its port again.
 */
package com.ixtavex.dazoppy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;
import com.ixtavex.dazoppy.ui.activity.SplashActivity;
import com.ixtavex.dazoppy.ui.adapter.HomePagerAdapter;
import com.ixtavex.dazoppy.ui.fragment.ExploreFragment;
import com.ixtavex.dazoppy.ui.fragment.HomeTabFragment;
import com.ixtavex.dazoppy.ui.fragment.MyMusicFragment;
import com.ixtavex.dazoppy.ui.fragment.PlanFragment;
import com.ixtavex.dazoppy.ui.fragment.VideoFeedFragment;

import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // the home tab config's first tab: the filtered list (the personal feed tab is HomeListsTest's matter)
        server.setHomeTabs(new String[][]{{"1", "All"}});
        // EventReporter asks for its StorageManager under a hidden (blank) service name: give it the real one
        java.lang.reflect.Field storage = com.ixtavex.dazoppy.util.EventReporter.class.getDeclaredField("storageManager");
        // setAccessible lets the reflective write go through whatever the field's access modifier,
        // and passing null to set targets a static field.
        storage.setAccessible(true);
        storage.set(null, App.getContext().getSystemService(android.os.storage.StorageManager.class));
        // a device has an id (home subscribes its push topic by it)
        android.provider.Settings.Secure.putString(App.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    /** The stand-in on BuildConfig.BASE_URL's port; while another run holds that port, on a free one (saved as the app's server address). */
    static ApiServer startServer() throws Exception {
        try {
            return ApiServer.startDefault();
        } catch (java.net.BindException e) {
            // Port 0 lets the system pick a free port.
            ApiServer server = new ApiServer(0).start();
            PreferenceUtil.setString(App.getContext(), PrefKeys.USER_ID, server.baseUrl());
            return server;
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Resolves the manifest's launcher entry for this package, just as a home screen would.
     */
    private static Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void theLauncherStartsTheSplashScreenInTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = launch();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // setup() drives the activity through create, start and resume before the assertions read
        // its views.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertSame(App.getInstance(), splash.getApplication());
        TextView name = splash.findViewById(R.id.tv_app_name);
        assertEquals(context.getString(R.string.app_name), name.getText().toString());
    }

    @Test
    public void theSplashHandsOnToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch()).setup().get();
        // Reads the intent the splash passed to startActivity; Robolectric records that intent
        // instead of starting the activity.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself after handing on, so that it leaves the back stack.
        assertTrue(splash.isFinishing());
    }
}
