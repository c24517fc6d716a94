package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Long Click Listener to start the Drag Event
 */
final class LongClickDragStarter411 implements View.OnLongClickListener {

    final CollageFragment411 owner;

    LongClickDragStarter411(CollageFragment411 fragment) {
        owner = fragment;
    }

    @Override
    public boolean onLongClick(final View v) {
        // Starts a drag with empty clip text; the drop target finds the source view through
        // DragData411. Returning true consumes the long click.
        final View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
        v.startDrag(ClipData.newPlainText("", ""), shadow, new DragData411(owner, v), 0);
        return true;
    }

}
