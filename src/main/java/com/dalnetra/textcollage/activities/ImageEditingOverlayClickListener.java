/*
 * On a tap in the overlay strip, marks the tapped item in overlayAdapter and shows either the
 * plain currentBitmap or currentBitmap with that item's overlay, composed by the activity's
 * overlayPictures. The overlay id, the decoded bitmap and the result stay in the activity's fields
 * for later steps.
 */
package com.dalnetra.textcollage.activities;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

// Overlay strip click
class ImageEditingOverlayClickListener implements AdapterView.OnItemClickListener {
    final ImageEditingActivity act;
    ImageEditingOverlayClickListener(ImageEditingActivity a) { this.act = a; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        act.overlayAdapter.setSelectedPosition(position);
        // Redraws the strip so that the selection mark moves to the tapped item.
        act.overlayAdapter.notifyDataSetChanged();
        // Position 0 shows currentBitmap with no overlay.
        if (position == 0) {
            act.touchImageView.setImageBitmap(act.currentBitmap);
        } else {
            // The overlay is decoded on each click and composed over currentBitmap, not the
            // last result, so overlays replace rather than stack.
            act.overlayResId = act.overlayItems.get(position).getImageResource();
            act.overlayBitmap = BitmapFactory.decodeResource(act.getResources(), act.overlayResId);
            act.composedBitmap = act.overlayPictures(act.currentBitmap, act.overlayBitmap);
            act.touchImageView.setImageBitmap(act.composedBitmap);
        }
    }
}
