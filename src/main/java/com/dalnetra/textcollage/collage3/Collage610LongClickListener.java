/*
 * Long-press handler for Collage610Fragment slots. It starts a drag whose shadow is the pressed
 * view, and a Collage610DragState holding the fragment and that view serves as the drag's local
 * state.
 */
package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag on long press and passes the pressed view along in the drag's local state.
 */
final class Collage610LongClickListener implements View.OnLongClickListener {
    /**
     * Passed into every Collage610DragState this listener creates, one per drag.
     */
    final Collage610Fragment fragment;

    Collage610LongClickListener(final Collage610Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The clip carries no data. The dragged view travels in the Collage610DragState local state
        // instead. Returning true consumes the long press, so no click follows it.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.startDrag(data, shadowBuilder, new Collage610DragState(fragment, v), 0);
        return true;
    }
}
