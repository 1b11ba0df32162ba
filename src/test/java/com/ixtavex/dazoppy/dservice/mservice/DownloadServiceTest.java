/*
 * Runs DownloadService and DownloadManager2 against the local ApiServer's /dl/ files and compares
 * results byte for byte with ApiServer.downloadBytes. Events is the listener in every downloader
 * test. It records each status, message and progress step, can run a hook on the first progress
 * step, and its await polls the main looper until a status arrives. setUp clears
 * DownloadManager2's static httpTasks and m3u8Tasks, so no task from an earlier test changes what
 * canStart or isDownloading report, and gives each test a fresh temporary directory.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.StringDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The download service and the one-at-a-time downloader it drives (DownloadManager2): HLS through the
 * m3u8 stand-in, HTTP with a Range resume on OkHttp, pause, against the stand-in server's /dl/ files.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private ApiServer server;
    private File dir;

    /** What the downloader told its listener (it calls from its own threads). */
    static class Events implements HttpDownloadTask.DownloadListener {
        /**
         * Each list is synchronized because the writes and the test's reads happen on different
         * threads.
         */
        final List<Integer> statuses = Collections.synchronizedList(new ArrayList<Integer>());
        final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Each entry holds total, current and increment in that order. Tests read index 0 as the
         * total and index 1 as the bytes so far.
         */
        final List<long[]> progress = Collections.synchronizedList(new ArrayList<long[]>());
        /**
         * Runs on the first progress step only, so a test can act while a download is known to be
         * under way.
         */
        Runnable onFirstProgress;

        @Override
        public void onStatus(String id, int status, String msg) {
            messages.add(msg);
            statuses.add(status);
        }

        @Override
        public void onProgress(String id, long total, long current, long increment) {
            progress.add(new long[]{total, current, increment});
            if (progress.size() == 1 && onFirstProgress != null) {
                onFirstProgress.run();
            }
        }

        /**
         * Waits up to 15 seconds for the first status only, idling the main looper between checks.
         * Later statuses are not waited for.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (statuses.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertFalse("the downloader never reported", statuses.isEmpty());
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startDefault();
        DownloadManager2.httpTasks.clear();
        DownloadManager2.m3u8Tasks.clear();
        dir = Files.createTempDirectory("dl").toFile();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MovieDownloadInfo movie(String id) {
        // The name is id.mp4, the link is under /media/ on the server, and the target is the
        // test's temporary directory.
        MovieDownloadInfo info = new MovieDownloadInfo(id + ".mp4", server.baseUrl() + "/media/" + id + ".mp4", dir.getPath());
        info.movieId = id;
        info.videoFrom = 0;
        return info;
    }

    @Test
    public void serviceStartsInTheForegroundAndRefusesARequestWithoutAFile() {
        MovieDownloadInfo info = movie("1001");
        // An empty name leaves the request without a file to write, the case the service must
        // refuse.
        info.name = "";
        Intent intent = new Intent(App.getContext(), DownloadService.class);
        intent.setAction(DownloadService.ACTION_START);
        // The request goes under the same StringDecoder key that DownloadQueueTest reads it from.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), info);

        // create and startCommand(0, 1) run onCreate and onStartCommand on the test thread, so the
        // checks below see their effects at once.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();

        assertNotNull("no foreground notification", shadowOf(service).getLastForegroundNotification());
        List<Intent> sent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The refusal shows as the last broadcast the application sent, which must be
        // ACTION_ERROR_BROADCAST.
        assertEquals(DownloadService.ACTION_ERROR_BROADCAST, sent.get(sent.size() - 1).getAction());
        // Both task collections must still be empty, meaning no download was begun for the refused
        // request.
        assertTrue("nothing may start", DownloadManager2.m3u8Tasks.isEmpty() && DownloadManager2.httpTasks.isEmpty());
    }

    @Test
    public void movieDownloadsThroughTheHlsPlaylist() throws Exception {
        // every link goes the HLS way (DownloadManager2.start tests it against a hidden, blank, text).
        // /317/ can't name the title (the form's hidden keys keep only its last value) and answers no
        // fresh link, so the stored playlist is fetched
        MovieDownloadInfo first = movie("1001");
        // The url is swapped from the /media/ link to the server's /dl/ playlist for 1001.
        first.url = server.baseUrl() + "/dl/1001.m3u8";
        Events events = new Events();

        // start returns true when the download is taken on. The outcome arrives later through
        // events.
        assertTrue(DownloadManager2.start(first, events));
        events.await();

        // The messages serve as the failure text, so a failed run shows what the downloader
        // reported.
        assertEquals(String.valueOf(events.messages), Collections.singletonList(HttpDownloadTask.CODE_SUCCESS), events.statuses);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // The expected file is the server's segments 0 to DL_SEGMENTS minus 1 for 1001, joined in
        // order.
        for (int i = 0; i < ApiServer.DL_SEGMENTS; i++) {
            expected.write(ApiServer.downloadBytes("1001/" + i + ".ts", ApiServer.DL_SEGMENT_LENGTH));
        }
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(new File(first.getDownloadFilePath()).toPath()));
        // With 1001 finished nothing is running, so another id may start.
        assertTrue("the next one may start now", DownloadManager2.canStart("1002"));
    }

    @Test
    public void httpDownloadResumesFromThePartialFileWithARangeOneAtATime() throws Exception {
        byte[] full = ApiServer.downloadBytes("1003.mp4", ApiServer.DL_LENGTH);
        File file = new File(dir, "1003.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The first 10000 bytes are already on disk, like a download that stopped partway.
            out.write(full, 0, 10000);
        }
        Events events = new Events();
        boolean[] busy = new boolean[1];
        // busy is true only if 1002 is refused both ways while 1003 runs: canStart says no and
        // start returns false.
        events.onFirstProgress = () -> busy[0] = !DownloadManager2.canStart("1002") && !DownloadManager2.start(movie("1002"), new Events());

        // HttpDownloadTask.start's link check sends a header with a hidden (blank) name, which the stand-in
        // refuses (400): the task goes to the queue where that check hands it on
        DownloadManager2.startHttpTask(new HttpDownloadTask("1003", server.baseUrl() + "/dl/1003.mp4", file.getPath(), events));
        events.await();

        assertEquals(Collections.singletonList(HttpDownloadTask.CODE_SUCCESS), events.statuses);
        // The first step must already report DL_LENGTH as the total and a position past 10000.
        // That shows the download went on from the partial file instead of from byte 0.
        long[] firstStep = events.progress.get(0);
        assertEquals(ApiServer.DL_LENGTH, firstStep[0]);
        assertTrue("it started over instead of resuming", firstStep[1] > 10000);
        // The whole file must equal the server's bytes, so the resumed part was appended at the
        // right offset.
        assertArrayEquals(full, Files.readAllBytes(file.toPath()));
        assertTrue("a second download started beside the running one", busy[0]);
        assertTrue("the next one may start now", DownloadManager2.canStart("1002"));
    }

    @Test
    public void pausedHttpDownloadStopsAndAResumeCompletesTheSameFile() throws Exception {
        byte[] full = ApiServer.downloadBytes("1004.mp4", ApiServer.DL_LENGTH);
        File file = new File(dir, "1004.mp4");
        Events events = new Events();
        // The pause is requested as soon as the first bytes arrive, from the downloader's own
        // thread.
        events.onFirstProgress = () -> DownloadManager2.pause("1004");

        DownloadManager2.startHttpTask(new HttpDownloadTask("1004", server.baseUrl() + "/dl/1004.mp4", file.getPath(), events));
        events.await();

        // A pause reports CODE_CANCELLED as its only status, not an error.
        assertEquals(Collections.singletonList(HttpDownloadTask.CODE_CANCELLED), events.statuses);
        long partial = file.length();
        // The file must hold some of the bytes but not all of them.
        assertTrue("paused at " + partial, partial > 0 && partial < full.length);
        // After the pause, 1004 no longer counts as downloading, so it can be started again.
        assertFalse(DownloadManager2.isDownloading("1004"));

        Events resumed = new Events();
        // A new task for the same id and path picks up the partial file.
        DownloadManager2.startHttpTask(new HttpDownloadTask("1004", server.baseUrl() + "/dl/1004.mp4", file.getPath(), resumed));
        resumed.await();

        assertEquals(Collections.singletonList(HttpDownloadTask.CODE_SUCCESS), resumed.statuses);
        // The last progress step must reach the full length.
        assertEquals(full.length, resumed.progress.get(resumed.progress.size() - 1)[1]);
        assertArrayEquals(full, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void anErrorAnswerIsAnErrorAndWritesNoFile() throws Exception {
        File file = new File(dir, "gone.mp4");
        Events events = new Events();

        // The server answers gone.mp4 with an error status, so the only status must be CODE_ERROR
        // and no file may be left at the target path.
        DownloadManager2.startHttpTask(new HttpDownloadTask("1005", server.baseUrl() + "/dl/gone.mp4", file.getPath(), events));
        events.await();

        assertEquals(Collections.singletonList(HttpDownloadTask.CODE_ERROR), events.statuses);
        assertFalse("the 404 was kept as the file", file.exists());
    }
}
