/*
 * Stops RecyclerView from recycling a view holder while an animation runs. The holder becomes
 * recyclable again when the animation ends or is cancelled.
 */
package com.britezo.common.helper.rv.foldable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView

class UpdateViewHolderAnimatorListener(val _holder: RecyclerView.ViewHolder) :
    AnimatorListenerAdapter() {
    /**
     * Records whether this listener pinned the holder. setIsRecyclable calls then stay paired when
     * a cancel is followed by an end.
     */
    private var _pinned = false

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (!_pinned) {
            _holder.setIsRecyclable(false)
            _pinned = true
        }
    }

    private fun release() {
        if (_pinned) {
            _pinned = false
            _holder.setIsRecyclable(true)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        release()
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        release()
    }
}
