package com.britezo.cine.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.britezo.cine.R

/**
 * A vertical layout that draws a soft shadow (rounded rectangle or oval) behind its content. Room
 * for the shadow is kept as padding around the children.
 */
class QShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var cornerRadius = 0f
    private var isOval = false
    private var isShowShadow = true
    private var shadowColor = Color.argb(80, 0, 0, 0)
    private var shadowShrink = 0f
    private var shadowSize = 0f
    private var xOffset = 0f
    private var yOffset = 0f
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        orientation = VERTICAL
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.QShadowLayout)
            cornerRadius = a.getDimension(R.styleable.QShadowLayout_cornerRadius, 0f)
            isOval = a.getBoolean(R.styleable.QShadowLayout_isOval, false)
            isShowShadow = a.getBoolean(R.styleable.QShadowLayout_isShowShadow, true)
            shadowColor = a.getColor(R.styleable.QShadowLayout_shadowColor, shadowColor)
            shadowShrink = a.getDimension(R.styleable.QShadowLayout_shadowRadiusShrinkSize, 0f)
            shadowSize = a.getDimension(R.styleable.QShadowLayout_shadowSize, 0f)
            xOffset = a.getDimension(R.styleable.QShadowLayout_xAxisOffsetSize, 0f) *
                    (if (a.getBoolean(R.styleable.QShadowLayout_xAxisPositiveOffset, true)) 1 else -1)
            yOffset = a.getDimension(R.styleable.QShadowLayout_yAxisOffsetSize, 0f) *
                    (if (a.getBoolean(R.styleable.QShadowLayout_yAxisPositiveOffset, true)) 1 else -1)
            a.recycle()
        }
        if (isShowShadow && shadowSize > 0) {
            val pad = (shadowSize + maxOf(Math.abs(xOffset), Math.abs(yOffset))).toInt()
            setPadding(paddingLeft + pad, paddingTop + pad, paddingRight + pad, paddingBottom + pad)
            shadowPaint.maskFilter = BlurMaskFilter(shadowSize, BlurMaskFilter.Blur.NORMAL)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (isShowShadow && shadowSize > 0) {
            shadowPaint.color = shadowColor
            rect.set(paddingLeft + shadowShrink + xOffset, paddingTop + shadowShrink + yOffset,
                width - paddingRight - shadowShrink + xOffset, height - paddingBottom - shadowShrink + yOffset)
            if (isOval) canvas.drawOval(rect, shadowPaint)
            else canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint)
        }
        super.dispatchDraw(canvas)
    }
}
