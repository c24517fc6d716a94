/*
 * Handles a tap on a layout in CollageSelectedActivity's second grid. It highlights the thumbnail,
 * records the photo count and layout path in static fields, and then opens the gallery.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.widget.AdapterView;

class CollageGrid2ItemClickListener implements AdapterView.OnItemClickListener {
    final CollageSelectedActivity activity;

    CollageGrid2ItemClickListener(CollageSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.thumbAdapter.setSelectedPosition(pos);
        activity.thumbAdapter.notifyDataSetChanged();
        // The layouts of grid 2 take 3 photos.
        CollageSelectedActivity.pendingCount = 3;
        // pos is 0-based, so tapping the third thumbnail records "two_3", which
        // createLayoutFragment maps to LAYOUTS[1][2].
        CollageSelectedActivity.selectedPath = "two_" + (pos + 1);
        activity.openGallery();
    }
}
