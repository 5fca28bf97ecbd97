/*
 * Stand-in for the Unity Ads SDK's banner: a grey box of the banner's size in place of the ad.
 * load answers onBannerLoaded on the main looper.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {
    public static class Listener {
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }
    }

    private Listener mListener = new Listener();

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.mWidth * density));
        setMinimumHeight((int) (size.mHeight * density));
        setBackgroundColor(Color.GRAY);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void load() {
        // Always succeeds and never calls onBannerFailedToLoad, while the real load fetches an ad
        // and can fail.
        new Handler(Looper.getMainLooper()).post(() -> mListener.onBannerLoaded(this));
    }
}
