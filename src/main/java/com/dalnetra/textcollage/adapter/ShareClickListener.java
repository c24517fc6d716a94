/*
 * Shares a gallery image through the system chooser with an ACTION_SEND intent.
 */
package com.dalnetra.textcollage.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnetra.textcollage.util.AppConstants;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final ImageGalleryAdapter adapter;
    final int position;

    ShareClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The text joins AppConstants.shareMessage and creatorName with a fixed label between
        // them.
        String body = AppConstants.shareMessage + " Create By : "
                + AppConstants.creatorName;
        share.putExtra(Intent.EXTRA_TEXT, body);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File((String) adapter.items
                .get(position))));
        adapter.activity.startActivity(Intent.createChooser(share,
                "Share Image using"));
    }
}
