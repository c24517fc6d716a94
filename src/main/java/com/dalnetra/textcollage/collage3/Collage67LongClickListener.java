/*
 * Starts a drag from a long-pressed image view, with an empty plain-text clip, a shadow drawn from
 * the view, and a Collage67DragState naming the source; returning true consumes the press.
 */
package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

final class Collage67LongClickListener implements View.OnLongClickListener {
  final Collage67Fragment fragment;

  Collage67LongClickListener(Collage67Fragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onLongClick(View view) {
    ClipData data = ClipData.newPlainText("", "");
    View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
    Collage67DragState state = new Collage67DragState(fragment, view);
    view.startDrag(data, shadow, state, 0);
    return true;
  }
}
