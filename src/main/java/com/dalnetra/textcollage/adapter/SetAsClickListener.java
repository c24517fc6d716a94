/*
 * Sets the gallery image at its fixed position as the wallpaper by passing that file path, with a
 * fixed label, to setAsWallpaper.
 */
package com.dalnetra.textcollage.adapter;

import android.view.View;

class SetAsClickListener implements View.OnClickListener {
    final ImageGalleryAdapter adapter;
    final int position;

    SetAsClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setAsWallpaper("Photo Funia",
                ((String) adapter.items.get(position)));
    }
}
