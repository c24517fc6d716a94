package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

final class LongClickDragStarter implements View.OnLongClickListener {

    final Collage66Fragment fragment;

    LongClickDragStarter(Collage66Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {

        // Starts a drag with an empty plain-text clip, no flags, and a DragState carrying the
        // source view.
        view.startDrag(
                ClipData.newPlainText("", ""),
                new View.DragShadowBuilder(view),
                new DragState(fragment, view), 0);

        // Returning true consumes the long press.
        return true;
    }
}
