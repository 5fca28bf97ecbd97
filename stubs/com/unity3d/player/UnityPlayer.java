/*
 * Stand-in for the Unity engine's player: a plain view in place of the game, and the channel to
 * the game's scripts, which here logs under TAG what the game would receive.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Only logs; Unity calls methodName on gameObject's scripts.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, gameObject + "." + methodName + "(" + message + ")");
    }
}
