// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which is not served here. A player is a
// device decoder and renderer: this one keeps the player state and runs the callbacks, and shows no video.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** The player's log switch. */
public class Debuger {
    private static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static void printfLog(String message) {
        if (enabled && message != null) Log.d("GSYVideoPlayer", message);
    }
}
