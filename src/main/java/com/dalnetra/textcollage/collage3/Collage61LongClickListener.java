/*
 * Long-press handler set on each of Collage61Fragment's six slots. It starts a drag whose shadow
 * is the pressed view and whose local state is a new Collage61DragState holding owner and that
 * view.
 */
package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

/**
 * A long press starts a drag carrying Collage61DragState with the pressed view.
 */
final class Collage61LongClickListener implements View.OnLongClickListener {
    /**
     * Copied into every drag state this listener makes.
     */
    final Collage61Fragment owner;

    Collage61LongClickListener(Collage61Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // Empty clip, because the payload travels in the local state.
        ClipData dragData = ClipData.newPlainText("", "");
        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
        Collage61DragState state = new Collage61DragState(owner, view);
        view.startDrag(dragData, dragShadowBuilder, state, 0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
