/*
 * Reacts to taps on the background list by updating the activity's selection highlight, its chosen
 * background resource id and its background image view, with the first two cells handled as
 * special cases.
 */
package com.dalnetra.textcollage.activities;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

class BackgroundClickListener implements AdapterView.OnItemClickListener {
    final CollageEditingActivity activity;

    BackgroundClickListener(CollageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.backgroundAdapter.setSelectedPosition(position);
        this.activity.backgroundAdapter.notifyDataSetChanged();
        // Cell 0 records its resource id but shows no image.
        if (position == 0) {
            this.activity.backgroundResId = this.activity.backgroundItems.get(position).getImageResource();
            this.activity.backgroundImageView.setImageDrawable(null);
        } else if (position == 1) {
            // Cell 1 keeps the current backgroundResId; choosing happens in the activity's picker.
            this.activity.openBackgroundPicker();
        } else {
            this.activity.backgroundResId = this.activity.backgroundItems.get(position).getImageResource();
            this.activity.backgroundBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.backgroundResId);
            this.activity.backgroundImageView.setImageBitmap(this.activity.backgroundBitmap);
        }
    }
}
