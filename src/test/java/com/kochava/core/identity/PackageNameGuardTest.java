/*
 * Tests the PackageNameGuard singleton. It matches the app's own package by default, stops
 * matching once a different name is set, and matches again after reset.
 */
package com.kochava.core.identity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageNameGuardTest {

    /**
     * The guard is a shared singleton, so it is reset after each test to keep a changed name from
     * leaking into other tests.
     */
    @After
    public void resetGuard() {
        PackageNameGuard.getInstance().reset();
    }

    @Test
    public void theAppsOwnProcessMatchesUntilAnotherPackageNameIsExpected() {
        Context context = RuntimeEnvironment.getApplication();
        PackageNameGuardApi guard = PackageNameGuard.getInstance();

        assertTrue(guard.isMatchingPackage(context));

        // Appending ".other" makes the expected name differ from the real one.
        guard.setPackageName(context.getPackageName() + ".other");
        assertFalse(guard.isMatchingPackage(context));

        guard.reset();
        assertTrue(guard.isMatchingPackage(context));
    }
}
