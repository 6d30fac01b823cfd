// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (com.shuyu.gsyvideoplayer.builder): player
// options applied by build(player). Rotation options only matter for a real full-screen player.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private boolean rotateViewAuto = true;
    private boolean rotateWithSystem = true;
    private boolean onlyRotateLand;
    private boolean looping;

    public GSYVideoOptionBuilder setRotateViewAuto(boolean value) {
        rotateViewAuto = value;
        return this;
    }

    public GSYVideoOptionBuilder setRotateWithSystem(boolean value) {
        rotateWithSystem = value;
        return this;
    }

    public GSYVideoOptionBuilder setOnlyRotateLand(boolean value) {
        onlyRotateLand = value;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean value) {
        looping = value;
        return this;
    }

    /**
     * This stub's build applies only the looping flag; GSYVideoPlayer's build also passes the
     * rotation options to the player.
     */
    public void build(StandardGSYVideoPlayer player) {
        player.setLooping(looping);
    }
}
