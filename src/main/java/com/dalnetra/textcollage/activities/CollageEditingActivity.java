/*
 * Runs the collage editor. onCreate turns the path left in CollageSelectedActivity.selectedPath
 * into a layout fragment, puts it in the flCollage container and keeps it as the
 * CollageFrameCallback that the margin and rotation bars drive. It then builds the background,
 * frame and sticker strips and the text and sticker dialogs once, and wires each control to a
 * small listener class that reaches back into this activity's package-private fields and final
 * methods. Gallery picks come back through onActivityResult under request codes 5 and 6. Saving
 * draws the whole canvas layout into a JPEG and then opens ShareActivity.
 */
package com.dalnetra.textcollage.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.View.HorizontalListView;
import com.dalnetra.textcollage.adapter.FrameAdapter;
import com.dalnetra.textcollage.adapter.StickerAdapter;
import com.dalnetra.textcollage.callback.CollageFrameCallback;
import com.dalnetra.textcollage.collage.*;
import com.dalnetra.textcollage.collage2.*;
import com.dalnetra.textcollage.collage3.*;
import com.dalnetra.textcollage.collage4.*;
import com.dalnetra.textcollage.fragments.*;
import com.dalnetra.textcollage.model.FrameItem;
import com.dalnetra.textcollage.util.AppConstants;
import com.dalnetra.textcollage.view.EditableView;
import com.dalnetra.textcollage.view.StickerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The collage editor: hosts the layout chosen on CollageSelectedActivity with the picked photos,
 * and lays backgrounds, frames, stickers and text over it before it is saved.
 */
