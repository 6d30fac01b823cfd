/*
 * Hosts an EGL-drawn editing canvas of a 100-by-100 grid of fixture cells, numbered row*100+col
 * from 1 at the top-left to 10000 at the bottom-right, and turns touches on it into panning, pinch
 * zoom, box selection, taps and fixture moves. A touch goes from screen pixels through
 * toOpenGLCoordinate into GL space, then into canvas space by undoing the scale factor, pivot and
 * translation, and getGridPositionByTouchPoint maps that point to a cell. Those five transform
 * fields are one view state shared by the gesture listeners, onTouchEvent, the move and
 * arrangement methods and every matrix update sent to EGLHelper. Drags that begin on a selected
 * fixture are handed to MoveFixturesHelper. Most public methods forward to EGLHelper and do
 * nothing once onDestroy has cleared it.
 */
package com.britezo.cine.ui.homepage.effectediting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewConfiguration
import androidx.annotation.FloatRange

import com.britezo.cine.R
import com.britezo.cine.data.FixtureImageInfo
import com.britezo.cine.data.FixtureLayoutInfo
import com.britezo.cine.data.PresetBean
import com.britezo.cine.data.SOLOBean
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ktx.limitMinAndMax
import com.britezo.cine.utils.ToolUtil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 灯光编辑画布，通过EGL绘制网格与灯具
 */
@SuppressLint("ClickableViewAccessibility")
class EffectEditingSurfaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SurfaceView(context, attrs), SurfaceHolder.Callback {

    /**
     * toOpenGLCoordinate maps pixels to [-1,1] with the centre at 0 and y pointing up; for a
     * 1080x1920 surface, (270, 480) becomes ((270-540)/540, (960-480)/960) = (-0.5, 0.5). The half
     * sizes use integer division before the conversion to float.
     */
    companion object {
        /**
         * Milliseconds a single remaining finger must wait after a multi-finger gesture shrinks to
         * one pointer before its drag can start box selection; onTouchEvent compares this with
         * mLastPointerUpTime.
         */
        const val TOUCH_TRANSITION_DELAY = 200L

        /**
         * 将手势坐标转换为OpenGL的坐标值
         */
        fun toOpenGLCoordinate(
            surfaceWidth: Int, surfaceHeight: Int, eventX: Float, eventY: Float
        ) = PointF(
            (eventX - surfaceWidth / 2) / (surfaceWidth / 2).toFloat(),
            (surfaceHeight / 2 - eventY) / (surfaceHeight / 2).toFloat()
        )
    }

    private lateinit var mSimpleOnScaleGestureListener: ScaleGestureDetector.OnScaleGestureListener
    /**
     * Both detectors receive every event in onTouchEvent before the action switch, so pinch and
     * two-finger pan update the transform before the per-action logic runs.
     */
    private lateinit var mScaleDetector: ScaleGestureDetector

    private lateinit var mSimpleOnGestureListener: GestureDetector.SimpleOnGestureListener
    private lateinit var mGestureDetector: GestureDetector

    /**
     * Surface创建完成的回调
     */
    private var mSurfaceCreatedCallback: ((EffectEditingSurfaceView) -> Unit)? = null

    /**
     * Surface尺寸改变的回调
     */
    private var mSurfaceChangedCallback: ((EffectEditingSurfaceView) -> Unit)? = null

    /**
     * 点击空白网格，回调请生成一个灯或灯盘
     */
    private var mAddFixtureCallback: ((EffectEditingSurfaceView, Int) -> Unit)? = null

    /**
     * 场地参数变化,同步调用活动管理的方法
     */
    private var mCanvasParamChangeListener: ((Float, Float, Float, Float, Float) -> Unit)? = null

    /**
     * 灯具位置变化的回调，参数为灯具编号与新的位置
     */
    private var mPositionChangeCallback: ((IntArray, IntArray) -> Unit)? = null

    /**
     * 框选标记,true表示进入了框选模式
     */
    private var isBoxSelect = false

    /**
     * Translation saved when a fixture drag starts; backPreviousStateInMoveFixture restores it
     * when a move target is rejected.
     */
    private var mPreviousTranslationXInMoveFixture = 0f

    private var mPreviousTranslationYInMoveFixture = 0f

    /**
     * 当前触摸的网格是否为选中的灯具
     */
    private var mIsCurrentTouchGridSelected = false

    /**
     * 当前触摸的位置
     */
    private var mCurrentTouchGrid = 0

    /**
     * Touch point in GL space minus translation times scale, reset on down and when one finger
     * remains; it is the start value given to MoveFixturesHelper.init.
     */
    private var mPreviousX = 0f

    private var mPreviousY = 0f

    /**
     * 手指按下的屏幕坐标
     */
    private var mDownX = 0f

    private var mDownY = 0f

    /**
     * 手指按下的OpenGL坐标
     */
    private var mPreviousX2 = 0f

    /**
     * GL-space start point of a single-finger drag, paired with mPreviousX2; ACTION_MOVE converts
     * it to canvas space as the fixed corner of the selection box.
     */
    private var mPreviousY2 = 0f

    private var mDistanceStart = 0.0

    /**
     * Zoom factor; pinching keeps it in [1,14], and every canvas conversion divides by it, so
     * setParams or update must not set it to zero.
     */
    private var mScaleFactor = 2f

    /**
     * Pan offset in canvas units, applied before scaling; adjustTranslation limits it so the
     * canvas edges cannot move inside the screen edges.
     */
    private var mTranslationX = 0f

    private var mTranslationY = 0f

    /**
     * Zoom pivot in GL space, set to the two-finger midpoint when a pinch starts.
     */
    private var mScaleX = 0f

    private var mScaleY = 0f

    /**
     * 编辑画布的宽高
     */
    private var mSurfaceWidth = 0

    private var mSurfaceHeight = 0

    /**
     * 是否在缩放
     */
    private var mIsZooming = false

    /**
     * 手指离开时的时间（用于单点触摸模式）
     */
    private var mLastPointerUpTime = 0L

