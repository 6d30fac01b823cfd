package com.britezo.cine.ui.homepage

import android.view.MotionEvent
import android.view.View
import androidx.camera.core.Camera
import androidx.core.content.ContextCompat
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLightMappingBinding
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.helper.BaseHandlerCallBack
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.setTouchRectOnlyLeftRight
import com.britezo.cine.ui.homepage.lightmapping.LightmappingVideoPlayer
import com.britezo.cine.view.DraggableProgressView
import com.britezo.cine.view.VerticalDragProgressView2
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import kotlin.math.roundToInt

class LightMappingFragment: BaseAppFragment<MainViewModel, FragLightMappingBinding>(), BaseHandlerCallBack {

    var layoutCameraCoverViewBinding: LayoutCameraCoverViewBinding? = null

    var mCamera: Camera? = null

    private var mTotalTime: String? = null
    private var mCurrentTime: String? = null

    private fun initVideoModeUIOfCoverView() {


        vBinding.videoplayer.setVideoPlayerStateListener(object :
            LightmappingVideoPlayer.VideoPlayerStateListener {
            override fun updatePlayState(isPlaying: Boolean) {
                layoutCameraCoverViewBinding?.ivPlayOrPause?.isSelected = isPlaying
            }

            override fun updateSeekBarProgress(progress: Float) {
                layoutCameraCoverViewBinding?.seekbar?.setProgress(progress)

            }

            override fun updateTotalTime(value: String) {
                mTotalTime = value
                layoutCameraCoverViewBinding?.tvVideoDuration?.visibility = View.VISIBLE
                // The label combines both latest values, so either callback refreshes the whole
                // "current/total" text.
                layoutCameraCoverViewBinding?.tvVideoDuration?.text = "$mCurrentTime/$mTotalTime"
            }

            override fun updateCurrentTime(value: String) {
                mCurrentTime = value
                layoutCameraCoverViewBinding?.tvVideoDuration?.visibility = View.VISIBLE
                layoutCameraCoverViewBinding?.tvVideoDuration?.text = "$mCurrentTime/$mTotalTime"

            }

        })

        layoutCameraCoverViewBinding?.ivReplay?.setSafeListener {
            // 重新播放
            vBinding.videoplayer.seekTo(0)
            vBinding.videoplayer.start()
        }

        layoutCameraCoverViewBinding?.ivPlayOrPause?.setOnClickListener {
            vBinding.videoplayer.clickPlayIcon()

        }

        layoutCameraCoverViewBinding?.seekbar?.setOnProgressListener(object : DraggableProgressView.OnProgressListener {
            override fun onProgressChanged(
                progress: Float,
                fromUser: Boolean,
                isTouchEnd: Boolean
            ) {
                // Only user-originated changes are forwarded. While the finger is down the player
                // gets drag updates, and the final position is sent on touch end.
                if (fromUser) {
                    if (isTouchEnd) {
                        vBinding.videoplayer.stopSeekBarTrackingTouch(progress)
                    } else {
                        vBinding.videoplayer.dragSeekBar(true, progress)
                    }
                }
            }
        })

        layoutCameraCoverViewBinding?.seekbar?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        vBinding.videoplayer.changeProgressTimer(false)
                    }

                    MotionEvent.ACTION_DOWN -> {
                    }

