/*
 * Starts a drag on long press, with a Collage211DragState holding the owner fragment and the
 * pressed view as local state. Returning true consumes the long press.
 */
package com.dalnetra.textcollage.fragments;

import android.content.ClipData;
import android.view.View;

final class Collage211LongClickListener implements View.OnLongClickListener {

    final Collage211Fragment owner;

    Collage211LongClickListener(Collage211Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        view.startDrag(ClipData.newPlainText("", ""),
                new View.DragShadowBuilder(view),
                new Collage211DragState(owner, view),
                0);
        return true;
    }
}
