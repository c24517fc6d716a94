package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class CollageHalfSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final CollageEditingActivity activity;
    
    CollageHalfSeekListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }
    
    @Override
    public void onProgressChanged(DiscreteSeekBar horizontalSeekBar, int value, boolean fromUser) {
        // Integer division halves and truncates, so 7 gives 3 and 8 gives 4.
        activity.setHalfOffset(value / 2);
    }
    
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
