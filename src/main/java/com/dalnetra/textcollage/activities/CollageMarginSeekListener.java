/*
 * Forwards every change of the margin bar to the collage layout through
 * CollageEditingActivity.setFrameMargins, whether the change comes from a touch or from code. The
 * callbacks for touch start and stop do nothing.
 */
package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class CollageMarginSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final CollageEditingActivity activity;
    
    CollageMarginSeekListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }
    
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Integer division halves and truncates, so 7 gives 3 and 8 gives 4.
        activity.setFrameMargins(value / 2);
    }
    
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
