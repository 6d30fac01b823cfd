// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer.utils): the chosen render
// type (the stand-in player draws frames the same way for every type).
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    private static int renderType;

    private GSYVideoType() {
    }

    public static void setRenderType(int type) {
        renderType = type;
    }
}
