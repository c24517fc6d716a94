/*
 * Refills the sticker dialog's grid with set two when its button is pressed, by rewriting the
 * stickerIcons list that the four set listeners share and setting a new adapter on the grid.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

import com.dalnetra.textcollage.adapter.StickerAdapter;

class CollageStickerSetTwoListener implements OnClickListener {
    final CollageEditingActivity activity;
    final GridView grid;
    
    CollageStickerSetTwoListener(CollageEditingActivity activity, GridView grid) {
        this.activity = activity;
        this.grid = grid;
    }
    
    @Override
    public void onClick(View v) {
        // Emptying the list first means set two replaces the shown icons rather than extending
        // them.
        activity.stickerIcons.clear();
        activity.loadStickerSetTwo();
        // Rebuilding and setting the adapter makes the grid show the new list.
        activity.stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.stickerIcons);
        grid.setAdapter(activity.stickerAdapter);
    }
}
