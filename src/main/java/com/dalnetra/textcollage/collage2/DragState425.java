package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Local state passed to startDrag. onDrag reads view back as the drag source.
 */
class DragState425 {

  final Collage425Fragment owner;
  View view;

  DragState425(Collage425Fragment ownerContext, View view) {
    owner = ownerContext;
    this.view = view;
  }
}
