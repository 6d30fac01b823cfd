package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/**
 * A colour wheel at full brightness: the angle is the hue (0° at the right, counter-clockwise as
 * in the HSV model), the distance from the centre the saturation. A pointer marks the colour.
 */
abstract class HueSaturationWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Hue (0–360), saturation (0–1), value (always 1 on the wheel). */
    protected val hsv = floatArrayOf(0f, 0f, 1f)
    private var pointer: Drawable? = null
    private var pointerSize = 0
    private var drawPointer = true
    private val wheelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.WHITE
    }

    private val radius get() = (min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) - pointerSize) / 2f
    private val cx get() = paddingLeft + (width - paddingLeft - paddingRight) / 2f
    private val cy get() = paddingTop + (height - paddingTop - paddingBottom) / 2f

    fun setPointerDrawable(resId: Int, size: Int) {
        pointer = ContextCompat.getDrawable(context, resId)
        pointerSize = size
        onSizeChanged(width, height, width, height)
        invalidate()
    }

    fun setPointerDrawable(resId: Int, size: Float) = setPointerDrawable(resId, size.toInt())

    protected fun showPointer(show: Boolean) {
        drawPointer = show
    }

    val color: Int get() = Color.HSVToColor(hsv)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (radius <= 0f) return
        val hues = IntArray(13) { Color.HSVToColor(floatArrayOf((360f - it * 30f) % 360f, 1f, 1f)) }
        val sweep = SweepGradient(cx, cy, hues, null)
        val white = RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP)
        wheelPaint.shader = ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (radius <= 0f) return
        canvas.drawCircle(cx, cy, radius, wheelPaint)
        if (!drawPointer) return
        val angle = Math.toRadians(hsv[0].toDouble())
        val px = cx + (cos(angle) * hsv[1] * radius).toFloat()
        val py = cy - (sin(angle) * hsv[1] * radius).toFloat()
        val d = pointer
        if (d != null && pointerSize > 0) {
            d.setBounds((px - pointerSize / 2f).toInt(), (py - pointerSize / 2f).toInt(),
                (px + pointerSize / 2f).toInt(), (py + pointerSize / 2f).toInt())
            d.draw(canvas)
        } else {
            canvas.drawCircle(px, py, 8 * resources.displayMetrics.density, pointerPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || radius <= 0f) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        val dx = event.x - cx
        val dy = cy - event.y
        var hue = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()
        if (hue < 0) hue += 360f
        hsv[0] = hue
        hsv[1] = (hypot(dx, dy) / radius).coerceIn(0f, 1f)
        drawPointer = true
        invalidate()
        val isEnd = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
        onUserColor(isEnd)
        return true
    }

    /** A colour chosen by touch. */
    protected abstract fun onUserColor(isTouchEnd: Boolean)
}
