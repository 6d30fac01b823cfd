package com.britezo.cine.highlight.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Region
import androidx.constraintlayout.widget.ConstraintLayout
import com.britezo.cine.highlight.parameter.LighterParameter

class LighterView(context: Context) : ConstraintLayout(context) {
    private var lighterParameter: LighterParameter? = null

    init {
        // Drawn in software so the canvas path clips and paint effects below behave consistently.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // ViewGroups skip onDraw unless this flag is cleared.
        setWillNotDraw(false)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.save()
        lighterParameter?.lighterShapes?.forEach { shape ->
            shape.drawPaint?.let {
                canvas.drawPath(shape.getShapePath(), it)
            }
            // Each shape's area is clipped out until the restore below, so the final fill leaves a
            // hole there; drawPaint is drawn first so it stays visible.
            canvas.clipPath(shape.getShapePath(), Region.Op.DIFFERENCE)
        }
        // Fills only what the clips left. The clip is then restored, so child tip views draw
        // afterwards, on top and unclipped.
        canvas.drawColor(-0x34000000)
        canvas.restoreToCount(saveCount)
    }

    fun add(parameter: LighterParameter) {
        lighterParameter = parameter
        // Clears earlier tip views so calling add again does not stack them.
        removeAllViews()
        lighterParameter?.initTipView?.invoke(this)
        // Runs after the tip views exist, so shape callbacks can read them from the root.
        lighterParameter?.lighterShapes?.forEach { shape ->
            shape.initViewRectF(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops shapes and lambdas once the view leaves the window.
        lighterParameter = null
    }
}
