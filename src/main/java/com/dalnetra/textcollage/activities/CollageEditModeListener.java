/*
 * On an edit-state change, takes both the activity's active sticker and its active text out of
 * edit mode, skipping either one that is null.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.callback.EditStateCallback;

class CollageEditModeListener implements EditStateCallback {
    final CollageEditingActivity activity;
    
    CollageEditModeListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onEditStateChanged() {
        if (activity.activeSticker != null)
            activity.activeSticker.setInEdit(false);
        if (activity.activeText != null)
            activity.activeText.setInEdit(false);
    }
}
