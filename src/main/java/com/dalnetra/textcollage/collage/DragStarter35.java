package com.dalnetra.textcollage.collage;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag on long-press with an empty text clip; onDrag takes the source view from
 * DragState35.
 */
final class DragStarter35 implements View.OnLongClickListener {

  final Collage35Fragment collage;

  DragStarter35(Collage35Fragment collage) {
    this.collage = collage;
  }

  @Override
  public boolean onLongClick(View view) {
    view.startDrag(
      ClipData.newPlainText("", ""),
      new View.DragShadowBuilder(view),
      new DragState35(collage, view),
      0
    );
    return true;
  }
}
