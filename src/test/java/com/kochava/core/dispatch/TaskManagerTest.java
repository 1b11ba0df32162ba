/*
 * Tests TaskManager's dispatch. The first test creates a task on the ordered queue and enqueues
 * it. It waits for the action to run on a worker thread, then idles the main looper until the
 * completion listener fires and checks that it ran on the main thread. The second test checks that
 * a Runnable that throws in executeAsync is reported to the executor's listeners.
 */
package com.kochava.core.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kochava.core.task.action.internal.TaskActionApi;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskListener;
import com.kochava.core.task.internal.TaskManagerApi;
import com.kochava.core.task.internal.TaskQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    @Test
    public void anEnqueuedTaskRunsAndItsListenerIsToldOnTheUiThread() throws Exception {
        TaskExecutor executor = TaskManager.create();
        final CountDownLatch ran = new CountDownLatch(1);
        final AtomicInteger completed = new AtomicInteger();

        // The action counts down the latch so the test can wait for it; the listener checks its
        // thread and counts completions.
        TaskApi task = executor.createTask(TaskQueue.Ordered, new TaskActionApi<Void>() {
            @Override
            public Void doAction() {
                ran.countDown();
                return null;
            }
        }, new TaskListener() {
            @Override
            public void onTaskCompleted(TaskApi task) {
                assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
                completed.incrementAndGet();
            }
        });
        // A task created but not yet enqueued counts as pending.
        assertTrue(task.isPending());

        ((TaskManagerApi) executor).enqueueTask(task);

        // Waits up to five seconds for the action to run on another thread.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertFalse(task.isPending());
        // The completion listener runs on the main looper, which in Robolectric runs posted work
        // only when idled; this loop idles it for up to five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (completed.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, completed.get());
    }

    @Test
    public void aFailingRunnableGoesToTheListenersNotTheThread() throws Exception {
        TaskExecutor executor = TaskManager.create();
        final CountDownLatch told = new CountDownLatch(1);
        final RuntimeException failure = new RuntimeException("boom");
        // The listener checks that it receives the same exception instance that the Runnable
        // throws.
        executor.addListener(new TaskExecutorListener() {
            @Override
            public void onUncaughtException(Thread thread, Throwable throwable) {
                assertEquals(failure, throwable);
                told.countDown();
            }
        });

        executor.executeAsync(new Runnable() {
            @Override
            public void run() {
                throw failure;
            }
        });

        // The latch reaching zero shows that the exception went to the listener.
        assertTrue(told.await(5, TimeUnit.SECONDS));
    }
}
