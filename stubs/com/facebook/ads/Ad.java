// Stand-in for the ad service's SDK, which is not rebuilt: only what the dial pad calls.
package com.facebook.ads;

/** An ad, as handed to the listener's callbacks. */
public interface Ad {
}
