package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's UnityPlayer: there is no engine here, so each message meant for the game is
 * shown in the log, tag "Unity", as "object.method message".
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
