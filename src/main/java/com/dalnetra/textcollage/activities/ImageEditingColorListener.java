/*
 * Passes each move of the red-channel seek bar straight to the activity's setRedChannel for
 * touchImageView, so the image follows the bar as it moves, with no scaling on this side.
 */
package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

// Seekbar listener for the red channel
class ImageEditingColorListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ImageEditingActivity act;
    ImageEditingColorListener(ImageEditingActivity a) { this.act = a; }

    @Override public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // The raw value goes straight to setRedChannel; fromUser is not read.
        act.setRedChannel(act.touchImageView,value);
    }
    /**
     * The other two callbacks have empty bodies.
     */
    @Override public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}
    @Override public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
}
