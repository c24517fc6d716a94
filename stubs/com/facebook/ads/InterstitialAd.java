// Stand-in for the ad SDK's interstitial: loading delivers a plain placeholder ad to the listener
// on the main thread; nothing is fetched, and there is nothing to show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    /**
     * Always returns true and displays nothing; the SDK's show opens the loaded ad.
     */
    public boolean show() {
        return true;
    }
}
