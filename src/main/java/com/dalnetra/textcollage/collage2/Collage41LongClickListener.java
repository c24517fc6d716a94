package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.view.View;

final class Collage41LongClickListener implements View.OnLongClickListener {

    final Collage4Fragment fragment;
    
    Collage41LongClickListener(Collage4Fragment collage4Fragment) {
        fragment = collage4Fragment;
    }

    /**
     * The drag carries a Collage41DragData holding the pressed view; returning true consumes the
     * long press.
     */
    @Override
    public boolean onLongClick(View view) {
        view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new Collage41DragData(fragment, view), 0);

        return true;
    }
}
