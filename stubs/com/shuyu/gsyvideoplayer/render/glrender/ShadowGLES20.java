// Stand-in for the GL frame readback (android.opengl.GLES20.glReadPixels) beside the GSYVideoPlayer stand-in: the
// host has no GL, so a Robolectric shadow answers with the frame that the stand-in player is drawing
// (GSYVideoGLViewBaseRender.getFrameInDraw()), rows bottom-up as GL reads them, in the byte order Bitmap copies.
// Declared for every run in src/test/resources/robolectric.properties.
package com.shuyu.gsyvideoplayer.render.glrender;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;

@Implements(GLES20.class)
public class ShadowGLES20 {
    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        Bitmap frame = GSYVideoGLViewBaseRender.getFrameInDraw();
        if (frame == null) return;
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f);
        Bitmap.createBitmap(frame, x, y, width, height, flip, false).copyPixelsToBuffer(pixels);
    }
}
