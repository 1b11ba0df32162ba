/*
 * Checks the three ways BackgroundExecutor hands out work. execute must run the Runnable on a
 * thread other than the main looper's, runOnUiThread must run it on the main looper's thread, and
 * postDelayed must hold it back for exactly the delay given. Work posted to the main looper runs
 * only when a test drives the looper's shadow with idle or idleFor.
 */
package com.ixtavex.dazoppy.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundExecutorTest {

    @Test
    public void executeRunsTheTaskOffTheMainThread() throws Exception {
        final AtomicReference<Thread> ran = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ran.set(Thread.currentThread());
                done.countDown();
            }
        });

        // await returns false after 5 seconds if the task never counts down, so a task that never
        // runs fails the test here instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), ran.get());
    }

    @Test
    public void runOnUiThreadRunsTheTaskOnTheMainLooper() {
        final AtomicReference<Thread> ran = new AtomicReference<>();
        BackgroundExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ran.set(Thread.currentThread());
            }
        });
        // runOnUiThread may only post the task, so the main looper is idled to run everything
        // already due before ran is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(Looper.getMainLooper().getThread(), ran.get());
    }

    @Test
    public void postDelayedWaitsForTheDelay() {
        final int[] runs = {0};
        BackgroundExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        }, 1000L);

        // 999 ms of looper time is one short of the 1000 ms delay, so the count must still be 0.
        // The next 1 ms makes the task due, and it runs once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs[0]);
    }
}
