/*
 * Stand-in for the AppLovin SDK's ad service: loadNextAd answers on the main looper with a new ad,
 * or with an error code while the SDK is not initialized.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    public static final int ERROR_NOT_INITIALIZED = -1;

    /**
     * size is ignored; each answer is a new, empty ad.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        boolean initialized = AppLovinSdk.sInitialized;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialized) {
                listener.adReceived(new AppLovinAd());
            } else {
                listener.failedToReceiveAd(ERROR_NOT_INITIALIZED);
            }
        });
    }
}
