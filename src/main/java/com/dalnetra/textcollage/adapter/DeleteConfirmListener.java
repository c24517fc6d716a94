/*
 * Deletes a confirmed gallery image: it removes the file if it exists, drops its path from the
 * adapter's list, asks the media scanner to rescan that path so other apps see the removal, and
 * refreshes the grid, showing a toast once the list is empty.
 */
package com.dalnetra.textcollage.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File localFile = new File((String) parent.adapter.items.get(parent.position));
        if (localFile.exists()) {
            localFile.delete();
        }
        // Removal by index happens even if the file was already gone.
        this.parent.adapter.items.remove(parent.position);
        this.parent.adapter.activity.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .fromFile(localFile)));
        this.parent.adapter.notifyDataSetChanged();
        if (parent.adapter.items.size() == 0) {
            Toast.makeText(parent.adapter.activity, "No Image Found..",
                    Toast.LENGTH_LONG).show();
        }

    }
}
