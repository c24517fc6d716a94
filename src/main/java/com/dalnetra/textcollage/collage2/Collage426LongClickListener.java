/*
 * Turns a long press on a view into a system drag whose local state names that view and its
 * Collage426Fragment.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag of the pressed view on long press. Returning true consumes the press, so no click
 * follows.
 */
final class Collage426LongClickListener implements View.OnLongClickListener {

  final Collage426Fragment fragment;

  Collage426LongClickListener(Collage426Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onLongClick(View v) {
    // The clip text is empty, so the source travels only in the local state.
    ClipData dragData = ClipData.newPlainText("", "");
    View.DragShadowBuilder dragShadow =
      new View.DragShadowBuilder(v);
    // A new state object is made for each press, so each drag carries only the view that was
    // pressed.
    Collage426DragState state = new Collage426DragState(fragment, v);
    v.startDrag(dragData, dragShadow, state, 0);
    return true;
  }
}
