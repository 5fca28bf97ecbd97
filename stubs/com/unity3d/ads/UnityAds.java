/*
 * Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here. It answers as the
 * network would, each answer posted to the main looper: initialize completes; a placement loads
 * once initialization has completed; show uses up a loaded placement, then starts and completes.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum UnityAdsInitializationError { }

    public enum UnityAdsLoadError { NOT_INITIALIZED }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static boolean sInitialized;
    private static final Set<String> sLoaded = new HashSet<>();

    /**
     * gameId and testMode are ignored, and initialization always completes, while the real SDK can
     * call onInitializationFailed.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        post(() -> {
            sInitialized = true;
            listener.onInitializationComplete();
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean initialized = sInitialized;
        post(() -> {
            if (initialized) {
                sLoaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            } else {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NOT_INITIALIZED, "not initialized");
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        boolean loaded = sLoaded.remove(placementId);
        post(() -> {
            if (loaded) {
                // Nothing is displayed and the completion state is always COMPLETED, where the
                // real SDK can report a skipped ad.
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            } else {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "not ready");
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
