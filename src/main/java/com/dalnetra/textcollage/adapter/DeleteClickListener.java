package com.dalnetra.textcollage.adapter;

import android.view.View;

import com.dalnetra.textcollage.R;

/**
 * Asks for confirmation first. DeleteConfirmListener does the deletion, and CancelDeleteListener
 * only closes the dialog.
 */
class DeleteClickListener implements View.OnClickListener {
    final ImageGalleryAdapter adapter;
    final int position;

    DeleteClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        android.support.v7.app.s deleteDialog = new android.support.v7.app.s(
                this.adapter.activity, R.style.YourDialogStyle);
        deleteDialog.b("Are you sure you want to delete?");
        deleteDialog.a(true);
        deleteDialog.a("Yes",
                new com.dalnetra.textcollage.adapter.DeleteConfirmListener(this));
        deleteDialog.b("Cancle",
                new com.dalnetra.textcollage.adapter.CancelDeleteListener(this));
        deleteDialog.b().show();
    }
}
