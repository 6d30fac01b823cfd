package com.britezo.cine.ui.homepage

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.Camera
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseBinderAdapter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.BleDMXDataBean
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.databinding.FragLightMappingBinding
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.helper.BaseHandlerCallBack
import com.britezo.cine.helper.NoLeakHandler
import com.britezo.cine.helper.OpenDocumentVideo
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.ui.homepage.lightmapping.LightMappingDeviceListAdapter
import com.britezo.cine.ui.homepage.lightmapping.MyGSYVideoGLViewSimpleRender
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LightMappingFragment : BaseAppFragment<MainViewModel, FragLightMappingBinding>(), BaseHandlerCallBack {

    companion object {
        //视频录制比例，宽高比
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    override fun createViewModel(): MainViewModel = getShareScopeViewModel<MainViewModel>("A")

    private var mLocalFilePickerLauncher: ActivityResultLauncher<Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be registered here, before the fragment is started. A null uri means the picker was
        // cancelled, and then nothing changes.
        mLocalFilePickerLauncher = registerForActivityResult(OpenDocumentVideo()) { uri ->
            uri?.let {
                layoutCameraCoverViewBinding?.llNoVideoPlaceHolder?.visibility = View.GONE
                mVM.setHasLoadVideo(true)

                // The custom GL renderer is installed before setUp so the first played frame
                // already goes through it.
                initGSYVideoGLView()
                getPathForSearch(uri)
            }
        }
    }

    internal fun requestPickerLocalFile() {
        XXPermissions.with(this).permission(Manifest.permission.READ_MEDIA_VIDEO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    mLocalFilePickerLauncher?.launch(Unit)
                }

                // A plain denial is ignored. Only a permanent one leads the user to settings
                // through the popup.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        showTipOpenVideoPermissionPopup()
                    }
                }
            })
    }

    private var isPause = false
    internal var leftPanelAdapter: LightMappingDeviceListAdapter? = null

    enum class MappingType {
        Video,
        Camera
    }

    internal var mMappingType: MappingType = MappingType.Video

    //相机取景上的view
    internal var layoutCameraCoverViewBinding: LayoutCameraCoverViewBinding? = null

    internal var mCamera: Camera? = null


    /**
     * A single thread runs submitted camera tasks one after another, off the main thread.
     */
    internal val cameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    internal val mHandler: NoLeakHandler by lazy { NoLeakHandler(this) }

    //左侧灯面板
    internal val leftPanelData: MutableList<QuickMultipleEntity> = mutableListOf()

    private var tmpDragItem: QuickMultipleEntity? = null
    private var tmpDragItemPositionInList: Int = 0

    private var queryParams: String? = null

    internal val mFineTuningBarAdapter: BaseBinderAdapter = BaseBinderAdapter()

    private val mTempRectF: RectF by lazy { RectF() }

    //视频播放及相机取景上的采样点
    internal var mCameraMappingSamplePoint: MutableList<CameraMappingSamplePoint> = mutableListOf()


    private var mTmpDMXTreeMap: BleDMXDataBean = BleDMXDataBean(false)


    internal var mProcessingImage = false

    private var mTotalTime: String = ""
    private var mCurrentTime: String = ""

    /**
     * Hides the bar and clears all three tab selections together, so no tab stays highlighted once
     * the bar is gone.
     */
    private val mHideCameraAdjustBarViewRunnable: Runnable = Runnable {
        try {
            layoutCameraCoverViewBinding?.apply {
                clCameraAdjustBar.visibility = View.GONE
                llZoom.isSelected = false
                llExposure.isSelected = false
                llCct.isSelected = false
                space.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private val matrix: Matrix = Matrix().apply {
        //0，0点是左上角，所以沿着y轴翻转
        preScale(1f, -1f)
    }

    private var showUseTipRunnable: Runnable = Runnable { showUseTip() }

    private val dmxRecordVM: DmxRecordViewModel by activityViewModels()

    private val lightLayoutVM: LightLayoutViewModel by shareScopeViewModels("B")

    private val myOnDrawFrameListener: MyGSYVideoGLViewSimpleRender.OnDrawFrameListener by lazy {
        object : MyGSYVideoGLViewSimpleRender.OnDrawFrameListener {
            override fun onDrawFrame(bitmap: Bitmap) {
            }
        }
    }

    /**
     * Returns a vertically flipped copy and recycles the source whenever a new bitmap was made, so
     * callers must not touch sourceBitmap afterwards.
     */
    fun flipBitmapVertical(sourceBitmap: Bitmap): Bitmap {
        val flippedBitmap = Bitmap.createBitmap(
            sourceBitmap,
            0,
            0,
            sourceBitmap.width,
            sourceBitmap.height,
            matrix,
            true
        )

        // 释放原位图以节省内存
        if (sourceBitmap != flippedBitmap) {
            sourceBitmap.recycle()
        }

        return flippedBitmap
    }

    private fun initGSYVideoGLView() {
        val gsyVideoOption = GSYVideoOptionBuilder()
        // Auto and system rotation are off, and the loaded clip loops until paused.
        gsyVideoOption.setRotateViewAuto(false)
            .setRotateWithSystem(false)
            .setOnlyRotateLand(true)
            .setLooping(true)
            .build(vBinding.videoplayer)
        vBinding.videoplayer.setCustomGLRenderer(MyGSYVideoGLViewSimpleRender().apply {
            setGSYVideoShotListener(
                myOnDrawFrameListener,
                true
            )
        })
    }

    /**
     * Any failure during setUp or start is swallowed and shown as a toast, so the fragment keeps
     * running with no video loaded.
     */
    private fun getPathForSearch(uri: Uri, play: Boolean = true) {
        try {
            vBinding.videoplayer.setUp(uri.toString(), false, "File")
            if (play) {
                vBinding.videoplayer.startPlayLogic()
            }
        } catch (e: Exception) {
            ToolUtil.show(getString(R.string.light_mapping_video_word5))
        }
    }

    override fun onResume() {
        super.onResume()
        isPause = false
        // Undoes the hiding done in onPause.
        vBinding.videoplayer.renderProxy?.showView?.visibility = View.VISIBLE
        refreshData()

        //检测有无相机权限，若没有相机权限直接返回
        if (mMappingType == MappingType.Camera && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCameraBefore()
        }
        // The flag is cleared before the tip is shown, so the tip appears at most once even if it
        // gets interrupted.
        if (Prefs.getInstance().getBoolean("IS_FIRST_USE_CAMERA_MAPPING", true)) {
            Prefs.getInstance().saveBoolean("IS_FIRST_USE_CAMERA_MAPPING", false)
            showFirstUseTip()
        }
    }

    override fun onPause() {
        // Playback is paused and the render view hidden before super.onPause, so no frame is drawn
        // while paused.
        vBinding.videoplayer.onVideoPause()
        vBinding.videoplayer.renderProxy?.showView?.visibility = View.GONE
        isPause = true
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Drops every pending message and runnable. The processing flag is reset because whatever
        // would have cleared it may have been dropped.
        mHandler.removeCallbacksAndMessages(null)
        mProcessingImage = false
    }

    override fun onDestroyView() {
        // Removed while the cover binding still exists, so the tip runnable cannot fire against a
        // destroyed view.
        layoutCameraCoverViewBinding?.clBottom?.removeCallbacks(showUseTipRunnable)
        vBinding.videoplayer.release()
        // Detaching the adapters lets the RecyclerViews release their item views along with the
        // view hierarchy.
        vBinding.rvFixtures.adapter = null
        vBinding.rvFineTuning.adapter = null
        super.onDestroyView()
        // Accessing the lazy executor here creates it if it was never used, and then shuts it
        // down.
        cameraExecutor.shutdown()
    }

    //-------------------------------业务代码---------------------------------------------------------

    override fun lazyInitData() {
        super.lazyInitData()
        vBinding.titleBar.tvTitle.text = getAppVM().currentScene?.name
        vBinding.titleBar.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.titleBar.ivBack.setOnClickListener { mVM.doExitScene() }
        vBinding.titleBar.ivMine.setSafeListener { //个人主页
            if (mVM.checkIsConnectNetwork(true)) {
                if (mVM.isAlreadyOnHome) {
                    mVM.toggleLeftPanel()
                } else {
                    mVM.navigateToHome()
                }
            }
        }
        //连接相关
        vBinding.titleBar.layoutConnectState.tvConnectStateTxt.isSelected = true
        getAppVM().updateConnectStateLayout()
        vBinding.titleBar.layoutConnectState.root.visibility = View.VISIBLE
        vBinding.titleBar.layoutConnectState.root.setSafeListener {
            mVM.doToggleConnect()
        }
        vBinding.titleBar.dmxRecordStateView.setOnClickListener {
            dmxRecordVM.openRecordLayout(vBinding.titleBar.dmxRecordStateView)
        }

        vBinding.previewView.apply {
            val outline = Outline()
            val inset = Rect(0, 0, width, height)
            outline.setRoundRect(inset, resources.getDimension(com.lorreto.cine.R.dimen.size15))
            // COMPATIBLE makes PreviewView render through a TextureView, which honours the rounded
            // outline clip set below; a SurfaceView would draw past it.
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE

            outlineProvider = outlineProvider.apply {
                getOutline(vBinding.previewView, outline)
            }

            clipToOutline = true
        }

        layoutCameraCoverViewBinding = LayoutCameraCoverViewBinding.inflate(layoutInflater)

        //监听PreView
        vBinding.flCameraContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Before the first layout pass the width is 0. Waiting for a non-zero width and
                // then removing the listener makes initCoverView run once, with real dimensions.
                if (vBinding.flCameraContent.width != 0) {
                    val vto = vBinding.flCameraContent.viewTreeObserver
                    vto.removeOnGlobalLayoutListener(this)
                    initCoverView(
                        vBinding.flCameraContent.width,
                        vBinding.flCameraContent.height
                    )
                }
            }
        })

        //左侧列表
        initLeftFixtureRV()
        //微调面板
        initSamplePointFineTuningPanel()
    }


}
