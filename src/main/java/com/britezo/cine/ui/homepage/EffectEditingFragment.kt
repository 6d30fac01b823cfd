package com.britezo.cine.ui.homepage

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.request.RequestOptions
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.SystemFxParamBean
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.helper.AddFixtureLogicHelper
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ui.homepage.effectediting.EffectEditingSurfaceView
import com.britezo.cine.ui.homepage.effectediting.adapter.LeftMenuAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.RightFixativePanelMenuAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter
import com.britezo.cine.ui.homepage.effectediting.preset.ScenePresetManager
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs

class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {

    var isRightMenuUnfold = false

    var currentHasSelectedFixtureInLayout = false

    val lightLayoutVM: LightLayoutViewModel by shareScopeViewModels<LightLayoutViewModel>(this, "B")

    val lampLibVM: LampLibViewModel by activityViewModels()

    private val dmxRecordVM: DmxRecordViewModel by activityViewModels()

    private var isBoxSelect = false

    var glSurfaceView: EffectEditingSurfaceView? = null

    var mIsFullScreen = false

    private var leftMenuAdapter: LeftMenuAdapter? = null
    var rightFixativePanelMenuAdapter: RightFixativePanelMenuAdapter? = null

    //业务态标志
    private var state = 0

    private var needToUpdateFixtureData = false

    private var isResumed = false

    private var mAddFixtureNavController: NavController? = null

    private var mMaterialLibNavController: NavController? = null

    /**
     * Images requested with these options are resized to 150×150 pixels and center-cropped.
     */
    val requestOptions: RequestOptions = RequestOptions()
            .override(150, 150) // 将图像大小设置为 150x150 像素
            .centerCrop()

