/*
 * Checks UnityPlayerActivity against the stub SDKs. Tests run on the main thread, so runOnUiThread
 * runs each show at once, and only the networks' answers, posted to the main looper, wait for
 * idle() or runOneTask(). Results are read back from the lines the stub UnityPlayer and
 * GameAnalytics log, through logs(tag), and from the views in the content frame. Several tests
 * control how many queued answers run, to put one network in a not-ready state before the next
 * show.
 */
package com.unity3d.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.gameanalytics.sdk.GameAnalytics;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each test launches UnityPlayerActivity as Android does and calls it as the game's scripts do.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Expected lines as the stub UnitySendMessage logs them: object, dot, method, and the empty
     * message in parentheses.
     */
    private static final String SHOWN = "AdsManager.onShowAdCall()";
    private static final String COMPLETED = "AdsManager.onRewardedVideoCompletedCall()";
    private static final String FAILED = "AdsManager.FailCallback_RewardAd()";

    private static UnityPlayerActivity launch() {
        // The tests rely on launch alone leaving every initial load answered, as
        // startShowsThePlayerAndLoadsEveryAd checks without calling idle().
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task due on the main looper, including tasks that those tasks post in turn.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * ShadowLog keeps the lines in the order they were logged, so assertions compare whole
     * sequences.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The banner is the content's first BannerView, the rect its second. */
    private static View bannerView(UnityPlayerActivity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> banners = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Children that aren't BannerView, such as the UnityPlayer, are skipped, so index
            // counts banners only.
            if (content.getChildAt(i) instanceof BannerView) banners.add(content.getChildAt(i));
        }
        // Fails unless exactly two banner views exist, so an extra or missing one shows up here
        // rather than as a wrong index.
        assertEquals(2, banners.size());
        return banners.get(index);
    }

    @Test
    public void startShowsThePlayerAndLoadsEveryAd() {
        UnityPlayerActivity activity = launch();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(View.VISIBLE, bannerView(activity, 0).getVisibility());
        // All four ads must already be loaded, with no idle() after launch.
        assertTrue(UnityAdsSDK.isInterstitialAdReady() && UnityAdsSDK.isRewardedVideoAdReady());
        assertTrue(AppLovinSDK.isInterstitialAdReady() && AppLovinSDK.isRewardedVideoAdReady());
    }

    @Test
    public void analyticsEventsReachGameAnalytics() {
        launch();

        GameAnalysis.postMessage("level:start", 3);
        GameAnalysis.postMessage2("level:mode", "hard");
        GameAnalysis.postMessageGA("level:win");

        // The game key comes from what GameAnalysis passes to initialize; the int 3 appears as the
        // event's value after " = ".
        assertEquals(Arrays.asList("initialize: YOUR_GAME_KEY", "design event: level:start = 3",
                "design event: level:mode = hard", "design event: level:win"), logs(GameAnalytics.TAG));
        // GameAnalysis is also expected to log each event itself under this tag, with the value
        // joined by a space.
        assertEquals(Arrays.asList("level:start 3", "level:mode hard", "level:win"), logs("GameAnalysis-------->>"));
    }

    @Test
    public void showBannerAdHidesAndShowsTheBanner() {
        UnityPlayerActivity activity = launch();

        // No idle() is needed, as the change runs at once on the main thread.
        UnityPlayerActivity.showBannerAd(false);
        assertEquals(View.GONE, bannerView(activity, 0).getVisibility());
        UnityPlayerActivity.showBannerAd(true);
        assertEquals(View.VISIBLE, bannerView(activity, 0).getVisibility());
    }

    @Test
    public void bannerRequestBeforeItLoadsTakesEffectWhenItLoads() {
        // create() only, so the banner may not have loaded yet when showBannerAd(false) runs; the
        // hidden state must still hold after idle() lets it load.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).create().get();

        UnityPlayerActivity.showBannerAd(false);
        idle();

        assertEquals(View.GONE, bannerView(activity, 0).getVisibility());
        UnityPlayerActivity.showBannerAd(true); // the request outlives the activity, as in the game
    }

    @Test
    public void rectStartsHiddenAndShowRectAdShowsAndHidesIt() {
        UnityPlayerActivity activity = launch();

        assertEquals(View.GONE, bannerView(activity, 1).getVisibility());
        UnityPlayerActivity.showRectAd(true);
        assertEquals(View.VISIBLE, bannerView(activity, 1).getVisibility());
        UnityPlayerActivity.showRectAd(false);
        assertEquals(View.GONE, bannerView(activity, 1).getVisibility());
    }

    @Test
    public void interstitialShowsThroughUnityAdsWhichLoadsTheNextOne() {
        launch();

        UnityPlayerActivity.showInterstitialAd();
        // Lets the first show's answers run before the second show reads readiness; both shows are
        // expected to go through Unity Ads, each logging SHOWN then COMPLETED.
        idle();
        UnityPlayerActivity.showInterstitialAd();
        idle();

        assertEquals(Arrays.asList(SHOWN, COMPLETED, SHOWN, COMPLETED), logs(UnityPlayer.TAG));
    }

    @Test
    public void rewardedVideoShowsThroughUnityAds() {
        launch();

        UnityPlayerActivity.showRewardedVideoAd();
        idle();

        assertEquals(Arrays.asList(SHOWN, COMPLETED), logs(UnityPlayer.TAG));
        // Ready again after idle(), so the show is expected to be followed by a reload.
        assertTrue(UnityAdsSDK.isRewardedVideoAdReady());
    }

    @Test
    public void unityAdsShowFailureReachesTheGame() {
        launch();

        UnityPlayerActivity.showRewardedVideoAd();
        // Both calls run before any answer is processed, so the second show finds the loaded ad
        // already used up, and the expected FAILED comes from it.
        UnityPlayerActivity.showRewardedVideoAd();
        idle();

        assertEquals(Arrays.asList(SHOWN, COMPLETED, FAILED), logs(UnityPlayer.TAG));
    }

    /** Unity Ads' show ends with a reload, and the next show falls to AppLovin while that is pending. */
    @Test
    public void appLovinShowsWhileUnityAdsIsNotReady() {
        launch();

        UnityPlayerActivity.showRewardedVideoAd();
        // Runs only the oldest queued task, the first show's answer, so the reload it starts stays
        // pending.
        shadowOf(getMainLooper()).runOneTask();
        assertFalse(UnityAdsSDK.isRewardedVideoAdReady());
        UnityPlayerActivity.showRewardedVideoAd();
        idle();

        assertEquals(Arrays.asList(SHOWN, COMPLETED, COMPLETED), logs(UnityPlayer.TAG));
        // Ready again after idle(), so AppLovin's show is expected to be followed by a preload.
        assertTrue(AppLovinSDK.isRewardedVideoAdReady());
    }

    /** AppLovin's interstitial does not reload by itself, so two Unity Ads shows around it leave neither ready. */
    @Test
    public void interstitialWithNeitherReadyAsksBothToLoadAndTellsTheGameNothing() {
        launch();
        // The first show goes to Unity Ads, and runOneTask lets only its answer run, so the second
        // show falls to AppLovin; idle() settles everything, and the third show uses Unity Ads'
        // fresh ad while its reload is left pending.
        UnityPlayerActivity.showInterstitialAd();
        shadowOf(getMainLooper()).runOneTask();
        UnityPlayerActivity.showInterstitialAd();
        idle();
        UnityPlayerActivity.showInterstitialAd();
        shadowOf(getMainLooper()).runOneTask();
        assertFalse(UnityAdsSDK.isInterstitialAdReady() || AppLovinSDK.isInterstitialAdReady());
        // Number of messages so far, so the test can check that the next show adds none.
        int told = logs(UnityPlayer.TAG).size();

        UnityPlayerActivity.showInterstitialAd();
        idle();

        assertEquals(told, logs(UnityPlayer.TAG).size());
        // Both ready after idle() shows that each network was asked to load.
        assertTrue(UnityAdsSDK.isInterstitialAdReady() && AppLovinSDK.isInterstitialAdReady());
    }
}
