/*
 * onCreateContainer builds a container whose touch listener filters touches. onAttached moves the
 * content into that container, centred, on each show. An optional AnimatorCreator supplies the in
 * and out animators. The setters return the layer for chaining; contentView is read when the layer
 * attaches, so it must be set before show.
 */
package com.lorreto.layer.dialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorreto.layer.core.Layer

/**
 * A layer holding one content view (centred unless a subclass places it). A touch outside the
 * content can dismiss the layer, and is either kept from or passed to the views below.
 */
open class DialogLayer(context: Context) : Layer(context) {

    init {
        // Dialogs stand above popups and above the app's floating panels (level 666).
        level = 3000
    }

    protected var contentView: View? = null
        private set
    private var outsideTouchToDismiss = false
    /**
     * By default outside touches do not dismiss but are consumed, so the views below receive none.
     */
    private var outsideInterceptTouchEvent = true
    private var contentAnimator: AnimatorCreator? = null

    fun setContentView(view: View): DialogLayer = apply { contentView = view }

    fun setOutsideTouchToDismiss(dismiss: Boolean): DialogLayer = apply { outsideTouchToDismiss = dismiss }

    fun setOutsideInterceptTouchEvent(intercept: Boolean): DialogLayer = apply { outsideInterceptTouchEvent = intercept }

    fun setContentAnimator(creator: AnimatorCreator): DialogLayer = apply { contentAnimator = creator }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateContainer(): FrameLayout {
        val container = FrameLayout(activity)
        container.setOnTouchListener { _, event ->
            val content = contentView
            // Compares in the container's coordinates; content.x includes translation. Content at
            // x 100 with width 200 covers 100 ≤ x < 300.
            val inside = content != null && event.x >= content.x && event.x < content.x + content.width &&
                event.y >= content.y && event.y < content.y + content.height
            // Touches on the content that the content itself did not handle are still consumed.
            if (inside) return@setOnTouchListener true
            // Only on ACTION_DOWN, so one gesture dismisses once.
            if (event.actionMasked == MotionEvent.ACTION_DOWN && outsideTouchToDismiss) dismiss()
            // False leaves the touch unconsumed, letting views below the layer in the decor view
            // receive it.
            outsideInterceptTouchEvent
        }
        return container
    }

    override fun onAttached(container: FrameLayout) {
        val content = contentView ?: return
        if (content.parent !== container) {
            (content.parent as? ViewGroup)?.removeView(content)
            // Only width and height are kept, defaulting to wrap content; gravity is always
            // centre.
            val params = content.layoutParams
            container.addView(
                content, FrameLayout.LayoutParams(
                    params?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
    }

    override fun animatedView(container: FrameLayout): View? = contentView

    override fun createInAnimator(content: View): Animator? = contentAnimator?.createInAnimator(content)

    override fun createOutAnimator(content: View): Animator? = contentAnimator?.createOutAnimator(content)
}
