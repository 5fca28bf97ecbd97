/*
 * Lets an ad network report shows, clicks and completed rewarded videos.
 */
package com.unity3d.player;

/**
 * What an ad network tells the game about the ad that it shows.
 */
public interface IAdsCompletedCallback {
    void onShowAdCall();

    void onClickedAdCall();

    void onRewardedVideoCompletedCall();
}
