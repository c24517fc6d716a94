package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag on long press and passes the source view as local state.
 */
final class DragStarter423 implements View.OnLongClickListener {
    final Collage423Fragment fragment;

    DragStarter423(Collage423Fragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onLongClick(View v) {
        // The clip data is empty because the drop handler reads DragSource423 instead. Returning
        // true consumes the long press, so no click follows.
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragSource423(fragment, v), 0);
        return true;
    }
}