    private val mConstraintSet = ConstraintSet()

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel("A")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks that this instance went through state saving. The checks below test
        // savedInstanceState for null rather than reading this key.
        outState.putBoolean("isReCreated", true)
        AppLogger.log("onSaveInstanceState")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log("onCreate,savedInstanceState=$savedInstanceState")
        // Panel visibility and sort position in the activity-scoped lampLibVM are reset only on a
        // fresh creation. After recreation, such as a rotation, the stored values are kept and
        // reapplied in initView.
        if (savedInstanceState == null) {
            lampLibVM.isFloatPanelViewVisible = false
            lampLibVM.lastPos2 = 0
            lampLibVM.sortProperty2 = 0
            lampLibVM.isMaterialLibViewVisible = false
        }
    }

    private var mCanFindLights = true
    var mIsPageFirstCreated = true

    override fun initView(savedInstanceState: Bundle?) {
        // The fragment instance can outlive its view, so view-related flags are reset each time
        // the view is rebuilt.
        isRightMenuUnfold = false
        currentHasSelectedFixtureInLayout = false
        isBoxSelect = false
        mIsFullScreen = false
        state = 0
        if (savedInstanceState != null) {
            mIsPageFirstCreated = false
        }
        AppLogger.log("initView,mIsPageFirstCreated=${mIsPageFirstCreated},hasSelectedFixture=${currentHasSelectedFixtureInLayout} ")
        if (binding != null) {
            vBinding.apply {
                floatPanelView.visibility = if (lampLibVM.isFloatPanelViewVisible) View.VISIBLE else View.GONE
                materialLibFloatPanelView.visibility = if (lampLibVM.isMaterialLibViewVisible) View.VISIBLE else View.GONE
            }
        }

        lightLayoutVM.getColorChips()
        scenePresetManager = ScenePresetManager(requireContext(), viewLifecycleOwner, lightLayoutVM, vBinding)
    }

    private val addFixtureLogicHelper by lazy { AddFixtureLogicHelper() }

    private lateinit var scenePresetManager: ScenePresetManager

    override fun onResume() {
        super.onResume()
        isResumed = true
        mvm.stopTimer()
        // The canvas-clear flag is reset before the reload, and needToUpdateFixtureData is reset
        // after it.
        if (mvm.isNeedClearCanvasStep || needToUpdateFixtureData) {
            // 恢复界面时需要更新灯具数据
            mvm.isNeedClearCanvasStep = false
            updateFixtureDataInLayout(true)
            lightLayoutVM.refreshAddFixtureFragmentDataLiveData.value = Unit
            needToUpdateFixtureData = false
        }

        // Both flags are cleared here, so the preset tip is never shown as a separate tip on the
        // same first visit. The early return skips the check below.
        if (Prefs.getInstance().getBoolean("IS_FIRST_USE_EFFECT_EDITING", true)) {
            //如果是第一次进入该界面，需要显示教程，并进行横屏展示。
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Prefs.getInstance().saveBoolean("IS_FIRST_USE_EFFECT_EDITING", false)
            Prefs.getInstance().saveBoolean("IS_FIRST_USE_PRESET", false)
            showFirstUseTip()
            return
        }

        if (Prefs.getInstance().getBoolean("IS_FIRST_USE_PRESET", true)) {
            //如果是第一次使用预设，需要显示教程，并进行横屏展示。
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Prefs.getInstance().saveBoolean("IS_FIRST_USE_PRESET", false)
            showFirstPresetTip()
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onDestroyView() {
        AppLogger.log("LightLayoutFrag-onDestroyView")
        glSurfaceView?.onDestroy()
        vBinding.viewPager.adapter = null
        // The tip runnables may still be queued on clRoot. Removing them stops them from running
        // against a destroyed view.
        vBinding.clRoot.removeCallbacks(showUseTipRunnable)
        vBinding.clRoot.removeCallbacks(showPresetTipRunnable)
        super.onDestroyView()
    }

    private val fxParamAdapter by lazy { SystemFxParamAdapter<SystemFxParamBean>(viewLifecycleOwner) }
    override fun lazyInitData() {
        super.lazyInitData()
        AppLogger.log("lightLayout-lazyInitData")
        initTopBar()
        initLeftBar()
        initRightBar()
        initOtherButtonListener()
        initNavController()
        // Throws if no scene is current. In a demo scene the fixture library and fixture settings
        // entries are disabled.
        if (appVM.currentScene!!.isDemo) {
            vBinding.apply {
                ivFixtureLib.isEnabled = false
                ivFixtureSetting.isEnabled = false
                tvFixtureLib.isEnabled = false
                tvFixtureSetting.isEnabled = false
            }
        }

        scenePresetManager.initView()

        // The surface is created only once the scene JSON has loaded.
        if (appVM.hasLoadSceneJson) {
            loadSurfaceView()
        }
    }

    private fun initNavController() {
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment_add_fixture) as NavHostFragment
        mAddFixtureNavController = navHostFragment.navController
        val navGraph = mAddFixtureNavController!!.navInflater.inflate(R.navigation.add_fixture_navigation)
        // The start destination is set on the inflated graph before setGraph, which navigates to
        // it.
        navGraph.setStartDestination(R.id.page_library_list)
        mAddFixtureNavController!!.setGraph(navGraph)

        val navHostFragment1 = childFragmentManager.findFragmentById(R.id.nav_host_fragment_material_lib) as NavHostFragment
        mMaterialLibNavController = navHostFragment1.navController
        val navGraph1 = mMaterialLibNavController!!.navInflater.inflate(R.navigation.material_lib_navigation)
        navGraph1.setStartDestination(R.id.page_material_lib)
        mMaterialLibNavController!!.setGraph(navGraph1)

    }



    private var showUseTipRunnable: Runnable? = Runnable {
        showUseTip()
    }
    private var showPresetTipRunnable: Runnable? = Runnable {
        showPresetTip()
    }

    private fun loadSurfaceView() {
        // At most one surface view is added, even if this is reached again.
        if (glSurfaceView != null) {
            return
        }

        AppLogger.log("loadSurfaceView")

        glSurfaceView = EffectEditingSurfaceView(requireContext())
        glSurfaceView!!.id = View.generateViewId()
        // A size of 0 means match constraints, so the size comes only from the four connections
        // below.
        glSurfaceView!!.layoutParams = ConstraintLayout.LayoutParams(0, 0)
        // Index 0 places the surface first among the root's children, beneath the other views.
        vBinding.root.addView(glSurfaceView, 0)

        // 创建一个ConstraintSet
        val constraintSet = ConstraintSet()

        // 复制当前约束到新的ConstraintSet
        constraintSet.clone(vBinding.root as ConstraintLayout)

        // 设置glSurfaceView的约束
        // 起点与左侧的rv_left_menu布局末端对齐
        constraintSet.connect(glSurfaceView!!.id, ConstraintSet.START, R.id.rv_left_menu, ConstraintSet.END)
        constraintSet.connect(glSurfaceView!!.id, ConstraintSet.TOP, R.id.title_bar, ConstraintSet.BOTTOM)
        constraintSet.connect(glSurfaceView!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(glSurfaceView!!.id, ConstraintSet.END, R.id.ll_right_bar, ConstraintSet.START)


        // 应用约束到布局
        constraintSet.applyTo(vBinding.root as ConstraintLayout)
        // The canvas pan and zoom are restored from mvm, and the listener writes every change
        // back. This lets the transform survive a rebuilt surface view.
        glSurfaceView!!.setParams(mvm.scale, mvm.scaleX, mvm.scaleY, mvm.tx, mvm.ty)
        glSurfaceView!!.setCanvaParamChangeListener { tx, ty, scale, scaleX, scaleY ->
            mvm.tx = tx
            mvm.ty = ty
            mvm.scaleX = scaleX
            mvm.scaleY = scaleY
            mvm.scale = scale
        }
        initSurfaceViewCallBack()
    }

}
