/*
 * Tests the saved-creations screen, opened from the home screen's button. Before each test, save
 * writes three 30 by 20 magenta images under MyCreationActivity.creationsFolder(): two directly in
 * it and one in its Images subfolder. The screen is expected to list only the two direct ones,
 * newest first. Row buttons are pressed on views freshly built by the adapter's getView.
 */
package com.dalnetra.textcollage.activities;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.dalnetra.textcollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationActivityTest {
    File older;
    File newer;
    MyCreationActivity creations;

    /**
     * Writes PNG data whatever the name says; the names used below end in .jpeg.
     */
    static File save(String name) throws Exception {
        File file = new File(MyCreationActivity.creationsFolder(), name);
        // Creates the folder, and for Images/ names also the subfolder, before the file is opened.
        file.getParentFile().mkdirs();
        Bitmap collage = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        collage.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            collage.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Before
    public void openWithTwoSavedCollages() throws Exception {
        older = save("20261201_100000.jpeg");
        newer = save("20261202_100000.jpeg");
        // This file lies in the Images subfolder; the count of 2 checked later shows it is not
        // listed.
        save("Images/20261203_100000.jpeg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMyCreation).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), started.getComponent().getClassName());
        creations = Robolectric.buildActivity(MyCreationActivity.class, started).setup().get();
    }

    /**
     * Builds a new row view for the position on each call, so clicks act on the adapter's current
     * data.
     */
    View row(int position) {
        return creations.creationGrid.getAdapter().getView(position, null, creations.creationGrid);
    }

    @Test
    public void listsTheSavedCollagesNewestFirstAndATapShowsOneFullScreen() {
        assertEquals(2, creations.creationGrid.getAdapter().getCount());
        // Row 1 is the older file. The dialog image's height of 20 matches the saved bitmap's
        // height.
        row(1).findViewById(R.id.imgIcon).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        ImageView full = shown.findViewById(R.id.imgDisplay);
        assertNotNull(full.getDrawable());
        assertEquals(20, full.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void shareOffersTheImageToOtherApps() {
        row(0).findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Row 0 holds newer, which shows the newest-first order.
        assertEquals(Uri.fromFile(newer), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsSetsTheWallpaper() {
        row(1).findViewById(R.id.imgSetAs).performClick();
        // Robolectric's WallpaperManager shadow keeps the bitmap that was set. Pixel (15,10) is
        // the centre of the 30 by 20 image.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.MAGENTA, wallpaper.getPixel(15, 10));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks a button of the latest AlertDialog, then idles so its click handling and the grid's
     * update run.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheFileAndItsRow() {
        row(0).findViewById(R.id.imgDelete).performClick();
        // The negative answer must keep both the file and its row.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, creations.creationGrid.getAdapter().getCount());

        // The newest remaining file is always row 0, so two deletes of row 0 remove newer and then
        // older. After the last, the grid is empty and a toast is expected.
        for (File file : new File[]{newer, older}) {
            row(0).findViewById(R.id.imgDelete).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
            assertFalse(file.exists());
        }
        assertEquals(0, creations.creationGrid.getAdapter().getCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
