/*
 * Stand-in for the AppLovin SDK's interstitial: showAndRender answers adDisplayed, then adHidden,
 * on the main looper, as if the user closed the ad.
 */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener mDisplayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mDisplayListener.adDisplayed(ad);
            mDisplayListener.adHidden(ad);
        });
    }
}
