/*
 * Opens a confirmation dialog for deleting the gallery image at a fixed position. Yes runs
 * DeleteConfirmListener and the negative button runs CancelDeleteListener; both get this listener
 * to reach the adapter and position.
 */
package com.dalnetra.textcollage.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalnetra.textcollage.R;

class DeleteClickListener implements View.OnClickListener {
    final ImageGalleryAdapter adapter;
    final int position;

    DeleteClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(
                this.adapter.activity, R.style.YourDialogStyle);
        deleteDialog.setMessage("Are you sure you want to delete?");
        // Back or an outside tap dismisses the dialog without deleting anything.
        deleteDialog.setCancelable(true);
        deleteDialog.setPositiveButton("Yes",
                new DeleteConfirmListener(this));
        deleteDialog.setNegativeButton("Cancle",
                new CancelDeleteListener(this));
        deleteDialog.create().show();
    }
}
