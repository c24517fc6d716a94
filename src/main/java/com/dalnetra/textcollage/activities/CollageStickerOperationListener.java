/*
 * Receives edit events from one StickerView and applies them to the activity through the add
 * listener that created it. Removal drops the sticker from both the stickerViews list and the
 * canvas. Selection moves edit mode to the tapped sticker and off any active text. Bring-to-front
 * reorders the list.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.view.StickerOperationCallback;
import com.dalnetra.textcollage.view.StickerView;

class CollageStickerOperationListener implements StickerOperationCallback {
    final CollageStickerAddListener parent;
    final StickerView sticker;
    
    CollageStickerOperationListener(CollageStickerAddListener parent, StickerView sticker) {
        this.parent = parent;
        this.sticker = sticker;
    }
    
    @Override
    public void removeView() {
        parent.activity.stickerViews.remove(sticker);
        parent.activity.canvasLayout.removeView(sticker);
    }
    
    @Override
    public void selectView(StickerView view) {
        // activeSticker must already be set, because it is dereferenced before being replaced.
        parent.activity.activeSticker.setInEdit(false);
        parent.activity.activeSticker = view;
        parent.activity.activeSticker.setInEdit(true);
        if (parent.activity.activeText != null)
            parent.activity.activeText.setInEdit(false);
    }
    
    @Override
    public void moveToFront(StickerView stickerView) {
        int currentPos = parent.activity.stickerViews.indexOf(stickerView);
        int stickerCount = parent.activity.stickerViews.size() - 1;
        // Only the list order changes, not the child order in canvasLayout. For example, with
        // three entries and the sticker at index 0, it is removed and re-added at index 2.
        if (currentPos != stickerCount) {
            StickerView tempView = (StickerView) parent.activity.stickerViews.remove(currentPos);
            parent.activity.stickerViews.add(parent.activity.stickerViews.size(), tempView);
        }
    }
}