    /**
     * System touch slop in pixels; a release closer than this to the baseline counts as a tap, and
     * shorter single-finger drags are ignored.
     */
    private var touchSlop = 0

    /**
     * Nullable so that onDestroy can drop it; every call through ?. becomes a no-op afterwards.
     */
    private var mEglHelper: EGLHelper? = EGLHelper()

    /**
     * 判断当前位置有没有灯具
     */
    private var mHasFixtureInTheTouchGrid = false

    /**
     * True from ACTION_DOWN until a second finger lands or the gesture ends; a tap adds or clicks
     * a fixture only while it is still true.
     */
    private var mCanAddFixture = false

    /**
     * Gets the event stream when a drag starts on a selected fixture, and onTouchEvent forwards
     * every later event to it while it reports isProcessing.
     */
    private lateinit var mMoveLightsHelper: MoveFixturesHelper

    fun addSurfaceCreatedCallback(cb: (EffectEditingSurfaceView) -> Unit) {
        mSurfaceCreatedCallback = cb
    }

    fun addSurfaceChangedCallback(cb: (EffectEditingSurfaceView) -> Unit) {
        mSurfaceChangedCallback = cb
    }

    fun setFixtureSelectedCallback(cb: (IntArray, Boolean) -> Unit) {
        mEglHelper?.setFixtureSelectedCallback(cb)
    }

    fun setAddFixtureCallback(cb: (EffectEditingSurfaceView, Int) -> Unit) {
        mAddFixtureCallback = cb
    }

    fun setCanvaParamChangeListener(cb: (Float, Float, Float, Float, Float) -> Unit) {
        mCanvasParamChangeListener = cb
    }

    fun setFixturePositionChangeCallback(cb: (IntArray, IntArray) -> Unit) {
        mPositionChangeCallback = cb
    }

    /**
     * contentEquals compares position by position, so the listener is told only when at least one
     * fixture's cell changed, and it receives fixture numbers with the new cells, not the old
     * ones.
     */
    private fun invokeFixturePositionChangeCallback(
        noArr: IntArray, oldPosArr: IntArray, newPosArr: IntArray
    ) {
        if (!newPosArr.contentEquals(oldPosArr)) {
            mPositionChangeCallback?.invoke(noArr, newPosArr)
        }
    }

    /**
     * 点击行选或列选或全部
     */
    fun findLights(state: Int) {
        mEglHelper?.findLights(state)
    }

    /**
     * 关闭所有灯具
     */
    fun turnOffAllLights() {
        mEglHelper?.turnOffAllLights()
    }

    /**
     * 修改灯具的路线
     * @param fixtureNo 要修改的灯具的顺序号
     * @param newLine 新的线路
     */
    fun modifyFixtureLine(fixtureNo: Int, newLine: Int) {
        // -1 works as a "no value" marker for either argument, and nothing is forwarded when it is
        // passed.
        if (fixtureNo == -1 || newLine == -1) return
        mEglHelper?.modifyFixtureLine(fixtureNo, newLine)
    }

