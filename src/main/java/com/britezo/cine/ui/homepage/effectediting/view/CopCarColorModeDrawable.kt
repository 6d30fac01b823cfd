/*
 * Paints a rounded swatch that previews a CopCarColorMode: it clips to a rounded rectangle, then
 * fills the whole area with one color, two equal halves, or three equal vertical bands, depending
 * on the mode. When built as selected, a white rounded border and a centered vector icon are drawn
 * on top. A single Paint is shared by every fill and by the border, so draw has to reset its style
 * before filling. Alpha and color filter requests are ignored, and the drawable always reports
 * itself as translucent.
 */
package com.britezo.cine.ui.homepage.effectediting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.britezo.cine.R
import com.britezo.cine.data.CopCarColorMode

class CopCarColorModeDrawable(
    private val context: Context,
    private val colorMode: CopCarColorMode,
    private val isSelected: Boolean = false
) : Drawable() {

    /**
     * Shared paint for every shape; strokeWidth only affects the selected border, because the
     * fills ignore it.
     */
    private val mPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = context.resources.getDimension(com.lorreto.cine.R.dimen.size3)
        }
    }

    private val mPath by lazy {
        Path()
    }

    /**
     * The same radius is used for the clip path and for the selected border, so the stroke follows
     * the clipped corners.
     */
    private val mRadius by lazy {
        context.resources.getDimension(com.lorreto.cine.R.dimen.size4)
    }

    /**
     * Created once at construction and may be null; in that case only the border is drawn when
     * selected.
     */
    private val mSelectIcon = VectorDrawableCompat.create(
        context.resources,
        R.drawable.ic_copcar_mode_selected,
        context.theme
    )

    /**
     * All shapes use origin 0,0 with the bounds' width and height, so bounds.left and bounds.top
     * are not applied as an offset.
     */
    override fun draw(canvas: Canvas) {
        // Paired with the restore at the end so the rounded clip does not stay on the canvas for
        // whatever is drawn after this drawable.
        canvas.save()
        // A previous selected draw leaves the paint in STROKE mode; without this reset the color
        // fills would render as outlines.
        mPaint.style = Paint.Style.FILL
        //设置背景。
        mPath.reset()
        // Eight values give an x and a y radius for each of the four corners, all equal here.
        mPath.addRoundRect(
            0f, 0f,
            bounds.width().toFloat(), bounds.height().toFloat(),
            floatArrayOf(mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius),
            Path.Direction.CW
        )
        canvas.clipPath(mPath)
        // Modes not listed fall into the empty else, which draws no fill and leaves only the clip
        // and, if selected, the border.
        when (colorMode) {
            CopCarColorMode.Red -> {
                mPaint.color = Color.RED
                canvas.drawRect(
                    0f,
                    0f,
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),
                    mPaint
                )
            }

            CopCarColorMode.Blue -> {
                mPaint.color = Color.BLUE
                canvas.drawRect(
                    0f,
                    0f,
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),
                    mPaint
                )
            }

            CopCarColorMode.Yellow -> {
                mPaint.color = Color.YELLOW
                canvas.drawRect(
                    0f,
                    0f,
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),
                    mPaint
                )
            }

            CopCarColorMode.RedBlue -> {
                mPaint.color = Color.RED
                // Example: width 120 gives separator 60, so 0–60 is red and 60–120 is blue.
                val separator = bounds.width().toFloat() / 2f
                //左侧
                canvas.drawRect(
                    0f,
                    0f,
                    separator,
                    bounds.height().toFloat(),
                    mPaint
                )
                mPaint.color = Color.BLUE
                //右侧
                canvas.drawRect(
                    separator,
                    0f,
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),
                    mPaint
                )
            }

            CopCarColorMode.BlueWhite -> {
                mPaint.color = Color.BLUE
                val separator = bounds.width().toFloat() / 2f
                //左侧
                canvas.drawRect(
                    0f,
                    0f,
                    separator,
                    bounds.height().toFloat(),
                    mPaint
                )
                mPaint.color = Color.WHITE
                //右侧
                canvas.drawRect(
                    separator,
                    0f,
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),
                    mPaint
                )
            }

            CopCarColorMode.BlueYellow -> {
                mPaint.color = Color.BLUE
                val separator = bounds.width().toFloat() / 2f
                //左侧
                canvas.drawRect(
                    0f,
                    0f,
                    separator,
                    bounds.height().toFloat(),
                    mPaint
                )
                mPaint.color = Color.YELLOW
                //右侧
                canvas.drawRect(
                    separator,
                    0f,
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),
                    mPaint
                )
            }

            CopCarColorMode.RedBlueWhite -> {
                //左侧
                mPaint.color = Color.RED
                // Example: width 90 gives segment 30, so the bands are 0–30, 30–60 and 60–90. The
                // last band ends at the full width, so rounding in the division cannot leave a
                // gap.
                val segment = bounds.width().toFloat() / 3f
                canvas.drawRect(
                    0f,
                    0f,
                    segment,
                    bounds.height().toFloat(),
                    mPaint
                )
                //中间
                mPaint.color = Color.BLUE
                canvas.drawRect(
                    segment,
                    0f,
                    segment * 2,
                    bounds.height().toFloat(),
                    mPaint
                )
                //右侧
                mPaint.color = Color.WHITE
                canvas.drawRect(
                    segment * 2,
                    0f,
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),
                    mPaint
                )
            }

            CopCarColorMode.RedYellowBlue -> {
                //左侧
                mPaint.color = Color.RED
                val segment = bounds.width().toFloat() / 3f
                canvas.drawRect(
                    0f,
                    0f,
                    segment,
                    bounds.height().toFloat(),
                    mPaint
                )
                //中间
                mPaint.color = Color.YELLOW
                canvas.drawRect(
                    segment,
                    0f,
                    segment * 2,
                    bounds.height().toFloat(),
                    mPaint
                )
                //右侧
                mPaint.color = Color.BLUE
                canvas.drawRect(
                    segment * 2,
                    0f,
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),
                    mPaint
                )
            }

            else -> {}
        }

        //画被选中的边框
        if (isSelected) {
            mPaint.color = Color.WHITE
            // The clip is still active here, so the outer half of the stroke is cut off and only
            // its inner half shows.
            mPaint.style = Paint.Style.STROKE
            canvas.drawRoundRect(
                0f, 0f, bounds.width().toFloat(), bounds.height().toFloat(),
                mRadius, mRadius, mPaint
            )

            //画被选中的标识。
            mSelectIcon?.let {
                //计算ICON位置，居中显示。
                it.bounds = Rect(
                    bounds.width() / 2 - it.intrinsicWidth / 2,
                    bounds.height() / 2 - it.intrinsicHeight / 2,
                    bounds.width() / 2 + it.intrinsicWidth / 2,
                    bounds.height() / 2 + it.intrinsicHeight / 2
                )
                // The bounds above center the icon using integer halves. For example, 100x60
                // bounds with a 24x24 icon give (38,18,62,42); an odd intrinsic size loses one
                // pixel.
                it.draw(canvas)
            }


        }
        canvas.restore()
    }

    /**
     * Ignored; the paint's alpha comes only from the fixed colors.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * Always translucent, because the clipped corners leave pixels uncovered.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
