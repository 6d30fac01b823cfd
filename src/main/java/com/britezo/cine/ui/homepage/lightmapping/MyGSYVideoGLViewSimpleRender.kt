package com.britezo.cine.ui.homepage.lightmapping

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewSimpleRender
import javax.microedition.khronos.opengles.GL10

/**
 * Video renderer that tells a listener after each drawn frame, with the GL context still current,
 * so the listener can read the frame's pixels back.
 */
class MyGSYVideoGLViewSimpleRender : GSYVideoGLViewSimpleRender() {

    interface OnDrawFrameListener {
        fun onDrawFrame(render: MyGSYVideoGLViewSimpleRender, gl: GL10, width: Int, height: Int)
    }

    private var onDrawFrameListener: OnDrawFrameListener? = null

    /** high asks for full-quality frames; every frame is read back at full size here. */
    fun setGSYVideoShotListener(listener: OnDrawFrameListener, high: Boolean) {
        onDrawFrameListener = listener
    }

    override fun onDrawFrame(glUnused: GL10) {
        super.onDrawFrame(glUnused)
        onDrawFrameListener?.onDrawFrame(this, glUnused, mCurrentViewWidth, mCurrentViewHeight)
    }
}
