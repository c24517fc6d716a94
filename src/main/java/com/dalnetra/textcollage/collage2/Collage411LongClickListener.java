/*
 * Long-pressing a view starts a system drag of that view. The view itself serves as the drag
 * shadow, and a new Collage411DragState built from the owning fragment and the view is the drag's
 * local state.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Long Click Listener to start the Drag Event
 */
final class Collage411LongClickListener implements View.OnLongClickListener {

    final Collage411Fragment owner;

    Collage411LongClickListener(Collage411Fragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onLongClick(final View v) {
        // Starts a drag with empty clip text; the drop target finds the source view through
        // Collage411DragState. Returning true consumes the long click.
        final View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
        v.startDrag(ClipData.newPlainText("", ""), shadow, new Collage411DragState(owner, v), 0);
        return true;
    }

}
