package com.britezo.common.helper.rv.foldable

import android.animation.ValueAnimator
import android.view.View

/**
 * Sets the view's height to each animated value (an Int in px).
 */
class UpdateLayoutHeightAnimatorListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = view.layoutParams ?: return
        params.height = animation.animatedValue as Int
        view.layoutParams = params
    }
}
