package com.lorreto.layer.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A view shown above an activity's content: its container is added to the activity's decor view,
 * above the layers of a lower level, and removed again on dismiss (after the out animation).
 */
abstract class Layer(context: Context) {

    /** Builds the animations of the content when the layer appears and goes. */
    interface AnimatorCreator {
        fun createInAnimator(content: View): Animator
        fun createOutAnimator(content: View): Animator
    }

    protected val activity: Activity = findActivity(context)
        ?: throw IllegalArgumentException("A layer needs an activity context")

    /** Layers of a higher level are drawn above those of a lower one. */
    var level: Int = 0

    internal val onDismissListeners = mutableListOf<() -> Unit>()

    private var container: FrameLayout? = null
    private var dismissing = false
    private var outAnimator: Animator? = null

    val isShown: Boolean
        get() = container?.parent != null && !dismissing

    /** The full-screen container of the layer, built on first show. */
    protected abstract fun onCreateContainer(): FrameLayout

    /** The view that is animated in and out. */
    protected abstract fun animatedView(container: FrameLayout): View?

    protected open fun createInAnimator(content: View): Animator? = null

    protected open fun createOutAnimator(content: View): Animator? = null

    /** Called each time the container has been attached. */
    protected open fun onAttached(container: FrameLayout) {}

    open fun show() {
        if (isShown) return
        outAnimator?.let { outAnimator = null; it.cancel() }
        val root = activity.window.decorView as ViewGroup
        val view = container ?: onCreateContainer().also {
            it.setTag(R.id.layer_tag, this)
            container = it
        }
        (view.parent as? ViewGroup)?.removeView(view)
        // Above every layer of the same or a lower level, below those of a higher one.
        var index = root.childCount
        for (i in 0 until root.childCount) {
            val other = root.getChildAt(i).getTag(R.id.layer_tag) as? Layer ?: continue
            if (other.level > level) {
                index = i
                break
            }
        }
        root.addView(view, index, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dismissing = false
        onAttached(view)
        animatedView(view)?.let { content -> createInAnimator(content)?.start() }
    }

    open fun dismiss() {
        val view = container ?: return
        if (view.parent == null || dismissing) return
        dismissing = true
        val finish = {
            (view.parent as? ViewGroup)?.removeView(view)
            dismissing = false
            onDismissListeners.toList().forEach { it() }
        }
        val out = animatedView(view)?.let { createOutAnimator(it) }
        if (out == null) {
            finish()
        } else {
            out.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (outAnimator !== animation) return
                    outAnimator = null
                    finish()
                }
            })
            outAnimator = out
            out.start()
        }
    }

    private companion object {
        fun findActivity(context: Context): Activity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
