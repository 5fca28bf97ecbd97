/*
 * Runs one scripted session under Robolectric as a demo rather than a check: it asserts nothing
 * and passes unless a call throws, and its value is the log it prints. setup() carries the
 * activity through its start-up, so the SDK wrappers are running before any script call.
 */
package com.unity3d.player;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches UnityPlayerActivity, then this plays the game's scripts, letting the
 * main looper run between calls, and prints all that comes back.
 * Run with: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // Set before launch so the initialization logs are printed too.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        GameAnalysis.postMessage("level:start", 1);
        GameAnalysis.postMessage2("level:mode", "hard");
        GameAnalysis.postMessageGA("level:win");
        UnityPlayerActivity.showBannerAd(false);
        UnityPlayerActivity.showBannerAd(true);
        UnityPlayerActivity.showRectAd(true);
        UnityPlayerActivity.showRectAd(false);
        UnityPlayerActivity.showInterstitialAd();
        // Runs the networks' queued answers, so the interstitial's messages print before the
        // rewarded calls.
        shadowOf(getMainLooper()).idle();
        UnityPlayerActivity.showRewardedVideoAd();
        // One more before the network has answered the last: Unity Ads has none left to show.
        UnityPlayerActivity.showRewardedVideoAd();
        shadowOf(getMainLooper()).idle();
    }
}
