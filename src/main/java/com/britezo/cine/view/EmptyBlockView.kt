/*
 * Draws a white rounded rectangle crossed by a red diagonal from its bottom-left to its top-right
 * corner. The showFrame flag picks the geometry: when true the shapes span the whole view, when
 * false every edge is pulled in by the size1 dimension. showHideFrame sets the flag and requests a
 * redraw.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lorreto.cine.R

class EmptyBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the paint is built on first draw rather than during construction.
     */
    private val bgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }
    private val linePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            // The stroke width of the diagonal comes from the size2 dimension resource.
            strokeWidth = context.resources.getDimension(R.dimen.size2)
        }
    }
    /**
     * Used as both the x and y corner radius of the rectangle.
     */
    private val radius: Float by lazy {
        context.resources.getDimension(R.dimen.size3)
    }
    /**
     * The inset applied to each edge when showFrame is false.
     */
    private val dp1: Float by lazy {
        context.resources.getDimension(R.dimen.size1)
    }

    /**
     * False by default, so the first draw uses the inset layout.
     */
    private var showFrame = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces the size super just set; getDefaultSize takes the spec size for EXACTLY and
        // AT_MOST, and the suggested minimum only for UNSPECIFIED.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (showFrame) {
            canvas.drawRoundRect(0F, 0F, width.toFloat(), height.toFloat(), radius, radius, bgPaint)
            canvas.drawLine(5F, height.toFloat()-5F, width.toFloat()-5F, 5F, linePaint)
        } else {
            canvas.apply {
                // Example: width 100, height 60, dp1 2 gives a rectangle from (2,2) to (98,58),
                // and the line runs from (7,53) to (93,7).
                drawRoundRect(0F + dp1, 0F + dp1, width - dp1, height - dp1, radius, radius, bgPaint)
                drawLine(
                    5F + dp1,
                    height.toFloat() - 5F - dp1,
                    width.toFloat() - 5F - dp1,
                    5F + dp1,
                    linePaint
                )
            }
        }
    }

    /**
     * The invalidate call is needed because changing the flag alone does not trigger onDraw.
     */
    fun showHideFrame(show: Boolean) {
        showFrame = show
        invalidate()
    }
}
