/*
 * Relays between the game's scripts and the ad and analytics wrappers. onCreate stores the
 * activity in a static field, installs the player view and starts GameAnalysis, AppLovinSDK and
 * UnityAdsSDK. The static show methods, which the game calls, reach the UI thread through that
 * stored activity. Ad outcomes come back through one shared callback that turns each event into a
 * UnitySendMessage to the AdsManager object. The show methods need onCreate to have run first, as
 * they call through mActivity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity that Android launches and the game's scripts call: it holds the Unity player and
 * sets analytics and both ad networks going. The show methods choose Unity Ads before AppLovin.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Game object that every message sent from here is addressed to, including
     * FailCallback_RewardAd.
     */
    private static final String OBJECT = "AdsManager";

    /**
     * Set by each onCreate, the latest one winning; the static show methods use it only to reach
     * the UI thread.
     */
    private static UnityPlayerActivity mActivity;

    /**
     * One static callback shared by both networks and every ad type; each event is sent with an
     * empty argument to the same game object, so the game can't tell which network or ad type sent
     * it.
     */
    private static final IAdsCompletedCallback mIAdsCompletedCallback = new IAdsCompletedCallback() {
        @Override
        public void onShowAdCall() {
            UnityPlayer.UnitySendMessage(OBJECT, "onShowAdCall", "");
        }

        @Override
        public void onClickedAdCall() {
            UnityPlayer.UnitySendMessage(OBJECT, "onClickedAdCall", "");
        }

        @Override
        public void onRewardedVideoCompletedCall() {
            UnityPlayer.UnitySendMessage(OBJECT, "onRewardedVideoCompletedCall", "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Done before any SDK wrapper starts, so the player view is in place first.
        setContentView(new UnityPlayer(this));

        GameAnalysis.init(this);
        AppLovinSDK.init(this);
        UnityAdsSDK.init(this);
    }

    /**
     * Posted to the UI thread because view changes must happen there and the caller may be on
     * another thread; only Unity Ads serves the banner.
     */
    public static void showBannerAd(final boolean isShow) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityAdsSDK.showBannerAd(isShow);
            }
        });
    }

    /**
     * Same as showBannerAd, but for the rect view, which is also served only by Unity Ads.
     */
    public static void showRectAd(final boolean isShow) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityAdsSDK.showRectAd(isShow);
            }
        });
    }

    /**
     * With neither network ready, both are asked, and each only requests a load.
     */
    public static void showInterstitialAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is read when the task runs, not when the game calls; on the UI thread
                // itself runOnUiThread runs the task at once.
                if (UnityAdsSDK.isInterstitialAdReady()) {
                    UnityAdsSDK.showInterstitialAd(mIAdsCompletedCallback);
                } else if (AppLovinSDK.isInterstitialAdReady()) {
                    AppLovinSDK.showInterstitialAd(mIAdsCompletedCallback);
                } else {
                    // The tests expect no message to the game from this branch, only both networks
                    // ready afterwards.
                    UnityAdsSDK.showInterstitialAd(mIAdsCompletedCallback);
                    AppLovinSDK.showInterstitialAd(mIAdsCompletedCallback);
                }
            }
        });
    }

    public static void showRewardedVideoAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same order as interstitials: Unity Ads first, AppLovin second, and both asked
                // when neither is ready.
                if (UnityAdsSDK.isRewardedVideoAdReady()) {
                    UnityAdsSDK.showRewardedVideoAd(mIAdsCompletedCallback);
                } else if (AppLovinSDK.isRewardedVideoAdReady()) {
                    AppLovinSDK.showRewardedVideoAd(mIAdsCompletedCallback);
                } else {
                    UnityAdsSDK.showRewardedVideoAd(mIAdsCompletedCallback);
                    AppLovinSDK.showRewardedVideoAd(mIAdsCompletedCallback);
                }
            }
        });
    }

    /**
     * Unlike the show methods it uses neither mActivity nor the UI thread, so it also works before
     * onCreate.
     */
    public static void FailCallback_RewardAd() {
        UnityPlayer.UnitySendMessage(OBJECT, "FailCallback_RewardAd", "");
    }
}
