// Stand-in for AppLovin MAX's MaxAdViewAdListener (banner ad events beyond MaxAdListener's).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
