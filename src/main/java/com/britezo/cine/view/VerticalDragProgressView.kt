/*
 * A vertical slider view: it reads XML attributes, builds the track and slider paints, and works
 * out its drag range in onLayout. onDraw paints a full-height track, a progress segment from the
 * slider down to the bottom, and the slider as either a bitmap with a blurred shadow or a shadowed
 * dot. Progress is held internally as pixels measured up from the bottom of the drag range.
 * getProgress and setProgress convert it to and from the 0..maxProgress scale. Touch input snaps
 * to mark blocks and reports to the listener. Because the range is 0 until layout, setProgress and
 * the shader setters post their work to the view's queue.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.britezo.cine.R
import kotlin.math.roundToInt

class VerticalDragProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /*    进度条宽度    */
    private var barWidth: Int = 0

    /*    Slider圆点半径    */
    private var mSliderRadiusOfDotType: Float = 0f

    /*    Slider Bitmap的大小    */
    private var mSlideBitmapWidth = 0
    private var mSlideBitmapHeight = 0

    /*    Slider         */
    private var sliderBitmap: Bitmap? = null
    /**
     * Alpha-only copy of the slider bitmap, drawn blurred and offset as the slider's shadow.
     */
    private var sliderAlphaBmp: Bitmap? = null
    private val bgPaint = Paint()
    private val barProgressColorPaint = Paint()
    /**
     * Radius 8 normal blur, used only while drawing the shadow bitmap and cleared right after.
     */
    private val sliderPaintMaskFilter = BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL)
    private val sliderPaint = Paint().apply { color = Color.argb(40, 0, 0, 0) }
    /**
     * Equals the scaled bitmap height in Bitmap mode and stays 0 in Dot mode, so the dot can
     * travel the whole bar height.
     */
    private var sliderHeight = 0
    /**
     * Drag range in pixels (bar height minus slider height), set in onLayout; it is 0 until the
     * first layout with a nonzero height.
     */
    private var maxDragSizeInPx = 0
    /**
     * Pixel offset of the slider above the bottom of the drag range, kept in 0..maxDragSizeInPx;
     * it is not in progress units.
     */
    private var currentProgress = 0f
    private var progressBackgroundColor = 0
    private var progressColor = 0
    private var centerX = 0
    private var maxProgress = 100f
    private var mBarBgType = BarBgType.Color

    /*    渐变色进度条数据    */
    private var mBarBgShaderColors: IntArray = IntArray(0)

    /*    进度条上下Padding    */
    private var mProgressBarTopPadding = 0
    private var mProgressBarBottomPadding = 0

    /*    进度条高度（除去Padding）    */
    private var mProgressBarHeight = 0
    /**
     * Pixels the shadow is drawn below the slider bitmap; also reserved as bottom padding so the
     * shadow fits at the lowest position.
     */
    private val mSlideBitmapShadowYOffset = 3
    private var mSliderType = SliderType.Bitmap

    /*    进度条刻度数量，计算可滑动距离会用到    */
    private var mMarkCount = 0f

    /*    每个刻度的长度     */
    private var mMarkBlockWidth = 0f


    private var onProgressListener: OnProgressListener? = null

    enum class BarBgType {
        Color, Shader
    }

    enum class SliderType {
        Dot, Bitmap
    }


    init {
        getAttrs(context, attrs)
        isClickable = true
        // Software layer so the blur mask filter and shadow layer on the slider paint are
        // rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        initPaint()
        initProgressBarColor()
    }


    private fun getAttrs(context: Context, attrs: AttributeSet?) {

        if (attrs != null) {
            // With no attrs, every field keeps its declared default, for example a bar width of 0.
            val array = context.obtainStyledAttributes(attrs, R.styleable.verticalDragProgressView)
            barWidth = array.getLayoutDimension(
                R.styleable.verticalDragProgressView_bar_width,
                context.resources.getDimensionPixelSize(com.lorreto.cine.R.dimen.size10)
            )
            mSlideBitmapWidth = array.getLayoutDimension(
                R.styleable.verticalDragProgressView_slide_bitmap_width,
                context.resources.getDimensionPixelSize(com.lorreto.cine.R.dimen.size43)
            )
            mSlideBitmapHeight = array.getLayoutDimension(
                R.styleable.verticalDragProgressView_slide_bitmap_height,
                context.resources.getDimensionPixelSize(com.lorreto.cine.R.dimen.size32)
            )
            progressBackgroundColor = array.getColor(
                R.styleable.verticalDragProgressView_progress_background_color,
                progressBackgroundColor
            )
            progressColor =
                array.getColor(R.styleable.verticalDragProgressView_progress_color, progressColor)
            // Attribute value 1, which is also the default, selects a solid color; any other value
            // selects the gradient.
            mBarBgType = when (array.getInt(
                R.styleable.verticalDragProgressView_bar_bg_type,
                1
            )) {
                1 -> BarBgType.Color
                else -> BarBgType.Shader
            }
            // The attribute is compared with the Bitmap ordinal (1); any other value gives a dot.
            mSliderType = when (array.getInt(
                R.styleable.verticalDragProgressView_slider_type,
                SliderType.Bitmap.ordinal
            )){
                SliderType.Bitmap.ordinal -> SliderType.Bitmap
                else -> SliderType.Dot
            }
            array.recycle()
        }
    }

    private fun initPaint() {
        bgPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            strokeWidth = barWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        barProgressColorPaint.apply {
            // Fully transparent until initProgressBarColor sets the real color; the round cap
            // makes line ends semicircular, which onDraw compensates for with barRadius.
            color = Color.parseColor("#00000000")
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            strokeWidth = barWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        when (mSliderType) {
            SliderType.Bitmap -> {
                // The drawable is rasterized and scaled to the attribute size, so sliderHeight
                // below equals mSlideBitmapHeight.
                sliderBitmap =
                    getBitmapFromVectorDrawable(context, R.drawable.ic_drag_bar_slider)
                sliderHeight = sliderBitmap?.height ?: 0
                sliderAlphaBmp = sliderBitmap?.extractAlpha()
                mProgressBarBottomPadding = mSlideBitmapShadowYOffset
            }
            SliderType.Dot -> {
                sliderPaint.apply {
                    isAntiAlias = true
                    color = Color.WHITE
                    val shadowDx = context.resources.getDimensionPixelSize(com.lorreto.cine.R.dimen.size2).toFloat()
                    // Shadow blur radius comes from a dimension, with no x/y offset, so the dot's
                    // shadow is centred around it.
                    setShadowLayer(shadowDx, 0f, 0f, Color.parseColor("#80000000"))
                    style = Paint.Style.FILL
                }
                mSliderRadiusOfDotType = context.resources.getDimension(com.lorreto.cine.R.dimen.size10)
                mProgressBarTopPadding = context.resources.getDimensionPixelSize(com.lorreto.cine.R.dimen.size2)
                mProgressBarBottomPadding = context.resources.getDimensionPixelSize(com.lorreto.cine.R.dimen.size2)
            }
        }
    }

    /**
     * Call again whenever the bar type, colors or layout change. When called from init, centerX
     * and mProgressBarHeight are still 0, so a gradient made then is degenerate; the posted calls
     * in the setters rebuild it after layout.
     */
    private fun initProgressBarColor() {
        when (mBarBgType) {
            BarBgType.Color -> {
                barProgressColorPaint.color = progressColor
                bgPaint.shader = null
                bgPaint.color = progressBackgroundColor
            }
            BarBgType.Shader -> {
                barProgressColorPaint.color = Color.parseColor("#00000000")
                // A LinearGradient needs at least two colors, so fewer leaves the track without a
                // shader. The gradient runs top to bottom over the bar span. The progress paint is
                // transparent here so only the gradient shows.
                bgPaint.shader = if (mBarBgShaderColors.size < 2) null else LinearGradient(
                    centerX.toFloat(),
                    mProgressBarTopPadding.toFloat(),
                    centerX.toFloat(),
                    (mProgressBarTopPadding + mProgressBarHeight).toFloat(),
                    mBarBgShaderColors,
                    null,
                    Shader.TileMode.REPEAT
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Spec sizes are used regardless of mode, so wrap_content takes all the space the parent
        // offers.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (height == 0) return
        // Example, Bitmap mode: height 200, paddings 0 and 3, slider 32 give a bar of 197, a drag
        // range of 165 and, with no marks and maxProgress 100, a block of 1.65 px.
        mProgressBarHeight = height - mProgressBarBottomPadding - mProgressBarTopPadding
        centerX = width / 2
        maxDragSizeInPx = mProgressBarHeight - sliderHeight
        mMarkBlockWidth =
            maxDragSizeInPx.toFloat() / if (mMarkCount > 0) mMarkCount else maxProgress
        // Re-clamps the stored pixel progress into the new range.
        setCurrentProgress()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Line ends are inset by half the bar width so the round caps stay within the bar area.
        val barRadius = barWidth / 2
        canvas.drawLine(
            centerX.toFloat(),
            (mProgressBarTopPadding + barRadius).toFloat(),
            centerX.toFloat(),
            (mProgressBarTopPadding + mProgressBarHeight - barRadius).toFloat(),
            bgPaint
        )
        // Distance from the bar top to the slider's top edge: 0 at full progress, maxDragSizeInPx
        // when empty.
        val startY = maxDragSizeInPx - currentProgress
        val minStartY = startY.coerceAtMost(maxDragSizeInPx.toFloat())
        when (mSliderType) {
            SliderType.Bitmap -> {
                //绘制当前进度
                canvas.drawLine(
                    centerX.toFloat(),
                    (mProgressBarTopPadding + minStartY) + sliderHeight / 2.0f,
                    centerX.toFloat(),
                    (mProgressBarTopPadding + mProgressBarHeight).toFloat() - barRadius,
                    barProgressColorPaint
                );

                // Shadow pass: alpha 40 with blur, shifted down by the shadow offset; the paint is
                // then reset to opaque without blur for the bitmap itself.
                sliderPaint.setAlpha(40)
                sliderPaint.maskFilter = sliderPaintMaskFilter
                sliderAlphaBmp?.let {
                    canvas.drawBitmap(
                        it,
                        (width - it.width) / 2.0f,
                        minStartY + mProgressBarTopPadding + mSlideBitmapShadowYOffset,
                        sliderPaint
                    )
                }
                sliderPaint.maskFilter = null
                sliderPaint.setAlpha(255)
                sliderBitmap?.let {
                    canvas.drawBitmap(
                        it,
                        (width - it.width) / 2.0f,
                        (minStartY + mProgressBarTopPadding),
                        sliderPaint
                    )
                }
            }
            SliderType.Dot -> {
                // In Dot mode, minStartY is the dot's centre offset, so the segment starts one
                // radius below the centre, capped at the bar bottom.
                var barTop =
                    (minStartY + mProgressBarTopPadding + mSliderRadiusOfDotType).coerceAtMost(
                        mProgressBarTopPadding + mProgressBarHeight - barRadius.toFloat()
                    )
                val barBottom = mProgressBarTopPadding + mProgressBarHeight - barRadius.toFloat()
                canvas.drawLine(
                    centerX.toFloat(), barTop, centerX.toFloat(), barBottom, barProgressColorPaint
                );
                // Keeps the whole circle inside the bar at both ends of the range.
                val cy = (minStartY + mProgressBarTopPadding).coerceIn(
                    mProgressBarTopPadding + mSliderRadiusOfDotType,
                    mProgressBarTopPadding + mProgressBarHeight - mSliderRadiusOfDotType
                )
                canvas.drawCircle(centerX.toFloat(), cy, mSliderRadiusOfDotType, sliderPaint)
            }
        }


    }

    /**
     * useTint is not read. The bitmap is first drawn at the drawable's intrinsic size, then scaled
     * to the attribute width and height.
     */
    private fun getBitmapFromVectorDrawable(
        context: Context,
        drawableId: Int,
        useTint: Boolean = false
    ): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, drawableId) ?: return null

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return Bitmap.createScaledBitmap(bitmap, mSlideBitmapWidth, mSlideBitmapHeight, true)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops the parent from intercepting while dragging; it is released on up or
                // cancel after the final position is applied.
                parent.requestDisallowInterceptTouchEvent(true)
                setMotionProgress(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setMotionProgress(event)
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                setMotionProgress(event)
            }
        }
        // Because the view is clickable, the base class consumes the event, so move and up events
        // keep arriving.
        return super.onTouchEvent(event)
    }

    /*    是否可滑动     */
    private var isCanTouch = true
    /**
     * Only setMotionProgress checks this; touches are still consumed and parent interception is
     * still blocked.
     */
    fun setCanTouch(isOk: Boolean) {
        isCanTouch = isOk
    }

    private fun setMotionProgress(event: MotionEvent) {
        if (!isCanTouch) {
            return
        }
        // y is clamped to the drag range, starting half a bar width below the top padding.
        // Example: padding 0, bar width 10, range 165, y 50 gives moveY 45 and 120 px. This snaps
        // to 73 blocks of 1.65, which is 120.45 px, or a progress of 73.
        val startY = event.y.coerceIn(
            mProgressBarTopPadding + barWidth / 2.0f,
            mProgressBarTopPadding + barWidth / 2.0f + maxDragSizeInPx
        )
        val moveY = startY - (mProgressBarTopPadding + barWidth / 2.0f)
        val minStartY = moveY.coerceAtMost(maxDragSizeInPx.toFloat())
        currentProgress = calculateTouchX(maxDragSizeInPx - minStartY)
        setCurrentProgress()
        // The third argument is true only for the up or cancel event that ends the drag.
        onProgressListener?.onProgressChanged(
            getProgress(),
            true,
            event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
        )
        invalidate()
    }

    private fun calculateTouchX(touchX: Float): Float {
        // Rounds the pixel offset to the nearest whole multiple of the block width; for example,
        // 10 px with 1.65 px blocks becomes 6 blocks, or 9.9 px.
        return mMarkBlockWidth * (touchX / mMarkBlockWidth).roundToInt()
    }

    private var setProgressRunnable: Runnable? = null

    /**
     * setProgress
     *
     * @param notify 是否回调
     */
    fun setProgress(
        progress: Float,
        notify: Boolean = true,
        isFromUser: Boolean = false
    ) {
        // Values outside 0..maxProgress are ignored without notice. The runnable is posted so that
        // the conversion uses the drag range from a layout that may still be pending. The listener
        // always receives isTouchEnd true.
        if (progress in 0.0f..maxProgress) {
            val runnable = Runnable {
                setProgressRunnable = null
                currentProgress = maxDragSizeInPx * progress / maxProgress
                setCurrentProgress()
                if (notify) {
                    onProgressListener?.onProgressChanged(progress, isFromUser, true)
                }
                invalidate()
            }
            post(runnable)
            setProgressRunnable = runnable
        }
    }

    private fun setCurrentProgress() {
        currentProgress = currentProgress.coerceIn(0f, maxDragSizeInPx.toFloat())
    }


    fun getProgress(): Float {
        // Scales the pixel offset back to 0..maxProgress; for example, 120.45 of 165 px with a max
        // of 100 gives 73.
        return currentProgress * maxProgress / maxDragSizeInPx
    }

    fun setMaxProgress(maxProgress: Float) {
        if (maxProgress <= 0) {
            return
        }
        // The mark block width keeps its old value until the next onLayout or setMarkCount.
        this.maxProgress = maxProgress
    }

    fun setOnProgressListener(listener: OnProgressListener) {
        onProgressListener = listener
    }


    fun interface OnProgressListener {
        fun onProgressChanged(progress: Float, isFromUser: Boolean, isTouchEnd: Boolean)
    }


    /**
     * Switches to gradient mode at once, but the shader is rebuilt only in the posted call, after
     * any pending layout.
     */
    fun setBarBgShaderColors(colors: IntArray) {
        mBarBgType = BarBgType.Shader
        mBarBgShaderColors = colors
        post {
            initProgressBarColor()
            invalidate()
        }
    }

    fun setBarBgType(type: BarBgType) {
        mBarBgType = type
        post {
            initProgressBarColor()
            invalidate()
        }
    }

    fun setMarkCount(count: Int) {
        mMarkCount = count.toFloat()
        // A count of 0 or less falls back to maxProgress blocks, so each snap step is one progress
        // unit. Before layout the range is 0, and onLayout later recomputes this width.
        mMarkBlockWidth =
            maxDragSizeInPx.toFloat() / if (mMarkCount > 0) mMarkCount else maxProgress
    }


}
