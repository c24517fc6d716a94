package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag on long-press with an empty text clip; the drop side takes the source view from
 * Collage34DragState.
 */
final class Collage34LongClickListener implements View.OnLongClickListener {

  final Collage34Fragment collage;

  Collage34LongClickListener(Collage34Fragment collage) {
    this.collage = collage;
  }

  @Override
  public boolean onLongClick(View view) {
    view.startDrag(
      ClipData.newPlainText("", ""),
      new View.DragShadowBuilder(view),
      new Collage34DragState(collage, view),
      0
    );
    return true;
  }
}
