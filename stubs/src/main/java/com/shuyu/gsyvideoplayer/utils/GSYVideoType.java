package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's render settings (the library is not available from any registry
 * here): the render type, TextureView by default.
 */
public class GSYVideoType {

    public static final int TEXTURE = 0;

    private static int sRenderType = TEXTURE;

    public static int getRenderType() {
        return sRenderType;
    }
}
