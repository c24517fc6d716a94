/*
 * Starts a drag when a Collage25Fragment image is long-pressed; the shadow is drawn from the
 * pressed view, and a Collage25DragState carries the fragment and view.
 */
package com.dalnetra.textcollage.fragments;

import android.content.ClipData;
import android.view.View;

final class Collage25LongClickListener implements View.OnLongClickListener {
    final Collage25Fragment owner;

    Collage25LongClickListener(Collage25Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // The clip is empty because the drop reads only the local state.
        ClipData dragData = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        // A fresh state for each press keeps every drag tied to its own source view.
        view.startDrag(dragData, shadowBuilder, new Collage25DragState(owner, view), 0);
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}
