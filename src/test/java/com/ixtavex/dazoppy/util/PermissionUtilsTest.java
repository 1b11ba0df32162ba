package com.ixtavex.dazoppy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.ixtavex.dazoppy.ui.fragment.HomeListsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The answer to a permission request: the app's settings open only for a permission that may not be asked for again. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void onlyARefusalThatMayNotBeAskedAgainOpensTheSettings() throws Exception {
        HomeListsTest.reportsWork();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] asked = {PermissionUtils.PERMISSION_READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        PermissionUtils.PermissionCallback granted = code -> fail("a permission was refused");

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        PermissionUtils.onRequestPermissionsResult(activity, 5, asked, answers, granted);
        assertNull("the camera may be asked for again", shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        PermissionUtils.onRequestPermissionsResult(activity, 5, asked, answers, granted);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
