// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which is not served here. A player is a
// device decoder and renderer: this one keeps the player state and runs the callbacks, and shows no video.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the screen for a fullscreen player. The stand-in player does not know the video's shape,
 * so fullscreen stays in the current orientation; backToProtVideo puts the activity back to
 * portrait if it was turned.
 */
public class OrientationUtils {
    private Activity activity;
    private boolean enable = true;

    /**
     * The player is ignored in this stub; the library's class follows the device's orientation
     * sensor for it.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Returns the delay in ms before the player can be put back (0: at once). */
    public int backToProtVideo() {
        if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 0;
    }

    public void releaseListener() {
        activity = null;
    }
}
