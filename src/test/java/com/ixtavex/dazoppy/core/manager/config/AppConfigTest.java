/*
 * Exercises the AppConfig singleton: a VIP flag that must survive a reload, and a premium prompt
 * counter that starts at zero with the prompt off.
 */
package com.ixtavex.dazoppy.core.manager.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private AppConfig config;

    @Before
    public void setUp() {
        // getInstance gives back the same object in every test, so refresh reloads its state
        // before each one.
        config = AppConfig.getInstance();
        config.refresh();
    }

    @Test
    public void theVipStateOutlivesARestart() {
        // Each set is followed by refresh, so the value asserted is the one reloaded, not only the
        // field just written.
        config.setVip(true);
        config.refresh();
        assertTrue(config.isVip());

        config.setVip(false);
        config.refresh();
        assertFalse(config.isVip());
    }

    @Test
    public void thePremiumPromptFirstOnlyCountsThenShowsAndKeepsCounting() {
        assertEquals(0, config.getPromptCount());
        assertFalse(config.isPromptEnabled());

        // A single increase, taking the count from 0 to 1, is enough to turn the prompt on. A
        // second increase keeps counting, to 2.
        config.increasePromptCount();
        assertTrue(config.isPromptEnabled());

        config.increasePromptCount();
        assertEquals(2, config.getPromptCount());
    }
}
