/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: one instance, whose ad
 * service hands out ads once initializeSdk has run.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk sInstance = new AppLovinSdk();

    static boolean sInitialized;

    private final AppLovinAdService mAdService = new AppLovinAdService();

    /**
     * Only sets a flag; the real SDK initializes over the network.
     */
    public static void initializeSdk(Context context) {
        sInitialized = true;
    }

    public static AppLovinSdk getInstance(Context context) {
        return sInstance;
    }

    public AppLovinAdService getAdService() {
        return mAdService;
    }
}
