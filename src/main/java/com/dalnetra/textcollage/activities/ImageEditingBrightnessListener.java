/*
 * Forwards each brightness seek bar move to the activity's setBrightnessOffset for touchImageView.
 * fromUser is ignored, so moves made from code apply as well.
 */
package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class ImageEditingBrightnessListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ImageEditingActivity act;
    ImageEditingBrightnessListener(ImageEditingActivity a) { this.act = a; }

    @Override public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Shifted by 50 before use: value 0 passes 50, and value -20 passes 30.
        act.setBrightnessOffset(act.touchImageView,50 + value);
    }
    @Override public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}
    @Override public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
}
