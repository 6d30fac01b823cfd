/*
 * Draws a horizontal hue picker: a rounded gradient bar built from gradColorArray and a
 * rectangular slider filled with the colour at its position. Touches move the slider and turn its
 * x position into a hue from 0 to 360, with saturation and value fixed at 1, then report the
 * colour through ColorListener. setProgress does the reverse, placing the slider for a given hue.
 * Sizes come from XML attributes or initBarView, while the bar width and slider height are read
 * lazily from the view on first use.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.britezo.cine.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ColorBarView : View {

    private var sliderX = 0F

    private var mColorListener: ColorListener? = null
    private val gradColorArray =
        intArrayOf(
            -0x10000,
            -0x100,
            -0xff0100,
            -0xff0001,
            -0xffff01,
            -0xff01,
            -0x10000
        )

    /**
     * Lazy: captured from the view height at first use and kept even if the view is later resized.
     */
    private val sliderHeight: Int by lazy { this.height }

    /**
     * Length of track the slider's left edge can travel, leaving room for the slider itself.
     * Example: width 300 and slider 20 give 280. It is read once, so later changes to width or
     * sliderWidth do not alter it.
     */
    private val colorBarWidth: Float by lazy {
        this.width - sliderWidth
    }
    private val colorBarPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The gradient runs from x 0 to colorBarWidth and is created once, together with the
            // paint.
            shader = LinearGradient(
                0f,
                0f,
                colorBarWidth,
                0f,
                gradColorArray,
                null,
                Shader.TileMode.CLAMP
            )
        }
    }

    private val sliderBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }

    private val sliderForegroundColorPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * Holds hue, saturation and value, and only the hue entry is ever changed.
     */
    private val hsv = floatArrayOf(0F, 1F, 1F)

    @ColorInt
    private var sliderColor: Int = Color.HSVToColor(hsv)

    private var sliderWidth: Float = 0F
    private var sliderStrokeWidth: Float = 0F
    private var sliderRadius: Float = 0F
    private var colorBarHeight: Float = 0F
    private var colorBarRadius: Float = 0F

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Makes the base onTouchEvent return true, so the view keeps receiving MOVE and UP events
        // after DOWN.
        isClickable = true

        val a = context.obtainStyledAttributes(attrs, R.styleable.ColorBarView)
        // Each size defaults to 0 when the attribute is not set.
        sliderWidth = a.getDimension(R.styleable.ColorBarView_slider_width, 0F)
        sliderStrokeWidth = a.getDimension(R.styleable.ColorBarView_slider_strokeWidth, 0F)
        sliderRadius = a.getDimension(R.styleable.ColorBarView_slider_radius, 0F)
        colorBarHeight = a.getDimension(R.styleable.ColorBarView_colorBar_height, 0F)
        colorBarRadius = a.getDimension(R.styleable.ColorBarView_colorBar_radius, 0F)

        a.recycle()


    }

    fun setColorListener(colorListener: ColorListener) {
        this.mColorListener = colorListener
    }

    /**
     * 初始化设置BarView标准尺寸
     * @param sliderWidth 整个Slider滑块的宽度
     * @param sliderStrokeWidth slider滑块内边缘的宽度
     * @param sliderRadius slider滑块圆角度数
     * @param colorBarHeight 滑块色条的高度
     * @param colorBarRadius 滑块色条圆角
     */
    fun initBarView(
        sliderWidth: Float = 0F,
        sliderStrokeWidth: Float = 0F,
        sliderRadius: Float = 0F,
        colorBarHeight: Float = 0F,
        colorBarRadius: Float = 0F
    ) {
        // Overrides the XML sizes. Because colorBarWidth reads sliderWidth only once, call this
        // before the first draw or touch if the bar length should reflect the new slider width.
        this.sliderWidth = sliderWidth
        this.sliderStrokeWidth = sliderStrokeWidth
        this.sliderRadius = sliderRadius

        this.colorBarHeight = colorBarHeight
        this.colorBarRadius = colorBarRadius
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize uses the spec size for both EXACTLY and AT_MOST, so wrap_content takes
        // all the space the parent offers.
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(
            width,
            height
        )
    }


    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The bar is centred vertically and shifted right by half a slider width. Example: height
        // 40 and bar 10 give top 15 and bottom 25, and with slider 20 and track 280 the bar spans
        // x 10 to 290.
        val barTop = (height - colorBarHeight).div(2)
        canvas.drawRoundRect(
            sliderWidth.div(2),
            barTop,
            colorBarWidth + sliderWidth.div(2),
            barTop + colorBarHeight,
            colorBarRadius,
            colorBarRadius,
            colorBarPaint
        )

        sliderForegroundColorPaint.color = sliderColor
        // This white full-height rectangle sits behind the inset colour rectangle below, so it
        // shows as a border sliderStrokeWidth thick.
        canvas.drawRoundRect(
            sliderX,
            0F,
            sliderX + sliderWidth,
            sliderHeight.toFloat(),
            sliderRadius,
            sliderRadius,
            sliderBgPaint
        )
        canvas.drawRoundRect(
            sliderX + sliderStrokeWidth,
            0F + sliderStrokeWidth,
            sliderX + sliderWidth - sliderStrokeWidth,
            sliderHeight - sliderStrokeWidth,
            sliderRadius,
            sliderRadius,
            sliderForegroundColorPaint
        )

    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                setMotionProgress(event)
            }
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag. The parent is released again
                // on UP or CANCEL.
                this.parent.requestDisallowInterceptTouchEvent(true);
                setMotionProgress(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // CANCEL only releases the parent and leaves the slider where the last move put
                // it.
                if (event.action == MotionEvent.ACTION_UP) {
                    setMotionProgress(event)
                }
                this.parent.requestDisallowInterceptTouchEvent(false);
            }
        }

        return super.onTouchEvent(event)
    }

    private fun setMotionProgress(event: MotionEvent) {
        // The position is clamped to the track, then the hue is truncated to a whole degree.
        // Example: on a track of 280, x 140 gives hue 180 and x -5 gives 0. isTouchEnd is true
        // only for the UP call.
        sliderX = min(max(0F, event.x), colorBarWidth)

        hsv[0] = (sliderX.div(colorBarWidth).times(360)).toInt().toFloat()
        sliderColor = Color.HSVToColor(hsv)
        mColorListener?.onColorSelected(
            sliderColor, hsv[0].roundToInt(),
            true,
            event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
        )
        invalidate()
    }


    /**
     * 设置进度
     * @param hue 范围在0-360之间
     * @param dispatchEvent 是否通知回调
     */
    fun setProgress(
        hue: Float,
        dispatchEvent: Boolean = true,
        isFromUser: Boolean = true
    ) {
        // Runs deferred through post rather than during the call. Only the slider position is
        // clamped, not the hue itself: hue 90 on a 280 track puts sliderX at 70.
        post() {
            hsv[0] = hue
            sliderColor = Color.HSVToColor(hsv)
            val sliderRatio = hsv[0].div(360)
            sliderX = sliderRatio * colorBarWidth
            sliderX = min(max(0F, sliderX), colorBarWidth)
            invalidate()
            if (dispatchEvent) {
                // The listener always gets isTouchEnd true here, with isFromUser as passed in.
                mColorListener?.onColorSelected(
                    sliderColor,
                    hsv[0].roundToInt(),
                    isFromUser,
                    true
                )
            }
        }
    }

    /**
     * Receives the colour and its whole-degree hue. isTouchEnd marks either the end of a touch or
     * a programmatic set.
     */
    interface ColorListener {
        fun onColorSelected(
            @ColorInt color: Int,
            hue: Int,
            isFromUser: Boolean,
            isTouchEnd: Boolean
        )
    }

}
