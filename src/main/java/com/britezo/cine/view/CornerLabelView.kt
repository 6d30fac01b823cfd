/*
 * Draws a diagonal corner label. The constructor reads the text, its size, the colours and the
 * band width from attributes. onSizeChanged caches the size and centre, and draw uses them to fill
 * the band and paint the text on a rotated canvas. setText changes state and calls invalidate.
 * isSelected only stores the flag, so a selection change appears at the next redraw.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.britezo.cine.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil

/**
 * 角标视图：沿对角线绘制一条色带，并在其上绘制旋转 45° 的文字
 */
class CornerLabelView : View {
    private var width = 0f  // 视图的宽度
    private var height = 0f // 视图的高度
    private var text: String? = null // 标签上显示的文字
    private var textSize = 0f // 标签上显示的文字 大小
    private var isSelected = false // 标签是否被选中
    private var textColor = 0
    private var selectedLabelColor = 0
    private var unSelectedLabelColor = 0
    private var labelWidth = 0f
    private var labelColor = 0
    private var centerX = 0f
    private var centerY = 0f
    private lateinit var paint: Paint
    private lateinit var path: Path
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Attributes are read by index: 0 is the band width, 1 the selected colour, 2 the text, 3
        // the text colour, 4 the text size and 5 the unselected colour.
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.CornerLabelView)
        text = attributes.getString(2)
        // When the attribute is absent, getLayoutDimension returns the default, which is 38dp
        // converted to pixels.
        textSize = attributes.getLayoutDimension(
            4,
            CommonUtil.dip2px(context, 38f)
        )
            .toFloat()
        textColor =
            attributes.getInteger(3, ContextCompat.getColor(context, R.color.color_white))
        selectedLabelColor =
            attributes.getInteger(1, ContextCompat.getColor(context, R.color.color_black))
        unSelectedLabelColor =
            attributes.getInteger(5, ContextCompat.getColor(context, R.color.color_black))
        // The default width is 0px. The band's two edges then coincide, so only the text is
        // visible.
        labelWidth = attributes.getLayoutDimension(
            0,
            CommonUtil.dip2px(context, 0f)
        )
            .toFloat()
        attributes.recycle()
        initView()
    }

    private fun initView() {
        paint = Paint()
        path = Path()
        paint.isAntiAlias = true
        paint.strokeWidth = 10f
        setBackgroundColor(Color.TRANSPARENT)
        // draw picks its colour from isSelected and never reads labelColor.
        labelColor = unSelectedLabelColor
    }
    /**
     * Pads single digits to two characters: 7 gives "07", while 12 stays "12".
     */
    fun getValidNumber(pointNum: Int) = if (pointNum < 10) "0$pointNum" else pointNum.toString()
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        this.width = width.toFloat()
        this.height = height.toFloat()
        // Integer division happens before conversion, so a width of 101 gives a centerX of 50f.
        centerX = (width / 2).toFloat()
        centerY = (height / 2).toFloat()
    }
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        path.reset()
        paint.color = if (isSelected) selectedLabelColor else unSelectedLabelColor
        paint.style = Paint.Style.FILL

        // 从右上角到左下角的对角色带
        path.apply {
            // For a 100x100 view with a 20px band, the points are (80,0), (100,0), (0,100) and
            // (0,80). Filling them gives a strip between two parallel diagonals.
            moveTo(width - labelWidth, 0f)
            lineTo(width, 0f)
            lineTo(0f, height)
            lineTo(0f, height - labelWidth)
        }
        canvas.drawPath(path, paint)
        // The text is rotated about the view centre so it runs along the band. The rotation lasts
        // for the rest of this call.
        canvas.rotate(-45f, centerX, centerY)
        val x = width / 2
        // 计算 “文字中心” 投影到左下角的垂直坐标
        val y = ((height + CommonUtil.dip2px(context, 5f) - labelWidth / 2.0f) / 2).toFloat()
        paint.color = textColor
        paint.style = Paint.Style.FILL
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        // This throws if no text attribute was given and setText has not run before the first
        // draw.
        canvas.drawText(text!!, x, y, paint)
    }

    fun setText(number: Int) {
        text = getValidNumber(number)
        invalidate()
    }

    /**
     * backgroundColor is a colour resource id, resolved here. It replaces only the unselected
     * colour.
     */
    fun setText(sourceAndState: String, backgroundColor: Int) {
        text = sourceAndState
        unSelectedLabelColor = ContextCompat.getColor(context, backgroundColor)
        invalidate()
    }

    fun isSelected(selected: Boolean) {
        isSelected = selected
    }
}
