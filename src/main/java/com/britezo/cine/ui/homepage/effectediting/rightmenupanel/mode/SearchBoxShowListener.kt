/*
 * Animator listener for the search box show animation: the box is made visible at start, so it can
 * be seen while it animates in, and the other callbacks do nothing.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.animation.Animator
import android.view.View

import com.britezo.cine.databinding.FragColorChipsBinding

//动画监听器
class SearchBoxShowListener(private val vBinding: FragColorChipsBinding):
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        vBinding.includeSearchBox.llSearchBox.visibility = View.VISIBLE
    }
    override fun onAnimationEnd(animation: Animator) {
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
