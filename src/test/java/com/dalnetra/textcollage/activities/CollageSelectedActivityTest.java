/*
 * Checks the layouts screen. Tapping position 1 of each grid asks the picker for that grid's photo
 * count and records a path such as two_2, and the picker's OK finishes the screen with OK. Without
 * permissions, a tap asks for them instead, and refusing any one keeps the picker closed.
 */
package com.dalnetra.textcollage.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dalnetra.textcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollageSelectedActivityTest {
    @Test
    public void eachGridAsksThePickerForItsCountAndThePickReachesHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CollageFlow.PERMISSIONS);
        int[] counts = {2, 3, 4, 6, 9};
        String[] words = {"one", "two", "three", "four", "five"};
        for (int g = 0; g < CollageFlow.GRIDS.length; g++) {
            // A fresh home and layouts screen for each grid, because the previous layouts screen
            // has finished.
            CollageSelectedActivity screen = CollageFlow.openLayouts(Robolectric.buildActivity(MainActivity.class).setup().get());
            Intent picker = CollageFlow.tapLayout(screen, CollageFlow.GRIDS[g], 1);
            assertEquals(counts[g], CollageSelectedActivity.pendingCount);
            // Position 1 is the second layout, so the path ends in _2.
            assertEquals(words[g] + "_2", CollageSelectedActivity.selectedPath);

            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, null);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }

    @Test
    public void aRefusedPermissionKeepsThePickerClosed() {
        // Built without granting anything, so the tap must ask for permissions instead of starting
        // the picker.
        CollageSelectedActivity screen = Robolectric.buildActivity(CollageSelectedActivity.class).setup().get();
        assertNull(CollageFlow.tapLayout(screen, R.id.grid_collage_3, 0));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(3, asked.requestedPermissions.length);

        // Only the middle permission is denied, which must be enough to keep the picker closed on
        // the next tap.
        int[] refused = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED};
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertNull(CollageFlow.tapLayout(screen, R.id.grid_collage_3, 0));
    }
}
