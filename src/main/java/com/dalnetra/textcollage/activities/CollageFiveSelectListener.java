/*
 * Handles a tap on a cell of the five-layout thumbnail grid: it marks and redraws that cell,
 * writes the static pendingCount and selectedPath on CollageSelectedActivity, then calls
 * openGallery.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.widget.AdapterView;

class CollageFiveSelectListener implements AdapterView.OnItemClickListener {
    final CollageSelectedActivity activity;

    CollageFiveSelectListener(CollageSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.thumbAdapter.setSelectedPosition(pos);
        activity.thumbAdapter.notifyDataSetChanged();
        CollageSelectedActivity.pendingCount = 9;
        // The position is zero-based, so tapping the first cell (pos 0) stores "five_1".
        CollageSelectedActivity.selectedPath = "five_" + (pos + 1);
        activity.openGallery();
    }
}
