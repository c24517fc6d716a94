/*
 * Adds the sticker picked from the dialog's list to the canvas. It builds a StickerView from the
 * icon resource at the chosen position and attaches an operation callback. It then places the view
 * on the canvas layout, records it in stickerViews and hands it to bindStickerView. Finally the
 * icon list is cleared and the dialog closed, so the list must be filled again before the next
 * pick.
 */
package com.dalnetra.textcollage.activities;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;

import com.dalnetra.textcollage.view.StickerView;

class CollageStickerAddListener implements OnItemClickListener {
    final CollageEditingActivity activity;
    final Dialog dialog;

    CollageStickerAddListener(CollageEditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
            int position, long id) {
        StickerView stickerView = new StickerView(activity);
        activity.selectedStickerRes = activity.stickerIcons
                .get(position);
        stickerView.setImageResource(activity.selectedStickerRes);
        stickerView
                .setOperationListener(new CollageStickerOperationListener(this,
                        stickerView));
        // These centred MATCH_PARENT params are the ones addView applies. They replace the 200 by
        // 200 params set on the next line.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(
                200,
                200, Gravity.CENTER));
        activity.canvasLayout.addView(stickerView, params);
        activity.stickerViews.add(stickerView);
        activity.bindStickerView(stickerView);
        activity.stickerIcons.clear();
        dialog.dismiss();

    }
}
