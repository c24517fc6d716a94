/*
 * When run, sets the activity's canShowAd flag to false and does nothing else.
 */
package com.dalnetra.textcollage.activities;

class MainResetFlagRunnable implements Runnable {
    final MainActivity activity;
    
    MainResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.canShowAd = false;
    }
}
