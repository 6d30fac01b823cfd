/*
 * Turns touches on a surface into pan, pinch-zoom and tap-to-place actions over a 100 by 100 grid
 * whose drawing is done by an EGLHelper. Surface lifecycle calls and fixture data go straight to
 * that helper. Every touch is first mapped to OpenGL coordinates; pans and pinches update the
 * shared translation, zoom factor and zoom center, clamp them, and push them to the helper. A
 * release that stays within the system touch slop is a tap: it is mapped back to unzoomed grid
 * coordinates, turned into a cell number and passed to the add-fixture callback.
 */
package com.britezo.cine.ui.homepage.effectediting

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewConfiguration
import com.blankj.utilcode.util.LogUtils
import com.britezo.cine.data.FixtureImageInfo
import com.britezo.cine.data.FixtureLayoutInfo
import kotlin.math.pow
import kotlin.math.sqrt

class ChooseEffectEditingLayoutPosSurfaceView(context: Context, attr: AttributeSet) : SurfaceView(context, attr), SurfaceHolder.Callback {
    private var mEglHelper = EGLHelper()
    private var mViewWidth = 0
    private var mViewHeight = 0
    private var mTranslationX = 0.0f
    private var mTranslationY = 0.0f
    /**
     * Starts at 8; the first pinch move clamps it into the range 1 to 14.
     */
    private var mScaleFactor = 8.0f
    /**
     * mScaleX and mScaleY are the zoom center in OpenGL coordinates, not scale factors.
     */
    private var mScaleX = 0.0f
    private var mScaleY = 0.0f
    /**
     * Holds the down point minus the scaled translation, so each move computes an absolute
     * translation rather than adding up deltas.
     */
    private var mPreviousX = 0.0f
    private var mPreviousY = 0.0f
    /**
     * Raw pixel position of the down event, compared against touchSlop, which is also in pixels.
     */
    private var mDownX = 0.0f
    private var mDownY = 0.0f
    /**
     * Finger distance, reset on every pinch move so that each ratio covers one step only.
     */
    private var mDistanceStart = 0.0
    /**
     * Set by a second finger and cleared only on up or cancel, so after one finger lifts, the
     * remaining finger cannot pan.
     */
    private var mIsZooming = false
    private var touchSlop = 0

    /**
     * Each callback has a single slot; registering again replaces the previous one.
     */
    private var mSurfaceCreatedCallback: ((ChooseEffectEditingLayoutPosSurfaceView) -> Unit)? = null
    private var mAddFixtureCallback: ((ChooseEffectEditingLayoutPosSurfaceView, Int) -> Unit)? = null

