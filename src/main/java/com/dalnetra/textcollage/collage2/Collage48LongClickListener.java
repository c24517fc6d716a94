package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag with a DragTarget as local state, so drop handlers receive that type from
 * getLocalState().
 */
final class Collage48LongClickListener implements View.OnLongClickListener {

    final Collage41Fragment fragment;

    Collage48LongClickListener(Collage41Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData dragData = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        DragTarget dataObj = new DragTarget(fragment, v);
        v.startDrag(dragData, shadowBuilder, dataObj, 0);
        // Returning true consumes the long press, so no click follows.
        return true;
    }

}
