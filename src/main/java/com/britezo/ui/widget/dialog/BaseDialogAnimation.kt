/*
 * Builds and runs a reusable property animation for a dialog view. Callers chain the setters and
 * then call playOn. That resets the view's alpha and transform, lets the subclass fill the shared
 * AnimatorSet through setAnimation, applies the stored duration, interpolator and delay, and
 * starts the set. A caller's AnimatorListener is wrapped so that its onAnimationComplete also runs
 * after end or cancel. The wrapper is kept so the next start can detach it before attaching a new
 * one.
 */
package com.britezo.ui.widget.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.view.animation.Interpolator

/**
 * 过度动画基类
 */
abstract class BaseDialogAnimation {

    /**
     * Stays null until interpolator() is called, and in that case the set keeps its own
     * interpolator.
     */
    private var mInterpolator: Interpolator? = null
    private var mStartDelay: Long = 0
    private var mAnimatorListener: AnimatorListener? = null
    /**
     * Holds the adapter added to mAnimatorSet, so that a later start removes it instead of
     * stacking a second copy on the same set.
     */
    private var mWrappedListener: Animator.AnimatorListener? = null

    protected var mAnimatorSet = AnimatorSet()
    /**
     * Applied to the whole set in start(), so it sets the duration of every child animator that
     * setAnimation adds.
     */
    protected var mDuration: Long = 500L

    /**
     * 动画监听接口
     */
    interface AnimatorListener {
        /**
         * The empty default bodies let an implementer override only the callbacks it needs.
         */
        fun onAnimationRepeat(animator: Animator) {}
        fun onAnimationEnd(animator: Animator) {}
        fun onAnimationCancel(animator: Animator) {}
        fun onAnimationStart(animator: Animator) {}
        /**
         * Called by the wrapper right after onAnimationEnd and right after onAnimationCancel.
         */
        fun onAnimationComplete(animator: Animator) {}
    }

    /**
     * 设置动画
     *
     * @param view 需要设置动画的View
     */
    abstract fun setAnimation(view: View)

    /**
     * 重置并开始动画
     *
     * @param view 需要设置动画的View
     */
    protected fun start(view: View) {
        // Every play starts from an untransformed, fully opaque view, whatever a previous run left
        // behind.
        reset(view)
        setAnimation(view)
        mAnimatorSet.duration = mDuration
        mInterpolator?.let { mAnimatorSet.interpolator = it }
        if (mStartDelay > 0) {
            mAnimatorSet.startDelay = mStartDelay
        }
        val listener = mAnimatorListener
        // The set is reused across plays, so the old adapter has to be detached before the new
        // listener is attached.
        mWrappedListener?.let { mAnimatorSet.removeListener(it) }
        mWrappedListener = null
        if (listener != null) {
            mAnimatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    listener.onAnimationRepeat(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    listener.onAnimationEnd(animation)
                    listener.onAnimationComplete(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    listener.onAnimationCancel(animation)
                    listener.onAnimationComplete(animation)
                }

                override fun onAnimationStart(animation: Animator) {
                    listener.onAnimationStart(animation)
                }
            }.also { mWrappedListener = it })
        }
        mAnimatorSet.start()
    }

    open fun playOn(view: View) {
        start(view)
    }

    /**
     * 设置动画时间
     *
     * @param duration 动画时间
     * @return 一个动画对象
     */
    fun duration(duration: Long): BaseDialogAnimation {
        mDuration = duration
        return this
    }

    /**
     * 动画延迟执行时间
     *
     * @param delay 动画延迟执行时间
     * @return 一个动画对象
     */
    fun delay(delay: Long): BaseDialogAnimation {
        mStartDelay = delay
        return this
    }

    /**
     * 设置动画插补器
     *
     * @param interpolator 动画插补器
     * @return 一个动画对象
     */
    fun interpolator(interpolator: Interpolator): BaseDialogAnimation {
        mInterpolator = interpolator
        return this
    }

    /**
     * 设置动画监听
     *
     * @param listener 监听对象
     * @return 一个动画对象
     */
    fun listener(listener: AnimatorListener): BaseDialogAnimation {
        mAnimatorListener = listener
        return this
    }

    companion object {
        /**
         * 让view的各属性恢复到动画执行前的状态
         *
         * @param view 需要重置各个属性的view
         */
        fun reset(view: View) {
            // Every property that a subclass may animate is put back to its identity value.
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
            view.translationX = 0f
            view.translationY = 0f
            view.rotation = 0f
            view.rotationY = 0f
            view.rotationX = 0f
        }
    }
}
