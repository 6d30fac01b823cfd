/*
 * Fills the view with a rounded rectangle. In Multi mode this is a diagonal gradient through six
 * hues; in Single mode it is the stored colour. transform sets both mode and colour and redraws.
 * Leaving out the colour keeps the last one, so a later switch to Single shows the earlier colour.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.lorreto.cine.R

/**
 * The toggle block of the colour panel: a rainbow while a swatch (or none) is chosen, otherwise
 * the one colour picked from the bar.
 */
class ColoredBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class ColorMode { Single, Multi }

    private var mode = ColorMode.Multi
    private var color = Color.WHITE
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    /**
     * The radius is read once, on first use in onDraw.
     */
    private val radius: Float by lazy { context.resources.getDimension(R.dimen.size3) }

    /** Shows the rainbow ([ColorMode.Multi]) or [color] ([ColorMode.Single]). */
    fun transform(mode: ColorMode, color: Int = this.color) {
        this.mode = mode
        this.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        if (mode == ColorMode.Multi) {
            // The gradient is rebuilt on each draw because it spans the current width and height,
            // from the top left to the bottom right.
            paint.shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA),
                null, Shader.TileMode.CLAMP
            )
        } else {
            // The shader must be cleared here, or the gradient from an earlier Multi draw would
            // cover the plain colour.
            paint.shader = null
            paint.color = color
        }
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