    init {
        holder.addCallback(this)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun addSurfaceCreatedCallback(cb: (ChooseEffectEditingLayoutPosSurfaceView) -> Unit) {
        mSurfaceCreatedCallback = cb
    }

    fun addAddFixtureCallback(cb: (ChooseEffectEditingLayoutPosSurfaceView, Int) -> Unit) {
        mAddFixtureCallback = cb
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Log.e(TAG, "java surfaceCreated")
        mEglHelper.surfaceCreated(holder.surface)
        // Runs only after the helper has been given the new surface.
        mSurfaceCreatedCallback?.invoke(this)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Log.e(TAG, "java surfaceChanged")
        mViewWidth = width
        mViewHeight = height
        // Passes the current pan and zoom along with the new size.
        mEglHelper.surfaceChanged(holder.surface, width, height, mTranslationX, mTranslationY,
            mScaleFactor, mScaleX, mScaleY)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Log.e(TAG, "java surfaceDestroyed")
        mEglHelper.surfaceDestroyed()
    }

    fun addFixture(fixtureImg: FixtureImageInfo, fixtures: Array<FixtureLayoutInfo>) {
        mEglHelper.addFixture(fixtureImg, fixtures, true)
    }

    fun initFixtures(
        fixtureImgs: Array<FixtureImageInfo>,
        fixtures: Array<FixtureLayoutInfo>
    ) {
        mEglHelper.initFixtures(fixtureImgs, fixtures)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Uses pointer 0 only; every branch below reads this point.
        val xy = toOpenGLCoordinate(this, event.x, event.y)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {// 处理单指按下事件
                // Example: zoom 2, translation 0.1, finger at 0.3 gives 0.3 - 0.2 = 0.1.
                mPreviousX = xy.x - (mTranslationX * mScaleFactor)
                mPreviousY = xy.y - (mTranslationY * mScaleFactor)

                Log.e(TAG, "手指按下：mPreviousX：${(mPreviousX/mScaleFactor)},mPreviousY:${(mPreviousY/mScaleFactor)}")

                mDownX = event.x
                mDownY = event.y
                true
            }
            MotionEvent.ACTION_MOVE -> {// 处理单指移动事件
                if (event.pointerCount == 1 && !mIsZooming) {
                    val dis = computeDistance(mDownX.toDouble(), event.x.toDouble(),
                        mDownY.toDouble(), event.y.toDouble())
                    // Movement inside the slop is ignored, so a jittery tap does not pan.
                    if (dis < touchSlop) {
                        return true
                    }
                    // Equals the translation at down plus the finger movement divided by zoom. In
                    // the example above, moving to 0.5 gives (0.5 - 0.1) / 2 = 0.2.
                    val dx = (xy.x - mPreviousX) / mScaleFactor
                    val dy = (xy.y - mPreviousY) / mScaleFactor
                    mTranslationX = dx
                    mTranslationY = dy

                    Log.e(
                        TAG, "单指移动：${mScaleX},${mScaleFactor}, ${mScaleFactor - 1}, $mTranslationX"
                    )
                    val scale = mScaleFactor
                    // When unzoomed, panning is fully disabled.
                    if (scale == 1.0f) {
                        mTranslationX = 0f
                        mTranslationY = 0f
                    } else {
                        // The bounds depend on the zoom center. With zoom 2 and center 0, X stays
                        // within -0.5 to 0.5; with center 0.5, it stays within -0.25 to 0.75.
                        if (mTranslationX < 0) {
                            mTranslationX = Math.max((1 - scale) * (1 - mScaleX) / scale, mTranslationX)
                        } else {
                            mTranslationX = Math.min((scale - 1) * (mScaleX + 1) / scale, mTranslationX)
                        }
                        if (mTranslationY < 0) {
                            mTranslationY = Math.max((1 - mScaleFactor) * (1 - mScaleY) / mScaleFactor,
                                mTranslationY)
                        } else {
                            mTranslationY = Math.min((mScaleFactor - 1) * (mScaleY + 1) / mScaleFactor,
                                mTranslationY)
                        }
                    }

                    mEglHelper.updateMatrixInfo(mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY)
                } else if (event.pointerCount == 2 && mIsZooming) {
                    Log.e(TAG, "双指缩放")
                    val xy2 = toOpenGLCoordinate(this, event.getX(1), event.getY(1))
                    val distance = computeDistance(xy.x.toDouble(), xy2.x.toDouble(),
                        xy.y.toDouble(), xy2.y.toDouble())
                    // Ratio of the new distance to the previous one, for example 0.5 / 0.4 = 1.25.
                    val scale = distance / mDistanceStart
                    mDistanceStart = distance
                    if (scale > 1) {
                        // Both branches amount to multiplying the factor by the ratio, so 4
                        // becomes 5 at a ratio of 1.25.
                        mScaleFactor += ((scale - 1) * mScaleFactor).toFloat()
                    } else {
                        mScaleFactor -= ((1 - scale) * mScaleFactor).toFloat()
                    }

                    // 稍微做个上下限，可根据需要改
                    val factor = Math.min(7 * 2f, Math.max(1f, mScaleFactor))
                    // Keeps zoom between 1 and 14.
                    mScaleFactor = factor

                    // Translation is clamped again with the new factor; at zoom 1 every bound is
                    // 0, so the view recenters.
                    if (mTranslationX < 0) {
                        mTranslationX = Math.max((1 - mScaleFactor) * (1 - mScaleX) / mScaleFactor, mTranslationX)
                    } else {
                        mTranslationX = Math.min((mScaleFactor - 1) * (mScaleX + 1) / mScaleFactor, mTranslationX)
                    }
                    if (mTranslationY < 0) {
                        mTranslationY = Math.max((1 - mScaleFactor) * (1 - mScaleY) / mScaleFactor, mTranslationY)
                    } else {
                        mTranslationY = Math.min((mScaleFactor - 1) * (mScaleY + 1) / mScaleFactor, mTranslationY)
                    }

                    mEglHelper.updateMatrixInfo(mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY)
                }

                true
            }
            MotionEvent.ACTION_CANCEL -> {// 处理取消事件
                mIsZooming = false
                true
            }
            MotionEvent.ACTION_UP -> {// 处理抬起事件
                val dis = computeDistance(mDownX.toDouble(), event.x.toDouble(),
                    mDownY.toDouble(),event.y.toDouble())
                if (dis < touchSlop) {
                    // 点击事件
                    xy.x = Math.max(-1f, Math.min(1f, (xy.x - mScaleX) / mScaleFactor)) - mTranslationX +
                            mScaleX
                    xy.y = Math.max(-1f, Math.min(1f, (xy.y - mScaleY) / mScaleFactor)) - mTranslationY +
                            mScaleY

                    handleGridTap(xy)
                }
                // Ends any pinch, so the next single-finger gesture can pan.
                mIsZooming = false
                true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount == 2) {
                    Log.e(TAG, "两指按下")
                    mIsZooming = true

                    val xy2 = toOpenGLCoordinate(this, event.getX(1), event.getY(1))
                    mDistanceStart = computeDistance(xy.x.toDouble(), xy2.x.toDouble(),
                        xy.y.toDouble(), xy2.y.toDouble())

                    // The midpoint of the two fingers becomes the new zoom center.
                    val cc = computeScaleCenter(xy.x, xy2.x, xy.y, xy2.y)
                    // This case applies only when the view is unzoomed with its center at the
                    // origin, so no pan correction is needed.
                    if (mScaleX == 0f && mScaleY == 0f
                        && mScaleFactor == 1f) {
                        mScaleX = cc.x
                        mScaleY = cc.y
                    } else {
                        // The translation is shifted by the gap between the new center and that
                        // point with the old zoom undone. For example, zoom 2, old center 0 and
                        // new center 0.4 give 0.2, so the translation grows by 0.2.
                        val noTransX = mScaleX + (cc.x - mScaleX) / mScaleFactor
                        val noTransY = mScaleY + (cc.y - mScaleY) / mScaleFactor
                        mTranslationX += (cc.x - noTransX)
                        mTranslationY += (cc.y - noTransY)

                        Log.e(TAG, "位移x=${mTranslationX},y=${mTranslationY}, 当前:${cc.x}-${cc.y}原始：$noTransX-$noTransY")

                        mScaleX = cc.x
                        mScaleY = cc.y
                    }
                }
                true
            }
            else -> {
                true
            }
        }

