/*
 * Stand-in for the AppLovin SDK's display listener (see the ads in com.applovin.adview).
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
