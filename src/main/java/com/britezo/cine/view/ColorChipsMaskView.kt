/*
 * Paints a semi-transparent black rounded rectangle over the whole view, except for a rounded hole
 * covering its right half. Each draw rebuilds the hole path from the current size, clips it out
 * with a DIFFERENCE clip and fills the shade. It then restores the canvas so the clip does not
 * affect later drawing.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.lorreto.cine.R

class ColorChipsMaskView :View{
    private val mPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#76000000")
            style = Paint.Style.FILL
        }
    }

    private val path by lazy {
        Path()
    }

    /**
     * Corner radius shared by the hole and the shade.
     */
    private var corner:Float = resources.getDimension(R.dimen.size5)
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        // Leave the right half uncovered, shade the rest
        path.reset()
        // Example: a width of 200 leaves the hole from x 100 to 200 over the full height.
        path.addRoundRect(
            width / 2.0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            corner,
            corner,
            Path.Direction.CCW
        )
        canvas.clipPath(path, Region.Op.DIFFERENCE)
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            corner,
            corner,
            mPaint
        )
        canvas.restore()
    }
}
