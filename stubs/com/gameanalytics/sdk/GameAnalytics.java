/*
 * Stand-in for the GameAnalytics SDK, whose server can't be reached: it records each design event
 * by logging it under TAG, and drops with a warning those sent before initialize.
 */
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    public static final String TAG = "GameAnalytics";

    private static boolean sInitialized;

    public static void initialize(Activity activity, String gameKey, String secretKey) {
        sInitialized = true;
        Log.i(TAG, "initialize: " + gameKey);
    }

    public static void addDesignEvent(String eventId) {
        addDesignEvent(eventId, null);
    }

    /**
     * Events are only logged here, never sent to GameAnalytics servers.
     */
    public static void addDesignEvent(String eventId, Object value) {
        if (!sInitialized) {
            Log.w(TAG, "not initialized, dropped: " + eventId);
            return;
        }
        Log.i(TAG, "design event: " + eventId + (value == null ? "" : " = " + value));
    }
}
