// Stand-in for the ad service's SDK, which is not rebuilt: only what the dial pad calls.
package com.facebook.ads;

/** Why an ad failed to load, as handed to the listener. */
public class AdError {
}
