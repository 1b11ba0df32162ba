// Stand-in for AppLovin MAX's MaxAd (a loaded ad). The ad stand-in loads no ads, so none exists.
package com.applovin.mediation;

public interface MaxAd {
}
