/*
 * Gives Collage33Fragment's views a long-press drag. Each press creates a new Collage33DragState
 * that pairs owner with the pressed view, and the shadow is drawn from that view.
 */
package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

final class Collage33LongClickListener implements View.OnLongClickListener {

    final Collage33Fragment owner;

    Collage33LongClickListener(Collage33Fragment collage33Fragment2) {
        owner = collage33Fragment2;
    }

    /**
     * The drag carries the pressed view as its local state; returning true consumes the long
     * press.
     */
    @Override
    public boolean onLongClick(View view) {
        view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new Collage33DragState(owner, view), 0);

        return true;
    }
}
