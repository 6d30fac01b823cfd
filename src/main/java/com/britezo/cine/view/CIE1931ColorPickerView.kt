/*
 * Draws a chromaticity diagram and lets the user pick an x, y point on it. onSizeChanged rebuilds
 * the outline path in pixels and drops the cached colour bitmap, and onDraw rebuilds that bitmap
 * when it is needed, clips it to the path, then strokes the outline and the pointer. Touches and
 * setXAndY move curX, curY only when the new point passes isInsideLocus. They then report the
 * colour of whatever point is current.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.britezo.cine.utils.convertYxyToRGB

/**
 * The CIE 1931 chromaticity diagram: the spectral locus filled with the colour of each xy (at full
 * brightness), and a pointer at the chosen x, y. Touches move the pointer inside the locus.
 * Drawn on the same axes as CoordinateView.
 */
class CIE1931ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * onColorXY is called on every touch event, and from setXAndY when notify is set.
     * onColorSelected is called only when a touch ends.
     */
    interface ColorListener {
        fun onColorSelected(value: Int)
        fun onColorXY(x: Float, y: Float, color: Int, isTouchEnd: Boolean)
    }

    companion object {
        /** The equal-energy white point. */
        @JvmField
        val ILLUMINANT_E = PointF(1f / 3f, 1f / 3f)

        /** Shown range of the axes. */
        const val MAX_X = 0.8f
        const val MAX_Y = 0.9f

        /** Spectral locus, 380–700 nm in 5 nm steps (CIE 1931 2° observer), as x, y pairs. */
        val SPECTRAL_LOCUS = floatArrayOf(
            0.1741f, 0.0050f, 0.1740f, 0.0050f, 0.1738f, 0.0049f, 0.1736f, 0.0049f, 0.1733f, 0.0048f,
            0.1730f, 0.0048f, 0.1726f, 0.0048f, 0.1721f, 0.0048f, 0.1714f, 0.0051f, 0.1703f, 0.0058f,
            0.1689f, 0.0069f, 0.1669f, 0.0086f, 0.1644f, 0.0109f, 0.1611f, 0.0138f, 0.1566f, 0.0177f,
            0.1510f, 0.0227f, 0.1440f, 0.0297f, 0.1355f, 0.0399f, 0.1241f, 0.0578f, 0.1096f, 0.0868f,
            0.0913f, 0.1327f, 0.0687f, 0.2007f, 0.0454f, 0.2950f, 0.0235f, 0.4127f, 0.0082f, 0.5384f,
            0.0039f, 0.6548f, 0.0139f, 0.7502f, 0.0389f, 0.8120f, 0.0743f, 0.8338f, 0.1142f, 0.8262f,
            0.1547f, 0.8059f, 0.1929f, 0.7816f, 0.2296f, 0.7543f, 0.2658f, 0.7243f, 0.3016f, 0.6923f,
            0.3373f, 0.6589f, 0.3731f, 0.6245f, 0.4087f, 0.5896f, 0.4441f, 0.5547f, 0.4788f, 0.5202f,
            0.5125f, 0.4866f, 0.5448f, 0.4544f, 0.5752f, 0.4242f, 0.6029f, 0.3965f, 0.6270f, 0.3725f,
            0.6482f, 0.3514f, 0.6658f, 0.3340f, 0.6801f, 0.3197f, 0.6915f, 0.3083f, 0.7006f, 0.2993f,
            0.7079f, 0.2920f, 0.7140f, 0.2859f, 0.7190f, 0.2809f, 0.7230f, 0.2770f, 0.7260f, 0.2740f,
            0.7283f, 0.2717f, 0.7300f, 0.2700f, 0.7311f, 0.2689f, 0.7320f, 0.2680f, 0.7327f, 0.2673f,
            0.7334f, 0.2666f, 0.7340f, 0.2660f, 0.7344f, 0.2656f, 0.7346f, 0.2654f, 0.7347f, 0.2653f
        )

        /** Whether x, y lies inside the locus closed by the line of purples. */
        fun isInsideLocus(x: Float, y: Float): Boolean {
            // This is even-odd ray casting: each polygon edge crossed by a ray from x, y towards
            // +x toggles inside. j trails i, so the first edge joins the last table point to the
            // first, which closes the shape.
            var inside = false
            val n = SPECTRAL_LOCUS.size / 2
            var j = n - 1
            for (i in 0 until n) {
                val xi = SPECTRAL_LOCUS[2 * i]
                val yi = SPECTRAL_LOCUS[2 * i + 1]
                val xj = SPECTRAL_LOCUS[2 * j]
                val yj = SPECTRAL_LOCUS[2 * j + 1]
                // The first test keeps only edges that straddle the horizontal line through y, so
                // yj - yi is never zero here. The second test asks whether the crossing lies right
                // of x.
                if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) inside = !inside
                j = i
            }
            return inside
        }

        fun colorOf(x: Float, y: Float): Int {
            // The third entry is 1.0 for every point, so the colour depends only on x and y.
            val rgb = convertYxyToRGB(doubleArrayOf(x.toDouble(), y.toDouble(), 1.0))
            return Color.rgb(rgb[0], rgb[1], rgb[2])
        }
    }

    private var colorListener: ColorListener? = null
    /**
     * The pointer starts at the equal-energy white point.
     */
    private var curX = ILLUMINANT_E.x
    private var curY = ILLUMINANT_E.y
    /**
     * This is the cached colour bitmap. It is null after a size change and rebuilt on the next
     * draw.
     */
    private var diagram: Bitmap? = null
    private val locusPath = Path()
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.argb(120, 255, 255, 255)
        strokeWidth = resources.displayMetrics.density
    }
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setColorListener(listener: ColorListener?) {
        colorListener = listener
    }

    /**
     * Moves the pointer to [x], [y] (kept inside the locus); the listener hears of it when
     * [notify]; [callback] gets the colour shown.
     */
    fun setXAndY(x: Float, y: Float, notify: Boolean, callback: ((color: Int) -> Unit)? = null) {
        // An outside point is dropped rather than clamped, so the pointer stays put. The colour of
        // the old point is still reported and passed to callback.
        if (isInsideLocus(x, y)) {
            curX = x
            curY = y
        }
        invalidate()
        val color = colorOf(curX, curY)
        if (notify) colorListener?.onColorXY(curX, curY, color, true)
        callback?.invoke(color)
    }

    /**
     * 0..MAX_X spans the padded width left to right, and 0..MAX_Y the padded height bottom to top;
     * the fromPx functions invert these. With width 400 and no padding, x 0.4 maps to 200 px.
     */
    private fun toPxX(x: Float) = paddingLeft + x / MAX_X * (width - paddingLeft - paddingRight)
    private fun toPxY(y: Float) = height - paddingBottom - y / MAX_Y * (height - paddingTop - paddingBottom)
    private fun fromPxX(px: Float) = (px - paddingLeft) / (width - paddingLeft - paddingRight) * MAX_X
    private fun fromPxY(py: Float) = (height - paddingBottom - py) / (height - paddingTop - paddingBottom) * MAX_Y

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is in pixels, so it must be rebuilt on every size change. reset drops the old
        // outline first.
        locusPath.reset()
        for (i in 0 until SPECTRAL_LOCUS.size / 2) {
            val px = toPxX(SPECTRAL_LOCUS[2 * i])
            val py = toPxY(SPECTRAL_LOCUS[2 * i + 1])
            if (i == 0) locusPath.moveTo(px, py) else locusPath.lineTo(px, py)
        }
        locusPath.close()
        // The cached bitmap still has the old size, so it is discarded and built again in onDraw.
        diagram = null
    }

    /** The diagram's colours, computed at a quarter of the resolution and drawn scaled up. */
    private fun buildDiagram(): Bitmap? {
        // One bitmap pixel covers 4×4 screen pixels. A 400×360 plot area gives a 100×90 bitmap,
        // sampled at pixel centres.
        val w = (width - paddingLeft - paddingRight) / 4
        val h = (height - paddingTop - paddingBottom) / 4
        if (w <= 0 || h <= 0) return null
        val pixels = IntArray(w * h)
        for (j in 0 until h) {
            // Row j counts down from the top while y grows upward, hence h - j; the 0.5 samples
            // the centre. With h 90, row 0 gives y = 89.5/90 × 0.9 ≈ 0.895.
            val y = (h - j - 0.5f) / h * MAX_Y
            for (i in 0 until w) {
                val x = (i + 0.5f) / w * MAX_X
                pixels[j * w + i] = if (isInsideLocus(x, y)) colorOf(x, y) else Color.TRANSPARENT
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= paddingLeft + paddingRight || height <= paddingTop + paddingBottom) return
        // The bitmap is built on the first draw after a size change and then cached. If the area
        // is too small to build one, nothing is drawn.
        val bitmap = diagram ?: buildDiagram().also { diagram = it } ?: return
        canvas.save()
        // Clipping trims the scaled-up bitmap to the shape of the locus outline.
        canvas.clipPath(locusPath)
        // The bitmap is stretched over the full axis range, from (0, MAX_Y) at the top left to
        // (MAX_X, 0) at the bottom right.
        canvas.drawBitmap(bitmap, null, android.graphics.RectF(toPxX(0f), toPxY(MAX_Y), toPxX(MAX_X), toPxY(0f)), null)
        canvas.restore()
        canvas.drawPath(locusPath, outlinePaint)
        canvas.drawCircle(toPxX(curX), toPxY(curY), 6 * resources.displayMetrics.density, pointerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            // This stops a scrolling parent from taking over the drag until the touch ends.
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        val x = fromPxX(event.x)
        val y = fromPxY(event.y)
        // A drag past the edge leaves the pointer at the last inside point, and the listener still
        // hears that point.
        if (isInsideLocus(x, y)) {
            curX = x
            curY = y
            invalidate()
        }
        // CANCEL also counts as an end, so onColorSelected fires when the gesture is taken away as
        // well.
        val isEnd = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
        val color = colorOf(curX, curY)
        colorListener?.onColorXY(curX, curY, color, isEnd)
        if (isEnd) colorListener?.onColorSelected(color)
        return true
    }
}
