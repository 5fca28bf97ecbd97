/*
 * Forwards named design events to GameAnalytics and logs each one. init must run first to pass the
 * activity and keys to the SDK.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import com.gameanalytics.sdk.GameAnalytics;

public class GameAnalysis {
    private static String GA_Game_key = "YOUR_GAME_KEY";
    private static String GA_Secret_key = "YOUR_SECRET_KEY";
    private static String TAG = "GameAnalysis-------->>";

    public static void init(Activity activity)
    {
        GameAnalytics.initialize(activity, GA_Game_key,GA_Secret_key);
    }

    public static void postMessage(String event, int value) {
        Log.i(TAG, event + " " + value);
        // The int value is passed as the event's numeric value.
        GameAnalytics.addDesignEvent(event, value);
    }

    public static void postMessage2(String event, String value) {
        Log.i(TAG, event + " " + value);
        GameAnalytics.addDesignEvent(event, value);
    }

    public static void postMessageGA(String event){
        Log.i(TAG, event);
        // Sends the event name alone, with no value.
        GameAnalytics.addDesignEvent(event);
    }
}
