// Stand-in for the ad SDK: the ad type the interstitial listener is called with.
package com.facebook.ads;

public interface a_2 extends Ad {
}
