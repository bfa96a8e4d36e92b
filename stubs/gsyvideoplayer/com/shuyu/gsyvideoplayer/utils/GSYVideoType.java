// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which is not served here. A player is a
// device decoder and renderer: this one keeps the player state and runs the callbacks, and shows no video.
package com.shuyu.gsyvideoplayer.utils;

/** Which view would render the video (TextureView by default). */
public class GSYVideoType {
    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;
    public static final int GLSURFACE = 2;
    private static int renderType = TEXTURE;

    /**
     * Always TEXTURE in this stub, which lacks the library's setRenderType.
     */
    public static int getRenderType() {
        return renderType;
    }
}
