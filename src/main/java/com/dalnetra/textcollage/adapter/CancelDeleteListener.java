/*
 * Negative button of the delete confirmation dialog: it cancels the dialog and leaves the image
 * file and the list untouched.
 */
package com.dalnetra.textcollage.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    CancelDeleteListener(DeleteClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
