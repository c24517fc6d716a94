/*
 * A long press on any view starts a drag shown with that view as its shadow and a
 * Collage91DragState naming the owning fragment and the view; flags 0 keep the drag within this
 * app.
 */
package com.dalnetra.textcollage.collage4;

import android.content.ClipData;
import android.view.View;

/**
 * Listener for long clicks to start a drag
 */
final class Collage91LongClickListener implements View.OnLongClickListener {
    final Collage91Fragment owner;

    Collage91LongClickListener(Collage91Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        // onDrag reads the Collage91DragState back as local state; the clip itself carries no data.
        // Returning true consumes the long click.
        v.startDrag(ClipData.newPlainText("", ""),
                new View.DragShadowBuilder(v),
                new Collage91DragState(owner, v),
                0);
        return true;
    }
}
