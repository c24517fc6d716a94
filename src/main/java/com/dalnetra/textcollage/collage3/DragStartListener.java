package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

/**
 * A long press starts a drag carrying DragState2 with the pressed view.
 */
final class DragStartListener implements View.OnLongClickListener {
    final Collage6Fragment owner;

    DragStartListener(Collage6Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // Empty clip, because the payload travels in the local state.
        ClipData dragData = ClipData.newPlainText("", "");
        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
        DragState2 state = new DragState2(owner, view);
        view.startDrag(dragData, dragShadowBuilder, state, 0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
