/*
 * Checks the photo editor that a collage slot opens. CollageFlow.open builds a collage, and
 * editSlot taps a slot and builds ImageEditingActivity from the intent the collage started for a
 * result. The editor's result is fed back to the collage with receiveResult. Before each test,
 * PhotoLibrary adds two photos: the first slot is expected to show blue, and the second to show
 * PHOTO on its left half and white on its right. NATIVE graphics mode makes drawing real, so
 * screen and halves read actual pixel colours before a tool, after it and after reset.
 */
package com.dalnetra.textcollage.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalnetra.textcollage.PhotoLibrary;
import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.Waiting;
import com.dalnetra.textcollage.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditingActivityTest {
    /**
     * Colour of the second photo's left half; halves is expected to report white for its right
     * half.
     */
    static final int PHOTO = Color.rgb(200, 100, 50);
    /**
     * Paths returned by PhotoLibrary.add, in the order the colours were given. photos.get(0) is
     * the tag the first slot must keep when an edit is not saved.
     */
    List<String> photos;

    @Before
    public void addPhotos() throws Exception {
        photos = PhotoLibrary.add(Color.BLUE, PHOTO);
    }

    /**
     * Taps a slot of the collage and returns the photo editor the slot opens.
     */
    static ImageEditingActivity editSlot(CollageEditingActivity collage, int slot, ShadowActivity.IntentForResult[] started) {
        collage.findViewById(slot).performClick();
        // The started request is handed back through the one-element array, so the caller can
        // later deliver the editor's result to the collage with the same intent.
        started[0] = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(ImageEditingActivity.class.getName(), started[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImageEditingActivity.class, started[0].intent).setup().get();
    }

    static Bitmap screen(ImageEditingActivity editor) {
        // Runs pending main-looper work so layout and queued image loading finish first. Otherwise
        // the frame may still measure zero, and createBitmap throws on a zero width or height.
        shadowOf(Looper.getMainLooper()).idle();
        View frame = editor.findViewById(R.id.fl_Main_Edit);
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The screen's colours at the middle of the photo's left and right halves.
     */
    static int[] halves(ImageEditingActivity editor, Bitmap screen) {
        // Points a quarter and three quarters across the drawable at half height, in drawable
        // coordinates. For a 100 by 50 drawable they are (25,25) and (75,25) before the image
        // matrix maps them. The mapped values are then read directly as positions in the frame's
        // bitmap.
        float width = editor.touchImageView.getDrawable().getIntrinsicWidth();
        float height = editor.touchImageView.getDrawable().getIntrinsicHeight();
        float[] points = {width / 4, height / 2, width * 3 / 4, height / 2};
        editor.touchImageView.getImageMatrix().mapPoints(points);
        return new int[]{screen.getPixel((int) points[0], (int) points[1]), screen.getPixel((int) points[2], (int) points[3])};
    }

    @Test
    public void saveWritesTheEditedPhotoAndTheSlotShowsIt() {
        CollageEditingActivity collage = CollageFlow.open(0, 0, 0, 1);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        ImageEditingActivity editor = editSlot(collage, R.id.iv_Image2, started);
        // Before any edit, the left half of the second slot's photo shows PHOTO unchanged.
        assertEquals(PHOTO, halves(editor, screen(editor))[0]);

        // Opens the effect strip and picks its second entry, position 1, as both position and id.
        editor.findViewById(R.id.ll_Effect).performClick();
        ((AdapterView<?>) editor.findViewById(R.id.hlv_Effect)).performItemClick(null, 1, 1);
        // iv_Close is expected to save. The editor finishes, and exactly one .jpeg appears in the
        // Images folder under AppConstants.folderName on external storage.
        editor.findViewById(R.id.iv_Close).performClick();
        assertTrue(editor.isFinishing());
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName + "/Images").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));

        // The collage gets the editor's actual result code and intent. The slot's tag must
        // therefore become the saved file's absolute path, parsed as a Uri.
        shadowOf(collage).receiveResult(started[0].intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ImageView slot = collage.findViewById(R.id.iv_Image2);
        assertEquals(Uri.parse(saved[0].getAbsolutePath()), slot.getTag());
        // The saved photo is the editor's screen: grey where the photo's coloured half was.
        Waiting.until(() -> ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth() == 700);
        Bitmap shown = ((BitmapDrawable) slot.getDrawable()).getBitmap();
        // Samples at 30% of the width and mid-height, inside the photo's former left half. Red,
        // green and blue within 2 of each other mean grey, and red below 200 means it is no longer
        // PHOTO, whose red is 200.
        int grey = shown.getPixel(shown.getWidth() * 3 / 10, shown.getHeight() / 2);
        assertEquals(Color.red(grey), Color.green(grey), 2);
        assertEquals(Color.green(grey), Color.blue(grey), 2);
        assertTrue(Color.red(grey) < 200);
    }

    @Test
    public void aSaveThatCannotBeWrittenLeavesTheSlotAsItWas() throws Exception {
        // A file stands where the app's folder goes, so no photo can be written under it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConstants.folderName).createNewFile());
        CollageEditingActivity collage = CollageFlow.open(0, 0, 0, 1);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        ImageEditingActivity editor = editSlot(collage, R.id.iv_Image1, started);
        editor.findViewById(R.id.iv_Close).performClick();
        // When the write fails, the editor is expected to end with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());

        shadowOf(collage).receiveResult(started[0].intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The first slot keeps the path of the first photo added.
        assertEquals(Uri.parse(photos.get(0)), collage.findViewById(R.id.iv_Image1).getTag());
    }

    @Test
    public void aPhotoFromTheGalleryIsShownAgainWhenTheEditorIsRecreated() {
        CollageEditingActivity collage = CollageFlow.open(0, 0, 0, 1);
        collage.findViewById(R.id.iv_Image1).performClick();
        ActivityController<ImageEditingActivity> controller = Robolectric.buildActivity(ImageEditingActivity.class,
                shadowOf(collage).getNextStartedActivityForResult().intent).setup();
        // The gallery pick belongs to the editor, not the collage. The editor starts an
        // ACTION_PICK for a result, and the test answers it with a content Uri.
        controller.get().findViewById(R.id.ll_Choose_Photo).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(controller.get()).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // recreate destroys and rebuilds the editor. The picked Uri is expected in the static
        // CollageEditingActivity.editingImageUri, and the rebuilt editor must show a
        // 1000-pixel-wide bitmap.
        controller.recreate();
        assertEquals(picked, CollageEditingActivity.editingImageUri);
        assertEquals(1000, ((BitmapDrawable) controller.get().touchImageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theColourAndBrightnessBarsStartAtTheirMidpoints() {
        CollageEditingActivity collage = CollageFlow.open(0, 0, 0, 1);
        ImageEditingActivity editor = editSlot(collage, R.id.iv_Image1, new ShadowActivity.IntentForResult[1]);
        // Each pair is a tool button and the seek bar that tool shows.
        int[][] tools = {{R.id.ll_Contrast, R.id.seek_color}, {R.id.ll_Bright, R.id.seek_brightness}};
        for (int[] tool : tools) {
            editor.findViewById(tool[0]).performClick();
            // Idles so the bar is laid out before its size and padding are read.
            shadowOf(Looper.getMainLooper()).idle();
            View bar = editor.findViewById(tool[1]);
            Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
            bar.draw(new Canvas(drawn));
            // Middle of the track inside the padding. For example, a 300-wide bar with 20 padding
            // on each side gives 20 + 260 / 2 = 150.
            int middle = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2;
            // The bar's thumb, which the seek bar draws in orange.
            assertEquals(Color.rgb(255, 160, 0), drawn.getPixel(middle, (int) (bar.getHeight() * 0.7f)));
        }
    }

    @Test
    public void backLeavesTheSlotAsItWas() {
        CollageEditingActivity collage = CollageFlow.open(0, 0, 0, 1);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        ImageEditingActivity editor = editSlot(collage, R.id.iv_Image1, started);
        editor.findViewById(R.id.ll_Effect).performClick();
        ((AdapterView<?>) editor.findViewById(R.id.hlv_Effect)).performItemClick(null, 1, 1);
        // Going back after applying an effect is expected to cancel. The collage is then given
        // RESULT_CANCELED with no data, and the slot must keep both its tag and its blue pixels.
        editor.findViewById(R.id.iv_back_Edit).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());

        shadowOf(collage).receiveResult(started[0].intent, Activity.RESULT_CANCELED, null);
        ImageView slot = collage.findViewById(R.id.iv_Image1);
        assertEquals(Uri.parse(photos.get(0)), slot.getTag());
        Waiting.until(() -> CollageEditingActivityTest.pixel(slot) == Color.BLUE);
    }

    @Test
    public void eachToolChangesWhatIsShownAndResetBringsThePhotoBack() {
        CollageEditingActivity collage = CollageFlow.open(0, 0, 0, 1);
        ImageEditingActivity editor = editSlot(collage, R.id.iv_Image2, new ShadowActivity.IntentForResult[1]);
        // The frame drawn before any tool, used both for the whole-bitmap comparison and for the
        // two half colours.
        Bitmap original = screen(editor);
        int[] originalHalves = halves(editor, original);
        assertEquals(PHOTO, originalHalves[0]);
        assertEquals(Color.WHITE, originalHalves[1]);

        // Each entry applies one tool: a strip pick, a single button press, or a seek-bar drag by
        // the given fraction.
        Runnable[] tools = {
                () -> pick(editor, R.id.ll_Effect, R.id.hlv_Effect, 1),
                () -> pick(editor, R.id.ll_Over, R.id.hlv_Over, 1),
                () -> editor.findViewById(R.id.ll_Rotate).performClick(),
                () -> editor.findViewById(R.id.ll_Flip).performClick(),
                () -> slide(editor, R.id.ll_Contrast, R.id.seek_color, 0.1f),
                () -> slide(editor, R.id.ll_Bright, R.id.seek_brightness, 0.9f),
                () -> slide(editor, R.id.ll_Blur, R.id.sb_bluring, 1f),
        };
        // Tools run one at a time, each starting from a reset photo. Each must change the drawn
        // frame, and reset must restore both sample colours. Only those two points are compared
        // after reset, not the whole frame. The message names the index of the tool that failed.
        for (int tool = 0; tool < tools.length; tool++) {
            tools[tool].run();
            assertFalse("tool " + tool, original.sameAs(screen(editor)));
            editor.findViewById(R.id.ll_Reset).performClick();
            int[] reset = halves(editor, screen(editor));
            assertEquals("tool " + tool, originalHalves[0], reset[0]);
            assertEquals("tool " + tool, originalHalves[1], reset[1]);
        }
    }

    /**
     * Opens a tool, then clicks the given entry of its strip, using the position as the id too.
     */
    static void pick(ImageEditingActivity editor, int tool, int strip, int position) {
        editor.findViewById(tool).performClick();
        ((AdapterView<?>) editor.findViewById(strip)).performItemClick(null, position, position);
    }

    /**
     * Idles after opening the tool so the bar has a laid-out width before the drag.
     */
    static void slide(ImageEditingActivity editor, int tool, int bar, float fraction) {
        editor.findViewById(tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CollageEditingActivityTest.drag(editor.findViewById(bar), fraction);
    }
}
