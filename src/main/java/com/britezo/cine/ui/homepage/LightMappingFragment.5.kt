package com.britezo.cine.ui.homepage

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Message
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.britezo.cine.base.appVM
import com.britezo.cine.data.BleDMXDataBean
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.databinding.FragLightMappingBinding
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.helper.BaseHandlerCallBack
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import kotlin.math.max
import kotlin.math.min

class LightMappingFragment : BaseAppFragment<MainViewModel, FragLightMappingBinding>(), BaseHandlerCallBack {

    companion object {
    }

    private var isPause = false

    private var layoutCameraCoverViewBinding: LayoutCameraCoverViewBinding? = null

    enum class MappingType {
        Video,
        Camera
    }

    var mMappingType: MappingType = MappingType.Video
    var mProcessingImage = false//当前是否正在处理图片
    private val mHideCameraAdjustBarViewRunnable = Runnable {
        layoutCameraCoverViewBinding?.clCameraAdjustBar?.visibility = View.GONE
        layoutCameraCoverViewBinding?.space?.visibility = View.GONE
    }

    private var mTmpDMXTreeMap: BleDMXDataBean? = null


    fun switchTab(mappingType: MappingType = MappingType.Video) {
        mMappingType = mappingType
        layoutCameraCoverViewBinding?.cameraSampleView?.setMappingType(mMappingType)
        when (mappingType) {
            MappingType.Video -> {
                // get() blocks until the provider is ready; unbinding releases the camera while
                // video is shown.
                ProcessCameraProvider.getInstance(requireContext()).get().unbindAll()
                layoutCameraCoverViewBinding?.tvVideo?.isSelected = true
                layoutCameraCoverViewBinding?.tvCamera?.isSelected = false
                layoutCameraCoverViewBinding?.llChooseVideo?.visibility = View.VISIBLE
                layoutCameraCoverViewBinding?.clVideoPlayerMenu?.visibility = View.VISIBLE
                vBinding?.videoplayer?.visibility = View.VISIBLE
                showHideCameraParamAdjustButton(false)
                layoutCameraCoverViewBinding?.clCameraAdjustBar?.visibility = View.GONE
                if (!mVM.hasLoadVideo) {
                    layoutCameraCoverViewBinding?.llNoVideoPlaceHolder?.visibility = View.VISIBLE
                } else {
                    layoutCameraCoverViewBinding?.llNoVideoPlaceHolder?.visibility = View.GONE
                    vBinding?.videoplayer?.onVideoResume()
                }
            }

            MappingType.Camera -> {
                if (mVM.hasLoadVideo) {
                    vBinding?.videoplayer?.onVideoPause()
                }
                vBinding?.videoplayer?.visibility = View.GONE
                layoutCameraCoverViewBinding?.apply {
                    llNoVideoPlaceHolder.visibility = View.GONE

                    tvVideo.isSelected = false
                    tvCamera.isSelected = true
                    llChooseVideo.visibility = View.GONE
                    clVideoPlayerMenu.visibility = View.GONE
                }
                showHideCameraParamAdjustButton(true)
                XXPermissions.with(this@LightMappingFragment)
                    .permission(Manifest.permission.CAMERA)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                            startCameraBefore()
                        }

                        override fun onDenied(
                            permissions: MutableList<String?>,
                            doNotAskAgain: Boolean
                        ) {
                            // The popup appears only on a permanent denial; an ordinary denial
                            // leaves the camera off without a prompt.
                            if (doNotAskAgain) {
                                showTipOpenCameraPopup()
                            }
                        }
                    })

            }
        }
    }

    private fun startCameraBefore() {
        vBinding?.previewView?.let {
            it.visibility = View.INVISIBLE
            // The preview stays invisible for 100 ms while the camera starts.
            it.postDelayed({
                it.visibility = View.VISIBLE
            }, 100)
            // The camera starts only once the preview is attached; the listener removes itself, so
            // it starts once.
            if (!it.isAttachedToWindow) {
                it.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        (v as PreviewView).removeOnAttachStateChangeListener(this)
                        startCamera()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        /// no-op
                    }
                })
                return
            }
            startCamera()
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread once the provider future completes.
        cameraProviderFuture.addListener(
            StartCameraRunnable(cameraProviderFuture, this),
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun View.fadeInAndSlideDown(duration: Long = 200) {
        layoutCameraCoverViewBinding?.space?.visibility = View.VISIBLE
        // Returning false lets the touch pass through while the bar is scheduled to hide.
        layoutCameraCoverViewBinding?.space?.setOnTouchListener { v, event ->
            mHandler.post(mHideCameraAdjustBarViewRunnable)
            false
        }
        // The bar animates in only from GONE; if it is already shown, only the hide timer
        // restarts.
        if (visibility == View.GONE) {
            val fadeIn = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
            val slideDown = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -30f, 0f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(fadeIn, slideDown)
            animatorSet.duration = duration

            alpha = 0f
            translationY = -height.toFloat()
            visibility = View.VISIBLE

            animatorSet.start()
        }
        resetHideCameraAdjustBarViewRunnable(true)
    }

    /**
     * false cancels the pending hide so the bar stays while touched; true hides it 3000 ms later.
     */
    fun resetHideCameraAdjustBarViewRunnable(isTouchEnd: Boolean) {
        mHandler.removeCallbacks(mHideCameraAdjustBarViewRunnable)
        if (isTouchEnd) {
            mHandler.postDelayed(mHideCameraAdjustBarViewRunnable, 3000)
        }
    }

    private fun showHideCameraParamAdjustButton(isShow: Boolean) {
        layoutCameraCoverViewBinding?.apply {
            if (isShow) {
                llExposure.visibility = View.VISIBLE
                llZoom.visibility = View.VISIBLE
                llCct.visibility = View.VISIBLE
            } else {
                llExposure.visibility = View.GONE
                llZoom.visibility = View.GONE
                llCct.visibility = View.GONE
            }
        }

    }


    override fun callBack(msg: Message) {
        val bitmap = msg.obj as Bitmap
        var needSent = false
        layoutCameraCoverViewBinding?.cameraSampleView?.allSamplePoint?.forEach { point ->
            if (point.fixture == null) return@forEach
            if (point.isSampling) {
                val scale =
                    (layoutCameraCoverViewBinding?.cameraSampleView?.mNormalRectRadius ?: 1F) * (point.scaleLevel - 1)
                mTempRectF.set(point.rect)
                // The inset is negative, so the rect grows outward rather than shrinking.
                val inset = -scale
                mTempRectF.inset(inset, inset)
                val widthScale: Float
                val heightScale: Float
                if (mMappingType == MappingType.Video) {
                    // The video frame is centered inside the player, so shift the rect into bitmap coordinates
                    val dx: Float = (vBinding!!.videoplayer.width - bitmap.width) / 2f
                    val dy: Float = (vBinding!!.videoplayer.height - bitmap.height) / 2f

                    widthScale = 1F
                    heightScale = 1F
                    // The shift applies only when the bitmap is smaller than the player; a larger
                    // bitmap leaves the rect unshifted.
                    if (dx > 0) {
                        mTempRectF.offset(-dx, 0f)
                    }
                    if (dy > 0) {
                        mTempRectF.offset(0f, -dy)
                    }
                } else {
                    // The camera bitmap and the preview differ in size, so view coordinates are
                    // scaled. For example, a 480 px bitmap under a 1080 px preview gives 0.444.
                    widthScale = bitmap.width.toFloat() / vBinding!!.previewView.width
                    heightScale = bitmap.height.toFloat() / vBinding!!.previewView.height
                }
                // Bounds are clamped to the bitmap so getPixel stays in range; an end equal to
                // width or height is never read because the loops use until.
                val startX =
                    min(max(mTempRectF.left * widthScale, 0f), bitmap.width.toFloat()).toInt()
                val startY =
                    min(max(mTempRectF.top * heightScale, 0f), bitmap.height.toFloat()).toInt()
                val endY =
                    min(max(mTempRectF.bottom * heightScale, 0f), bitmap.height.toFloat()).toInt()
                val endX =
                    min(max(mTempRectF.right * widthScale, 0f), bitmap.width.toFloat()).toInt()


                var pixelCount = 0
                var totalRed = 0
                var totalGreen = 0
                var totalBlue = 0
                var totalBrightness = 0.0
                for (y in startY until endY) {
                    for (x in startX until endX) {
                        val pixel = bitmap.getPixel(x, y)
                        totalRed += Color.red(pixel)
                        totalGreen += Color.green(pixel)
                        totalBlue += Color.blue(pixel)
                        // Luma goes through a 2.5 power and is scaled to 0..255. For example, gray
                        // 128 gives luma 0.502, then 0.179, then about 45.5.
                        totalBrightness += 255 * Math.pow(
                            ((Color.red(pixel) * 0.299 + Color.green(pixel) * 0.587 + Color.blue(
                                pixel
                            ) * 0.114) / 255.0).toDouble(), 2.5
                        ) // 使用 2.5 次幂还原亮度

                        pixelCount++
                    }
                }

                // A rect clamped to zero area divides by 1, so every average comes out 0 instead
                // of failing.
                val finalPixelCount = if (pixelCount == 0) 1 else pixelCount

                // Integer division truncates the channel averages to whole 0..255 values.
                val averageRed = totalRed / finalPixelCount
                val averageGreen = totalGreen / finalPixelCount
                val averageBlue = totalBlue / finalPixelCount
                val averageBrightness = totalBrightness / finalPixelCount


                // With no matching library, nothing is sent for this point, but needSent is still
                // set below.
                val joylightLibrary = appVM.sceneJsonBean.fixtureLibs.firstOrNull {
                    it.id == point.fixture!!.libId
                }
                joylightLibrary?.let {
                    // dmxModeIndex must be a valid index into dmxModes.
                    val dmxChannelMode = it.dmxModes[point.fixture!!.dmxModeIndex]
                    // Brightness is scaled by the point's factor, capped at 255 and then
                    // normalized to 0..1. For example, 200 × 1.5 is capped to 255 and sends 1.0.
                    sendDMXDataForSamplePoint(
                        point,
                        averageRed,
                        averageGreen,
                        averageBlue,
                        (averageBrightness * point.brightness).coerceAtMost(255.0) / 255,
                        dmxChannelMode
                    )
                }
                needSent = true
            }
        }
        // Every sample point is read before the bitmap is recycled; it must not be touched after
        // this.
        bitmap.recycle()
        // Data goes out once per frame after all points, only over BLE and only while not paused.
        if (needSent && appVM.currentScene!!.connectWay == ConnectWay.BLE && !isPause) {
            appVM.sendBleDmxData(mTmpDMXTreeMap)
        }
        // Clearing the flag marks the current image as finished.
        mProcessingImage = false
    }
}
