/*
 * Local state for a drag: the fragment and the view the drag started from.
 */
package com.dalnetra.textcollage.collage3;

import android.view.View;

class Collage67DragState {
  final Collage67Fragment fragment;
  View view;

  Collage67DragState(Collage67Fragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }
}
