/*
 * A long press starts a system drag of the pressed view. The drag uses an empty clip, a shadow
 * drawn from the view, and drag state naming the view and fragment; returning true consumes the
 * press.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

final class Collage421LongClickListener implements View.OnLongClickListener {
    final Collage421Fragment fragment;

    Collage421LongClickListener(Collage421Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData dragData = ClipData.newPlainText("", "");
        View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);
        v.startDrag(dragData, dragShadow, new Collage421DragState(fragment, v), 0);
        return true;
    }
}
