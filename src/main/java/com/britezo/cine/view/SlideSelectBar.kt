/*
 * A vertical index bar that draws a list of strings stacked top to bottom and tracks finger
 * position to report which item is under the touch. setData stores the items and triggers a new
 * layout. onMeasure then fixes itemHeight, and onDraw and onTouchEvent both rely on it to map
 * slots to indexes. currentIndex is shared between touch and draw, so the touched item is painted
 * white and every other item grey. A registered listener is told when the touched item changes and
 * when the finger lifts.
 */
package com.britezo.cine.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.britezo.cine.R

/**
 * 滑动选择框
 */
class SlideSelectBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val characters: MutableList<String> = mutableListOf()    //字符内容
    /**
     * Pixel values are rounded from dp once at construction, so 30 dp at density 2.0 gives 60.
     */
    private val defaultWidth = dip2px(context, 30f)      //宽度
    private val defaultItemHeight = dip2px(context, 20f) //item高度
    /**
     * Overwritten on every onMeasure, and read by onDraw and onTouchEvent to convert between slot
     * index and y position.
     */
    private var itemHeight = defaultItemHeight           //item高度
    /**
     * -1 means nothing is touched; any value from 0 to characters.size-1 is drawn with the white
     * paint.
     */
    private var currentIndex = -1
    private var onIndexChangedListener: OnIndexChangedListener? = null

    private val textPaintNormal = TextPaint().apply {
        isAntiAlias = true               //抗锯齿
        textSize = sp2px(14f).toFloat()  //文本大小
        color = ContextCompat.getColor(context, R.color.color_888B8E)
    }

    private val textPaintSelect = TextPaint().apply {
        isAntiAlias = true               //抗锯齿
        textSize = sp2px(14f).toFloat()  //文本大小
        color = Color.WHITE
    }

    /**
     * Taken from the normal paint only; the select paint has the same text size, so these metrics
     * also hold for selected text.
     */
    private val fontMetrics = textPaintNormal.fontMetrics
    private val fontHeight = fontMetrics.bottom - fontMetrics.top

    fun setData(characterList: List<String>) {
        characters.clear()
        characters.addAll(characterList)
        // A new layout is requested because the wrap-content height scales with the item count,
        // and invalidate repaints the new strings.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth: Int
        val measuredHeight: Int

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // For wrap_content the width is the fixed default plus horizontal padding; EXACTLY and
        // UNSPECIFIED both take the spec size as given.
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            measuredWidth = defaultWidth + paddingStart + paddingEnd
        } else {
            measuredWidth = widthSpecSize
        }

        if (heightSpecMode == MeasureSpec.AT_MOST) {
            itemHeight = defaultItemHeight
            measuredHeight =
                itemHeight * characters.size + paddingTop + paddingBottom
        } else {
            measuredHeight = heightSpecSize
            // An exact height is split evenly with integer division: 520 px with 10+10 padding and
            // 25 items gives 500/25 = 20 px per item. An empty list falls back to the default so
            // that no division by zero occurs.
            itemHeight = if (characters.isEmpty()) {
                defaultItemHeight
            } else {
                (measuredHeight - paddingTop - paddingBottom) / characters.size
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        characters.forEachIndexed { index, s ->
            val center = index + 1
            // Centred across the full view width, measured separately for each string.
            val indexCenterX =
                (width - textPaintNormal.measureText(s.toString())) / 2
            // This is the baseline for slot index: the slot's bottom edge, minus half the spare
            // space, minus the font's descent. For example, with itemHeight 20, fontHeight 16,
            // bottom 4, index 0 and no padding, the baseline is 20 - 2 - 4 = 14.
            val indexCenterY =
                itemHeight * center + paddingTop - (itemHeight - fontHeight) / 2 - fontMetrics.bottom
            if (index == currentIndex) {
                canvas.drawText(s, indexCenterX, indexCenterY, textPaintSelect)
            } else {
                canvas.drawText(s, indexCenterX, indexCenterY, textPaintNormal)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }
        val y = event.y - paddingTop

        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                // Needed because toInt truncates toward zero, so a y of -0.5 would otherwise map
                // to slot 0.
                if (y < 0) return true

                // With itemHeight 20, a touch at y = 45 falls in slot 2.
                val position = (y / itemHeight).toInt()
                if (position < 0 || position >= characters.size) {
                    return true
                }
                // Moving within the same slot returns early, so the listener fires only once per
                // slot entered.
                if (this.currentIndex == position) {
                    return true
                }
                this.currentIndex = position
                onIndexChangedListener?.onIndexChanged(characters[position])
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // Lifting the finger clears the highlight and notifies onUp.
                this.currentIndex = -1
                onIndexChangedListener?.onUp()
                invalidate()
            }

        }
        // Every event is consumed, so the view keeps receiving the move and up events of a gesture
        // that started on it.
        return true
    }

    fun setOnIndexChangedListener(onIndexChangedListener: OnIndexChangedListener) {
        this.onIndexChangedListener = onIndexChangedListener
    }

    private fun dip2px(context: Context, dipValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (dipValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun sp2px(spValue: Float): Int {
        // Uses the system resources' scaled density, which takes the user's font scale into
        // account.
        return (spValue * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
    }

    interface OnIndexChangedListener {
        fun onIndexChanged(name: String)
        /**
         * Has an empty default body, so implementers only need to override onIndexChanged.
         */
        fun onUp() {}
    }
}
