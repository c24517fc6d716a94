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
        host.activity.editableViews.remove(view);
        host.activity.containerLayout.removeView(view);
    }

    @Override
    public void selectView(EditableView view) {
        // currentEditableView must be non-null, because the old view leaves edit mode before the
        // new one takes its place. Any sticker in edit mode is then switched off.
        host.activity.currentEditableView.setInEdit(false);
        host.activity.currentEditableView = view;
        host.activity.currentEditableView.setInEdit(true);
        if (host.activity.currentStickerView != null) {
            host.activity.currentStickerView.setInEdit(false);
        }
    }

    @Override
    public void moveToFront(EditableView view) {
        // Moving to the front means moving to the end of the list. A view that is already last is
        // left where it is.
        int currentIndex = host.activity.editableViews.indexOf(view);
        if (currentIndex != host.activity.editableViews.size() - 1) {
            EditableView editableView = (EditableView) host.activity.editableViews.remove(currentIndex);
            host.activity.editableViews.add(host.activity.editableViews.size(), editableView);
        }
    }
}
