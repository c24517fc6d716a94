/*
 * Implemented by collage fragments; Collage411Fragment applies each value to the margins or
 * rotation of all four of its frames.
 */
package com.dalnetra.textcollage.callback;

/**
 * The frames of a collage layout, as the editor's seek bars change them (values in px and
 * degrees).
 */
public interface CollageFrameCallback {
    void setFrameMargins(int margin);

    void setFrameRotation(int rotation);

    void setFrameRotationY(int rotation);
}
