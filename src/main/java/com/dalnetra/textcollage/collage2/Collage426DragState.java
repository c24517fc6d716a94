/*
 * Pairs a dragged view with its owning Collage426Fragment so both travel with the drag.
 */
package com.dalnetra.textcollage.collage2;

import android.view.View;

/**
 * Local state passed to startDrag. onDrag reads view back as the drag source.
 */
class Collage426DragState {

  final Collage426Fragment owner;
  View view;

  Collage426DragState(Collage426Fragment ownerContext, View view) {
    owner = ownerContext;
    this.view = view;
  }
}
