package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag on long-press with an empty text clip; the drop side takes the source view from
 * DragState34.
 */
final class DragStarter34 implements View.OnLongClickListener {

  final Collage34Fragment collage;

  DragStarter34(Collage34Fragment collage) {
    this.collage = collage;
  }

  @Override
  public boolean onLongClick(View view) {
    view.startDrag(
      ClipData.newPlainText("", ""),
      new View.DragShadowBuilder(view),
      new DragState34(collage, view),
      0
    );
    return true;
  }
}
