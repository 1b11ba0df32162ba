/*
 * Checks that ClickGuard.isFastClick returns false for a tap after a 600 ms pause, true right
 * after it, and false again after another pause.
 */
package com.ixtavex.dazoppy.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickGuardTest {

    @Test
    public void secondTapRightAfterTheFirstIsDropped() throws InterruptedException {
        Thread.sleep(600);
        assertFalse(ClickGuard.isFastClick());
        assertTrue(ClickGuard.isFastClick());
        Thread.sleep(600);
        assertFalse(ClickGuard.isFastClick());
    }
}
