/*
 * Draws a rounded track, a fill up to the current value and an optional shadowed dot, and turns
 * horizontal touches into values. Each touch becomes a value, is snapped to the mark steps and
 * offered to the TouchDetector. Only after that is it stored and reported to OnProgressListener,
 * whereas setProgress stores without snapping. isDrag both turns dragging off and switches to the
 * N colours. Styled attributes set the look once in init, and setProgressColorAndBGColor changes
 * the colours later.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.britezo.cine.R
import kotlin.math.roundToInt

/**
 * A horizontal progress bar with a draggable dot. With a mark count the range is split into that
 * many equal steps: the value snaps to them and, where they are far enough apart, ticks are drawn.
 * The value runs from 0 to maxProgress.
 */
class DraggableGraduatedProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A drag gives many calls with isTouchEnd false and one with true when it ends. Calls from
     * setProgress pass the caller's fromUser flag.
     */
    interface OnProgressListener {
        /** progress is on the 0..maxProgress scale; isTouchEnd is true when a drag ends. */
        fun onProgressChanged(progress: Float, isFromUser: Boolean, isTouchEnd: Boolean)
    }

    /** Asked on each touch with the value it would give; true keeps the bar where it is. */
    interface TouchDetector {
        fun onInterceptEvent(progress: Float): Boolean
    }

    private var progressColor = Color.WHITE
    /**
     * In init each N colour defaults to its normal colour unless its own attribute is set.
     */
    private var progressColorN = Color.WHITE
    private var dotColor = Color.WHITE
    private var dotColorN = Color.WHITE
    private var dotShadowColor = Color.WHITE
    private var dotShadowColorN = Color.WHITE
    private var dotRadius = dp(10f)
    private var dotShadowRadius = dp(2f)
    private var progressHeight = dp(10f)
    /**
     * A start colour of 0 means a plain background in bgPaint.color. Any other value turns on a
     * three-stop gradient.
     */
    private var startBgColor = 0
    private var centerBgColor = 0
    private var endBgColor = 0
    private var showDot = true
    private var touchable = true
    /**
     * This is the width the gradient was built for. onDraw rebuilds the gradient when the view
     * width differs, and setting this to 0 forces a rebuild.
     */
    private var shaderWidth = 0

    /**
     * The value is on the 0..maxProgress scale. Touches snap it to steps, while setProgress only
     * clamps it.
     */
    private var value = 0f
    private var markCount = 0
    private var touchDetector: TouchDetector? = null

    /**
     * Changing the maximum leaves value as it is. The fill clamps value/maxProgress to 0..1, so a
     * value above the new maximum shows a full bar.
     */
    var maxProgress: Float = 100f
        /**
         * The JvmName keeps this accessor from clashing on the JVM with the explicit
         * setMaxProgress below; the same applies to the listener property and
         * setOnProgressListener.
         */
        @JvmName("maxProgressValue") get
        @JvmName("maxProgressValue") set(value) {
            field = value
            invalidate()
        }

    var onProgressListener: OnProgressListener? = null
        @JvmName("progressListener") get
        @JvmName("progressListener") set

    /** Whether the user may drag; the N colours are shown while not. */
    var isDrag = true
        set(value) {
            field = value
            invalidate()
        }

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(90, 0, 0, 0) }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        var bgColor = Color.BLACK
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.DraggableGraduatedProgressView)
            dotColor = a.getColor(R.styleable.DraggableGraduatedProgressView_dgp_dotSliderColor, dotColor)
            dotColorN = a.getColor(R.styleable.DraggableGraduatedProgressView_dgp_dotSliderColorN, dotColor)
            dotRadius = a.getDimension(R.styleable.DraggableGraduatedProgressView_dgp_dotSliderRadius, dotRadius)
            dotShadowColor = a.getColor(R.styleable.DraggableGraduatedProgressView_dgp_dotSliderShadowColor, dotShadowColor)
            dotShadowColorN = a.getColor(R.styleable.DraggableGraduatedProgressView_dgp_dotSliderShadowColorN, dotShadowColor)
            dotShadowRadius = a.getDimension(R.styleable.DraggableGraduatedProgressView_dgp_dotSliderShadowRadius, dotShadowRadius)
            bgColor = a.getColor(R.styleable.DraggableGraduatedProgressView_dgp_progressBackgroundColor, bgColor)
            startBgColor = a.getColor(R.styleable.DraggableGraduatedProgressView_dgp_progressStartBackgroundColor, 0)
            // A missing centre colour falls back to start, and a missing end to centre. Setting
            // only a start colour therefore gives a flat gradient of that colour.
            centerBgColor = a.getColor(R.styleable.DraggableGraduatedProgressView_dgp_progressCenterBackgroundColor, startBgColor)
            endBgColor = a.getColor(R.styleable.DraggableGraduatedProgressView_dgp_progressEndBackgroundColor, centerBgColor)
            progressColor = a.getColor(R.styleable.DraggableGraduatedProgressView_dgp_progressColor, progressColor)
            progressColorN = a.getColor(R.styleable.DraggableGraduatedProgressView_dgp_progressColorN, progressColor)
            progressHeight = a.getDimension(R.styleable.DraggableGraduatedProgressView_dgp_progressHeight, progressHeight)
            showDot = a.getBoolean(R.styleable.DraggableGraduatedProgressView_dgp_showDotSlider, true)
            touchable = a.getBoolean(R.styleable.DraggableGraduatedProgressView_dgp_touchable, true)
            a.recycle()
        }
        bgPaint.color = bgColor
        // Being clickable makes View.onTouchEvent return true, so after ACTION_DOWN the view keeps
        // getting the moves and the up.
        isClickable = true
        // The dot's shadow layer needs software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun dp(value: Float) = value * context.resources.displayMetrics.density

    /**
     * The track is inset by the dot plus its shadow, so the dot stays whole at both ends. With
     * width 300, no padding, a 20 px dot and a 4 px shadow, the track runs from 24 to 276, which
     * is 252 px.
     */
    private val trackStart get() = paddingLeft + dotShadowRadius + dotRadius
    private val trackEnd get() = width - paddingRight - dotShadowRadius - dotRadius
    /**
     * This is at least 1, so the divisions by it in touch handling and tick spacing never divide
     * by zero.
     */
    private val trackWidth get() = (trackEnd - trackStart).coerceAtLeast(1f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the larger of the dot with its shadow on both sides and the bar, plus
        // padding. The width is whatever size the parent passes.
        val wanted = (2 * (dotRadius + dotShadowRadius)).coerceAtLeast(progressHeight).roundToInt() +
                paddingTop + paddingBottom
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // The gradient depends on the track ends, so it is rebuilt after a width change or after
        // setProgressColorAndBGColor resets shaderWidth.
        if (startBgColor != 0 && shaderWidth != width) {
            shaderWidth = width
            bgPaint.shader = LinearGradient(
                trackStart, 0f, trackEnd, 0f, intArrayOf(startBgColor, centerBgColor, endBgColor),
                floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
            )
        } else if (startBgColor == 0) {
            // Dropping the shader lets the plain bgPaint.color show.
            bgPaint.shader = null
        }
        bgPaint.strokeWidth = progressHeight
        progressPaint.strokeWidth = progressHeight
        progressPaint.color = if (isDrag) progressColor else progressColorN
        canvas.drawLine(trackStart, cy, trackEnd, cy, bgPaint)
        // Value 50 of 100 on the 252 px track above lands at 24 + 126 = 150 px. Values out of
        // range are drawn at one end.
        val x = trackStart + trackWidth * (value / maxProgress).coerceIn(0f, 1f)
        canvas.drawLine(trackStart, cy, x, cy, progressPaint)

        // Ticks only where they stay at least 6 dp apart.
        if (markCount in 1..2000 && trackWidth / markCount >= dp(6f)) {
            // Ticks are half the bar height tall, centred on it.
            val tickHalf = progressHeight / 4
            // Only inner steps get a tick. markCount 4 on the track above puts ticks at 87, 150
            // and 213 px.
            for (i in 1 until markCount) {
                val tx = trackStart + trackWidth * i / markCount
                canvas.drawRect(tx - dp(0.5f), cy - tickHalf, tx + dp(0.5f), cy + tickHalf, markPaint)
            }
        }

        if (showDot) {
            dotPaint.color = if (isDrag) dotColor else dotColorN
            // The shadow colour follows isDrag, so the layer is set again on every draw.
            dotPaint.setShadowLayer(dotShadowRadius, 0f, 0f, if (isDrag) dotShadowColor else dotShadowColorN)
            canvas.drawCircle(x, cy, dotRadius, dotPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When not touchable, not draggable or disabled, the base View handles the event and the
        // value stays unchanged.
        if (!touchable || !isDrag || !isEnabled) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        // On the track above with maxProgress 100, x 150 gives (150 - 24)/252 × 100 = 50 before
        // snapping.
        val touched = snap((event.x - trackStart) / trackWidth * maxProgress)
        val isEnd = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
        // A blocked move leaves the bar where it is; the end of the touch is still reported.
        if (touchDetector?.onInterceptEvent(touched) != true) {
            value = touched
            invalidate()
            onProgressListener?.onProgressChanged(value, true, isEnd)
        } else if (isEnd) {
            // A blocked gesture still ends with a finished-change report of the unchanged value.
            onProgressListener?.onProgressChanged(value, true, true)
        }
        // With isClickable set, the base result is true, so the rest of the gesture keeps
        // arriving.
        return super.onTouchEvent(event)
    }

    private fun snap(progress: Float): Float {
        // The value is clamped, then rounded to the nearest step. With maxProgress 100 and
        // markCount 4 the step is 25: 37 gives round(1.48) = 1, so 25, and 38 gives round(1.52) =
        // 2, so 50.
        val clamped = progress.coerceIn(0f, maxProgress)
        if (markCount <= 0) return clamped
        val step = maxProgress / markCount
        // It is clamped again because step times a rounded count can land just past maxProgress
        // through float error.
        return ((clamped / step).roundToInt() * step).coerceIn(0f, maxProgress)
    }

    /**
     * Sets the value (clamped to 0..maxProgress); the listener hears of it when [notify], or when
     * [fromText] (a value typed in by the user), always as a finished change.
     */
    @JvmOverloads
    fun setProgress(progress: Float, notify: Boolean = true, fromUser: Boolean = false, fromText: Boolean = false) {
        // This value is not snapped to the marks, so it may fall between steps.
        value = progress.coerceIn(0f, maxProgress)
        invalidate()
        if (notify || fromText) onProgressListener?.onProgressChanged(value, fromUser, true)
    }

    fun getProgress(): Float = value

    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
    }

    /** Number of equal steps the range is split into; 0 for a continuous bar. */
    fun setMarkCount(count: Int) {
        // Negative counts become 0, a continuous bar. Snapping applies to any positive count, but
        // ticks appear only for counts up to 2000.
        markCount = count.coerceAtLeast(0)
        invalidate()
    }

    fun setTouchDetector(detector: TouchDetector?) {
        touchDetector = detector
    }

    fun setOnProgressListener(listener: OnProgressListener?) {
        onProgressListener = listener
    }

    /** Progress colour and a plain background colour. */
    fun setProgressColorAndBGColor(progressColor: Int, backgroundColor: Int) =
        setProgressColorAndBGColor(progressColor, backgroundColor, backgroundColor, backgroundColor)

    /** Progress colour and a background running from [start] over [center] to [end]. */
    fun setProgressColorAndBGColor(progressColor: Int, start: Int, center: Int, end: Int) {
        this.progressColor = progressColor
        // The N progress colour is set too, so the bar keeps this colour while isDrag is off.
        progressColorN = progressColor
        startBgColor = start
        centerBgColor = center
        endBgColor = end
        // Resetting this forces the gradient to be rebuilt with the new colours on the next draw.
        shaderWidth = 0
        // With no start colour the background is plain and takes the centre colour. The two-colour
        // form passes the same colour three times.
        if (start == 0) bgPaint.color = center
        invalidate()
    }
}
