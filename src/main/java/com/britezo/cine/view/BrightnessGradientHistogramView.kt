/*
 * A chart view shows a brightness gradient as a line from point A on the left edge to point B,
 * with time in seconds on the X axis and intensity percent on the Y axis. Values come in through
 * setStartXY and setEndXY, or through setPointA and setPointB. They are turned into canvas pixels
 * by ChartArea, which onSizeChanged builds. Touch drags move A vertically and move B anywhere, and
 * a drag on B can grow or shrink the X range. Each move that a drag makes reports chart values
 * back through HistogramListener.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.britezo.cine.R

/**
 * Needs a non-null AttributeSet, so it is meant to be inflated from layout XML rather than built
 * in code.
 */
class BrightnessGradientHistogramView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private lateinit var gridPaint: Paint
    private lateinit var axisPaint: Paint
    private lateinit var pointBLabelTextPaint: Paint
    private lateinit var backgroundPaint: Paint
    private lateinit var pointPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var graduatePaint: Paint
    private lateinit var scaleLabelPaint: Paint

    /**
     * pointA and pointB hold canvas pixel positions, not chart values, and are recomputed from the
     * initial* chart values whenever the size changes.
     */
    private var pointA = PointF()
    private var pointB = PointF()    // 可拖动点 B
    /**
     * Reset to the pixel midpoint of A and B by every setter and by onSizeChanged, and it bounds
     * how far left B may be dragged.
     */
    private val controlPoint = PointF() // 控制点（可拖动）

    private lateinit var controlPointPaint: Paint // 控制点画笔

    // 左、上、右、下 内边距
    private var paddingLeft = 40f
    private var paddingTop = 20f
    private var paddingRight = 20f
    private var paddingBottom = 40f

    // 保存ChartArea的尺寸和原点
    private lateinit var chartArea: ChartArea

    // 坐标系上下X轴最大值是动态的，根据数据范围调整
    private var xAxisMax = 20f

    // 坐标系上下Y轴最大值是固定100
    private val yAxisMax = 100f

    /**
     * Set on ACTION_DOWN only when the touch misses both A and B, and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private var isDraggingControlPoint = false

    // Magnifier Properties
    private var isMagnifierEnabled = false
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Chart-space values (seconds, percent) that are the source for pointA's pixels, so the point
     * survives a resize.
     */
    private var initialPointAX: Float = 0.0f
    private var initialPointAY: Float = 0.0f

    /**
     * B starts at 10 s and 50 %, which on the default 20 s axis is the horizontal middle.
     */
    private var initialPointBX = 10.0f
    private var initialPointBY = 50.0f

    private var isDraggingPointA = false
    private var isDraggingPointB = false

    /**
     * Reused by drawPointBLabel on every frame so measuring text allocates nothing during onDraw.
     */
    private val pointBLabelTextBounds = Rect() // Cache label bounds

    private var scaleLabelTextBoundRect = Rect() // Cache label bounds

    private val labelOffset = 15f // offset for label distance from the point

    // 定义回调的接口
    interface HistogramListener {
        /**
         * Both callbacks receive chart values in seconds and percent, not pixels.
         */
        fun onStartGradientXY(startX: Float, startY: Float)
        fun onEndGradientXY(endX: Float, endY: Float)
    }

    /**
     * Stores the start intensity and, if the view is laid out, remaps both points to pixels and
     * redraws; before layout, onSizeChanged does the mapping later.
     */
    fun setStartXY(
        startX: Float,
        startY: Float,
        verify: Boolean = true,
        toastByReason: ((Int) -> Unit)? = null
    ) {
        // Clamped to 0..100, so an input of 130 is stored as 100.
        initialPointAY = startY.coerceIn(0.0f..yAxisMax)

        // chartArea is lateinit and exists only after onSizeChanged, so touching it earlier would
        // throw.
        if (::chartArea.isInitialized) {
            pointA.set(chartArea.mapX(initialPointAX), chartArea.mapY(initialPointAY))
            pointB.set(chartArea.mapX(initialPointBX), chartArea.mapY(initialPointBY))
            invalidate()
        }

        // Runs even before layout, when pointA and pointB may still be at their default zero
        // pixels, and onSizeChanged recomputes it later.
        controlPoint.set(
            (pointA.x + pointB.x) / 2,
            (pointA.y + pointB.y) / 2
        )
    }

    fun setEndXY(
        endX: Float,
        endY: Float,
        verify: Boolean = true,
        toastByReason: ((Int) -> Unit)? = null
    ) {
        // End time is clamped to 0..60 s and intensity to 0..100 %.
        initialPointBX = endX.coerceIn(0.0f..MAX_X_AXIS)
        initialPointBY = endY.coerceIn(0.0f..yAxisMax)

        // The axis length follows B's time but stays within 20..60, so endX 45 gives a 45 s axis
        // and endX 5 still gives 20 s.
        xAxisMax = initialPointBX.coerceIn(MIN_X_AXIS..MAX_X_AXIS)
        // Both maxima are kept equal here so ChartArea.mapX and the view's mapX, which reads
        // dynamicXAxisMax, place points the same way.
        dynamicXAxisMax = xAxisMax

        // The axis max is pushed into chartArea before remapping, so the points land on the new
        // scale.
        if (::chartArea.isInitialized) {
            chartArea.xAxisMax = xAxisMax
            pointA.set(chartArea.mapX(initialPointAX), chartArea.mapY(initialPointAY))
            pointB.set(chartArea.mapX(initialPointBX), chartArea.mapY(initialPointBY))
            controlPoint.set(
                (pointA.x + pointB.x) / 2,
                (pointA.y + pointB.y) / 2
            )
            invalidate()
        }
    }

    private var histogramListener: HistogramListener? = null
    /**
     * Initialised from xAxisMax (20) because properties run in declaration order, and then changed
     * by setEndXY and by drags on B.
     */
    private var dynamicXAxisMax = xAxisMax
    private val MAX_X_AXIS = 60f
    private val MIN_X_AXIS = 20f
    private val graduateHeight = 8f // distance from label to axis
    /**
     * When B comes within 20 px of the right edge during a drag, the axis grows.
     */
    private val thresholdOfRightBoundary = 20f

    /**
     * This block must stay below graduateHeight's declaration, because class bodies initialise in
     * textual order and graduateHeight would still read 0 here otherwise.
     */
    init {
        initPaints()

        // The left padding is wide enough for the widest Y label, "100%", right-aligned 10 px from
        // the axis, plus some spare room.
        paddingLeft = scaleLabelPaint.measureText("100%") + 20
        scaleLabelPaint.getTextBounds("0", 0, "0".length, scaleLabelTextBoundRect)
        // The bottom padding fits the tick gap plus three digit heights, which leaves room for the
        // X labels drawn below the axis.
        paddingBottom = graduateHeight + scaleLabelTextBoundRect.height() * 3
    }

    private fun initPaints() {
        gridPaint = Paint().apply {
            color = context.getColor(R.color.gray)
            strokeWidth = 2f
            style = Paint.Style.STROKE
        }

        axisPaint = Paint().apply {
            color = context.getColor(R.color.gray)
            strokeWidth = 4f
            style = Paint.Style.STROKE
        }

        pointBLabelTextPaint = Paint().apply {
            color = Color.WHITE
            textSize = 24f
            textAlign = Paint.Align.LEFT
            isAntiAlias = true
            isFakeBoldText = false
        }

        backgroundPaint = Paint().apply {
            color = context.getColor(R.color.color_panel_main_bg)
        }

        // 点画笔
        pointPaint = Paint().apply {
            color = context.getColor(R.color.color_FFB81D)
            style = Paint.Style.FILL
        }

        // 线画笔
        linePaint = Paint().apply {
            color = context.getColor(R.color.color_FFB81D)
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }

        graduatePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
            strokeWidth = 2f
        }

        scaleLabelPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
            textSize = 24f
        }

        // 控制点画笔
        controlPointPaint = Paint().apply {
            color = Color.GREEN
            style = Paint.Style.FILL
        }

    }

    /**
     * Every size change rebuilds chartArea from the current padding, using xAxisMax rather than
     * dynamicXAxisMax, and then remaps both points from their stored chart values.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 初始化ChartArea时保存所有必要参数
        chartArea = ChartArea(
            left = paddingLeft,
            top = paddingTop,
            right = width - paddingRight,
            bottom = height - paddingBottom,
            xAxisMax = xAxisMax,
            yAxisMax = yAxisMax
        )

        // 初始化点A和点B
        pointA.set(chartArea.mapX(initialPointAX), chartArea.mapY(initialPointAY))
        pointB.set(chartArea.mapX(initialPointBX), chartArea.mapY(initialPointBY))
        controlPoint.set(
            (pointA.x + pointB.x) / 2,
            (pointA.y + pointB.y) / 2
        )
    }

    /**
     * Order matters: the background first, then the grid and labels, then the line and points, and
     * last the label so that it sits on top; onDraw relies on chartArea, which onSizeChanged has
     * set up.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 使用已保存的变量重新定义图表区域
        val left = chartArea.left
        val top = chartArea.top
        val right = chartArea.right
        val bottom = chartArea.bottom

        canvas.drawRect(left, top, right, bottom, backgroundPaint)

        // 绘制网格和刻度
        drawGrid(canvas)
        drawScaleMarkers(canvas)

        // 绘制点A, 点B, 以及线
        drawPointsAndLines(canvas)

        // 绘制带数值的B点标签
        drawPointBLabel(canvas)
    }

    private fun drawGrid(canvas: Canvas) {
        // One vertical grid line per whole second, so a 20 s axis draws 21 lines.
        val xGridPoints = generateXScaleMarkers()

        // X网格线（含动态补点）
        for (second in xGridPoints) {
            val x = mapX(second)
            canvas.drawLine(x, paddingTop, x, height - paddingBottom, gridPaint)
        }

        // 固定Y网格线
        for (i in 0..10) {
            // Eleven horizontal lines, at 0, 10, …, 100 %.
            val y = mapY(i * 10f)
            canvas.drawLine(paddingLeft, y, width - paddingRight, y, gridPaint)
        }
    }

    /**
     * Draws the X axis along the chart bottom and the Y axis along the chart left edge.
     */
    private fun drawAxes(canvas: Canvas) {
        // X axis
        canvas.drawLine(
            paddingLeft,
            height - paddingBottom,
            width - paddingRight,
            height - paddingBottom,
            axisPaint
        )

        // Y axis
        canvas.drawLine(
            paddingLeft,
            paddingTop,
            paddingLeft,
            height - paddingBottom,
            axisPaint
        )
    }

    private fun drawScaleMarkers(canvas: Canvas) {
        val graphWidth = measuredWidth - paddingLeft - paddingRight
        val graphHeight = measuredHeight - paddingTop - paddingBottom // height of the Y-axis

        // 计算刻度间距
        val xSpacing = (graphWidth - graduatePaint.strokeWidth) / 4
        // Three Y labels split the height into two gaps; for example, a graph height of 300 with
        // stroke 2 gives spacing 149.
        val ySpacing = (graphHeight - graduatePaint.strokeWidth) / 2

        // 设置标签的绘制样式
        scaleLabelPaint.textAlign = Paint.Align.RIGHT

        // 2. 绘制Y轴百分比标签
        val yLabels = listOf("100%", "50%", "0%")
        // Index 0 is "100%" at the top, because canvas Y grows downward.
        yLabels.forEachIndexed { index, label ->
            val y = paddingTop + index * ySpacing // 计算Y轴上的刻度位置
            // 绘制Y轴上的百分比标签
            canvas.drawText(
                label,
                paddingLeft - 10,
                y + scaleLabelPaint.textSize * 0.5f, // +0.5f to adjust for text size height
                scaleLabelPaint
            )
        }

        // 1. 绘制X轴时间标签
        scaleLabelPaint.textAlign = Paint.Align.CENTER
        // With dynamicXAxisMax 30 the gap is 7.5, so the labels read 0s, 7s, 15s, 22s and 30s
        // after toInt truncation.
        val gap = dynamicXAxisMax / 4 // 将最大值分成4个部分
        // The five X labels sit at equal pixel steps of a quarter of the graph width, whatever the
        // axis max.
        val xLabels = (0..4).map { (it * gap).toInt().toString() + "s" }
        xLabels.forEachIndexed { index, label ->
            val x = paddingLeft + index * xSpacing // 计算X轴上的刻度位置
            // 绘制X轴上的时间标签
            canvas.drawText(
                label,
                x, // 在X轴下方绘制标签
                paddingTop + graphHeight + graduateHeight + scaleLabelPaint.textSize,
                scaleLabelPaint
            )
        }
    }

    // 5. 绘制点A和点B的线 和 点B到零点的连线
    private fun drawPointsAndLines(canvas: Canvas) {
        // 点A和点B的连线
        canvas.drawLine(pointA.x, pointA.y, pointB.x, pointB.y, linePaint)

        // 点B到零点的连线
        canvas.drawLine(pointB.x, pointB.y, pointB.x, mapY(0f), linePaint)

        // 绘制点B的点
        canvas.drawCircle(pointB.x, pointB.y, 10f, pointPaint)

        // 绘制点A的点
        canvas.drawCircle(pointA.x, pointA.y, 10f, pointPaint)
    }

    /**
     * The label shows B's values read back from pixels, so it matches what the listener receives.
     */
    private fun drawPointBLabel(canvas: Canvas) {
        // Convert point B's canvas coordinates to intensity and latency values
        val latencyValue = unmapX(pointB.x)
        val intensityValue = unmapY(pointB.y)
        // The values are rounded to whole numbers; for example, 12.6 s and 49.4 % appear as "(13s,
        // 49%)".
        val labelText = "(${Math.round(latencyValue)}s, ${Math.round(intensityValue)}%)"

        // Measure the text and calculate its bounds
        pointBLabelTextPaint.getTextBounds(labelText, 0, labelText.length, pointBLabelTextBounds)
        val labelWidth = pointBLabelTextBounds.width()
        val labelHeight = pointBLabelTextBounds.height()

        // Calculate initial coordinates for the label
        var labelX = pointB.x + labelOffset
        var labelY = pointB.y - labelOffset

        // Check if label goes off the right side of the view
        if (labelX + labelWidth > width - paddingRight) {
            // It flips to the left of B when it would pass the right padding.
            labelX = pointB.x - labelWidth - labelOffset // Position to the left of the point
        }

        // Check if label goes off the top of the view
        if (labelY < paddingTop) {
            // It moves below B when it would rise above the top padding; the two checks are
            // independent, so a corner point flips on both axes.
            labelY = pointB.y + labelHeight + labelOffset // Position below the point
        }

        // Draw the label text at the calculated position
        canvas.drawText(labelText, labelX, labelY, pointBLabelTextPaint)
    }

    private fun mapX(second: Float): Float {
        // Scaled by dynamicXAxisMax rather than chartArea.xAxisMax, so grid and drag positions
        // follow the live axis range.
        return chartArea.mapXWithDynamicMax(second, dynamicXAxisMax)
    }

    private fun unmapX(x: Float): Float {
        return chartArea.unmapXWithDynamicMax(x, dynamicXAxisMax)
    }

    // 映射Y值到画布坐标
    private fun mapY(percentage: Float): Float {
        return chartArea.mapY(percentage)
    }

    // 将画布的坐标反映射到Y值
    private fun unmapY(y: Float): Float {
        return chartArea.unmapY(y)
    }

    /**
     * A touch that hits nothing is still consumed, because every path returns true.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val touchX = event.x
                val touchY = event.y
                // Only one target is picked, checked in the order A, B, then the control point, so
                // where they overlap A wins.
                if (isTouchingPoint(touchX, touchY, pointA)) {
                    isDraggingPointA = true
                } else if (isTouchingPoint(touchX, touchY, pointB)) {
                    isDraggingPointB = true
                } else if (isTouchingPoint(touchX, touchY, controlPoint)) {
                    isDraggingControlPoint = true
                }
                if (isDraggingPointA || isDraggingPointB) {
                    isMagnifierEnabled = true
                }
                // This stops a scrolling parent from taking the gesture once the finger moves.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDraggingPointA) {
                    // A is pinned to the left edge, so only the finger's Y is used.
                    movePointATo(paddingLeft, event.y)
                } else if (isDraggingPointB) {
                    movePointBTo(event.x, event.y)
                } else if (isDraggingControlPoint) {
                    moveControlPointTo(event.x, event.y)
                }
                parent.requestDisallowInterceptTouchEvent(true)
                lastTouchX = event.x
                lastTouchY = event.y
                return true
            }
            // Clears all drag flags and gives interception back to the parent.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isDraggingPointA = false
                isDraggingPointB = false
                isMagnifierEnabled = false
                isDraggingControlPoint = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Update the last touch coordinates
        lastTouchX = event.x
        lastTouchY = event.y
        return true
    }

    private fun moveControlPointTo(x: Float, y: Float) {
        // The control point stays horizontally between A and B and vertically inside the chart.
        val newX = x.coerceIn(pointA.x..pointB.x)
        val newY = y.coerceIn(chartArea.top..chartArea.bottom)
        controlPoint.set(newX, newY)
        invalidate()
    }

    private fun movePointATo(x: Float, y: Float) {
        // mapY(100) is the smaller pixel value (the top), so the range is ordered correctly for
        // coerceIn.
        val newY = y.coerceIn(mapY(100f)..mapY(0f))
        pointA.set(x, newY)
        invalidate()
        // Notify the listener of the updated coordinates of point A
        histogramListener?.onStartGradientXY(unmapX(x), unmapY(newY))
    }

    private fun movePointBTo(x: Float, y: Float) {
        // X is kept inside the chart and never left of the control point, so B cannot cross to the
        // left of the midpoint marker.
        val newX = x.coerceIn(mapX(0f)..(width - paddingRight)).coerceAtLeast(controlPoint.x) // 确保 B 点在 Control 点的右侧
        val newY = y.coerceIn(mapY(100f)..mapY(0f))
        pointB.set(newX, newY)

        val newSecond = unmapX(newX)

        // 处理最大值拖拽逻辑
        when {
            // 缓慢自适应提升最大值，平滑过渡
            (width - paddingRight) - newX < thresholdOfRightBoundary && dynamicXAxisMax < MAX_X_AXIS -> {
                // Near the right edge, each move event grows the axis by 1 s up to 60, so holding
                // B there extends the range step by step.
                dynamicXAxisMax = (dynamicXAxisMax + 1f).coerceAtMost(MAX_X_AXIS)
                pointB.set(width - paddingRight, newY)
            }
            // 快速拖拽B点超过当前最大值，调整最大值
            newSecond > dynamicXAxisMax -> {
                // A jump past the current max sets the max straight to B's time, capped at 60.
                dynamicXAxisMax = newSecond.coerceAtMost(MAX_X_AXIS)
            }
            // 向左回拖，允许适当回缩，但不小于MIN
            dynamicXAxisMax > MIN_X_AXIS && newSecond < dynamicXAxisMax * 0.8f -> {
                // The axis shrinks by 1 s per move only when B is below 80 % of it; for example,
                // with max 30, B at 23 s (under 24) gives 29, never below 20.
                dynamicXAxisMax = (dynamicXAxisMax - 1f).coerceAtLeast(MIN_X_AXIS)
            }
        }

        // Keeps chartArea's own max in step so setStartXY and setEndXY map with the same scale as
        // drags.
        chartArea.xAxisMax = dynamicXAxisMax

        pointB.set(newX, newY)

        invalidate()

        // Notify the listener of the updated coordinates of point B
        histogramListener?.onEndGradientXY(unmapX(newX), unmapY(newY))
    }

    private fun generateXScaleMarkers(): List<Float> {
        // The max is truncated, so a 30.5 s axis yields markers 0 through 30.
        return (0..dynamicXAxisMax.toInt()).map { it.toFloat() }
    }

    private fun isTouchingPoint(touchX: Float, touchY: Float, point: PointF): Boolean {
        val dx = touchX - point.x
        val dy = touchY - point.y
        // A hit means being within about 31.6 px of the point, since the squared distance is
        // compared with 1000.
        return dx * dx + dy * dy <= 1000f
    }

    // Set point A Y value (0~100)
    fun setPointA(yPercent: Float) {
        // Sets only the pixel position; initialPointAY is unchanged, so a later resize restores
        // the earlier value.
        pointA.set(paddingLeft, mapY(yPercent.coerceIn(0f..yAxisMax)))
        invalidate()
    }

    // Set point B (0~dynamicXAxisMax, 0~100)
    fun setPointB(xValue: Float, yPercent: Float) {
        // X is clamped to the current dynamic range, so values past the axis end pin B to the
        // right edge.
        pointB.set(mapX(xValue.coerceIn(0f..dynamicXAxisMax)), mapY(yPercent.coerceIn(0f..yAxisMax)))
        invalidate()
    }

    /**
     * Holds the plot rectangle in pixels and converts between chart values and canvas coordinates.
     */
    data class ChartArea(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float,
        var xAxisMax: Float = 20f,
        var yAxisMax: Float = 100f
    ) {
        val width: Float get() = right - left
        val height: Float get() = bottom - top

        // 映射X值到画布坐标
        fun mapX(second: Float): Float {
            // For example, with left 40, width 600 and max 20, second 10 maps to 40 + 0.5 × 600 =
            // 340.
            return left + (second / xAxisMax) * width
        }

        fun mapXWithDynamicMax(second: Float, dynamicXAxisMax: Float): Float {
            return left + (second / dynamicXAxisMax) * width
        }

        // 将画布坐标反映射到X值
        fun unmapX(x: Float): Float {
            return ((x - left) / width) * xAxisMax
        }

        fun unmapXWithDynamicMax(x: Float, dynamicXAxisMax: Float): Float {
            return ((x - left) / width) * dynamicXAxisMax
        }

        // 映射Y值到画布坐标
        fun mapY(percentage: Float): Float {
            // Y is inverted: with bottom 400 and height 380, 50 % maps to 400 − 190 = 210.
            return bottom - (percentage / yAxisMax) * height
        }

        // 将画布坐标反映射到Y值
        fun unmapY(y: Float): Float {
            // This is the inverse of mapY, so 210 with the same bounds gives back 50.
            return ((bottom - y) / height) * yAxisMax
        }
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    fun setHistogramListener(listener: HistogramListener) {
        this.histogramListener = listener
    }
}
