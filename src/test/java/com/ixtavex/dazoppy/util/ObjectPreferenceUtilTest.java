/*
 * Round-trips values through ObjectPreferenceUtil on the Robolectric application context. Lists
 * come back in the order they were saved, and a value comes back as the type of the default passed
 * to get.
 */
package com.ixtavex.dazoppy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObjectPreferenceUtilTest {

    @Test
    public void savedListIsReadBackInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // The list is deliberately unsorted, so reading it back in sorted order would fail.
        List<String> signatures = Arrays.asList("b2", "a1", "c3");
        ObjectPreferenceUtil.putList(context, "signatures", signatures);
        assertEquals(signatures, ObjectPreferenceUtil.getList(context, "signatures"));
        // A key never saved gives an empty list, not null.
        assertTrue(ObjectPreferenceUtil.getList(context, "never-saved").isEmpty());
    }

    @Test
    public void valueIsReadBackAsTheTypeOfTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        ObjectPreferenceUtil.put(context, "count", 5);
        ObjectPreferenceUtil.put(context, "time", 1234567890123L);
        ObjectPreferenceUtil.put(context, "shown", true);
        // The default's type (int, long or boolean) decides how the stored value is read back.
        assertEquals(5, (int) ObjectPreferenceUtil.get(context, "count", 0));
        assertEquals(1234567890123L, (long) ObjectPreferenceUtil.get(context, "time", 0L));
        assertEquals(true, ObjectPreferenceUtil.get(context, "shown", false));
        // A missing key returns the default given, here the empty string.
        assertEquals("", ObjectPreferenceUtil.get(context, "missing", ""));
    }
}
