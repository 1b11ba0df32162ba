// Stand-in for AppLovin MAX's MaxReward (the reward of a rewarded ad). The ad stand-in loads no ads, so none is granted.
package com.applovin.mediation;

public interface MaxReward {
}
