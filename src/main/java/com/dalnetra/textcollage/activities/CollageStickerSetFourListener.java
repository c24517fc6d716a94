/*
 * Refills the sticker dialog's grid with set four when that set's button is pressed. It rewrites
 * the stickerIcons list that all four set listeners share and gives the grid a new adapter built
 * over it.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

import com.dalnetra.textcollage.adapter.StickerAdapter;

class CollageStickerSetFourListener implements OnClickListener {
    final CollageEditingActivity activity;
    final GridView grid;
    
    CollageStickerSetFourListener(CollageEditingActivity activity, GridView grid) {
        this.activity = activity;
        this.grid = grid;
    }
    
    @Override
    public void onClick(View v) {
        // Cleared first so set four replaces whatever icons were shown before.
        activity.stickerIcons.clear();
        activity.loadStickerSetFour();
        // Setting a new adapter over the refilled list makes the grid redraw.
        activity.stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.stickerIcons);
        grid.setAdapter(activity.stickerAdapter);
    }
}
