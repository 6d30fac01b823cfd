/*
 * Draws a horizontal slider made of a rounded track and a rounded thumb segment of fixed width,
 * drawn at vertical center. A touch x position is clamped to [0, maxDragSizeInPx] and stored as
 * currentProgress in pixels. It is then scaled to an integer in 0..maxProgress and reported to
 * onProgressListener when it changes or when the touch ends. setProgress goes the other way,
 * turning an integer into a pixel position inside a posted Runnable without notifying the
 * listener. maxDragSizeInPx is set in onSizeChanged, and both directions divide by or multiply
 * with it.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.britezo.cine.R
import kotlin.math.max
import kotlin.math.min

class HorizontalProgressSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {
    /**
     * Only touch input reaches this listener; setProgress never calls it.
     */
    var onProgressListener: OnProgressListener? = null

    /**
     * Pixel x of the thumb's left edge at full progress. It stays 0 until onSizeChanged, so an
     * earlier touch computes 0/0, which toInt turns into progress 0.
     */
    private var maxDragSizeInPx = 0F

    /**
     * Defaults that init may replace with XML attributes; the lazy paints read them later, so the
     * replaced values are the ones drawn.
     */
    private var bgColor = ContextCompat.getColor(context, R.color.color_panel_bg3)
    private var sliderColor = ContextCompat.getColor(context, R.color.color_panel_bg1)
    private var isTouchable = true

    /**
     * Lazy, so height is read once at first use in onDraw; a later height change does not update
     * this stroke width.
     */
    private val bgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bgColor
            strokeWidth = height / 3F
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }
    private val sidePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = sliderColor
            strokeWidth = height / 3F
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }
    /**
     * The size87 dimension, truncated to whole pixels and then widened back to Float.
     */
    private val sideWidth by lazy {
        dip2px(context, com.lorreto.cine.R.dimen.size87).toFloat()
    }

    /**
     * current progress value (x axis)
     */
    private var currentProgress = 0F
    /**
     * Starts at -1 so the first touch notifies even when it lands on 0.
     */
    private var lastProgress = -1

    /**
     * Public flag, true between DOWN and UP or CANCEL; nothing in this class reads it.
     */
    var isTouching = false
    /**
     * setProgress only accepts values in 0..maxProgress.
     */
    var maxProgress: Int = 100
    /**
     * Holds the latest posted Runnable and is cleared when that Runnable runs.
     */
    private var setProgressRunnable: Runnable? = null

    init {
        // A clickable view makes super.onTouchEvent return true, so the view keeps getting MOVE
        // and UP after DOWN.
        isClickable = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        attrs?.let {
            // The typed array must be recycled after the three values are read.
            context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressSideBar).run {
                sliderColor = getColor(R.styleable.HorizontalProgressSideBar_sHpb_sliderColor, sliderColor)
                bgColor = getColor(R.styleable.HorizontalProgressSideBar_sHpb_bgColor, bgColor)
                isTouchable = getBoolean(R.styleable.HorizontalProgressSideBar_sHpb_sliderTouchable, isTouchable)
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Uses integer height/3 before halving. Example: width 300, sideWidth 87, height 30 gives
        // 300 - 87 - 5 = 208.
        maxDragSizeInPx = width - sideWidth - (height/3) / 2F
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the stroke width, so the round caps stay inside the view's horizontal bounds.
        val halfWeight = height/3 / 2F
        canvas.drawLine(halfWeight, (height/2).toFloat(), width - halfWeight, (height/2).toFloat(), bgPaint)
        // At full progress the thumb ends at maxDragSizeInPx + sideWidth, which equals width -
        // halfWeight, the track's right end; with the numbers above that is 208 + 87 = 295.
        canvas.drawLine(currentProgress + halfWeight, (height/2).toFloat(), currentProgress + sideWidth, (height/2).toFloat(), sidePaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isTouchable) {
            // Matches event.action rather than actionMasked, so secondary-pointer actions fall
            // into the empty branch.
            when (event!!.action) {
                MotionEvent.ACTION_CANCEL -> {
                    isTouching = false
                    setMotionProgress(event)
                    parent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_DOWN -> {
                    isTouching = true
                    // Stops a scrolling parent from taking over the drag until UP or CANCEL hands
                    // control back.
                    parent.requestDisallowInterceptTouchEvent(true)
                    setMotionProgress(event)
                }

                MotionEvent.ACTION_UP -> {
                    isTouching = false
                    setMotionProgress(event)
                    parent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_MOVE -> {
                    setMotionProgress(event)
                }

                else -> {}
            }
        }
        return super.onTouchEvent(event)
    }

    private fun setMotionProgress(event: MotionEvent) {
        currentProgress = max(0F, min(event.x, maxDragSizeInPx))
        invalidate()
        // Example: currentProgress 104, maxDragSizeInPx 208 and maxProgress 100 give 104 * 100 /
        // 208 = 50.
        val progress = (currentProgress * maxProgress / maxDragSizeInPx).toInt()
        // A change in the integer value notifies. UP and CANCEL always notify with isTouchEnd.
        val isTouchEnd = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
        if (lastProgress != progress || isTouchEnd) {
            lastProgress = progress
            onProgressListener?.onProgressChanged(
                progress,
                isFromUser = true,
                isTouchEnd = isTouchEnd
            )
        }
    }

    /**
     * Values outside 0..maxProgress are ignored silently.
     */
    fun setProgress(progress: Int) {
        if (progress in 0..maxProgress) {
            // Each call posts a new Runnable; earlier ones still run in order, so the last call's
            // value is the one shown.
            setProgressRunnable =  Runnable {
                setProgressRunnable = null
                // Reads maxDragSizeInPx when the Runnable runs. Example: progress 50 with 208 px
                // gives 104.
                currentProgress = progress * maxDragSizeInPx / maxProgress
                invalidate()
            }
            post(setProgressRunnable)
        }
    }

    private fun dip2px(context: Context, dpValue: Int): Int {
        // Returns the pixel size of the dimension resource, truncated to Int.
        return context.resources.getDimension(dpValue).toInt()
    }

    /**
     * 进度改变监听
     */
    interface OnProgressListener {
        /**
         * 进度改变
         *
         * @param progress   进度
         * @param isFromUser true为用户拖动
         * @param isTouchEnd true为抬起手指时的回调
         */
        fun onProgressChanged(progress: Int, isFromUser: Boolean, isTouchEnd: Boolean)
    }
}
