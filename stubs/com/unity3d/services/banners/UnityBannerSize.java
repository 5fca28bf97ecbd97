/*
 * Stand-in for the Unity Ads SDK's banner size, in dp (see BannerView).
 */
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int mWidth;
    final int mHeight;

    public UnityBannerSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
