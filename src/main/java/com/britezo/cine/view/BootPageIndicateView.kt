/*
 * Draws a centred row of rounded dots, one per page. The dot at the current index is wider and
 * opaque white, and the others are translucent. Setting count or calling setIndex redraws the row.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The page dots of the boot pages: one per page, the current one wide and bright.
 */
class BootPageIndicateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var count = 4
        set(value) {
            field = value
            invalidate()
        }
    /**
     * An index outside 0 until count matches no dot, so every dot is drawn narrow.
     */
    private var index = 0
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setIndex(index: Int) {
        this.index = index
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dot = 6 * density
        val selected = 18 * density
        val gap = 8 * density
        // This is the row width used for centring. At density 2 with count 4 it is 36 + 3×12 +
        // 3×16 = 120 px.
        val total = selected + (count - 1) * dot + (count - 1) * gap
        var x = (width - total) / 2f
        val cy = height / 2f
        for (i in 0 until count) {
            val w = if (i == index) selected else dot
            paint.color = if (i == index) Color.WHITE else Color.argb(100, 255, 255, 255)
            canvas.drawRoundRect(x, cy - dot / 2, x + w, cy + dot / 2, dot / 2, dot / 2, paint)
            x += w + gap
        }
    }
}