    /**
     * 修改多个灯具的路线
     */
    fun modifyFixturesLine(fixtureNoArr: IntArray, newLine: Int) {
        if (newLine == -1) return
        mEglHelper?.modifyFixturesLine(fixtureNoArr, newLine)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        AppLogger.log("java surfaceCreated")
        // The callback runs after EGLHelper has the new surface, so anything it sends to the
        // helper has a surface to draw on.
        mEglHelper?.surfaceCreated(holder.surface)
        mSurfaceCreatedCallback?.invoke(this)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The size is stored before anything else, because toOpenGLCoordinate and the grid and
        // move math read these fields; the current transform is passed along so the first frame
        // uses the stored view, for example one set through setParams.
        mSurfaceWidth = width
        mSurfaceHeight = height
        mEglHelper?.surfaceChanged(
            holder.surface, width, height,
            mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY
        )
        mSurfaceChangedCallback?.invoke(this)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        AppLogger.log("java surfaceDestroyed")
        mEglHelper?.surfaceDestroyed()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before the surface exists there is nothing to hit-test against, so the event is consumed
        // and ignored.
        if (!holder.surface.isValid) {
            return true
        }
        // After a drag on a selected fixture has started, this gate sends all later events
        // straight to MoveFixturesHelper and skips zoom, pan and selection until it stops
        // processing.
        if (mCurrentTouchGrid > 0 && mIsCurrentTouchGridSelected && mMoveLightsHelper.isProcessing) { //移动灯状态
            return mMoveLightsHelper.onTouchEvent(event)
        }
        //将手势坐标转换为OpenGL的坐标值
        val touchPointF = toOpenGLCoordinate(
            mSurfaceWidth, mSurfaceHeight, event.x, event.y
        )
        // The scale detector runs first, so onScale changes the transform before onScroll and the
        // action switch read it for this event.
        mScaleDetector.onTouchEvent(event)
        mGestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            // On the first finger this records three baselines (move start, pixel position for the
            // slop test, GL start for box selection), resolves the touched cell and allows a tap.
            MotionEvent.ACTION_DOWN -> {
                //记录手指按下的坐标点
                mPreviousX = touchPointF.x - mTranslationX * mScaleFactor
                mPreviousY = touchPointF.y - mTranslationY * mScaleFactor
                mDownX = event.x
                mDownY = event.y
                mPreviousX2 = touchPointF.x
                mPreviousY2 = touchPointF.y
                // recordTouchGird overwrites touchPointF with canvas coordinates, so nothing after
                // this call in the branch may treat it as a GL point.
                recordTouchGird(touchPointF)
                mCanAddFixture = true
            }

            MotionEvent.ACTION_MOVE -> {
                //单指滑动且当前不在缩放
                if (event.pointerCount == 1 && !mIsZooming) {
                    // The slop check comes first, so a finger that wobbles during a tap neither
                    // starts a fixture move nor opens a selection box.
                    if (getTwoPointStraightDistance(
                            mDownX.toDouble(), event.x.toDouble(), mDownY.toDouble(), event.y.toDouble()
                        ) < touchSlop
                    ) {
                        return true
                    }
                    //如果当前触摸有选中的灯具,移动选中的灯具
                    if (mCurrentTouchGrid > 0 && mIsCurrentTouchGridSelected) {
                        // The translation is saved before the helper starts, so a rejected target
                        // can put the view back exactly as it was when the drag began.
                        mPreviousTranslationXInMoveFixture = mTranslationX
                        mPreviousTranslationYInMoveFixture = mTranslationY
                        mMoveLightsHelper.init(
                            mPreviousX, mPreviousY, mScaleFactor, mPreviousTranslationXInMoveFixture,
                            mPreviousTranslationYInMoveFixture, mScaleX, mScaleY,
                            mSurfaceWidth, mSurfaceHeight, mCurrentTouchGrid
                        )
                        mMoveLightsHelper.onTouchEvent(event)
                        return true
                    }
                    //多指抬起后间隔足够时间才进行框选
                    if (System.currentTimeMillis() - mLastPointerUpTime >= TOUCH_TRANSITION_DELAY) {
                        // Both corners are converted with the inverse view transform c = (p -
                        // pivot)/scale - translation + pivot and clamped to [-1,1]; the raw GL
                        // corners are passed as well.
                        val x = limitValueToGLCoordinateRange((mPreviousX2 - mScaleX) / mScaleFactor - mTranslationX + mScaleX)
                        val y = limitValueToGLCoordinateRange((mPreviousY2 - mScaleY) / mScaleFactor - mTranslationY + mScaleY)
                        val x2 = limitValueToGLCoordinateRange((touchPointF.x - mScaleX) / mScaleFactor - mTranslationX + mScaleX)
                        val y2 = limitValueToGLCoordinateRange((touchPointF.y - mScaleY) / mScaleFactor - mTranslationY + mScaleY)

                        mEglHelper?.boxSelect(
                            x, y, x2, y2, mPreviousX2, mPreviousY2, touchPointF.x, touchPointF.y
                        )
                        return true
                    }
                }
            }

            // Any second finger cancels tap handling for this gesture. With exactly two fingers a
            // pinch starts around their midpoint, with pointer 0 taken from touchPointF and
            // pointer 1 converted from event.getX(1) and getY(1).
            MotionEvent.ACTION_POINTER_DOWN -> {
                //不是单点处理的多个手指,就存在多点触摸了
                mCanAddFixture = false
                //当前为双手指触摸，缩放操作
                if (event.pointerCount == 2) {
                    mIsZooming = true
                    mDistanceStart = getTwoPointStraightDistance(
                       touchPointF.x.toDouble(),
                        toOpenGLCoordinate(
                            mSurfaceWidth, mSurfaceHeight,
                            event.getX(1), event.getY(1)
                        ).x.toDouble(),
                        touchPointF.y.toDouble(),
                        toOpenGLCoordinate(
                            mSurfaceWidth, mSurfaceHeight,
                            event.getX(1), event.getY(1)
                        ).y.toDouble()
                    )
                    //计算两指的中心点作为缩放中心
                    val
                            scalePointf = computeScaleCenter(
                        touchPointF.x,
                        toOpenGLCoordinate(
                            mSurfaceWidth, mSurfaceHeight, event.getX(1), event.getY(1)
                        ).x,
                        touchPointF.y,
                        toOpenGLCoordinate(
                            mSurfaceWidth, mSurfaceHeight, event.getX(1), event.getY(1)
                        ).y
                    )
                    // When the scale is 1 the pivot correction below would be zero anyway, so the
                    // midpoint is taken as the pivot directly.
                    if (mScaleX == 0f && mScaleY == 0f && mScaleFactor == 1f) {
                        mScaleX = scalePointf.x
                        mScaleY = scalePointf.y
                    } else {
                        // Moving the pivot must not shift the picture, so the translation absorbs
                        // the difference. With scale 2, pivot 0, translation 0 and midpoint 0.4:
                        // the previous point is 0 + 0.4/2 = 0.2, translation becomes 0.2 and pivot
                        // 0.4, and canvas point 0 still maps to 2*(0+0.2-0.4)+0.4 = 0.
                        val previousScalePointXInOpenGL =
                            mScaleX + (scalePointf.x - mScaleX) / mScaleFactor
                        val previousScalePointYInOpenGL =
                            mScaleY + (scalePointf.y - mScaleY) / mScaleFactor
                        mTranslationX += scalePointf.x - previousScalePointXInOpenGL
                        mTranslationY += scalePointf.y - previousScalePointYInOpenGL
                        mScaleX = scalePointf.x
                        mScaleY = scalePointf.y
                    }
                }
                // The helper is told the current interaction has ended on every extra finger,
                // whether or not a pinch started.
                mEglHelper?.touchEventEnd()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Any finger lift ends zoom mode. When exactly one finger stays down, that
                // finger's position becomes the new baseline, so the next single-finger move
                // continues from where it is instead of jumping; only indices 0 and 1 are
                // considered.
                mIsZooming = false
                //抬起一根手指后只剩一根手指，以剩余手指作为新的基准点
                if (event.pointerCount - 1 == 1) {
                    val upX: Float
                    val upY: Float
                    if (event.actionIndex == 0) {
                        //第一根手指离开了，取手指1的坐标点防跳动
                        upX = event.getX(1)
                        upY = event.getY(1)
                    } else {
                        //第二根手指离开了，取手指0的坐标点防跳动
                        upX = event.getX(0)
                        upY = event.getY(0)
                    }

                    val pointF = toOpenGLCoordinate(mSurfaceWidth, mSurfaceHeight, upX, upY)
                    mPreviousX = pointF.x - mTranslationX * mScaleFactor
                    mPreviousY = pointF.y - mTranslationY * mScaleFactor
                    //用于判断是否点击的基准值
                    mDownX = upX
                    mDownY = upY
                    mPreviousX2 = pointF.x
                    mPreviousY2 = pointF.y
                    recordTouchGird(pointF)
                    // Stamps the time of the lift so ACTION_MOVE can hold back box selection for
                    // TOUCH_TRANSITION_DELAY.
                    mLastPointerUpTime = System.currentTimeMillis()
                }
            }

            // A release within the slop distance of the current baseline counts as a tap. Inside
            // the grid it clicks the cell if a fixture is there and otherwise asks the listener to
            // add one there; either needs that no second finger touched since down.
            MotionEvent.ACTION_UP -> {
                // 如果这期间有滑动，辨别为滑动不会触发点击逻辑
                if (getTwoPointStraightDistance(
                        mDownX.toDouble(), event.x.toDouble(), mDownY.toDouble(), event.y.toDouble()) < touchSlop
                ) {
                    if (mCurrentTouchGrid > 0) {
                        if (mHasFixtureInTheTouchGrid&&mCanAddFixture) {
                            mEglHelper?.singleClick(mCurrentTouchGrid)
                        }else if (mCanAddFixture) {
                            mAddFixtureCallback?.invoke(this, mCurrentTouchGrid)
                        }
                    }
                }
                // All per-gesture flags are cleared, so the next gesture starts fresh and a stale
                // cell cannot be clicked or moved.
                mCurrentTouchGrid = 0
                mIsZooming = false
                mIsCurrentTouchGridSelected = false
                mCanAddFixture = false
                mEglHelper?.touchEventEnd()
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture clears the same state as a normal release but never counts
                // as a tap.
                mCurrentTouchGrid = 0
                mIsZooming = false
                mIsCurrentTouchGridSelected = false
                mCanAddFixture = false
                mEglHelper?.touchEventEnd()
            }
        }

