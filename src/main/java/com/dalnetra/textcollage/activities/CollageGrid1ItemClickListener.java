/*
 * Handles a tap on a layout in CollageSelectedActivity's first grid. The tapped thumbnail is
 * highlighted, the static photo count and layout path are recorded, and then the gallery opens.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.widget.AdapterView;

class CollageGrid1ItemClickListener implements AdapterView.OnItemClickListener {
    final CollageSelectedActivity activity;

    CollageGrid1ItemClickListener(CollageSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.thumbAdapter.setSelectedPosition(pos);
        activity.thumbAdapter.notifyDataSetChanged();
        // The layouts of grid 1 take 2 photos.
        CollageSelectedActivity.pendingCount = 2;
        // pos is 0-based, so tapping the third thumbnail records "one_3", which
        // createLayoutFragment maps to LAYOUTS[0][2].
        CollageSelectedActivity.selectedPath = "one_" + (pos + 1);
        activity.openGallery();
    }
}
