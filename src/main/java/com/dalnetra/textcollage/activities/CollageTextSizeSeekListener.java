package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class CollageTextSizeSeekListener implements org.adw.library.widgets.discreteseekbar.g {
    final CollageEditingActivity activity;
    
    CollageTextSizeSeekListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(DiscreteSeekBar arg0) {
    }
    
    @Override
    public void a(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
        // The bar value is used as the text size unchanged, with no scaling or offset.
        activity.setTextSize(value);
    }
    
    @Override
    public void b(DiscreteSeekBar arg0) {
    }
}
