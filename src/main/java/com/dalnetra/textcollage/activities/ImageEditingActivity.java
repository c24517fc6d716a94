/*
 * Lets the user edit one photo and returns it as a saved JPEG to the caller. bindViews loads the
 * image from the static CollageEditingActivity.editingImageUri into a TouchImageView and wires the
 * effect and overlay lists, the seek bars and the tool buttons. The list and seek-bar listener
 * classes each receive this activity. setBrightnessOffset and setRedChannel both write into the
 * shared colorMatrix, so their settings stack. onClick toggles the tool panels so that at most one
 * is open at a time, and applies rotation and flip as view properties. On close, the frame layout
 * is captured, saved under external storage, and the saved path and isImageEdited are left in
 * CollageEditingActivity for the caller to read; onCreate must set the layout before bindViews
 * looks up any view.
 */
package com.dalnetra.textcollage.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.ImageViews.ImageBlurer;
import com.dalnetra.textcollage.View.HorizontalListView;
import com.dalnetra.textcollage.View.TouchImageView;
import com.dalnetra.textcollage.adapter.EffectAdapter;
import com.dalnetra.textcollage.adapter.FrameAdapter;
import com.dalnetra.textcollage.model.EffectItem;
import com.dalnetra.textcollage.model.FrameItem;
import com.dalnetra.textcollage.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Handles every tool-button click in onClick. List clicks and seek-bar changes go to separate
 * listener objects that hold this activity.
 */
public class ImageEditingActivity extends Activity implements View.OnClickListener {
    /**
     * noBlurButton resets the blur; the other two leave the screen.
     */
    private ImageView backButton, closeButton, noBlurButton;
    private LinearLayout choosePhotoButton, resetButton, effectButton,
            overlayButton, rotateButton, flipButton, contrastButton,
            blurButton, brightButton;
    TouchImageView touchImageView;
    private HorizontalListView overlayList, effectList;
    private ArrayList effectItems;
    ArrayList<FrameItem> overlayItems;
    private EffectAdapter effectAdapter;
    FrameAdapter overlayAdapter;
    private ImageView effectImageView;
    private ImageView overlayImageView;
    private LinearLayout effectListPanel;
    private LinearLayout overlayListPanel;
    private LinearLayout contrastSeekPanel;
    private LinearLayout effectsPanel;
    private LinearLayout blurOpacityPanel;
    private LinearLayout brightnessPanel;
    private DiscreteSeekBar colorSeekBar;
    private DiscreteSeekBar brightnessSeekBar;
    private DiscreteSeekBar blurSeekBar;
    private FrameLayout mainFrame;
    /**
     * Holds the frame snapshot taken when the close button is pressed; it is the bitmap that gets
     * saved.
     */
    private Bitmap editedBitmap;
    Bitmap composedBitmap;
    /**
     * True means the panel is closed. Each panel button flips its own flag and sets every other
     * flag to true, and rotate, flip, reset and choose-photo set all of them to true, so at most
     * one is ever false. The flags are boxed Booleans but are only tested and assigned.
     */
    private Boolean effectPanelClosed = true, overlayPanelClosed = true,
            contrastPanelClosed = true, blurPanelClosed = true,
            brightPanelClosed = true;
    /**
     * Runs 1..4 and picks the next absolute rotation, step times 90 degrees; step 1 means the view
     * currently sits at 0 or 360 degrees.
     */
    private int rotationStep = 1;
    /**
     * True means the image is unflipped (rotationY 360), so the next flip goes to 180.
     */
    private boolean flipToggle = true;
    /**
     * Shared by setBrightnessOffset and setRedChannel. Each changes only its own entries and then rebuilds
     * the filter from the whole array, so earlier settings carry into every new filter.
     */
    public float[] colorMatrix = {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0,
            0, 0, 0, 0, 1, 0}; // 4x5 matrix for brightness, contrast
    /**
     * Passed to ImageBlurer; the no-blur button puts it back to 1.
     */
    int blurRadius = 1;
    /**
     * Chooses between tiling and centring the background in overlayPictures.
     */
    boolean tileBackground = true;
    Bitmap overlayBitmap;

