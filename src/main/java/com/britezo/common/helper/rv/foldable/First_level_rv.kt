/*
 * Animates the height of a RecyclerView item when an expandable section inside it is shown or
 * hidden, and rotates an expand icon. openH and closeH change the section's visibility first so
 * ofItemViewHeightAnimator can measure the new target height, then animate from the current height
 * to it. closeH makes the section visible again for the run and hides it when the animation ends
 * or is cancelled.
 */
package com.britezo.common.helper.rv.foldable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.ofItemViewHeightAnimator(): Animator {
    // Assumes the item is attached to a parent that is a View.
    val parentView = itemView.parent as View
    val parentViewWidth = parentView.measuredWidth
    val startHeight = itemView.measuredHeight
    //计算 viewHolder里面所有布局的总高度
    itemView.measure(
        View.MeasureSpec.makeMeasureSpec(parentViewWidth, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val endHeight = itemView.measuredHeight
    // With those numbers, opening runs from 120 to 300 and closing runs from 300 to 120.
    val valueAnimator = ValueAnimator.ofInt(startHeight, endHeight)

    valueAnimator.addUpdateListener(UpdateLayoutHeightAnimatorListener(itemView))
    val updateViewHolderAnimatorListener = UpdateViewHolderAnimatorListener(this)
    valueAnimator.addListener(updateViewHolderAnimatorListener)
    valueAnimator.addListener(UpdateLayoutParamsAnimatorListener(itemView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT))
    return valueAnimator
}

/**
 * 展开动画
 */
internal fun openH(holder: RecyclerView.ViewHolder, expandView: View, animate: Boolean) {
    //显示内容部分
    expandView.visibility = View.VISIBLE
    if (animate) {
        //开始动画
        holder.ofItemViewHeightAnimator().start()
    }
}

/**
 * 收起动画
 */
internal fun closeH(holder: RecyclerView.ViewHolder, expandView: View, animate: Boolean) {
    //隐藏内容部分
    expandView.visibility = View.GONE
    if (animate) {
        val closeAnimator = holder.ofItemViewHeightAnimator()
        // Shown again so the content stays visible while the height shrinks around it.
        expandView.visibility = View.VISIBLE
        //因为是先隐藏view然后再动画显示高度，所以在结束之后再隐藏
        closeAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                expandView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                expandView.visibility = View.GONE
            }
        })
        //开始动画
        closeAnimator.start()
    }
}

fun rotateExpandIcon(view: View, from: Float, to: Float) {
    val rotateAnimator = ValueAnimator.ofFloat(from, to).apply {
        // Runs for 200 ms with deceleration, for example from 0f to 180f for a half turn.
        duration = 200
        interpolator = DecelerateInterpolator()
    }
    rotateAnimator.addUpdateListener {
        view.rotation = it.animatedValue as Float
    }
    rotateAnimator.start()
}
