/*
 * Draws a bottom-aligned row of white, semi-transparent round dots whose count an ObjectAnimator
 * steps through 0 to 4 every second, looping forever. The animator is built the first time the
 * view becomes visible and is restarted on later visibility. It is cancelled when the view is
 * hidden, then cancelled and dropped on detach, so the next visibility builds a new one. Each
 * animation frame only sets mDotCount and posts an invalidate; draw reads the count.
 */
package com.britezo.cine.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lorreto.cine.R

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // animated by ObjectAnimator through its "mDotCount" property, so it needs a public setter
    var mDotCount = 3
    /**
     * Null until the view first becomes visible, and set back to null on detach.
     */
    private var mObjectAnimator: ObjectAnimator? = null
    /**
     * The dot diameter, from the size2 dimension; the paint and measure both use it.
     */
    private val mDotSize by lazy {
        resources.getDimension(R.dimen.size2)
    }
    private val mPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            strokeWidth = mDotSize
            strokeCap = Paint.Cap.ROUND
            // Alpha 80 on the 0 to 255 scale.
            alpha = 80
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility parameter belongs to changedView, which may be an ancestor, so hiding a
        // parent also cancels the animation.
        if (visibility == VISIBLE) {
            if (mObjectAnimator == null) {
                mObjectAnimator =
                    ObjectAnimator.ofInt(this, "mDotCount", 0, 1, 2, 3, 4).apply {
                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE
                        duration = 1000L
                        addUpdateListener {
                            // Setting mDotCount does not redraw by itself, so each frame requests
                            // one.
                            postInvalidate()
                        }
                    }
            }
            mObjectAnimator?.start()
        } else {
            mObjectAnimator?.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mObjectAnimator?.cancel()
        // Dropping the reference makes the next visibility build a fresh animator.
        mObjectAnimator = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            (mDotSize * 8).toInt(),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        for (index in 0 until mDotCount) {
            // The round cap turns each point into a circle of diameter mDotSize whose bottom
            // touches the view's bottom edge. Example: index 2 is centered at x = 6.5 * mDotSize.
            canvas.drawPoint(index * mDotSize * 3 + (mDotSize / 2), height - mDotSize / 2, mPaint)
        }
    }
}
