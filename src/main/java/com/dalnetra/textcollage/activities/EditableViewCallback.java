package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.view.EditableView;
import com.dalnetra.textcollage.view.EditableViewListener;

/**
 * Listener tied to one EditableView. Its callbacks change the host activity's list of editable
 * views and its container layout.
 */
class EditableViewCallback implements EditableViewListener {
    final CollageAddTextListener host;
    final EditableView view;

    EditableViewCallback(CollageAddTextListener host, EditableView view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void removeView() {
        host.activity.stickerViews.remove(view);
        host.activity.canvasLayout.removeView(view);
    }

    @Override
    public void selectView(EditableView view) {
        // activeText must be non-null, because the old view leaves edit mode before the
        // new one takes its place. Any sticker in edit mode is then switched off.
        host.activity.activeText.setInEdit(false);
        host.activity.activeText = view;
        host.activity.activeText.setInEdit(true);
        if (host.activity.activeSticker != null) {
            host.activity.activeSticker.setInEdit(false);
        }
    }

    @Override
    public void moveToFront(EditableView view) {
        // Moving to the front means moving to the end of the list. A view that is already last is
        // left where it is.
        int currentIndex = host.activity.stickerViews.indexOf(view);
        if (currentIndex != host.activity.stickerViews.size() - 1) {
            EditableView editableView = (EditableView) host.activity.stickerViews.remove(currentIndex);
            host.activity.stickerViews.add(host.activity.stickerViews.size(), editableView);
        }
    }
}
