/*
 * A long press starts a drag of the pressed view with an empty plain-text clip, a shadow of the
 * view and a Collage46DragState as local state, returning true to consume the press.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

final class Collage46LongClickListener implements View.OnLongClickListener {

    final Collage46Fragment fragment;

    Collage46LongClickListener(Collage46Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipData dragData = ClipData.newPlainText("", "");
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(
                view);

        view.startDrag(dragData,
                myShadow,
                new Collage46DragState(fragment, view),
                0);
        return true;
    }
}
