/*
 * Draws a scrollable grid of the 512 channels of one DMX universe and lets the user place a run of
 * fixtures on it, each fixture shown as one colored bar per grid row with a name label.
 * initSceneData records existing fixtures as occupied channels. A tap or allocateFixtureDmxChannel
 * then lays out mCurrentFixtureNum fixtures of mCurrentFixtureChannelNum channels each, moving to
 * the next of four universes when one fills. The setters must run first, since allocation reads
 * their values. A main-thread timer scrolls over-long labels, while drags and flings scroll the
 * grid vertically.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import androidx.core.content.ContextCompat
import com.lorreto.cine.R
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.utils.isPortrait

class DMXUsageView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attr, defStyleAttr) {
    //grid text距离grid线高度
    private val marginTopOfGridTextToGrid by lazy {
        // Vertical gap added below the top of a row when placing the baseline of each grid number
        // in draw.
        resources.getDimension(R.dimen.size5)
    }

    //grid画笔
    private val mGridLinePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = resources.getDimension(R.dimen.size1)
            color = Color.parseColor("#727A80")
        }
    }

    //grid text画笔
    private val mGridTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = resources.getDimension(R.dimen.textSize18)
            color = Color.parseColor("#727A80")
            textAlign = Paint.Align.CENTER
        }
    }

    //label画笔
    private val mLabelBgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // strokeWidth is also the label bar's thickness: bars are drawn as lines this thick,
            // and both the text clip height and the marquee restart offset use it.
            strokeWidth = resources.getDimension(R.dimen.size30)
        }
    }

    //label text画笔
    private val mLabelTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = resources.getDimension(R.dimen.textSize14)
        }
    }

    //列数，竖屏15列，横屏20列
    private var mColumn = if (isPortrait(context)) 15 else 20

    //固定大小
    private var mRows = 512 / mColumn
    /**
     * Portrait gives 512 / 15 = 34 full rows with 2 channels left over, and landscape gives 512 /
     * 20 = 25 rows with 12 left over. mColumn is not reassigned after construction in this class.
     */
    private var mRemainingColumns = 512 % mColumn
    private var mGridHeight = resources.getDimension(R.dimen.size64)
    private var mGridWidth = 0f

    //灯位label图信息
    private val mFixtureLabels = mutableListOf<FixtureLabelBean>()

    //已编辑的灯位label图信息
    private val mUsedFixtureLabels = mutableListOf<FixtureLabelBean>()

    companion object {
        private const val INVALID_POINTER = -1
        private const val TAG = "DMXUsageView"
    }

    //总行数
    private var mTotalRows = if (mRemainingColumns > 0) mRows + 1 else mRows
    /**
     * Full content height is one mGridHeight per row (35 rows in portrait) plus one line stroke
     * for the bottom edge. onMeasure asks for it, and scrolling is clamped to it minus the visible
     * height.
     */
    private var mViewHeight = mGridHeight * mTotalRows + mGridLinePaint.strokeWidth

    /**
     * Main-looper handler, so the marquee task runs and invalidates on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Scratch rect shared by every text measurement; its width is read right after each
     * getTextBounds call.
     */
    private val mLabelTextBounds = Rect()

    //原始通道占用情况
    private val mGridsUsageState = List(4) { MutableList(512) { 0 } }

    /**
     * Result of placing a run of fixtures. Conflict covers any failed channel check: an occupied
     * channel, a channel past 512 or a row past the last. Overflow means the run needed a universe
     * beyond the fourth.
     */
    enum class AllocateChannelResultCode {
        Success, Conflict, Overflow
    }

    /**
     * -1 until an allocation succeeds; after that, the universe and start channel of the latest
     * successful allocation, read through the getters.
     */
    private var mNewUniverse = -1
    private var mNewStartChannel = -1
    /**
     * Number of fixtures placed by the latest successful allocation.
     */
    private var mUsedFixtureNum = 1
    /**
     * Called only for failed allocations; success is not reported through it.
     */
    private var mCallBack: ((AllocateChannelResultCode) -> Unit)? = null
    /**
     * When false, taps go to the default listener and place nothing.
     */
    private var mIsCanAddFixtureBySingleTap = true

    /**
     * Channel numbers in the shown universe that any bar covers. It is rebuilt in each draw to
     * choose which grid numbers are white.
     */
    private val mTmpNumList = arrayListOf<Int>()

    //滑动类
    private val mScroller: Scroller by lazy {
        Scroller(context)
    }

    //是否在滚动中
    private var isRunning = false

    /**
     * Every 60 ms this moves every label offset 5 px left. Once a text has fully passed the left
     * edge (offset below minus its width), it restarts one bar-thickness right of the bar start.
     * Offsets change for all labels, but draw applies them only to texts wider than their bar.
     */
    private val mMarqueeTimerTask = object : Runnable {
        override fun run() {
            mFixtureLabels.forEach { fixtureLabel ->
                fixtureLabel.labels.forEach {
                    it.offsetX -= 5
                    if (it.offsetX < -fixtureLabel.textWidth) {
                        it.offsetX = mLabelBgPaint.strokeWidth.toInt()
                    }
                }
            }

            invalidate()

            // Reposts itself, so it keeps running until stopMarqueeTimer removes it.
            mHandler.postDelayed(this, 60)
        }
    }

    private lateinit var mGestureDetector: GestureDetector

    init {
        mGestureDetector = GestureDetector(context, MyGestureListener())

        // Starts at construction; the isRunning guard keeps the later onAttachedToWindow call from
        // posting a second copy.
        startMarqueeTimer()
    }

    private fun startMarqueeTimer() {
        if (isRunning) {
            return
        }

        isRunning = true
        // First tick after 500 ms.
        mHandler.postDelayed(mMarqueeTimerTask, 500)
    }

    private fun stopMarqueeTimer() {
        isRunning = false
        mHandler.removeCallbacks(mMarqueeTimerTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        startMarqueeTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Removing the callback stops the handler from invalidating a detached view; attaching
        // again restarts it.
        stopMarqueeTimer()
    }

    fun initSceneData(fixtures: List<Fixture>) {
        fixtures.forEach { fixture ->
            //初始化灯位通道占用信息
            for (i in 0 until fixture.modeChannelCount) {
                // mGridsUsageState holds a list of 512 flags for each of four universes, and 1
                // means occupied. This is the only place that sets flags, so later checks see only
                // scene fixtures.
                mGridsUsageState[fixture.line - 1][fixture.startChannel - 1 + i] = 1
            }

            val marqueeLabels = mutableListOf<MarqueeLabelBean>()
            calculateFixtureMarqueeLabel(fixture.line, fixture.startChannel, fixture.modeChannelCount, marqueeLabels)

            // Label text is "No <no>.<name>". Its measured pixel width decides in draw whether it
            // scrolls.
            val label = "No ${fixture.no}.${fixture.name}"
            mLabelTextPaint.getTextBounds(label, 0, label.length, mLabelTextBounds)
            mUsedFixtureLabels.add(FixtureLabelBean(label, marqueeLabels, mLabelTextBounds.width(), true))
        }

        mFixtureLabels.addAll(mUsedFixtureLabels)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Width follows the parent spec. Height asks for the whole grid and lets resolveSize cap
        // it; anything cut off is reached by scrolling.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(mViewHeight.toInt(), heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Cell width is what remains after mColumn + 1 line strokes, split evenly. For example,
        // 1000 px, a 1 px stroke and 20 columns give (1000 - 21) / 20 = 48.95 px.
        mGridWidth = (width - (mColumn + 1) * mGridLinePaint.strokeWidth) / mColumn
    }

    override fun draw(canvas: Canvas) {
        // Draws grid lines first, then fixture bars, then the channel numbers on top.
        super.draw(canvas)

        //画列
        val strokeWidthOffset = mGridLinePaint.strokeWidth / 2
        // Line i sits at offset + i * (stroke + cell width); mColumn + 1 lines close both outer
        // edges.
        for (i in 0..mColumn) {
            canvas.drawLine(strokeWidthOffset + (i * mGridLinePaint.strokeWidth + i * mGridWidth),
                0f,
                strokeWidthOffset + (i * mGridLinePaint.strokeWidth + i * mGridWidth),
                mGridHeight * mTotalRows,
                mGridLinePaint
            )
        }

        //画行
        for (i in 0..mTotalRows) {
            canvas.drawLine(
                0f,
                strokeWidthOffset + i * mGridHeight,
                width.toFloat(),
                strokeWidthOffset + i * mGridHeight,
                mGridLinePaint
            )
        }

        mTmpNumList.clear()
        mFixtureLabels.forEach { fixtureLabel ->
            fixtureLabel.labels.forEach { labelBean ->
                if (labelBean.universe != mCurrentUniverse)
                    // Bars of other universes are skipped; the shown universe is set by
                    // setCurrentUniverse.
                    return@forEach

                for (i in 0..labelBean.endColumn - labelBean.startColumn) {
                    // Records each channel the segment covers: with 15 columns, row 2, columns 1
                    // to 3 gives 16, 17 and 18.
                    mTmpNumList += (labelBean.startRow - 1) * mColumn + labelBean.startColumn + i
                }

                // Left and right ends of the segment inside its cells, inset 4 px from the grid
                // lines.
                val startX = (labelBean.startColumn - 1) * mGridWidth + labelBean.startColumn * mGridLinePaint.strokeWidth + 4f
                val endX = labelBean.endColumn * mGridWidth + labelBean.endColumn * mGridLinePaint.strokeWidth - mGridLinePaint.strokeWidth / 4 - 4f

                // The bar is a thick line centered half a bar-thickness above the row's bottom
                // grid line, so it fills the bottom strip of the row.
                val lineY = labelBean.startRow * mGridHeight - mLabelBgPaint.strokeWidth / 2

                // Scene fixtures (isUsed) and pending fixtures get different bar colors.
                if (fixtureLabel.isUsed) {
                    mLabelBgPaint.color = ContextCompat.getColor(context, com.britezo.cine.R.color.color_414D57)
                } else {
                    mLabelBgPaint.color = ContextCompat.getColor(context, com.britezo.cine.R.color.color_5A9CF8)
                }

                //画线灯位label
                canvas.drawLine(startX, lineY, endX, lineY, mLabelBgPaint)

                // Text wider than the segment is clipped to the bar's rectangle and shifted by the
                // marquee offset; shorter text is drawn still at the bar start.
                if (fixtureLabel.textWidth > endX - startX) {
                    //画文本
                    canvas.save()
                    canvas.clipRect(
                        startX, labelBean.startRow * mGridHeight - mLabelBgPaint.strokeWidth, endX,
                        labelBean.startRow * mGridHeight
                    )
                    canvas.drawText(
                        fixtureLabel.label,
                        startX + labelBean.offsetX,
                        lineY + mLabelBgPaint.strokeWidth / 4,
                        mLabelTextPaint
                    )
                    canvas.restore()
                } else {
                    //画文本
                    canvas.drawText(
                        fixtureLabel.label,
                        startX,
                        lineY + mLabelBgPaint.strokeWidth / 4,
                        mLabelTextPaint
                    )
                }
            }
        }

        for (i in 0 until mTotalRows) {
            for (j in 0 until mColumn) {
                val number = i * mColumn + j + 1
                // In portrait the last row holds only 511 and 512. Returning here ends draw, which
                // is safe because the numbers are drawn last.
                if (number > 512) {
                    return
                }

                //设置已经分配通道灯位的Grid字体颜色
                mGridTextPaint.color = if (mTmpNumList.contains(number)) {
                    Color.WHITE
                } else {
                    Color.parseColor("#727A80")
                }

                val text = number.toString()

                canvas.drawText(
                    text,
                    j * mGridWidth + j * mGridLinePaint.strokeWidth + mGridWidth / 2,
                    i * mGridHeight + mGridHeight / 4 + marginTopOfGridTextToGrid,
                    mGridTextPaint
                )
            }
        }
    }

    private var mLastTouchY = 0

    private var mScrollPointerId = INVALID_POINTER

    /**
     * Scrolls by hand while one tracked pointer moves, and passes every event to mGestureDetector
     * for flings and taps.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val action = e.actionMasked
        val pointerIndex = e.actionIndex

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mScrollPointerId = e.getPointerId(0)
                // y is rounded to the nearest pixel.
                mLastTouchY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                mScrollPointerId = e.getPointerId(pointerIndex)
                mLastTouchY = (e.getY(pointerIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = e.findPointerIndex(mScrollPointerId)
                if (activePointerIndex < 0) {
                    Log.e(
                        TAG, "Error processing scroll; pointer index for id "
                                + mScrollPointerId + " not found. Did any MotionEvents get skipped?"
                    )
                    return false
                }
                val y = (e.getY(activePointerIndex) + 0.5f).toInt()
                // Moving the finger up gives a positive dy and scrolls the content up.
                val dy = mLastTouchY - y
                mLastTouchY = y

                // Scroll position is held between 0 and content height minus view height.
                scrollTo(
                    0, Math.min(
                        mViewHeight.toInt() - height, Math.max(
                            0, scrollY + dy
                        )
                    )
                )
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onPointerUp(e)
            }
        }

        // The detector's onDown returns true, so the down is reported as consumed and the rest of
        // the gesture keeps arriving here.
        return mGestureDetector.onTouchEvent(e)
    }

    private inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Flings against the swipe velocity within the same bounds as dragging; computeScroll
            // applies the positions.
            mScroller.fling(
                0, scrollY,
                0, (-velocityY).toInt(), 0, 0, 0, mViewHeight.toInt() - height
            )
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            if (!mScroller.isFinished) {
                // A new touch stops a running fling.
                mScroller.abortAnimation()
            }
            return true
        }

        /**
         * Turns a tap into a start channel and allocates in the current universe, the same way
         * allocateFixtureDmxChannel does.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!mIsCanAddFixtureBySingleTap) return super.onSingleTapUp(e)

            // x / cell width can overshoot because it ignores the line strokes, so the next lines
            // check the cell's left edge. With 48 px cells and 2 px lines, x = 97 gives 2, whose
            // edge at 100 lies past the tap, so the tap is taken as 0-based column 1.
            val num = (e.x / mGridWidth).toInt()
            // The row comes from the tap's content y, which includes the scroll offset.
            val currentRow = ((e.y + scrollY) / mGridHeight).toInt()

            //粗略算出点击位置在第几个格子的平均值
            val approxNum = (num * mGridWidth + num * mGridLinePaint.strokeWidth)

            val modifiedNum = if (approxNum > e.x) {
                num - 1
            } else {
                num
            }

            val fixtureLabels = mutableListOf<FixtureLabelBean>()
            // Maps the 0-based row and column to a 1-based channel: row 1 and column 4 with 15
            // columns give 20.
            val newStartChannel = currentRow * mColumn + modifiedNum + 1
            val resultCode = calculateFixturesMarqueeLabel(mCurrentFixtureNo,
                mCurrentFixtureName,
                mCurrentUniverse,
                newStartChannel,
                mCurrentFixtureChannelNum, mCurrentFixtureNum, fixtureLabels)
            if (resultCode == AllocateChannelResultCode.Success) {
                mUsedFixtureNum = mCurrentFixtureNum
                mNewUniverse = mCurrentUniverse
                mNewStartChannel = newStartChannel
                // Earlier pending labels are dropped and scene labels come first, so only the
                // latest allocation is kept.
                mFixtureLabels.clear()
                mFixtureLabels.addAll(mUsedFixtureLabels)
                mFixtureLabels.addAll(fixtureLabels)
            } else {
                mCallBack?.invoke(resultCode)
            }

            return super.onSingleTapUp(e)
        }
    }

    /**
     * When the tracked pointer lifts, tracking passes to whichever of index 0 or 1 is not lifting.
     * Its y becomes the new reference so the scroll does not jump.
     */
    private fun onPointerUp(e: MotionEvent) {
        val pointerIndex = e.actionIndex
        val pointerId = e.getPointerId(pointerIndex)

        if (pointerId == mScrollPointerId) {
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            mScrollPointerId = e.getPointerId(newPointerIndex)
            mLastTouchY = (e.getY(newPointerIndex) + 0.5f).toInt()
        }
    }

    /**
     * Runs during drawing; while the fling is active it moves to the next position and asks for
     * another frame.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.currY)
            invalidate()
        }
    }

    /**
     * One row's piece of a fixture's channel span: the 1-based row, its first and last columns in
     * that row, and the marquee x offset of its text.
     */
    private data class MarqueeLabelBean(
        var universe: Int,
        val startRow: Int,
        val startColumn: Int,
        val endColumn: Int,
        var offsetX: Int = 0,
    ) {
        override fun toString(): String {
            return "SDD(universe=$universe, startRow=$startRow, startColumn=$startColumn, endColumn=$endColumn, offsetX=$offsetX)"
        }
    }

    /**
     * One fixture: its label text, its row segments, the measured text width, and whether it came
     * from the scene.
     */
    private data class FixtureLabelBean(
        val label: String,
        val labels: List<MarqueeLabelBean>,
        var textWidth: Int,
        var isUsed: Boolean = false
    )

    //不做数据检查
    private fun calculateFixtureMarqueeLabel(
        universe: Int,
        startPos: Int,
        num: Int,
        labels: MutableList<MarqueeLabelBean>
    ) {
        /**
         * Splits num channels starting at 1-based channel startPos into one segment per grid row.
         * With 15 columns, startPos 14 and num 5: at i = 1 column 15 is reached, so segment (row
         * 1, 14 to 15) is added and 2 channels are counted. At i = 4 the run ends with segment
         * (row 2, 1 to 5 - 2 = 3).
         */
        val currentNum = startPos

        /**
         * A multiple of mColumn belongs to the last column of the row before: startPos 15 gives
         * row 1, column 15.
         */
        var startColumn = currentNum % mColumn

        val startRow = if (startColumn == 0) {
            currentNum / mColumn
        } else {
            currentNum / mColumn + 1
        }

        if (startColumn == 0) {
            startColumn = mColumn
        }

        var lastColumnCount = 0

        var currentRow = startRow

        for (i in 0 until num) {
            // startColumn + i - lastColumnCount is channel i's column. Reaching mColumn closes the
            // row's segment, even when that channel is also the last.
            if (startColumn + i - lastColumnCount == mColumn) {
                // lastColumnCount counts the channels already placed in closed segments.
                lastColumnCount += mColumn - startColumn + 1
                labels += MarqueeLabelBean(universe, currentRow, startColumn, mColumn)
                currentRow++
                startColumn = 1
            } else if (i == num - 1) {
                // With no closed segment, the run fits in one row and ends at startColumn + i.
                // Otherwise the final segment starts at column 1 and ends at the count of channels
                // left over.
                if (labels.isEmpty()) {
                    labels += MarqueeLabelBean(universe, currentRow, startColumn, startColumn + i)
                } else {
                    labels += MarqueeLabelBean(
                        universe,
                        currentRow,
                        startColumn,
                        num - lastColumnCount
                    )
                }
            }
        }
    }

    /**
     * Builds the same layout as calculateFixtureMarqueeLabel, but returns false at the first
     * channel past the last row, past 512, or already flagged occupied. labels may keep segments
     * added before that point. num must be at least 1, since the caller reads the last segment.
     */
    private fun calculateFixtureMarqueeLabelWithCheck(
        universe: Int,
        startPos: Int,
        num: Int,
        labels: MutableList<MarqueeLabelBean>
    ): Boolean {
        val currentNum = startPos

        var startColumn = currentNum % mColumn

        val startRow = if (startColumn == 0) {
            currentNum / mColumn
        } else {
            currentNum / mColumn + 1
        }

        if (startColumn == 0) {
            startColumn = mColumn
        }

        var lastColumnCount = 0

        var currentRow = startRow

        // The error codes differ only inside this method; every one of them becomes false.
        var errorCode = 0
        for (i in 0 until num) {
            if (currentRow > mTotalRows) {
                errorCode = -1
                break
            }

            if (startPos + i > 512) {
                errorCode = -2
                break
            }

            val index = startPos + i - 1
            // universe is 1-based, and index is the 0-based channel.
            if (mGridsUsageState[universe - 1][index] == 1) {
                //已占用
                startColumn += i
                errorCode = -3
                break
            } else {
                if (startColumn + i - lastColumnCount == mColumn) {
                    lastColumnCount += mColumn - startColumn + 1
                    labels += MarqueeLabelBean(universe, currentRow, startColumn, mColumn)
                    currentRow++
                    startColumn = 1
                } else if (i == num - 1) {
                    if (labels.isEmpty()) {
                        labels += MarqueeLabelBean(universe, currentRow, startColumn, startColumn + i)
                    } else {
                        labels += MarqueeLabelBean(
                            universe,
                            currentRow,
                            startColumn,
                            num - lastColumnCount
                        )
                    }
                }
            }
        }

        return errorCode == 0
    }

    /**
     * Places fixtureNum fixtures of num channels each, one after another, numbering their labels
     * from curFixtureIndex. It stops at the first fixture that fails its check (Conflict) or needs
     * a fifth universe (Overflow). fixtureLabels then still holds the earlier fixtures, which
     * callers use only on Success.
     */
    private fun calculateFixturesMarqueeLabel(
        curFixtureIndex: Int,
        curFixtureName: String,
        universe: Int,
        startPos: Int,
        num: Int,
        fixtureNum: Int,
        fixtureLabels: MutableList<FixtureLabelBean>
    ):AllocateChannelResultCode {
        var nFixtureNumIndex = 1
        var nUniverse = universe
        var nStartPos = startPos
        while (nFixtureNumIndex <= fixtureNum) {
            val label = "No ${curFixtureIndex + nFixtureNumIndex - 1}.${curFixtureName}"

            mLabelTextPaint.getTextBounds(label, 0, label.length, mLabelTextBounds)

            val marqueeLabels = mutableListOf<MarqueeLabelBean>()
            if(!calculateFixtureMarqueeLabelWithCheck(nUniverse, nStartPos, num, marqueeLabels)) {
                return AllocateChannelResultCode.Conflict
            }
            val lastMarqueeLabelBean = marqueeLabels[marqueeLabels.size - 1]

            fixtureLabels.add(FixtureLabelBean(label, marqueeLabels, mLabelTextBounds.width()))

            Log.e(TAG, "添加灯具No$nFixtureNumIndex. universe:${universe},startRow:${lastMarqueeLabelBean.startRow},startColumn:${lastMarqueeLabelBean.startColumn},endColumn:${lastMarqueeLabelBean.endColumn}")

            if(nFixtureNumIndex == fixtureNum) {
                break
            }

            // 按当前行尾列位置来算
            nStartPos = (lastMarqueeLabelBean.startRow - 1) * mColumn + lastMarqueeLabelBean.endColumn + 1
            nUniverse = lastMarqueeLabelBean.universe
            // No fixture is split across universes. One that would pass channel 512 starts at
            // channel 1 of the next universe; for example, start 510 with 4 channels would need
            // 513.
            if(nStartPos > 512 || (nStartPos + num - 1 > 512)) {
                nUniverse++
                if(nUniverse > 4) {
                    // Only universes 1 to 4 exist, matching the four lists in mGridsUsageState.
                    return AllocateChannelResultCode.Overflow
                }

                nStartPos = 1
            }

            Log.e(TAG, "下一个灯具. nUniverse:${nUniverse}，nStartPos:${nStartPos}")

            nFixtureNumIndex++
        }

        return AllocateChannelResultCode.Success
    }

    /**
     * Inputs for the next allocation, set by the setters below.
     */
    private var mCurrentUniverse = 1
    private var mCurrentFixtureNum = 1
    private var mCurrentFixtureName = ""
    private var mCurrentFixtureNo = 1
    private var mCurrentFixtureChannelNum = 1

    /**
     * Switches the shown universe. If a start channel is given, it also allocates there right away
     * with the current fixture settings.
     */
    fun setCurrentUniverse(universe: Int, newStartChannel: Int = -1) {
        mCurrentUniverse = universe
        if (newStartChannel != -1) {
            allocateFixtureDmxChannel(newStartChannel)
        }

        invalidate()
    }

    fun setCurrentFixtureNum(num: Int) {
        mCurrentFixtureNum = num
    }

    fun setCurrentFixtureInfo(name: String, no: Int, channelNum: Int) {
        mCurrentFixtureName = name
        mCurrentFixtureNo = no
        mCurrentFixtureChannelNum = channelNum
    }

    fun getNewUniverse() = mNewUniverse

    fun getNewStartChannel() = mNewStartChannel

    fun getUsedFixtureNum() = mUsedFixtureNum

    /**
     * Allocates from startChannel in the current universe, with -1 standing for channel 1. On
     * success it records the universe, start channel and fixture count for the getters and places
     * the new labels after the scene ones. On failure it only calls the listener, and the previous
     * pending labels stay.
     */
    fun allocateFixtureDmxChannel(startChannel: Int) {
        val fixtureLabels = mutableListOf<FixtureLabelBean>()
        val resultCode = calculateFixturesMarqueeLabel(
            mCurrentFixtureNo,
            mCurrentFixtureName,
            mCurrentUniverse,
            if(startChannel == -1) 1 else startChannel,
            mCurrentFixtureChannelNum, mCurrentFixtureNum, fixtureLabels
        )
        if (resultCode == AllocateChannelResultCode.Success) {
            mUsedFixtureNum = mCurrentFixtureNum
            mNewUniverse = mCurrentUniverse
            mNewStartChannel = if (startChannel == -1) 1 else startChannel
            mFixtureLabels.clear()
            mFixtureLabels.addAll(mUsedFixtureLabels)
            mFixtureLabels.addAll(fixtureLabels)
        } else {
            mCallBack?.invoke(resultCode)
        }
    }

    fun setCanAddFixtureBySingleTap(enable: Boolean) {
        mIsCanAddFixtureBySingleTap = enable
    }

    fun setAllocateFixtureChannelListener(block: (AllocateChannelResultCode) -> Unit) {
        mCallBack = block
    }
}
