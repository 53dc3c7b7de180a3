// Stand-in for the ad service's SDK, which is not rebuilt: only what the dial pad calls.
package com.facebook.ads;

/** The callbacks that the dial pad overrides for its interstitial. */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
