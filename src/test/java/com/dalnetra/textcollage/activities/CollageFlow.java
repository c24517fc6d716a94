/*
 * Drives the real screens from home to the editor with Robolectric. It clicks the start button,
 * reads the started intent and builds the next activity from it, then hands each activity's result
 * back to its caller by hand, because activities built separately do not pass results to each
 * other. The returned editor is built from the intent home starts once the layouts screen reports
 * back.
 */
package com.dalnetra.textcollage.activities;

import android.content.Intent;
import android.widget.GridView;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.adapter.MyGridView;
import com.dalnetra.textcollage.multiselect.ImagePickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way from the home screen to a collage: the layout screen, the picker, the editor.
 */
public class CollageFlow {
    /**
     * Granted before the flow, because tapping a layout without them asks for them instead of
     * opening the picker.
     */
    static final String[] PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Layout grids in order of photo count 2, 3, 4, 6 and 9, indexed by the grid argument of open.
     */
    static final int[] GRIDS = {R.id.grid_collage_1, R.id.grid_collage_2, R.id.grid_collage_3,
            R.id.grid_collage_4, R.id.grid_collage_5};

    static CollageSelectedActivity openLayouts(MainActivity main) {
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
        // Drains every intent started for a result, skipping those for other components, so a
        // later tap sees only its own; 111 is the request code the layouts screen uses for the
        // picker.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getComponent() != null
                    && started.intent.getComponent().getClassName().equals(ImagePickerActivity.class.getName())) {
                assertEquals(111, started.requestCode);
                return started.intent;
            }
        }
        return null;
    }

    /**
     * From the home screen, makes a collage of layout position (0-based) of grid (0-based) with the
     * media store's photos at the given positions, in that order, and returns its editor.
     */
    public static CollageEditingActivity open(int grid, int position, int... photos) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CollageSelectedActivity layouts = openLayouts(main);
        Intent pickerIntent = tapLayout(layouts, GRIDS[grid], position);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        for (int photo : photos) {
            ((GridView) picker.findViewById(R.id.gridPickImages)).performItemClick(null, photo, photo);
        }
        picker.findViewById(R.id.btnPickDone).performClick();
        // The picker's result goes back to the layouts screen under the intent it was started
        // with; the layouts screen then finishes with its own result, which is passed on to home.
        shadowOf(layouts).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), null);
        shadowOf(main).receiveResult(layouts.getIntent(), shadowOf(layouts).getResultCode(), null);
        // Home reacts to that result by starting the editor with a plain startActivity.
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(CollageEditingActivity.class.getName(), editor.getComponent().getClassName());
        return Robolectric.buildActivity(CollageEditingActivity.class, editor).setup().get();
    }
}
