/*
 * Long-pressing one of Collage412Fragment's image views starts a drag whose shadow is that view. A
 * Collage412DragState built from the fragment and the view is the local state, and the fragment's
 * onDrag reads it on drop.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Long Click Listener to start the Drag Event
 */
final class Collage412LongClickListener implements View.OnLongClickListener {

    final Collage412Fragment owner;

    Collage412LongClickListener(Collage412Fragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onLongClick(final View v) {
        // Starts a drag with empty clip text; the drop target finds the source view through
        // Collage412DragState. Returning true consumes the long click.
        final View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
        v.startDrag(ClipData.newPlainText("", ""), shadow, new Collage412DragState(owner, v), 0);
        return true;
    }

}
