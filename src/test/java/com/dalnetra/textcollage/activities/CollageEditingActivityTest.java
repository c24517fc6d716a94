/*
 * Checks the collage editor in three ways. Each photo count opens its layout with the picked
 * photos in pick order. Every layout of every grid fills its slots from the picked list and swaps
 * two photos by drag and drop. The margin and rotation bars change every frame. Photos come from
 * PhotoLibrary, one per colour, so a slot's pixel shows which photo it holds.
 */
package com.dalnetra.textcollage.activities;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnetra.textcollage.DragRecorder;
import com.dalnetra.textcollage.PhotoLibrary;
import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.Waiting;
import com.dalnetra.textcollage.multiselect.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditingActivityTest {
    /**
     * One colour per photo in media store order, so index i is both the photo's position and the
     * colour to expect from it.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
            Color.BLACK, Color.DKGRAY, Color.rgb(255, 128, 0)};
    /**
     * Slot image views and their frames, in slot order; a layout with n photos uses the first n.
     */
    static final int[] SLOTS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3, R.id.iv_Image4, R.id.iv_Image5,
            R.id.iv_Image6, R.id.iv_Image7, R.id.iv_Image8, R.id.iv_Image9};
    static final int[] FRAMES = {R.id.fl_image1, R.id.fl_image2, R.id.fl_image3, R.id.fl_image4, R.id.fl_image5,
            R.id.fl_image6, R.id.fl_image7, R.id.fl_image8, R.id.fl_image9};
    List<String> photos;

    @Before
    public void addPhotos() throws Exception {
        photos = PhotoLibrary.add(COLORS);
    }

    static int pixel(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Reads pixel (1,1), inside the coloured left half; 0 is fully transparent and matches
        // none of COLORS, so a wait on it keeps looping until the bitmap has loaded.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1) : 0;
    }

    /**
     * Waits until every slot shows its photo, and checks that it is the photo picked for it.
     */
    static void assertShows(CollageEditingActivity editor, List<String> photos, int... picks) {
        for (int slot = 0; slot < picks.length; slot++) {
            ImageView view = editor.findViewById(SLOTS[slot]);
            // The tag is checked at once because the URI is set during setup, while the picture
            // loads later and needs waiting for.
            assertEquals(Uri.parse(photos.get(picks[slot])), view.getTag());
            int color = COLORS[picks[slot]];
            Waiting.until(() -> pixel(view) == color);
        }
    }

    @Test
    public void eachPhotoCountShowsItsLayoutWithThePhotosInPickOrder() {
        // Picks out of media store order, such as {2, 0, 1} for three photos, so slot 0 must show
        // photo 2 (blue) to prove that slots follow the pick order.
        int[][] picks = {{1, 0}, {2, 0, 1}, {3, 1, 0, 2}, {5, 4, 3, 2, 1, 0}, {8, 7, 6, 5, 4, 3, 2, 1, 0}};
        String[] layouts = {"Collage22Fragment", "Collage32Fragment", "Collage42Fragment", "Collage62Fragment",
                "Collage92Fragment"};
        for (int grid = 0; grid < picks.length; grid++) {
            // Layout position 1 of each grid; the grid index stands for a photo count of 2, 3, 4,
            // 6 or 9.
            CollageEditingActivity editor = CollageFlow.open(grid, 1, picks[grid]);
            assertEquals(layouts[grid],
                    editor.getFragmentManager().findFragmentById(R.id.flCollage).getClass().getSimpleName());
            assertShows(editor, photos, picks[grid]);
        }
    }

    @Test
    public void everyLayoutOpensWithItsPhotosAndSwapsTwoByDragAndDrop() {
        int[] counts = {2, 3, 4, 6, 9};
        // The number of layouts each grid offers; together with grids they make paths from one_1
        // up to five_5.
        int[] layouts = {11, 12, 26, 10, 5};
        String[] grids = {"one", "two", "three", "four", "five"};
        for (int grid = 0; grid < grids.length; grid++) {
            for (int layout = 1; layout <= layouts[grid]; layout++) {
                // The editor is built directly from the static picked list and selectedPath,
                // bypassing the picker; the list is refilled every time because a swap reorders
                // it.
                ImagePickerActivity.selectedImageUris.clear();
                for (String photo : photos) {
                    ImagePickerActivity.selectedImageUris.add(Uri.parse(photo));
                }
                CollageSelectedActivity.selectedPath = grids[grid] + "_" + layout;
                CollageEditingActivity editor = Robolectric.buildActivity(CollageEditingActivity.class).setup().get();
                for (int slot = 0; slot < counts[grid]; slot++) {
                    // All nine photos are offered, but only the layout's count of slots is
                    // checked, in media store order.
                    assertEquals(Uri.parse(photos.get(slot)), editor.findViewById(SLOTS[slot]).getTag());
                }
                assertSwaps(editor, CollageSelectedActivity.selectedPath);
            }
        }
    }

    /**
     * Swaps slots 1 and 2. A drop without local state must change nothing. Then a long click on
     * the first records its drag state, and dropping that state on the second swaps tags,
     * drawables and the first two picked URIs. The layout name serves as the assertion message.
     */
    static void assertSwaps(CollageEditingActivity editor, String layout) {
        ImageView first = editor.findViewById(R.id.iv_Image1);
        ImageView second = editor.findViewById(R.id.iv_Image2);
        Object firstTag = first.getTag();
        Object secondTag = second.getTag();
        Drawable firstPicture = first.getDrawable();
        Drawable secondPicture = second.getDrawable();

        // A drag that the collage did not start, such as one from another app, carries no local state.
        second.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
        assertEquals(layout, secondTag, second.getTag());

        // The long click starts the drag, and DragRecorder keeps the state it passes along for the
        // drop below.
        first.performLongClick();
        second.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(DragRecorder.localState).build());
        assertEquals(layout, secondTag, first.getTag());
        assertEquals(layout, firstTag, second.getTag());
        assertSame(layout, secondPicture, first.getDrawable());
        assertSame(layout, firstPicture, second.getDrawable());
        // The picked list follows the swap, so an edit or a rebuilt layout finds each photo in its slot.
        assertEquals(layout, Arrays.asList(secondTag, firstTag), ImagePickerActivity.selectedImageUris.subList(0, 2));
    }

    static void drag(View bar, float fraction) {
        long now = SystemClock.uptimeMillis();
        // Touch x for a fraction of the bar's track between its paddings; fraction 0.4 on a bar
        // 300 wide with 10 padding on each side gives 10 + 0.4 * 280 = 122.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Down and up at the same point, so the bar jumps to that position without a move.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void theMarginAndRotationBarsChangeTheFrames() {
        // Grid 2 (four photos), layout position 0, with photos 0 to 3 in order.
        CollageEditingActivity editor = CollageFlow.open(2, 0, 0, 1, 2, 3);
        drag(editor.findViewById(R.id.sbMargin), 0.4f);
        for (int frame = 0; frame < 4; frame++) {
            // A single bar sets the same left margin on all four frames.
            assertEquals(20, ((ViewGroup.MarginLayoutParams) editor.findViewById(FRAMES[frame]).getLayoutParams()).leftMargin);
        }
        drag(editor.findViewById(R.id.sbRotation), 0.8f);
        drag(editor.findViewById(R.id.sbRotationY), 0.2f);
        // Both rotation bars act on all four frames; positions symmetric about the middle, 0.8 and
        // 0.2, give the opposite angles 30 and -30.
        for (int frame = 0; frame < 4; frame++) {
            assertEquals(30f, editor.findViewById(FRAMES[frame]).getRotation(), 0f);
            assertEquals(-30f, editor.findViewById(FRAMES[frame]).getRotationY(), 0f);
        }
    }
}