public class CollageEditingActivity extends Activity implements View.OnClickListener {
    /**
     * The photo slot being edited in ImageEditingActivity: its Uri, its key ("img1".."img9"), and
     * whether the edit was saved, in which case the Uri names the saved photo.
     */
    public static Uri editingImageUri;
    /**
     * These three statics are shared by every instance of the activity and outlive any one of
     * them, so a value written here is still seen after this screen is recreated.
     */
    public static String editingImageKey = "";
    public static boolean isImageEdited;
    /**
     * The layouts of each grid of CollageSelectedActivity, in grid order.
     */
    private static final String[] GRIDS = {"one", "two", "three", "four", "five"};
    /**
     * Row i serves GRIDS[i], and column n-1 holds layout n. The rows hold 11, 12, 26, 10 and 5
     * layouts, so a path with a higher number makes createLayoutFragment throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final Class[][] LAYOUTS = {
            {Collage21Fragment.class, Collage22Fragment.class, Collage23Fragment.class, Collage24Fragment.class,
                    Collage25Fragment.class, Collage26Fragment.class, Collage27Fragment.class, Collage28Fragment.class,
                    Collage29Fragment.class, Collage210Fragment.class, Collage211Fragment.class},
            {Collage31Fragment.class, Collage32Fragment.class, Collage33Fragment.class, Collage34Fragment.class,
                    Collage35Fragment.class, Collage36Fragment.class, Collage37Fragment.class, Collage38Fragment.class,
                    Collage39Fragment.class, Collage310Fragment.class, Collage311Fragment.class, Collage312Fragment.class},
            {Collage41Fragment.class, Collage42Fragment.class, Collage43Fragment.class,
                    Collage44Fragment.class, Collage45Fragment.class, Collage46Fragment.class, Collage47Fragment.class,
                    Collage48Fragment.class, Collage49Fragment.class, Collage410Fragment.class, Collage411Fragment.class,
                    Collage412Fragment.class, Collage413Fragment.class, Collage414Fragment.class, Collage415Fragment.class,
                    Collage416Fragment.class, Collage417Fragment.class, Collage418Fragment.class,
                    Collage419Fragment.class, Collage420Fragment.class, Collage421Fragment.class,
                    Collage422Fragment.class, Collage423Fragment.class, Collage424Fragment.class,
                    Collage425Fragment.class, Collage426Fragment.class},
            {Collage61Fragment.class, Collage62Fragment.class, Collage63Fragment.class, Collage64Fragment.class,
                    Collage65Fragment.class, Collage66Fragment.class, Collage67Fragment.class, Collage68Fragment.class,
                    Collage69Fragment.class, Collage610Fragment.class},
            {Collage91Fragment.class, Collage92Fragment.class, Collage93Fragment.class, Collage94Fragment.class,
                    Collage95Fragment.class}};
    /**
     * Request codes for pickImage; onActivityResult tells the background pick from the frame pick
     * only by these values, so they must differ.
     */
    private static final int REQUEST_BACKGROUND = 5;
    private static final int REQUEST_FRAME = 6;
    /**
     * Side of a colour swatch in the text colours grid, in px.
     */
    static int thumbSize;
    /**
     * The layout fragment seen through CollageFrameCallback, set in onCreate; the margin and
     * rotation setters below dereference it.
     */
    CollageFrameCallback collageFrames;
    FrameLayout canvasLayout;
    /**
     * The stickers and texts on the collage, the front one last.
     */
    ArrayList stickerViews = new ArrayList();
    /**
     * Null until the first bindStickerView, which is why both bind methods check it before
     * clearing edit mode.
     */
    StickerView activeSticker;
    /**
     * The text being edited.
     */
    EditableView activeText;
    // text tool
    private Dialog textDialog;
    private TextView textPreview;
    EditText inputText;
    InputMethodManager inputMethodManager;
    /**
     * The text tool starts with the default typeface and black, which is also the first swatch in
     * the colour grid.
     */
    Typeface typeface = Typeface.DEFAULT;
    int textColor = Color.BLACK;
    int alignMode;
    ImageView alignButton;
    /**
     * In the same order as FONT_NAMES, the labels the fonts list shows, so one list position
     * selects both a label and an asset path.
     */
    String[] fontPaths = {"fonts/DejaVuSans-Bold.ttf", "fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSansMono.ttf"};
    private static final String[] FONT_NAMES = {"Sans bold", "Serif italic", "Mono"};
    View toolsPanel;
    View textPanel;
    // sticker tool
    private Dialog stickerDialog;
    private View firstStickerSet;
    ArrayList<Integer> stickerIcons = new ArrayList<Integer>();
    StickerAdapter stickerAdapter;
    int selectedStickerRes;
    // strips of backgrounds, frames and stickers
    FrameAdapter backgroundAdapter;
    ArrayList<FrameItem> backgroundItems = new ArrayList<FrameItem>();
    int backgroundResId;
    /**
     * The decoded gallery photo set by onActivityResult; the background image view shows this same
     * Bitmap object.
     */
    Bitmap backgroundBitmap;
    ImageView backgroundImageView;
    FrameAdapter frameAdapter;
    ArrayList<FrameItem> frameItems = new ArrayList<FrameItem>();
    /**
     * Drawable id of the chosen frame overlay. A frame picked from the gallery is shown by Uri and
     * leaves this id unchanged.
     */
    int frameResId;
    ImageView frameImageView;
    ArrayList<FrameItem> stickerItems = new ArrayList<FrameItem>();
    ImageView stickerImageView;

    /**
     * The fragment of a layout path such as "three_5": the grid's word and the 1-based position.
     */
    private Fragment createLayoutFragment(String path) {
        // For "three_5", GRIDS gives index 2 and the number gives column 4, so LAYOUTS[2][4] is
        // Collage45Fragment. An unknown grid word makes indexOf return -1 and the row lookup throw
        // ArrayIndexOutOfBoundsException. A path without "_" fails the same way on parts[1], and a
        // non-numeric number throws NumberFormatException.
        String[] parts = path.split("_");
        Class layout = LAYOUTS[Arrays.asList(GRIDS).indexOf(parts[0])][Integer.parseInt(parts[1]) - 1];
        // Fragment.instantiate creates the class by name through its public no-argument
        // constructor, so every layout class needs one.
        return Fragment.instantiate(this, layout.getName());
    }

    /**
     * These three setters only forward to collageFrames. The margin listener passes half the bar
     * value and the Y-rotation listener passes the bar value minus 50.
     */
    final void setFrameMargins(int margin) {
        collageFrames.setFrameMargins(margin);
    }

    final void setFrameRotation(int rotation) {
        collageFrames.setFrameRotation(rotation);
    }

    final void setFrameRotationY(int rotation) {
        collageFrames.setFrameRotationY(rotation);
    }

    /**
     * The progress is set before the listener is attached, so the starting value is never
     * forwarded to the layout. The view must be a DiscreteSeekBar, or the cast throws
     * ClassCastException.
     */
    private static void setupSeekBar(View seekBar, int progress, DiscreteSeekBar.OnProgressChangeListener listener) {
        ((DiscreteSeekBar) seekBar).setProgress(progress);
        ((DiscreteSeekBar) seekBar).setOnProgressChangeListener(listener);
    }

