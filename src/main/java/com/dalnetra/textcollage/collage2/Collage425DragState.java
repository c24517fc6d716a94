/*
 * Pairs a dragged view with its owning Collage425Fragment so both travel with the drag.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Local state passed to startDrag. onDrag reads view back as the drag source.
 */
class Collage425DragState {

  final Collage425Fragment owner;
  View view;

  Collage425DragState(Collage425Fragment ownerContext, View view) {
    owner = ownerContext;
    this.view = view;
  }
}
