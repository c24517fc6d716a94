package com.dalnetra.textcollage.fragments;

import android.content.ClipData;
import android.view.View;

final class LongClickDragListener21 implements View.OnLongClickListener {
    final Collage25Fragment owner;

    LongClickDragListener21(Collage25Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // The clip is empty because the drop reads only the local state.
        ClipData stringIntentClipData = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(stringIntentClipData, shadowBuilder, new DragState21(owner, view), 0);
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}
