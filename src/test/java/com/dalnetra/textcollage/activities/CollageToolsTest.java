/*
 * Checks the editor's tools on a two-photo collage of blue and green. It covers adding styled
 * text, selecting, moving, raising and deleting overlays, the message for empty text, one sticker
 * from each set, the background strip, and saving. Overlays are found through the activity's
 * canvasLayout, stickerViews and active fields. Images are checked by drawing the canvas into a
 * bitmap and counting or sampling its pixels.
 */
package com.dalnetra.textcollage.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalnetra.textcollage.PhotoLibrary;
import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.Waiting;
import com.dalnetra.textcollage.util.AppConstants;
import com.dalnetra.textcollage.view.EditableView;
import com.dalnetra.textcollage.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageToolsTest {
    CollageEditingActivity editor;

    @Before
    public void openCollage() throws Exception {
        PhotoLibrary.add(Color.BLUE, Color.GREEN);
        // Grid 0 is the two-photo grid; photo 0 (blue) goes in slot 1 and photo 1 (green) in slot
        // 2.
        editor = CollageFlow.open(0, 0, 0, 1);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static Bitmap draw(View view) {
        // Pending main-thread work runs before drawing so that the bitmap reflects the latest
        // changes.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int count(Bitmap bitmap, int color) {
        int found = 0;
        // Samples every second pixel in both directions, a quarter of the pixels, which is enough
        // to find a colour covering any sizable area.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                found += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return found;
    }

    Dialog openText(String text) {
        editor.findViewById(R.id.btnText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) dialog.findViewById(R.id.etText)).setText(text);
        return dialog;
    }

    /**
     * Types the text, picks font position 1 and the given colour position, toggles alignment once
     * and confirms; the new EditableView is then the canvas's last child.
     */
    EditableView addText(String text, int colorPosition) {
        Dialog dialog = openText(text);
        dialog.findViewById(R.id.btnTextStyle).performClick();
        ((AdapterView<?>) dialog.findViewById(R.id.lvFonts)).performItemClick(null, 1, 1);
        ((AdapterView<?>) dialog.findViewById(R.id.gvColors)).performItemClick(null, colorPosition, colorPosition);
        dialog.findViewById(R.id.ivAlign).performClick();
        dialog.findViewById(R.id.btnTextDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btnAddText).performClick();
        assertFalse(dialog.isShowing());
        return (EditableView) editor.canvasLayout.getChildAt(editor.canvasLayout.getChildCount() - 1);
    }

    @Test
    public void textIsAddedInItsFontColourAndAlignmentAndCanBeSelectedBroughtToFrontAndDeleted() {
        EditableView first = addText("Hello", 2);
        assertSame(first, editor.activeText);
        assertEquals(1, editor.alignMode);
        assertNotSame(Typeface.DEFAULT, editor.typeface);
        // Colour position 2 draws red, and the photos are blue and green, so any red pixel comes
        // from the text.
        assertTrue(count(draw(editor.canvasLayout), Color.RED) > 0);
        // AppConstants.currentBitmap holds the rendered text, and its size later locates the
        // centred top-left corner of the first text.
        int width = AppConstants.currentBitmap.getWidth();
        int height = AppConstants.currentBitmap.getHeight();

        EditableView second = addText("World", 4);
        assertSame(second, editor.activeText);
        float centerX = editor.canvasLayout.getWidth() / 2f, centerY = editor.canvasLayout.getHeight() / 2f;
        touch(second, MotionEvent.ACTION_DOWN, centerX, centerY);
        // Moves the second text 80 px down so that a touch at the canvas centre misses it and
        // falls through to the first text below.
        touch(second, MotionEvent.ACTION_MOVE, centerX, centerY + 80);
        touch(second, MotionEvent.ACTION_UP, centerX, centerY + 80);

        // Sent to the layout so it reaches the topmost overlay first; the second declines it and
        // the first takes it, becoming active and moving to the end of both stickerViews and the
        // child list.
        editor.canvasLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centerX, centerY, 0));
        assertSame(first, editor.activeText);
        assertSame(first, editor.stickerViews.get(editor.stickerViews.size() - 1));
        assertSame(first, editor.canvasLayout.getChildAt(editor.canvasLayout.getChildCount() - 1));

        // The first text still sits centred, so its top-left corner is where its delete handle is.
        touch(first, MotionEvent.ACTION_DOWN, (editor.canvasLayout.getWidth() - width) / 2f,
                (editor.canvasLayout.getHeight() - height) / 2f);
        // Deleting removes only that overlay, from both the layout and the list.
        assertEquals(-1, editor.canvasLayout.indexOfChild(first));
        assertFalse(editor.stickerViews.contains(first));
        assertTrue(editor.stickerViews.contains(second));
    }

    @Test
    public void anEmptyTextShowsTheMessageAndAddsNothing() {
        int children = editor.canvasLayout.getChildCount();
        // An empty text shows the toast and adds no child to the canvas.
        openText("").findViewById(R.id.btnAddText).performClick();
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        assertEquals(children, editor.canvasLayout.getChildCount());
    }

    @Test
    public void aStickerOfEachSetIsAddedAndDeleted() {
        int[] sets = {R.id.btnStickerSet1, R.id.btnStickerSet2, R.id.btnStickerSet3, R.id.btnStickerSet4};
        // The first drawable of each set, expected as item 0 of the sticker grid once that set's
        // button is clicked.
        int[] firstOfSet = {R.drawable.sticker_1_1, R.drawable.sticker_2_1, R.drawable.sticker_3_1, R.drawable.sticker_4_1};
        for (int set = 0; set < sets.length; set++) {
            editor.findViewById(R.id.btnSticker).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(sets[set]).performClick();
            AdapterView<?> grid = (AdapterView<?>) dialog.findViewById(R.id.gvStickers);
            assertEquals(firstOfSet[set], grid.getAdapter().getItem(0));
            grid.performItemClick(null, 0, 0);
            assertFalse(dialog.isShowing());
            StickerView sticker = editor.activeSticker;
            assertSame(sticker, editor.canvasLayout.getChildAt(editor.canvasLayout.getChildCount() - 1));
            // Pixel (48,48) is the centre of the 96 px sticker bitmap that the delete touch below
            // relies on; its colour must appear on the canvas.
            int color = BitmapFactory.decodeResource(editor.getResources(), firstOfSet[set]).getPixel(48, 48);
            assertTrue(count(draw(editor.canvasLayout), color) > 0);

            shadowOf(Looper.getMainLooper()).idle();
            // With a 96 px sticker centred on the canvas, this point is its top-left corner, where
            // the delete handle is.
            touch(sticker, MotionEvent.ACTION_DOWN, (editor.canvasLayout.getWidth() - 96) / 2f,
                    (editor.canvasLayout.getHeight() - 96) / 2f);
            assertEquals(-1, editor.canvasLayout.indexOfChild(sticker));
            assertFalse(editor.stickerViews.contains(sticker));
        }
    }

    @Test
    public void theBackgroundStripClearsPicksFromTheGalleryOrShowsItsImage() {
        AdapterView<?> strip = (AdapterView<?>) editor.findViewById(R.id.hlvBackgrounds);
        // Strip position 2 shows the bundled bg_1, position 0 clears the background and position 1
        // opens the gallery picker.
        strip.performItemClick(null, 2, 2);
        Bitmap shown = ((BitmapDrawable) editor.backgroundImageView.getDrawable()).getBitmap();
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg_1).getPixel(5, 5), shown.getPixel(5, 5));

        strip.performItemClick(null, 0, 0);
        assertNull(editor.backgroundImageView.getDrawable());

        strip.performItemClick(null, 1, 1);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }

    @Test
    public void saveWritesTheCollageWithItsOverlaysWhereMyCreationsListsItAndOpensShare() {
        // Waits for slot 1's blue photo so that the saved image includes it.
        Waiting.until(() -> CollageEditingActivityTest.pixel(editor.findViewById(R.id.iv_Image1)) == Color.BLUE);
        addText("Hello", 2);
        editor.findViewById(R.id.btnSticker).performClick();
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.gvStickers)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btnSave).performClick();

        // One save must leave exactly one file, so the creations folder has to start empty in each
        // test.
        File[] saved = MyCreationActivity.creationsFolder().listFiles(File::isFile);
        assertEquals(1, saved.length);
        Bitmap collage = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.canvasLayout.getWidth(), collage.getWidth());
        Bitmap expected = draw(editor.canvasLayout);
        // Two sample points: the left edge of the middle row, inside slot 1's photo, and the
        // centre, under the sticker; each channel may differ by up to 4.
        for (int[] at : new int[][]{{2, collage.getHeight() / 2}, {collage.getWidth() / 2, collage.getHeight() / 2}}) {
            int want = expected.getPixel(at[0], at[1]), got = collage.getPixel(at[0], at[1]);
            assertEquals(Color.red(want), Color.red(got), 4);
            assertEquals(Color.green(want), Color.green(got), 4);
            assertEquals(Color.blue(want), Color.blue(got), 4);
        }
        // These pin what the samples show on screen, so the comparison above is not between two
        // blank images.
        assertEquals(Color.BLUE, expected.getPixel(2, collage.getHeight() / 2));
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_1_2).getPixel(48, 48),
                expected.getPixel(collage.getWidth() / 2, collage.getHeight() / 2));
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // A freshly built creations screen lists the saved file.
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(1, creations.creationGrid.getAdapter().getCount());
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConstants.folderName).isDirectory());
    }
}
