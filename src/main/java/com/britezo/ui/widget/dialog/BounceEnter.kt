/*
 * Plays a 500 ms bounce-in: alpha goes from 0 to 1 over the first third, while both scales pass
 * through 0.5, 1.05, 0.95 and 1, overshooting before they settle.
 */
package com.britezo.ui.widget.dialog

import android.animation.ObjectAnimator
import android.view.View

/**
 * 弹跳出来的动画
 */
class BounceEnter : BaseDialogAnimation() {

    init {
        mDuration = 500
    }

    override fun setAnimation(view: View) {
        mAnimatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f),
            ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.05f, 0.95f, 1f),
            ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.05f, 0.95f, 1f)
        )
    }
}
