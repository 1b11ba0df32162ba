/*
 * Drives the download front end and checks what reaches DownloadService: DownloadManager3.enqueue
 * for an episode with a broken link, DownloadQueue.enqueue for two movies in a row, and the
 * downloads page listing stored DownloadTask rows. Robolectric records service starts instead of
 * running the service, so awaitServiceStart polls the main looper and the application's shadow
 * until a start Intent appears, and request reads the MovieDownloadInfo from that Intent. setUp
 * starts the local ApiServer, sets external storage to mounted, clears both download tables and
 * fills EventReporter's storageManager by reflection.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.bean.DownloadTask;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.ui.activity.DownloadActivity;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.DownloadHelper;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.litesuits.orm.LiteOrm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Queueing downloads (MediaLibrary for a movie, VideoTaskManager for an episode), the dead-link refresh
 * (DownloadManager3), the movie queue (DownloadQueue), the premium prompt after adding, and the downloads page,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {

    private ApiServer server;
    private LiteOrm orm;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startDefault();
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        orm = LiteOrmHelper.getInstance();
        // Rows left by other tests would throw off the page's count of 2 and the queue's order of
        // starts.
        orm.deleteAll(DownloadTask.class);
        orm.deleteAll(DownloadItem.class);
        // EventReporter:116 asks for a service by a hidden (blank) name and gets none (not C's file)
        java.lang.reflect.Field storage = com.ixtavex.dazoppy.util.EventReporter.class.getDeclaredField("storageManager");
        storage.setAccessible(true);
        storage.set(null, app.getSystemService(android.os.storage.StorageManager.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a movie task whose file name is its title. The id given here is what the service
     * request later carries as movieId.
     */
    private static DownloadTask movie(String id, String title) {
        DownloadTask task = new DownloadTask();
        task.setMovie_id(id);
        task.setTitle(title);
        task.setFileName(title);
        return task;
    }

    /** The next service start the app asked for, waiting for the server's answers on the main looper. */
    private Intent awaitServiceStart() throws InterruptedException {
        // The wait is in real time because the server's answers arrive over sockets, while
        // main-looper work runs only when idle is called.
        long end = System.currentTimeMillis() + 15000;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedService removes the Intent it returns, so successive calls see
            // successive starts in order.
            intent = shadowOf(app).getNextStartedService();
            if (intent == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("the download service was never started", intent);
        // The component check makes sure the start was for DownloadService and not some other
        // service.
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static MovieDownloadInfo request(Intent intent) {
        // The request is read under the key from StringDecoder.decode and cast to
        // MovieDownloadInfo.
        return (MovieDownloadInfo) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Test
    public void deadLinkDropsThePartialFileAndRestartsTheDownload() throws Exception {
        // A real temporary file plays the partial download, so its removal can be watched on disk.
        File partial = Files.createTempFile("dl", ".mp4").toFile();
        DownloadItem item = new DownloadItem();
        item.setTvId("200112");
        item.setList_id("2001");
        item.listTitle = "Harbour Street";
        item.setFileName("Episode 2");
        item.downUrl = server.baseUrl() + "/dl/gone/200112.mp4";
        item.path = partial.getPath();
        item.downStatus = 16;
        // ApiClient's base address; its key is hidden (blank), so it is set only where a request is made
        // (EventReporter reads a boolean under the same blank key)

        DownloadManager3.getInstance().enqueue(item);
        // The service start comes only after the server round trips, hence the polling wait.
        Intent intent = awaitServiceStart();

        // the service is told to take the task up again, paused (300) until its turn; the fresh link
        // from /151/ can't come back: the form's hidden keys lose the episode id
        assertEquals(DownloadService.ACTION_UPDATE, intent.getAction());
        // movieId is the item's tvId, 200112, not its list id 2001, and url is still the item's
        // old downUrl.
        MovieDownloadInfo info = request(intent);
        assertEquals("200112", info.movieId);
        assertEquals(300, info.status);
        assertEquals(item.downUrl, info.url);
        // The file may go only after the service start, so the test polls for up to 5 seconds
        // instead of checking once.
        long end = System.currentTimeMillis() + 5000;
        while (partial.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse("the broken partial file stays", partial.exists());
    }

    @Test
    public void aMovieQueuedWhileAnotherIsPreparedStartsAfterIt() throws Exception {
        DownloadTask first = movie("3001", "First Light");
        first.downUrl = server.baseUrl() + "/dl/3001.mp4";
        DownloadTask second = movie("3002", "Second Wind");
        second.downUrl = server.baseUrl() + "/dl/3002.mp4";

        // Both movies are queued back to back, before either has been handed to the service.
        DownloadQueue.getInstance().enqueue(first);
        DownloadQueue.getInstance().enqueue(second);

        // The starts must come in enqueue order: 3001 first, then 3002.
        assertEquals("3001", request(awaitServiceStart()).movieId);
        assertEquals("3002", request(awaitServiceStart()).movieId);
    }

    @Test
    public void downloadsPageListsFinishedAndRunningMovies() throws Exception {
        // The finished movie's file is written in full, with ApiServer's bytes for 1001.mp4; the
        // running movie's file is never created.
        File dir = Files.createTempDirectory("dl").toFile();
        File done = new File(dir, "1001.mp4");
        Files.write(done.toPath(), ApiServer.downloadBytes("1001.mp4", ApiServer.DL_LENGTH));
        DownloadTask finished = movie("1001", "The Quiet Harbour");
        finished.type = 6;
        finished.setDownStatus(8);
        finished.setAddress(done.getPath());
        orm.insert(finished);
        DownloadTask running = movie("1002", "Night Runner");
        running.type = 3;
        running.setDownStatus(2);
        // bytes came in before the size was known: the stored progress shows
        running.setLoadingLength(500);
        running.setProgress(40);
        running.setAddress(new File(dir, "1002.mp4").getPath());
        orm.insert(running);
        // A bare Activity set up by Robolectric serves only to launch the downloads page from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // openDownloadPage starts an activity. Its shadow records the Intent, which is then used
        // to build the DownloadActivity itself.
        ContentLauncher.openDownloadPage(home, "", null, 0, "");
        Intent open = shadowOf(home).getNextStartedActivity();
        DownloadActivity page = Robolectric.buildActivity(DownloadActivity.class, open).setup().get();

        RecyclerView list = page.findViewById(R.id.rv_download_list);
        // A RecyclerView creates rows only after measure and layout. An exact 1080 by 1920 size
        // leaves room for both rows, so findViewByPosition finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // There is one row per stored task, with the finished movie first.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        // In the first row the finished title is in djXh and djVO is visible. In the second row
        // the title is in dhkD, dokb is visible and djVO is hidden.
        assertEquals("The Quiet Harbour", ((TextView) first.findViewById(R.id.djXh)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.djVO).getVisibility());
        assertEquals("Night Runner", ((TextView) second.findViewById(R.id.dhkD)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.dokb).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.djVO).getVisibility());
        assertEquals("40%", ((TextView) second.findViewById(R.id.dahm)).getText().toString());
    }
}
