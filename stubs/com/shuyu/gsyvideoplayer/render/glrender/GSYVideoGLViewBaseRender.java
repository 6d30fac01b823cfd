// Stand-in for GSYVideoPlayer's GSYVideoGLViewBaseRender (com.shuyu.gsyvideoplayer.render.glrender):
// the custom renderer a player draws its frames with. There is no GL surface here: the stand-in
// player hands each frame as a Bitmap decoded from the file it was set up with to drawFrame, which
// calls onDrawFrame with a GL10 that does nothing. While onDrawFrame runs, getFrameInDraw() returns
// that Bitmap (the hook through which a run can read the pixels "on screen", e.g. for
// GLES20.glReadPixels).
package com.shuyu.gsyvideoplayer.render.glrender;

import android.graphics.Bitmap;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public abstract class GSYVideoGLViewBaseRender {
    private static volatile Bitmap frameInDraw;

    private static final GL10 NO_GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> {
                Class<?> t = method.getReturnType();
                if (t == boolean.class) return false;
                if (t == int.class) return 0;
                if (t == float.class) return 0f;
                if (t == long.class) return 0L;
                return null;
            });

    protected int mCurrentViewWidth;
    protected int mCurrentViewHeight;

    /** The frame being drawn, or null outside onDrawFrame. */
    public static Bitmap getFrameInDraw() {
        return frameInDraw;
    }

    public abstract void onDrawFrame(GL10 glUnused);

    /** Called by the player for each frame. */
    public void drawFrame(Bitmap frame) {
        mCurrentViewWidth = frame.getWidth();
        mCurrentViewHeight = frame.getHeight();
        frameInDraw = frame;
        try {
            onDrawFrame(NO_GL);
        } finally {
            frameInDraw = null;
        }
    }
}
