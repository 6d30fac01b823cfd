/*
 * Draws a circular audio-record button whose look depends on recodingState: a red dot for STOP, a
 * five-bar waveform for RECORDING and a right-pointing triangle for PAUSE. onMeasure stores half
 * the measured width in centerXY, and onDraw uses that one value as the x and y center and as the
 * outer radius, so the drawing fits a square view. onDraw paints the outer ring first and then the
 * state's glyph on top. changeRecordState is the only way to change the state, and it invalidates
 * the view so the new glyph is redrawn.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.lorreto.cine.R

/**
 * Recording button for audio recorder
 */
class AudioRecordingButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * The lazy paints are built on first use in onDraw, with stroke widths read from dimension
     * resources at that time.
     */
    private val outCircleDarkPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.GRAY
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.size2)
        }
    }
    private val outCircleLightPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.size2)
        }
    }
    /**
     * Stays 0 until the first measure pass, so nothing is centered before layout.
     */
    private var centerXY = 0f
    private val stopStateCircleRadius = resources.getDimension(R.dimen.size21)
    private val stopStatePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            style = Paint.Style.FILL
        }
    }
    private val recordingStatePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            strokeWidth = resources.getDimension(R.dimen.size2)
        }
    }
    private val pauseStatePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
            pathEffect = CornerPathEffect(10f)
        }
    }
    /**
     * Starts as PAUSE, so the triangle shows until changeRecordState is called.
     */
    private var recodingState = RecordState.PAUSE
    private val oneVerticalBarHeight = resources.getDimension(R.dimen.size7)
    private val twoVerticalBarHeight = resources.getDimension(R.dimen.size17)
    private val threeVerticalBarHeight = resources.getDimension(R.dimen.size25)
    private val trianglePath = Path()

    // Execute measurement
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
        // A width of 100 gives a center of (50, 50) and a ring radius of about 50.
        centerXY = (measuredWidth / 2).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        // When not stopped, the ring is a gray full circle with a white arc over it. The arc
        // starts at 3 o'clock and sweeps 145° clockwise, and its bounds are inset by half a
        // stroke, like the circle.
        super.onDraw(canvas)
        // 绘制最外层的圆圈
        if (recodingState == RecordState.STOP) {
            // The radius is reduced by half the stroke so the stroke's outer edge meets the view
            // edge: width 100 and stroke 4 give a radius of 48.
            canvas.drawCircle(centerXY, centerXY, centerXY - outCircleLightPaint.strokeWidth / 2, outCircleLightPaint)
        } else {
            // 绘制灰色圆圈
            canvas.drawCircle(centerXY, centerXY, centerXY - outCircleDarkPaint.strokeWidth / 2, outCircleDarkPaint)
            // 绘制白色圆弧
            canvas.drawArc(outCircleLightPaint.strokeWidth / 2, outCircleLightPaint.strokeWidth / 2,
                centerXY * 2 - outCircleLightPaint.strokeWidth / 2, centerXY * 2 - outCircleLightPaint.strokeWidth / 2,
                0f, 145f, false, outCircleLightPaint)
        }

        when (recodingState) {
            RecordState.STOP -> {
                // 绘制红色的圆点
                canvas.drawCircle(centerXY, centerXY, stopStateCircleRadius, stopStatePaint)
            }
            // The bars are spaced by paddingX, which is the stroke width plus size4, so the
            // visible gap between bars equals size4. Bar heights fall from size25 in the middle to
            // size17 and then size7 on each side.
            RecordState.RECORDING -> {
                // 绘制白色的波形图
                // 绘制第一个波形
                val paddingX = recordingStatePaint.strokeWidth + resources.getDimension(R.dimen.size4)
                // Each bar spans half its height above and below centerXY, so all bars are
                // vertically centered.
                canvas.drawLine(centerXY, centerXY - threeVerticalBarHeight / 2, centerXY,
                    centerXY + threeVerticalBarHeight / 2, recordingStatePaint)
                // 绘制第二个波形
                canvas.drawLine(centerXY - paddingX, centerXY - twoVerticalBarHeight / 2, centerXY - paddingX,
                    centerXY + twoVerticalBarHeight / 2, recordingStatePaint)
                // 绘制第三个波形
                canvas.drawLine(centerXY - 2 * paddingX, centerXY - oneVerticalBarHeight / 2, centerXY - 2 * paddingX,
                    centerXY + oneVerticalBarHeight / 2, recordingStatePaint)
                // 绘制第四个波形
                canvas.drawLine(centerXY + paddingX, centerXY - twoVerticalBarHeight / 2, centerXY + paddingX,
                    centerXY + twoVerticalBarHeight / 2, recordingStatePaint)
                // 绘制第五个波形
                canvas.drawLine(centerXY + 2 * paddingX, centerXY - oneVerticalBarHeight / 2, centerXY + 2 * paddingX,
                    centerXY + oneVerticalBarHeight / 2, recordingStatePaint)
            }
            // The triangle's vertices, relative to its top-left, are (0,0), (W,H/2) and (0,H), so
            // its centroid is (W/3, H/2). Shifting by dx and dy puts the centroid at the view
            // center. For W=20 and H=27 this gives dx≈6.67 and dy=13.5.
            RecordState.PAUSE -> {
                // 绘制尖角向右的三角形
                val recordPauseButtonTopWidth = resources.getDimension(R.dimen.size20)
                val recordPauseButtonSideHeight = resources.getDimension(R.dimen.size27)

                //顶点x轴至重心的距离
                val dx = (recordPauseButtonTopWidth + 0 + 0) / 3
                //底边长/2
                val sideLength = recordPauseButtonSideHeight / 2
                // 顶点y轴至重心的距离
                val dy = (0 + sideLength + recordPauseButtonSideHeight) / 3
                // trianglePath is reused on every draw, so without the reset the old segments
                // would pile up.
                trianglePath.reset()
                trianglePath.moveTo(centerXY - dx, centerXY - dy)
                trianglePath.lineTo(centerXY - dx + recordPauseButtonTopWidth, centerXY - dy + sideLength)
                trianglePath.lineTo(centerXY - dx, centerXY - dy + recordPauseButtonSideHeight)
                trianglePath.close()

                // CornerPathEffect(10f) rounds the three corners, and FILL_AND_STROKE fills the
                // shape and outlines it.
                canvas.drawPath(trianglePath, pauseStatePaint)
            }
            else -> Unit
        }
    }

    /**
     * 获取三角形三个顶点坐标的重心
     */
    private fun getCenterOfGravityForTriangle(point1: PointF, point2: PointF, point3: PointF): PointF {
        // Returns the mean of the three points. For (0,0), (20,13.5) and (0,27) it gives
        // (6.67,13.5), matching dx and dy in the PAUSE branch.
        return PointF((point1.x + point2.x + point3.x) / 3, (point1.y + point2.y + point3.y) / 3)
    }

    fun changeRecordState(state: RecordState) {
        recodingState = state
        // invalidate only schedules onDraw for a later frame and must be called on the UI thread.
        invalidate()
    }
}
