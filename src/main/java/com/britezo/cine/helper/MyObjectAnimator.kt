package com.britezo.cine.helper

import android.animation.Animator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ties an animator to a lifecycle: paused while the owner is paused, cancelled when it is
 * destroyed.
 */
class MyObjectAnimator(private val animator: Animator) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        if (animator.isPaused) animator.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (animator.isRunning) animator.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        animator.cancel()
        owner.lifecycle.removeObserver(this)
    }
}
