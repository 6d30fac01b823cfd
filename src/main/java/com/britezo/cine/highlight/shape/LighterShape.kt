/*
 * Base for highlight cutouts. A subclass fills path from a view's bounds in setViewRectPath, and
 * onDraw paints that path with mPaint. mPaint is a white anti-aliased fill, blurred only when
 * blurRadius is above zero. drawPaint is a separate paint that starts null.
 */
package com.britezo.cine.highlight.shape

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.constraintlayout.widget.ConstraintLayout

abstract class LighterShape protected constructor(
    blurRadius: Float
) {
    protected var path: Path = Path()
    var drawPaint: Paint? = null
    private var mPaint: Paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        color = Color.WHITE
    }

    init {
        if (blurRadius > 0) {
            mPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID)
        }
    }

    fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, mPaint)
    }

    /**
     * Replaces mPaint outright, so the blur filter set in init is dropped unless the new paint has
     * its own.
     */
    fun setPaint(paint: Paint) {
        this.mPaint = paint
    }

    open fun getShapePath() = path

    abstract fun initViewRectF(root: ConstraintLayout)

    abstract fun setViewRectPath(rectF: RectF)
}
