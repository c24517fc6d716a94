/*
 * Starts a drag from a long-pressed slot. The clip content plays no part; a drop handler can find
 * the source slot from the Collage47DragState built from the stored fragment and the pressed view,
 * and the shadow is drawn from that view.
 */
package com.dalnetra.textcollage.collage2;

import android.content.ClipData;
import android.content.ClipDescription;
import android.view.View;

/**
 * A long press starts a drag of the pressed slot. On drop, the fragment's onDrag reads the view
 * from the local state.
 */
final class Collage47LongClickListener implements View.OnLongClickListener {
    /**
     * Set once in the constructor and copied into every drag state this listener creates.
     */
    final Collage47Fragment fragment;

    /**
     * One listener can serve any number of views, because the pressed view comes in as the
     * onLongClick argument.
     */
    Collage47LongClickListener(final Collage47Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Flags 0 keeps the drag inside this app's window.
     */
    @Override
    public boolean onLongClick( final View view ) {
        // Empty plain-text item; the dragged view itself travels as local state
        final ClipData.Item item = new ClipData.Item( (CharSequence ) "" );

        // ClipData with an empty label and the plain text MIME type
        final ClipData dragData = new ClipData( (CharSequence ) "",
                new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN },
                item );

        // Instantiates the drag shadow builder.
        final View.DragShadowBuilder myShadow = new View.DragShadowBuilder( view );

        // Start the drag
        view.startDrag( dragData,   // The data to be dragged
                myShadow,  // The drag shadow builder
                new  Collage47DragState( fragment, view ),      // Local state: the dragged view
                0          // Flags
        );

        // Returning true consumes the long press, so the slot's click listener does not also open
        // the editor on release.
        return true;
    }
}