    /**
     * Builds a fixed 1000x1200 ARGB_8888 image: the background is drawn first, then the mask is
     * blended over it from the origin with OVERLAY mode. Parts of the canvas that neither bitmap
     * covers stay transparent.
     */
    Bitmap overlayPictures(Bitmap bgBitmap, Bitmap mask) {
        int width = 1000;
        int height = 1200;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mainCanvas = new Canvas(result);
        Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (tileBackground) {

            // In the tiled case the background repeats in both directions across the mask's
            // bounds, not across the whole canvas. A 500x600 mask therefore fills only the
            // top-left quarter.
            BitmapDrawable tileDrawable = new BitmapDrawable(bgBitmap);
            tileDrawable.setBounds(0, 0, mask.getWidth(), mask.getHeight());
            tileDrawable.setTileModeXY(android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT);
            tileDrawable.draw(mainCanvas);
        } else {
            // Centred horizontally on the mask's width and pinned to the top. For example, a
            // 1000-wide mask and a 600-wide background give x = 500 - 300 = 200.
            mainCanvas.drawBitmap(bgBitmap, (int) (0.5 * mask.getWidth() - 0.5 * bgBitmap.getWidth()), 0, basePaint);
        }
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        mainCanvas.drawBitmap(mask, 0, 0, maskPaint);
        maskPaint.setXfermode(null);
        return result;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to <external storage>/<folderName>/Images, named by
     * the current time to the second. A second save within the same second reuses the name and
     * overwrites the earlier file.
     */
    private void saveImageToStorage(final Bitmap b) {
        Log.v("TAG", "saveImageInCache is called");
        final File sdCardDirectory = Environment.getExternalStorageDirectory();
        File imgDir = new File(sdCardDirectory.getAbsolutePath() + "/" + AppConstants.folderName + "/Images");
        // The folder has to exist before the FileOutputStream opens; if it is missing, the open
        // throws and the catch branch runs.
        imgDir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File photoFile = new File(imgDir, fileName);
        // Only used for the log line below.
        String photoPath = "file://" + sdCardDirectory.getAbsolutePath() + "/" + AppConstants.folderName + "/Images/" + fileName;
        Log.d("cache uri=", photoPath);

        try (OutputStream fout = new FileOutputStream(photoFile)) {
            // compress reports a failed write by returning false.
            if (!b.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                throw new IOException("The JPEG was not written");
            }
            fout.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved, so the slot keeps its photo and imageUri its source.
            CollageEditingActivity.isImageEdited = false;
            return;
        }
        // Stored as a bare path, with no scheme, so that bindViews can pass it straight to
        // decodeFile. It is set only once the file is written.
        CollageEditingActivity.editingImageUri = Uri.parse(sdCardDirectory.getAbsolutePath() + "/" + AppConstants.folderName + "/Images/" + fileName);
        // Asks the media scanner to index the new file so that gallery apps can list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));

    }

    /**
     * Writes the brightness offset into the shared colorMatrix and reapplies it. The scale in
     * colorMatrix[0] that setRedChannel sets is kept, so the two controls stack.
     */
    final void setBrightnessOffset(ImageView imageView, int value) {

        // A value of 255 gives offset 0; 300 gives +45, which is added to each red, green and blue
        // value on the 0..255 scale.
        float offset = value - 255;
        // Entries 4, 9 and 14 are the constant column of the red, green and blue rows; the alpha
        // row is left alone.
        colorMatrix[4] = offset;
        colorMatrix[9] = offset;
        colorMatrix[14] = offset;
        imageView.setColorFilter(new ColorMatrixColorFilter(
                colorMatrix));
    }

    /**
     * Lists are set up first, then the image is loaded and forced to 1000x1200, then buttons and
     * seek bars are bound. Every lookup needs the layout that onCreate set.
     */
    private void bindViews() {

        // Effects List And Overlay List
        overlayList = (HorizontalListView) findViewById(R.id.hlv_Over);
        effectList = (HorizontalListView) findViewById(R.id.hlv_Effect);
        setupEffectList();
        setupOverlayList();
        backButton = (ImageView) findViewById(R.id.iv_back_Edit);
        backButton.setOnClickListener(this);
        effectListPanel = (LinearLayout) findViewById(R.id.ll_effect_list);
        effectListPanel.setVisibility(View.INVISIBLE);
        overlayListPanel = (LinearLayout) findViewById(R.id.ll_over_list);
        overlayListPanel.setVisibility(View.GONE);
        mainFrame = (FrameLayout) findViewById(R.id.fl_Main_Edit);
        touchImageView = (TouchImageView) findViewById(R.id.iv_SelectedImage);
        effectImageView = (ImageView) findViewById(R.id.img_Effects);
        overlayImageView = (ImageView) findViewById(R.id.img_Overlay);

        // A stored URI without a scheme is a plain file path, read through String.valueOf;
        // saveImageToStorage stores it that way. A gallery pick stores a content URI, which the
        // content resolver opens. If the image cannot be decoded, currentBitmap is null and the
        // scaling call below throws.
        try {
            currentBitmap = CollageEditingActivity.editingImageUri.getScheme() == null
                    ? BitmapFactory.decodeFile(String.valueOf(CollageEditingActivity.editingImageUri))
                    : MediaStore.Images.Media.getBitmap(getContentResolver(), CollageEditingActivity.editingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Forced to 1000x1200 whatever the source aspect ratio, without filtering. This matches
        // the fixed output size of overlayPictures.
        currentBitmap = Bitmap.createScaledBitmap(
                currentBitmap, 1000, 1200, false);
        touchImageView.setImageBitmap(currentBitmap);
        choosePhotoButton = (LinearLayout) findViewById(R.id.ll_Choose_Photo);
        choosePhotoButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.iv_Close);
        closeButton.setOnClickListener(this);
        resetButton = (LinearLayout) findViewById(R.id.ll_Reset);
        resetButton.setOnClickListener(this);
        effectButton = (LinearLayout) findViewById(R.id.ll_Effect);
        effectButton.setOnClickListener(this);
        overlayButton = (LinearLayout) findViewById(R.id.ll_Over);
        overlayButton.setOnClickListener(this);
        rotateButton = (LinearLayout) findViewById(R.id.ll_Rotate);
        rotateButton.setOnClickListener(this);
        flipButton = (LinearLayout) findViewById(R.id.ll_Flip);
        flipButton.setOnClickListener(this);
        contrastButton = (LinearLayout) findViewById(R.id.ll_Contrast);
        contrastButton.setOnClickListener(this);
        blurButton = (LinearLayout) findViewById(R.id.ll_Blur);
        blurButton.setOnClickListener(this);
        noBlurButton = (ImageView) findViewById(R.id.iv_noblur);
        noBlurButton.setOnClickListener(this);
        brightButton = (LinearLayout) findViewById(R.id.ll_Bright);
        brightButton.setOnClickListener(this);

        // Contrast Seek Panel
        contrastSeekPanel = (LinearLayout) findViewById(R.id.ll_Contrast_Seek);
        colorSeekBar = (DiscreteSeekBar) findViewById(R.id.seek_color);
        effectsPanel = (LinearLayout) findViewById(R.id.ll_Effecs_Panel);
        // 255 is the midpoint of 0..510. The max is raised first, or the progress is held to the
        // default max.
        colorSeekBar.setMax(510);
        colorSeekBar.setProgress(255);
        // Makes the effect layer about half transparent (130 of 255) so the photo shows through
        // it.
        effectImageView.setAlpha(130);
        // The seek bars get their own formatter and listener objects, which receive this activity
        // so they can reach its views and methods.
        colorSeekBar.setNumericTransformer(new ImageEditingColorFormatter(this));
        colorSeekBar
                .setOnProgressChangeListener(new ImageEditingColorListener(this));
        blurOpacityPanel = (LinearLayout) findViewById(R.id.ll_Blur_Opacity);
        blurSeekBar = (DiscreteSeekBar) findViewById(R.id.sb_bluring);
        // No max or progress is set here, so the blur bar keeps the range given to it in the
        // layout.
        blurSeekBar.setOnProgressChangeListener(new ImageEditingBlurListener(this));

        brightnessPanel = (LinearLayout) findViewById(R.id.ll_Brightness);
        brightnessSeekBar = (DiscreteSeekBar) findViewById(R.id.seek_brightness);

        // The midpoint of 0..380 is 190. As with the colour bar, the max must be set before the
        // progress.
        brightnessSeekBar.setMax(380);
        brightnessSeekBar.setProgress(190);
        brightnessSeekBar
                .setNumericTransformer(new ImageEditingBrightnessFormatter(this));
        brightnessSeekBar
                .setOnProgressChangeListener(new ImageEditingBrightnessListener(this));
    }

    final void setRedChannel(ImageView imageView, int value) {
        // Only the red-to-red scale changes: 255 gives 1.0, 510 gives 2.0 and 0 removes red. The
        // offsets that setBrightnessOffset wrote stay in the same array.
        colorMatrix[0] = value / 255.0F;
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * The list must be filled before the adapter is built, because the adapter is handed the list
     * itself.
     */
    private void setupOverlayList() {
        populateOverlays();
        overlayAdapter = new FrameAdapter(this, overlayItems);
        overlayList.setAdapter(overlayAdapter);
        overlayList.setOnItemClickListener(new ImageEditingOverlayClickListener(this));
    }

    /**
     * List positions follow this add order. The first entry takes only one drawable, while the
     * others pair a thumbnail with a full overlay image. From thumb_over_9 on, thumbnail numbers
     * no longer match overlay numbers (thumb_over_9 pairs with over10), so a position can't be
     * worked out from resource names.
     */
    private void populateOverlays() {

        overlayItems = new ArrayList();
        overlayItems.add(new FrameItem(R.drawable.ic_panel_none));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_1,
                R.mipmap.over1));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_2,
                R.mipmap.over2));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_3,
                R.mipmap.over3));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_4,
                R.mipmap.over4));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_5,
                R.mipmap.over5));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_6,
                R.mipmap.over6));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_7,
                R.mipmap.over7));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_8,
                R.mipmap.over8));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_9,
                R.mipmap.over10));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_10,
                R.mipmap.over11));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_11,
                R.mipmap.over13));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_12,
                R.mipmap.over16));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_13,
                R.mipmap.over18));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_14,
                R.mipmap.over21));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_15,
                R.mipmap.over22));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_16,
                R.mipmap.over23));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_17,
                R.mipmap.over28));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_18,
                R.mipmap.over29));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_19,
                R.mipmap.over30));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_20,
                R.mipmap.over36));
        overlayItems.add(new FrameItem(R.mipmap.thumb_over_21,
                R.mipmap.over38));

    }

    /**
     * Click and selection go to separate listener objects. Like the overlay list, the list is
     * filled before the adapter is made.
     */
    private void setupEffectList() {
        populateEffects();
        effectAdapter = new EffectAdapter(this, effectItems);
        effectList.setAdapter(effectAdapter);
        effectList.setOnItemClickListener(new ImageEditingEffectClickListener(this));
        effectList.setOnItemSelectedListener(new ImageEditingEffectSelectListener(this));
    }

    /**
     * Every entry uses the same effect_thumb image, so only the label and the position tell the
     * entries apart.
     */
    private void populateEffects() {
        effectItems = new ArrayList();
        effectItems.add(new EffectItem(getResources().getString(R.string.original),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.grey),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.sepia),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.bloom),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.akkao),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.old),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.moon),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.night),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.gold),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.blue),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.charm),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.happy),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.candy),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.smoky),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.green),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.toon),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.moonrise),
                R.mipmap.effect_thumb));
        effectItems.add(new EffectItem(getResources().getString(R.string.midnight),
                R.mipmap.effect_thumb));
    }

    /**
     * The decoded source image. The no-blur button blurs from it, and a gallery pick replaces it.
     */
    Bitmap currentBitmap;

    /**
     * Snapshots whatever mainFrame currently draws, including its child views and their rotation,
     * flip and colour filters. The drawing cache is switched on only for this capture and off
     * again afterwards.
     */
    private Bitmap captureMainView() {
        mainFrame.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(mainFrame.getDrawingCache());
        // Bitmap.setConfig only exists from API 19 (KitKat), so older devices keep the cache's own
        // config.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainFrame.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Request code 2 is the one that onActivityResult treats as a gallery pick.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                2);
    }

    /**
     * Shows effect panel.
     */
    void showEffectPanel() {
        effectsPanel.setVisibility(View.VISIBLE);
        // Slides the panel up 110 px into line with the choose-photo button over 500 ms.
        // Fill-after keeps it at the end position.
        TranslateAnimation transAnim = new TranslateAnimation(0, 0, choosePhotoButton.getY() + 110, choosePhotoButton.getY());
        transAnim.setDuration(500);
        transAnim.setFillAfter(true);
        effectsPanel
                .setBackgroundColor(getResources().getColor(R.color.black_trans2));
        effectsPanel.startAnimation(transAnim);
    }

    int overlayResId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    Uri selectedImage = data.getData();
                    try {
                        // If loading throws, currentBitmap and imageUri keep the previous image and
                        // that image is shown again. A gallery image is used at full size here,
                        // unlike the 1000x1200 scaling in bindViews.
                        currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                        CollageEditingActivity.editingImageUri = selectedImage;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Shows the new bitmap with its colour filter cleared. Resetting the blur bar
                    // to 0 makes the slider match the unblurred image.
                    touchImageView.setImageBitmap(currentBitmap);
                    ColorFilterEffects.resetFilter(touchImageView);

                    blurSeekBar.setProgress(0);
                    break;

                // Passes a ToHome flag from the finished child on to this activity's caller with
                // RESULT_OK, then finishes, so each screen in the chain closes in turn.
                case 20:
                    if (data.getExtras().getBoolean("ToHome")) {
                        Intent intent = new Intent();
                        intent.putExtra("ToHome", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity, and the result stays at the default
        // RESULT_CANCELED. Clearing isImageEdited tells the caller to keep its photo.
        super.onBackPressed();
        CollageEditingActivity.isImageEdited = false;
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves without saving, the same way a back press does.
            case R.id.iv_back_Edit:
                CollageEditingActivity.isImageEdited = false;
                finish();
                break;
            case R.id.ll_Choose_Photo:
                // Every panel is closed and its flag reset before the gallery opens, so the screen
                // comes back with no panel open.
                effectsPanel.setBackground(null);
                effectListPanel.setVisibility(View.INVISIBLE);
                contrastSeekPanel.setVisibility(View.GONE);
                blurOpacityPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                overlayListPanel.setVisibility(View.GONE);
                overlayPanelClosed = true;
                effectPanelClosed = true;
                contrastPanelClosed = true;
                blurPanelClosed = true;
                brightPanelClosed = true;
                openGallery();
                break;
            case R.id.iv_Close:
                // Set to true before saving because saveImageToStorage sets it back to false if
                // the write fails. For example, when compress returns false, the result below
                // becomes RESULT_CANCELED.
                CollageEditingActivity.isImageEdited = true;
                editedBitmap = captureMainView();
                saveImageToStorage(editedBitmap);
                setResult(CollageEditingActivity.isImageEdited ? RESULT_OK : RESULT_CANCELED, new Intent());
                finish();
                break;
            // Reloads the image from editingImageUri, which is the gallery URI after a pick and
            // otherwise the URI the activity started with. setImageURI shows it at its own size,
            // not with the 1000x1200 scaling used in bindViews.
            case R.id.ll_Reset:
                touchImageView
                        .setImageURI(CollageEditingActivity.editingImageUri);
                effectsPanel.setBackground(null);
                ColorFilterEffects.resetFilter(touchImageView);
                // 360 degrees looks the same as 0 and pairs with rotationStep 1, so the next
                // rotate tap goes to 90.
                touchImageView.setRotation(360);
                rotationStep = 1;
                touchImageView.setRotationY(360);
                flipToggle = true;
                // Resource id 0 clears the effect and overlay layers.
                effectImageView.setImageResource(0);
                overlayImageView
                        .setImageResource(0);
                // INVISIBLE keeps a panel's space in the layout, while GONE gives the space up;
                // the two are used as written for each panel here and in the other branches.
                effectListPanel.setVisibility(View.INVISIBLE);
                contrastSeekPanel.setVisibility(View.GONE);
                blurOpacityPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                overlayListPanel.setVisibility(View.GONE);
                overlayPanelClosed = true;
                effectPanelClosed = true;
                contrastPanelClosed = true;
                blurPanelClosed = true;
                brightPanelClosed = true;
                break;
            case R.id.ll_Effect:
                // If the effect panel is closed, it opens with the slide-in animation; otherwise
                // it closes. Either way every other panel is closed.
                if (effectPanelClosed) {
                    effectListPanel.setVisibility(View.VISIBLE);
                    showEffectPanel();
                    effectPanelClosed = false;
                } else {
                    effectsPanel.setBackground(null);
                    effectListPanel.setVisibility(View.INVISIBLE);
                    effectPanelClosed = true;
                }
                contrastSeekPanel.setVisibility(View.GONE);
                contrastPanelClosed = true;
                blurOpacityPanel.setVisibility(View.GONE);
                blurPanelClosed = true;
                brightnessPanel.setVisibility(View.GONE);
                brightPanelClosed = true;
                overlayListPanel.setVisibility(View.GONE);
                overlayPanelClosed = true;
                break;
            case R.id.ll_Over:
                // The same open-or-close toggle as the effect branch, here for the overlay list.
                if (overlayPanelClosed) {
                    overlayPanelClosed = false;
                    showEffectPanel();
                    overlayListPanel.setVisibility(View.VISIBLE);
                } else {
                    effectsPanel.setBackground(null);
                    overlayListPanel.setVisibility(View.GONE);
                    overlayPanelClosed = true;
                }
                effectListPanel.setVisibility(View.GONE);
                effectPanelClosed = true;
                blurOpacityPanel.setVisibility(View.GONE);
                blurPanelClosed = true;
                brightnessPanel.setVisibility(View.GONE);
                brightPanelClosed = true;
                contrastSeekPanel.setVisibility(View.INVISIBLE);
                contrastPanelClosed = true;
                break;
            case R.id.ll_Rotate:

                // Rotation is set as an absolute angle, not added to the current one. From reset,
                // three taps give 90, 180 and then 270 with rotationStep at 4, and a fourth tap
                // returns to 360 with step 1.
                if (rotationStep == 1) {
                    touchImageView.setRotation(90);
                    rotationStep = 2;
                } else if (rotationStep == 2) {
                    touchImageView.setRotation(180);
                    rotationStep = 3;
                } else if (rotationStep == 3) {
                    touchImageView.setRotation(270);
                    rotationStep = 4;
                } else if (rotationStep == 4) {
                    touchImageView.setRotation(360);
                    rotationStep = 1;
                }
                effectsPanel.setBackground(null);
                effectListPanel.setVisibility(View.INVISIBLE);
                contrastSeekPanel.setVisibility(View.GONE);
                blurOpacityPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                overlayListPanel.setVisibility(View.GONE);
                overlayPanelClosed = true;
                effectPanelClosed = true;
                contrastPanelClosed = true;
                blurPanelClosed = true;
                brightPanelClosed = true;
                break;
            case R.id.ll_Flip:

                // Turning 180 degrees about the Y axis mirrors the image left to right; 360 shows
                // it the normal way again.
                if (flipToggle) {
                    touchImageView.setRotationY(180);
                    flipToggle = false;
                } else {
                    touchImageView.setRotationY(360);
                    flipToggle = true;
                }
                effectsPanel.setBackground(null);
                effectListPanel.setVisibility(View.INVISIBLE);
                contrastSeekPanel.setVisibility(View.GONE);
                blurOpacityPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                overlayListPanel.setVisibility(View.GONE);
                overlayPanelClosed = true;
                effectPanelClosed = true;
                contrastPanelClosed = true;
                blurPanelClosed = true;
                brightPanelClosed = true;
                break;

            case R.id.ll_Contrast:
                // The same toggle, here for the contrast seek panel.
                if (contrastPanelClosed) {
                    showEffectPanel();
                    contrastSeekPanel.setVisibility(View.VISIBLE);
                    contrastPanelClosed = false;
                } else {
                    effectsPanel.setBackground(null);
                    contrastSeekPanel.setVisibility(View.INVISIBLE);
                    contrastPanelClosed = true;
                }
                effectListPanel.setVisibility(View.GONE);
                effectPanelClosed = true;
                blurOpacityPanel.setVisibility(View.GONE);
                blurPanelClosed = true;
                brightnessPanel.setVisibility(View.GONE);
                brightPanelClosed = true;
                overlayListPanel.setVisibility(View.GONE);
                overlayPanelClosed = true;
                break;
            case R.id.ll_Blur:
                // The same toggle, here for the blur panel.
                if (blurPanelClosed) {
                    showEffectPanel();
                    blurOpacityPanel.setVisibility(View.VISIBLE);
                    blurPanelClosed = false;
                } else {
                    effectsPanel.setBackground(null);
                    blurOpacityPanel.setVisibility(View.INVISIBLE);
                    blurPanelClosed = true;
                }
                effectListPanel.setVisibility(View.GONE);
                effectPanelClosed = true;
                contrastSeekPanel.setVisibility(View.GONE);
                contrastPanelClosed = true;
                brightnessPanel.setVisibility(View.GONE);
                brightPanelClosed = true;
                overlayListPanel.setVisibility(View.GONE);
                overlayPanelClosed = true;

                break;

            case R.id.iv_noblur:
                // Puts the radius and slider back to their starting values and shows currentBitmap
                // run through ImageBlurer at radius 1, rather than the raw bitmap. Rotation, flip
                // and the colour filter are view properties and stay as they are.
                blurRadius = 1;
                blurSeekBar.setProgress(0);
                touchImageView.setImageBitmap(ImageBlurer.blur(getApplicationContext(), currentBitmap, blurRadius));
                break;
            case R.id.ll_Bright:
                // The same toggle, here for the brightness panel.
                if (brightPanelClosed) {
                    showEffectPanel();
                    brightnessPanel.setVisibility(View.VISIBLE);
                    brightPanelClosed = false;
                } else {
                    effectsPanel.setBackground(null);
                    brightnessPanel.setVisibility(View.INVISIBLE);
                    brightPanelClosed = true;
                }
                effectListPanel.setVisibility(View.GONE);
                effectPanelClosed = true;
                contrastSeekPanel.setVisibility(View.GONE);
                contrastPanelClosed = true;
                blurOpacityPanel.setVisibility(View.GONE);
                blurPanelClosed = true;
                overlayListPanel.setVisibility(View.GONE);
                overlayPanelClosed = true;
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bindViews, because every findViewById there depends on
        // it.
        setContentView(R.layout.activity_image_editing);
        bindViews();

    }
}
