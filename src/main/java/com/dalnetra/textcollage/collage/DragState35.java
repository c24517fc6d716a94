package com.dalnetra.textcollage.collage;

import android.view.View;

/**
 * Drag local state: the fragment and the view where the long-press began.
 */
class DragState35 {

  final Collage35Fragment collage;
  View view;
  
  DragState35(Collage35Fragment collage, View view) {
    this.collage = collage;
    this.view = view;
  }
}
