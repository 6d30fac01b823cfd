/*
 * Samples colour from either a picked local video or the live CameraX feed and turns each sampled
 * region into DMX channel values for the fixture placed on it. The user drags fixtures from the
 * left list onto the cover view, which creates sample points; tapping a point opens a fine-tuning
 * popup whose bars adjust that point. In camera mode, LuminosityAnalyzer copies each frame into a
 * bitmap and posts it to mHandler. callBack then averages the pixels inside every sampling point's
 * rectangle, and sendDMXDataForSamplePoint and sendDMXData convert the averages by the fixture's
 * DMX mode and write them into mTmpDMXTreeMap and the shared light-mapping channel data.
 * mProcessingImage keeps only one frame in flight; it is cleared at the end of callBack and in
 * onStop. The cover layout is inflated in lazyInitData but attached and wired in initCoverView
 * only after the camera container has a non-zero width, so tab switching, sampling and the
 * first-use guide depend on that order.
 */
package com.britezo.cine.ui.homepage

import android.Manifest
import kotlin.jvm.internal.Ref
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.BleDMXDataBean
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.LightMappingFineTuningBean
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.databinding.FragLightMappingBinding
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.helper.BaseHandlerCallBack
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.helper.NoLeakHandler
import com.britezo.cine.helper.OpenDocumentVideo
import com.britezo.cine.helper.PermissionPageManagement
import com.britezo.cine.highlight.Lighter
import com.britezo.cine.highlight.interfaces.OnLighterStateChangeListener
import com.britezo.cine.highlight.parameter.LighterParameter
import com.britezo.cine.highlight.shape.RectShape
import com.britezo.cine.highlight.utils.ViewUtils
import com.britezo.cine.ktx.asHue
import com.britezo.cine.ktx.asSat
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.limitMinAndMax
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.setTouchRectOnlyLeftRight
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import com.britezo.cine.ui.homepage.lightmapping.LightMappingDeviceListAdapter
import com.britezo.cine.ui.homepage.lightmapping.LightMappingFineTuningChangerListener
import com.britezo.cine.ui.homepage.lightmapping.LightMappingFineTuningItemBinder
import com.britezo.cine.ui.homepage.lightmapping.LightmappingVideoPlayer
import com.britezo.cine.ui.homepage.lightmapping.MyGSYVideoGLViewSimpleRender
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.rgbToColorTemperature
import com.britezo.cine.utils.rgbToYxy
import com.britezo.cine.view.CameraSampleView
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.DraggableGraduatedProgressView
import com.britezo.cine.view.DraggableProgressView
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.VerticalDragProgressView2
import com.britezo.cine.view.createCommonTip4Popup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.common.utils.Prefs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

/**
 * Implements BaseHandlerCallBack, and mHandler is built with this fragment, so callBack is where a
 * frame bitmap carried in Message.obj becomes DMX output.
 */
class LightMappingFragment : BaseAppFragment<MainViewModel, FragLightMappingBinding>(), BaseHandlerCallBack {

    companion object {
        //视频录制比例，宽高比
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    /**
     * The key "A" selects the shared-scope MainViewModel. lightLayoutVM below uses key "B", so the
     * two live in separate shared scopes.
     */
    override fun createViewModel(): MainViewModel = getShareScopeViewModel<MainViewModel>(this, "A")

    /**
     * Registered in onCreate because the Activity Result API only accepts registrations made
     * before the fragment is started; requestPickerLocalFile launches it later.
     */
    private var mLocalFilePickerLauncher: ActivityResultLauncher<Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null uri, such as a cancelled picker, leaves everything unchanged. Otherwise the
        // placeholder is hidden and hasLoadVideo is set, so a later switchTab(Video) resumes the
        // player instead of showing the placeholder again.
        mLocalFilePickerLauncher = registerForActivityResult(OpenDocumentVideo()) { uri ->
            uri?.let {
                layoutCameraCoverViewBinding?.llNoVideoPlaceHolder?.visibility = View.GONE
                mVM.hasLoadVideo = true

                // The custom GL renderer is installed before getPathForSearch calls setUp and
                // startPlayLogic, so the frame listener is in place before playback begins.
                initGSYVideoGLView()
                getPathForSearch(uri)
            }
        }
    }

