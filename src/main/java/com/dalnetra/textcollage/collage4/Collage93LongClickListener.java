/*
 * Long-pressing a view starts a drag with an empty clip, the view itself as the shadow, and a
 * Collage93DragState naming the fragment and the pressed view.
 */
package com.dalnetra.textcollage.collage4;

import android.content.ClipData;
import android.view.View;

final class Collage93LongClickListener implements View.OnLongClickListener {
    final Collage93Fragment owner;

    Collage93LongClickListener(Collage93Fragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The clip data is empty. Drop handling reads the Collage93DragState local state instead. Returning
        // true consumes the long click.
        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
        ClipData clipData = ClipData.newPlainText("", "");
        // A new state object is made for each drag, so each drop sees only its own source view.
        v.startDrag(clipData, dragShadowBuilder, new Collage93DragState(this.owner, v), 0);
        return true;
    }
}
