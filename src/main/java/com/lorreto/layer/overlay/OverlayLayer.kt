/*
 * DragFrame, the container, claims only gestures that start on overlayView; others come back
 * unhandled, so the decor view passes them to the views below. onAttached places the view at the
 * default position or leaves it where it was. It then arms a timer that animates the view to the
 * low-profile alpha and scale; touching the view restores the normal look, and releasing re-arms
 * the timer. A drag begins in onInterceptTouchEvent once the finger passes the touch slop, unless
 * it started on a view of nonInterceptViewTypes. onTouchEvent then moves the view and snaps it on
 * release.
 */
package com.lorreto.layer.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorreto.layer.core.Layer

/**
 * A floating view above the activity that the user can drag around; touches beside it reach the
 * views below. It starts at a position given in percent of the free room (-1 = left/top edge,
 * 1 = right/bottom edge), may snap to edges when released, and fades to its low-profile look when
 * left alone.
 */
open class OverlayLayer(context: Context) : Layer(context) {

    companion object {
        /**
         * Bit flags for snapEdge; EDGE_LEFT or EDGE_RIGHT (5) snaps to the nearer side.
         */
        const val EDGE_NONE = 0
        const val EDGE_LEFT = 1
        const val EDGE_TOP = 2
        const val EDGE_RIGHT = 4
        const val EDGE_BOTTOM = 8
        private const val LOW_PROFILE_DELAY = 3000L
    }

    var overlayView: View? = null
    var snapEdge = EDGE_NONE
    /**
     * The defaults put the view at the right edge, vertically centred.
     */
    var defPercentX = 1f
    var defPercentY = 0f
    var normalAlpha = 1f
    var normalScale = 1f
    var lowProfileAlpha = 0.8f
    var lowProfileScale = 1f
    /** Whether the view may be dragged partly off the screen. */
    var outside = true
    /** A drag that starts on a view of these types is left to that view. */
    var nonInterceptViewTypes: Array<out Class<*>> = emptyArray()
    /**
     * When false, a view shown again stays where it was dragged; the first show still places it.
     */
    var resetPositionOnAppear = true

    private var positioned = false
    /**
     * Held in a field so removeCallbacks can cancel this exact pending run.
     */
    private val lowProfile = Runnable {
        overlayView?.animate()?.alpha(lowProfileAlpha)?.scaleX(lowProfileScale)?.scaleY(lowProfileScale)?.start()
    }

    override fun onCreateContainer(): FrameLayout = DragFrame(activity)

    override fun animatedView(container: FrameLayout): View? = overlayView

