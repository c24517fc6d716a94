/*
 * Turns the Y-rotation bar's 0 to 100 progress into a signed angle from -50 to 50 for the collage
 * layout, forwarding every change, whether from a touch or not. The touch start and stop callbacks
 * are empty.
 */
package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class CollageRotationYSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final CollageEditingActivity activity;
    
    CollageRotationYSeekListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }
    
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Shifts the bar value down by 50, so 50 gives angle 0 and 20 gives -30.
        activity.setFrameRotationY(value - 50);
    }
    
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
