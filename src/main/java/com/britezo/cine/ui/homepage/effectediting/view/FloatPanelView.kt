/*
 * Gives a FrameLayout finger dragging inside its parent. On ACTION_DOWN it stops the parent from
 * intercepting the gesture and records the parent's size and the raw touch point. Each ACTION_MOVE
 * then shifts x and y by the raw delta, clamped to the parent's area. Subclasses get the dragging
 * by extending it.
 */
package com.britezo.cine.ui.homepage.effectediting.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

//浮动面板。
open class FloatPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Minimum gap kept from the parent's left and top edges; it is also subtracted from the right
     * and bottom limits.
     */
    private val mMarginToParent by lazy {
        resources.getDimension(com.lorreto.cine.R.dimen.size2)
    }

    //上一次RawX
    private var mLastRawX: Float = 0.0f
    /**
     * Raw screen coordinates are used because the view itself moves under the finger, and
     * view-local coordinates would shift with every move.
     */
    private var mLastRawY: Float = 0.0f

    //父布局的尺寸。
    private var mParentWidth: Float = 0.0f
    /**
     * Captured on each ACTION_DOWN; both stay 0 until the first touch.
     */
    private var mParentHeight: Float = 0.0f

    init {
        // Being clickable makes the superclass return true for ACTION_DOWN, so the view keeps
        // receiving the MOVE events.
        isClickable = true
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                //移动了多少。
                val moveX = event.rawX - mLastRawX
                val moveY = event.rawY - mLastRawY
                //计算新位置.
                var currentX = x + moveX
                var currentY = y + moveY

                // 限制视图在父布局范围内移动
                if (currentX < mMarginToParent) {//超出左边界
                    currentX = mMarginToParent
                } else if (currentX > mParentWidth - width / 3 - mMarginToParent) {//超出右边界，否则会跑出父布局
                    // The panel may slide right until only width/3 plus the margin stays inside
                    // the parent. Example: parent 1000, width 300 and margin 8 give a maximum x of
                    // 892.
                    currentX = mParentWidth - width / 3 - mMarginToParent
                }

                if (currentY < mMarginToParent) {
                    currentY = mMarginToParent
                } else if (currentY > mParentHeight - height / 3 - mMarginToParent) {
                    currentY = mParentHeight - height / 3 - mMarginToParent
                }
                x = currentX
                y = currentY

                mLastRawX = event.rawX
                mLastRawY = event.rawY
                invalidate()
            }

            MotionEvent.ACTION_DOWN -> {
                //禁止父布局拦截触摸事件。
                parent?.let {
                    it.requestDisallowInterceptTouchEvent(true)
                    // The cast throws if the parent is not a ViewGroup.
                    val group = it as ViewGroup
                    mParentWidth = group.width.toFloat()
                    mParentHeight = group.height.toFloat()
                }
                mLastRawX = event.rawX
                mLastRawY = event.rawY
            }
        }
        // The result comes from the superclass, which returns true here because the view is
        // clickable.
        return super.onTouchEvent(event)
    }
}
