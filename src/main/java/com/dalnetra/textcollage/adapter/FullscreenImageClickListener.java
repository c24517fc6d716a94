package com.dalnetra.textcollage.adapter;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.util.AppConstants;

/**
 * Shows a saved image in a translucent fullscreen dialog.
 */
class FullscreenImageClickListener implements View.OnClickListener {
    final ImageGalleryAdapter adapter;
    final int position;

    FullscreenImageClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Dialog nagDialog = new Dialog(adapter.activity,
                android.R.style.Theme_Translucent);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        adapter.activity.getWindowManager().getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        // Multiplying by 1.0 leaves the value unchanged, so the dialog covers the whole display,
        // for example 1080x1920.
        int screenHeight = (int) (localDisplayMetrics.heightPixels * 1.0);
        int screenWidth = (int) (localDisplayMetrics.widthPixels * 1.0);
        // Must come before setContentView, or Android throws when the feature is requested.
        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nagDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        nagDialog.setContentView(R.layout.layout_fullscreen_image);
        nagDialog.getWindow().setLayout(screenWidth, screenHeight);
        // Tapping outside the image dismisses the dialog.
        nagDialog.setCanceledOnTouchOutside(true);
        ImageView blankBtn = (ImageView) nagDialog
                .findViewById(R.id.imgDisplay);
        // Reads AppConstants.savedImagePaths, not adapter.items, so both lists must stay aligned
        // by position.
        blankBtn.setImageURI(Uri.parse((String) AppConstants.savedImagePaths.get(position)));
        nagDialog.show();
    }

}
