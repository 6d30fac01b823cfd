/*
 * When an animation ends, writes a fixed width and height into the view's layout params. It then
 * reassigns them so the view is laid out again.
 */
package com.britezo.common.helper.rv.foldable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class UpdateLayoutParamsAnimatorListener(
    val view: View,
    val paramsWidth: Int,
    val paramsHeight: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Throws if the view has no layout params yet.
        val params = view.layoutParams!!
        params.width = paramsWidth
        params.height = paramsHeight
        view.layoutParams = params
    }
}
