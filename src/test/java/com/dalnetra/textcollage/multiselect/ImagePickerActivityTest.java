/*
 * Tests the multi-image picker. PhotoLibrary.add supplies the gallery, and the static
 * CollageSelectedActivity.pendingCount sets how many picks done needs. The picks are read back
 * from the static ImagePickerActivity.selectedImageUris after done. pickAndFinish presses done and
 * expects the picker to finish with RESULT_OK.
 */
package com.dalnetra.textcollage.multiselect;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;

import com.dalnetra.textcollage.PhotoLibrary;
import com.dalnetra.textcollage.activities.CollageSelectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerActivityTest {
    @Test
    public void donePutsTheLayoutsCountOfPicksInPickOrderAsFilePathUris() throws Exception {
        List<String> photos = PhotoLibrary.add(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        // A leftover entry in the static list. The expected result lacks it, so opening the picker
        // must clear the list.
        ImagePickerActivity.selectedImageUris.add(Uri.parse("/old/pick.png"));
        CollageSelectedActivity.pendingCount = 3;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        assertEquals(4, picker.imageGrid.getCount());

        // Four taps in the order 2, 0, 3, 1 with a count of 3. The result holds the first three
        // picks in tap order, so the fourth tap must not be added.
        for (int position : new int[]{2, 0, 3, 1}) {
            picker.imageGrid.performItemClick(null, position, position);
        }
        assertEquals(Arrays.asList(Uri.parse(photos.get(2)), Uri.parse(photos.get(0)), Uri.parse(photos.get(3))),
                pickAndFinish(picker));
    }

    @Test
    public void doneWithTooFewPicksKeepsThePickerOpenAndATapTakesAPickBack() throws Exception {
        List<String> photos = PhotoLibrary.add(Color.RED, Color.GREEN);
        CollageSelectedActivity.pendingCount = 2;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        // Tapping position 0 twice takes the pick back, leaving only position 1. Done with one
        // pick of the two needed must keep the picker open.
        picker.imageGrid.performItemClick(null, 0, 0);
        picker.imageGrid.performItemClick(null, 0, 0);
        picker.imageGrid.performItemClick(null, 1, 1);
        picker.findViewById(com.dalnetra.textcollage.R.id.btnPickDone).performClick();
        assertFalse(picker.isFinishing());

        // Picking position 0 again after position 1 puts it second in the result.
        picker.imageGrid.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList(Uri.parse(photos.get(1)), Uri.parse(photos.get(0))), pickAndFinish(picker));
    }

    private static List<Uri> pickAndFinish(ImagePickerActivity picker) {
        picker.findViewById(com.dalnetra.textcollage.R.id.btnPickDone).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Returns the static list itself, which the picker filled.
        return ImagePickerActivity.selectedImageUris;
    }
}
