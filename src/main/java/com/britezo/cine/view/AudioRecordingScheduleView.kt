/*
 * Draws a horizontally scrolling recording timeline with four parts: a time ruler along the top, a
 * dark volume area with a fixed center line, volume lines that grow leftward from that line, and a
 * row of level bars at the bottom. While RECORDING, a background HandlerThread acts as a 200 ms
 * ticker. Each tick posts to the UI thread, which shifts the ruler left by one gap, appends a
 * random height to volumeLines and redraws. onMeasure must run before drawing because it sets the
 * center, resets the ruler origin and measures the label text height. changeRecodingState is the
 * only entry point that starts or stops the ticker.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.britezo.cine.utils.zeroPadding
import kotlin.math.roundToInt

class AudioRecordingScheduleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {
    private var centerX: Float = 0F//视图的中点横坐标
    private var centerY: Float = 0F//视图的中点纵坐标
    private var scaleBeginX: Float = 0F//刻度的初始横坐标
    private val scaleGap: Float =
        resources.getDimension(com.lorreto.cine.R.dimen.size8)//相邻刻度之间的间隙
    /**
     * The ruler scrolls one gap every 200 ms, so five gaps make one second between labeled ticks,
     * which is how getScaleLabelByX turns each labeled tick into a second.
     */
    private val scaleLabelGapNum: Int = 5//相邻两条长刻度之间的间隙数

    /**刻度画笔*/
    private val scalePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = resources.getDimension(com.lorreto.cine.R.dimen.size1)
            color = resources.getColor(com.britezo.cine.R.color.color_text_dark_more)
        }
    }

    /**刻度对应的时间标签画笔*/
    private val scaleLabelPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = resources.getDimension(com.lorreto.cine.R.dimen.size1)
            color = Color.WHITE
            textSize = resources.getDimension(com.lorreto.cine.R.dimen.textSize11)
            textAlign = Paint.Align.CENTER
        }
    }

    /**控制中垂线画笔*/
    private val cVerticalBarPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = resources.getDimension(com.lorreto.cine.R.dimen.size1)
            style = Paint.Style.FILL
            color = Color.WHITE
        }
    }

    /**音量区域背景画笔*/
    private val volumeAreaPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#171717")
        }
    }

    /**音量线画笔*/
    private val volumeAreaVolumeLinePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#05D0A9")
            strokeWidth = resources.getDimension(com.lorreto.cine.R.dimen.size2)
        }
    }

    /**音量槽画笔*/
    private val volumeBarPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }

    /**
     * Filled in onMeasure with the bounds of "0"; its height is the label baseline and the top
     * edge of every tick.
     */
    private var scaleLabelBoundRect: Rect = Rect()
    private val bigScaleHeight: Float =
        resources.getDimension(com.lorreto.cine.R.dimen.size9) //大刻度高度
    private val smallScaleHeight: Float =
        bigScaleHeight / 2 //小刻度高度，为大刻度的一半大小
    private val volumeBarHeight: Float =
        resources.getDimension(com.lorreto.cine.R.dimen.size12) //音量槽的最大高度
    private val volumeBarMarginTop: Float =
        resources.getDimension(com.lorreto.cine.R.dimen.size3) //音量槽距离x底部坐标轴的高度
    private val volumeBarGap: Float =
        resources.getDimension(com.lorreto.cine.R.dimen.size3) //每个音量槽之间的间距
    private val volumeBarNum: Int = 34 //可见音量槽数量
    private val volumeLineGap: Float =
        resources.getDimension(com.lorreto.cine.R.dimen.size4) //每条音量线之间的间隔

    //每条线的图表高度
    private val volumeLines: ArrayList<Float> = arrayListOf()
    /**
     * Runs the ticker off the UI thread; it is started in init and its looper backs mHandler.
     */
    private val mHandlerThread: HandlerThread = HandlerThread("audio-schedule")
    private lateinit var mHandler: Handler
    private var recodingState: RecordState = RecordState.STOP

    init {
        mHandlerThread.start()
        // mHandler is bound to the worker's looper, so handleMessage and the delayed resends run
        // there, while every change to drawn state is posted to the UI thread.
        mHandlerThread.looper.run {
            mHandler = object : Handler(this) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        //停止，移除所有消息
                        RecordState.STOP.ordinal -> {
                            // Clears any pending RECORDING message, which ends the 200 ms chain;
                            // volumeLines and the ruler position keep their values.
                            removeCallbacksAndMessages(null)
                        }

                        //录制中，刻度左移并添加随机的音量线数据
                        RecordState.RECORDING.ordinal -> {
                            // View.post moves the mutation to the UI thread, so scaleBeginX and
                            // volumeLines only change on the thread that reads them in onDraw.
                            this@AudioRecordingScheduleView.post {
                                scaleBeginX -= scaleGap
                                // Used as a line length in pixels, centred on centerY in onDraw.
                                volumeLines.add(((30..100).random()).toFloat())
                                invalidate()
                            }
                            // Re-queues itself; each RECORDING message received starts one such
                            // chain, and STOP or PAUSE clears all of them.
                            sendEmptyMessageDelayed(RecordState.RECORDING.ordinal, 200)
                        }

                        //暂停，移除所有消息
                        RecordState.PAUSE.ordinal -> {
                            // Same as STOP: the chain ends and the drawn data is kept, so a later
                            // RECORDING continues from the current position.
                            removeCallbacksAndMessages(null)
                        }
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(
                suggestedMinimumWidth, widthMeasureSpec
            ), getDefaultSize(
                suggestedMinimumHeight, heightMeasureSpec
            )
        )
        centerX = measuredWidth.div(2f)
        centerY = measuredHeight.div(2f)
        // Every measure pass puts the ruler origin back at the center, so a relayout during
        // recording restarts the ruler labels at zero while volumeLines keeps its data.
        scaleBeginX = centerX

        //获取刻度标签的文字高度，用于与大刻度一起使用
        scaleLabelPaint.getTextBounds(
            "0", 0, 1, scaleLabelBoundRect
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Label slots from scaleBeginX to the right edge. Example: width 1000 and scaleGap 8 give
        // a label spacing of 40; with scaleBeginX -500 this is round(1500/40)+1 = 39.
        val allCanDrawScaleLabelNum =
            ((centerX * 2 - scaleBeginX) / (scaleGap * scaleLabelGapNum)).roundToInt() + 1 //视图可以绘制的标签总数
        val onceViewScaleLabelNum =
            ((centerX * 2 - 0) / (scaleGap * scaleLabelGapNum)).roundToInt() + 1 //一屏可以绘制的标签数量（此对象中除去view自身无法被绘制的）
        // Skips labels already scrolled off the left. In the example, once = round(1000/40)+1 =
        // 26, so first = 39-26-1 = 12, at x = -500+12*40 = -20, just left of the edge. Before any
        // scroll, first is 0.
        val firstLabelIndex =
            if (allCanDrawScaleLabelNum > onceViewScaleLabelNum) (allCanDrawScaleLabelNum - onceViewScaleLabelNum - 1) else 0
        // One extra label covers the partial slot at the right edge; labels past the edge are
        // drawn off-canvas.
        val realDrawScaleNum = onceViewScaleLabelNum + 1 //实际可被绘制的标签数量
        LogUtils.e("总绘制刻度标签数：${allCanDrawScaleLabelNum}, 绘一屏需刻度标签数：${onceViewScaleLabelNum}，实际绘制可见标签数：$realDrawScaleNum")
        for (i in 0 until realDrawScaleNum) {
            //绘制对应的刻度时间
            canvas.drawText(
                getScaleLabelByX(scaleBeginX + scaleGap * scaleLabelGapNum * (i + firstLabelIndex)),
                scaleBeginX + scaleGap * scaleLabelGapNum * (i + firstLabelIndex),
                scaleLabelBoundRect.height().toFloat(),
                scaleLabelPaint
            )

            //绘制大刻度
            canvas.drawLine(
                scaleBeginX + scaleGap * scaleLabelGapNum * (i + firstLabelIndex),
                scaleLabelBoundRect.height().toFloat(),
                scaleBeginX + scaleGap * scaleLabelGapNum * (i + firstLabelIndex),
                scaleLabelBoundRect.height().plus(bigScaleHeight),
                scalePaint
            )

            //绘制大刻度之间的小刻度
            for (j in 0..3) {
                // j from 0 to 3 draws the four short ticks at offsets of 1 to 4 gaps, filling the
                // five gaps between two long ticks.
                canvas.drawLine(
                    scaleBeginX + scaleGap * (scaleLabelGapNum * (i + firstLabelIndex) + j + 1),
                    scaleLabelBoundRect.height().plus(smallScaleHeight),
                    scaleBeginX + scaleGap * (scaleLabelGapNum * (i + firstLabelIndex) + j + 1),
                    scaleLabelBoundRect.height().plus(smallScaleHeight * 2),
                    scalePaint
                )
            }
        }

        //绘制音量区域边框及背景色
        canvas.drawRect(
            0F,
            scaleLabelBoundRect.height().plus(bigScaleHeight),
            centerX * 2,
            centerY.times(2).minus(volumeBarHeight.plus(volumeBarMarginTop)),
            volumeAreaPaint
        )
        //绘制控制中垂线
        canvas.drawLine(
            centerX,
            scaleLabelBoundRect.height().plus(bigScaleHeight),
            centerX,
            centerY.times(2).minus(volumeBarHeight.plus(volumeBarMarginTop)),
            cVerticalBarPaint
        )

        //绘制音量图
        if (volumeLines.size > 0) {
            val halfLineNum =
                volumeLines.size.minus(1)  //音量线之间的间隔数
            // Width of n lines and n-1 gaps. Line i sits at centerX - lineAreaWidth +
            // i*(stroke+gap), so the newest line (i = n-1) lands at centerX - stroke, just left of
            // the center line, and older lines extend leftward off-screen.
            val lineAreaWidth =
                halfLineNum.times(volumeLineGap) + volumeLines.size.times(volumeAreaVolumeLinePaint.strokeWidth)  //所有音量线及其间隔占用宽度
            for (i in 0 until volumeLines.size) {
                canvas.drawLine(
                    centerX - lineAreaWidth + i.times(volumeAreaVolumeLinePaint.strokeWidth.plus(volumeLineGap)),
                    centerY - volumeLines[i].div(2),
                    centerX - lineAreaWidth + i.times(volumeAreaVolumeLinePaint.strokeWidth.plus(volumeLineGap)),
                    centerY + volumeLines[i].div(2),
                    volumeAreaVolumeLinePaint
                )
            }
        }

        //绘制音量槽
        val allVolumeBarWidth =
            centerX * 2 - (volumeBarNum + 1) * volumeBarGap  //所有音量槽总的宽度
        // The 34 bars plus 35 gaps fill the width. Starting at one gap, after 34 steps lastLineX
        // reaches gap + 34*(gap+bar), which is the full width.
        val singleVolumeBarWidth = allVolumeBarWidth / volumeBarNum //单个音量槽的宽度
        // Stroke width equals bar width and each line is drawn at lastLineX plus half a bar, so
        // each bar spans lastLineX to lastLineX + bar width.
        volumeBarPaint.strokeWidth = singleVolumeBarWidth
        var lastLineX: Float = volumeBarGap //初始化，从音量区域x轴起始位置就应该开始画
        for (i in 0 until volumeBarNum) {
            LogUtils.e("音量线： left: $lastLineX")
            //前10个音量槽为红色，其余为白色
            if (i < 10) {
                volumeBarPaint.color = Color.RED
            } else {
                volumeBarPaint.color = Color.WHITE
            }
            canvas.drawLine(
                lastLineX + singleVolumeBarWidth / 2,
                centerY * 2 - volumeBarHeight,
                lastLineX + singleVolumeBarWidth / 2,
                centerY * 2,
                volumeBarPaint
            )
            lastLineX += (volumeBarGap + singleVolumeBarWidth)
        }
    }

    /**
     * 修改目前状态
     */
    fun changeRecodingState(state: RecordState) {
        recodingState = state
        // The enum ordinal is the message code matched in handleMessage; mHandler is assigned in
        // init, so this works any time after construction.
        mHandler.sendEmptyMessage(state.ordinal)
    }


    /**
     * 通过x坐标计算当前刻度上要显示的时间
     */
    private fun getScaleLabelByX(x: Float): String {
        //刻度每部分时长
        var minute = ((x - scaleBeginX) / scaleGap / scaleLabelGapNum / 60).toInt()
        // x is always scaleBeginX plus k label spacings, so k is the label's second count. For k =
        // 75, minute is 1 and second is 15, each passed through zeroPadding.
        var second = ((x - scaleBeginX) / scaleGap / scaleLabelGapNum) % 60

        var secondInt = second.roundToInt()
        //秒数进位
        if (secondInt == 60) {
            minute++
            secondInt = 0
        }
        return "${minute.zeroPadding()}:${secondInt.zeroPadding()}"
    }
}
