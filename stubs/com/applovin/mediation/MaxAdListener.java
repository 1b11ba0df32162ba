// Stand-in for AppLovin MAX's MaxAdListener: hears of an ad's load and display. With the ad
// stand-in, ads never load, so a listener only ever hears onAdLoadFailed.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
