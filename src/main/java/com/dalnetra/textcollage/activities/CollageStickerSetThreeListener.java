/*
 * Refills the sticker dialog's grid with set three when its button is pressed, by rewriting the
 * shared stickerIcons list and giving the grid a new adapter built over it.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

import com.dalnetra.textcollage.adapter.StickerAdapter;

class CollageStickerSetThreeListener implements OnClickListener {
    final CollageEditingActivity activity;
    final GridView grid;
    
    CollageStickerSetThreeListener(CollageEditingActivity activity, GridView grid) {
        this.activity = activity;
        this.grid = grid;
    }
    
    @Override
    public void onClick(View v) {
        // Cleared first so only set three is listed afterwards, not a mix of sets.
        activity.stickerIcons.clear();
        activity.loadStickerSetThree();
        // A new adapter over the refilled list is set so the grid redraws.
        activity.stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.stickerIcons);
        grid.setAdapter(activity.stickerAdapter);
    }
}
