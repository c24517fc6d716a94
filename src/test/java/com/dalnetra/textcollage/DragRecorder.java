/*
 * Takes the place of View.startDragAndDrop in tests and records the drag's local state instead of
 * starting a platform drag.
 */
package com.dalnetra.textcollage;

import android.content.ClipData;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * Robolectric's window has no surface to drag on, so this keeps the local state of the drag a view
 * starts, for the test to drop it somewhere. Every test class has it, through robolectric.properties.
 */
@Implements(View.class)
public class DragRecorder extends ShadowView {
    public static Object localState;

    @Implementation
    protected boolean startDragAndDrop(ClipData data, View.DragShadowBuilder shadow, Object state, int flags) {
        // The field is static, so it holds the last drag started by any view until the next one;
        // returning true reports that the drag began.
        localState = state;
        return true;
    }
}
