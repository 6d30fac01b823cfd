/*
 * Custom view that draws a rounded horizontal track and sweeps a white highlight across it from
 * left to right. startPlay resets the highlight to the left edge, animates it over fadeTime
 * milliseconds and hides the whole bar when the animation ends. stopPlay and completePlay cancel
 * any running sweep and keep the bar visible: stopPlay freezes the highlight where it is, and
 * completePlay fills it to the right edge. isShow, progress and valueAnimator are shared between
 * these calls and onDraw, which draws nothing while isShow is false.
 */
package com.britezo.cine.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.britezo.cine.R

class ScenePresetProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The track paint; its stroke width also sets radius, so both lines are inset by half a stroke
     * and their round caps stay inside the view.
     */
    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.color_313943)
            strokeWidth = resources.getDimension(com.lorreto.cine.R.dimen.size5)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val mHighLightPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            strokeWidth = resources.getDimension(com.lorreto.cine.R.dimen.size5)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * getDefaultSize takes the spec size for EXACTLY and AT_MOST, so wrap_content fills the space
     * offered; only UNSPECIFIED falls back to the suggested minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val defHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(defWidth, defHeight)
    }

    private var valueAnimator: ValueAnimator? = null

    /**
     * For example, a 10px stroke gives radius 5, and a 300px-wide view draws its track from x=5 to
     * x=295 at y=5.
     */
    private val radius by lazy { mPaint.strokeWidth / 2 }

    private var isShow = false // 是否显示在

    private var progress = 0F // 当前动画进度

    /**
     * Sweep duration in milliseconds; it is read only when startPlay builds the animator.
     */
    var fadeTime = 250

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!isShow) return

        canvas.drawLine(radius, radius, width.toFloat() - radius, radius, mPaint)

        // Progress starts at radius, so nothing is highlighted until the sweep has moved past the
        // left cap.
        if (progress > radius) {
            canvas.drawLine(radius, radius, progress, radius, mHighLightPaint)
        }
    }

    /**
     * 设置progress 是否隐藏或者显示
     *
     * @param visibility
     */
    fun setProgressVisibility(visibility: Boolean) {
        isShow = visibility
        postInvalidate()
    }

    /**
     * 开始播放动画
     */
    fun startPlay() {
        // 停止旧动画
        valueAnimator?.cancel()
        isShow = true
        // The highlight is reset right away, so a redraw before the posted block runs shows an
        // empty track rather than the previous sweep.
        progress = radius
        // The animator is built in a posted block so that width is read after layout; before
        // layout it can be 0, giving a range that runs backwards.
        post {
            valueAnimator = ValueAnimator.ofFloat(radius, width.toFloat() - radius)
            valueAnimator?.duration = fadeTime.toLong()
            valueAnimator?.addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            valueAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // A finished sweep hides the bar, so after a full run nothing stays on screen.
                override fun onAnimationEnd(animation: Animator) {
                    // 隐藏
                    setProgressVisibility(false)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            valueAnimator?.start()
        }
    }

    /**
     * 停止动画
     */
    fun stopPlay() {
        // 停止旧动画
        valueAnimator?.cancel()
        // cancel() on a running animator also runs onAnimationEnd, which clears isShow; setting it
        // again here keeps the frozen highlight visible.
        isShow = true
        postInvalidate()
    }

    /**
     * 播放完成
     */
    fun completePlay() {
        // 停止旧动画
        valueAnimator?.cancel()
        isShow = true
        post {
            // Filling to width - radius draws the highlight over the whole track; this is posted
            // so that width is known.
            progress = width - radius
            invalidate()
        }
    }

}
