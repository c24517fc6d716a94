package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag of the pressed view with an empty clip and no flags. Returning true consumes the
 * long press, so no click follows.
 */
final class PreviewLongClickListener implements View.OnLongClickListener {

    final Collage31Fragment fragment;

    PreviewLongClickListener(Collage31Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {

        v.startDrag(
                ClipData.newPlainText("", ""),
                new View.DragShadowBuilder(v),
                new PreviewDragState(fragment, v),
                0
        );
        return true;

    }
}
