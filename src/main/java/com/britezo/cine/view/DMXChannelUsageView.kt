/*
 * Draws a scrollable grid of the 512 DMX channels of one universe, shows which channels fixtures
 * occupy as coloured label bars, and finds channel ranges for a batch of new fixtures. Existing
 * fixtures enter through initSceneData, which marks gridUsageState and builds per-row label
 * segments. New fixtures are described by setCurrentFixtureInfo and setCurrentFixtureNum, then
 * placed by a single tap or by allocateFixtureDmxChannel; both run calculateFixturesMarqueeLabel
 * and, on success, rebuild allFixtureMarqueeLabelInfoList. draw renders that list for
 * mCurrentUniverse, while a main-thread Runnable shifts each label's offsetX so that text too long
 * for its bar scrolls. Vertical drags and flings move scrollY within the grid height.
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
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import androidx.core.content.ContextCompat
import com.lorreto.cine.R
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.utils.isPortrait
import kotlin.math.max
import kotlin.math.min

class DMXChannelUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "DMXUsageView"
        private const val SHOW_COLUMN_NUM_IN_PORTRAIT = 15
        private const val SHOW_COLUMN_NUM_IN_LANDSCAPE = 20
        /**
         * Starting value of mScrollPointerId, before any ACTION_DOWN has chosen a pointer.
         */
        private const val INVALID_POINTER = -1
    }

    /**
     * Outcome reported to mCallBack. Only Conflict and Overflow are ever passed to it. Conflict is
     * returned for any failed check in calculateFixtureMarqueeLabelWithCheck: an occupied channel,
     * too few rows, or a range running past channel 512.
     */
    enum class AllocateChannelResultCode {
        Success,
        Conflict, //遇到其它灯已经使用的通道，通道被占用
        Overflow //DMX通道溢出（1~512）
    }

    /**
     * Height of one grid row. Row positions in draw, onSingleTapUp and the label code are all
     * multiples of this value.
     */
    private val mGridHeight: Float by lazy {
        resources.getDimension(R.dimen.size64)
    }

    //Grid文字到Grid的间距
    private val marginTopOfGridTextToGrid: Float by lazy {
        resources.getDimension(R.dimen.size5)
    }

    private val gridLinePaint: Paint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = resources.getDimension(R.dimen.size1)
        paint.color = Color.parseColor("#727A80")
        paint
    }

    private val mGridTextPaint: Paint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = resources.getDimension(R.dimen.textSize18)
        paint.color = Color.parseColor("#727A80")
        paint.textAlign = Paint.Align.CENTER
        paint
    }

    private val mLabelBgPaint: Paint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = resources.getDimension(R.dimen.size30)
        paint
    }

    private val mLabelTextPaint: Paint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textSize = resources.getDimension(R.dimen.textSize14)
        paint
    }

    private val mGestureDetector: GestureDetector by lazy {
        GestureDetector(context, MyGestureListener())
    }

    //Grid单元格宽度和Grid总高度
    private var gridViewWidth: Float = 0f
    /**
     * Set once in init from the row count, plus one line stroke so the bottom grid line fits. It
     * is the scroll limit used by onTouchEvent and onFling.
     */
    private var gridViewHeight: Float = 0f

    //每行显示多少列
    private var showColumnNum: Int = 0

    //显示多少行
    private var showRowNum: Int = 0

    //当前显示的宇宙号
    private var mCurrentUniverse: Int = 1

    //新增加的灯具信息
    private val newAddFixtureInfo: NewAddFixtureInfo by lazy {
        NewAddFixtureInfo()
    }

    //所有灯具标签信息
    private val allFixtureMarqueeLabelInfoList: MutableList<FixtureMarqueeLabelInfo> = mutableListOf()

    //已分配DMX通道的灯具标签信息
    private val usedFixtureMarqueeLabelInfoList: MutableList<FixtureMarqueeLabelInfo> = mutableListOf()

    //跑马灯更新
    private var isRunning: Boolean = false
    /**
     * The main looper keeps the marquee updates on the UI thread, so offsetX can change and
     * invalidate can be called without locking.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Every 60 ms this moves every label segment in every universe 5 px left. Once the text has
     * fully left the bar, it restarts at an x equal to the label bar's stroke width.
     */
    private val mMarqueeTimerTask: Runnable = object : Runnable {
        override fun run() {
            for (fixtureMarqueeLabelInfo in allFixtureMarqueeLabelInfoList) {
                for (info in fixtureMarqueeLabelInfo.labels) {
                    info.offsetX -= 5
                    if (info.offsetX < -fixtureMarqueeLabelInfo.labelTextWidth) {
                        info.offsetX = mLabelBgPaint.strokeWidth.toInt()
                    }
                }
            }
            invalidate()

            // Reposts itself, so the loop runs until stopMarqueeTimer removes it.
            mHandler.postDelayed(this, 60)
        }
    }

    init {
        showColumnNum = if (isPortrait(context)) {
            SHOW_COLUMN_NUM_IN_PORTRAIT
        } else {
            SHOW_COLUMN_NUM_IN_LANDSCAPE
        }
        // Ceiling of 512 divided by the column count. Fifteen columns give 34 rows with 2 left
        // over, so 35 rows. Twenty columns give 25 with 12 left over, so 26 rows.
        showRowNum = 512 / showColumnNum
        if (512 % showColumnNum > 0) {
            showRowNum++
        }
        gridViewHeight = mGridHeight * showRowNum + gridLinePaint.strokeWidth * 1
        // Started here as well as in onAttachedToWindow. The isRunning guard stops the Runnable
        // from being posted twice.
        startMarqueeTimer()
    }

    private fun startMarqueeTimer() {
        if (isRunning) {
            return
        }

        isRunning = true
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
        stopMarqueeTimer()
    }

    /**
     * Each fixture's line is used as its universe (1 to 4), and its channels must lie within 1 to
     * 512, because both values index gridUsageState directly. Fixtures passed here are flagged
     * isUsed, which gives them the darker bar colour in draw.
     */
    fun initSceneData(fixtures: List<Fixture>) {
        fixtures.forEach { fixture ->
            for (i in 0 until fixture.modeChannelCount) {
                gridUsageState[fixture.line - 1][fixture.startChannel - 1 + i] = 1
            }

            val labels = mutableListOf<MarqueeLabel>()
            calculateFixtureMarqueeLabel(
                fixture.line,
                fixture.startChannel,
                fixture.modeChannelCount,
                labels
            )

            val labelText = "No ${fixture.no}.${fixture.name}"
            // mLabelTextBounds is a shared scratch Rect. Its width is read at once, before the
            // next measurement overwrites it.
            mLabelTextPaint.getTextBounds(labelText, 0, labelText.length, mLabelTextBounds)
            usedFixtureMarqueeLabelInfoList.add(
                FixtureMarqueeLabelInfo(
                    labelText,
                    labels,
                    mLabelTextBounds.width(),
                    true
                )
            )
        }

        // Appends to what is already in the list. A later successful allocation clears and
        // rebuilds it from usedFixtureMarqueeLabelInfoList.
        allFixtureMarqueeLabelInfoList.addAll(usedFixtureMarqueeLabelInfoList)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width follows the parent. Height asks for the full grid, so when the parent allows less,
        // the content is reached by scrolling.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(gridViewHeight.toInt(), heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Cell width once the column count plus one grid lines are removed. For example, a width
        // of 1000 with a 1 px stroke and 20 columns gives (1000 - 21) / 20 = 48.95.
        gridViewWidth =
            (width - (showColumnNum + 1) * gridLinePaint.strokeWidth) / showColumnNum.toFloat()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        //Grid底图
        val x1Offset = gridLinePaint.strokeWidth / 2
        // Column line i sits at i cells plus i strokes, shifted by half a stroke so the line lies
        // inside its slot. Both end x values reduce to the same formula.
        for (i in 0..showColumnNum) {
            canvas.drawLine(
                i * gridViewWidth + i * gridLinePaint.strokeWidth + x1Offset,
                0f,
                i * gridViewWidth + i * x1Offset * 2 + x1Offset,
                showRowNum * mGridHeight,
                gridLinePaint
            )
        }

        val y1Offset = gridLinePaint.strokeWidth / 2
        // Horizontal lines use only the row height, with no stroke added per row.
        for (i in 0..showRowNum) {
            canvas.drawLine(
                0f,
                i * mGridHeight + y1Offset,
                this.width.toFloat(),
                i * mGridHeight + y1Offset,
                gridLinePaint
            )
        }

        // Collects the channel numbers covered by labels in the shown universe. The number loop
        // below draws those numbers white.
        mTmpNumList.clear()
        for (marqueeLabelInfo in allFixtureMarqueeLabelInfoList) {
            marqueeLabelInfo.labels.forEach { label ->
                if (label.universe != mCurrentUniverse) {
                    return@forEach
                }

                //灯具标签
                for (column in 0 until (label.endColumn - label.startColumn + 1)) {
                    // Converts the 1-based row and column back to a channel number. Row 2, column
                    // 3 with 15 columns gives 15 + 3 = 18.
                    mTmpNumList.add((label.startRow - 1) * showColumnNum + label.startColumn + column)
                }

                //画标签
                val lineMargin = 4f
                // Puts the thick bar's centre half a bar-width above the bottom of the label's
                // row, so the bar fills the bottom band of that row.
                val lineHeightOffset = label.startRow * mGridHeight -
                        mLabelBgPaint.strokeWidth / 2
                // The bar starts after the left grid line of startColumn and ends before the right
                // edge of endColumn. Each end is inset by lineMargin.
                val lineWidthStartOffset =
                    (label.startColumn - 1) * gridViewWidth + label.startColumn * gridLinePaint.strokeWidth + lineMargin
                val lineWidthEndOffset =
                    label.endColumn * gridViewWidth + label.endColumn * gridLinePaint.strokeWidth -
                            gridLinePaint.strokeWidth / lineMargin - 1 * lineMargin
                if (marqueeLabelInfo.isUsed) {
                    mLabelBgPaint.color =
                        ContextCompat.getColor(context, com.britezo.cine.R.color.color_414D57)
                } else {
                    mLabelBgPaint.color =
                        ContextCompat.getColor(context, com.britezo.cine.R.color.color_5A9CF8)
                }
                canvas.drawLine(
                    lineWidthStartOffset,
                    lineHeightOffset,
                    lineWidthEndOffset,
                    lineHeightOffset,
                    mLabelBgPaint
                )

                //文字显示区域不够时需要滚动
                if ((marqueeLabelInfo.labelTextWidth) > (lineWidthEndOffset - lineWidthStartOffset)) {
                    canvas.save()
                    canvas.clipRect(
                        lineWidthStartOffset,
                        label.startRow * mGridHeight - mLabelBgPaint.strokeWidth,
                        lineWidthEndOffset,
                        label.startRow * mGridHeight
                    )
                    canvas.drawText(
                        marqueeLabelInfo.label,
                        label.offsetX + lineWidthStartOffset,
                        lineHeightOffset + mLabelBgPaint.strokeWidth / lineMargin,
                        mLabelTextPaint
                    )
                    canvas.restore()
                } else {
                    canvas.drawText(
                        marqueeLabelInfo.label,
                        lineWidthStartOffset,
                        lineHeightOffset + mLabelBgPaint.strokeWidth / lineMargin,
                        mLabelTextPaint
                    )
                }
            }
        }

        //DMX数字
        for (i in 0 until showRowNum) {
            for (j in 0 until showColumnNum) {
                val num = i * showColumnNum + j + 1
                // With 15 columns the last row holds only 511 and 512, so the loop stops once the
                // number would pass 512.
                if (num > 512) {
                    break
                }

                if (mTmpNumList.contains(num)) {
                    mGridTextPaint.color = Color.WHITE
                } else {
                    mGridTextPaint.color = Color.parseColor("#727A80")
                }

                canvas.drawText(
                    "$num",
                    j * gridViewWidth + j * gridLinePaint.strokeWidth + gridViewWidth / 2,
                    i * mGridHeight + mGridHeight / 4 + marginTopOfGridTextToGrid,
                    mGridTextPaint
                )
            }
        }
    }

    private var mLastTouchY: Int = 0
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val pointerIndex: Int = e.actionIndex
        val action: Int = e.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // The first pointer becomes the one whose movement scrolls the view. The y value
                // is rounded to the nearest pixel.
                mScrollPointerId = e.getPointerId(0)
                mLastTouchY = (e.y + 0.5f).toInt()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                mScrollPointerId = e.getPointerId(pointerIndex)
                mLastTouchY = (e.getY(pointerIndex) + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                // Follows the tracked pointer by id, because pointer indices shift as other
                // fingers go down and up.
                val index = e.findPointerIndex(mScrollPointerId)
                if (index < 0) {
                    AppLogger.log(
                        TAG, "Error processing scroll; pointer index for id " +
                                "$mScrollPointerId not found. Did any MotionEvents get skipped?"
                    )
                    return false
                }

                val y = e.getY(index)
                val dy = (y + 0.5f).toInt() - mLastTouchY
                mLastTouchY = (y + 0.5f).toInt()
                // Scrolls opposite to the finger movement and keeps scrollY between 0 and
                // gridViewHeight minus the view height.
                scrollTo(
                    0,
                    min(gridViewHeight.toInt() - height, max(0, scrollY - dy)).toInt()
                )
            }

            MotionEvent.ACTION_POINTER_UP -> {
                onPointerUp(e)
            }
        }
        // Every event is also passed to the gesture detector, which handles flings and single
        // taps.
        return mGestureDetector.onTouchEvent(e)
    }

    /**
     * When the tracked pointer is lifted, tracking moves to the other of the first two pointers.
     * mLastTouchY is reset so the next move produces no jump.
     */
    private fun onPointerUp(e: MotionEvent) {
        val pointerIndex: Int = e.actionIndex
        val pointerId: Int = e.getPointerId(pointerIndex)
        if (pointerId == mScrollPointerId) {
            val newIndex = if (pointerIndex == 0) 1 else 0
            mScrollPointerId = e.getPointerId(newIndex)
            mLastTouchY = (e.getY(newIndex) + 0.5f).toInt()
        }
    }

    private var mScrollPointerId: Int = INVALID_POINTER
    private val mScroller: Scroller by lazy {
        Scroller(context)
    }

    inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Stops a running fling when a new touch begins. Returning true makes the detector keep
         * receiving the gesture, so later flings and taps are still reported.
         */
        override fun onDown(e: MotionEvent): Boolean {
            if (!mScroller.isFinished) {
                mScroller.abortAnimation()
            }

            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            val startY = scrollY
            val maxY = gridViewHeight.toInt() - height
            val minY = 0
            // The velocity is negated because scrollY grows as content moves up. The fling is
            // limited to the same range as dragging, and computeScroll then applies it.
            mScroller.fling(
                0, startY,
                0, (-velocityY).toInt(),
                0, 0,
                minY, maxY
            )
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!isCanAddFixtureBySingleTap) {
                return super.onSingleTapUp(e)
            }

            // The row includes scrollY, so a tap hits the cell under the finger even when the grid
            // is scrolled.
            val selectedColumn = (e.x / gridViewWidth).toInt()
            val selectedRow = ((e.y + scrollY) / mGridHeight).toInt()

            // If a tap lands on the grid lines before the estimated column, the column to its left
            // is used instead.
            val selectedPosition = if (selectedColumn * gridViewWidth +
                selectedColumn * (gridLinePaint.strokeWidth) > e.x
            ) {
                selectedColumn - 1
            } else {
                selectedColumn
            }

            val newAddFixtureLabels = mutableListOf<FixtureMarqueeLabelInfo>()
            // Converts the 0-based cell to a 1-based channel. Row 2, column 3 with 15 columns
            // gives 2 * 15 + 3 + 1 = 34.
            val channelPos = selectedRow * showColumnNum + selectedPosition + 1
            val result = calculateFixturesMarqueeLabel(
                newAddFixtureInfo.fixtureNo,
                newAddFixtureInfo.fixtureName,
                mCurrentUniverse,
                channelPos,
                newAddFixtureInfo.fixtureModeChannelNum,
                newAddFixtureInfo.fixtureNum,
                newAddFixtureLabels
            )
            if (result == AllocateChannelResultCode.Success) {
                mUsedFixtureNum = newAddFixtureInfo.fixtureNum
                mNewUniverse = mCurrentUniverse
                mNewStartChannel = channelPos
                // Replaces any earlier pending placement with the new labels. No explicit
                // invalidate is needed while the marquee timer is running, because the timer
                // redraws every 60 ms.
                allFixtureMarqueeLabelInfoList.clear()
                allFixtureMarqueeLabelInfoList.addAll(usedFixtureMarqueeLabelInfoList)
                allFixtureMarqueeLabelInfoList.addAll(newAddFixtureLabels)
            } else {
                mCallBack?.invoke(result)
            }

            return super.onSingleTapUp(e)
        }
    }

    /**
     * Called during drawing. It applies each fling step and asks for another frame until the
     * Scroller finishes.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.currY)
            invalidate()
        }
    }

    /**
     * Splits num channels starting at channel startPos into one MarqueeLabel per grid row, all
     * 1-based and inclusive. With 15 columns, startPos 14 and num 5, the row 1 segment covers
     * columns 14 to 15. filledChannelNum then becomes 2, and the last step adds row 2, columns 1
     * to 3.
     */
    private fun calculateFixtureMarqueeLabel(
        universe: Int,
        startPos: Int,
        num: Int,
        labels: MutableList<MarqueeLabel>
    ) {
        var startRow = 0
        var startColumn = showColumnNum
        // A start on the last column must be treated as column showColumnNum of the previous row.
        // Plain division would give the next row.
        if (startPos % showColumnNum == 0) {
            startRow = startPos / showColumnNum
        } else {
            startRow = startPos / showColumnNum + 1
            startColumn = startPos % showColumnNum
        }

        //已填满各行占用的通道总数
        var filledChannelNum = 0
        for (i in 0 until num) {
            val column = startColumn + i - filledChannelNum
            if (column == showColumnNum) {
                labels.add(
                    MarqueeLabel(
                        universe,
                        startRow,
                        startColumn,
                        showColumnNum
                    )
                )
                startRow++
                filledChannelNum += showColumnNum - startColumn + 1
                startColumn = 1
            } else if (i == num - 1) {
                if (labels.isEmpty()) {
                    labels.add(MarqueeLabel(universe, startRow, startColumn, column))
                } else {
                    labels.add(MarqueeLabel(universe, startRow, startColumn, num - filledChannelNum))
                }
            }
        }
    }


    /**
     * Builds the same row segments as calculateFixtureMarqueeLabel, but first checks each channel:
     * the row must exist, the channel must be 512 or lower, and gridUsageState must show it free.
     * The loop goes on after a failure, and ret keeps only the last failure code, so callers can
     * only tell success from failure.
     */
    private fun calculateFixtureMarqueeLabelWithCheck(
        universe: Int,
        startPos: Int,
        num: Int,
        labels: MutableList<MarqueeLabel>
    ): Boolean {
        var startRow = 0
        var startColumn = showColumnNum
        if (startPos % showColumnNum == 0) {
            startRow = startPos / showColumnNum
        } else {
            startRow = startPos / showColumnNum + 1
            startColumn = startPos % showColumnNum
        }

        var ret: Int = 0 //0：成功；-1：无法分配到当前行；-2：无法分配到当前宇宙；-3：DMX通道被占用
        //已填满各行占用的通道总数
        var filledChannelNum: Int = 0
        for (i in 0 until num) {
            if (startRow > showRowNum) {
                ret = -1 //无法分配到当前行,纵向长度不足
                continue
            }

            if (startPos + i > 512) {
                ret = -2 //无法分配到当前宇宙
                continue
            }

            // gridUsageState is written only in initSceneData, so only those fixtures' channels
            // count as taken here.
            val channel = gridUsageState[universe - 1][startPos + i - 1]
            if (channel == 1) {
                ret = -3 //DMX通道被占用
                startColumn += i
                continue
            }

            val column = startColumn + i - filledChannelNum
            if (column == showColumnNum) {
                filledChannelNum += showColumnNum - startColumn + 1
                labels.add(
                    MarqueeLabel(
                        universe,
                        startRow,
                        startColumn,
                        showColumnNum
                    )
                )
                startRow++
                startColumn = 1
            } else if (i == num - 1) {
                if (labels.isEmpty()) {
                    labels.add(
                        MarqueeLabel(
                            universe,
                            startRow,
                            startColumn,
                            column
                        )
                    )
                } else {
                    labels.add(MarqueeLabel(universe, startRow, startColumn, num - filledChannelNum))
                }
            }
        }

        return ret == 0
    }

    private var mNewUniverse = -1
    private var mNewStartChannel = -1
    private var mUsedFixtureNum = 1

    //Grid通道使用情况
    private val gridUsageState: MutableList<MutableList<Int>> =
        MutableList(4) { MutableList(512) { 0 } }//4个universe,每个uinverse512个通道可使用
    private val mTmpNumList = mutableListOf<Int>()
    /**
     * Places fixtureNum fixtures of channelNum channels each, one after another. Labels are
     * numbered from fixtureNo. Each fixture starts right after the last channel of the one before
     * and moves to channel 1 of the next universe when it would pass 512. Entries are added to the
     * fixtures list as they are made, so on failure the list is partial; both callers then discard
     * it.
     */
    private fun calculateFixturesMarqueeLabel(
        fixtureNo: Int,
        fixtureName: String,
        universe: Int,
        startPos: Int,
        channelNum: Int,
        fixtureNum: Int,
        fixtures: MutableList<FixtureMarqueeLabelInfo>
    ): AllocateChannelResultCode {
        var newStartPos = startPos
        var newUniverse = universe
        for (i in 1..fixtureNum) {
            val labelText = "No ${fixtureNo + i - 1}.$fixtureName"
            mLabelTextPaint.getTextBounds(labelText, 0, labelText.length, mLabelTextBounds)
            val labels = mutableListOf<MarqueeLabel>()
            val result = calculateFixtureMarqueeLabelWithCheck(
                newUniverse,
                newStartPos,
                channelNum,
                labels
            )
            if (!result) {
                return AllocateChannelResultCode.Conflict
            } else {
                val lastLable = labels.last()
                fixtures.add(
                    FixtureMarqueeLabelInfo(
                        labelText, labels,
                        mLabelTextBounds.width()
                    )
                )
                AppLogger.log(
                    TAG, "添加灯具No" +
                            "$i. universe:$universe,startRow:${lastLable.startRow},startColumn:${lastLable.startColumn},endColumn:${lastLable.endColumn}"
                )
                if (i == fixtureNum) {
                    break //最后一个灯具添加结束
                }
                //下一个灯具的起始DMX通道处理
                newStartPos = (lastLable.startRow - 1) * showColumnNum + lastLable.endColumn + 1
                newUniverse = lastLable.universe
                // A fixture is never split across universes. With 10 channels and a start of 505,
                // 505 + 9 = 514, so it moves to channel 1 of the next universe. Going past
                // universe 4 returns Overflow.
                if ((newStartPos) > 512 || newStartPos + channelNum - 1 > 512) {
                    newUniverse++
                    newStartPos = 1
                    if (newUniverse > 4) {
                        //DMX溢出
                        return AllocateChannelResultCode.Overflow
                    }
                }
                AppLogger.log(TAG, "下一个灯具. nUniverse:$newUniverse，nStartPos:$newStartPos")
            }

            if (i == fixtureNum) {
                break //最后一个灯具添加结束
            }
        }
        return AllocateChannelResultCode.Success
    }

    val newStartChannel: Int
        get() = mNewStartChannel

    val newUniverse: Int
        get() = mNewUniverse

    val usedFixtureNum: Int
        get() = mUsedFixtureNum

    /**
     * Changes the shown universe. If a start channel is given, it also places the pending fixtures
     * there at once, and the view is redrawn either way.
     */
    fun setCurrentUniverse(universe: Int, newStartChannel: Int = -1) {
        mCurrentUniverse = universe
        if (newStartChannel != -1) {
            allocateFixtureDmxChannel(newStartChannel)
        }
        invalidate()
    }

    fun setCurrentFixtureNum(num: Int) {
        newAddFixtureInfo.fixtureNum = num
    }

    /**
     * Together with setCurrentFixtureNum, this describes the batch that the next tap or
     * allocateFixtureDmxChannel will place. Until then, the defaults are an empty name, number 1,
     * one channel and one fixture.
     */
    fun setCurrentFixtureInfo(name: String, no: Int, channelNum: Int) {
        newAddFixtureInfo.fixtureName = name
        newAddFixtureInfo.fixtureNo = no
        newAddFixtureInfo.fixtureModeChannelNum = channelNum
    }

    /**
     * Does the same as a single tap, using a given channel in mCurrentUniverse; -1 means channel
     * 1. On success, newUniverse and newStartChannel report where the first fixture of the batch
     * starts, even if later fixtures moved on to the next universe.
     */
    fun allocateFixtureDmxChannel(startChannel: Int) {
        val newAddFixtureLabels = mutableListOf<FixtureMarqueeLabelInfo>()
        val result = calculateFixturesMarqueeLabel(
            newAddFixtureInfo.fixtureNo,
            newAddFixtureInfo.fixtureName,
            mCurrentUniverse,
            if (startChannel == -1) 1 else startChannel,
            newAddFixtureInfo.fixtureModeChannelNum,
            newAddFixtureInfo.fixtureNum,
            newAddFixtureLabels
        )
        if (result == AllocateChannelResultCode.Success) {
            mUsedFixtureNum = newAddFixtureInfo.fixtureNum
            mNewUniverse = mCurrentUniverse
            mNewStartChannel = if (startChannel == -1) 1 else startChannel
            allFixtureMarqueeLabelInfoList.clear()
            allFixtureMarqueeLabelInfoList.addAll(usedFixtureMarqueeLabelInfoList)
            allFixtureMarqueeLabelInfoList.addAll(newAddFixtureLabels)
        } else {
            mCallBack?.invoke(result)
        }
    }

    private data class NewAddFixtureInfo(
        var fixtureName: String = "",
        var fixtureNo: Int = 1,
        var fixtureModeChannelNum: Int = 1,
        var fixtureNum: Int = 1
    )

    /**
     * Holds one fixture's label text, its row segments and the measured text width used to decide
     * whether the text scrolls. isUsed marks fixtures loaded through initSceneData.
     */
    private data class FixtureMarqueeLabelInfo(
        val label: String,
        val labels: List<MarqueeLabel>,
        var labelTextWidth: Int,
        var isUsed: Boolean = false
    )

    /**
     * Holds one row of a fixture's bar: a 1-based row and an inclusive column range. offsetX is
     * the marquee's current text shift.
     */
    private data class MarqueeLabel(
        var universe: Int,
        val startRow: Int,
        val startColumn: Int,
        val endColumn: Int,
        var offsetX: Int = 0
    )

    private val mLabelTextBounds: Rect = Rect()

    //是否可以通过单击Grid添加灯具标签
    private var isCanAddFixtureBySingleTap = true

    fun setCanAddFixtureBySingleTap(isCanAddFixtureBySingleTap: Boolean) {
        this.isCanAddFixtureBySingleTap = isCanAddFixtureBySingleTap
    }

    /**
     * Receives Conflict or Overflow when a placement fails. It is not called on success.
     */
    private var mCallBack: ((resultCode: AllocateChannelResultCode) -> Unit)? = null
    fun setAllocateFixtureChannelListener(block: (resultCode: AllocateChannelResultCode) -> Unit) {
        mCallBack = block
    }

}
