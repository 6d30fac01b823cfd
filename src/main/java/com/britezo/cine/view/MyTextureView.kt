/*
 * Shows the entries of an int array as a grid of text on a TextureView, redrawn about once a
 * second by a background thread started with this view as its Runnable. When the texture is
 * available, the view wraps it in a Surface and records a full-size rect before starting the
 * thread. On destroy, the view clears the flag, interrupts and joins the thread, then releases
 * both surfaces. updateData swaps the array that the next frame reads. A dimension resource sets
 * both the text size and the cell spacing.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener

import com.blankj.utilcode.util.LogUtils

class MyTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), SurfaceTextureListener, Runnable {
    /**
     * 文理视图句柄
     */
    private lateinit var mSurfaceTexture: SurfaceTexture

    /**
     * 文理对象
     */
    private lateinit var mSurface: Surface

    /**
     * 矩形区域
     */
    private var mRect: Rect? = null

    /**
     * 是否运行
     */
    @Volatile
    private var isRunning = false

    /**
     * 当前渲染线程
     */
    private var renderThread: Thread? = null

    private  var data:IntArray = IntArray(512)
    private val size by lazy{
        // This is a pixel value that is used as the text height and the row height, and three
        // times it gives the column width.
        context.resources.getDimension(com.lorreto.cine.R.dimen.size16)
    }
    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setColor(Color.WHITE)
            setTextSize(size)
        }
    }
    private val paint by lazy {
     Paint(Paint.ANTI_ALIAS_FLAG).apply {
     setColor(Color.WHITE)
     strokeWidth=(size/2)
     style=Paint.Style.STROKE
     }

    }
    private var count :Int =0;


    init {
        surfaceTextureListener = this

    }


    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        //初始化SurfaceTexture
        mSurfaceTexture = surface
        //在矩形区域现实文字信息
        mRect = Rect(0, 0, width, height)
        // The Surface must exist before the thread starts, because run() synchronizes on it and
        // locks it from its first pass.
        mSurface = Surface(mSurfaceTexture)
        //启动渲染线程，不断对surface绘制图形
        isRunning = true
        Thread(this).also { renderThread = it }.start()


    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        //修改isRunning,使得rend线程可以顺利终止
        isRunning = false
        val thread = renderThread
        renderThread = null
        thread?.interrupt()
        // The interrupt cuts short a pending sleep, and the join waits until any frame in progress
        // has been posted, so the releases below happen only after drawing has stopped.
        thread?.join()
        mSurface.release()
        surface.release()
        // Returning false tells TextureView not to release the SurfaceTexture itself; this method
        // has already released it on the line above.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    override fun run() {
        while (isRunning) {
            synchronized(mSurface) {
                var canvas: Canvas? = null
                try {
                    // The sleep comes before the lock, so the first frame appears about a second
                    // after the surface is available. An interrupt during the wait leaves canvas
                    // null, so nothing is posted.
                    Thread.sleep(1000)
                    canvas = mSurface.lockCanvas(mRect);
                    onRender(canvas);
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    canvas?.let { mSurface.unlockCanvasAndPost(it) };
                }
            }
        }
    }

    fun updateData(ndata: IntArray) {
        // Only the reference is replaced, and the render thread picks up the new array at its next
        // frame.
        data= ndata
    }


    /**
     * 画每一帧
     *
     */
    private fun onRender(canvas: Canvas?) {

        canvas?.drawColor(Color.RED)


        // For example, with size 48 px on a 1080x1920 view, columns = 1080/144 = 7 and rows =
        // 1920/48 = 40, giving 280 cells that are filled from indexes 0 to 279.
        val columns  = (width.toFloat()/ (size*3)).toInt()
        val rows = (height /size).toInt()
        count =0;
        LogUtils.e("大小；${data.size}，行：${rows}，列：${columns}")


        for (i in 0 until rows) {
            for (j in 0 until columns) {
               // This return ends the whole frame once 512 values are drawn, even partway through
               // a row.
               if (count>=512)return


                // The x coordinate is the start of column j. The y coordinate is the bottom of row
                // i, because drawText places text on its baseline.
                canvas?.drawText(data[count].toString(), j * size*3, size * (i + 1), mPaint);
                count++
            }
        }
    }
}