    /**
     * Asks for READ_MEDIA_VIDEO and opens the picker only when the permission is granted. A denial
     * marked doNotAskAgain shows the popup that leads to system settings; an ordinary denial does
     * nothing, and the user can tap again to retry.
     */
    internal fun requestPickerLocalFile() {
        XXPermissions.with(this).permission(Manifest.permission.READ_MEDIA_VIDEO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    mLocalFilePickerLauncher?.launch(Unit)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        showTipOpenVideoPermissionPopup()
                    }
                }
            })
    }

    /**
     * True between onPause and the next onResume. callBack checks it so no BLE packet is sent
     * while the screen is paused, even if a frame is still queued.
     */
    private var isPause = false
    /**
     * Assigned in initLeftFixtureRV during lazyInitData. search, the drop handler and the popups
     * all use it, so they must not run before that.
     */
    internal lateinit var leftPanelAdapter: LightMappingDeviceListAdapter

    enum class MappingType {
        Video,
        Camera
    }

    /**
     * Starts as Video and is changed only by switchTab. onResume, onConfigurationChanged, callBack
     * and the guide's dismiss handler read it to decide camera-specific work.
     */
    internal var mMappingType: MappingType = MappingType.Video

    //相机取景上的view
    internal var layoutCameraCoverViewBinding: LayoutCameraCoverViewBinding? = null

    /**
     * Read with !! by the zoom and exposure adjusters in showCameraParamAdjustView, so those
     * buttons must only act after a camera has been bound and stored here.
     */
    internal var mCamera: Camera? = null

    /**
     * A single-thread executor runs submitted work one task at a time, in submission order. Being
     * lazy, it is created on first use; onDestroyView shuts it down.
     */
    internal val cameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    /**
     * Carries the delayed frame messages sent by LuminosityAnalyzer and the adjust-bar hide
     * runnable. onStop clears both with removeCallbacksAndMessages(null).
     */
    internal val mHandler: NoLeakHandler by lazy { NoLeakHandler(this) }

    //左侧灯面板
    internal val leftPanelData: MutableList<QuickMultipleEntity> = mutableListOf()

    /**
     * Set by the long-click handler when a drag starts and read back in ACTION_DROP, because the
     * drag is started with no ClipData or local state to carry the item.
     */
    private var tmpDragItem: QuickMultipleEntity? = null
    private var tmpDragItemPositionInList: Int = 0

    /**
     * Null means no filter, and afterTextChanged maps empty text to null. search matches it
     * case-insensitively against fixture names.
     */
    private var queryParams: String? = null

    /**
     * Shared by the real fine-tuning popup and by the second step of the first-use guide.
     * Whichever of them called setList last decides what the list shows.
     */
    internal val mFineTuningBarAdapter: BaseBinderAdapter = BaseBinderAdapter()

    /**
     * One RectF reused for every sample point on every frame in callBack. Its contents are only
     * meaningful inside a single loop iteration.
     */
    private val mTempRectF: RectF by lazy { RectF() }

    //视频播放及相机取景上的采样点
    internal var mCameraMappingSamplePoint: MutableList<CameraMappingSamplePoint> = mutableListOf()

    /**
     * Accumulates the per-channel values written by sendDMXData. After each frame the whole bean
     * is handed to appVM.sendBleDmxData when the scene connects over BLE. Nothing here clears it
     * between frames, so a channel keeps its last written value until it is overwritten.
     */
    private var mTmpDMXTreeMap: BleDMXDataBean = BleDMXDataBean(false)

    /**
     * Busy flag between LuminosityAnalyzer and callBack. It is set when a frame is accepted and
     * reset at the end of callBack, or in onStop if the message is dropped, so at most one camera
     * frame is in flight at a time.
     */
    internal var mProcessingImage = false

    /**
     * Both start empty. Each player update rewrites the label as current/total from both fields,
     * so whichever side has not arrived yet shows as empty text.
     */
    private var mTotalTime: String = ""
    private var mCurrentTime: String = ""

    /**
     * Closes the camera adjust bar, deselects all three adjust buttons and hides the
     * touch-catching space view. It is posted after 3000 ms by
     * resetHideCameraAdjustBarViewRunnable, or at once when the space view is touched.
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

    /**
     * Shared by every flipBitmapVertical call, so any change to it changes every flipped frame.
     */
    private val matrix: Matrix = Matrix().apply {
        //0，0点是左上角，所以沿着y轴翻转
        preScale(1f, -1f)
    }

    /**
     * Posted on clBottom by showFirstUseTip and removed in onDestroyView, so a pending guide is
     * not shown for a view that is already gone.
     */
    private var showUseTipRunnable: Runnable = Runnable { showUseTip() }

    private val dmxRecordVM: DmxRecordViewModel by activityViewModels()

    /**
     * Shared-scope view model under key "B". showTipRemoveFixturePopup uses it to remove a fixture
     * from the layout.
     */
    private val lightLayoutVM: LightLayoutViewModel by shareScopeViewModels("B")

    /**
     * Created once and handed to each renderer built in initGSYVideoGLView, so picking another
     * video reuses the same listener instance.
     */
    private val myOnDrawFrameListener: MyGSYVideoGLViewSimpleRender.OnDrawFrameListener by lazy {
        LightMappingDrawFrameListener(this)
    }

    /**
     * Returns a vertically mirrored copy made with the shared matrix and filtering on; for
     * example, row 0 of a 640x480 source becomes row 479 of the result. When Bitmap.createBitmap
     * returns a new object, the source is recycled, so callers must not touch sourceBitmap after
     * this call and must keep only the returned bitmap.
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

    /**
     * Builds the player options (no automatic or system-driven rotation, landscape-only rotation,
     * looping) onto vBinding.videoplayer. It then replaces the GL renderer with
     * MyGSYVideoGLViewSimpleRender, with myOnDrawFrameListener registered as its shot listener.
     */
    private fun initGSYVideoGLView() {
        val gsyVideoOption = GSYVideoOptionBuilder()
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
     * Sets the player source to the uri string and starts playback unless play is false. Any
     * exception thrown by setUp or startPlayLogic is caught and shown as a toast, and the player
     * is left as it was.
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

    /**
     * isPause is cleared first so callBack may send again, and the render view hidden in onPause
     * is shown again. In camera mode the camera is restarted only when CAMERA is already granted;
     * no prompt is made here, because prompting happens in switchTab.
     */
    override fun onResume() {
        super.onResume()
        isPause = false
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
        // The flag is written before the guide is shown, so the guide appears only on the first
        // resume even if it is dismissed or interrupted.
        if (Prefs.getInstance().getBoolean("IS_FIRST_USE_CAMERA_MAPPING", true)) {
            Prefs.getInstance().saveBoolean("IS_FIRST_USE_CAMERA_MAPPING", false)
            showFirstUseTip()
        }
    }

    /**
     * The player is paused and its render view hidden before isPause is set, and all of it happens
     * before super.onPause.
     */
    override fun onPause() {
        vBinding.videoplayer.onVideoPause()
        vBinding.videoplayer.renderProxy?.showView?.visibility = View.GONE
        isPause = true
        super.onPause()
    }

    /**
     * Clearing the handler drops any queued frame message. Since callBack would then never reset
     * mProcessingImage, the flag is reset here; otherwise LuminosityAnalyzer would skip every
     * frame after the next start.
     */
    override fun onStop() {
        super.onStop()
        mHandler.removeCallbacksAndMessages(null)
        mProcessingImage = false
    }

    /**
     * The pending guide runnable is removed and the player released first. The adapters are
     * detached from both RecyclerViews before super.onDestroyView so they stop referencing the old
     * views. The executor is shut down last.
     */
    override fun onDestroyView() {
        layoutCameraCoverViewBinding?.clBottom?.removeCallbacks(showUseTipRunnable)
        vBinding.videoplayer.release()
        vBinding.rvFixtures.adapter = null
        vBinding.rvFineTuning.adapter = null
        super.onDestroyView()
        cameraExecutor.shutdown()
    }

    //-------------------------------业务代码---------------------------------------------------------

    override fun lazyInitData() {
        // Wires the title bar, rounds the camera preview and inflates the cover layout. Attaching
        // that layout is deferred until the camera container has a real size, and then both lists
        // are set up.
        super.lazyInitData()
        vBinding.titleBar.tvTitle.text = getAppVM().currentScene?.name
        vBinding.titleBar.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.titleBar.ivBack.setOnClickListener { mVM.doExitScene() }
        vBinding.titleBar.ivMine.setOnClickListener(UserInfoPopupListener(Ref.LongRef(), this)) //个人主页
        //连接相关
        vBinding.titleBar.layoutConnectState.tvConnectStateTxt.isSelected = true
        // Requests a fresh connection-state emission; the updateConnectStateLiveData observer in
        // createObserver applies its icon (first) and text (second).
        getAppVM().updateConnectStateLayout()
        vBinding.titleBar.layoutConnectState.root.visibility = View.VISIBLE
        vBinding.titleBar.layoutConnectState.root.setOnClickListener(SceneDialogListener(Ref.LongRef(), this))
        vBinding.titleBar.dmxRecordStateView.setOnClickListener {
            dmxRecordVM.openRecordLayout(vBinding.titleBar.dmxRecordStateView)
        }

        // The outline uses the preview's width and height at this moment. COMPATIBLE mode makes
        // CameraX render the preview through a TextureView, which follows clipToOutline, so the
        // preview gets rounded corners.
        vBinding.previewView.apply {
            val outline = Outline()
            val inset = Rect(0, 0, width, height)
            outline.setRoundRect(inset, resources.getDimension(com.lorreto.cine.R.dimen.size15))
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE

            outlineProvider = outlineProvider.apply {
                getOutline(vBinding.previewView, outline)
            }

            clipToOutline = true
        }

        // Only inflated here, not attached. initCoverView adds its root to flCameraContent once a
        // width is known.
        layoutCameraCoverViewBinding = LayoutCameraCoverViewBinding.inflate(layoutInflater)

        //监听PreView
        vBinding.flCameraContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout can fire several times. The listener waits until the container has
                // a non-zero width, removes itself and calls initCoverView once with the measured
                // size.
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


    /**
     * Subscribes to connection icon and text, BLE loading state, main-page refresh requests and
     * DMX recording state, all bound to the view lifecycle.
     */
    override fun createObserver() {
        super.createObserver()

        getAppVM().updateConnectStateLiveData.observe(viewLifecycleOwner) {
            vBinding.titleBar.layoutConnectState.ivConnectStateIcon.setImageResource(it.first)
            vBinding.titleBar.layoutConnectState.tvConnectStateTxt.text = it.second
        }
        getAppVM().updateBLEConnectStateLiveData.observe(viewLifecycleOwner) {
            if (it) {
                vBinding.titleBar.layoutConnectState.loading.visible()
            } else {
                vBinding.titleBar.layoutConnectState.loading.gone()
            }
        }
        mVM.updateMainPageDataLiveData.observe(viewLifecycleOwner) {
            // Skipped when not resumed, because onResume already calls refreshData when the screen
            // comes back.
            if (isResumed) {
                refreshData()
            }
        }

        dmxRecordVM.dmxMediaStateLiveData.observe(viewLifecycleOwner) {
            vBinding.titleBar.dmxRecordStateView.setRecordState(it)
        }
    }

    /**
     * Creates the fixture list adapter and wires the more-options button, long-press dragging and
     * the search box.
     */
    private fun initLeftFixtureRV() {
        leftPanelAdapter = LightMappingDeviceListAdapter(this)
        vBinding.rvFixtures.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = leftPanelAdapter
        }
        leftPanelAdapter.addChildClickViewIds(R.id.iv_more)
        leftPanelAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_more -> {
                    val item = adapter.data[position] as QuickMultipleEntity
                    // Only rows with itemType 3 open the options popup; for those rows data is
                    // treated as a Fixture there. The popup is anchored to the row, which is the
                    // button's parent.
                    if (item.itemType == 3) {
                        showFixtureMoreOptPopup(view.parent as View, position)
                    }
                }
            }
        }

        leftPanelAdapter.setOnItemLongClickListener { adapter, view, position ->
            // start dragging the fixture item
            val item = adapter.data[position] as QuickMultipleEntity
            // A fixture that is already checked already has a sample point, so it cannot be
            // dragged again. The long press is still consumed.
            if (item.isChecked) {
                return@setOnItemLongClickListener true
            }
            val fixture = item.data as Fixture
            // Fixtures whose mode type fails DMXHelper.isSupportLightMapping only get a toast, and
            // no drag starts.
            if (!DMXHelper.isSupportLightMapping(fixture.modeType)) {
                ToolUtil.show(getString(R.string.frag_light_mapping_java1))
                return@setOnItemLongClickListener true
            }

            tmpDragItemPositionInList = position
            tmpDragItem = item
            // No ClipData and no local state are passed; ACTION_DROP identifies the item through
            // tmpDragItem and tmpDragItemPositionInList instead.
            view.startDragAndDrop(
                null, MyDragShadowBuilder(requireContext()), null, 0
            )

            return@setOnItemLongClickListener true
        }

        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                queryParams = if (s == null || s.isEmpty()) null else s.toString()
                search()
            }
        })

    }

    /**
     * Rebuilds the visible list from leftPanelData: non-Fixture entries are dropped, names are
     * matched against queryParams, and the matches are split into two groups that keep their
     * original order.
     */
    fun search() {
        val list = mutableListOf<QuickMultipleEntity>()
        val suggestList = mutableListOf<QuickMultipleEntity>()
        leftPanelData.forEach {
            if (it.data !is Fixture) {
                return@forEach
            }
            val fixture = it.data
            if (queryParams == null || fixture.name.contains(queryParams!!, true)) {
                // these mode types go to the head of the list
                if (fixture.modeType != 0 && fixture.modeType != 9 && fixture.modeType < 10) {
                    list.add(it)
                } else {
                    suggestList.add(it)
                }
            }
        }
        list.addAll(suggestList)

        leftPanelAdapter.setList(list)
    }

    //--------------------------------------------
    //-------------- sample point fine tuning -----------------
    //--------------------------------------------

    private fun initSamplePointFineTuningPanel() {
        // RecyclerView.Adapter.setHasStableIds throws once observers are registered, so it is only
        // called while the adapter is not yet attached, for instance on the first view creation.
        if (! mFineTuningBarAdapter.hasObservers()) {
            mFineTuningBarAdapter.setHasStableIds(true)
        }

        // Each LightMappingFineTuningBean row is bound by LightMappingFineTuningItemBinder. Of the
        // change callbacks, only itemType 0 is handled here: it asks the sample view to resize the
        // target point, passing its previous size level.
        mFineTuningBarAdapter.addItemBinder(
            LightMappingFineTuningBean::class.java,
            LightMappingFineTuningItemBinder(this, object : LightMappingFineTuningChangerListener {
                override fun onFineTuningDataChanged(
                    target: CameraMappingSamplePoint,
                    itemType: Int,
                    oldSizeLevel: Float
                ) {
                    when (itemType) {
                        0 -> {
                            layoutCameraCoverViewBinding?.cameraSampleView?.changeSizeLevel(target, oldSizeLevel)
                        }

                    }
                }
            }))
        vBinding.rvFineTuning.run {
            layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
            adapter = mFineTuningBarAdapter
        }
        vBinding.ivClose.setOnClickListener(FineTuningPopupHideListener(Ref.LongRef(), this))
    }

    /**
     * Runs refreshSamplePoints on the IO dispatcher, then refreshCameraCover on the main thread,
     * so the main-thread step starts only after the IO step returns. Both are tied to
     * viewLifecycleOwner's scope and are cancelled with the view.
     */
    private fun refreshData() {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                refreshSamplePoints()
            }
            withContext(Dispatchers.Main) {
                refreshCameraCover()
            }
        }
    }

    /**
     * Returns without work once flCameraContent holds more than three children. Otherwise it
     * attaches the cover root, wires each section, and ends with switchTab() so the screen starts
     * in video mode.
     */
    private fun initCoverView(width: Int, height: Int) {
        if (vBinding.flCameraContent.childCount > 3) return

        layoutCameraCoverViewBinding?.let {
            vBinding.flCameraContent.addView(it.root)
        }
        initTopSectionOfCoverView()
        initSampleViewOfCoverView()
        initBottomSectionOfCoverView()
        initVideoModeUIOfCoverView()
        initCameraModeUIOfCoverView()
        switchTab()
    }

    /**
     * Wires the info popup anchored to ivInfo, the camera and video tabs, and the choose-video
     * button. The empty placeholder simply performs a click on the choose-video button.
     */
    private fun initTopSectionOfCoverView() {
        layoutCameraCoverViewBinding?.ivInfo?.setSafeListener {
            XPopup.Builder(requireContext()).run {
                hasShadowBg(false)
                atView(layoutCameraCoverViewBinding?.ivInfo)
                asCustom(LightMappingInfoPopup(requireContext()))
            }.show()
        }
        layoutCameraCoverViewBinding?.tvCamera?.setSafeListener {
            switchTab(MappingType.Camera)
        }
        layoutCameraCoverViewBinding?.tvVideo?.setSafeListener {
            switchTab(MappingType.Video)
        }
        layoutCameraCoverViewBinding?.llChooseVideo?.setSafeListener {
            requestPickerLocalFile()
        }
        layoutCameraCoverViewBinding?.llNoVideoPlaceHolder?.setSafeListener {
            layoutCameraCoverViewBinding?.llChooseVideo?.performClick()
        }
    }


    // Set up the play, delete-all, size and brightness controls of the cover view.
    private fun initBottomSectionOfCoverView() {
        layoutCameraCoverViewBinding?.apply {
            // ivPlay starts selected. Its selection is read on drop and passed to
            // addNewSamplePoint, so it decides whether new points start sampling.
            ivPlay.isSelected = true
            ivPlay.setSafeListener {
                ivPlay.isSelected = !ivPlay.isSelected
            }

            // Removes the sample point of every checked fixture and unchecks it. The list and the
            // sample view are redrawn once, on the last entry; with nothing checked, nothing is
            // removed or redrawn.
            ivDeleteAll.setSafeListener {
                val checkedEntities = leftPanelData.filter {
                    it.isChecked && it.data is Fixture
                }
                checkedEntities.forEachIndexed { index, quickMultipleEntity ->
                    cameraSampleView.removeSamplePoint((quickMultipleEntity.data as Fixture).id)
                    quickMultipleEntity.isChecked = false
                    if (index == checkedEntities.size - 1) {
                        leftPanelAdapter.notifyDataSetChanged()
                        cameraSampleView.invalidate()
                    }
                }
            }

            // The size bar runs 0..20. Its raw progress is stored in mVM.scaleSizeOfCameraParam,
            // so the value survives rebuilding the view.
            dragProgressViewSizeLevel.setMaxProgress(20f)
            dragProgressViewSizeLevel.setOnProgressListener(object : DraggableProgressView.OnProgressListener {
                override fun onProgressChanged(progress: Float, isFromUser: Boolean, isTouchEnd: Boolean) {
                    mVM.scaleSizeOfCameraParam = progress
                    // Below 10 the label runs from 0.5X upwards, for example progress 4 gives 4/20
                    // + 0.5 = 0.7X. From 10 on it is progress/10, so 10 gives 1.0X and 20 gives
                    // 2.0X.
                    if (progress < 10) {
                        layoutCameraCoverViewBinding?.tvSizeLevelValue?.text =
                            "%.1fX".format((progress.roundToInt()) / 20f + 0.5)
                    } else {
                        layoutCameraCoverViewBinding?.tvSizeLevelValue?.text = "${(progress.roundToInt()) / 10f}X"
                    }
                    if (isFromUser) {
                        vBinding.clFineTuningPopup.visibility = View.GONE
                        // The size level sent to the points is progress/20*1.5+0.25: 0 gives 0.25,
                        // 10 gives 1.0 and 20 gives 1.75. The same formula is used for new points
                        // on drop.
                        layoutCameraCoverViewBinding?.cameraSampleView?.changeAllPointSizeLevel(progress / 20f * 1.5f + 0.25f)
                    }
                }
            })
            dragProgressViewSizeLevel.setProgress(mVM.scaleSizeOfCameraParam, true)

            // The brightness bar has 18 steps, 0..18, and its raw progress is kept in
            // mVM.brightnessOfCameraParam.
            dragProgressViewBrightness.setMarkCount(18)
            dragProgressViewBrightness.maxProgress = 18f
            dragProgressViewBrightness.setProgress(mVM.brightnessOfCameraParam)
            dragProgressViewBrightness.onProgressListener = object : DraggableGraduatedProgressView.OnProgressListener {
                override fun onProgressChanged(progress: Float, isFromUser: Boolean, isTouchEnd: Boolean) {
                    mVM.brightnessOfCameraParam = progress
                    if (isFromUser) {
                        vBinding.clFineTuningPopup.visibility = View.GONE
                    }

                    var newBrightnessValue: Float
                    // Steps below 9 map to 0.1X..0.9X (progress 4 gives round(5)/10 = 0.5X). From
                    // 9 up the value is progress-8, so 9 gives 1X and 18 gives 10X. callBack
                    // multiplies each point's measured brightness by this factor.
                    if (progress < 9) {
                        newBrightnessValue = Math.round((progress + 1) / 10f * 10) / 10f
                        layoutCameraCoverViewBinding?.tvBrightnessValue?.text = "${newBrightnessValue}X"
                    } else {
                        newBrightnessValue = (progress - 8).roundToInt().toFloat()
                        layoutCameraCoverViewBinding?.tvBrightnessValue?.text = "${newBrightnessValue.toInt()}X"
                    }

                    // Only user drags change the points. They are redrawn on every move but stored
                    // in ObjectBox only when the touch ends, so storage is written once per
                    // gesture.
                    if (isFromUser) {
                        layoutCameraCoverViewBinding?.cameraSampleView?.getAllSamplePoint()?.forEach {
                            it.brightness = newBrightnessValue
                        }
                        layoutCameraCoverViewBinding?.cameraSampleView?.invalidate()

                        if (isTouchEnd) {
                            layoutCameraCoverViewBinding?.cameraSampleView?.let {
                                ObjectBox.cameraMappingSamplePointBox.put(it.getAllSamplePoint())
                            }
                        }
                    }
                }
            }
        }
    }

    // Handle fixtures dropped onto the sample view and open the fine-tuning popup for a tapped point.
    private fun initSampleViewOfCoverView() {
        layoutCameraCoverViewBinding?.cameraSampleView?.apply {
            setOnDragListener(object : View.OnDragListener {
                // Last position reported by ACTION_DRAG_LOCATION. ACTION_DROP places the new point
                // here, and it stays 0,0 if no location event arrived before the drop.
                private var newSamplePointX = 0f
                private var newSamplePointY = 0f
                override fun onDrag(
                    v: View,
                    event: DragEvent
                ): Boolean {
                    // Every drag event returns true, including ACTION_DRAG_STARTED; a view that
                    // returned false there would get no further events for that drag, including
                    // the drop.
                    when (event.action) {
                        // 放置项目
                        DragEvent.ACTION_DROP -> {
                            // 按灯具类型为 3 的通道取值范围创建点位
                            tmpDragItem?.apply {
                                // The dragged row is marked checked at once. That is what later
                                // blocks a second drag of the same fixture.
                                this.isChecked = true
                                leftPanelAdapter.notifyItemChanged(tmpDragItemPositionInList)
                                val fixture = this.data as Fixture
                                val fixtureLibsBean =
                                    getAppVM().sceneJsonBean.fixtureLibs.firstOrNull { it.id == fixture.libId }
                                // Half the span of the fixture's first type-3 channel; for example
                                // begin 0 and end 200 give 100. It stays 0 when the library or the
                                // channel is not found. dmxModes is indexed directly, so
                                // dmxModeIndex must be in range.
                                var maxChannel = 0f
                                fixtureLibsBean?.apply {
                                    dmxModes[fixture.dmxModeIndex].channels.firstOrNull { it.type == 3 }
                                        ?.apply {
                                            maxChannel = (this.endActualValue - this.beginActualValue).toFloat() / 2
                                        }
                                }

                                layoutCameraCoverViewBinding?.apply {
                                    // Uses the same step-to-factor mapping as the brightness
                                    // listener, so a new point starts with the bar's current
                                    // factor (step 4 gives 0.5, step 12 gives 4).
                                    val fl = (dragProgressViewBrightness.getProgress().let {
                                        if (it < 9) {
                                            ((it + 1) / 10 * 10).roundToInt() / 10f
                                        } else {
                                            (it - 8).roundToInt()
                                                .toFloat()
                                        }
                                    })
                                    // currentScene must be non-null here, because the !! throws
                                    // otherwise.
                                    cameraSampleView.addNewSamplePoint(
                                        getAppVM().currentScene!!, fixture, newSamplePointX, newSamplePointY,
                                        ivPlay.isSelected, maxChannel, dragProgressViewSizeLevel.progress / 20f * 1.5f + 0.25f,
                                        fl
                                    )
                                }
                            }
                            return true
                        }

                        // 拖动项目
                        DragEvent.ACTION_DRAG_LOCATION -> {
                            // 获取放置点的坐标
                            newSamplePointX = event.x
                            newSamplePointY = event.y
                            return true
                        }
                    }
                    // 其他情况返回true
                    return true
                }

            })

            // When the sample view reports a tapped point, the popup is filled and opened for that
            // point's fixture.
            setShowFineTuningPopupListener(object : CameraSampleView.ShowFineTuningPopupListener {
                override fun show(data: CameraMappingSamplePoint) {
                    initFineTuningPopupData(data)
                }
            })
        }
    }

    // Fill and show the fine-tuning popup for the fixture of the given sample point.
    private fun initFineTuningPopupData(data: CameraMappingSamplePoint) {
        var fixtureBean: Fixture? = null
        var qEntityIndex = -1
        // The fixture is matched by its no field against the point's no, and the first match wins.
        // qEntityIndex records its row so the delete button can uncheck it later.
        for ((index, qEntity) in leftPanelData.withIndex()) {
            if (qEntity.data is Fixture && qEntity.data.no == data.no) {
                fixtureBean = qEntity.data
                qEntityIndex = index
                break
            }
        }

        // When no fixture in leftPanelData matches, the popup is not shown and none of its
        // listeners are replaced.
        if (fixtureBean != null && qEntityIndex >= 0) {
            fixtureBean.let {
                val fixtureLibsBean =
                    getAppVM().sceneJsonBean.fixtureLibs.firstOrNull { it1 ->
                        it1.id == fixtureBean.libId
                    }
                fixtureLibsBean?.apply {
                    dmxModes[fixtureBean.dmxModeIndex].run {
                        val list = mutableListOf<LightMappingFineTuningBean>()
                        // Which bars appear depends on the mode's modelType: mode 1 gets bar codes
                        // 0, 1, 2 plus 3 when a type-3 channel exists (that bar also receives the
                        // channel); mode 2 gets 0, 1, 2; every other mode gets 0, 1, 13, 14.
                        when (modelType) {
                            1 -> {
                                list.add(LightMappingFineTuningBean(data, 0))
                                list.add(LightMappingFineTuningBean(data, 1))
                                list.add(LightMappingFineTuningBean(data, 2))
                                channels.firstOrNull { it.type == 3 }?.apply {
                                    list.add(LightMappingFineTuningBean(data, 3, this))
                                }
                                mFineTuningBarAdapter.setList(list)
                            }

                            2 -> {
                                list.add(LightMappingFineTuningBean(data, 0))
                                list.add(LightMappingFineTuningBean(data, 1))
                                list.add(LightMappingFineTuningBean(data, 2))
                                mFineTuningBarAdapter.setList(list)
                            }

                            else -> {
                                list.add(LightMappingFineTuningBean(data, 0))
                                list.add(LightMappingFineTuningBean(data, 1))
                                list.add(LightMappingFineTuningBean(data, 13))
                                list.add(LightMappingFineTuningBean(data, 14))
                                mFineTuningBarAdapter.setList(list)
                            }
                        }
                    }
                }
                // The title is the popup label followed by the point's no, for example "...-12".
                vBinding.tvPopupTitle.text = getString(R.string.frag_light_mapping_text1) + "-" + data.no
            }

            vBinding.clFineTuningPopup.visibility = View.VISIBLE
            vBinding.vMask.visibility = View.VISIBLE
            vBinding.vMask.setSafeListener {
                vBinding.clFineTuningPopup.visibility = View.GONE
                vBinding.vMask.visibility = View.GONE
            }

            // The popup's play toggle mirrors whether this point is sampling.
            vBinding.ivPlay.isSelected = data.isSampling
            // The listener is replaced each time the popup opens, so it always acts on the point
            // and row captured for this opening. It unchecks the row, removes the point by
            // fixtureId and closes the popup and the mask.
            vBinding.ivDelete.setSafeListener {
                fixtureBean.let {
                    leftPanelData[qEntityIndex].isChecked = false
                    leftPanelAdapter.notifyDataSetChanged()
                    layoutCameraCoverViewBinding?.cameraSampleView?.removeSamplePoint(data.fixtureId)

                    vBinding.clFineTuningPopup.visibility = View.GONE
                    vBinding.vMask.visibility = View.GONE
                }
            }
            vBinding.ivReset.setOnClickListener(FineTuningResetListener(Ref.LongRef(), this@LightMappingFragment))
            vBinding.ivPlay.setOnClickListener(FineTuningPlayToggleListener(Ref.LongRef(), this@LightMappingFragment))
        }
    }

    /**
     * Connects player callbacks to the cover controls and wires replay, play/pause, seek bar and
     * loop toggling.
     */
    private fun initVideoModeUIOfCoverView() {

        vBinding.videoplayer.setVideoPlayerStateListener(object :
            LightmappingVideoPlayer.VideoPlayerStateListener {
            override fun updatePlayState(isPlaying: Boolean) {
                layoutCameraCoverViewBinding?.ivPlayOrPause?.isSelected = isPlaying
            }

            override fun updateSeekBarProgress(progress: Float) {
                layoutCameraCoverViewBinding?.seekbar?.setProgress(progress)

            }

            // Total and current time arrive separately; each callback stores its part and rebuilds
            // the label from both stored fields.
            override fun updateTotalTime(value: String) {
                mTotalTime = value
                layoutCameraCoverViewBinding?.tvVideoDuration?.visibility = View.VISIBLE
                layoutCameraCoverViewBinding?.tvVideoDuration?.text = "$mCurrentTime/$mTotalTime"
            }

            override fun updateCurrentTime(value: String) {
                mCurrentTime = value
                layoutCameraCoverViewBinding?.tvVideoDuration?.visibility = View.VISIBLE
                layoutCameraCoverViewBinding?.tvVideoDuration?.text = "$mCurrentTime/$mTotalTime"

            }

        })

        // Replay seeks to the start and resumes playing without reloading the source.
        layoutCameraCoverViewBinding?.ivReplay?.setSafeListener {
            // 重新播放
            vBinding.videoplayer.seekTo(0)
            vBinding.videoplayer.start()
        }

        layoutCameraCoverViewBinding?.ivPlayOrPause?.setOnClickListener {
            vBinding.videoplayer.clickPlayIcon()

        }

        // While the finger moves, the player follows via dragSeekBar; on release,
        // stopSeekBarTrackingTouch commits the position. Changes that do not come from the user
        // are ignored, which keeps the player's own progress updates from seeking.
        layoutCameraCoverViewBinding?.seekbar?.setOnProgressListener(object : DraggableProgressView.OnProgressListener {
            override fun onProgressChanged(
                progress: Float,
                fromUser: Boolean,
                isTouchEnd: Boolean
            ) {
                if (fromUser) {
                    if (isTouchEnd) {
                        vBinding.videoplayer.stopSeekBarTrackingTouch(progress)
                    } else {
                        vBinding.videoplayer.dragSeekBar(true, progress)
                    }
                }
            }
        })

        // Stops the player's progress timer while dragging and restarts it on release. Returning
        // false lets the seek bar still handle the touch itself.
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
                return false
            }
        })

        // A selected button means looping is off. When the change happens while playing, playback
        // restarts from the current position through setSeekOnStart and startPlayLogic.
        layoutCameraCoverViewBinding?.ivRepeatPlay?.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            vBinding.videoplayer.setLooping(!v.isSelected)

            if (vBinding.videoplayer.isInPlayingState) {
                vBinding.videoplayer.setSeekOnStart(vBinding.videoplayer.currentPositionWhenPlaying)
                vBinding.videoplayer.startPlayLogic()
            }
        }
    }

    /**
     * Each camera button opens the shared adjust bar with its index: 0 zoom, 1 exposure, 2 colour
     * temperature.
     */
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
     * Reconfigures the single vdpCameraAdjust bar for the chosen parameter. Pressing the button
     * that is already selected closes the bar and returns, so each button toggles. Selecting one
     * button always deselects the other two.
     */
    fun showCameraParamAdjustView(index: Int) {
        // index: 0 变焦  1 曝光量  2 色温
        when (index) {
            0 -> {
                layoutCameraCoverViewBinding?.apply {
                    llExposure.isSelected = false
                    llCct.isSelected = false
                    vCenterLine.visibility = View.GONE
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

                    // Both !! need a bound camera whose zoom state already has a value; otherwise
                    // opening the zoom bar throws.
                    val zoomStateLiveData = mCamera!!.cameraInfo.zoomState
                    val zoomState = zoomStateLiveData.value!!
                    // The bar spans only the zoom above the minimum. For example, a range of
                    // 1.0..10.0 gives a maximum progress of 9 with 9 marks.
                    val maxZoom = zoomState.maxZoomRatio - zoomState.minZoomRatio

                    vdpCameraAdjust.setTouchRectOnlyLeftRight(extraTouchArea)
                    vdpCameraAdjust.setMaxProgress(maxZoom)
                    vdpCameraAdjust.setMarkCount(maxZoom.toInt())

                    vdpCameraAdjust.setOnProgressListener(object : VerticalDragProgressView2.OnProgressListener {
                        override fun onProgressChanged(progress: Float, fromUser: Boolean, isTouchEnd: Boolean) {
                            resetHideCameraAdjustBarViewRunnable(isTouchEnd)
                            mVM.zoomOfCameraMappingParam = progress
                            val roundProgress: Float = progress.roundToInt().toFloat()
                            // Progress is rounded to a whole step before the minimum is added
                            // back; for example, progress 3.4 with minimum 1.0 sets a 4.0X zoom
                            // and shows "4.0X".
                            val f = roundProgress + mCamera!!.cameraInfo.zoomState.value!!.minZoomRatio
                            tvCameraAdjustValue.text = "${f}X"
                            tvZoom.text = "${f}X"

                            mCamera!!.cameraControl.setZoomRatio(f)
                        }
                    })
                    // A stored value of 0 is read as "never set", so the bar starts from the
                    // camera's live zoom. A user who chose exactly the minimum zoom therefore also
                    // starts from the live zoom.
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

                    // Tapping the label puts the bar back to its middle, 100, which maps to the
                    // centre of the compensation range.
                    tvCameraAdjustTxt.setSafeListener {
                        vdpCameraAdjust.setProgress(100f)
                    }

                    // The bar always runs 0..200 whatever the device's compensation range, and the
                    // listener scales it into that range.
                    val exposureState = mCamera!!.cameraInfo.exposureState
                    val exposureCompensationRange = exposureState.exposureCompensationRange
                    val rangeSize =
                        exposureCompensationRange.upper - exposureCompensationRange.lower

                    vdpCameraAdjust.setTouchRectOnlyLeftRight(extraTouchArea)
                    vdpCameraAdjust.setMaxProgress(200f)
                    vdpCameraAdjust.setMarkCount(200)

                    vdpCameraAdjust.setOnProgressListener(object : VerticalDragProgressView2.OnProgressListener {
                        override fun onProgressChanged(progress: Float, fromUser: Boolean, isTouchEnd: Boolean) {
                            resetHideCameraAdjustBarViewRunnable(isTouchEnd)
                            // Example: with a compensation range of -12..12, rangeSize is 24, so
                            // progress 100 gives -12 + 12 = 0 and progress 150 gives -12 + 18 = 6.
                            mVM.exposureManual = progress.roundToInt()
                            // map the 0..200 bar onto the camera's exposure compensation range
                            val value: Int =
                                exposureCompensationRange.lower + (progress * rangeSize / 200f).roundToInt()
                            tvCameraAdjustValue.text = value.toString()
                            tvExposure.text = value.toString()
                            mCamera!!.cameraControl.setExposureCompensationIndex(value)
                        }
                    })

                    // In auto mode the bar opens at its middle; otherwise it opens at the stored
                    // manual step.
                    if (mVM.exposureAuto) {
                        vdpCameraAdjust.setProgress(100f)

                    } else {
                        vdpCameraAdjust.setProgress(mVM.exposureManual.toFloat())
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
                    vdpCameraAdjust.setMaxProgress(200f)
                    vdpCameraAdjust.setMarkCount(200)

                    tvCameraAdjustTxt.setSafeListener {
                        vdpCameraAdjust.setProgress(100f)
                    }

                    // This branch only rounds the value, stores it in mVM.awbManual and shows it;
                    // the listener makes no cameraControl call.
                    vdpCameraAdjust.setOnProgressListener(object : VerticalDragProgressView2.OnProgressListener {
                        override fun onProgressChanged(progress: Float, fromUser: Boolean, isTouchEnd: Boolean) {
                            resetHideCameraAdjustBarViewRunnable(isTouchEnd)

                            mVM.awbManual = progress.roundToInt()

                            val f = progress.roundToInt().toFloat()
                            tvCameraAdjustValue.text = f.toInt().toString()
                        }
                    })

                    if (mVM.awbAuto) {
                        vdpCameraAdjust.setProgress(100f)

                    } else {
                        vdpCameraAdjust.setProgress(mVM.awbManual.toFloat())
                    }

                }
            }

        }
    }


    /**
     * Stores the mode and passes it to the sample view, then swaps the visible controls. Video
     * mode unbinds every camera use case. Camera mode pauses a loaded video and asks for CAMERA
     * before starting the preview.
     */
    fun switchTab(mappingType: MappingType = MappingType.Video) {
        mMappingType = mappingType
        layoutCameraCoverViewBinding?.cameraSampleView?.setMappingType(mMappingType)
        when (mappingType) {
            MappingType.Video -> {
                // ProcessCameraProvider.getInstance returns a future; get() blocks the calling
                // thread until the provider is ready. unbindAll then stops the preview and any
                // analysis.
                ProcessCameraProvider.getInstance(requireContext()).get().unbindAll()
                layoutCameraCoverViewBinding?.tvVideo?.isSelected = true
                layoutCameraCoverViewBinding?.tvCamera?.isSelected = false
                layoutCameraCoverViewBinding?.llChooseVideo?.visibility = View.VISIBLE
                layoutCameraCoverViewBinding?.clVideoPlayerMenu?.visibility = View.VISIBLE
                vBinding?.videoplayer?.visibility = View.VISIBLE
                showHideCameraParamAdjustButton(false)
                layoutCameraCoverViewBinding?.clCameraAdjustBar?.visibility = View.GONE
                // Without a loaded video the placeholder invites a pick; with one, the player is
                // resumed where it was paused.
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
                // Only a grant starts the camera. A permanent denial shows the settings popup, and
                // an ordinary denial leaves the camera tab showing an empty preview.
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
                            if (doNotAskAgain) {
                                showTipOpenCameraPopup()
                            }
                        }
                    })

            }
        }
    }

    /**
     * Hides the preview for 100 ms while the camera binds. When the preview is not yet attached to
     * a window, startCamera is deferred to the first attach and the listener removes itself, so it
     * fires only once.
     */
    private fun startCameraBefore() {
        vBinding?.previewView?.let {
            it.visibility = View.INVISIBLE
            it.postDelayed({
                it.visibility = View.VISIBLE
            }, 100)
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

    /**
     * Waits for the camera provider future and then runs CameraStartRunnable on the main executor.
     * Calling it again, as onConfigurationChanged does, queues another bind.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            CameraStartRunnable(cameraProviderFuture, this),
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Shows the space view that catches touches outside the bar. The slide-in animation only runs
     * when the bar was GONE, and either way the bar is scheduled to close after 3000 ms.
     */
    private fun View.fadeInAndSlideDown(duration: Long = 200) {
        layoutCameraCoverViewBinding?.space?.visibility = View.VISIBLE
        // Any touch on the space view posts the hide runnable. Returning false lets the touch
        // still reach the views underneath.
        layoutCameraCoverViewBinding?.space?.setOnTouchListener { v, event ->
            mHandler.post(mHideCameraAdjustBarViewRunnable)
            false
        }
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
     * Cancels any pending hide first. While a drag is in progress (isTouchEnd false) no new hide
     * is scheduled, so the bar stays open until 3000 ms after the finger lifts.
     */
    fun resetHideCameraAdjustBarViewRunnable(isTouchEnd: Boolean) {
        mHandler.removeCallbacks(mHideCameraAdjustBarViewRunnable)
        if (isTouchEnd) {
            mHandler.postDelayed(mHideCameraAdjustBarViewRunnable, 3000)
        }
    }

    /**
     * Toggles the zoom, exposure and colour temperature buttons together. Video mode and the
     * first-use guide hide them.
     */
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

    /**
     * Takes ownership of the bitmap in msg.obj and recycles it before returning. For each sampling
     * point that has a fixture, the point's rectangle is mapped into bitmap coordinates, its
     * pixels are averaged, and the averages are written as DMX values. One BLE packet per frame
     * follows, and mProcessingImage is released last.
     */
    override fun callBack(msg: Message) {
        val bitmap = msg.obj as Bitmap
        var needSent = false
        layoutCameraCoverViewBinding?.cameraSampleView?.getAllSamplePoint()?.forEach { point ->
            if (point.fixture == null) return@forEach
            // Points with isSampling off are skipped, so they contribute no values and keep their
            // previous DMX output.
            if (point.isSampling) {
                // The rectangle grows by mNormalRectRadius*(scaleLevel-1) on every side, since a
                // negative inset enlarges a RectF. For example, a radius of 20 with level 1.75
                // adds 15 px per side, and level 0.25 removes 15 px per side.
                val scale =
                    (layoutCameraCoverViewBinding?.cameraSampleView?.mNormalRectRadius ?: 1F) * (point.scaleLevel - 1)
                mTempRectF.set(point.rect)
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
                    // Example: a 1080 px wide player showing a 960 px frame gives dx = 60, so the
                    // rectangle moves 60 px left into bitmap coordinates. When the frame is as
                    // large as the player or larger, no shift is applied.
                    if (dx > 0) {
                        mTempRectF.offset(-dx, 0f)
                    }
                    if (dy > 0) {
                        mTempRectF.offset(0f, -dy)
                    }
                } else {
                    // In camera mode the rectangle is scaled by frame size over preview size; for
                    // example, a 640 px frame under a 1280 px preview gives 0.5.
                    widthScale = bitmap.width.toFloat() / vBinding!!.previewView.width
                    heightScale = bitmap.height.toFloat() / vBinding!!.previewView.height
                }
                // Every edge is clamped to 0..bitmap size. The pixel loops stop before endX and
                // endY, so getPixel never reads column width or row height.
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
                // Per-channel sums are plain Ints. Gamma-weighted brightness is accumulated
                // separately as a Double.
                for (y in startY until endY) {
                    for (x in startX until endX) {
                        val pixel = bitmap.getPixel(x, y)
                        totalRed += Color.red(pixel)
                        totalGreen += Color.green(pixel)
                        totalBlue += Color.blue(pixel)
                        // Luma from 0.299/0.587/0.114 weights is normalised, raised to 2.5 and
                        // rescaled to 0..255. For example, a grey pixel of 128 gives 255*0.502^2.5
                        // ≈ 45.5, so mid-grey counts for far less than half brightness.
                        totalBrightness += 255 * Math.pow(
                            ((Color.red(pixel) * 0.299 + Color.green(pixel) * 0.587 + Color.blue(
                                pixel
                            ) * 0.114) / 255.0).toDouble(), 2.5
                        ) // 使用 2.5 次幂还原亮度

                        pixelCount++
                    }
                }

                // An empty or fully clamped rectangle has zero pixels. Dividing by 1 instead keeps
                // the divisions safe and yields zero averages, which drives the fixture dark.
                val finalPixelCount = if (pixelCount == 0) 1 else pixelCount

                // Integer division truncates; for example, a red sum of 1000 over 3 pixels
                // averages to 333.
                val averageRed = totalRed / finalPixelCount
                val averageGreen = totalGreen / finalPixelCount
                val averageBlue = totalBlue / finalPixelCount
                val averageBrightness = totalBrightness / finalPixelCount

                val joylightLibrary = appVM.sceneJsonBean.fixtureLibs.firstOrNull {
                    it.id == point.fixture!!.libId
                }
                joylightLibrary?.let {
                    val dmxChannelMode = it.dmxModes[point.fixture!!.dmxModeIndex]
                    // The brightness sent is (average * the point's factor) capped at 255, then
                    // divided by 255 into 0..1. For example, 45.5 with a factor of 2 gives 91/255
                    // ≈ 0.357.
                    sendDMXDataForSamplePoint(
                        point,
                        averageRed,
                        averageGreen,
                        averageBlue,
                        (averageBrightness * point.brightness).coerceAtMost(255.0) / 255,
                        dmxChannelMode
                    )
                }
                // Set once any sampling point with a fixture is processed, even when its fixture
                // library was not found and nothing was written for it.
                needSent = true
            }
        }
        // The frame is recycled here, so nothing may keep a reference to this bitmap after
        // callBack returns.
        bitmap.recycle()
        // Over BLE the accumulated bean is sent only once per frame, after every point has written
        // its channels, and never while paused. currentScene must be non-null.
        if (needSent && appVM.currentScene!!.connectWay == ConnectWay.BLE && !isPause) {
            appVM.sendBleDmxData(mTmpDMXTreeMap)
        }
        // Releasing the gate last lets LuminosityAnalyzer accept the next frame only after this
        // one is fully processed.
        mProcessingImage = false
    }

    /**
     * 根据采样点的平均RGB值, 向采样点的照明设备对应的DMX地址发送数据
     */
    private fun sendDMXDataForSamplePoint(
        samplePoint: CameraMappingSamplePoint,
        averageRed: Int,
        averageGreen: Int,
        averageBlue: Int,
        averageBrightness: Double,
        dmxChannelMode: DMXChannelMode
    ) {
        // The mode's modelType chooses which colour model is used. Inside each branch every
        // channel is matched by its type, and unmatched types produce -1 and are skipped.
        val channels = dmxChannelMode.channels
        when (dmxChannelMode.modelType) {
            // Modes 1 and 2 drive intensity and colour temperature; the green/magenta channel is
            // driven only in mode 1.
            1, 2 -> {
                val averageColorTemperature =
                    rgbToColorTemperature(averageRed, averageGreen, averageBlue)

                channels.forEach {
                    // channel types: 1 intensity, 2 colour temperature, 3 green/magenta
                    val value = when (it.type) {
                        // Example: a brightness of 0.357 on a channel whose DMXRange is 255 gives
                        // 91.
                        1 -> (averageBrightness * it.DMXRange).toInt()
                        // The measured temperature is shifted by the channel's begin value and the
                        // point's CCT tuning, then passed through limitMinAndMax with 0 and
                        // actualRange; for example 4300 K measured, begin 2700 and tuning 0 give
                        // 1600. DMXHelper then converts that into a DMX value.
                        2 -> DMXHelper.getDmxValueForFixture(
                            (averageColorTemperature - it.beginActualValue.toInt() + samplePoint.fineTuningCCT).limitMinAndMax(
                                0,
                                it.actualRange.toInt()
                            ).toFloat(), it
                        )
                        // only mode 1 carries a green/magenta channel
                        3 -> if (dmxChannelMode.modelType == 1) {
                            DMXHelper.getDmxValueForFixture(samplePoint.fineTuningGM, it)
                        } else {
                            -1
                        }
                        else -> -1
                    }

                    // -1 marks channel types this mode does not drive; sendDMXData is not called
                    // for them, so they keep whatever value they had.
                    if (value == -1) {
                        return@forEach
                    }

                    sendDMXData(it, samplePoint, value)
                }
            }
            // RGB modes: the measured colour is converted to HSV, shifted by the point's hue and
            // saturation tuning, and rebuilt at full value, so brightness travels only through the
            // intensity channel.
            3, 4, 5, 6, 11, 12, 13, 14 -> {
                // The seed values are overwritten by RGBToHSV; only the array's size matters.
                val hsvArray = floatArrayOf(180f, 1f, 1f)
                Color.RGBToHSV(averageRed, averageGreen, averageBlue, hsvArray)

                val hue = (hsvArray[0] + samplePoint.fineTuningHUE).asHue()
                // Saturation is scaled to 0..100 for tuning and asSat, then back to 0..1 for
                // HSVToColor; for example 0.4 plus tuning 10 gives 50, then 0.5.
                val sat = (hsvArray[1].times(100) + samplePoint.fineTuningSAT).asSat() / 100
                val newColor = Color.HSVToColor(floatArrayOf(hue, sat, 1f))

                // For modes 11 through 14, the first type-17 channel is driven to its maximum,
                // 0xffff for 16-bit channels and 0xff otherwise, before the colour channels are
                // written.
                if (sequenceOf(12, 11, 13, 14).contains(dmxChannelMode.modelType)) {
                    // channel type 17 is set to its maximum value
                    val fix =
                        dmxChannelMode.channels.firstOrNull { it.type == 17 }
                    fix?.let {
                        sendDMXData(
                            it,
                            samplePoint,
                            if (fix.is16Bit) {
                                0xffff
                            } else {
                                0xff
                            }
                        )
                    }
                }

                channels.forEach {
                    // channel types: 1 intensity, 4 red, 5 green, 6 blue
                    val value = when (it.type) {
                        1 -> (averageBrightness * it.DMXRange).toInt()
                        // Each component (0..255) of the rebuilt colour is converted for its
                        // channel by DMXHelper.getColorComponentDMXValue.
                        4 -> DMXHelper.getColorComponentDMXValue(
                            Color.red(
                                newColor
                            ), it
                        ).toInt()
                        5 -> DMXHelper.getColorComponentDMXValue(
                            Color.green(
                                newColor
                            ), it
                        ).toInt()
                        6 -> DMXHelper.getColorComponentDMXValue(
                            Color.blue(
                                newColor
                            ), it
                        ).toInt()
                        else -> -1
                    }

                    if (value == -1) {
                        return@forEach
                    }

                    sendDMXData(it, samplePoint, value)
                }
            }
            // Hue/saturation modes write hue and saturation directly as scaled channel values
            // instead of going through RGB; mode 10 also drives type 17 to its maximum.
            7, 10 -> {
                val hsvArray = floatArrayOf(180f, 1f, 1f)
                Color.RGBToHSV(averageRed, averageGreen, averageBlue, hsvArray)
                val hue = (hsvArray[0] + samplePoint.fineTuningHUE).asHue()
                // Unlike the other branches, saturation stays on the 0..100 scale here, because it
                // is divided by the channel's actualRange.
                val sat = (hsvArray[1].times(100) + samplePoint.fineTuningSAT).asSat()

                if (dmxChannelMode.modelType == 10) {
                    channels.firstOrNull { it.type == 17 }
                        ?.let {
                            sendDMXData(
                                it,
                                samplePoint,
                                if (it.is16Bit) {
                                    0xffff
                                } else {
                                    0xff
                                }
                            )
                        }
                }

                channels.forEach {
                    // channel types: 1 intensity, 13 hue, 14 saturation
                    val value: Int = when (it.type) {
                        1 -> (averageBrightness * it.DMXRange).toInt()
                        // Example: hue 120 on a channel with DMXRange 255 and actualRange 360
                        // gives 255*120/360 = 85.
                        13 -> (it.DMXRange.times(hue) / it.actualRange).toInt()
                        14 -> (it.DMXRange.times(sat) / it.actualRange).toInt()
                        else -> -1
                    }

                    if (value == -1) {
                        return@forEach
                    }

                    sendDMXData(it, samplePoint, value)
                }
            }
            // Chromaticity modes rebuild the tuned colour as RGB, convert it with rgbToYxy, and
            // write elements 0 and 1 to channel types 15 and 16; mode 15 also drives type 17 to
            // its maximum.
            8, 15 -> {
                val hsvArray = floatArrayOf(180f, 1f, 1f)
                Color.RGBToHSV(averageRed, averageGreen, averageBlue, hsvArray)

                val hue = (hsvArray[0] + samplePoint.fineTuningHUE).asHue()
                val sat = (hsvArray[1].times(100) + samplePoint.fineTuningSAT).asSat() / 100
                val newColor = Color.HSVToColor(floatArrayOf(hue, sat, 1f))

                if (dmxChannelMode.modelType == 15) {
                    channels.firstOrNull { it.type == 17 }
                        ?.let {
                            sendDMXData(
                                it,
                                samplePoint,
                                if (it.is16Bit) {
                                    0xffff
                                } else {
                                    0xff
                                }
                            )
                        }
                }

                val newColorArray = rgbToYxy(
                    doubleArrayOf(
                        Color.red(newColor).toDouble(),
                        Color.green(newColor).toDouble(),
                        Color.blue(newColor).toDouble()
                    )
                )

                // A NaN in the converted colour returns from the whole method, so no intensity or
                // chromaticity channel is written for this point on this frame. A type-17 value
                // already sent in mode 15 stays written.
                newColorArray.forEach {
                    if (it.isNaN()) {
                        return
                    }
                }

                channels.forEach {
                    // channel types: 1 intensity, 15 x, 16 y
                    val value: Int = when (it.type) {
                        1 -> (averageBrightness * it.DMXRange).toInt()
                        // The element is scaled by DMXRange/actualRange and truncated to an Int.
                        15 -> (newColorArray[0].toFloat()
                            .times(it.DMXRange) / it.actualRange).toInt()
                        16 -> (newColorArray[1].toFloat()
                            .times(it.DMXRange) / it.actualRange).toInt()
                        else -> -1
                    }

                    if (value == -1) {
                        return@forEach
                    }

                    sendDMXData(it, samplePoint, value)
                }
            }
            else -> {

            }
        }
    }

    /**
     * 向DMX地址发送数据
     * @param  dmxValue  DMX值
     * @param  samplePoint  采样点
     */
    private fun sendDMXData(
        dmxChannel: DMXChannel,
        samplePoint: CameraMappingSamplePoint,
        dmxValue: Int
    ) {
        // Writes one channel value for the point's fixture, addressed by its line and start
        // channel, into both mTmpDMXTreeMap and appVM.dmxDataNet.lightMappingDMXChannelData.
        // samplePoint.fixture must be non-null, which callBack checks before calling here.
        DMXHelper.setDmxValue(
            dmxChannel,
            samplePoint.fixture!!.line,
            samplePoint.fixture!!.startChannel,
            mTmpDMXTreeMap,
            appVM.dmxDataNet.lightMappingDMXChannelData,
            dmxValue
        )
    }

    /**
     * Posting to clBottom delays the guide until that view has been through a layout pass, so
     * later steps can measure it.
     */
    internal fun showFirstUseTip() {
        layoutCameraCoverViewBinding?.clBottom?.post(showUseTipRunnable)
    }

    /**
     * Runs a three-step Lighter guide over a sample camera picture: the first tip, a demo
     * fine-tuning popup, then a snapshot of the bottom bar. Sample-point drawing and the camera
     * buttons are hidden meanwhile and restored in onDismiss.
     */
    private fun showUseTip() {
        // The posted runnable may run after the view binding is gone; returning early avoids
        // touching released views.
        if (binding == null) {
            return
        }

        layoutCameraCoverViewBinding?.cameraSampleView?.setDrawSomething(false)
        vBinding.ddd.visibility = View.INVISIBLE
        vBinding.ivCameraPictureTmp.visibility = View.VISIBLE
        showHideCameraParamAdjustButton(false)
        Glide.with(requireContext())
            .load(R.mipmap.camera_tmp)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        requireContext().resources.getDimension(
                            com.lorreto.cine.R.dimen.size15
                        ).toInt()
                    )
                )
            )
            .into(vBinding.ivCameraPictureTmp)
        // With auto-next off, the guide advances only through the next-step buttons and ends
        // through skip or the last step.
        val lighter = Lighter.with(requireActivity()).setAutoNext(false)
            .addOnLighterStateChangeListener(object : OnLighterStateChangeListener {
                // Dismissing restores what the guide hid. The camera buttons come back only in
                // camera mode, and the demo fine-tuning popup is closed.
                override fun onDismiss() {
                    if (mMappingType == MappingType.Camera) {
                        showHideCameraParamAdjustButton(true)
                    }
                    layoutCameraCoverViewBinding?.cameraSampleView?.setDrawSomething(true)
                    vBinding.clFineTuningPopup.visibility = View.GONE
                    vBinding.ddd.visibility = View.GONE
                    vBinding.ivCameraPictureTmp.visibility = View.GONE
                }

                override fun onShow(index: Int) {

                }
            })

        // Step 1: a highlight shape plus a layout callback that builds the tip, skip and next
        // buttons inside the guide's ConstraintLayout root.
        lighter.addLighterParameter(
            LighterParameter(
                mutableListOf(
                    RectShape(5.0f, 5.0f, 15.0f) { _, _ -> }.apply {
                        drawPaint = Paint().apply {
                            color = Color.parseColor("#99000000")
                            style = Paint.Style.FILL
                        }
                    }
                ), { root ->
                    val constraintSet = ConstraintSet()
                    val mGuideline = Guideline(requireContext())
                    val guideline1ID: Int = View.generateViewId()
                    mGuideline.id = guideline1ID
                    constraintSet.create(guideline1ID, ConstraintSet.VERTICAL_GUIDELINE)
                    // A vertical guideline at size388 from the start edge; the next-step button is
                    // constrained to start right of it.
                    constraintSet.setGuidelineBegin(guideline1ID, resources.getDimension(R.dimen.size388).toInt())

                    val cl1 = LayoutInflater.from(context)
                        .inflate(R.layout.layout_highlight_camera_mapping_tip_1, null)
                    constraintSet.constrainWidth(
                        R.id.cl_tip1,
                        resources.getDimension(R.dimen.size358).toInt()
                    )
                    constraintSet.constrainHeight(
                        R.id.cl_tip1,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    constraintSet.connect(
                        R.id.cl_tip1,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT,
                        0
                    )
                    constraintSet.connect(
                        R.id.cl_tip1,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        0
                    )
                    val currentLanguage = MyLanguageUtil.getCurrentLanguage(requireContext())
                    // The tip image is chosen by the app language: the "chinese" setting gets the
                    // zh image and every other language gets the en image.
                    if (currentLanguage == "chinese") {
                        cl1.findViewById<ImageView>(R.id.iv_tip1).setImageResource(R.mipmap.highlight_tip_1_zh)
                    } else {
                        cl1.findViewById<ImageView>(R.id.iv_tip1).setImageResource(R.mipmap.highlight_tip_1_en)
                    }

                    // 跳过
                    val tipSkip = LayoutInflater.from(context)
                        .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
                    constraintSet.constrainWidth(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    constraintSet.constrainHeight(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    constraintSet.connect(
                        R.id.tv_skip,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        resources.getDimension(R.dimen.size40).toInt()
                    )
                    constraintSet.connect(
                        R.id.tv_skip,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        resources.getDimension(R.dimen.size40).toInt()
                    )

                    // 下一步
                    val tipNextStep = LayoutInflater.from(context)
                        .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
                    constraintSet.constrainWidth(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    constraintSet.constrainHeight(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    constraintSet.connect(
                        R.id.tv_next_step,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        resources.getDimension(R.dimen.size100).toInt()
                    )
                    constraintSet.connect(
                        R.id.tv_next_step,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        resources.getDimension(R.dimen.size30).toInt()
                    )
                    constraintSet.connect(
                        R.id.tv_next_step,
                        ConstraintSet.LEFT,
                        guideline1ID,
                        ConstraintSet.RIGHT,
                        0
                    )

                    tipNextStep.setSafeListener { lighter.next() }
                    tipSkip.setSafeListener { lighter.dismiss() }

                    root.addView(mGuideline)
                    root.addView(cl1)
                    root.addView(tipSkip)
                    root.addView(tipNextStep)
                    // All views are added to root before applyTo, because ConstraintSet only
                    // applies constraints to children that are already present under those ids.
                    constraintSet.applyTo(root)
                }
            )
        )
            .addLighterParameter(
                LighterParameter(
                    mutableListOf(
                        RectShape(resources.getDimension(R.dimen.size10), 15.0f) { shape, root ->
                            // sample fine-tuning bars shown in the guide popup
                            val point = CameraMappingSamplePoint()
                            val list = ArrayList<LightMappingFineTuningBean>()
                            list.add(LightMappingFineTuningBean(point, 0))
                            list.add(LightMappingFineTuningBean(point, 1))
                            list.add(LightMappingFineTuningBean(point, 13))
                            list.add(LightMappingFineTuningBean(point, 14))
                            // Step 2 fills the shared fine-tuning adapter with a blank demo point
                            // and the bar codes 0, 1, 13, 14, then opens the real popup so it can
                            // be highlighted.
                            mFineTuningBarAdapter.setList(list)
                            vBinding.tvPopupTitle.text = getString(R.string.frag_light_mapping_text1) + "-1234"
                            vBinding.clFineTuningPopup.visibility = View.VISIBLE
                            // The highlight rect is read after a post, once the newly shown popup
                            // has been laid out, so getRectOnScreen returns its real bounds.
                            vBinding.clFineTuningPopup.post {
                                shape.setViewRectPath(ViewUtils.getRectOnScreen(vBinding.clFineTuningPopup))
                                root.invalidate()
                            }
                        }
                    ),
                    { root ->
                        val constraintSet = ConstraintSet()
                        val mGuideline = Guideline(requireContext())
                        val guideline1ID: Int = View.generateViewId()
                        mGuideline.id = guideline1ID
                        constraintSet.create(guideline1ID, ConstraintSet.VERTICAL_GUIDELINE)
                        constraintSet.setGuidelineBegin(guideline1ID, resources.getDimension(R.dimen.size388).toInt())

                        val cl2 = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_2, null)
                        constraintSet.constrainWidth(R.id.ll_tip2, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.ll_tip2, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(
                            R.id.ll_tip2,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size30).toInt()
                        )
                        constraintSet.connect(
                            R.id.ll_tip2,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                            resources.getDimension(R.dimen.size245).toInt()
                        )
                        constraintSet.connect(
                            R.id.ll_tip2,
                            ConstraintSet.LEFT,
                            guideline1ID,
                            ConstraintSet.RIGHT,
                            0
                        )

                        // 跳过
                        val tipSkip = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
                        constraintSet.constrainWidth(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(
                            R.id.tv_skip,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                            resources.getDimension(R.dimen.size40).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_skip,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size40).toInt()
                        )

                        // 下一步
                        val tipNextStep = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
                        constraintSet.constrainWidth(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                            resources.getDimension(R.dimen.size100).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size30).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.LEFT,
                            guideline1ID,
                            ConstraintSet.RIGHT,
                            0
                        )

                        tipNextStep.setSafeListener { lighter.next() }
                        tipSkip.setSafeListener { lighter.dismiss() }

                        root.addView(mGuideline)
                        root.addView(cl2)
                        root.addView(tipSkip)
                        root.addView(tipNextStep)
                        constraintSet.applyTo(root)
                    }
                )
            )
            .addLighterParameter(
                LighterParameter(
                    mutableListOf(
                        RectShape(5.0f, 5.0f, 15.0f) { shape, root ->
                            layoutCameraCoverViewBinding?.let { coverBinding ->
                                // snapshot of the bottom bar, shown on top of the overlay
                                val bitmap = Bitmap.createBitmap(
                                    coverBinding.clBottom.width,
                                    coverBinding.clBottom.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                // Step 3 draws clBottom into a bitmap and shows that snapshot in
                                // ddd above the overlay. The highlight is the bar's screen rect
                                // moved up by size200.
                                val canvas = Canvas(bitmap)
                                coverBinding.clBottom.draw(canvas)
                                vBinding.ddd.setImageBitmap(bitmap)
                                vBinding.ddd.visibility = View.VISIBLE
                                shape.setViewRectPath(ViewUtils.getRectOnScreen(coverBinding.clBottom).apply {
                                    offset(0.0f, -resources.getDimension(R.dimen.size200))
                                })
                                root.invalidate()
                            }
                        }
                    ),
                    { root ->
                        val constraintSet = ConstraintSet()
                        val mGuideline = Guideline(requireContext())
                        val guideline1ID: Int = View.generateViewId()
                        mGuideline.id = guideline1ID
                        constraintSet.create(guideline1ID, ConstraintSet.VERTICAL_GUIDELINE)
                        constraintSet.setGuidelineBegin(guideline1ID, resources.getDimension(R.dimen.size388).toInt())

                        val cl3 = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_3, null)
                        constraintSet.constrainWidth(R.id.ll_tip3, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.ll_tip3, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        // The tip's bottom margin is the distance from ddd's top to the screen
                        // bottom, so the tip sits just above the snapshot; for example, a 2400 px
                        // screen and a top of 1900 give 500.
                        constraintSet.connect(
                            R.id.ll_tip3,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                            ScreenUtils.getScreenHeight() - ViewUtils.getRectOnScreen(vBinding.ddd).top.toInt()
                        )
                        constraintSet.connect(
                            R.id.ll_tip3,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size30).toInt()
                        )
                        constraintSet.connect(
                            R.id.ll_tip3,
                            ConstraintSet.LEFT,
                            guideline1ID,
                            ConstraintSet.RIGHT,
                            0
                        )

                        // 跳过
                        val tipSkip = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
                        constraintSet.constrainWidth(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(
                            R.id.tv_skip,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                            resources.getDimension(R.dimen.size40).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_skip,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size40).toInt()
                        )

                        // 下一步
                        val tipNextStep = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null).apply {
                                (this as TextView).text = getString(R.string.frag_light_mapping_hightlight_5)
                            }
                        constraintSet.constrainWidth(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                            resources.getDimension(R.dimen.size100).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size30).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.LEFT,
                            guideline1ID,
                            ConstraintSet.RIGHT,
                            0
                        )

                        tipNextStep.setSafeListener { lighter.next() }
                        tipSkip.setSafeListener { lighter.dismiss() }

                        root.addView(mGuideline)
                        root.addView(cl3)
                        root.addView(tipSkip)
                        root.addView(tipNextStep)
                        constraintSet.applyTo(root)
                    }
                )
            )
            .show()
    }


    /**
     * Options in order: rename, settings and remove. pos is the row in leftPanelAdapter.data at
     * the moment the popup opened.
     */
    private fun showFixtureMoreOptPopup(targetView: View, pos: Int) {
        val moreOpt = mutableListOf(
            getString(R.string.rename),
            getString(R.string.setting),
            getString(R.string.frag_devices_setting_xml_sc)
        )
        val popup = MoreOptsPopup(requireActivity(),
            moreOpt,
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt(),
            listener = OnItemClickListener { _, _, position ->
                when (position) {
                    0 -> {
                        showRenamePopup(pos)
                    }

                    1 -> {
                        // curSceneFixture is set before the dialog opens, because the dialog
                        // created with index 13 is opened with no arguments about which fixture to
                        // edit.
                        mVM.curSceneFixture =
                            leftPanelAdapter.data[pos].data as Fixture
                        MainDialogFragment.Instance.newInstance(13).showInFragment(childFragmentManager)
                    }

                    2 -> {
                        showTipRemoveFixturePopup(pos)
                    }
                }
            })
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        ).setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT).showPopupWindow(targetView)
    }

    /**
     * On confirm, the fixture is removed from the layout, its sample point is deleted, the project
     * time is updated, and refreshData reloads the list and cover. pos is read when the button is
     * pressed, so the list must not have changed in between.
     */
    private fun showTipRemoveFixturePopup(pos: Int) {
        val popup = createCommonTip4Popup(requireContext(),
            getString(R.string.frag_device_setting_remove_tip_title),
            getString(R.string.frag_device_setting_remove_tip_content),
            onConfirm = {
                val fixture = leftPanelAdapter.data[pos].data as Fixture
                lightLayoutVM.removeFixture(fixture)
                mVM.needClearCanvasStep = true
                layoutCameraCoverViewBinding?.cameraSampleView?.removeSamplePoint(fixture.id)
                KnowLedUtil.updateProjectAndSceneOptTime()
                refreshData()
            }).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    /**
     * Renames in place, only for itemType 3 rows, and refreshes that single row.
     */
    private fun showRenamePopup(pos: Int) {
        val popup = CommonTip1Popup(requireContext())
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(this)
        popup.initData(getString(R.string.rename),
            onConfirm = {
                if (leftPanelAdapter.data[pos].itemType == 3) {
                    val fixture =
                        leftPanelAdapter.data[pos].data as Fixture
                    fixture.name = it
                    leftPanelAdapter.notifyItemChanged(pos)
                    KnowLedUtil.updateProjectAndSceneOptTime()
                }
            })
        popup.showPopupWindow()
    }

    /**
     * On confirm, every sample point is removed and every list entry is unchecked, so all fixtures
     * can be dragged again.
     */
    internal fun showDeleteAllSamplePointPopup() {
        val popup = createCommonTip6Popup(requireContext(),
            getString(R.string.popup_delete_all_sample_point_title),
            onConfirm = {
                layoutCameraCoverViewBinding?.cameraSampleView?.removeAllSamplePoint()
                leftPanelData.forEach {
                    it.isChecked = false
                }
                leftPanelAdapter.notifyDataSetChanged()
            })
        popup.apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    /**
     * Removes only this fixture's point and unchecks its row. beanPos and data are not read in the
     * body.
     */
    internal fun showDeleteSamplePointPopup(
        bean: QuickMultipleEntity,
        beanPos: Int,
        data: CameraMappingSamplePoint,
        sceneFixture: Fixture
    ) {
        val popup = createCommonTip6Popup(requireContext(),
            getString(R.string.frag_light_mapping_hightlight_6),
            onConfirm = {
                layoutCameraCoverViewBinding?.cameraSampleView?.removeSamplePoint(sceneFixture.id)
                bean.isChecked = false
                leftPanelAdapter.notifyDataSetChanged()
            })
        popup.apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    /**
     * Shown after a permanent CAMERA denial; confirming opens the app's system settings page.
     */
    private fun showTipOpenCameraPopup() {
        val popup = createCommonTip6Popup(
            requireContext(),
            getString(R.string.popup_tip_qsxjqx_title),
            onConfirm = {
                PermissionPageManagement.goToSetting(requireActivity())
            }
        )
        popup.apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    private fun showTipOpenVideoPermissionPopup() {
        val popup = createCommonTip6Popup(requireContext(),
            getString(R.string.light_mapping_video_word4),
            onConfirm = {
                PermissionPageManagement.goToSetting(requireActivity())
            })
        popup.apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    /**
     * In camera mode a configuration change starts the camera again through startCamera.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mMappingType == MappingType.Camera) {
            startCamera()
        }
    }

    // Picks the CameraX aspect ratio (4:3 or 16:9) closest to the given size
    internal fun aspectRatio(width: Int, height: Int): Int {
        // The long side is divided by the short side, so orientation does not matter. For example,
        // 1920x1080 gives 1.78 and picks 16:9, and 640x480 gives 1.33 and picks 4:3; an exact tie
        // picks 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * Analyzer that turns accepted camera frames into bitmaps for callBack. Being an inner class,
     * it reads the fragment's mProcessingImage and mHandler directly.
     */
    inner class LuminosityAnalyzer() : ImageAnalysis.Analyzer {

        /**
         * Frames are dropped while the fragment is not resumed, when the format code is not 1, or
         * while a previous frame is still in flight.
         */
        public override fun analyze(image: ImageProxy) {
            if (isResumed) {
                if (image.format == 1 && !mProcessingImage) {
                    // The flag is set before any work, so frames that arrive during conversion are
                    // skipped; callBack or onStop clears it.
                    mProcessingImage = true
                    val planes = image.planes
                    val rawBitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
                    // The first plane's buffer is copied straight into an ARGB_8888 bitmap of the
                    // frame's width and height.
                    rawBitmap.copyPixelsFromBuffer(planes[0].buffer)
                    if (image.cropRect.isEmpty) { //没有图像裁剪
                        // The message is sent with a 50 ms delay; callBack then owns and recycles
                        // the bitmap.
                        mHandler.sendMessageDelayed(Message.obtain().apply {
                            obj = rawBitmap
                        }, 50)
                    } else {
                        // The crop rect is applied to the full-size bitmap, and the uncropped one
                        // is recycled at once because only the crop is forwarded.
                        val resultBitmap = Bitmap.createBitmap(rawBitmap,
                            image.cropRect.left,
                            image.cropRect.top,
                            image.cropRect.width(),
                            image.cropRect.height())
                        rawBitmap.recycle()
                        mHandler.sendMessageDelayed(Message.obtain().apply {
                            obj = resultBitmap
                        }, 50)
                    }
                }
            }
            // Every frame is closed, whether used or skipped; ImageAnalysis does not deliver
            // further frames until the current one is closed.
            image.close()
        }
    }

    /**
     * Drag shadow used when a fixture row is long-pressed: a plain square in the color_white
     * colour instead of a picture of the row.
     */
    class MyDragShadowBuilder(private val context: Context) : View.DragShadowBuilder() {

        // 拖动时显示的阴影Drawable
        private val shadow = ColorDrawable(ContextCompat.getColor(context, R.color.color_white))

        /**
         * The shadow is a size60 square with the touch point at its centre, so the drop
         * coordinates match the middle of the square.
         */
        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
            val width = context.resources.getDimension(com.lorreto.cine.R.dimen.size60).toInt()
            val height = width
            shadow.setBounds(0, 0, width, height)  // 设置阴影的大小
            outShadowSize?.set(width, height)
            outShadowTouchPoint?.set(width / 2, height / 2) // 触摸点位于阴影的中心
        }

        override fun onDrawShadow(canvas: Canvas) {
            //绘制阴影
            shadow.draw(canvas)
        }
    }
}
