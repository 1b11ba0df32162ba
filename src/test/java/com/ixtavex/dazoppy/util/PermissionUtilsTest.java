/*
 * Tests PermissionUtils' handling of request results and prompts. The first test feeds
 * onRequestPermissionsResult a mixed answer twice, changing only whether the denied permission may
 * still be asked for, and checks whether the settings screen opens. The second opens a storage
 * prompt on one screen, cancels it, and then asks from a fragment on a second screen and from a
 * third activity. Each time it checks that a new prompt is shown rather than the earlier dialog.
 */
package com.ixtavex.dazoppy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixtavex.dazoppy.ui.fragment.HomeListsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The answer to a permission request: the app's settings open only for a permission that may not be asked for again;
 * a prompt left on one screen doesn't stand in for another screen's.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void onlyARefusalThatMayNotBeAskedAgainOpensTheSettings() throws Exception {
        // Runs HomeListsTest's reportsWork setup before any PermissionUtils call.
        HomeListsTest.reportsWork();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Storage is granted and the camera is denied, so the request as a whole is not fully
        // granted.
        String[] asked = {PermissionUtils.PERMISSION_READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // The callback fails the test if it runs, so with any denial it must not be called.
        PermissionUtils.PermissionCallback granted = code -> fail("a permission was refused");

        // With the rationale flag true, the camera may be asked for again, so no settings screen
        // should start.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        PermissionUtils.onRequestPermissionsResult(activity, 5, asked, answers, granted);
        assertNull("the camera may be asked for again", shadowOf(activity).getNextStartedActivity());

        // With the rationale flag false, the refusal is final, and the app's details settings page
        // must start.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        PermissionUtils.onRequestPermissionsResult(activity, 5, asked, answers, granted);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aRequestOnAnotherScreenAsksThereWhenTheFirstPromptWasLeftByBackOrItsScreenClosed() throws Exception {
        HomeListsTest.reportsWork();
        PermissionUtils.PermissionCallback granted = code -> fail("the storage permission is not granted");
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 1 shows a prompt dialog on the first screen.
        PermissionUtils.requestPermission(first, 1, granted);
        Dialog left = ShadowDialog.getLatestDialog();
        // Cancelling the dialog acts as leaving it with back.
        left.cancel();

        ActivityController<FragmentActivity> secondScreen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity second = secondScreen.get();
        Fragment page = new Fragment();
        // A view-less fragment is added by tag so that requestPermissionFragment has a fragment
        // attached to a live activity.
        second.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        PermissionUtils.requestPermissionFragment(page, 1, granted);

        Dialog asked = ShadowDialog.getLatestDialog();
        // The second screen must show its own dialog, not the one cancelled on the first screen.
        assertNotSame("the first screen's prompt came back", left, asked);
        assertTrue(asked.isShowing());

        // the second screen closes while its prompt shows: the next screen asks with a prompt of its own
        secondScreen.pause().stop().destroy();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils.requestPermission(third, 1, granted);
        assertNotSame("the closed screen's prompt stood in", asked, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
