// Stand-in for the ad SDK: the error handed to a listener when an ad fails to load.
package com.facebook.ads;

public class AdError {
}
