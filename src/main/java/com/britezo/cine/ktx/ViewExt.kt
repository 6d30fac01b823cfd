/*
 * Extension helpers for Android views: visibility, enabled and selected toggles, layout-param
 * sizing, touch-area enlargement, debounced clicks, a dimming overlay and small animations. The
 * size animators set up their ValueAnimator inside post, so the view's current width or height is
 * read after layout. Each frame then feeds the new size into the width, height or widthAndHeight
 * helpers, which write layout params. The overlay helper first removes any child tagged
 * "ShadowView" and then, if asked, inserts a new one at the anchor's index. The group click
 * animator scales every direct child and gives the end callback only to the last child.
 */
package com.britezo.cine.ktx

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.britezo.cine.R
import kotlin.math.max

/**
 * Posting to the parent lets getHitRect read the view's laid-out bounds. The rectangle grows by
 * expandTouchWidth on each side, so a 40x40 hit rect with 10 becomes 60x60. A parent holds a
 * single touchDelegate, so calling this on a sibling replaces the earlier one. The cast throws if
 * the parent is null or is not a View.
 */
fun View.setTouchRect(expandTouchWidth: Int) {
    val parent = this.parent as View
    parent.post {
        val rect = Rect()
        this.getHitRect(rect)
        rect.top -= expandTouchWidth
        rect.bottom += expandTouchWidth
        rect.left -= expandTouchWidth
        rect.right += expandTouchWidth
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}

fun View.setTouchRectOnlyLeftRight(targetView: View) {
    // Every touch on targetView is passed unchanged to this view, in targetView's coordinates.
    // Returning true consumes the event, so targetView's own onTouchEvent and click handling do
    // not run.
    targetView.setOnTouchListener { _, motionEvent ->
        this.dispatchTouchEvent(motionEvent)
        true
    }
}


fun View.shakeTip(context: Context) {
    this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
}

/**
 * The extension already compiles to a static shakeTip(View, Context), so this wrapper needs a
 * different JVM name to avoid a signature clash.
 */
@JvmName("shakeTipOf")
fun shakeTip(view: View, context: Context) = view.shakeTip(context)

fun View.setSafeListener(action: () -> Unit) {
    // Each listener captures its own lastClick. A click within 500 ms of the last accepted one is
    // dropped: accepted at 1000, a tap at 1300 is ignored and a tap at 1600 runs. Ignored taps do
    // not restart the window.
    var lastClick = 0L
    this.setOnClickListener {
        val click = System.currentTimeMillis()
        if (click - lastClick < 500) {
            return@setOnClickListener
        }
        lastClick = System.currentTimeMillis()
        action.invoke()
    }
}

fun ViewGroup.enable(enable: Boolean) {
    isEnabled = enable
    // Only direct children change; deeper descendants keep their own enabled state.
    children.forEach { it.isEnabled = enable }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.isInvisible(): Boolean {
    return visibility == View.INVISIBLE
}

fun View.isGone(): Boolean {
    return visibility == View.GONE
}

fun View.enable() {
    isEnabled = true
}

fun View.unEnable() {
    isEnabled = false
}

fun View.select() {
    isSelected = true
}

fun View.unSelect() {
    isSelected = false
}


fun View.height(height: Int): View {
    // A view with no layout params yet gets a MATCH_PARENT by WRAP_CONTENT default before the one
    // dimension is overridden. Reassigning layoutParams makes the view lay out again with the new
    // size.
    val layoutParams = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    layoutParams.height = height
    this.layoutParams = layoutParams
    return this
}

fun View.width(width: Int): View {
    val layoutParams = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    layoutParams.width = width
    this.layoutParams = layoutParams
    return this
}


fun View.widthAndHeight(width: Int, height: Int): View {
    val layoutParams = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    layoutParams.width = width
    layoutParams.height = height
    this.layoutParams = layoutParams
    return this
}

/**
 * 宽度变化
 */
fun View.animateWidth(
    targetValue: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    action: ((Float) -> Unit)? = null
): ValueAnimator? {
    // The caller receives the animator at once, but its values, listeners and duration are set,
    // and it starts, only when the posted block runs.
    val widthAnimator = ValueAnimator()
    this.post {
        widthAnimator.apply {
            setIntValues(this@animateWidth.width, targetValue)
            addUpdateListener { update ->
                val width = (update.animatedValue as Int)
                this@animateWidth.width(width)
                action?.invoke(update.animatedFraction)
            }
            listener?.let { addListener(it) }
            this.duration = duration
            start()
        }
    }
    return widthAnimator
}

/**
 * 高度变化
 */
fun View.animateHeight(
    targetValue: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    action: ((Float) -> Unit)? = null
): ValueAnimator? {
    val heightAnimator = ValueAnimator()
    this.post {
        heightAnimator.apply {
            setIntValues(this@animateHeight.height, targetValue)
            addUpdateListener { update ->
                val height = (update.animatedValue as Int)
                this@animateHeight.height(height)
                action?.invoke(update.animatedFraction)
            }
            listener?.let { addListener(it) }
            this.duration = duration
            start()
        }
    }
    return heightAnimator
}

/**
 * 宽度和高度变化
 */
fun View.animateWidthAndHeight(
    targetWidth: Int,
    targetHeight: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    action: ((Float) -> Unit)? = null
): ValueAnimator? {
    val widthAnimator = ValueAnimator()
    this.post {
        // Height has no animator of its own. It is interpolated from the width animator's
        // fraction, so with oldHeight 100, targetHeight 300 and fraction 0.25 the height is 150.
        // Both dimensions finish together.
        val oldHeight = this.height
        val evaluator = IntEvaluator()
        widthAnimator.apply {
            setIntValues(this@animateWidthAndHeight.width, targetWidth)
            addUpdateListener { update ->
                val width = (update.animatedValue as Int)
                val height = evaluator.evaluate(update.animatedFraction, oldHeight, targetHeight)
                this@animateWidthAndHeight.widthAndHeight(width, height)
                action?.invoke(update.animatedFraction)
            }
            listener?.let { addListener(it) }
            this.duration = duration
            start()
        }
    }
    return widthAnimator
}

/**
 * 添加/删除ShadowView
 */
fun ConstraintLayout.addOrRemoveShadowViewBelowTargetView(
    isAdd: Boolean,
    anchorView: View,
    clickShadowView: (anchorView: View) -> Unit
) {
    // An earlier overlay is found by its tag and removed, so calling with isAdd false only clears
    // it.
    children.forEach {
        if (it.tag == "ShadowView") this.removeView(it)
    }
    if (isAdd) {
        // This is the anchor's position among the direct children, or -1 when anchorView is not a
        // direct child; in that case nothing is added.
        val anchorIndex = (0 until childCount).firstNotNullOfOrNull { index ->
            if (getChildAt(index) == anchorView) {
                return@firstNotNullOfOrNull index
            }
            return@firstNotNullOfOrNull null
        } ?: -1
        if (anchorIndex != -1) {
            val anchorNewIndex = max(0, anchorIndex)
            val shadowView = View(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.color_black))
                alpha = 0.5f
                tag = "ShadowView"
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(0, 0)
                setOnClickListener { clickShadowView(anchorView) }
            }
            // Inserting at the anchor's index pushes the anchor one slot later. The overlay
            // therefore draws above the earlier children and below the anchor and everything after
            // it.
            this.addView(shadowView, anchorNewIndex)
            // The overlay's 0x0 params mean match-constraints, so tying all four edges to the
            // parent makes it fill the layout. Cloning first keeps the other children's existing
            // constraints.
            ConstraintSet().apply {
                clone(this@addOrRemoveShadowViewBelowTargetView)
                connect(shadowView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(shadowView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(shadowView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(shadowView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(this@addOrRemoveShadowViewBelowTargetView)
            }
        }
    }
}

fun ViewGroup.doClickAnimator(onEnd: () -> Unit) {
    // Every child runs the same 200 ms animation at the same moment, so the last child's callback
    // fires about when all of them finish. With no children, onEnd is never called.
    for (index in 0 until childCount) {
        this.getChildAt(index).run {
            if (index == childCount - 1) {
                doClickAnimator(onEnd)
            } else {
                doClickAnimator()
            }
        }
    }
}

fun View.doClickAnimator(onEnd: (() -> Unit)? = null) {
    // Both axes scale 1 to 0.5 and back to 1 over 200 ms, giving a press bounce. onEnd runs from
    // onAnimationEnd, which also fires after the set is cancelled.
    val scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 0.5f, 1f)
    val scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 0.5f, 1f)

    scaleXAnimator.duration = 200
    scaleYAnimator.duration = 200

    scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
    scaleYAnimator.interpolator = AccelerateDecelerateInterpolator()

    AnimatorSet().apply {
        play(scaleXAnimator).with(scaleYAnimator)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }


        })
        start()
    }
}
