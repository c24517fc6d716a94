/*
 * Turns a long press into a drag, passing the pressed view and the fragment as a
 * Collage94DragState and using the view as its own shadow.
 */
package com.dalnetra.textcollage.collage4;

import android.content.ClipData;
import android.view.View;

/*package-private*/ final class Collage94LongClickListener implements View.OnLongClickListener {
    final Collage94Fragment fragment;
    Collage94LongClickListener(Collage94Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onLongClick(final View view) {
        // The clip is empty because the drop reads only the Collage94DragState. Returning true consumes
        // the long press.
        view.startDrag(
                ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new Collage94DragState(fragment, view), 0);
        return true;
    }

}
