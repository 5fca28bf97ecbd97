/*
 * Stand-in for an AppLovin ad, which the AppLovin stand-ins hand out (see AppLovinAdService).
 */
package com.applovin.sdk;

public class AppLovinAd {
}
