// Stand-in for GSYVideoPlayer's GSYVideoGLViewSimpleRender (com.shuyu.gsyvideoplayer.render.glrender):
// the plain renderer; each frame is shown as it is (see GSYVideoGLViewBaseRender).
package com.shuyu.gsyvideoplayer.render.glrender;

import javax.microedition.khronos.opengles.GL10;

public class GSYVideoGLViewSimpleRender extends GSYVideoGLViewBaseRender {
    public GSYVideoGLViewSimpleRender() {
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
    }
}
