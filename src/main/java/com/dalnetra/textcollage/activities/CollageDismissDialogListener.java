/*
 * Closes the given dialog when the view it listens to is clicked, leaving all activity state as it
 * is.
 */
package com.dalnetra.textcollage.activities;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CollageDismissDialogListener implements OnClickListener {
    final CollageEditingActivity activity;
    final Dialog dialog;
    
    CollageDismissDialogListener(CollageEditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
