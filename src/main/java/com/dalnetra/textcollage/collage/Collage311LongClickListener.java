/*
 * Gives Collage311Fragment's views a long-press that wraps the pressed view and the fragment in a
 * Collage311DragState and starts a system drag, using a shadow drawn from that view.
 */
package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

/**
 * Long-press handler that begins dragging the pressed view so a drop target can swap it with
 * another view.
 */
final class Collage311LongClickListener implements View.OnLongClickListener {
    Collage311LongClickListener(final Collage311Fragment fragment) {
        this.fragment = fragment;
    }

    final Collage311Fragment fragment;

    @Override
    public boolean onLongClick(View view) {
        ClipData data = ClipData.newPlainText("","");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        Collage311DragState collage311DragState = new Collage311DragState(this.fragment,view);
        // The clip carries no data. The drop side finds the dragged view through the
        // Collage311DragState local state.
        view.startDrag(data, shadowBuilder, collage311DragState, 0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
