package com.dalnetra.textcollage.collage3;

import android.content.ClipData;
import android.view.View;

/**
 * Starts a drag that shows the pressed view as its shadow and carries the host fragment and view
 * as local state.
 */
final class HostDragListener implements View.OnLongClickListener {
    final Collage63Fragment host;


    HostDragListener(Collage63Fragment host) {
        this.host = host;
    }


    @Override
    public boolean onLongClick(View hostView) {

        CharSequence tag = "";
        ClipData dragData = ClipData.newPlainText(tag, tag);



        hostView.startDrag(dragData,
                new View.DragShadowBuilder(hostView),
                new Collage63DragData(host, hostView),
                0);
        return true;
    }
}