                    MotionEvent.ACTION_UP -> {
                        vBinding.videoplayer.changeProgressTimer(true)
                    }
                }
                // Returning false lets the seekbar still receive the event for its own drag
                // handling. This listener only pauses the progress timer on move and resumes it on
                // up.
                return false
            }
        })

        layoutCameraCoverViewBinding?.ivRepeatPlay?.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            // A selected icon means looping is off.
            vBinding.videoplayer.setLooping(!v.isSelected)

            // When playing, playback restarts from the current position, so the looping change
            // does not jump back to the start.
            if (vBinding.videoplayer.isInPlayingState) {
                vBinding.videoplayer.setSeekOnStart(vBinding.videoplayer.currentPositionWhenPlaying)
                vBinding.videoplayer.startPlayLogic()
            }
        }
    }

    private fun initCameraModeUIOfCoverView() {
        // 1.变焦
        layoutCameraCoverViewBinding?.llZoom?.setSafeListener {
            showCameraParamAdjustView(0)
        }

        // 2. 曝光量
        layoutCameraCoverViewBinding?.llExposure?.setSafeListener {
            showCameraParamAdjustView(1)
        }

        // 3. 色温
        layoutCameraCoverViewBinding?.llCct?.setSafeListener {
            showCameraParamAdjustView(2)
        }
    }

    /**
     * Index 0 is zoom, 1 is exposure and 2 is colour temperature. Any other value does nothing.
     */
    fun showCameraParamAdjustView(index: Int) {
        // index: 0 变焦  1 曝光量  2 色温
        when (index) {
            0 -> {
                layoutCameraCoverViewBinding?.apply {
                    llExposure.isSelected = false
                    llCct.isSelected = false
                    vCenterLine.visibility = View.GONE
                    // Tapping the already selected item hides the bar and returns early, leaving
                    // the previous listener and range in place. The other two items are deselected
                    // first, so at most one stays selected.
                    if (llZoom.isSelected) {
                        clCameraAdjustBar.visibility = View.GONE
                        llZoom.isSelected = false
                        return
                    } else {
                        llZoom.isSelected = true
                        clCameraAdjustBar.fadeInAndSlideDown()
                    }
                    tvCameraAdjustTxt.setTouchRect(10)
                    tvCameraAdjustTxt.text = getString(R.string.frag_light_mapping_java3)
                    tvCameraAdjustTxt.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_white
                        )
                    )

                    // mCamera must be bound and its zoom state must already hold a value before
                    // this panel opens, or the non-null assertions throw.
                    val zoomStateLiveData = mCamera!!.cameraInfo.zoomState
                    val zoomState = zoomStateLiveData.value!!
                    // The bar runs from 0 to the zoom span, not to the max ratio, and minZoomRatio
                    // is added back when applying it. With min 1.0 and max 8.0 the bar spans 0..7
                    // with 7 marks.
                    val maxZoom = zoomState.maxZoomRatio - zoomState.minZoomRatio

                    vdpCameraAdjust.setTouchRectOnlyLeftRight(extraTouchArea)
                    vdpCameraAdjust.maxProgress = maxZoom
                    vdpCameraAdjust.markCount = maxZoom.toInt()

                    // The same vdpCameraAdjust is shared by all three modes, so its listener and
                    // range are replaced each time a mode is opened.
                    vdpCameraAdjust.setOnProgressListener(object : VerticalDragProgressView2.OnProgressListener {
                        override fun onProgressChanged(progress: Float, fromUser: Boolean, isTouchEnd: Boolean) {
                            resetHideCameraAdjustBarViewRunnable(isTouchEnd)
                            mVM.setZoomOfCameraMappingParam(progress)
                            // Progress is rounded to whole steps before the offset, so zoom moves
                            // in 1.0X steps. Progress 2.6 on a 1.0 minimum rounds to 3 and applies
                            // 4.0X.
                            val roundProgress: Float = progress.roundToInt().toFloat()
                            val f = roundProgress + mCamera!!.cameraInfo.zoomState.value!!.minZoomRatio
                            tvCameraAdjustValue.text = "${f}X"
                            tvZoom.text = "${f}X"

                            mCamera!!.cameraControl.setZoomRatio(f)
                        }
                    })
                    // A stored 0f is treated as "nothing saved", so the bar is seeded from the
                    // camera's current zoom ratio minus its minimum.
                    if (mVM.zoomOfCameraMappingParam == 0f) {
                        vdpCameraAdjust.setProgress(zoomState.zoomRatio - zoomState.minZoomRatio)
                    } else {
                        vdpCameraAdjust.setProgress(mVM.zoomOfCameraMappingParam)
                    }
                }
            }

            1 -> {
                layoutCameraCoverViewBinding?.apply {
                    llZoom.isSelected = false
                    llCct.isSelected = false
                    vCenterLine.visibility = View.VISIBLE

                    if (llExposure.isSelected) {
                        clCameraAdjustBar.visibility = View.GONE
                        llExposure.isSelected = false
                        return
                    } else {
                        llExposure.isSelected = true
                        clCameraAdjustBar.fadeInAndSlideDown()
                    }
                    tvCameraAdjustTxt.setTouchRect(10)
                    tvCameraAdjustTxt.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_F6C417
                        )
                    )

                    tvCameraAdjustTxt.setSafeListener {
                        vdpCameraAdjust.setProgress(100f)
                    }

                    // The range is read once when the panel opens, and the listener below keeps
                    // using this captured value.
                    val exposureState = mCamera!!.cameraInfo.exposureState
                    val exposureCompensationRange = exposureState.exposureCompensationRange
                    val rangeSize =
                        exposureCompensationRange.upper - exposureCompensationRange.lower

                    vdpCameraAdjust.setTouchRectOnlyLeftRight(extraTouchArea)
                    vdpCameraAdjust.maxProgress = 200f
                    vdpCameraAdjust.markCount = 200

                    vdpCameraAdjust.setOnProgressListener(object : VerticalDragProgressView2.OnProgressListener {
                        override fun onProgressChanged(progress: Float, fromUser: Boolean, isTouchEnd: Boolean) {
                            resetHideCameraAdjustBarViewRunnable(isTouchEnd)
                            // The raw bar position is stored rather than the compensation index,
                            // so reopening the panel can restore it directly.
                            mVM.setExposureManual(progress)
                            // map the 0..200 bar onto the camera's exposure compensation range
                            val value: Int =
                                exposureCompensationRange.lower + (progress * rangeSize / 200f).roundToInt()
                            tvCameraAdjustValue.text = value.toString()
                            tvExposure.text = value.toString()
                            mCamera!!.cameraControl.setExposureCompensationIndex(value)
                        }
                    })

                    // In auto mode the bar starts at 100, the midpoint of 0..200. Otherwise it
                    // restores the raw progress saved by setExposureManual.
                    if (mVM.exposureAuto) {
                        vdpCameraAdjust.setProgress(100f)

                    } else {
                        vdpCameraAdjust.setProgress(mVM.exposureManual)
                    }
                }
            }

            2 -> {
                layoutCameraCoverViewBinding?.apply {
                    llZoom.isSelected = false
                    llExposure.isSelected = false
                    vCenterLine.visibility = View.VISIBLE

                    if (llCct.isSelected) {
                        clCameraAdjustBar.visibility = View.GONE
                        llCct.isSelected = false
                        return
                    } else {
                        llCct.isSelected = true
                        clCameraAdjustBar.fadeInAndSlideDown()
                    }

                    tvCameraAdjustTxt.setTouchRect(10)
                    tvCameraAdjustTxt.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_F6C417
                        )
                    )


                    vdpCameraAdjust.setTouchRectOnlyLeftRight(extraTouchArea)
                    vdpCameraAdjust.maxProgress = 200f
                    vdpCameraAdjust.markCount = 200

                    tvCameraAdjustTxt.setSafeListener {
                        vdpCameraAdjust.setProgress(100f)
                    }

                    vdpCameraAdjust.setOnProgressListener(object : VerticalDragProgressView2.OnProgressListener {
                        override fun onProgressChanged(progress: Float, fromUser: Boolean, isTouchEnd: Boolean) {
                            resetHideCameraAdjustBarViewRunnable(isTouchEnd)

                            mVM.setAwbManual(progress)

                            val f = progress.roundToInt().toFloat()
                            // Only the rounded bar position (0..200) is shown here. No camera
                            // control is called in this mode.
                            tvCameraAdjustValue.text = f.toInt().toString()
                        }
                    })

                    if (mVM.awbAuto) {
                        vdpCameraAdjust.setProgress(100f)

                    } else {
                        vdpCameraAdjust.setProgress(mVM.awbManual)
                    }

                }
            }


        }
    }

}
