package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

final class Collage62LongClickListener implements View.OnLongClickListener {
    final Collage62Fragment fragment;

    Collage62LongClickListener(final Collage62Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The clip carries no data. The drop handler takes the source view from the
        // Collage62DragState local state instead. Returning true consumes the long press, so no
        // click follows it.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.startDrag(data, shadowBuilder, new Collage62DragState(fragment, v), 0);
        return true;
    }
}
