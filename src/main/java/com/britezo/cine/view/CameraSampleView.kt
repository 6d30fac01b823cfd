/*
 * Keeps a list of camera-mapping sample points, draws each one as a scaled rounded frame with a
 * small numbered status label, and lets the user drag a point or double-tap it to ask for a
 * fine-tuning popup. The list order is the z-order: later entries are drawn over earlier ones, and
 * touch hit-tests walk the list from the end. Each point keeps an unscaled square RectF of side 2
 * × mNormalRectRadius. onDraw scales the canvas by scaleLevel around that rect's center, so every
 * bound check pads the rect by the extra extent that scaling adds. New points, resizes, removals
 * and finished drags are written to ObjectBox.cameraMappingSamplePointBox, while drag moves stay
 * in memory until the finger lifts.
 */
package com.britezo.cine.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.lorreto.cine.R
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.Scene
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.homepage.LightMappingFragment.MappingType
import com.britezo.cine.ui.homepage.LightMappingFragment.MappingType.Video

class CameraSampleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * The order is both draw order and z-order. addNewSamplePoint and a touch-down keep each
     * zAxisLevel equal to its index, but initSamplePoints takes whatever order and levels it is
     * given.
     */
    private val mSamplePoints = arrayListOf<CameraMappingSamplePoint>()

    /**
     * Its color is reassigned per point in onDraw: white while sampling, grey otherwise. Half its
     * stroke width, multiplied by scaleLevel, is the margin every bound check keeps so the scaled
     * stroke is not cut off at a limit.
     */
    private val mSamplePointBorderPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = resources.getDimension(R.dimen.size2)
        }
    }

    private val mSamplePointMaskPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.BLACK
            alpha = 127
            strokeWidth = resources.getDimension(R.dimen.size2)
        }
    }

    /**
     * The round cap makes drawPoint paint a filled circle whose diameter is the stroke width;
     * onDraw sets its color to green or red per point.
     */
    private val mSamplePointDotPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.GREEN
            strokeCap = Paint.Cap.ROUND
            strokeWidth = resources.getDimension(R.dimen.size6)
        }
    }

    /**
     * measureText on this paint sizes the label background to fit the fixture number.
     */
    private val mSamplePointTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            strokeWidth = resources.getDimension(R.dimen.size2)
            textSize = resources.getDimension(R.dimen.textSize8)
        }
    }

    // 标注文字距离矩形框的空隙
    val mLabelToRectMargin by lazy {
        // With a zero margin, the gap between the label and the frame comes only from the two
        // border stroke widths added in onDraw.
        0f
    }

    // 矩形框的1倍尺寸半径
    val mNormalRectRadius by lazy { resources.getDimension(R.dimen.size19) }

    // 矩形框的圆角大小
    private val mCorners by lazy { resources.getDimension(R.dimen.size6) }

    // Mask的高度
    private val mMaskHeight by lazy { resources.getDimension(R.dimen.size13) }

    /**
     * Reused on every touch-down so hit-testing allocates nothing.
     */
    private val mTempRectF by lazy { RectF() }
    /**
     * The point grabbed at the last touch-down; while it is non-null, onTouchEvent reports events
     * as consumed.
     */
    private var mDragSamplePoint: CameraMappingSamplePoint? = null
    /**
     * Zero marks "no previous move", so the first ACTION_MOVE of a drag moves the point by zero;
     * both values are reset on up or cancel.
     */
    private var mLastX = 0f
    private var mLastY = 0f
    /**
     * When false, onDraw draws nothing, but the points and touch handling remain.
     */
    private var mDrawSomeThing = true
    /**
     * Video reserves the size60 dimension at the bottom of the view, and every bottom limit here
     * subtracts it; other types use the full height.
     */
    private var mMappingType: MappingType = Video
    private var mShowFineTuningPopupListener: ShowFineTuningPopupListener? = null

    private val mGestureDetector: GestureDetector

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isClickable = true
        // 声明手势识别器
        mGestureDetector = GestureDetector(context, DoubleTapListener())
    }

    // 先取下限，再取上限
    private fun clamp(value: Float, minimumValue: Float, maximumValue: Float): Float =
        Math.min(Math.max(value, minimumValue), maximumValue)

    fun addNewSamplePoint(
        scene: Scene,
        fixture: Fixture,
        samplePointX: Float,
        samplePointY: Float,
        isSampling: Boolean,
        fineTuningGM: Float,
        scaleLevel: Float,
        brightness:Float,
    ) {
        // A point at or left of zero, or at or above zero, is ignored, so a tap exactly on the top
        // or left edge adds nothing.
        if (samplePointX <= 0 ||samplePointY<=0) return
        LogUtils.e("新增采样点：x=$samplePointX,y=$samplePointY")
        // 计算Rect的位置
        val rectSpace = mNormalRectRadius * (scaleLevel - 1) + mSamplePointBorderPaint.strokeWidth / 2 * scaleLevel
        val bottom: Float = if (mMappingType==Video){
            height - resources.getDimension(R.dimen.size60)
        }else{
            height.toFloat()
        }
        // Each edge is clamped separately so that the frame drawn at scaleLevel stays inside the
        // view. rectSpace is radius × (scale − 1) plus the scaled half stroke. With radius 19,
        // stroke 2 and scale 2 it is 21, so left ≥ 21 and the center ≥ 40, and the drawn edge 40 −
        // 38 − 2 lands exactly on 0. The limits for matching edges differ by 2 × radius, so the
        // rect keeps its side length.
        val rect = RectF(
            clamp(
                value = samplePointX - mNormalRectRadius,
                minimumValue = rectSpace,
                maximumValue = width - mNormalRectRadius * 2 - rectSpace
            ),
            clamp(
                value = samplePointY - mNormalRectRadius,
                minimumValue = rectSpace,
                maximumValue = bottom - mNormalRectRadius * 2 - rectSpace
            ),
            clamp(
                value = samplePointX + mNormalRectRadius,
                minimumValue = mNormalRectRadius * 2 + rectSpace,
                maximumValue = width - rectSpace
            ),
            clamp(
                value = samplePointY + mNormalRectRadius,
                minimumValue = mNormalRectRadius * 2 + rectSpace,
                maximumValue = bottom - rectSpace
            ),
        )

        // The stored x and y are the clamped rect's center, not the raw touch. zAxisLevel equals
        // the current count because the point is appended last, on top.
        CameraMappingSamplePoint(
            no = fixture.no,
            fixtureId = fixture.id,
            x = rect.centerX(),
            y = rect.centerY(),
            zAxisLevel = mSamplePoints.size,
            scaleLevel = scaleLevel,
            brightness = brightness,
            fineTuningGM = fineTuningGM,
            isSampling = isSampling,
        ).apply {
            this.rect = rect
            this.fixture = fixture
            sceneOfSamplePoint.target = scene
            // put assigns and returns the database id, which is set on the point before it joins
            // the list.
            id = ObjectBox.cameraMappingSamplePointBox.put(this)
            mSamplePoints.add(this)
            invalidate()
        }
    }

    fun setShowFineTuningPopupListener(listener: ShowFineTuningPopupListener) {
        mShowFineTuningPopupListener = listener
    }

    /**
     * Matches by fixture number, and only where the stored scaleLevel differs from oldSizeLevel.
     * The first match takes target's level, is moved back inside the bounds if its new drawn size
     * overflows them, and is saved.
     */
    fun changeSizeLevel(target: CameraMappingSamplePoint, oldSizeLevel: Float) {
        mSamplePoints.find { it.no == target.no && oldSizeLevel != it.scaleLevel }?.let {
            with(it) {
                scaleLevel = target.scaleLevel
                // rectSpace is negative for a scale above 1. With radius 19 and scale 2 it is −19,
                // so adjust tests the drawn extent, which is one radius wider on every side.
                val rectSpace = mNormalRectRadius * (1 - scaleLevel)
                val bottom: Float = if (mMappingType==Video){
                    height - resources.getDimension(R.dimen.size60)
                }else{
                    height.toFloat()
                }
                rect.adjust(dx = rectSpace, dy = rectSpace, width = width,height = bottom,sizeLevel = scaleLevel)
                x = rect.centerX()
                y = rect.centerY()
                ObjectBox.cameraMappingSamplePointBox.put(this)
                invalidate()
            }
        }
    }

    /**
     * Applies the same resize to every point whose level differs and saves each one, with a single
     * redraw at the end.
     */
    fun changeAllPointSizeLevel(newSizeLevel: Float) {
        mSamplePoints.forEach { samplePoint ->
            if (samplePoint.scaleLevel != newSizeLevel) {
                with(samplePoint) {
                    scaleLevel = newSizeLevel
                    val rectSpace = mNormalRectRadius * (1 - scaleLevel)
                    val bottom: Float = if (mMappingType==Video){
                        height - resources.getDimension(R.dimen.size60)
                    }else{
                        height.toFloat()
                    }
                    rect.adjust(dx = rectSpace, dy = rectSpace, width = width,height = bottom,sizeLevel = scaleLevel)
                    x = rect.centerX()
                    y = rect.centerY()
                    ObjectBox.cameraMappingSamplePointBox.put(samplePoint)
                }
            }
        }
        invalidate()
    }

    /**
     * 调整左上和右下，来改变矩形大小
     */
    fun RectF.adjust(dx: Float, dy: Float, width: Int,height: Float,sizeLevel: Float) {
        // The rect's size never changes. The edges moved by dx and dy describe the drawn extent,
        // and only when that extent crosses a limit does offsetTo shift the unscaled rect. For
        // example, with left 10, dx −19 and diff 2: newLeft is −9, becomes 2, and offsetTo puts
        // left at 2 + 19 = 21, so the drawn edge sits at 2.
        var newTop = this.top + dy
        var newBottom = this.bottom - dy
        var newLeft = this.left + dx
        var newRight = this.right - dx
        var needAdjust = false
        val diff = mSamplePointBorderPaint.strokeWidth / 2 * sizeLevel
        if (newLeft < 0f) {
            newLeft = diff
            needAdjust = true
        } else if (newRight > width) {
            newLeft -= (newRight - width + diff)
            needAdjust = true

        }
        if (newTop < 0f) {
            newTop = diff
            needAdjust = true
        } else if (newBottom > height) {
            newTop -= (newBottom - height + diff)
            needAdjust = true
        }
        // When nothing overflows, the rect keeps its position.
        if (needAdjust) {
            offsetTo(newLeft - dx, newTop - dy)
            return
        }
    }

    /**
     * Removes only the first point with this fixture id, from both the list and the database, and
     * stops. postInvalidate lets it be called off the UI thread.
     */
    fun removeSamplePoint(fixtureId: Long) {
        val iterator = mSamplePoints.iterator()
        while (iterator.hasNext()) {
            iterator.next().let {
                if (it.fixtureId == fixtureId) {
                    iterator.remove()
                    ObjectBox.cameraMappingSamplePointBox.remove(it)
                    postInvalidate()
                    return
                }
            }
        }
    }

    fun removeAllSamplePoint() {
        // Deletes from the database before clearing, because the box call is given the list
        // itself.
        ObjectBox.cameraMappingSamplePointBox.remove(mSamplePoints)
        mSamplePoints.clear()
        postInvalidate()
    }

    /**
     * Returns the backing list itself, so it reflects later changes made by this view.
     */
    fun getAllSamplePoint(): List<CameraMappingSamplePoint> = mSamplePoints

    /**
     * Replaces the points in memory only. Nothing is written to the database, and each zAxisLevel
     * is left as given.
     */
    fun initSamplePoints(data: List<CameraMappingSamplePoint>) {
        mSamplePoints.clear()
        mSamplePoints.addAll(data)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize returns the spec size for both exact and at-most specs, so wrap_content
        // fills the available space.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mDrawSomeThing) {
            mSamplePoints.forEach {
                // 计算Mask的宽度
                val maskWidth: Float =
                    mSamplePointBorderPaint.strokeWidth * 4 * 2 + mSamplePointDotPaint.strokeWidth + mSamplePointTextPaint.measureText(
                        it.no.toString()
                    )
                // The label is laid out in border-stroke units: 4 strokes of padding, the dot, the
                // number text, then 4 more strokes. It sits 2 strokes plus mLabelToRectMargin away
                // from the frame.
                val maskTranslateY: Float = mLabelToRectMargin + mSamplePointBorderPaint.strokeWidth * 2
                // 计算居中的Mask坐标
                val left: Float = it.rect.left + (it.rect.width() - maskWidth) / 2

                // rect.bottom + height × (scale − 1) / 2 is the bottom of the drawn frame; for a
                // rect 38 high at scale 2 this adds 19.
                val top: Float = it.rect.bottom + maskTranslateY + it.rect.height() * (it.scaleLevel-1)/2
                val bottom: Float = if (mMappingType==Video){
                    height - resources.getDimension(R.dimen.size60)
                }else{
                    height.toFloat()
                }
                // If the label would cross the bottom limit, it is mirrored above the drawn
                // frame's top with the same gap.
                val maskTop: Float = if ((top + mMaskHeight) > bottom) {
                    //超出可绘制区域的底部，就画在采样点矩形的上方
                    it.rect.top - mMaskHeight - maskTranslateY - it.rect.height() * (it.scaleLevel-1)/2
                } else {
                    top
                }
                // 标签背景
                canvas.drawRoundRect(
                    left,
                    maskTop,
                    left + maskWidth,
                    maskTop + mMaskHeight,
                    5f, 5f, mSamplePointMaskPaint
                )

                // 未在采样的采样点用红色，采样中的用绿色
                if (it.isSampling) {
                    // The colors are set for every point because the paints are shared. The border
                    // color chosen here is also used for this point's frame below.
                    mSamplePointDotPaint.color = Color.GREEN
                    mSamplePointBorderPaint.color = Color.WHITE
                } else {
                    mSamplePointDotPaint.color = Color.RED
                    mSamplePointBorderPaint.color = Color.parseColor("#BBBBBB")
                }
                // 指示灯
                canvas.drawPoint(
                    left + mSamplePointBorderPaint.strokeWidth * 4,
                    maskTop + mMaskHeight / 2,
                    mSamplePointDotPaint
                )
                // 文字标签
                canvas.drawText(
                    it.no.toString(),
                    left + mSamplePointBorderPaint.strokeWidth * 4 + mSamplePointDotPaint.strokeWidth,
                    maskTop + mMaskHeight - mSamplePointTextPaint.textSize / 2,
                    mSamplePointTextPaint,
                )

                // 调整采样点的大小
                canvas.save()
                // Scaling about the center grows the rect, its corners and its stroke together by
                // scaleLevel. save and restore keep the scale from reaching the next point's
                // label.
                canvas.scale(it.scaleLevel, it.scaleLevel, it.rect.centerX(), it.rect.centerY())
                canvas.drawRoundRect(it.rect, mCorners, mCorners, mSamplePointBorderPaint)
                canvas.restore()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Double taps are checked first, and a consumed gesture skips drag handling.
        if (mGestureDetector.onTouchEvent(event)) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 从最上层的采样点开始查找
                val iterator = mSamplePoints.listIterator(mSamplePoints.size)
                // Hit-testing from the end finds the topmost point. For a scale above 1, the test
                // rect grows by radius × (scale − 1) per side to match the drawn frame, without
                // the stroke.
                while (iterator.hasPrevious()) {
                    val point = iterator.previous()
                    //恢复到Layout中的实际大小
                    val rectSpace = mNormalRectRadius * (point.scaleLevel - 1)
                    //重新设定缩放后不显示的区域
                    mTempRectF.set(point.rect)
                    if (point.scaleLevel > 1.0f) mTempRectF.inset(-rectSpace, -rectSpace)

                    if (mTempRectF.contains(event.x, event.y)) {
                        // 提升zAxis
                        if (iterator.nextIndex() != mSamplePoints.size - 1) {
                            // After previous(), nextIndex is the hit point's own index. If it is
                            // not last, the point moves to the end so it draws on top, and every
                            // zAxisLevel is renumbered to match its new index.
                            iterator.remove()
                            mSamplePoints.add(point)
                        }
                        mDragSamplePoint = point
                        // 刷新zAxis
                        mSamplePoints.forEachIndexed { i, u -> u.zAxisLevel = i }
                        break
                    }
                }
                // Returning true only on a hit claims the rest of the gesture; a touch-down on
                // empty space lets the events go elsewhere.
                return mDragSamplePoint != null
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // A drag is saved only here, once, when it ends.
                mDragSamplePoint?.let { ObjectBox.cameraMappingSamplePointBox.put(it) }
                mDragSamplePoint = null
                mLastX = 0f
                mLastY = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                mDragSamplePoint?.let {
                    //恢复到layout中的实际大小
                    val rectSpace = mNormalRectRadius * (it.scaleLevel - 1)
                    // maskRealWith is the scaled half stroke, so rectSpace plus it equals the
                    // padding used in addNewSamplePoint, and the frame cannot be dragged partly
                    // out of the view.
                    val maskRealWith: Float =
                        mSamplePointBorderPaint.strokeWidth / 2 * it.scaleLevel
                    // 获取手指相对上一次事件的移动距离
                    val distX: Float = if (mLastX == 0f) 0f else event.x - mLastX
                    val distY: Float = if (mLastY == 0f) 0f else event.y - mLastY
                    mLastX = event.x
                    mLastY = event.y
                    // The current center moves by the finger's delta instead of snapping to the
                    // finger, which keeps the grab offset.
                    val newX = it.rect.centerX() + distX
                    val newY = it.rect.centerY() + distY
                    // 限制pin的位置
                    val bottom: Float = if (mMappingType==Video){
                        height - resources.getDimension(R.dimen.size60)
                    }else{
                        height.toFloat()
                    }
                    // Uses the same per-edge clamping as addNewSamplePoint. A new RectF replaces
                    // the old one, and x and y follow its center.
                    val newRect = RectF(
                        clamp(
                            value = newX - mNormalRectRadius,
                            minimumValue = rectSpace + maskRealWith,
                            maximumValue = width - mNormalRectRadius * 2 - rectSpace - maskRealWith
                        ),
                        clamp(
                            value = newY - mNormalRectRadius,
                            minimumValue = rectSpace + maskRealWith,
                            maximumValue = bottom - mNormalRectRadius * 2 - rectSpace - maskRealWith
                        ),
                        clamp(
                            value = newX + mNormalRectRadius,
                            minimumValue = mNormalRectRadius * 2 + rectSpace + maskRealWith,
                            maximumValue = width - rectSpace - maskRealWith
                        ),
                        clamp(
                            value = newY + mNormalRectRadius,
                            minimumValue = mNormalRectRadius * 2 + rectSpace + maskRealWith,
                            maximumValue = bottom - rectSpace - maskRealWith
                        ),
                    )

                    it.x = newRect.centerX()
                    it.y = newRect.centerY()
                    it.rect = newRect
                    invalidate()
                }
            }
        }

        // During a drag, moves report consumed. Once mDragSamplePoint is cleared, the up event
        // reports false.
        return mDragSamplePoint != null
    }

    fun setDrawSomething(draw: Boolean) {
        mDrawSomeThing = draw
        invalidate()
    }

    fun setMappingType(type: MappingType) {
        // The type is only stored. Existing points are not re-clamped and no redraw is requested,
        // so the new bottom limit applies from the next add, resize, move or draw.
        this.mMappingType = type
    }

    inner class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(event: MotionEvent): Boolean {
            // 从最上层的采样点开始查找
            val iterator = mSamplePoints.listIterator(mSamplePoints.size)
            while (iterator.hasPrevious()) {
                val point = iterator.previous()
                // Tests the unscaled rect, unlike touch-down, so on a point scaled above 1 only
                // the central area opens the popup. The topmost hit wins, and the tap counts as
                // handled even when no listener is set.
                if (point.rect.contains(event.x, event.y)) {
                    mShowFineTuningPopupListener?.show(point)
                    return true
                }
            }
            return false
        }
    }

    /**
     * A callback registered through setShowFineTuningPopupListener; it receives the point that was
     * double-tapped.
     */
    interface ShowFineTuningPopupListener {
        fun show(data: CameraMappingSamplePoint)
    }
}
