package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class CollageHalfSeekListener implements org.adw.library.widgets.discreteseekbar.g {
    final CollageEditingActivity activity;
    
    CollageHalfSeekListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(DiscreteSeekBar arg0) {
    }
    
    @Override
    public void a(DiscreteSeekBar horizontalSeekBar, int value, boolean fromUser) {
        // Integer division halves and truncates, so 7 gives 3 and 8 gives 4.
        activity.setHalfOffset(value / 2);
    }
    
    @Override
    public void b(DiscreteSeekBar arg0) {
    }
}
