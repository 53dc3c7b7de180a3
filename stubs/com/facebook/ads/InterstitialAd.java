// Stand-in for the ad service's SDK, which is not rebuilt: only what the dial pad calls.
// There is no ad server here, so an ad never loads and nothing is ever shown.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad for one placement id. */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Asks for an ad; with no ad service, none arrives. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing, as no ad has loaded. */
    public boolean show() {
        return false;
    }

    /** Frees the ad; with nothing loaded, there is nothing to free. */
    public void destroy() {
    }
}