        return true
    }

    /**
     * 初始化灯具集合
     */
    fun initFixtures(
        fixtureImgs: Array<FixtureImageInfo>,
        fixtures: Array<FixtureLayoutInfo>,
    ) {
        mEglHelper?.initFixtures(fixtureImgs, fixtures)
    }

    /**
     * 更新灯具集合
     */
    fun updateFixtures(
        fixtureImgs: Array<FixtureImageInfo>,
        fixtures: Array<FixtureLayoutInfo>
    ) {
        mEglHelper?.updateFixtures(fixtureImgs, fixtures)
    }

    /**
     * 添加一个灯具
     */
    fun addFixture(fixtureImg: FixtureImageInfo, fixtures: Array<FixtureLayoutInfo>) {
        mEglHelper?.addFixture(fixtureImg, fixtures)
    }

    /**
     * 切换为框选模式
     */
    fun setBoxSelect(select: Boolean){
        this.isBoxSelect = select
    }

    /**
     * 取消选中
     */
    fun deselect(){
        mEglHelper?.clearLastSelectFixtureNoArr()
        mEglHelper?.deselect()
    }

    /**
     * 删除灯
     */
    fun deleteLights(){
        mEglHelper?.deleteLights()
    }

    /**
     * 仅设置比例与位置，不触发回调与重绘
     * @param scale 缩放比例
     * @param scaleX 缩放点X
     * @param scaleY 缩放点Y
     * @param tX X轴位移
     * @param tY Y轴位移
     */
    fun setParams(
        scale: Float,
        scaleX: Float,
        scaleY: Float,
        tX: Float,
        tY: Float,
    ) {
        // Only the fields change; the view shows these values once surfaceChanged or a later
        // matrix update sends them to EGLHelper.
        this.mScaleFactor = scale
        this.mScaleX = scaleX
        this.mScaleY = scaleY
        this.mTranslationX = tX
        this.mTranslationY = tY
    }

    /**
     * 应用的比例、位置
     * 该方法会改变[mScaleFactor]、[mTranslationX]、[mTranslationY]等的值，并触发回调与重绘
     * @param scale 缩放比例
     * @param scaleX 缩放点X
     * @param scaleY 缩放点Y
     * @param tX X轴位移
     * @param tY Y轴位移
     */
    fun update(
        scale: Float,
        scaleX: Float,
        scaleY: Float,
        tX: Float,
        tY: Float,
    ) {
        this.mScaleFactor = scale
        this.mScaleX = scaleX
        this.mScaleY = scaleY
        this.mTranslationX = tX
        this.mTranslationY = tY
        // The first argument is tX, which at this point equals mTranslationX, so the listener gets
        // the same five values that are sent to EGLHelper.
        mCanvasParamChangeListener?.invoke(
            tX,
            mTranslationY,
            mScaleFactor,
            mScaleX,
            mScaleY
        )
        mEglHelper?.updateMatrixInfo(mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY)
    }

    /**
     * 计算当前触摸到哪个网格
     * @param point OpenGL坐标，会被转换为去除缩放与位移后的坐标
     */
    private fun recordTouchGird(point: PointF) {
        // The inverse view transform is applied, clamping the unscaled offset from the pivot to
        // [-1,1] before translation and pivot are added back; the point passed in is changed in
        // place.
        point.x = max(-1f, min(1f, (point.x - mScaleX) / mScaleFactor)) - mTranslationX + mScaleX
        point.y = max(-1f, min(1f, (point.y - mScaleY) / mScaleFactor)) - mTranslationY + mScaleY
        val touchGrid = getGridPositionByTouchPoint(point)
        this.mCurrentTouchGrid = touchGrid
        // The fixture and selection flags are refreshed only for cells inside the grid; outside it
        // they keep old values, but mCurrentTouchGrid is then 0, which blocks every use of them.
        if (touchGrid > 0) {
            mEglHelper?.let {
                mHasFixtureInTheTouchGrid = it.hasFixtureInTheGrid(touchGrid)
                mIsCurrentTouchGridSelected = it.isSelectedPosition(mCurrentTouchGrid)
            }
        }
    }
    
    @FloatRange(from = -1.0, to = 1.0)
    private fun limitValueToGLCoordinateRange(value:Float):Float{
        return max(-1f, min(1f, value))
    }

    /**
     * 获取两点直线距离
     */
    private fun getTwoPointStraightDistance(x1: Double, x2: Double, y1: Double, y2: Double): Double{
        return sqrt(x2.minus(x1).pow(2.0).plus(y2.minus(y1).pow(2.0)))
    }

    /**
     * 获取两手指中心点的x,y
     * @param x1 第一个手指的x
     * @param x2 第二个手指的x
     * @param y1 第一个手指的y
     * @param y2 第二个手指的y
     */
    private fun computeScaleCenter(x1: Float, x2: Float, y1: Float, y2: Float): PointF{
        return PointF((x1 + x2) / 2f, (y1 + y2) / 2f)
    }

    /**
     * 获取触摸点在网格行列的位置
     * @param touchPoint OpenGL坐标系中的点
     * @return 大于0的值为网格位置，0表示不在网格内
     */
    private fun getGridPositionByTouchPoint(touchPoint: PointF): Int {
        val gridSize: Float
        val touchGridHRange: Float// 单个网格在OpenGL中的高
        val touchGridWRange: Float// 单个网格在OpenGL中的宽
        val touchGridWRange2: Float// 网格左边界
        val touchGridHRange2: Float// 网格上边界
        // A cell's side is the shorter surface side divided by 102, so 100 cells fit with one
        // spare cell at each end. For 2040x1020 the side is 10 px, a cell is 10/510 tall and
        // 10/1020 wide in GL units, and the grid spans 50 cells each way from the centre.
        if (mSurfaceWidth > mSurfaceHeight) {//以高为标准定义范围
            gridSize = mSurfaceHeight / 102f
            touchGridHRange = gridSize / (mSurfaceHeight / 2)
            touchGridWRange = gridSize / (mSurfaceWidth / 2)
            touchGridWRange2 = -touchGridWRange * 100 / 2
            touchGridHRange2 = 1 - touchGridHRange
        } else {//以宽为定义范围
            gridSize = mSurfaceWidth / 102f
            touchGridHRange = gridSize / (mSurfaceHeight / 2)
            touchGridWRange = gridSize / (mSurfaceWidth / 2)
            touchGridWRange2 = -1 + touchGridWRange
            touchGridHRange2 = 100 * touchGridHRange / 2
        }
        val row: Int//行
        val col: Int//列
        return when {
            // In landscape the top limit 1 - cellHeight equals 50 cell heights, and in portrait
            // the left limit equals -50 cell widths, so the grid is a square of ±50 cells around
            // the origin on both axes; points outside return 0.
            touchPoint.x < touchGridWRange2 || touchPoint.x > touchGridWRange * 100 / 2 || touchPoint.y > touchGridHRange2 || touchPoint.y < -touchGridHRange * 100 / 2 -> {
                0
            }
            // toInt truncates toward zero, so each side of 0 counts cells from the centre line.
            // Example in the 2040x1020 case: point (0.005, 0.03) has y > 0, so row = 49 -
            // trunc(1.53) = 48, and x >= 0, so col = 51 + trunc(0.51) = 51, giving cell 4851.
            // Points with x or y exactly 0 fall to the right or lower cell.
            touchPoint.x < 0 -> {
                if (touchPoint.y > 0) {
                    row = 49 - (touchPoint.y / touchGridHRange).toInt()
                    col = 50 + (touchPoint.x / touchGridWRange).toInt()
                    row * 100 + col
                } else {
                    row = 50 - (touchPoint.y / touchGridHRange).toInt()
                    col = 50 + (touchPoint.x / touchGridWRange).toInt()
                    row * 100 + col
                }
            }
            touchPoint.y > 0 -> {
                row = 49 - (touchPoint.y / touchGridHRange).toInt()
                col = 51 + (touchPoint.x / touchGridWRange).toInt()
                row * 100 + col
            }
            else -> {
                row = 50 - (touchPoint.y / touchGridHRange).toInt()
                col = 51 + (touchPoint.x / touchGridWRange).toInt()
                row * 100 + col
            }
        }
    }

    /**
     * 根据缩放比例与缩放中心限制位移范围，避免画布移出边界
     */
    private fun adjustTranslation() {
        // A canvas point c appears at scale*(c + translation - pivot) + pivot. Keeping c = 1 at or
        // beyond screen x = 1 gives the lower bound (1-s)(1-pivot)/s, and c = -1 gives the upper
        // bound. With s = 2 and pivot 0 the translation stays in [-0.5, 0.5]; with s = 1 both
        // bounds are 0.
        if (mTranslationX < 0) {
            mTranslationX = max(
                (1f - mScaleFactor) * (1f - mScaleX) / mScaleFactor,
                mTranslationX
            )
        } else {
            mTranslationX = min(
                (mScaleFactor - 1f) * (1f + mScaleX) / mScaleFactor,
                mTranslationX
            )
        }
        if (mTranslationY < 0) {
            mTranslationY = max(
                (1f - mScaleFactor) * (1f - mScaleY) / mScaleFactor,
                mTranslationY
            )
        } else {
            mTranslationY = min(
                (mScaleFactor - 1f) * (1f + mScaleY) / mScaleFactor,
                mTranslationY
            )
        }
    }

    /**
     * 对画布进行位移，并同步移动灯具
     * @param x x移动的距离
     * @param y y移动的距离
     */
    fun moveCanvasAndFixtures(
        x: Float, y: Float,
        tX: Float, tY: Float,
        scale: Float, ctX: Float, ctY: Float
    ) {
        // The deltas are subtracted in canvas units and clamped like a pan, but unlike onScroll
        // this path does not notify the canvas-parameter listener; the other five values go to
        // EGLHelper unchanged.
        mTranslationY -= y
        mTranslationX -= x
        adjustTranslation()
        mEglHelper?.moveCanvasAndFixtures(
            mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY,
            tX, tY, scale, ctX, ctY
        )
    }

    /**
     * 修改选中灯的位置，位置非法时还原到移动前的状态
     * @param pointF 触摸点的OpenGL坐标
     * @param mTouchGrid 开始移动时触摸的网格，位置信息从1开始
     */
    fun modifySelectedFixturePosition(pointF: PointF, mTouchGrid: Int) {
        //先确定坐标位置
        pointF.x = (pointF.x - mScaleX) / mScaleFactor
        // This is the same inverse transform and clamp as recordTouchGird, applied to the caller's
        // point in place.
        pointF.x = pointF.x.limitMinAndMax(-1f, 1f) - mTranslationX + mScaleX
        pointF.y = (pointF.y - mScaleY) / mScaleFactor
        pointF.y = pointF.y.limitMinAndMax(-1f, 1f) - mTranslationY + mScaleY

        //单个网格的边长，以宽高中较小的一边划分为102份
        val gridSize = (if (mSurfaceWidth > mSurfaceHeight) mSurfaceHeight.toFloat() else mSurfaceWidth.toFloat()) / 102f
        // These checks reject any target outside the ±50-cell square before a row or column is
        // computed, and restore the view as it was when the drag began.
        val touchGridHRang = gridSize / (mSurfaceHeight / 2)
        val touchGridWRang = gridSize / (mSurfaceWidth / 2)
        if (mSurfaceWidth > mSurfaceHeight) {
            if (pointF.y < touchGridHRang - 1 || pointF.y > 1 - touchGridHRang) {
                backPreviousStateInMoveFixture()
                return
            } else if (pointF.x > touchGridWRang * 100 / 2 || pointF.x < -touchGridWRang * 100 / 2) {
                backPreviousStateInMoveFixture()
                return
            }
        } else {
            if (pointF.x < touchGridWRang - 1 || pointF.x > 1 - touchGridWRang) {
                backPreviousStateInMoveFixture()
                return
            } else if (pointF.y > touchGridHRang * 100 / 2 || pointF.y < -touchGridHRang * 100 / 2) {
                backPreviousStateInMoveFixture()
                return
            }
        }

        //根据触摸点计算出所在网格的行列
        val row: Int//行
        val col: Int//列
        when {
            // The row and column formulas match getGridPositionByTouchPoint, so a target resolves
            // to the same cell a tap at that point would hit.
            pointF.x < 0 -> {
                if (pointF.y > 0) {
                    row = 49 - (pointF.y / touchGridHRang).toInt()
                    col = 50 + (pointF.x / touchGridWRang).toInt()
                } else {
                    row = 50 - (pointF.y / touchGridHRang).toInt()
                    col = 50 + (pointF.x / touchGridWRang).toInt()
                }
            }

            else -> {
                if (pointF.y > 0) {
                    row = 49 - (pointF.y / touchGridHRang).toInt()
                    col = 51 + (pointF.x / touchGridWRang).toInt()
                } else {
                    row = 50 - (pointF.y / touchGridHRang).toInt()
                    col = 51 + (pointF.x / touchGridWRang).toInt()
                }
            }
        }
        //移动灯具

        val touchPosition = row * 100 + col
        mEglHelper?.let {
            val unselectFixturesPositionArray = it.unSelectedFixturePositionArray
            // The target must be a valid cell and must not hold an unselected fixture; cells held
            // by other selected fixtures are allowed, since those move too.
            if (touchPosition < 0|| touchPosition > 10000 || row > 100 || row < 0 || col > 100 || col < 0) {
                backPreviousStateInMoveFixture()
                return
            }else if (unselectFixturesPositionArray.contains(touchPosition)) {
                backPreviousStateInMoveFixture()
                return
            }
            //计算出行距离基准，计算出列距离基准
            val tempCurrentRow = (mTouchGrid - 1) / 100
            val tempCurrentCol = if (mTouchGrid % 100 == 0) {
                100
            } else {
                mTouchGrid % 100
            }

            val rowDiff = row - tempCurrentRow
            val colDiff = col - tempCurrentCol
            val tempSelectedArray = it.selectedFixturePositionArray
            val newSelectedArray = IntArray(tempSelectedArray.size)
            // Every selected fixture moves by the same row and column offset as the dragged one.
            // Dragging 4851 (row 48, col 51) to 4953 gives offset (+1, +2), so 4750 moves to 4852.
            // One invalid result rejects the whole move before anything is committed.
            for (i in tempSelectedArray.indices) {
                if (tempSelectedArray[i] == mTouchGrid) {//点选的就是该灯
                    newSelectedArray[i] = touchPosition
                } else {
                    var gridCol = tempSelectedArray[i] % 100
                    if (gridCol == 0) {
                        gridCol = 100
                    }
                    val gridRow = (tempSelectedArray[i] - 1) / 100
                    val finalRow = gridRow + rowDiff
                    val finalCol = gridCol + colDiff
                    val currentFinalGrid = finalRow * 100 + finalCol
                    if (currentFinalGrid < 0 || currentFinalGrid > 10000 || finalRow > 100 || finalRow < 0 || finalCol > 100 || finalCol <= 0) {
                        backPreviousStateInMoveFixture()
                        return
                    } else if (unselectFixturesPositionArray.contains(currentFinalGrid)) {
                        backPreviousStateInMoveFixture()
                        return
                    }
                    newSelectedArray[i] = currentFinalGrid
                }
            }
            //确定要移动,不会移动到了未选中灯具的格子中或移动超出了 1~10000
            val sourceFixtureNoArray = it.selectedFixtureNoArray
            // The listener is told before the helper applies the new positions, and only when at
            // least one cell differs.
            invokeFixturePositionChangeCallback(
                sourceFixtureNoArray,
                tempSelectedArray, newSelectedArray
            )
            it.modifySelectedFixturePosition(newSelectedArray)
        }
    }

    /**
     * 还原到移动前的状态
     */
    private fun backPreviousStateInMoveFixture() {
        // The translation goes back to the snapshot taken when the drag started, and the matrix is
        // sent with the extra true flag that only this path passes.
        mTranslationX = mPreviousTranslationXInMoveFixture
        mTranslationY = mPreviousTranslationYInMoveFixture
        mEglHelper?.updateMatrixInfo(
            mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY,
            true
        )
    }

    /**
     * 设置是否显示网格编号
     * @param show 显示，false为隐藏
     */
    fun showHideMeshNo(show: Boolean) {
        mEglHelper?.showHideMeshNo(show)
    }

    /**
     * 是否显示网格线
     * @param show 显示，false为隐藏
     */
    fun showHideMeshLine(show: Boolean) {
        mEglHelper?.showHideMeshLine(show)
    }

    /**
     * 排成一行
     */
    fun oneRow() {
        mEglHelper?.let {
            val selectedPositionArray = it.selectedFixturePositionArray
            // No selection only shows a hint, and a single selected fixture leaves everything
            // unchanged; arranging needs at least two.
            if (selectedPositionArray.isEmpty()) {
                ToolUtil.toast(R.string.frag_effect_editing_tip1)
                return
            } else if (selectedPositionArray.size > 1) {//选中多于一个灯具
                val unselectedPositionArray = it.unSelectedFixturePositionArray
                //计算出选中的第一个为基准点，依次往后排列
                val firstSelectedPosition = selectedPositionArray[0]
                val newPositionArray = mutableListOf<Int>()
                for (i in selectedPositionArray.indices) {
                    // Positions run on from the first selected cell, and because numbering is
                    // row*100+col a row end flows into the next row: starting at 4899 gives 4899,
                    // 4900, 4901 (row 49, column 1). The first fixture stays where it is.
                    val newPosition = firstSelectedPosition + i
                    if (newPosition > 10000) {
                        ToolUtil.show(context.getString(R.string.frag_effect_editing_tip2))
                        return
                    } else if (unselectedPositionArray.contains(newPosition)) {
                        ToolUtil.show(context.getString(R.string.frag_effect_editing_tip3))
                        return
                    }
                    newPositionArray.add(newPosition)
                }
                AppLogger.logA("排成一行的结果: ${newPositionArray.joinToString(",")}")
                //确定要移动
                val sourceFixtureNoArray = it.selectedFixtureNoArray
                invokeFixturePositionChangeCallback(
                    sourceFixtureNoArray, selectedPositionArray, newPositionArray.toIntArray()
                )
                it.modifySelectedFixturePosition(newPositionArray.toIntArray())
            }
        }
    }

    /**
     * 排成一列
     */
    fun oneColumn() {
        mEglHelper?.let {
            val selectedPositionArray = it.selectedFixturePositionArray
            if (selectedPositionArray.isEmpty()) {
                ToolUtil.toast(R.string.frag_effect_editing_tip1)
                return
            } else if (selectedPositionArray.size > 1) {//选中多于一个灯具
                val unselectedPositionArray = it.unSelectedFixturePositionArray
                //计算出选中的第一个为基准点，列号不变，直接行加
                val firstSelectedGrid = selectedPositionArray[0]
                // Columns are decoded as (p-1)%100+1, so the first fixture keeps its column and
                // the others go straight down in rows below it.
                var gridRow = (firstSelectedGrid - 1) / 100
                var gridCol = (firstSelectedGrid - 1) % 100 + 1
                var diff = 0
                val newPositionArray = mutableListOf<Int>()
                for (i in selectedPositionArray.indices) {
                    var newPosition = (gridRow + diff) * 100 + gridCol
                    // Past row 99 the run moves to row 0 of the next column, and diff is set so
                    // the following fixture lands in row 1. Starting at 9850 with four fixtures
                    // gives 9850, 9950, 51, 151; if there is no next column the arrangement is
                    // rejected.
                    if (newPosition > 10000) {
                        //超出最后一行，换到下一列
                        newPosition = gridCol + 1
                        if (newPosition > 100) {
                            ToolUtil.show(context.getString(R.string.frag_effect_editing_tip2))
                            return
                        }
                        diff = -1
                        gridRow = 1
                        gridCol = newPosition
                    }
                    if (unselectedPositionArray.contains(newPosition)) {
                        ToolUtil.show(context.getString(R.string.frag_effect_editing_tip3))
                        return
                    }
                    diff += 1
                    newPositionArray.add(newPosition)
                }
                //确定要移动
                val sourceFixtureNoArray = it.selectedFixtureNoArray
                invokeFixturePositionChangeCallback(
                    sourceFixtureNoArray, selectedPositionArray, newPositionArray.toIntArray()
                )
                it.modifySelectedFixturePosition(newPositionArray.toIntArray())
            }
        }
    }

    /**
     * 排成矩阵
     */
    fun matrixArrangement(num: Int) {
        mEglHelper?.let {
            val selectedPositionArray = it.selectedFixturePositionArray
            if (selectedPositionArray.isEmpty()) {
                ToolUtil.toast(R.string.frag_effect_editing_tip1)
                return
            } else if (selectedPositionArray.size > 1) {//选中多于一个灯具
                val unselectedPositionArray = it.unSelectedFixturePositionArray
                //计算出选中的第一个为基准点，每行排列num个
                val firstSelectedGrid = selectedPositionArray[0]
                // Fixtures fill num columns per row, starting from the first selected cell's row
                // and column, and continue on the next row back at the starting column.
                var gridRow = (firstSelectedGrid - 1) / 100
                var gridCol = (firstSelectedGrid - 1) % 100 + 1
                var colDiff = 0
                var rowDiff = 0
                val newPositionArray = mutableListOf<Int>()
                for (i in selectedPositionArray.indices) {
                    val currentCol = gridCol + colDiff//固定行，列+1
                    if (currentCol > 100) {
                        ToolUtil.show(context.getString(R.string.frag_effect_editing_tip2))
                        return
                    }
                    val currentRow = gridRow + rowDiff//只有列值超出固定值后才会叠加行
                    if (currentRow > 100) {
                        ToolUtil.show(context.getString(R.string.frag_effect_editing_tip2))
                        return
                    }
                    val newPosition = currentRow * 100 + currentCol
                    if (newPosition > 10000) {
                        ToolUtil.show(context.getString(R.string.frag_effect_editing_tip2))
                        return
                    } else if (unselectedPositionArray.contains(newPosition)){
                        ToolUtil.show(context.getString(R.string.frag_effect_editing_tip3))
                        return
                    }
                    // With num 3 and five fixtures from 205 (row 2, col 5): 205, 206, 207, 305,
                    // 306. When num is 1 or less, colDiff never grows, so every fixture gets its
                    // own row in the starting column.
                    if(colDiff < num - 1){//当前行未排满，列+1
                        colDiff += 1
                    } else{//当前行已排满，行+1，colDiff重置为0
                        rowDiff += 1
                        colDiff = 0
                    }
                    newPositionArray.add(newPosition)
                }
                AppLogger.logA("排成一行的结果: ${newPositionArray.joinToString(",")}")
                //确定要移动
                val sourceFixtureNoArray = it.selectedFixtureNoArray
                invokeFixturePositionChangeCallback(
                    sourceFixtureNoArray, selectedPositionArray, newPositionArray.toIntArray()
                )
                it.modifySelectedFixturePosition(newPositionArray.toIntArray())
            }
        }
    }

    /**
     * 修改灯颜色
     * @param color 色值
     * @param onlySelectFixture 是否只修改选中的灯
     */
    fun updateFixtureColor(color:Int, onlySelectFixture:Boolean){
        mEglHelper?.updateFixtureColor(color, onlySelectFixture)
    }

    /**
     * 修改灯 Alpha
     * @param alpha Alpha 值
     */
    fun updateFixtureColorAlpha(alpha:Int){
        mEglHelper?.updateFixtureColorAlpha(alpha)
    }

    /**
     * 修改多个灯颜色
     * @param solo SOLO数据
     */
    fun updateSoloFixturesColor(solo: Array<SOLOBean>){
        mEglHelper?.updateSoloFixturesColor(solo)
    }

    /**
     * 修改多个灯的颜色
     * @param map 所需更新颜色的灯fixture_id和对应颜色
     */
    fun updateFixturesColor(map: Map<Int,Int>) {
        mEglHelper?.updateFixturesColor(map)
    }

    /**
     * 还原点击了SOLO后去掉高亮
     */
    fun updateFixtureColorAfterSolo(solo:Array<SOLOBean>){
        mEglHelper?.updateFixtureColorAfterSolo(solo)
    }

    /**
     * 灯编号
     */
    fun numberedLights(fixtureNoArr:IntArray){
        mEglHelper?.numberedLights(fixtureNoArr)
    }

    /**
     * 更新预设中灯的颜色
     */
    fun updatePresetFixturesColor(preset: Array<PresetBean>){
        mEglHelper?.updatePresetFixturesColor(preset)
    }

    /**
     * 设置灯具是否处于移动状态
     */
    fun moveFixture(isMoving:Boolean){
        mEglHelper?.moveFixture(isMoving)
    }

    fun onDestroy(){
        // The helper is told to release its resources and then dropped, so every later forwarding
        // call does nothing.
        mEglHelper?.onDestory()
        mEglHelper = null
    }

    /**
     * Properties are initialized in textual order, so mEglHelper already exists when the surface
     * callbacks are registered here.
     */
    init {
        //监听surface回调
        holder.addCallback(this)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        mMoveLightsHelper = MoveFixturesHelper(this)
        mSimpleOnScaleGestureListener = object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean{
                // Both branches work out to mScaleFactor times the detector's factor: 2 with a
                // factor of 1.1 becomes 2.2. The pivot stays at the midpoint chosen on
                // ACTION_POINTER_DOWN, not the detector's focus.
                val scaleFactor = detector.scaleFactor
                if (scaleFactor > 1) {
                    //手势向外张开，放大
                    mScaleFactor = mScaleFactor + (scaleFactor - 1) * mScaleFactor
                } else {
                    mScaleFactor = mScaleFactor - (1 - scaleFactor) * mScaleFactor
                }
                // The factor is clamped to [1,14] before the translation is clamped, because the
                // translation limits depend on the new factor.
                mScaleFactor = min(14f, max(1f, mScaleFactor))
                adjustTranslation()
                mCanvasParamChangeListener?.invoke(
                    mTranslationX,
                    mTranslationY,
                    mScaleFactor,
                    mScaleX,
                    mScaleY
                )
                mEglHelper?.updateMatrixInfo(mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY)
                return true
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {

            }
        }
        mScaleDetector = ScaleGestureDetector(context, mSimpleOnScaleGestureListener)
        // Quick scale is turned off so a double tap followed by a drag cannot zoom; only
        // two-finger pinches change the factor.
        mScaleDetector.isQuickScaleEnabled = false

        mSimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                return false
            }

            // Returning true on down makes the detector follow the gesture and report the scrolls
            // used for multi-finger panning.
            override fun onDown(event: MotionEvent): Boolean {
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return false
            }

            // This pans only for two or more fingers and only once the first pointer has moved
            // past the slop from the baseline; single-finger drags are left to box selection or
            // fixture moves in onTouchEvent.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                //单指滑动不在此处理
                if(e2.pointerCount==1){
                    return true
                }
                //滑动距离过小不处理
                if(getTwoPointStraightDistance(mDownX.toDouble(), e2.x.toDouble(), mDownY.toDouble(), e2.y.toDouble()) < touchSlop){
                    return true
                }
                //多指滑动时平移画布
                val moveX = distanceX / (mSurfaceWidth / 2f)
                val moveY = -distanceY / (mSurfaceHeight / 2f)
                // distanceX is previous minus current, so dragging right by 54 px on a 1080-wide
                // surface gives moveX = -0.1 and, at scale 2, raises the translation by 0.05; y is
                // negated because GL y points up.
                mTranslationX -= moveX / mScaleFactor
                mTranslationY -= moveY / mScaleFactor
                // At scale 1 the whole canvas fills the screen, so panning is undone by forcing
                // the translation back to 0, the same result adjustTranslation would give.
                if (mScaleFactor == 1f) {
                    mTranslationX = 0f
                    mTranslationY = 0f
                } else {
                    adjustTranslation()
                }
                mCanvasParamChangeListener?.invoke(mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY)
                mEglHelper?.updateMatrixInfo(mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY)
                return true
            }
        }
        mGestureDetector = GestureDetector(context, mSimpleOnGestureListener)
    }
}
