/*
 * Handles taps in the editor's frame strip. Position 0 removes the overlay, position 1 starts a
 * gallery pick that CollageEditingActivity.onActivityResult applies, and any later position shows
 * that item's drawable. It writes straight into the activity's frameAdapter, frameItems,
 * frameResId and frameImageView fields.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalnetra.textcollage.model.FrameItem;

class CollageFramePickListener implements OnItemClickListener {
    final CollageEditingActivity activity;
    
    CollageFramePickListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView,
            View view, int position, long id) {
        // The highlight moves to every tapped item, including the gallery entry.
        activity.frameAdapter.setSelectedPosition(position);
        // Redraws the strip so the new highlight shows.
        activity.frameAdapter.notifyDataSetChanged();
        // First entry clears the image, second one opens the gallery
        if (position == 0) {
            FrameItem fi = activity.frameItems.get(position);
            // frameResId is still recorded for the first entry even though the preview is
            // emptied.
            activity.frameResId = fi.getImageResource();
            activity.frameImageView.setImageDrawable(null);
            // The background is cleared as well as the image, so anything drawn behind the overlay
            // goes too.
            activity.frameImageView.setBackground(null);
        } else if (position == 1) {
            // frameResId keeps its previous value on this path.
            activity.openFramePicker();
        } else {
            FrameItem fi = activity.frameItems.get(position);
            // The recorded id is the one shown next, so frameResId and the preview stay in step.
            activity.frameResId = fi.getImageResource();
            activity.frameImageView.setImageResource(activity.frameResId);
        }
    }
}
