package com.dalnetra.textcollage.collage4;

import android.content.ClipData;
import android.view.View;

final class ImageLongClickListener2 implements View.OnLongClickListener
{
    final Collage9x2Fragment fragment;

    ImageLongClickListener2(Collage9x2Fragment aThis)
    {
        this.fragment = aThis;
    }

    @Override
    public boolean onLongClick(View view) {
        // The clip stays empty because the drop swaps using local state.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                view);
        // Flags 0 keep the drag within this app.
        view.startDrag(data, shadowBuilder, new DragSourceHolder(fragment, view),
                0);

        return true;
    }
}
