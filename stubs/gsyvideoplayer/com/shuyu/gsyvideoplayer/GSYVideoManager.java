// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which is not served here. A player is a
// device decoder and renderer: this one keeps the player state and runs the callbacks, and shows no video.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** The one shared player: at most one player view plays at a time; starting another releases it. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYBaseVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops the playing player, which returns to its normal (not started) state. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        if (player != null) player.onCompletion();
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume();
    }

    public boolean isPlaying() {
        return current != null && current.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** The decoded video's width; 0, since nothing is decoded here. */
    public int getCurrentVideoWidth() {
        return 0;
    }

    public int getCurrentVideoHeight() {
        return 0;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return current;
    }

    /** Makes player the playing one, releasing the one before. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (current != null && current != player) {
            GSYBaseVideoPlayer old = current;
            current = null;
            old.onCompletion();
        }
        current = player;
    }

    /** Forgets player if it is the playing one. */
    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (current == player) current = null;
    }
}
