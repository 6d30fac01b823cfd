/*
 * Both helpers build the same alpha-and-scale AnimatorSet through zoom and differ only in
 * direction and interpolator.
 */
package com.lorreto.layer.core.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

object AnimatorHelper {
    /**
     * Scale runs the full 220 ms; alpha gets 220 * 2 / 3 = 146 ms in whole-number division.
     */
    private const val DURATION = 220L

    /**
     * Grows the target from its pivot (given as fractions of its size) while it fades in; the
     * fade finishes first, so the growth seems to lag behind.
     */
    @JvmStatic
    fun createDelayedZoomInAnim(target: View, pivotXPercent: Float, pivotYPercent: Float): Animator {
        return zoom(target, pivotXPercent, pivotYPercent, 0f, 1f).apply {
            // Set on the AnimatorSet, so all three child animators share it.
            interpolator = DecelerateInterpolator()
        }
    }

    /** The reverse of createDelayedZoomInAnim. */
    @JvmStatic
    fun createDelayedZoomOutAnim(target: View, pivotXPercent: Float, pivotYPercent: Float): Animator {
        return zoom(target, pivotXPercent, pivotYPercent, 1f, 0f).apply {
            interpolator = AccelerateInterpolator()
        }
    }

    private fun zoom(target: View, px: Float, py: Float, from: Float, to: Float): AnimatorSet {
        val setPivot = {
            target.pivotX = target.width * px
            target.pivotY = target.height * py
        }
        // A view that is not laid out yet has width 0, which would put the pivot at 0,0, so the
        // pivot is set later through post.
        if (target.width > 0) setPivot() else target.post(setPivot)
        val alpha = ObjectAnimator.ofFloat(target, View.ALPHA, from, to).setDuration(DURATION * 2 / 3)
        val scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, from, to).setDuration(DURATION)
        val scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, from, to).setDuration(DURATION)
        // playTogether starts all three at once; the shorter alpha ends first.
        return AnimatorSet().apply { playTogether(alpha, scaleX, scaleY) }
    }
}
