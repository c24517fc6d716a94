/*
 * Starts a drag from a long-pressed image in Collage21Fragment, with a Collage21DragState that
 * packs the fragment and the pressed view as local state for the drop side.
 */
package com.dalnetra.textcollage.fragments;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag of the long-pressed view, passing that view as local state.
 */
final class Collage21LongClickListener implements View.OnLongClickListener {
    final Collage21Fragment owner;

    Collage21LongClickListener(Collage21Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        View.DragShadowBuilder builder = new View.DragShadowBuilder(v);
        // The clip is empty since only the local state carries the dragged view.
        ClipData data = ClipData.newPlainText("", "");
        Collage21DragState localData = new Collage21DragState(owner, v);
        // With flags 0 the drag is local, so the state object reaches drop listeners in this
        // activity as it is.
        v.startDrag(data, builder, localData, 0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
