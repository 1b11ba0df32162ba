/*
 * Tests PreferenceStore on a named preference file. It writes each value type, then opens a second
 * store on the same name to read them back, check the key count, the defaults for missing keys and
 * removal. A separate test checks that writes after close are dropped.
 */
package com.kochava.core.storage.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kochava.core.dispatch.TaskManager;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void storedValuesReadBackAndSurviveANewStoreOnTheSameFile() {
        Context context = RuntimeEnvironment.getApplication();
        // The store's name "store_test" is the file the second store below reopens.
        PreferenceStoreApi store = PreferenceStore.createNamed(context, TaskManager.create(), "store_test");

        store.putString("name", "value");
        store.putLong("count", 42L);
        store.putDouble("ratio", 0.25);
        store.putBoolean("flag", true);
        JsonObjectApi json = JsonObject.buildWithString("{\"a\":1}");
        store.putJsonObject("json", json);

        // A new store on the same name reads back what the first one wrote, showing the values
        // were saved to the file.
        PreferenceStoreApi again = PreferenceStore.createNamed(context, TaskManager.create(), "store_test");
        assertEquals("value", again.getString("name", null));
        assertEquals(Long.valueOf(42L), again.getLong("count", null));
        assertEquals(Double.valueOf(0.25), again.getDouble("ratio", null));
        assertEquals(Boolean.TRUE, again.getBoolean("flag", null));
        assertEquals(json, again.getJsonObject("json", null));
        assertTrue(again.hasValueOfType("name", "value"));
        // Five keys were written: name, count, ratio, flag and json.
        assertEquals(5, again.length());

        assertEquals("fallback", again.getString("missing", "fallback"));
        // For a missing key, true gives an empty JSON object and false gives null.
        assertEquals(0, again.getJsonObjectOrEmpty("missing", true).length());
        assertNull(again.getJsonObjectOrEmpty("missing", false));

        again.remove("name");
        assertFalse(again.contains("name"));
    }

    @Test
    public void aClosedStoreIgnoresWrites() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStoreApi store = PreferenceStore.createNamed(context, TaskManager.create(), "store_closed");
        store.putInt("n", 1);
        // After close(false), the put below is ignored, so the value read back is still 1.
        store.close(false);
        store.putInt("n", 2);
        assertEquals(Integer.valueOf(1), store.getInt("n", null));
    }
}
