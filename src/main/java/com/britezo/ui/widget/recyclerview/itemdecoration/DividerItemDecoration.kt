/*
 * Draws a solid bar `height` pixels thick in dColor on one chosen side of each RecyclerView item.
 * getItemOffsets reserves that strip on the chosen side, and onDraw paints into it, inset by the
 * four paddings. The first item is skipped for TOP and LEFT, and the last item for BOTTOM and
 * RIGHT, so no bar sits on the list's outer edge.
 */
package com.britezo.ui.widget.recyclerview.itemdecoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    val height: Int,
    private val gravity: Gravity = Gravity.TOP,
    private val topPadding: Float = 0f,
    private val bottomPadding: Float = 0f,
    private val leftPadding: Float = 0f,
    private val rightPadding: Float = 0f,
    private val dColor: Int = Color.WHITE
) : RecyclerView.ItemDecoration() {

    /**
     * Built on first draw and reused afterwards, so no Paint is allocated inside the drawing loop.
     */
    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = dColor
            // FILL draws the rectangle as a solid bar.
            style = Paint.Style.FILL
        }
    }

    enum class Gravity {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    /**
     * 按分隔符的方向为每个Item预留分隔符的空间
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For LEFT and RIGHT, `height` acts as the bar's width.
        when (gravity) {
            Gravity.TOP -> outRect.top = height
            Gravity.BOTTOM -> outRect.bottom = height
            Gravity.LEFT -> outRect.left = height
            Gravity.RIGHT -> outRect.right = height
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            // Position 0 is the first adapter item, and state.itemCount - 1 is the last.
            if ((gravity == Gravity.TOP || gravity == Gravity.LEFT) && position == 0) {
                continue
            }
            if ((gravity == Gravity.BOTTOM || gravity == Gravity.RIGHT) && position == state.itemCount - 1) {
                continue
            }
            // drawRect takes left, top, right and bottom, and each branch passes (right, left,
            // buttom, top), so `right` and `buttom` hold x edges while `left` and `top` hold y
            // edges.
            var left = view.top + topPadding
            var right = parent.paddingLeft + leftPadding
            var top = view.top - bottomPadding
            var buttom = parent.width - parent.paddingRight - rightPadding
            when (gravity) {
                Gravity.TOP -> {
                    // For example, with view.top 100, height 8 and no padding, the bar covers y 92
                    // to 100, just above the item.
                    left -= height.toFloat()
                    c.drawRect(right, left, buttom, top, mPaint)
                }
                Gravity.BOTTOM -> {
                    // With view.bottom 200 and height 8, the bar covers y 200 to 208.
                    left = view.bottom + topPadding
                    top = view.bottom - bottomPadding + height.toFloat()
                    c.drawRect(right, left, buttom, top, mPaint)
                }
                Gravity.LEFT -> {
                    // The bar's x span is view.left minus height up to view.left, and its y span
                    // is view.top to view.bottom, with the paddings trimming each edge.
                    right = view.left - height.toFloat() + leftPadding
                    buttom = view.left - rightPadding
                    top = view.bottom - bottomPadding
                    c.drawRect(right, left, buttom, top, mPaint)
                }
                Gravity.RIGHT -> {
                    // The bar's x span is view.right up to view.right plus height.
                    right = view.right + leftPadding
                    buttom = view.right + height.toFloat() - rightPadding
                    top = view.bottom - bottomPadding
                    c.drawRect(right, left, buttom, top, mPaint)
                }
            }
        }
    }
}
