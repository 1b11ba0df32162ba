// Stand-in for AppLovin's AppLovinSdkConfiguration (the configuration handed over when the ad SDK is initialised); empty.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
