package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag with a Collage41DragState as local state, so drop handlers receive that type from
 * getLocalState().
 */
final class Collage41LongClickListener implements View.OnLongClickListener {

    final Collage41Fragment fragment;

    Collage41LongClickListener(Collage41Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData dragData = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        Collage41DragState dragState = new Collage41DragState(fragment, v);
        v.startDrag(dragData, shadowBuilder, dragState, 0);
        // Returning true consumes the long press, so no click follows.
        return true;
    }

}
