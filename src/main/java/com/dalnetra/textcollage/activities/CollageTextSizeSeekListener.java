/*
 * Forwards every seek bar value, user-made or not, straight to the activity's setTextSize with no
 * scaling or offset. The touch start and stop callbacks do nothing.
 */
package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class CollageTextSizeSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final CollageEditingActivity activity;
    
    CollageTextSizeSeekListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }
    
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        activity.setTextSize(value);
    }
    
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
