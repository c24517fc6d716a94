/*
 * Handles a tap on a cell of the three-layout thumbnail grid: it highlights the cell, sets the
 * statics pendingCount and selectedPath on CollageSelectedActivity, and calls openGallery.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.widget.AdapterView;

class CollageThreeSelectListener implements AdapterView.OnItemClickListener {
    final CollageSelectedActivity activity;

    CollageThreeSelectListener(CollageSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // notifyDataSetChanged after setSelectedPosition makes the grid rebind its cells so the
        // new selection is drawn.
        activity.thumbAdapter.setSelectedPosition(pos);
        activity.thumbAdapter.notifyDataSetChanged();
        CollageSelectedActivity.pendingCount = 4;
        CollageSelectedActivity.selectedPath = "three_" + (pos + 1);
        activity.openGallery();
    }
}
