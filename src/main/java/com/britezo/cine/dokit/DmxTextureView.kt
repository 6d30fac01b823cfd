/*
 * Renders a list of integer values as a scrollable grid of square cells, ten per row, on a
 * TextureView, and redraws from a background thread. When the surface becomes available, a
 * HandlerThread starts. Every 25 ms it copies the line selected by detectLine from
 * appVM.getDMXData(), locks the canvas, and draws the grid shifted by scrollOffsetY plus a
 * scrollbar. Touch events on the UI thread drag scrollOffsetY, and a release starts an
 * OverScroller fling that computeScroll copies back. When the surface is destroyed, the handler is
 * cleared and the thread is stopped and joined.
 */
package com.britezo.cine.dokit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import android.view.VelocityTracker
import android.widget.OverScroller
import com.britezo.cine.base.appVM
import com.britezo.cine.helper.AppLogger

class DmxTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    /**
     * Starts as 512 zeros and is replaced each frame by a copy of the selected line, so its size
     * sets the number of cells and the scroll range.
     */
    private var data = MutableList(512) { 0 }
    private val textPaint = Paint().apply {
        color = Color.WHITE
        textSize = 40f
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }
    private val indexPaint = Paint().apply {
        color = Color.LTGRAY
        textSize = 20f
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    private val rectPaint = Paint().apply {
        color = Color.DKGRAY
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Read by the drawing thread on every frame, so a change shows on the next 25 ms tick.
     */
    var detectLine = 0

    private var lastTouchY = 0f // 上一次触摸的 Y 位置
    private var scrollOffsetY = 0f // 当前滚动的偏移量

    private val velocityTracker = VelocityTracker.obtain() // 速度检测器
    private var scroller = OverScroller(context) // 滚动处理器

    private val scrollbarPaint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.FILL
    }

    private val scrollbarWidth = 20f // 滚动条的宽度
    private var scrollbarHeight = 0f // 滚动条的高度
    private var scrollbarY = 0f // 滚动条的当前 Y 位置

    // 更新滚动条的大小和位置
    private fun updateScrollbar() {
        // With 512 values in a view 1020 px wide, cells are 100 px and content is 51 rows, or 5100
        // px. In a view 1000 px tall the thumb is about 196 px. At offset 2100 of a 4200 maximum
        // it sits at 0.5 × 804 ≈ 402 px.
        val contentHeight = (data.size / 10) * ((width - scrollbarWidth) / 10f)
        val scrollPercentage = scrollOffsetY / getMaxScrollOffset() // 滚动条只在 Y 轴上滚动
        scrollbarHeight = height.toFloat() / contentHeight * height.toFloat()
        scrollbarY = scrollPercentage * (height.toFloat() - scrollbarHeight)
    }

    // 计算最大滚动偏移量
    private fun getMaxScrollOffset(): Float {
        // Rounds the row count up so a partial last row can be scrolled into view. 512 values give
        // 52 rows, or 5200 px with 100 px cells, so a view 1000 px tall can scroll 4200 px.
        // Content shorter than the view gives 0.
        val totalHeight = (data.size + 9) / 10 * ((width - scrollbarWidth) / 10f)
        return (totalHeight - height).coerceAtLeast(0f)
    }

    private var drawingThread: HandlerThread? = null
    private var drawingHandler: Handler? = null

    init {
        setSurfaceTextureListener(this)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        AppLogger.log("DmxTextureView-onSurfaceTextureAvailable")
        // 启动绘制线程
        startDrawingThread()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        AppLogger.log("DmxTextureView-onSurfaceTextureDestroyed")
        // 停止绘制线程
        drawingHandler?.removeCallbacksAndMessages(null)
        // Nulling the handler stops the loop from reposting itself, because each tick posts
        // through drawingHandler?.
        drawingHandler = null
        drawingThread?.quitSafely()
        // join() waits until any frame in progress has finished, so no drawing happens after this
        // callback returns.
        drawingThread?.join()
        drawingThread = null
        // Returning true tells TextureView that the SurfaceTexture may be released now that
        // drawing has stopped.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    // 启动绘制线程
    private fun startDrawingThread() {
        // A new thread is created each time the surface becomes available, so the loop runs only
        // between the available and destroyed callbacks.
        drawingThread = HandlerThread("DmxDrawingThread").apply {
            start()
        }
        drawingHandler = Handler(drawingThread!!.looper)
        drawingHandler!!.post(object : Runnable {
            override fun run() {
                try {
                    // detectLine selects which line of appVM.getDMXData() is shown. A bad index is
                    // caught below and the loop keeps going.
                    data = appVM.getDMXData()[detectLine].toMutableList()
                    // lockCanvas() returns null when the surface cannot be locked, and that frame
                    // is then skipped.
                    val canvas = lockCanvas() // 锁定Canvas
                    canvas?.let {
                        drawFrame(it) // 绘制每一帧
                        unlockCanvasAndPost(it) // 释放Canvas
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
                // The next tick is scheduled even after an exception. It stops only once
                // drawingHandler is null.
                drawingHandler?.postDelayed(this, 25) // 设置绘制频率，25ms后再次执行
            }
        })
    }

    // 绘制每帧内容
    private fun drawFrame(canvas: Canvas) {
        // 清空整个画布
        canvas.drawColor(Color.BLACK)

        // Only the grid is translated by the scroll offset. The restore() before the scrollbar
        // keeps the bar fixed at the view's right edge.
        canvas.save()

        // 平移整个画布的Y轴，用于滚动效果
        canvas.translate(0f, -scrollOffsetY)

        try {
            // The rightmost scrollbarWidth pixels are reserved for the bar. Cells are square, so
            // row height equals cell width.
            val cellWidth = (width- scrollbarWidth) / 10f // 每个cell的宽度
            for (i in data.indices) {
                // 计算每个cell的列和行位置
                val col = i % 10
                val row = i / 10
                // For index 23 with 100 px cells, column 3 and row 2 give a centre at (350, 250)
                // in content coordinates.
                val cx = col * cellWidth + cellWidth / 2
                val cy = row * cellWidth + cellWidth / 2

                // 计算正方形的位置
                val halfSide = cellWidth / 2
                val left = cx - halfSide
                val top = cy - halfSide
                val right = cx + halfSide
                val bottom = cy + halfSide
                val rect = RectF(left, top, right, bottom)

                // 绘制正方形
                canvas.drawRoundRect(rect, 20f, 20f, rectPaint)

                // 在正方形中心绘制文本
                canvas.drawText(data[i].toString(), cx, cy + 10f, textPaint)

                // 在正方形的上方绘制文本
                val indexText = "#${i + 1}"
                val indexX = cx
                // Labels are one-based, so index 0 shows as #1. They sit 40 px above the centre,
                // which stays inside the top half of a 100 px cell.
                val indexY = cy - 40f // 根据文本大小和位置进行调整
                canvas.drawText(indexText, indexX, indexY, indexPaint)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        canvas.restore()

        // 更新滚动条的位置和大小
        updateScrollbar()

        // 绘制滚动条
        canvas.drawRect(width - scrollbarWidth, scrollbarY, width.toFloat(), scrollbarY + scrollbarHeight, scrollbarPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        velocityTracker.addMovement(event) // 跟踪触摸事件

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!scroller.isFinished) {
                    scroller.forceFinished(true) // 停止惯性滚动
                }
                lastTouchY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // A positive dy means the finger moved up, which scrolls further into the content.
                // The result is clamped to 0..getMaxScrollOffset(), so an offset of 30 with a dy
                // of -50 ends at 0.
                val dy = lastTouchY - event.y // 计算滑动距离
                lastTouchY = event.y

                // 更新 scrollOffsetY 并进行限制
                scrollOffsetY = (scrollOffsetY + dy).coerceAtLeast(0f).coerceAtMost(getMaxScrollOffset())
                invalidate() // 请求重绘
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker.computeCurrentVelocity(1000) // 计算速度
                // The velocity is negated for fling because an upward swipe has a negative
                // yVelocity but must increase the offset. The fling is bounded to 0..max offset on
                // Y and fixed at 0 on X.
                val yVelocity = velocityTracker.yVelocity

                // 启动惯性滚动
                scroller.fling(0, scrollOffsetY.toInt(), 0, -yVelocity.toInt(), 0, 0, 0, getMaxScrollOffset().toInt())
                invalidate() // 请求重绘
            }
        }
        // Returns true for every action so the view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * While a fling is active, copies the scroller's current position into scrollOffsetY. The
     * drawing thread uses the new offset on its next frame.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.currY.toFloat()
            invalidate() // 请求重绘
        }
    }

}
