/*
 * Wraps a GSY video player so that its state, progress and times go to an outside
 * VideoPlayerStateListener instead of the player's own controls. Touch gestures for seeking,
 * volume and brightness are turned off, and double taps do nothing. Progress polling uses
 * myProgressTask instead of the parent timer: startProgressTimer posts it once after 100 ms, and
 * it then re-posts itself every 20 ms while mPostProgress is true. Each run calls
 * setTextAndProgress, which works out a percentage and passes it on to the listener. An outside
 * seek bar drives seeking through dragSeekBar and stopSeekBarTrackingTouch. If no listener is set,
 * every callback is dropped.
 */
package com.britezo.cine.ui.homepage.lightmapping

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.britezo.cine.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlin.math.roundToLong

class LightmappingVideoPlayer : StandardGSYVideoPlayer {
    private var mVideoPlayerStateListener: VideoPlayerStateListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun getLayoutId(): Int {
        return R.layout.lightmapping_video_player
    }

    override fun init(context: Context) {
        super.init(context)
    }

    /**
     * Any move gesture only clears the three change flags, so dragging on the video never seeks
     * and never changes volume or brightness.
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        //不给触摸快进
        mChangePosition = false
        //不给触摸音量
        mChangeVolume = false
        //不给触摸亮度
        mBrightness = false
    }

    //双击不做处理
    override fun touchDoubleUp(e: MotionEvent) {
    }

    /**
     * super is not called, so the player does not update its own start image here. The listener
     * gets true only for CURRENT_STATE_PLAYING and false for every other state.
     */
    override fun updateStartImage() {
        //通知监听者当前是否在播放
        when (mCurrentState) {
            CURRENT_STATE_PLAYING -> {
                mVideoPlayerStateListener?.updatePlayState(true)
            }
            else -> {
                mVideoPlayerStateListener?.updatePlayState(false)
            }
        }
    }

    //播放状态监听
    public interface VideoPlayerStateListener {
        fun updatePlayState(isPlaying: Boolean)
        fun updateSeekBarProgress(progress: Float)
        fun updateCurrentTime(value: String)
        fun updateTotalTime(value: String)
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // On completion the polling stops and 100 is reported, so the outside bar ends full even
        // if the last tick reported less.
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            cancelProgressTimer()
            mVideoPlayerStateListener?.updateSeekBarProgress(100F)
        }
    }

    protected override fun startProgressTimer() {
        // Cancelling first keeps two copies of the task from being scheduled at once.
        cancelProgressTimer()
        mPostProgress = true
        postDelayed(myProgressTask, 100)
    }

    protected override fun cancelProgressTimer() {
        mPostProgress = false
        removeCallbacks(myProgressTask)
    }

    var myProgressTask: Runnable = object : Runnable {
        override fun run() {
            // In states other than playing or paused the task still re-posts itself while
            // mPostProgress is true, but it skips the update.
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0)
            }
            if (mPostProgress) {
                postDelayed(this, 20)
            }
        }
    }

    override fun setTextAndProgress(secProgress: Int, forceChange: Boolean) {
        val position: Long = getCurrentPositionWhenPlaying()
        val duration = getDuration().toLong()
        // secProgress is ignored. For example, a position of 30000 ms with a duration of 120000 ms
        // gives 25.0. A duration of 0 divides by 1, so the result is the raw position times 100.
        val progress = position * 100f / (if (duration == 0L) 1L else duration)
        setProgressAndTime(progress, position, duration, forceChange)
    }

    private fun setProgressAndTime(
        progress: Float,
        position: Long,
        duration: Long,
        forceChange: Boolean
    ) {
        // While the bar is being touched, progress is not pushed, so the user's drag is not
        // overwritten. A progress of 0 is sent only when forceChange is true.
        if (!mTouchingProgressBar) {
            if (progress != 0f || forceChange) mVideoPlayerStateListener?.updateSeekBarProgress(
                progress
            )
        }
        mVideoPlayerStateListener?.updateTotalTime(CommonUtil.stringForTime(duration))
        if (position > 0) mVideoPlayerStateListener?.updateCurrentTime(
            CommonUtil.stringForTime(
                position
            )
        )
    }

    fun setVideoPlayerStateListener(listener: VideoPlayerStateListener) {
        mVideoPlayerStateListener = listener
    }

    fun clickPlayIcon() {
        clickStartIcon()
    }

    fun changeProgressTimer(start: Boolean) {
        if (start) {
            startProgressTimer()
        } else {
            cancelProgressTimer()
        }
    }

    /**
     * 拖动中
     */
    fun dragSeekBar(fromUser: Boolean, progress: Float) {
        // progress runs from 0 to 100. For example, 50 with a duration of 200000 ms shows 100000
        // ms as text, without seeking.
        if (fromUser && isShowDragProgressTextOnSeekBar) {
            val duration = getDuration().toLong()
            val currentPosition: Long = (progress * duration / 100).roundToLong()
            if (mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentPosition))
            }
        }
    }

    /**
     * 拖动结束
     */
    fun stopSeekBarTrackingTouch(progress: Float) {
        // A seek happens only after playback has begun. An exception from seekTo is logged as a
        // warning and not rethrown.
        if (getGSYVideoManager() != null && mHadPlay) {
            try {
                val time: Long = (progress * getDuration() / 100).roundToLong()
                getGSYVideoManager().seekTo(time)
            } catch (e: java.lang.Exception) {
                Debuger.printfWarning(e.toString())
            }
        }
    }

}
