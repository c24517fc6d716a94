/*
 * Each long-press creates a new Collage35DragState, so the drag refers to the view pressed for it.
 * Returning true consumes the press, so no click follows.
 */
package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag on long-press with an empty text clip; onDrag takes the source view from
 * Collage35DragState.
 */
final class Collage35LongClickListener implements View.OnLongClickListener {

  final Collage35Fragment collage;

  Collage35LongClickListener(Collage35Fragment collage) {
    this.collage = collage;
  }

  @Override
  public boolean onLongClick(View view) {
    view.startDrag(
      ClipData.newPlainText("", ""),
      new View.DragShadowBuilder(view),
      new Collage35DragState(collage, view),
      0
    );
    return true;
  }
}