    /**
     * Draws a view that is in no window, such as the image view holding a rendered text.
     */
    static Bitmap captureView(View view) {
        // UNSPECIFIED lets the view take its content size with no limit from a parent, and layout
        // then gives it that size at the origin. A view not in a window gets neither step
        // otherwise. A zero measured width or height makes createBitmap throw
        // IllegalArgumentException.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The rendered text cut down to its letters, without the empty border around them.
     */
    Bitmap cropToContent(Bitmap text) {
        // left and top start past the far edge and right and bottom at -1, so the first pixel with
        // any alpha sets all four bounds. If no pixel has any alpha, right stays -1 and the bitmap
        // is returned uncropped.
        int left = text.getWidth(), top = text.getHeight(), right = -1, bottom = -1;
        for (int y = 0; y < text.getHeight(); y++) {
            for (int x = 0; x < text.getWidth(); x++) {
                if (Color.alpha(text.getPixel(x, y)) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // The bounds are inclusive, hence the +1: non-transparent pixels only at (2,1) and (4,3)
        // give a 3 by 3 crop that starts at (2,1).
        return right < 0 ? text : Bitmap.createBitmap(text, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * The editing field and the preview get the same size, in the scaled-pixel unit that
     * TextView.setTextSize(float) uses.
     */
    final void setTextSize(int size) {
        inputText.setTextSize(size);
        textPreview.setTextSize(size);
    }

    /**
     * The new text becomes the one being edited; the sticker being edited leaves edit mode.
     */
    final void bindTextView(EditableView view) {
        // Edit mode is cleared before it is set, so when view is already the active text it ends
        // up in edit mode, not switched off.
        if (activeText != null) {
            activeText.setInEdit(false);
        }
        activeText = view;
        view.setInEdit(true);
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
    }

    /**
     * The new sticker becomes the one being edited; the text being edited leaves edit mode.
     */
    final void bindStickerView(StickerView view) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = view;
        view.setInEdit(true);
        if (activeText != null) {
            activeText.setInEdit(false);
        }
    }

    /**
     * Each loader appends three drawable ids without clearing stickerIcons; the set listeners
     * clear the list first so the grid shows one set at a time.
     */
    final void loadStickerSetOne() {
        stickerIcons.addAll(Arrays.asList(R.drawable.sticker_1_1, R.drawable.sticker_1_2, R.drawable.sticker_1_3));
    }

    final void loadStickerSetTwo() {
        stickerIcons.addAll(Arrays.asList(R.drawable.sticker_2_1, R.drawable.sticker_2_2, R.drawable.sticker_2_3));
    }

    final void loadStickerSetThree() {
        stickerIcons.addAll(Arrays.asList(R.drawable.sticker_3_1, R.drawable.sticker_3_2, R.drawable.sticker_3_3));
    }

    final void loadStickerSetFour() {
        stickerIcons.addAll(Arrays.asList(R.drawable.sticker_4_1, R.drawable.sticker_4_2, R.drawable.sticker_4_3));
    }

    /**
     * Opens the system picker over external-storage images; the chosen image's Uri comes back in
     * onActivityResult under requestCode.
     */
    private void pickImage(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    final void openBackgroundPicker() {
        pickImage(REQUEST_BACKGROUND);
    }

    final void openFramePicker() {
        pickImage(REQUEST_FRAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no result Intent, leaves the background and the frame as
        // they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_BACKGROUND) {
            try {
                // The field is assigned only if getBitmap returns, so an IOException leaves both
                // backgroundBitmap and the shown background unchanged.
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                backgroundImageView.setImageBitmap(backgroundBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_FRAME) {
            frameImageView.setImageURI(data.getData());
        }
    }

    /**
     * The view under id must be a HorizontalListView, or the cast throws ClassCastException. All
     * three strips get their adapter and tap listener here.
     */
    private HorizontalListView setupStrip(int id, android.widget.BaseAdapter adapter,
                                          android.widget.AdapterView.OnItemClickListener listener) {
        HorizontalListView strip = (HorizontalListView) findViewById(id);
        strip.setAdapter(adapter);
        strip.setOnItemClickListener(listener);
        return strip;
    }

    /**
     * Each strip starts with "none"; backgrounds and frames then offer the gallery.
     */
    private void setupStrips() {
        // The same none and gallery objects open both the background and frame lists, at positions
        // 0 and 1, which are the cases CollageFramePickListener treats specially.
        FrameItem none = new FrameItem(R.drawable.ic_panel_none);
        FrameItem gallery = new FrameItem(R.drawable.ic_gallery);
        backgroundItems.addAll(Arrays.asList(none, gallery, new FrameItem(R.drawable.bg_1),
                new FrameItem(R.drawable.bg_2), new FrameItem(R.drawable.bg_3)));
        backgroundAdapter = new FrameAdapter(this, backgroundItems);
        setupStrip(R.id.hlvBackgrounds, backgroundAdapter, new BackgroundClickListener(this));
        // Each frame item pairs a thumbnail with a full overlay drawable, unlike the single-id
        // background items.
        frameItems.addAll(Arrays.asList(none, gallery, new FrameItem(R.mipmap.thumb_over_1, R.mipmap.over1),
                new FrameItem(R.mipmap.thumb_over_2, R.mipmap.over2), new FrameItem(R.mipmap.thumb_over_3, R.mipmap.over3)));
        frameAdapter = new FrameAdapter(this, frameItems);
        setupStrip(R.id.hlvFrames, frameAdapter, new CollageFramePickListener(this));
        // The sticker strip's adapter takes the plain id list, and stickerItems wraps the same
        // ids. Position 0 is the none icon, followed by the first icon of each of the four sets.
        ArrayList<Integer> stickerThumbs = new ArrayList<Integer>(Arrays.asList(R.drawable.ic_panel_none,
                R.drawable.sticker_1_1, R.drawable.sticker_2_1, R.drawable.sticker_3_1, R.drawable.sticker_4_1));
        for (int thumb : stickerThumbs) {
            stickerItems.add(new FrameItem(thumb));
        }
        stickerAdapter = new StickerAdapter(this, stickerThumbs);
        setupStrip(R.id.hlvStickers, stickerAdapter, new StickerClickListener(this));
    }

    /**
     * Looks up every view in the dialog, not in the activity. setTextSize is called last because
     * it needs inputText and textPreview assigned above.
     */
    private void setupTextDialog() {
        textDialog = new Dialog(this);
        textDialog.setContentView(R.layout.dialog_text);
        inputText = (EditText) textDialog.findViewById(R.id.etText);
        textPreview = (TextView) textDialog.findViewById(R.id.tvPreview);
        alignButton = (ImageView) textDialog.findViewById(R.id.ivAlign);
        toolsPanel = textDialog.findViewById(R.id.llTextTools);
        textPanel = textDialog.findViewById(R.id.llTextPanel);
        inputText.setOnClickListener(new CollageShowKeyboardListener(this));
        textDialog.findViewById(R.id.btnTextStyle).setOnClickListener(new CollageHideKeyboardShowPanelListener(this));
        textDialog.findViewById(R.id.btnTextDone).setOnClickListener(new CollageHideKeyboardListener(this));
        alignButton.setOnClickListener(new CollageAlignToggleListener(this, textPreview));
        textDialog.findViewById(R.id.btnAddText).setOnClickListener(new CollageAddTextListener(this, textPreview, textDialog));
        textDialog.findViewById(R.id.btnCloseText).setOnClickListener(new CollageDismissDialogListener(this, textDialog));
        ListView fonts = (ListView) textDialog.findViewById(R.id.lvFonts);
        fonts.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, FONT_NAMES));
        fonts.setOnItemClickListener(new CollageFontPickListener(this, textPreview));
        ArrayList<Integer> colors = new ArrayList<Integer>(Arrays.asList(Color.BLACK, Color.WHITE, Color.RED,
                Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA));
        GridView colorGrid = (GridView) textDialog.findViewById(R.id.gvColors);
        colorGrid.setAdapter(new CollageColorArrayAdapter(this, this, android.R.layout.simple_list_item_1, colors, colors));
        colorGrid.setOnItemClickListener(new CollageTextColorPickListener(this, textPreview));
        // setupSeekBar does not notify its listener, so setTextSize(30) is called directly to
        // match the bar's starting 30.
        setupSeekBar(textDialog.findViewById(R.id.sbTextSize), 30, new CollageTextSizeSeekListener(this));
        setTextSize(30);
    }

    /**
     * firstStickerSet is kept so that onClick can press it and reload set one before every showing
     * of the dialog.
     */
    private void setupStickerDialog() {
        stickerDialog = new Dialog(this);
        stickerDialog.setContentView(R.layout.dialog_sticker);
        GridView grid = (GridView) stickerDialog.findViewById(R.id.gvStickers);
        firstStickerSet = stickerDialog.findViewById(R.id.btnStickerSet1);
        firstStickerSet.setOnClickListener(new CollageStickerSetOneListener(this, grid));
        stickerDialog.findViewById(R.id.btnStickerSet2).setOnClickListener(new CollageStickerSetTwoListener(this, grid));
        stickerDialog.findViewById(R.id.btnStickerSet3).setOnClickListener(new CollageStickerSetThreeListener(this, grid));
        stickerDialog.findViewById(R.id.btnStickerSet4).setOnClickListener(new CollageStickerSetFourListener(this, grid));
        grid.setOnItemClickListener(new CollageStickerAddListener(this, stickerDialog));
    }

    /**
     * Writes the collage with its overlays to the app's folder, where My creations lists it, and
     * opens the share screen.
     */
    private void saveCollage() {
        // Called before the canvas is drawn, so whatever it changes on the overlays is part of the
        // saved image.
        new CollageEditModeListener(this).onEditStateChanged();
        // The bitmap takes the canvas's laid-out size. If the layout has not been measured yet,
        // both are 0 and createBitmap throws IllegalArgumentException.
        Bitmap collage = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        canvasLayout.draw(new Canvas(collage));
        // mkdirs creates the folder and any missing parents, and does nothing when the folder
        // already exists.
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
        folder.mkdirs();
        // The file is named by local time to the second, so two saves in the same second share a
        // name and FileOutputStream replaces the earlier file.
        File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg");
        // try-with-resources closes the stream whether compress succeeds or throws; 100 is JPEG's
        // highest quality. On IOException the method returns before the media scan and the share
        // screen.
        try (FileOutputStream out = new FileOutputStream(file)) {
            collage.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Asks the media scanner to index the new file so gallery apps and the media store list
        // it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        startActivity(new Intent(this, ShareActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in onCreate reach this method; any other id falls through
        // the switch and does nothing.
        switch (v.getId()) {
            case R.id.btnText:
                textDialog.show();
                break;
            case R.id.btnSticker:
                // Pressing set one first means the grid always opens on set one, whichever set was
                // chosen last time.
                firstStickerSet.performClick();
                stickerDialog.show();
                break;
            case R.id.btnSave:
                saveCollage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_editing);
        canvasLayout = (FrameLayout) findViewById(R.id.flCanvas);
        backgroundImageView = (ImageView) findViewById(R.id.ivBackground);
        frameImageView = (ImageView) findViewById(R.id.ivFrame);
        stickerImageView = (ImageView) findViewById(R.id.ivSticker);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 36 dp in pixels, truncated by the cast: density 2.0 gives 72 and density 1.5 gives 54.
        thumbSize = (int) (36 * getResources().getDisplayMetrics().density);
        // selectedPath is written by CollageSelectedActivity's grid listeners; a null path makes
        // path.split throw NullPointerException.
        Fragment layout = createLayoutFragment(CollageSelectedActivity.selectedPath);
        // Every class in LAYOUTS must implement CollageFrameCallback, or this cast throws
        // ClassCastException.
        collageFrames = (CollageFrameCallback) layout;
        // commit only schedules the transaction, so the fragment is attached after onCreate
        // returns, not at this line.
        getFragmentManager().beginTransaction().replace(R.id.flCollage, layout).commit();
        // The rotation bars run from 0 to 100 with no turn at 50.
        setupSeekBar(findViewById(R.id.sbMargin), 0, new CollageMarginSeekListener(this));
        setupSeekBar(findViewById(R.id.sbRotation), 50, new CollageRotationSeekListener(this));
        setupSeekBar(findViewById(R.id.sbRotationY), 50, new CollageRotationYSeekListener(this));
        // The strips must come after setContentView because they find their views in this layout;
        // the dialogs inflate their own.
        setupStrips();
        setupTextDialog();
        setupStickerDialog();
        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnSticker).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }
}
