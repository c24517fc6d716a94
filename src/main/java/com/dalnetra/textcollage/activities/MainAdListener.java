/*
 * Ties the activity's interstitial ad to the moment it finishes loading, so the ad appears without
 * a separate show call. Errors, clicks and dismissals leave the activity unchanged.
 */
package com.dalnetra.textcollage.activities;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Only onAdLoaded does anything, showing the activity's interstitialAd; every other callback is
 * empty.
 */
class MainAdListener implements InterstitialAdListener {
    final MainActivity activity;
    
    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
    
    @Override
    public void onError(Ad ad, AdError error) {
    }
    
    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
    
    @Override
    public void onAdClicked(Ad ad) {
    }
    
    @Override
    public void onLoggingImpression(Ad ad) {
    }
    
    @Override
    public void onAdLoaded(Ad ad) {
        // Shows activity.interstitialAd rather than the ad passed in. The two are the same only
        // when this listener is attached to that instance.
        activity.interstitialAd.show();
    }
}
