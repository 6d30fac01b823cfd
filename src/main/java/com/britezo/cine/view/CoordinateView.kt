/*
 * Draws only a grid, with no touch handling. Lines run every 0.1 from 0 to the picker's MAX_X and
 * MAX_Y across the padded area, with the zero lines brighter as axes. Every other line is labelled
 * with its value. Taking the range from CIE1931ColorPickerView keeps the grid in line with the
 * diagram when both views share size and padding.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The x and y axes with grid lines every 0.1 under the CIE 1931 diagram (same padding and range
 * as CIE1931ColorPickerView).
 */
class CoordinateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(60, 255, 255, 255)
        strokeWidth = resources.displayMetrics.density / 2
    }
    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(160, 255, 255, 255)
        strokeWidth = resources.displayMetrics.density
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(160, 255, 255, 255)
        textSize = 8 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (right <= left || bottom <= top) return
        // MAX_X 0.8 gives 8 steps and MAX_Y 0.9 gives 9. Rounding turns the float product into a
        // whole count.
        val stepsX = Math.round(CIE1931ColorPickerView.MAX_X * 10)
        val stepsY = Math.round(CIE1931ColorPickerView.MAX_Y * 10)
        for (i in 0..stepsX) {
            val x = left + (right - left) * i / stepsX
            canvas.drawLine(x, top, x, bottom, if (i == 0) axisPaint else gridPaint)
            // Labels sit just right of and above the foot of each line. String.format uses the
            // default locale here, so the decimal separator follows it.
            if (i > 0) canvas.drawText(String.format("%.1f", i / 10f), x + 2, bottom - 2, labelPaint)
        }
        for (j in 0..stepsY) {
            // y runs upward from the bottom edge, as in the picker.
            val y = bottom - (bottom - top) * j / stepsY
            canvas.drawLine(left, y, right, y, if (j == 0) axisPaint else gridPaint)
            if (j > 0) canvas.drawText(String.format("%.1f", j / 10f), left + 2, y - 2, labelPaint)
        }
    }
}
