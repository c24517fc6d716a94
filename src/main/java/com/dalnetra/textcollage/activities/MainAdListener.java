package com.dalnetra.textcollage.activities;

import com.facebook.ads.a_2;

/**
 * Only e does anything, calling the activity's interstitialAd; every other callback is empty.
 */
class MainAdListener implements com.facebook.ads.z {
    final MainActivity activity;
    
    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(a_2 arg0) {
    }
    
    @Override
    public void a(a_2 arg0, com.facebook.ads.h arg1) {
    }
    
    @Override
    public void b(a_2 arg0) {
    }
    
    @Override
    public void c(a_2 arg0) {
    }
    
    @Override
    public void d(a_2 arg0) {
    }
    
    @Override
    public void e(a_2 arg0) {
        activity.interstitialAd.a();
    }
}
