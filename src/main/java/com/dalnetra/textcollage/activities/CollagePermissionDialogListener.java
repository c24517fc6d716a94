/*
 * A dialog button callback that holds the CollageSelectedActivity it reports to and routes the
 * pressed button, identified by the which constant, to that activity.
 */
package com.dalnetra.textcollage.activities;

import android.content.DialogInterface;

class CollagePermissionDialogListener implements DialogInterface.OnClickListener {
    final CollageSelectedActivity activity;

    CollagePermissionDialogListener(CollageSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button does anything: it starts the storage permission check.
        // Negative, and any other value, do nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.checkStoragePermissions();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
