package com.dalnetra.textcollage.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalnetra.textcollage.model.FrameItem;

class CollageStickerPickListener implements OnItemClickListener {
    final CollageEditingActivity activity;
    
    CollageStickerPickListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView,
            View view, int position, long id) {
        // The highlight moves to every tapped item, including the gallery entry.
        activity.toolAdapter.setSelectedPosition(position);
        activity.toolAdapter.notifyDataSetChanged();
        // First entry clears the image, second one opens the gallery
        if (position == 0) {
            FrameItem fi = activity.toolItems.get(position);
            // selectedResId is still recorded for the first entry even though the preview is
            // emptied.
            activity.selectedResId = fi.getImageResource();
            activity.previewImage.setImageDrawable(null);
            activity.previewImage.setBackground(null);
        } else if (position == 1) {
            // selectedResId keeps its previous value on this path.
            activity.pickFromGallery();
        } else {
            FrameItem fi = activity.toolItems.get(position);
            activity.selectedResId = fi.getImageResource();
            activity.previewImage.setImageResource(activity.selectedResId);
        }
    }
}
