/*
 * Places a dialog layer's content beside an anchor view instead of at the dialog's usual spot.
 * setAlign and setContentClip only store settings. onAttached hides the content and waits for its
 * first pre-draw, when the content has been measured and laid out. Then place reads the stored
 * settings, turns the anchor's window position into container coordinates and flips the content to
 * the other side of the anchor if it does not fit. It adds offsetYpx, clamps the result into the
 * container when inside is set, and only then makes the content visible.
 */
package com.lorreto.layer.popup

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.lorreto.layer.dialog.DialogLayer

/**
 * A dialog layer whose content is placed next to an anchor view, as set by setAlign, moved by the
 * vertical offset.
 */
open class PopupLayer(private val anchor: View) : DialogLayer(anchor.context) {

    init {
        // Popups stand below dialogs, above the app's floating panels (level 666).
        level = 2000
    }

    class Align {
        /** The axis along which the content may flip to the other side when it does not fit. */
        enum class Direction { HORIZONTAL, VERTICAL }
        enum class Horizontal { CENTER, TO_LEFT, TO_RIGHT, ALIGN_LEFT, ALIGN_RIGHT }
        enum class Vertical { CENTER, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM }
    }

    /**
     * With these defaults the content sits below the anchor and is centred on it horizontally. It
     * may flip only vertically, is clamped into the container, and the container clips its
     * children.
     */
    private var direction = Align.Direction.VERTICAL
    private var horizontal = Align.Horizontal.CENTER
    private var vertical = Align.Vertical.BELOW
    private var inside = true
    private var contentClip = true

    /**
     * Added to y for every vertical alignment before the clamp, so with inside set a large offset
     * is still pulled back within the container; a positive value moves the content down.
     */
    var offsetYpx = 0f

    /** inside: keep the content within the screen. */
    fun setAlign(
        direction: Align.Direction,
        horizontal: Align.Horizontal,
        vertical: Align.Vertical,
        inside: Boolean
    ): PopupLayer = apply {
        // These fields are read only in place, which runs once per attach, so a change made after
        // the content is shown takes effect on the next attach.
        this.direction = direction
        this.horizontal = horizontal
        this.vertical = vertical
        this.inside = inside
    }

    fun setContentClip(clip: Boolean): PopupLayer = apply { contentClip = clip }

    override fun onAttached(container: FrameLayout) {
        super.onAttached(container)
        // contentClip is applied here only, so setContentClip must be called before the layer is
        // attached.
        container.clipChildren = contentClip
        // Without a content view nothing is hidden or positioned.
        val content = contentView ?: return
        (content.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.TOP or Gravity.START
        // The content stays hidden until place has run, so no frame is ever drawn at the
        // unpositioned top-left spot.
        content.visibility = View.INVISIBLE
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so the content is positioned once per attach
                // and later layouts do not move it; returning true lets this frame draw.
                content.viewTreeObserver.removeOnPreDrawListener(this)
                place(container, content)
                content.visibility = View.VISIBLE
                return true
            }
        })
    }

    private fun place(container: FrameLayout, content: View) {
        // getGlobalVisibleRect gives only the anchor's visible part in window coordinates.
        // Subtracting the container's window location moves it into container coordinates, e.g.
        // anchor top 500 with the container at 80 gives anchorT 420.
        val a = Rect().also { anchor.getGlobalVisibleRect(it) }
        val c = IntArray(2).also { container.getLocationInWindow(it) }
        val anchorL = a.left - c[0]
        val anchorT = a.top - c[1]
        val w = content.width
        val h = content.height
        var vAlign = vertical
        var hAlign = horizontal
        if (direction == Align.Direction.VERTICAL) {
            // BELOW flips to ABOVE only when the content overflows the bottom and there is room
            // above. Example: container height 1000, anchorT 800, anchor height 100, h 200 gives
            // 1100 > 1000 and 600 >= 0, so the content goes above at y 600. ABOVE flips back to
            // BELOW whenever there is no room above, without checking room below.
            if (vAlign == Align.Vertical.BELOW && anchorT + a.height() + h > container.height && anchorT - h >= 0) vAlign = Align.Vertical.ABOVE
            else if (vAlign == Align.Vertical.ABOVE && anchorT - h < 0) vAlign = Align.Vertical.BELOW
        } else {
            if (hAlign == Align.Horizontal.TO_RIGHT && anchorL + a.width() + w > container.width && anchorL - w >= 0) hAlign = Align.Horizontal.TO_LEFT
            else if (hAlign == Align.Horizontal.TO_LEFT && anchorL - w < 0) hAlign = Align.Horizontal.TO_RIGHT
        }
        // CENTER uses float division, so odd differences give half pixels. TO_LEFT ends at the
        // anchor's left edge, while ALIGN_RIGHT shares its right edge.
        var x = when (hAlign) {
            Align.Horizontal.CENTER -> anchorL + (a.width() - w) / 2f
            Align.Horizontal.TO_LEFT -> anchorL - w.toFloat()
            Align.Horizontal.TO_RIGHT -> anchorL + a.width().toFloat()
            Align.Horizontal.ALIGN_LEFT -> anchorL.toFloat()
            Align.Horizontal.ALIGN_RIGHT -> anchorL + a.width() - w.toFloat()
        }
        var y = when (vAlign) {
            Align.Vertical.CENTER -> anchorT + (a.height() - h) / 2f
            Align.Vertical.ABOVE -> anchorT - h.toFloat()
            Align.Vertical.BELOW -> anchorT + a.height().toFloat()
            Align.Vertical.ALIGN_TOP -> anchorT.toFloat()
            Align.Vertical.ALIGN_BOTTOM -> anchorT + a.height() - h.toFloat()
        } + offsetYpx
        if (inside) {
            // coerceAtLeast(0) keeps the upper bound from dropping below the lower one when the
            // content is larger than the container; coerceIn would throw then, and instead the
            // content is pinned to 0. Example: width 1080, w 300, x 900 gives 780.
            x = x.coerceIn(0f, (container.width - w).coerceAtLeast(0).toFloat())
            y = y.coerceIn(0f, (container.height - h).coerceAtLeast(0).toFloat())
        }
        content.x = x
        content.y = y
    }
}
