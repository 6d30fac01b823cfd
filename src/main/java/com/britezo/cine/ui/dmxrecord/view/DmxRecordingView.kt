/*
 * Draws a recording strip: a left-half background with short vertical ticks stacked leftward from
 * the centre, a darker right half, and a centre divider capped at top and bottom. `startRecord`
 * starts a self-reposting runnable that slides the ticks by a small offset, adds one tick per
 * frame and reports the count to `lineNumChangeListener`. The tick cap `maxLineNum` stays 0 until
 * `onSizeChanged` runs, so before layout the offset moves but the count never grows.
 */
package com.britezo.cine.ui.dmxrecord.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.britezo.cine.R
import kotlin.math.ceil

class DmxRecordingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_505B68)
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(com.lorreto.cine.R.dimen.size2)
        strokeCap = Paint.Cap.ROUND
    }

    private val dividingLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_505B68)
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(com.lorreto.cine.R.dimen.size1)
    }

    private val dividingLineWidth = resources.getDimension(com.lorreto.cine.R.dimen.size4)


    private val lineHeight = resources.getDimension(com.lorreto.cine.R.dimen.size24)

    private val lineSpacing = resources.getDimension(com.lorreto.cine.R.dimen.size2)

    private var maxLineNum = 0

    private var lineNum = 0

    private var offset = 0f

    /**
     * Each frame advances `offset` by 2 px, wrapped to one tick pitch; with a pitch of 8 px it
     * cycles 0, 2, 4, 6, 0, so the ticks drift left and then snap back.
     */
    private val moveLineRunnable = object : Runnable {
        override fun run() {
            offset += 2f
            offset %= (lineSpacing + linePaint.strokeWidth)
            // The count stops at `maxLineNum`, and the listener fires only when the count actually
            // increases.
            if (lineNum < maxLineNum) {
                lineNum++
                lineNumChangeListener?.onChange(lineNum)
            }
            invalidate()
            // Reposts itself every 25 ms until `removeCallbacks` cancels it.
            postDelayed(this, 25)
        }
    }

    fun startRecord(lineNum: Int = 0) {
        this.lineNum = lineNum
        // Removing first keeps repeated starts from stacking two loops, which would double the
        // speed.
        removeCallbacks(moveLineRunnable)
        post(moveLineRunnable)
    }

    fun stopRecord() {
        removeCallbacks(moveLineRunnable)
    }

    /**
     * Not clamped to `maxLineNum`; drawing still stops at the left edge. `postInvalidate` allows
     * calls from any thread.
     */
    fun setLineNum(lineNum: Int = 0) {
        this.lineNum = lineNum
        postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(moveLineRunnable)
        // The listener is dropped on detach and must be set again after reattaching.
        lineNumChangeListener = null
    }

    var lineNumChangeListener: RecordingLineNumChangeListener? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Number of ticks that fit in the left half, rounded up; for example, width 1000 and pitch
        // 8 give ceil(62.5) = 63.
        maxLineNum = ceil(width / 2f / (lineSpacing + linePaint.strokeWidth)).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val redLineColor = ContextCompat.getColor(context, R.color.color_232C36)
        val blackColor = ContextCompat.getColor(context, R.color.color_12171D)

        val offsetY = dividingLinePaint.strokeWidth
        // step1：画左侧背景
        bgPaint.color = redLineColor
        // Backgrounds are inset by 1.5 times the divider stroke, leaving room for the divider caps
        // drawn at half a stroke from each edge.
        canvas.drawRect(0f, offsetY * 1.5f, width / 2f, height - offsetY * 1.5f, bgPaint)

        // step2：画指示线
        val centerX = width / 2f
        val centerY = height / 2f
        var startLineX = centerX - offset
        var startLineY = centerY - lineHeight / 2f
        var stopLineY = centerY + lineHeight / 2f
        var count = lineNum
        // Walks left from the centre one pitch at a time, stopping at the left edge or after
        // `lineNum` ticks, whichever comes first.
        while (startLineX > 0 && count > 0) {
            canvas.drawLine(startLineX, startLineY, startLineX, stopLineY, linePaint)
            startLineX -= lineSpacing + linePaint.strokeWidth
            count--
        }

        // step3：画右侧背景
        bgPaint.color = blackColor
        canvas.drawRect(width / 2f, offsetY * 1.5f, width.toFloat(), height - offsetY * 1.5f, bgPaint)

        // step4：画分割线
        canvas.drawLine(centerX, offsetY / 2f, centerX, height - offsetY / 2f, dividingLinePaint)
        // Short horizontal caps of `dividingLineWidth`, centred on the divider at the top and
        // bottom.
        canvas.drawLine(
            centerX - dividingLineWidth / 2f,
            offsetY / 2f,
            centerX + dividingLineWidth / 2f,
            offsetY / 2f,
            dividingLinePaint
        )
        canvas.drawLine(
            centerX - dividingLineWidth / 2f,
            height - offsetY / 2f,
            centerX + dividingLineWidth / 2f,
            height - offsetY / 2f,
            dividingLinePaint
        )
    }

    /**
     * Receives the new tick count from each recording frame that increases it.
     */
    interface RecordingLineNumChangeListener {
        fun onChange(lineNum: Int)
    }
}
