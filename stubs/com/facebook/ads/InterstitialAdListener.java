// Stand-in for the ad SDK: the interstitial's listener; onAdLoaded is called when the ad has loaded.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
