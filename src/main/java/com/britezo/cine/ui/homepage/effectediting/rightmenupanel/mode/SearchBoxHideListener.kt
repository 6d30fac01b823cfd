/*
 * Animator listener for the search box hide animation: when the animation ends, the box becomes
 * invisible and its search text is cleared.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.animation.Animator
import android.view.View

import com.britezo.cine.databinding.FragColorChipsBinding

class SearchBoxHideListener(private val vBinding: FragColorChipsBinding):
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }
    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE rather than GONE keeps the box's space in the layout.
        vBinding.includeSearchBox.llSearchBox.visibility = View.INVISIBLE
        vBinding.includeSearchBox.etSearch.setText("")
    }
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationRepeat(animation: Animator) {
    }

}
