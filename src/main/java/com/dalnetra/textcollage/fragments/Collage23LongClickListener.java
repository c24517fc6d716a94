/*
 * Starts a drag on long press, passing a Collage23DragState with the owner and pressed view as
 * local state. Returning true consumes the press.
 */
package com.dalnetra.textcollage.fragments;

import android.content.ClipData;
import android.view.View;

final class Collage23LongClickListener implements View.OnLongClickListener {

    final Collage23Fragment owner;

    Collage23LongClickListener(Collage23Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        view.startDrag(ClipData.newPlainText("", ""),
                new View.DragShadowBuilder(view),
                new Collage23DragState(owner, view),
                0);
        return true;
    }
}
