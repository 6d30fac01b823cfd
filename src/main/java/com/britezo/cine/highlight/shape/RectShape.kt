/*
 * Rounded-rectangle cutout. initViewRectF passes this shape and the root to the caller's lambda,
 * which can measure a view and pass its bounds to setViewRectPath. That call resets path first, so
 * repeated calls replace the rectangle instead of stacking rectangles.
 */
package com.britezo.cine.highlight.shape

import android.graphics.Path
import android.graphics.RectF
import androidx.constraintlayout.widget.ConstraintLayout

class RectShape(
    private var rx: Float,
    private var ry: Float,
    blurRadius: Float,
    private val initViewRectF: (shape: LighterShape, root: ConstraintLayout) -> Unit,
) : LighterShape(blurRadius) {

    /**
     * Uses radius for both rx and ry, giving circular corners.
     */
    constructor(radius: Float, blurRadius: Float, initViewRectF: (shape: LighterShape, root: ConstraintLayout) -> Unit) : this(
        radius,
        radius,
        blurRadius,
        initViewRectF
    )

    override fun initViewRectF(root: ConstraintLayout) {
        initViewRectF.invoke(this, root)
    }

    override fun setViewRectPath(rectF: RectF) {
        path.reset()
        path.addRoundRect(rectF, rx, ry, Path.Direction.CW);
    }
}
