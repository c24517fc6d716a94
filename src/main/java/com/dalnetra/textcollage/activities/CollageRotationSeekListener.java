/*
 * Feeds every seek bar change, whether the user made it or not, to the activity's
 * setFrameRotation. The touch start and stop callbacks do nothing.
 */
package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class CollageRotationSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final CollageEditingActivity activity;
    
    CollageRotationSeekListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }
    
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Same shift as the Y rotation bar: 50 gives 0, 80 gives 30, 10 gives -40.
        activity.setFrameRotation(value - 50);
    }
    
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
