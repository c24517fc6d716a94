/*
 * Click handler for a gallery thumbnail that opens the image at its position in a title-less,
 * fullscreen, translucent dialog, which a tap outside the content closes.
 */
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

class FullscreenImageClickListener implements View.OnClickListener {
    final ImageGalleryAdapter adapter;
    final int position;

    FullscreenImageClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Dialog fullscreenDialog = new Dialog(adapter.activity,
                android.R.style.Theme_Translucent);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        adapter.activity.getWindowManager().getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        // The dialog covers the whole display, for example 1080x1920.
        int screenHeight = localDisplayMetrics.heightPixels;
        int screenWidth = localDisplayMetrics.widthPixels;
        // Title removal has to be requested before setContentView; Android throws if a window
        // feature is requested after content is added.
        fullscreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fullscreenDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullscreenDialog.setContentView(R.layout.layout_fullscreen_image);
        // Setting the layout after the content sizes the dialog window to the full display.
        fullscreenDialog.getWindow().setLayout(screenWidth, screenHeight);
        fullscreenDialog.setCanceledOnTouchOutside(true);
        ImageView fullscreenImage = (ImageView) fullscreenDialog
                .findViewById(R.id.imgDisplay);
        // The path comes from AppConstants.savedImagePaths, not from the adapter's items, so the
        // shown image matches the tapped thumbnail only while both lists share the same order.
        fullscreenImage.setImageURI(Uri.parse((String) AppConstants.savedImagePaths.get(position)));
        fullscreenDialog.show();
    }

}
