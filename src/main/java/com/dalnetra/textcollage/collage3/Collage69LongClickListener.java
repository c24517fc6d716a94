/*
 * Collage69Fragment.initViews gives each slot its own instance, and every long press packs the
 * fragment and pressed view into a Collage69DragState for onDrag.
 */
package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

/**
 * A long press starts a drag that carries the pressed view as local state.
 */
final class Collage69LongClickListener implements View.OnLongClickListener {
    final Collage69Fragment owner;

    Collage69LongClickListener(Collage69Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // Empty clip, because the drop handler reads only the local state.
        ClipData dragData = ClipData.newPlainText("", "");
        // The shadow is drawn from the pressed view at its current size.
        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
        Collage69DragState state = new Collage69DragState(owner, view);
        // Flags 0 leaves out DRAG_FLAG_GLOBAL, so the drag stays within this app's windows.
        view.startDrag(dragData, dragShadowBuilder, state, 0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
