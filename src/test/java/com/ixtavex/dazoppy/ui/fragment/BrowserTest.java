/*
 * Exercises WebContainerActivity under Robolectric against a local ApiServer. setUp asks the
 * server for the web page's address through ApiRequests and stores it in BrowserFragment.mBaseurl,
 * pumping the main looper until the callback fires or ten seconds pass. It then starts the screen
 * through ContentLauncher.openTopicPage and builds it from the recorded intent. The tests drive
 * the WebView through its ShadowWebView: loaded URL, history, and go-back, go-forward and reload
 * counters. They also call the installed WebViewClient and WebChromeClient directly to act out
 * load errors and full-screen video. tearDown takes the screen down before stopping the server, so
 * the next test can bind the port again.
 */
package com.ixtavex.dazoppy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.YoutubeBaseUrlResponse;
import com.ixtavex.dazoppy.data.event.CommentUpdateEvent;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.ui.activity.WebContainerActivity;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app browser: WebContainerActivity as ContentLauncher.openTopicPage starts it,
 * showing the web page whose address the stand-in server gives (/7/, as HomeActivity reads it).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Each field is set afresh in setUp for each test.
     */
    private ApiServer server;
    private ActivityController<WebContainerActivity> screen;
    private WebContainerActivity activity;
    private WebView webView;
    private ShadowWebView shadow;

    /** The stand-in server on the default address; another test run may hold the port for a while. */
    static ApiServer startServer() throws Exception {
        // With i running from 0 to 300 this makes 301 attempts and 300 sleeps of 200 ms, about 60
        // seconds in all, before the last BindException is rethrown.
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
        // getDeclaredField with setAccessible lets reflection write the field whatever its access,
        // and set(null, ...) works because the field is static.
        storage.setAccessible(true);
        storage.set(null, App.getContext().getSystemService(android.os.storage.StorageManager.class));
        // the default address (BuildConfig.BASE_URL): the address preference has a blank key that
        // boolean flags share, so it is left unset
        // butterknife lets one click through per frame (a static switch); a switch left off by an earlier test is reset
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The switch is static, so one test can leave it off for the next; forcing it back on
        // keeps the first tap here from being swallowed.
        clicks.set(null, true);
        // The server is started after the reflective patches and before the request that needs it.
        server = startServer();

        // home asks the server for the web page's address (HomeActivity.getYoutubeBaseUrl)
        final boolean[] done = {false};
        // onFailed also sets done so that the wait below ends, leaving mBaseurl as it was.
        ApiRequests.requestYoutubeBaseUrl(new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                YoutubeBaseUrlResponse r = JsonParser.fromJson(response, YoutubeBaseUrlResponse.class);
                BrowserFragment.mBaseurl = r.data.ymainpage;
                done[0] = true;
            }

            @Override
            public void onFailed(int code, String msg) {
                done[0] = true;
            }
        });
        // Callbacks arrive through the main looper, so the loop idles it and sleeps 20 ms to give
        // the network thread time. If nothing arrives within 10 seconds, setUp carries on without
        // failing.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first test expects the WebView to load the server's /web/ address, not the topic URL
        // passed here.
        ContentLauncher.openTopicPage(home, server.baseUrl() + "/share/topic", "Topic", "");
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WebContainerActivity.class.getName(), started.getComponent().getClassName());
        // The controller is kept so tearDown can run the lifecycle down.
        screen = Robolectric.buildActivity(WebContainerActivity.class, started).setup();
        activity = screen.get();
        webView = activity.findViewById(R.id.dKLg);
        shadow = Shadows.shadowOf(webView);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            // The null checks cover a setUp that failed before the screen or the server existed;
            // pause, stop and destroy run in lifecycle order.
            screen.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    /** A tap on a bottom-bar button, a frame after the last one. */
    private void click(int id) {
        // Idling first runs the posted re-enable of the click switch, so each tap counts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void opensTheServersPageAndItsButtonsGoBackForwardHomeAndRefresh() {
        String home = server.baseUrl() + "/web/";
        assertEquals(home, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // the page loaded, a link followed in it, then the bottom bar's buttons
        shadow.pushEntryToHistory(home);
        // loadUrl only sets the last loaded URL, while pushEntryToHistory gives the shadow a back
        // and forward history for the buttons to act on.
        webView.loadUrl(server.baseUrl() + "/privacy");
        shadow.pushEntryToHistory(server.baseUrl() + "/privacy");
        click(R.id.dhuM);
        assertEquals(1, shadow.getGoBackInvocations());
        click(R.id.dIWe);
        assertEquals(1, shadow.getGoForwardInvocations());
        click(R.id.dDlP);
        // The home button loads the home address again rather than going back.
        assertEquals(home, shadow.getLastLoadedUrl());
        click(R.id.dFAO);
        assertEquals(1, shadow.getReloadInvocations());

        // the back key goes back in the page first, then closes the screen
        activity.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        // With history left, the back key makes a second goBack call and the screen stays open.
        assertEquals(2, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsRetryWhichReloads() {
        View retry = activity.findViewById(R.id.dfJu);
        WebViewClient client = shadow.getWebViewClient();
        String url = shadow.getLastLoadedUrl();
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        // A failed load reports the error and then finishes the page, and the retry view shows
        // after the finish.
        client.onPageFinished(webView, url);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        assertEquals(1, shadow.getReloadInvocations());
        // Retry reloads and hides itself, and a later clean finish keeps it hidden, so the earlier
        // failure is not carried past the retry.
        assertEquals(View.GONE, retry.getVisibility());
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void aVideoGoesFullScreenAndBack() {
        WebChromeClient chrome = shadow.getWebChromeClient();
        View video = new View(activity);
        // The custom-view callback is null, and these tests never call it.
        chrome.onShowCustomView(video, null);
        FrameLayout full = activity.findViewById(R.id.dHiR);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(video, full.getChildAt(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.ly_header_all.getVisibility());

        chrome.onHideCustomView();
        assertEquals(View.GONE, full.getVisibility());
        // Hiding the video puts the WebView back under its original container.
        assertEquals(activity.findViewById(R.id.dBkk), webView.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.ly_header_all.getVisibility());
    }

    @Test
    public void newCommentsShowTheRedDot() {
        assertEquals(View.GONE, activity.red_point.getVisibility());
        // A count of 0 leaves the dot hidden and 2 shows it; RxBus delivers on the main looper,
        // hence the idle after each post.
        RxBus.getInstance().post(new CommentUpdateEvent(0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.red_point.getVisibility());
        RxBus.getInstance().post(new CommentUpdateEvent(2));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.red_point.getVisibility());
    }
}
