// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which is not served here. A player is a
// device decoder and renderer: this one keeps the player state and runs the callbacks, and shows no video.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class CommonUtil {
    /** The activity a context belongs to, or null. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
