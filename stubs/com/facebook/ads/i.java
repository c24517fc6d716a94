// Stand-in for the ad SDK: native ad listener; a(Ad) is called when the ad has loaded.
package com.facebook.ads;

public interface i {
    void a(Ad ad);

    void a(Ad ad, h error);

    void b(Ad ad);

    void c(Ad ad);
}
