/*
 * Reacts to taps on the sticker list by moving the adapter's highlight to the tapped cell and
 * showing that item's image resource in the sticker preview.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.widget.AdapterView;

class StickerClickListener implements AdapterView.OnItemClickListener {
    final CollageEditingActivity activity;

    StickerClickListener(CollageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.stickerAdapter.setSelectedPosition(position);
        this.activity.stickerAdapter.notifyDataSetChanged();
        // Cell 0 clears the preview instead of loading an image.
        if (position == 0) {
            this.activity.stickerImageView.setImageDrawable(null);
        } else {
            this.activity.stickerImageView.setImageResource(this.activity.stickerItems.get(position).getImageResource());
        }
    }
}
