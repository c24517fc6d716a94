package com.dalnetra.textcollage.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.adapter.MyGridView;
import com.dalnetra.textcollage.multiselect.ImagePickerActivity;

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
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static CollageSelectedActivity openFromHome(MainActivity main) {
        main.findViewById(R.id.btnStartCollage).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CollageSelectedActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CollageSelectedActivity.class, started).setup().get();
    }

    /**
     * Taps a layout and returns the picker's intent, or null when none was started.
     */
    static Intent tapLayout(CollageSelectedActivity screen, int gridId, int position) {
        ((MyGridView) screen.findViewById(gridId)).performItemClick(null, position, position);
        for (ShadowActivity.IntentForResult started; (started = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getComponent() != null
                    && started.intent.getComponent().getClassName().equals(ImagePickerActivity.class.getName())) {
                assertEquals(111, started.requestCode);
                return started.intent;
            }
        }
        return null;
    }

    @Test
    public void eachGridAsksThePickerForItsCountAndThePickReachesHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int[] grids = {R.id.grid_collage_1, R.id.grid_collage_2, R.id.grid_collage_3, R.id.grid_collage_4,
                R.id.grid_collage_5};
        int[] counts = {2, 3, 4, 6, 9};
        String[] words = {"one", "two", "three", "four", "five"};
        for (int g = 0; g < grids.length; g++) {
            CollageSelectedActivity screen = openFromHome(Robolectric.buildActivity(MainActivity.class).setup().get());
            Intent picker = tapLayout(screen, grids[g], 1);
            assertEquals(counts[g], CollageSelectedActivity.pendingCount);
            assertEquals(words[g] + "_2", CollageSelectedActivity.selectedPath);

            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, null);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }

    @Test
    public void aRefusedPermissionKeepsThePickerClosed() {
        CollageSelectedActivity screen = Robolectric.buildActivity(CollageSelectedActivity.class).setup().get();
        assertNull(tapLayout(screen, R.id.grid_collage_3, 0));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(3, asked.requestedPermissions.length);

        int[] refused = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED};
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertNull(tapLayout(screen, R.id.grid_collage_3, 0));
    }
}