        return true
    }

    /**
     * Maps pixels to the range -1 to 1 with Y pointing up. For a width of 1000, x = 750 maps to
     * 0.5. The halves use integer division, so an odd size is rounded down.
     */
    private fun toOpenGLCoordinate(v: View, x: Float, y: Float): PointF {
        val width = v.width
        val height = v.height

        val halfWidth = (width / 2).toFloat()
        val halfHeight = (height / 2).toFloat()

        // 将 screenX 的范围 [0, width] 映射到 [-1, 1]
        // 左边缘=0，中心=width/2，右边=width
        val xNorm = (x - halfWidth) / halfWidth

        // 将 screenY 的范围 [0, height] 映射到 [-1, 1]
        // 顶部=0 对应 glY=1，中心=height/2 对应 glY=0，底部=height 对应 glY=-1
        val yNorm = (halfHeight - y) / halfHeight

        return PointF(xNorm, yNorm)
    }

    private fun computeDistance(x1: Double, x2: Double, y1: Double, y2: Double): Double {
        return sqrt((x2 - x1).pow(2.0) + (y2 - y1).pow(2.0))
    }

    private fun computeScaleCenter(x1: Float, x2: Float, y1: Float, y2: Float): PointF {
        return PointF((x1 + x2) / 2, (y1 + y2) / 2)
    }

    private fun handleGridTap(pointF: PointF) {
        // 计算单元格大小
        val l: Float
        val r: Float
        val t: Float
        val b: Float
        val rowHeight: Float
        val colWidth: Float
        // Each cell is the shorter side divided by 102 pixels, converted to OpenGL units per axis.
        // For a 1920 by 1020 view, a cell is 10 px, so rowHeight is 10/510 and colWidth is 10/960.
        if (mViewWidth > mViewHeight) {
            val size = mViewHeight / 102f
            rowHeight = size / (mViewHeight / 2)
            colWidth = size / (mViewWidth / 2)
            l = -50 * colWidth
            r = 50 * colWidth
            t = 1 - rowHeight
            b = -50 * rowHeight
        } else {
            val size = mViewWidth / 102f
            rowHeight = size / (mViewHeight / 2)
            colWidth = size / (mViewWidth / 2)
            l = -1 + colWidth
            r = 50 * colWidth
            t = 50 * rowHeight
            b = -50 * rowHeight
        }
        LogUtils.e(
            "点击：x:${pointF.x},y:${pointF.y}," +
                    "ll:$l,rr:$r,tt:$t,bb:$b,缩放：$mScaleFactor"
        )
        // Taps outside the computed bounds are only logged; no callback fires.
        if (pointF.x < l || pointF.x > r || pointF.y > t || pointF.y < b) {
            LogUtils.e("点击不在网格内")
        } else {
            val no: Int
            // toInt truncates toward zero, so columns left of center come out as 1 to 50. The + 1
            // on the right half makes those columns 51 to 100. Rows count from the top, 0 to 99,
            // and the number is row * 100 + column, which runs from 1 to 10000.
            if (pointF.x < 0) {
                no = if (pointF.y > 0) {
                    // Example: x = -0.015 with colWidth 0.0104 gives -1.44, which truncates to -1,
                    // so the column is 49.
                    val col = (pointF.x / colWidth).toInt() + 50
                    val row = (pointF.y / rowHeight).toInt()
                    LogUtils.e("点击了no:${(49 - row) * 100 + col}, column:$col, row:${50 - row}")
                    (49 - row) * 100 + col
                } else {
                    val col = (pointF.x / colWidth).toInt() + 50
                    // Just below center, y / rowHeight truncates to 0, giving row 50, the first
                    // row below the middle.
                    val row = 50 - (pointF.y / rowHeight).toInt()
                    LogUtils.e("点击了no:${row * 100 + col}, column:$col, row:${row}")
                    row * 100 + col
                }
            } else {
                no = if (pointF.y > 0) {
                    val col = (pointF.x / colWidth).toInt() + 50
                    // Example: y = 0.03 with rowHeight 0.0196 gives row 1, so the base is 4800.
                    // With x = 0.03 the column is 53, giving number 4853.
                    val row = (pointF.y / rowHeight).toInt()
                    LogUtils.e("点击了no:${(49 - row) * 100 + col + 1}, column:$col, row:${50 - row}")
                    (49 - row) * 100 + col + 1
                } else {
                    val col = (pointF.x / colWidth).toInt() + 50
                    val row = 50 - (pointF.y / rowHeight).toInt()
                    LogUtils.e("点击了no:${row * 100 + col + 1}, column:$col, row:${row}")
                    row * 100 + col + 1
                }
            }
            // Fires only for taps inside the grid, passing the computed cell number.
            mAddFixtureCallback?.invoke(this, no)
        }
    }

    companion object {
        private const val TAG = "ChooseXXSurfaceView"
    }
}
