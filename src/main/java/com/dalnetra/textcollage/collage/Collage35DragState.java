/*
 * Plain holder for Collage35Fragment's drags; both fields are set in the constructor, and only
 * view is not final.
 */
package com.dalnetra.textcollage.collage;

import android.view.View;

/**
 * Drag local state: the fragment and the view where the long-press began.
 */
class Collage35DragState {

  final Collage35Fragment collage;
  View view;
  
  Collage35DragState(Collage35Fragment collage, View view) {
    this.collage = collage;
    this.view = view;
  }
}
