/*
 * Stand-in for the AppLovin SDK's rewarded ad: ready once preload has been answered with an ad;
 * show uses it up and answers adDisplayed, userRewardVerified, then adHidden on the main looper.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private final Context mContext;
    private AppLovinAd mAd;

    private AppLovinIncentivizedInterstitial(Context context) {
        mContext = context;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(context);
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinSdk.getInstance(mContext).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                mAd = ad;
                listener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return mAd != null;
    }

    /** playbackListener is not used by this stand-in. */
    public void show(Context context, AppLovinAdRewardListener rewardListener, Object playbackListener, AppLovinAdDisplayListener displayListener) {
        AppLovinAd ad = mAd;
        mAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            displayListener.adDisplayed(ad);
            // Always verifies the reward, never calling userOverQuota or userRewardRejected, which
            // the real SDK can call.
            rewardListener.userRewardVerified(ad, new HashMap<>());
            displayListener.adHidden(ad);
        });
    }
}
