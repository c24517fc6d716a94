/*
 * Starts a system drag when a view is long-pressed, drawing the shadow from that view and passing
 * a Collage415DragState built from the fragment and the pressed view as local state; the clip data
 * is empty text.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

final class Collage415LongClickListener implements View.OnLongClickListener {

    final Collage415Fragment fragment;
    
    Collage415LongClickListener(Collage415Fragment collage4Fragment) {
        fragment = collage4Fragment;
    }

    /**
     * The drag carries a Collage415DragState holding the pressed view; returning true consumes the
     * long press.
     */
    @Override
    public boolean onLongClick(View view) {
        view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new Collage415DragState(fragment, view), 0);

        return true;
    }
}
