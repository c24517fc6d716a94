/*
 * Turns the blur seek bar's position into a radius on ImageEditingActivity and redraws
 * touchImageView with a blurred copy of currentBitmap. The activity's blurRadius field keeps the
 * last radius between moves.
 */
package com.dalnetra.textcollage.activities;

import com.dalnetra.textcollage.ImageViews.ImageBlurer;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Holds the activity so that each move can read and write its bitmap and radius fields directly.
 */
class ImageEditingBlurListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ImageEditingActivity act;
    ImageEditingBlurListener(ImageEditingActivity a) { this.act = a; }

    @Override public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Integer division then +1 keeps the radius at least 1: 0 gives 1, 10 gives 3, 100
        // gives 26.
        act.blurRadius = (value / 4) + 1;
        // Blurs currentBitmap each time, not the shown image, so repeated moves don't
        // compound.
        act.touchImageView.setImageBitmap(
                ImageBlurer.blur(act.getApplicationContext(), act.currentBitmap, act.blurRadius)
        );
    }
    @Override public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}
    @Override public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
}
