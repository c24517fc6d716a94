/*
 * A long press starts a system drag of the pressed view. The drag carries an empty clip, a shadow
 * drawn from the view, and drag state naming the view and fragment; returning true consumes the
 * press.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

final class Collage422LongClickListener implements View.OnLongClickListener {
    final Collage422Fragment fragment;

    Collage422LongClickListener(Collage422Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData dragData = ClipData.newPlainText("", "");
        View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);
        v.startDrag(dragData, dragShadow, new Collage422DragState(fragment, v), 0);
        return true;
    }
}