    override fun onAttached(container: FrameLayout) {
        val view = overlayView ?: return
        if (view.parent !== container) {
            (view.parent as? ViewGroup)?.removeView(view)
            val p = view.layoutParams
            container.addView(
                view, FrameLayout.LayoutParams(
                    p?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    p?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        view.alpha = normalAlpha
        view.scaleX = normalScale
        view.scaleY = normalScale
        if (resetPositionOnAppear || !positioned) {
            // Hidden until placed, since the sizes are unknown before layout.
            view.visibility = View.INVISIBLE
            container.post {
                // Container 1080 wide and view 120: percent 1 gives 960 (right edge), 0 gives 480
                // and -1 gives 0.
                view.x = (defPercentX + 1f) / 2f * (container.width - view.width)
                view.y = (defPercentY + 1f) / 2f * (container.height - view.height)
                view.visibility = View.VISIBLE
                positioned = true
                scheduleLowProfile()
            }
        } else {
            scheduleLowProfile()
        }
    }

    private fun scheduleLowProfile() {
        val view = overlayView ?: return
        // Removing first leaves at most one pending dim.
        view.removeCallbacks(lowProfile)
        view.postDelayed(lowProfile, LOW_PROFILE_DELAY)
    }

    private fun toNormal() {
        val view = overlayView ?: return
        view.removeCallbacks(lowProfile)
        // Also stops a running dim or snap animation before the normal values are set.
        view.animate().cancel()
        view.alpha = normalAlpha
        view.scaleX = normalScale
        view.scaleY = normalScale
    }

    /** Lets touches beside the overlay view through and drags the view. */
    private inner class DragFrame(context: Context) : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startX = 0f
        private var startY = 0f
        private var dragging = false
        private var onView = false

        private fun hit(view: View, x: Float, y: Float): Boolean =
            x >= view.x && x < view.x + view.width && y >= view.y && y < view.y + view.height

        /**
         * Searches the overlay view's tree, in screen coordinates, for a shown view of a listed
         * type under the point.
         */
        private fun startsOnNonIntercept(group: View, rawX: Int, rawY: Int): Boolean {
            val r = Rect()
            if (!group.isShown || !group.getGlobalVisibleRect(r) || !r.contains(rawX, rawY)) return false
            if (nonInterceptViewTypes.any { it.isInstance(group) }) return true
            if (group is ViewGroup) {
                for (i in 0 until group.childCount) {
                    if (startsOnNonIntercept(group.getChildAt(i), rawX, rawY)) return true
                }
            }
            return false
        }

        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            val view = overlayView
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                // Decided once per gesture at ACTION_DOWN; onView holds until the next down.
                onView = view != null && hit(view, ev.x, ev.y)
                if (onView) toNormal()
            }
            // Touches that do not start on the overlay view go to the views below.
            if (!onView) return false
            // Its result is ignored: returning true keeps the rest of the gesture coming here even
            // when no child took the down.
            super.dispatchTouchEvent(ev)
            if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
                scheduleLowProfile()
            }
            return true
        }

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            val view = overlayView ?: return false
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.rawX
                    downY = ev.rawY
                    startX = view.x
                    startY = view.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Straight-line distance against the slop: slop 24 and a move of 15, 20 give
                    // 25, which starts a drag.
                    if (!dragging && Math.hypot((ev.rawX - downX).toDouble(), (ev.rawY - downY).toDouble()) > touchSlop &&
                        !startsOnNonIntercept(view, downX.toInt(), downY.toInt())
                    ) {
                        dragging = true
                    }
                }
            }
            // True takes the gesture from the children, which get a cancel, and sends later events
            // to onTouchEvent.
            return dragging
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val view = overlayView ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A down arrives here only when no child took it, so the start is recorded
                    // again.
                    downX = event.rawX
                    downY = event.rawY
                    startX = view.x
                    startY = view.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // No slop check here: either the intercept already passed it, or no child
                    // claimed the gesture.
                    dragging = true
                    // Start plus finger offset, in raw screen coordinates.
                    moveTo(view, startX + event.rawX - downX, startY + event.rawY - downY)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) snap(view)
                    dragging = false
                }
            }
            return true
        }

        private fun moveTo(view: View, x: Float, y: Float) {
            if (outside) {
                view.x = x
                view.y = y
            } else {
                // coerceAtLeast(0) keeps the range valid when the view is larger than the frame,
                // since coerceIn throws if max < min.
                view.x = x.coerceIn(0f, (width - view.width).coerceAtLeast(0).toFloat())
                view.y = y.coerceIn(0f, (height - view.height).coerceAtLeast(0).toFloat())
            }
        }

        private fun snap(view: View) {
            if (snapEdge == EDGE_NONE) return
            val distances = mutableListOf<Pair<Int, Float>>()
            if (snapEdge and EDGE_LEFT != 0) distances.add(EDGE_LEFT to view.x)
            // Distances go negative past an edge, hence abs below. Frame 1080 and view x 900 with
            // width 120 give right 60 and left 900, so right wins.
            if (snapEdge and EDGE_RIGHT != 0) distances.add(EDGE_RIGHT to width - view.x - view.width)
            if (snapEdge and EDGE_TOP != 0) distances.add(EDGE_TOP to view.y)
            if (snapEdge and EDGE_BOTTOM != 0) distances.add(EDGE_BOTTOM to height - view.y - view.height)
            // On a tie minByOrNull keeps the first, so left, right, top, bottom is the order of
            // preference.
            when (distances.minByOrNull { kotlin.math.abs(it.second) }?.first) {
                EDGE_LEFT -> view.animate().x(0f).start()
                EDGE_RIGHT -> view.animate().x((width - view.width).toFloat()).start()
                EDGE_TOP -> view.animate().y(0f).start()
                EDGE_BOTTOM -> view.animate().y((height - view.height).toFloat()).start()
            }
        }
    }
}
