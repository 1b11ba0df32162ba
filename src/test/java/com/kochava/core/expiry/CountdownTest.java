/*
 * Tests Countdown's window. The first read of state starts a 200 ms window, a later read shows it
 * running, and a read after it expires starts it again. A negative duration makes the countdown
 * unlimited.
 */
package com.kochava.core.expiry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountdownTest {

    @Test
    public void aWindowStartsRunsDownAndRestartsOnceItHasExpired() throws Exception {
        CountdownApi countdown = Countdown.create();
        countdown.setDuration(200);
        assertTrue(countdown.isLimited());

        // the first read starts the window
        assertTrue(countdown.getState().isPending());

        // The second read, right after the first, sees the running window, with between 1 and 200
        // ms left.
        CountdownStateApi running = countdown.getState();
        assertFalse(running.isPending());
        assertTrue(running.isValid());
        assertTrue(running.getRemainingMillis() > 0 && running.getRemainingMillis() <= 200);

        // 250 ms is longer than the 200 ms window, so the next read finds it expired.
        Thread.sleep(250);

        // expired: the window starts again
        assertTrue(countdown.getState().isPending());
    }

    @Test
    public void aNegativeDurationNeverExpires() {
        CountdownApi countdown = Countdown.create();
        // A duration of -1 makes isUnlimited true and the state never valid.
        countdown.setDuration(-1);
        assertTrue(countdown.isUnlimited());
        assertFalse(countdown.getState().isValid());
    }
}
