package com.dalnetra.textcollage.activities;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

// Overlay frame grid click
    class ImageEditingFrameClickListener implements AdapterView.OnItemClickListener {
        final ImageEditingActivity act;
        ImageEditingFrameClickListener(ImageEditingActivity a) { this.act = a; }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            act.overlayAdapter.setSelectedPosition(position);
            act.overlayAdapter.notifyDataSetChanged();
            // Position 0 shows currentBitmap with no overlay.
            if (position == 0) {
                act.touchImageView.setImageBitmap(act.currentBitmap);
            } else {
                // The overlay is decoded on each click and composed over currentBitmap, not the
                // last result, so overlays replace rather than stack.
                act.scratchValue = act.overlayItems.get(position).getImageResource();
                act.cachedBitmap = BitmapFactory.decodeResource(act.getResources(), act.scratchValue);
                act.composedBitmap = act.overlayPictures(act.currentBitmap, act.cachedBitmap);
                act.touchImageView.setImageBitmap(act.composedBitmap);
            }
        }
    }
