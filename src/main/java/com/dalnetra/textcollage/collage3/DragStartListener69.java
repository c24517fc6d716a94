package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

/**
 * A long press starts a drag that carries the pressed view as local state.
 */
final class DragStartListener69 implements View.OnLongClickListener {
    final CollageFragment69 owner;

    DragStartListener69(CollageFragment69 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // Empty clip, because the drop handler reads only the local state.
        ClipData dragData = ClipData.newPlainText("", "");
        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
        DragState69 state = new DragState69(owner, view);
        view.startDrag(dragData, dragShadowBuilder, state, 0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
