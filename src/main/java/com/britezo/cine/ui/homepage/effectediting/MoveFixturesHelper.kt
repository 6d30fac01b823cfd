/*
 * Drives a drag of the selected fixtures on an EffectEditingSurfaceView. init records the starting
 * touch point, scale, translation, surface size and touched grid, and sets processing to true;
 * callers can check isProcessing to route touch events here. onTouchEvent converts each event to
 * OpenGL coordinates and, for a single pointer, sends the scaled offset from the start to the
 * view. While the touch stays in the edge band (|x| or |y| at least 0.95), a Timer repeats the
 * move every 25 ms with a fixed step so the canvas keeps scrolling. UP or CANCEL stops the timer,
 * commits the final position and clears processing.
 */
package com.britezo.cine.ui.homepage.effectediting

import android.graphics.PointF
import android.view.MotionEvent
import java.util.Timer
import java.util.TimerTask

class MoveFixturesHelper(val surfaceView: EffectEditingSurfaceView) {

    private var mPreviousX = 0f
    private var mPreviousY = 0f
    private var mScaleFactor = 2f
    private var mTranslationX = 0f
    private var mTranslationY = 0f
    private var mScaleX = 0f
    private var mScaleY = 0f
    private var mSurfaceWidth = 0
    private var mSurfaceHeight = 0
    private var mTouchGrid = 0
    private var mProcessing = false
    private var mOldTranslationX = 0f
    private var mOldTranslationY = 0f
    private var timer: Timer? = null
    private var isTimerRunning = false
    private var xStep = 0f
    private var yStep = 0f
    /**
     * Timer period in milliseconds, the per-tick step in OpenGL units, and the edge threshold that
     * starts auto-scrolling.
     */
    private val delayInMillis = 25L
    private val step = 0.0015f
    private val limit = 0.95

    val isProcessing get() = mProcessing

    fun init(previousX: Float, previousY: Float, scaleFactor: Float, translationX: Float, translationY: Float, scaleX:Float, scaleY: Float, surfaceWidth: Int, surfaceHeight: Int, touchGrid: Int) {
        mPreviousX = previousX
        mPreviousY = previousY
        mScaleFactor = scaleFactor
        mTranslationX = translationX
        mTranslationY = translationY
        mScaleX = scaleX
        mScaleY = scaleY
        mSurfaceWidth = surfaceWidth
        mSurfaceHeight = surfaceHeight
        mTouchGrid = touchGrid
        mProcessing = true
        mOldTranslationX = translationX
        mOldTranslationY = translationY
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val point: PointF = EffectEditingSurfaceView.toOpenGLCoordinate(mSurfaceWidth, mSurfaceHeight, event.x, event.y)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                surfaceView.moveFixture(true)
                return if (event.pointerCount == 1) {
                    // Offset from the start point, divided by scale. Example: start x 0.2, current
                    // x 0.6, scale 2 gives (0.6 - 0.2) / 2 = 0.2.
                    mTranslationX = point.x - mPreviousX
                    mTranslationY = point.y - mPreviousY
                    mTranslationX /= mScaleFactor
                    mTranslationY /= mScaleFactor

                    // 触点靠近边缘时按固定步长持续移动
                    xStep = if (point.x <= -limit) -step else { if (point.x >= limit) step else 0f }
                    // Each axis gets -step, +step or 0 depending on the edge band. Example: x =
                    // 0.97 gives +0.0015, x = -0.96 gives -0.0015, and x = 0.5 gives 0.
                    yStep = if (point.y <= -limit) -step else { if (point.y >= limit) step else 0f }

                    // Outside the edge band, any auto-scroll is stopped and the move is applied
                    // once for this event.
                    if (xStep == 0f && yStep == 0f) {
                        if (isTimerRunning) {
                            timer?.cancel()
                            isTimerRunning = false
                        }
                        surfaceView.moveCanvasAndFixtures(xStep, yStep, mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY)
                    } else {
                        // Only one timer runs at a time. Later moves just update xStep, yStep and
                        // the translation fields, which the running task reads on every tick from
                        // the timer's thread.
                        if (!isTimerRunning) {
                            timer = Timer()
                            // Starts with no delay and then repeats every delayInMillis until it
                            // is cancelled.
                            timer?.schedule(object : TimerTask() {
                                override fun run() {
                                    surfaceView.moveCanvasAndFixtures(xStep, yStep, mTranslationX, mTranslationY, mScaleFactor, mScaleX, mScaleY)
                                }
                            }, 0, delayInMillis)
                            isTimerRunning = true
                        }
                    }
                    true
                } else {
                    // With more than one pointer, auto-scroll stops and no move is sent, but the
                    // event is still consumed.
                    if (isTimerRunning) {
                        timer?.cancel()
                        isTimerRunning = false
                    }
                    true
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                surfaceView.moveFixture(false)
                mProcessing = false
                if (isTimerRunning) {
                    timer?.cancel()
                    isTimerRunning = false
                }
                // Commits using this final event's point and the grid recorded in init.
                surfaceView.modifySelectedFixturePosition(point, mTouchGrid)
                return true
            }
        }

        // Any other action, such as ACTION_DOWN, is also consumed, with no effect.
        return true
    }
}
