/*
 * Shows sticker set one in the dialog's grid. CollageEditingActivity also calls performClick on
 * this button before each showing of the dialog, so the grid always opens on set one.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

import com.dalnetra.textcollage.adapter.StickerAdapter;

class CollageStickerSetOneListener implements OnClickListener {
    final CollageEditingActivity activity;
    final GridView grid;
    
    CollageStickerSetOneListener(CollageEditingActivity activity, GridView grid) {
        this.activity = activity;
        this.grid = grid;
    }
    
    @Override
    public void onClick(View v) {
        // Clear first so set one replaces the old icons instead of being appended to them.
        activity.stickerIcons.clear();
        activity.loadStickerSetOne();
        // A fresh adapter is set so the grid redraws with the new list.
        activity.stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.stickerIcons);
        grid.setAdapter(activity.stickerAdapter);
    }
}
