/*
 * On each GL frame while the fragment is resumed and in video mapping mode, reads the rendered
 * frame into a bitmap and posts it to the fragment's handler 50 ms later. The mProcessingImage
 * flag is set here and not cleared here, so further frames are skipped until it is reset.
 */
package com.britezo.cine.ui.homepage

import android.graphics.Bitmap
import android.opengl.GLES20
import android.os.Message
import com.britezo.cine.ui.homepage.lightmapping.MyGSYVideoGLViewSimpleRender
import java.nio.ByteBuffer
import javax.microedition.khronos.opengles.GL10

class LightMappingDrawFrameListener(private val fragment: LightMappingFragment) :
    MyGSYVideoGLViewSimpleRender.OnDrawFrameListener {

    override fun onDrawFrame(
        render: MyGSYVideoGLViewSimpleRender, gl: GL10, width: Int, height: Int
    ) {
        if (!fragment.isResumed) return
        if (!fragment.mProcessingImage && fragment.mMappingType == LightMappingFragment.MappingType.Video) {
            fragment.mProcessingImage = true
            // RGBA uses 4 bytes per pixel, so a 1080x1920 frame needs 8,294,400 bytes.
            val buf: ByteBuffer = ByteBuffer.allocateDirect(width * 4 * height)
            buf.position(0)
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf)
            val bmp: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            buf.position(0)
            bmp.copyPixelsFromBuffer(buf)
            // glReadPixels returns rows bottom-up, so the image is flipped upright.
            val bmp2: Bitmap = fragment.flipBitmapVertical(bmp)
            fragment.mHandler.sendMessageDelayed(Message.obtain().apply {
                obj = bmp2
            }, 50)
        }
    }
}
