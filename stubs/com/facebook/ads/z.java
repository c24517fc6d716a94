// Stand-in for the ad SDK: interstitial listener; e(a_2) is called when the ad has loaded.
package com.facebook.ads;

public interface z {
    void a(a_2 ad);

    void a(a_2 ad, h error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
