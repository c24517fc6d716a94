// Stand-in for the ad SDK, which no registry serves: an ad that loads nothing from a network.
package com.facebook.ads;

public interface Ad {
}
