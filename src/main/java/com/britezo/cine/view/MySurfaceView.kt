/*
 * Draws a counter that goes up once a second onto a SurfaceView, using a background DrawThread
 * that shares the view's SurfaceHolder. Each constructor registers the view as its own holder
 * callback and builds the thread. surfaceCreated starts the thread, and surfaceDestroyed stops and
 * joins it. The thread's volatile running flag is the only signal between the view and the thread.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.blankj.utilcode.util.LogUtils

class MySurfaceView : SurfaceView, SurfaceHolder.Callback {
    constructor(context: Context) : super(context) {
        holder.addCallback(this)
        // The thread is only built here, not started, so that surfaceCreated can start it once a
        // surface exists; all four constructors repeat these same two steps.
        mThread = DrawThread(holder!!)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        holder.addCallback(this)
        mThread = DrawThread(holder!!)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        holder.addCallback(this)
        mThread = DrawThread(holder!!)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        holder.addCallback(this)
        mThread = DrawThread(holder!!)
    }


    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // This clears the flag, wakes the thread from its sleep and waits until the loop has ended
        // and the canvas is unlocked, before the surface is released.
        mThread.setRun(false)
        mThread.interrupt()
        var retry = true
        while (retry) {
            try {
                // The join is retried if this thread is itself interrupted while waiting, so the
                // callback never returns before the draw thread has ended.
                mThread.join()
                retry = false
            } catch (e: InterruptedException) {
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        LogUtils.e()
        // 已启动过的线程不能再次启动，需新建
        if (mThread.state != Thread.State.NEW) {
            // For example, after the surface is destroyed and then recreated, the first thread has
            // already been joined and is TERMINATED, so this branch builds a new one bound to the
            // holder passed in.
            mThread = DrawThread(holder)
        }
        // The flag must be set before start(), or run() could read false on its first check and
        // exit at once.
        mThread.setRun(true);
        mThread.start();
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        LogUtils.e("w:${w},h:${h},oldw:${oldw},oldh:${oldh}")
    }

    private lateinit var mThread: DrawThread

    class DrawThread(holder: SurfaceHolder) : Thread() {
        private val mPaint: Paint by lazy {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                setColor(Color.BLACK)
            }
        }


        /**
         * 是否运行
         */
        @Volatile
        private var isRunning = false

        /**
         * 画图句柄
         */
        private val mHolder = holder

        /**
         * 控制是否开始绘图
         * @param run
         */
        fun setRun(run: Boolean) {
            this.isRunning = run
        }

        /**
         * Each pass locks the canvas, paints it white with the counter text, and sleeps one second
         * while still holding the canvas before posting. As a result, the frame showing n is
         * posted about n+1 seconds after start.
         */
        override fun run() {
            var cursecond = 0;
            while (isRunning) {

            synchronized(mHolder) {
                var canvas: Canvas? = null
                try {
                    // lockCanvas can return null when no surface is ready, which is why drawing
                    // and unlocking are all null-safe.
                    canvas = mHolder.lockCanvas()


                    canvas?.drawColor(Color.WHITE)
                    canvas?.drawText("这是第" + cursecond + "秒", 10f, 10f, mPaint);

                    sleep(1000); //睡眠1秒
                    // The counter only advances when the sleep completes. An interrupt jumps to
                    // the catch, the finally still posts the frame, and the loop then sees the
                    // cleared flag.
                    cursecond++;
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    canvas?.let {
                        //解锁画布并提交纯改变
                        mHolder.unlockCanvasAndPost(it)
                    }
                }
            }

            }
        }
    }
}
