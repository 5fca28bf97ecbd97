/*
 * Wraps the AppLovin SDK to load and show interstitial and rewarded video ads through static state
 * shared by all callers. init stores the activity, starts the SDK and begins loading both formats,
 * so it must run before any other call. A loaded interstitial is kept in mAppLovinAd and shown
 * through a dialog created once; when hidden, the ad is cleared and the caller's callback runs. A
 * rewarded video is preloaded into one reusable object; when hidden, the callback runs and the
 * next video is preloaded. Both formats report to the callback stored by the most recent show
 * call.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

public class AppLovinSDK {
    private static final String TAG = "------->AppLovinSDK";

    /**
     * Set by init and used to create the ad objects and to show the rewarded video, so it is null
     * until init runs.
     */
    private static Activity mActivity;
    private static AppLovinInterstitialAdDialog mInterstitialAd;
    private static AppLovinIncentivizedInterstitial mRewardedVideoAd;
    /**
     * The interstitial delivered by the last successful load; null means none is ready. It is
     * cleared when the ad is hidden or a load fails.
     */
    private static AppLovinAd mAppLovinAd;

    /**
     * Reset to false at each rewarded show, and set to true only by userRewardVerified.
     */
    private static boolean isWatchVideoAdCompleted;
    /**
     * Shared by both formats and replaced on each successful show call; the adHidden listeners
     * invoke it.
     */
    private static IAdsCompletedCallback mIAdCompletedCallback;

    protected static void init(Activity activity) {
        mActivity = activity;
        // The SDK is initialized before the loads below, which request ads from
        // AppLovinSdk.getInstance.
        AppLovinSdk.initializeSdk(activity);

        loadInterstitialAd();
        loadRewardedVideoAd();
    }

    /**
     * Ready only when the dialog exists and a loaded ad is cached.
     */
    protected static boolean isInterstitialAdReady(){
        if(mInterstitialAd == null) return false;

        return mAppLovinAd != null;
    }

    protected static boolean isRewardedVideoAdReady(){
        if( mRewardedVideoAd == null ) return false;

        return mRewardedVideoAd.isAdReadyToDisplay();
    }

    protected static void showInterstitialAd(IAdsCompletedCallback adsCompletedCallback) {
        if(mInterstitialAd == null) return;

        // With no cached ad, this call only starts a load and does not store the callback, so the
        // caller is not notified and must call again once an ad arrives.
        if(mAppLovinAd == null) {
            loadInterstitialAd();
        } else {
            mIAdCompletedCallback = adsCompletedCallback;
            mInterstitialAd.showAndRender(mAppLovinAd);
        }
    }

    protected static void showRewardedVideoAd(IAdsCompletedCallback completedCallback) {
        if( mRewardedVideoAd == null ) return;

        // Readiness comes from the SDK's preload state; if nothing is ready, this only starts a
        // preload and the callback is not stored.
        if( mRewardedVideoAd.isAdReadyToDisplay() ) {

            mIAdCompletedCallback = completedCallback;
            isWatchVideoAdCompleted = false;
            // No playback listener is passed; completion is reported through the display
            // listener's adHidden.
            mRewardedVideoAd.show(mActivity, mAppLovinAdRewardListener, null,mAppLovinAdDisplayListener);
        } else {
            loadRewardedVideoAd();
        }
    }

    /**
     * Preload listener for rewarded video. Success only logs, because readiness is read from
     * isAdReadyToDisplay, while a failure is reported to
     * UnityPlayerActivity.FailCallback_RewardAd.
     */
    private static AppLovinAdLoadListener mAppLovinAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd ad) {
            Log.i(TAG,"adReceived: ");
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            Log.i(TAG,"failedToReceiveAd: " + errorCode);
            UnityPlayerActivity.FailCallback_RewardAd();
        }
    };

    /**
     * Only a verified reward sets the completion flag; a failed validation request is reported as
     * a rewarded-ad failure, and over-quota or rejected rewards are ignored.
     */
    private static AppLovinAdRewardListener mAppLovinAdRewardListener = new AppLovinAdRewardListener() {
        @Override
        public void userRewardVerified(AppLovinAd ad, Map<String, String> map) {
            isWatchVideoAdCompleted = true;
        }

        @Override
        public void userOverQuota(AppLovinAd ad, Map<String, String> map) {

        }

        @Override
        public void userRewardRejected(AppLovinAd ad, Map<String, String> map) {

        }

        @Override
        public void validationRequestFailed(AppLovinAd ad, int i) {
            UnityPlayerActivity.FailCallback_RewardAd();
        }
    };

    private static AppLovinAdDisplayListener mAppLovinAdDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd ad) {
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            // Runs on close whether or not the reward was verified, then preloads the next video
            // so a later show can succeed.
            mIAdCompletedCallback.onRewardedVideoCompletedCall();
            loadRewardedVideoAd();
        }
    };

    /**
     * Creates the dialog only on the first call, then requests a new interstitial every time; the
     * result reaches mAppLovinAd asynchronously.
     */
    private static void loadInterstitialAd() {
        if(mInterstitialAd == null){
            //增加一个回调
            mInterstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( mActivity ), mActivity );
            mInterstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    // Clearing the ad makes isInterstitialAdReady false, and the next
                    // showInterstitialAd call loads a new ad instead of showing.
                    mAppLovinAd = null;
                    mIAdCompletedCallback.onRewardedVideoCompletedCall();
                }
            });
        }

        AppLovinSdk.getInstance(mActivity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL,
                new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        mAppLovinAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        Log.i(TAG,"failedToReceiveAd: " + errorCode);
                        mAppLovinAd = null;
                    }
                });
    }

    /**
     * Creates the incentivized object once and reuses it, preloading a new video on every call.
     */
    private static void loadRewardedVideoAd(){
        if( mRewardedVideoAd == null ) {
            mRewardedVideoAd = AppLovinIncentivizedInterstitial.create(mActivity);
        }

        Log.i(TAG,"loadRewardedVideoAd: ");

        mRewardedVideoAd.preload(mAppLovinAdLoadListener);
    }

}
