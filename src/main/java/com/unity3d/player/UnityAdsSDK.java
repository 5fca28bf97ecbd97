/*
 * Integrates Unity Ads for a banner, a 300x300 view, an interstitial and a rewarded video. init
 * starts the SDK, and only after initialization succeeds does it add both views to the activity
 * and load the two full-screen placements. Their readiness lives in two flags that a shared load
 * listener sets by placement id; a show call either displays the ad or, if the ad is not ready,
 * starts a load. One show listener serves both placements, forwarding events to the callback
 * stored by the latest show call and reloading the placement after it completes. The banner's
 * requested visibility is stored so that a banner that loads later still follows it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityAdsSDK {
    private static final String TAG = "------->UnityAdsSDK";
    private static final String UNITYADS_ID = "YOUR_UNITY_GAME_ID";
    /**
     * The load and show listeners compare incoming placement ids against this value and the
     * rewarded id to tell the two full-screen formats apart.
     */
    private static final String UNITYADS_INTERSTIAL = "video";
    private static final String UNITYADS_REWARDEDVIDEO = "rewardedVideo";
    private static final String UNITYADS_BANNER = "Banner_Android";

    /**
     * Each flag is true only between a successful load and the next load request for that
     * placement.
     */
    private static boolean isLoadUnityAdsInterstitial;
    private static boolean isLoadUnityAdsRewardVideo;

    /**
     * Requested banner visibility, shown by default. It is recorded even before the banner exists
     * and applied in onBannerLoaded.
     */
    private static boolean isShowBannerAd = true;
    private static Activity mActivity;
    private static BannerView mBannerView;
    private static BannerView mRectView;
    /**
     * Replaced on every show call, even one that only triggers a load, and used by every show
     * listener event.
     */
    private static IAdsCompletedCallback mIAdCompletedCallback;

    protected static void init(Activity activity) {
        mActivity = activity;
        Log.i(TAG,"initUnityAds: ");

        // The third argument turns test mode off.
        UnityAds.initialize(activity.getApplicationContext(), UNITYADS_ID, false,new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.i(TAG,"onInitializationComplete: ");

                // Views and loads start only on successful initialization; after a failure the
                // flags stay false, so show calls only issue loads.
                loadBannerAd();
                loadRectAd();

                loadInterstitialAd();
                loadRewardVideoAd();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
                Log.i(TAG,"onInitializationFailed: " + message);
            }
        });
    }

    protected static void showBannerAd(boolean isShow) {
        isShowBannerAd = isShow;
        // Before the banner exists, only the preference is saved.
        if( mBannerView == null ) return;

        mBannerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected static void showRectAd(boolean isShow) {
        Log.i(TAG,"showRectAd: " + isShow);
        // No preference is kept for this view, so calls made before it exists are lost, and it
        // starts hidden.
        if( mRectView == null ) return;

        mRectView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected static void showInterstitialAd(IAdsCompletedCallback completedCallback) {
        mIAdCompletedCallback = completedCallback;
        // If the ad is not ready, a load starts and the caller must try again later; the callback
        // stays stored meanwhile.
        if( isLoadUnityAdsInterstitial ) {
            UnityAds.show(mActivity, UNITYADS_INTERSTIAL, mIUnityAdsShowListener);
        } else {
            loadInterstitialAd();
        }
    }

    protected static void showRewardedVideoAd(IAdsCompletedCallback completedCallback) {
        mIAdCompletedCallback = completedCallback;
        if( isLoadUnityAdsRewardVideo ) {
            Log.i(TAG,"-----22------>>showRewardedVideoAd: unity");
            UnityAds.show(mActivity, UNITYADS_REWARDEDVIDEO, mIUnityAdsShowListener);
        } else {
            loadRewardVideoAd();
        }
    }

    protected static boolean isInterstitialAdReady(){
        return isLoadUnityAdsInterstitial;
    }

    protected static boolean isRewardedVideoAdReady(){
        return isLoadUnityAdsRewardVideo;
    }

    private static void loadRewardVideoAd() {
        // Clearing the flag first keeps the placement reported as not ready while the load is in
        // flight.
        isLoadUnityAdsRewardVideo = false;
        UnityAds.load(UNITYADS_REWARDEDVIDEO,mIUnityAdsLoadListener);
    }

    private static void loadInterstitialAd() {
        isLoadUnityAdsInterstitial = false;
        UnityAds.load(UNITYADS_INTERSTIAL,mIUnityAdsLoadListener);
    }

    private static void loadBannerAd(){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

        // Standard 320x50 banner size, anchored bottom-centre by the params above.
        mBannerView = new BannerView(mActivity, UNITYADS_BANNER, new UnityBannerSize(320, 50));
        mActivity.addContentView(mBannerView,layoutParams);
        // Set the listener for banner lifecycle events:
        mBannerView.load();
        mBannerView.setListener(new BannerView.Listener() {
            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                super.onBannerLoaded(bannerAdView);

                // On load, gravity is set again and the stored visibility is applied, so a hide
                // requested before loading still holds.
                FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) mBannerView.getLayoutParams();
                bannerParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
                mBannerView.setLayoutParams(bannerParams);
                mBannerView.setVisibility(isShowBannerAd ? View.VISIBLE : View.GONE);

                Log.i(TAG,"mBannerView onAdLoaded: ");
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                super.onBannerFailedToLoad(bannerAdView, errorInfo);
                Log.i(TAG,"mBannerView onAdFailedToLoad: " + errorInfo);
            }
        });
    }

    private static void loadRectAd() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;


        // Uses the banner's placement id at a 300x300 size, centred on screen.
        mRectView = new BannerView(mActivity, UNITYADS_BANNER, new UnityBannerSize(300, 300));
        mActivity.addContentView(mRectView,layoutParams);

        // Hidden until showRectAd(true).
        mRectView.setVisibility(View.GONE);
        // Set the listener for banner lifecycle events:
        mRectView.load();
        mRectView.setListener(new BannerView.Listener() {
            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                super.onBannerLoaded(bannerAdView);

                Log.i(TAG,"mRectView onAdLoaded: ");
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                super.onBannerFailedToLoad(bannerAdView, errorInfo);
                Log.i(TAG,"mRectView onAdFailedToLoad: " + errorInfo);
            }
        });
    }

    /**
     * Shared by both full-screen placements; ids other than the two placements are ignored. For
     * example, a successful "rewardedVideo" load sets isLoadUnityAdsRewardVideo, so
     * isRewardedVideoAdReady returns true.
     */
    private static final IUnityAdsLoadListener mIUnityAdsLoadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            Log.i(TAG,"onUnityAdsAdLoaded: " + placementId );
            if( placementId.equals(UNITYADS_REWARDEDVIDEO ) ) {
                isLoadUnityAdsRewardVideo = true;
            } else if( placementId.equals(UNITYADS_INTERSTIAL)) {
                isLoadUnityAdsInterstitial = true;
            }
        }
        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.i(TAG,"onUnityAdsAdLoaded: " + placementId + ", error: " + error + ",str: " + message);
            if( placementId.equals(UNITYADS_REWARDEDVIDEO) ) {
                isLoadUnityAdsRewardVideo = false;
            } else if( placementId.equals(UNITYADS_INTERSTIAL)) {
                isLoadUnityAdsInterstitial = false;
            }
        }
    };

    private static final IUnityAdsShowListener mIUnityAdsShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.i(TAG,"onUnityAdsShowFailure: " + placementId + ", error: " + error + ",str: " + message);
            // Either placement's failure goes to the rewarded-failure hook; the ready flag is left
            // set, so the next show call tries the same ad again.
            UnityPlayerActivity.FailCallback_RewardAd();
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            mIAdCompletedCallback.onShowAdCall();
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            mIAdCompletedCallback.onClickedAdCall();
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.i(TAG,"onUnityAdsShowComplete: " + placementId + ", state: " + state);
            // The callback fires for every completion state, including skips, because the state is
            // only logged.
            mIAdCompletedCallback.onRewardedVideoCompletedCall();
            // The completed placement is reloaded, which clears its flag until the new ad arrives.
            if( placementId.equals(UNITYADS_REWARDEDVIDEO) ) {
                loadRewardVideoAd();
            } else if( placementId.equals(UNITYADS_INTERSTIAL)) {
                loadInterstitialAd();
            }
        }
    };

}
