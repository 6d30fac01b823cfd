/*
 * Runs the effect-editing screen, where fixtures sit on a 100-column grid drawn by a GL surface
 * view placed between a left tool menu and a right panel pager. Setup runs through onCreate,
 * initView, then lazyInitData, which builds both menus and the nav hosts, and builds the surface
 * once scene JSON has loaded or when loadSceneJsonFinishedLiveData fires. Surface callbacks write
 * selection order and grid positions straight into appVM.sceneJsonBean.fixtures and then call
 * lightLayoutVM.saveStep(). Observers feed colour, blackout, undo and panel events back into the
 * menus and the canvas. onResume replays deferred fixture reloads and starts the first-use guided
 * tours.
 */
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
import com.britezo.cine.data.LightLayoutLeftMenuType
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.visible
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.json.Fixture
import java.util.TreeMap
import kotlinx.coroutines.launch
import android.view.Gravity
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.view.createCommonTip4Popup
import com.britezo.cine.view.createCommonTip6Popup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.LightLayoutLeftMenu
import com.britezo.cine.ktx.doClickAnimator
import kotlin.jvm.internal.Ref
import android.animation.Animator
import android.animation.ValueAnimator
import com.britezo.cine.data.PopupMenuItemBean
import com.britezo.cine.data.SOLOBean
import com.britezo.cine.helper.MyObjectAnimator
import com.britezo.cine.view.MenuListPopup
import com.britezo.cine.viewmodel.lightlayout.SoloLogic.SoloWay
import razerdp.basepopup.BasePopupWindow
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import com.britezo.cine.data.LightLayoutRightFixativePanelMenu
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.adapter.LightLayoutRightMenuPageAdapter
import com.britezo.cine.view.CommonTip1Popup
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.britezo.cine.ui.lamplib.LampLibActivity
import com.britezo.cine.view.LampLibPopup
import com.britezo.cine.view.createCommonTip9Popup
import android.graphics.Rect
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britezo.cine.data.ColorDefBean
import com.britezo.cine.data.FXControlMode
import com.britezo.cine.data.FlashFXParam
import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxChooseColorParam
import com.britezo.cine.data.SystemFxPlayControlParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.data.SystemFxProgressBarParam
import com.britezo.cine.data.SystemFxSelectListParam
import com.britezo.cine.highlight.Lighter
import com.britezo.cine.highlight.interfaces.OnLighterStateChangeListener
import com.britezo.cine.highlight.parameter.LighterParameter
import com.britezo.cine.highlight.shape.RectShape
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.adapter.SystemFxTitleAdapter
import com.britezo.cine.view.ColorBarView
import com.britezo.cine.view.DraggableGraduatedProgressView
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration
import android.os.SystemClock
import com.britezo.cine.highlight.view.LighterView

/**
 * The main view model comes from the share scope "A" through createViewModel. The layout view
 * model comes from scope "B", and the lamp-library and DMX-record view models come from the
 * activity. These all outlive the view, so state that must survive recreation lives in them rather
 * than in fields here: panel visibility in lampLibVM, pan and zoom in mvm, and step history in
 * lightLayoutVM.stepManager.
 */
class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {

    /**
     * True while the right float layout is widened to WRAP_CONTENT. Only toggleRightFloatLayout
     * and openRightFloatLayout flip it, and changeRightFloatLayoutItem0State reads it right
     * afterwards to set the button icon and text. initView resets it to false for each new view.
     */
    var isRightMenuUnfold = false

    /**
     * Set true when the surface reports a non-empty selection that matches fixtures. Set false on
     * an empty selection or on CancelSelect. Besides these writes, it is read when logging in the
     * selection callback.
     */
    var currentHasSelectedFixtureInLayout = false

    /**
     * Layout view model from the share scope "B". It owns selectedInfo, stepManager (undo and
     * redo), rightMenuSelectedIndex and addFixtureInfoBean. It also owns the solo, preset,
     * mode-control and system-fx logic objects whose LiveData createObserver subscribes to.
     */
    val lightLayoutVM: LightLayoutViewModel by shareScopeViewModels<LightLayoutViewModel>("B")

    /**
     * Activity-scoped, so its isFloatPanelViewVisible and isMaterialLibViewVisible flags outlive
     * this fragment's view. The page-type observers write these flags, and initView reads them
     * back to restore both float panels after recreation.
     */
    val lampLibVM: LampLibViewModel by activityViewModels()

    /**
     * Activity-scoped DMX recording state. Its media-state LiveData drives dmxRecordStateView, and
     * a tap on that title-bar view opens its record layout.
     */
    private val dmxRecordVM: DmxRecordViewModel by activityViewModels()

    /**
     * Box-select mode flag. The BoxSelect branch of the left-menu handler flips it, marks that row
     * selected and passes the new value to glSurfaceView.setBoxSelect. initView resets it to
     * false.
     */
    private var isBoxSelect = false

    /**
     * Canvas view, built on demand by loadSurfaceView and set back to null in onDestroyView. It
     * stays null until scene JSON has loaded. For that reason, callers outside loadSurfaceView and
     * initSurfaceViewCallBack reach it through ?. and a call made while it is null is skipped
     * silently.
     */
    var glSurfaceView: EffectEditingSurfaceView? = null

    var mIsFullScreen = false

    /**
     * Assigned in initLeftBar, which runs from lazyInitData. The observers and changeMenuItemState
     * iterate its data directly, so reading it before initLeftBar has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var leftMenuAdapter: LeftMenuAdapter
    /**
     * Holds exactly the three right-menu items built in initRightBar, so its valid indices are
     * 0..2. changeRightMenuSelectedItem and the tour steps index into its data directly.
     */
    lateinit var rightFixativePanelMenuAdapter: RightFixativePanelMenuAdapter

    //业务态标志
    private var state = 0

    /**
     * Set when the surface finishes creation while the fragment is not resumed. onResume then
     * reloads fixture data into the layout, refreshes the add-fixture list and clears the flag, so
     * the reload is deferred rather than lost.
     */
    private var needToUpdateFixtureData = false

    /**
     * True between onResume and onPause. The surface-created callback checks it to choose between
     * running the load task at once and deferring through needToUpdateFixtureData.
     */
    private var isResumed = false

    /**
     * Set by initNavController. The curAddFixtureFragment observer navigates through it with ?.,
     * so a navigation request that arrives before it is set does nothing.
     */
    private var mAddFixtureNavController: NavController? = null

    /**
     * Controller of the material-library nav host, set in initNavController. The
     * curMaterialLibFragment observer uses it for page type 21.
     */
    private var mMaterialLibNavController: NavController? = null

    /**
     * centerCrop fills the target square and trims the overflow, so source images of any aspect
     * ratio come out at the same size.
     */
    val requestOptions: RequestOptions = RequestOptions()
            .override(150, 150) // 将图像大小设置为 150x150 像素
            .centerCrop()

    /**
     * Scratch ConstraintSet reused by toggleRightFloatLayout and openRightFloatLayout. Each call
     * clones clRoot first, so it starts from the current layout instead of the previous call's
     * edits.
     */
    private val mConstraintSet = ConstraintSet()

    /**
     * Returns the MainViewModel of the share scope keyed "A". The fragment therefore shares it
     * with any other code using that key rather than owning a private instance.
     */
    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel(this, "A")
    }

    /**
     * Marks the bundle with isReCreated. What onCreate and initView actually test is only whether
     * the restored bundle is non-null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isReCreated", true)
        AppLogger.log("onSaveInstanceState")
    }


    /**
     * The activity-scoped lampLibVM survives this fragment. On a fresh start (null bundle) its
     * panel flags and its lastPos2 and sortProperty2 fields are reset. On recreation they are left
     * alone, so initView can restore whichever float panel was open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log("onCreate,savedInstanceState=$savedInstanceState")
        if (savedInstanceState == null) {
            lampLibVM.isFloatPanelViewVisible = false
            lampLibVM.lastPos2 = 0
            lampLibVM.sortProperty2 = 0
            lampLibVM.isMaterialLibViewVisible = false
        }
    }

    /**
     * Guards findLights. It is false while the 3-second find-light animation runs and is set back
     * on end or cancel, so repeated taps cannot start overlapping animations.
     */
    private var mCanFindLights = true
    /**
     * Starts true. initView sets it false when the view is rebuilt from saved state. The
     * surface-created callback sets it true again when MVM.needClearCanvasStep asks for a fresh
     * step history.
     */
    var mIsPageFirstCreated = true

    /**
     * Per-view flags are reset here because the fragment instance can outlive its view. The float
     * panels take their visibility from lampLibVM, so a recreated view shows the same panels as
     * before. scenePresetManager is created here with the view lifecycle owner and the binding;
     * lazyInitData later calls its initView, which needs this lateinit to be assigned first.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isRightMenuUnfold = false
        currentHasSelectedFixtureInLayout = false
        isBoxSelect = false
        mIsFullScreen = false
        state = 0
        // A non-null bundle means the view is being rebuilt from saved state, not opened fresh.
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

    /**
     * Resume work runs in a fixed order. First mvm's timer is stopped. Next, a deferred fixture
     * reload is replayed, requested either by mvm.needClearCanvasStep or by the surface-created
     * callback through needToUpdateFixtureData. Finally, at most one first-use tour is started.
     * Both request flags are cleared as the reload runs, so a later resume does not repeat it.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        mvm.stopTimer()
        if (mvm.needClearCanvasStep || needToUpdateFixtureData) {
            // 恢复界面时需要更新灯具数据
            mvm.needClearCanvasStep = false
            // updateFixtureDataInLayout(true) reloads the fixtures into the canvas. The
            // add-fixture page refresh that follows keeps its list in step with the same scene
            // data.
            updateFixtureDataInLayout(true)
            lightLayoutVM.refreshAddFixtureFragmentDataLiveData.value = Unit
            needToUpdateFixtureData = false
        }

        // Both tour flags default to true. On the first resume both are saved as false and the
        // full tour is posted. The return skips the preset branch, and because its flag is now
        // false, the preset tip never follows the full tour. A user who had already seen the full
        // tour but not the preset tip gets only the preset tip, once.
        if (Prefs.getInstance().getBoolean("IS_FIRST_USE_EFFECT_EDITING", true)) {
            //如果是第一次进入该界面，需要显示教程，并进行横屏展示。
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Prefs.getInstance().saveBoolean("IS_FIRST_USE_EFFECT_EDITING", false)
            Prefs.getInstance().saveBoolean("IS_FIRST_USE_PRESET", false)
            showFirstUseTip()
            return
        }

        // Reached only once the full tour has been seen. The flag is saved before the tip is
        // posted, so leaving the screen before it appears still counts as seen; onDestroyView
        // drops the pending runnable.
        if (Prefs.getInstance().getBoolean("IS_FIRST_USE_PRESET", true)) {
            //如果是第一次使用预设，需要显示教程，并进行横屏展示。
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Prefs.getInstance().saveBoolean("IS_FIRST_USE_PRESET", false)
            showFirstPresetTip()
        }
    }

    /**
     * Once isResumed is false, a surface created while paused defers its data load to the next
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Teardown runs before super. The surface is destroyed and nulled, so later ?. calls become
     * no-ops, and the pager adapter is detached. Both tour runnables are removed from clRoot, so a
     * posted tour cannot start after the view is gone.
     */
    override fun onDestroyView() {
        AppLogger.log("LightLayoutFrag-onDestroyView")
        glSurfaceView?.onDestroy()
        glSurfaceView = null
        vBinding.viewPager.adapter = null
        vBinding.clRoot.removeCallbacks(showUseTipRunnable)
        vBinding.clRoot.removeCallbacks(showPresetTipRunnable)
        super.onDestroyView()
    }

    /**
     * Created on first access, which happens in the third tour step, and bound to the
     * viewLifecycleOwner current at that moment. It renders the sample effect parameters in that
     * step's content list.
     */
    private val fxParamAdapter by lazy { SystemFxParamAdapter<SystemFxParamBean>(viewLifecycleOwner) }
    /**
     * Builds the top bar, left menu, right pager, full-screen button and nav hosts. For demo
     * scenes it disables the library and fixture-setting controls, then starts the preset manager.
     * The surface is built here only if appVM.hasLoadSceneJson is already true; otherwise the
     * loadSceneJsonFinished observer builds it. The null check in loadSurfaceView stops a second
     * build when both paths fire.
     */
    override fun lazyInitData() {
        super.lazyInitData()
        AppLogger.log("lightLayout-lazyInitData")
        initTopBar()
        initLeftBar()
        initRightBar()
        initOtherButtonListener()
        initNavController()
        // currentScene is asserted non-null here and again in initTopBar, so this screen must only
        // open with a scene set.
        if (appVM.currentScene!!.isDemo) {
            vBinding.apply {
                ivFixtureLib.isEnabled = false
                ivFixtureSetting.isEnabled = false
                tvFixtureLib.isEnabled = false
                tvFixtureSetting.isEnabled = false
            }
        }

        // Depends on scenePresetManager having been created in initView.
        scenePresetManager.initView()

        if (appVM.hasLoadSceneJson) {
            loadSurfaceView()
        }
    }

    /**
     * Each nav host is found in childFragmentManager by its container id. Its graph is inflated
     * and given its start destination, and only then assigned, because setting a graph on a
     * NavController navigates to the start destination at once. The casts throw if a container
     * does not hold a NavHostFragment.
     */
    private fun initNavController() {
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment_add_fixture) as NavHostFragment
        mAddFixtureNavController = navHostFragment.navController
        val navGraph = mAddFixtureNavController!!.navInflater.inflate(R.navigation.add_fixture_navigation)
        navGraph.setStartDestination(R.id.page_library_list)
        mAddFixtureNavController!!.graph = navGraph

        val navHostFragment1 = childFragmentManager.findFragmentById(R.id.nav_host_fragment_material_lib) as NavHostFragment
        mMaterialLibNavController = navHostFragment1.navController
        val navGraph1 = mMaterialLibNavController!!.navInflater.inflate(R.navigation.material_lib_navigation)
        navGraph1.setStartDestination(R.id.page_material_lib)
        mMaterialLibNavController!!.graph = navGraph1

    }



    /**
     * Kept as fields so the same Runnable instances can be posted by showFirstUseTip and
     * showFirstPresetTip, and removed again in onDestroyView.
     */
    private var showUseTipRunnable: Runnable? = Runnable {
        showUseTip()
    }
    private var showPresetTipRunnable: Runnable? = Runnable {
        showPresetTip()
    }

    /**
     * Builds the canvas once; a second call returns at the null check. The view gets a generated
     * id so a ConstraintSet can address it, is sized by constraints, and is inserted at child
     * index 0 so the menus and panels draw over it. Saved pan and zoom from mvm are applied before
     * the listener that writes changes back is attached. The callbacks are registered last,
     * because initSurfaceViewCallBack checks glSurfaceView for null.
     */
    private fun loadSurfaceView() {
        if (glSurfaceView != null) {
            return
        }

        AppLogger.log("loadSurfaceView")

        glSurfaceView = EffectEditingSurfaceView(requireContext())
        glSurfaceView!!.id = View.generateViewId()
        // In a ConstraintLayout, width and height 0 mean match-constraint, so the four connections
        // below fix the view's size.
        glSurfaceView!!.layoutParams = ConstraintLayout.LayoutParams(0, 0)
        vBinding.root.addView(glSurfaceView, 0)

        // 创建一个ConstraintSet
        val constraintSet = ConstraintSet()

        // 复制当前约束到新的ConstraintSet
        constraintSet.clone(vBinding.root as ConstraintLayout)

        // 设置glSurfaceView的约束
        // 起点与左侧的rv_left_menu布局末端对齐
        constraintSet.connect(glSurfaceView!!.id, ConstraintSet.START, R.id.rv_left_menu, ConstraintSet.END)
        // Together with the start edge on rv_left_menu, these connections place the canvas below
        // title_bar, down to the parent bottom and up to ll_right_bar, so it fills the space
        // between the two menus. When full-screen hides the title bar, the gone view collapses and
        // the canvas grows upward.
        constraintSet.connect(glSurfaceView!!.id, ConstraintSet.TOP, R.id.title_bar, ConstraintSet.BOTTOM)
        constraintSet.connect(glSurfaceView!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(glSurfaceView!!.id, ConstraintSet.END, R.id.ll_right_bar, ConstraintSet.START)


        // 应用约束到布局
        constraintSet.applyTo(vBinding.root as ConstraintLayout)
        // Restores the last pan and zoom kept on mvm, which outlives the view. The listener below
        // copies every change back to mvm, so the next surface starts from the same framing.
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

    /**
     * Every observer here is tied to viewLifecycleOwner, so it is removed with the view and
     * registered again for a new one. Each delivery reaches glSurfaceView through ?. and the menu
     * adapters directly.
     */
    override fun createObserver() {
        super.createObserver()
        // Second entry point to the canvas. It fires when scene JSON finishes loading after
        // lazyInitData found it not yet loaded.
        appVM.loadSceneJsonFinishedLiveData.observe(viewLifecycleOwner) {
            AppLogger.log("loadSceneJsonFinished")
            loadSurfaceView()
        }
        // it.first is an image resource for the icon, and it.second is a string resource for the
        // label.
        appVM.updateConnectStateLiveData.observe(viewLifecycleOwner) {
            vBinding.layoutConnectState.ivConnectStateIcon.setImageResource(it.first)
            vBinding.layoutConnectState.tvConnectStateTxt.setText(it.second)
        }
        appVM.updateBLEConnectStateLiveData.observe(viewLifecycleOwner) { connecting ->
            with(vBinding.layoutConnectState) { if (connecting) loading.visible() else loading.gone() }
        }
        // Syncs only the Undo and Redo rows with the step manager state, notifying a row only when
        // its enabled flag actually changes. After setup, this is the only place those rows get
        // disabled, since changeMenuItemState only ever enables them.
        lightLayoutVM.canvasStepStateLiveData.observe(viewLifecycleOwner) { canvasStepState ->
            val list = leftMenuAdapter.data
            for ((index, item) in list.withIndex()) {
                when (item.type) {
                    LightLayoutLeftMenuType.Undo -> {
                        if (item.isEnable != canvasStepState.isCanUndo) {
                            item.isEnable = canvasStepState.isCanUndo
                            leftMenuAdapter.notifyItemChanged(index)
                        }
                    }

                    LightLayoutLeftMenuType.Redo -> {
                        if (item.isEnable != canvasStepState.isCanRedo) {
                            item.isEnable = canvasStepState.isCanRedo
                            leftMenuAdapter.notifyItemChanged(index)
                        }
                    }

                    else -> {}
                }
            }
        }
        // Single-fixture and select-all colour changes call the same surface method, differing
        // only in the second argument: true here, false below.
        lightLayoutVM.updateFixtureColor.observe(viewLifecycleOwner) {
            glSurfaceView?.updateFixtureColor(it, true)
        }

        // 全选后改变灯具颜色
        lightLayoutVM.updateAllFixtureColor.observe(viewLifecycleOwner) {
            glSurfaceView?.updateFixtureColor(it, false)
        }

        // 改变灯具亮度
        lightLayoutVM.updateFixtureBrightness.observe(viewLifecycleOwner) {
            glSurfaceView?.updateFixtureColorAlpha(it)
        }

        // 改变添加灯具流程中显示的Fragment
        lightLayoutVM.curAddFixtureFragment.observe(viewLifecycleOwner) {
            // Page-type values read from the bundle. 18 navigates the add-fixture host to
            // page_add_fixture. 19 navigates it to page_library_list and shows floatPanelView. 20
            // hides the panel. Any other value is ignored. Visibility is mirrored into lampLibVM
            // so initView can restore it after recreation, and the bundle is passed on as
            // navigation arguments.
            val type = it.get("fragment_arg_page_type")
            when (type) {
                18 -> {
                    mAddFixtureNavController?.navigate(R.id.page_add_fixture, it)
                }

                19 -> {
                    mAddFixtureNavController?.navigate(R.id.page_library_list, it)
                    vBinding.floatPanelView.visibility = View.VISIBLE
                    lampLibVM.isFloatPanelViewVisible = true
                }

                20 -> {
                    vBinding.floatPanelView.visibility = View.GONE
                    lampLibVM.isFloatPanelViewVisible = false
                }
            }
        }

        // 修改灯具所在的Line
        lightLayoutVM.updateFixtureLine.observe(viewLifecycleOwner) {
            // Nothing happens when fixtureNoArray is absent. A missing newLine arrives at the
            // surface as -1.
            it.getIntArray("fixtureNoArray")?.let { array ->
                glSurfaceView?.modifyFixturesLine(
                    array,
                    it.getInt("newLine", -1)
                )
            }
        }

        // 改变SOLO 颜色
        lightLayoutVM.soloLogic.changeFixtureColorInLightLayout.observe(viewLifecycleOwner) {
            glSurfaceView?.updateSoloFixturesColor(it.toTypedArray())
        }
        // 改变Scene PresetV2 颜色
        lightLayoutVM.scenePresetLogicV2.updatePresetFixturesColor.observe(viewLifecycleOwner) {
            glSurfaceView?.updatePresetFixturesColor(it)
        }

        // Mode-control colour events, strobe colours and control-page colours all end in the same
        // updateFixturesColor call.
        lightLayoutVM.modeControlLogic.updateFixtureColorEvent.observe(viewLifecycleOwner) { fixtureNoColors ->
            glSurfaceView?.updateFixturesColor(fixtureNoColors)
        }

        // 更新频闪颜色
        lightLayoutVM.modeControlLogic.updateStrobeFixtureColorEvent.observe(viewLifecycleOwner) { fixtureNoColors ->
            glSurfaceView?.updateFixturesColor(fixtureNoColors)
        }
        lightLayoutVM.modeControlLogic.updateFixtureColorEventInControlPage.observe(viewLifecycleOwner) { fixtureNoColors ->
            glSurfaceView?.updateFixturesColor(fixtureNoColors)
        }

        // Reads the blackout state from AppFeatureRunningStatusTracker rather than from the event
        // value, so the row reflects the tracker's current state. The loop stops at the first
        // Blackout row.
        lightLayoutVM.updateBlackoutState.observe(viewLifecycleOwner) {
            val list = leftMenuAdapter.data
            for ((index, item) in list.withIndex()) {
                if (item.type == LightLayoutLeftMenuType.Blackout) {
                    item.isSelected = AppFeatureRunningStatusTracker.isBlackout()
                    leftMenuAdapter.notifyItemChanged(index)
                    break
                }
            }
        }

        // Lets the mode-control logic move the right-panel selection and pager page, using the
        // same path as a tap on the menu.
        lightLayoutVM.modeControlLogic.changeRightMenuSelectedItem.observe(viewLifecycleOwner) {
            changeRightMenuSelectedItem(it)
        }

        dmxRecordVM.dmxMediaStateLiveData.observe(viewLifecycleOwner) {
            vBinding.dmxRecordStateView.setRecordState(it)
        }

        // 素材库
        lightLayoutVM.curMaterialLibFragment.observe(viewLifecycleOwner) {
            val type = it.get("fragment_arg_page_type")
            when (type) {
                21 -> {
                    // This uses the material library's own navigation controller and its
                    // material library destination.
                    mMaterialLibNavController?.navigate(R.id.page_material_lib, it)
                    vBinding.materialLibFloatPanelView.visibility = View.VISIBLE
                    lampLibVM.isMaterialLibViewVisible = true
                }

                22 -> {
                    vBinding.materialLibFloatPanelView.visibility = View.GONE
                    lampLibVM.isMaterialLibViewVisible = false
                    vBinding.blRightMenuMaterial.isSelected = false
                }
            }

        }
    }

    /**
     * Registers the canvas callbacks. Each one is guarded by a null check on glSurfaceView, so
     * calling this before loadSurfaceView registers nothing. The callbacks change
     * appVM.sceneJsonBean.fixtures directly and save an undo step where the layout or selection
     * changes.
     */
    private fun initSurfaceViewCallBack() {
        if (null != glSurfaceView) glSurfaceView!!.addSurfaceCreatedCallback { glSurfaceView1: EffectEditingSurfaceView ->
            if (!isResumed) {
                // 如果 SurfaceView 还没有 Resumed，将数据更新标记为待处理
                needToUpdateFixtureData = true
                return@addSurfaceCreatedCallback
            }
            AppLogger.log("addSurfaceCreatedCallback, needClearCanvasStep=" + MVM.needClearCanvasStep)
            // 页面第一次打开，需要清空步骤数据
            if (MVM.needClearCanvasStep) {
                // When MVM.needClearCanvasStep is set, the flag is consumed and the page counts as
                // first created again. The step history is cleared before the load task runs, so
                // undo starts from an empty history.
                mIsPageFirstCreated = true
                MVM.needClearCanvasStep = false
                lightLayoutVM.stepManager.clear()
            }
            // The load task is launched in the view lifecycle scope, so it belongs to the view's
            // lifetime and is cancelled with it.
            viewLifecycleOwner.lifecycleScope.launch {
                SurfaceViewCallBackTask(this@EffectEditingFragment, glSurfaceView1).run()
            }
        }

        // Runs when the surface size changes. It reapplies the grid-line and grid-number
        // preferences (both default true, and the same keys the Show popup writes), then refits
        // all fixtures with fullView, because the cell size depends on the surface's shorter side.
        if (null != glSurfaceView) glSurfaceView!!.addSurfaceChangedCallback {
            val isShowMesh =
                Prefs.getInstance().getBoolean("SHOW_HIDE_MESH_LINE", true)
            val showMeshNo =
                Prefs.getInstance().getBoolean("SHOW_HIDE_MESH_NO", true)
            glSurfaceView?.showHideMeshLine(isShowMesh)
            glSurfaceView?.showHideMeshNo(showMeshNo)

            fullView()
        }

        // fixtureNoArr lists selected fixture numbers in gesture order, and fromStep says whether
        // the change should create an undo step. Each fixture's layoutIndex becomes its 1-based
        // position in that order, or 0 when unselected. Example: fixtureNoArr = [7, 3] gives
        // fixture 7 layoutIndex 1 and amap[0], and fixture 3 layoutIndex 2 and amap[1]; all others
        // get 0. The TreeMap keeps that order when amap feeds updateFixtureSelectedInfo.
        if (null != glSurfaceView) glSurfaceView!!.setFixtureSelectedCallback { fixtureNoArr: IntArray, fromStep: Boolean ->
            val amap: MutableMap<Int, Fixture> = TreeMap<Int, Fixture> { o1, o2 ->
                o1.compareTo(o2)
            }
            // 多选的灯具按照手势设定的顺序排序，未选中的灯具都为0
            if (fixtureNoArr.isEmpty()) {
                // Empty selection: every fixture's order is cleared before the step is saved, so
                // the saved step records no selection.
                for (lib in appVM.sceneJsonBean.fixtures) {
                    lib.layoutIndex = 0
                }
                if (fromStep) lightLayoutVM.saveStep()

                currentHasSelectedFixtureInLayout = false

                // Selection and menu updates go through runOnUiThread, so they run on the main
                // thread whichever thread delivers the callback.
                requireActivity().runOnUiThread {
                    lightLayoutVM.modeControlLogic.updateFixtureSelectedInfo(
                        false,
                        null,
                        null
                    )

                    changeMenuItemState()
                }
                return@setFixtureSelectedCallback
            }

            // indexOf returns -1 for an unselected fixture, so its index is 0 and no amap entry is
            // made. Every fixture's previous order is overwritten in this pass.
            for (fixture in appVM.sceneJsonBean.fixtures) {
                val index = fixtureNoArr.indexOf(fixture.no) + 1
                // 清空上一次选中的顺序
                if (index != 0) {
                    amap[index - 1] = fixture
                }
                fixture.layoutIndex = index
            }

            // The step is saved after layoutIndex has been written, so the saved step includes the
            // new selection order.
            if (fromStep) lightLayoutVM.saveStep()

            // amap can still be empty if no reported number matched a fixture. In that case
            // layoutIndex values were reset, but no selection info is sent.
            if (!amap.isEmpty()) {
                var isSame: Boolean = true

                var firstFixture = null as Fixture?
                var fixtureMode = null as DMXChannelMode?
                for ((_, fixture) in amap) {
                    if (firstFixture == null) {
                        fixtureMode = appVM.sceneJsonBean.fixtureLibs
                            .find { lib -> lib.id == fixture.libId }?.dmxModes?.get(fixture.dmxModeIndex)
                    }
                    firstFixture = firstFixture ?: fixture

                    if (!TextUtils.equals(firstFixture.libId, fixture.libId)
                        || firstFixture.dmxModeIndex != fixture.dmxModeIndex) {
                        isSame = false
                        break
                    }
                }

                AppLogger.log(
                    "setFixtureSelectedCallback, hasSelectedFixture="
                            + currentHasSelectedFixtureInLayout
                )

                requireActivity().runOnUiThread {
                    if (!isRightMenuUnfold || !currentHasSelectedFixtureInLayout) {
                    }

                    // The ordered fixtures become the selection list. isSame and fixtureMode tell
                    // the mode-control logic whether one shared channel mode applies to all of
                    // them.
                    currentHasSelectedFixtureInLayout = true
                    lightLayoutVM.modeControlLogic.updateFixtureSelectedInfo(
                        isSame,
                        amap.map { it.value }.toMutableList(),
                        fixtureMode
                    )
                    changeMenuItemState()
                }
            }
        }

        // noArr and newPosArr are parallel arrays: the fixture numbered noArr[i] moves to grid
        // position newPosArr[i] and gets layoutIndex i + 1. Fixtures not listed keep their
        // position and order. An undo step is saved on every call, even when nothing matched.
        if (null != glSurfaceView) glSurfaceView!!.setFixturePositionChangeCallback { noArr: IntArray, newPosArr: IntArray ->
            for (fixture in appVM.sceneJsonBean.fixtures) {
                val index = noArr.indexOf(fixture.no)
                if (index != -1) {
                    fixture.layoutPos = newPosArr[index]
                    fixture.layoutIndex = index + 1
                }
            }
            lightLayoutVM.saveStep()
        }

        // A tap on the grid adds a fixture only when addFixtureInfoBean is set, the add-fixture
        // float panel is visible and its nav host shows page_add_fixture. The tapped grid position
        // is passed as addFixture's mode argument.
        if (null != glSurfaceView) glSurfaceView!!.setAddFixtureCallback { _, pos: Int ->
            if (lightLayoutVM.addFixtureInfoBean == null || vBinding.floatPanelView.visibility != View.VISIBLE) {
                // 1. 没有选择灯具 或者 没有点击添加灯具按钮
            } else {
                // 2. 点击了添加灯具按钮
                if (mAddFixtureNavController?.currentDestination?.id == R.id.page_add_fixture) {
                    addFixture(pos)
                }
            }
        }
    }

    /** Tip 4: 删除灯具确认 */
    private fun showTipRemoveFixturePopup() {
        // Without a selection, only a toast appears. On confirm, the surface drops the lights
        // first, and then the scene data is pruned. The selected fixtures leave the fixture list
        // and every group, and the fx, strobe and advanced program ids they use are gathered as
        // deletion candidates.
        if (lightLayoutVM.selectedInfo.fixtures.isNullOrEmpty()) {
            ToolUtil.show(getString(R.string.frag_effect_editing_tip1))
            return
        }
        val popup = createCommonTip4Popup(requireContext(),
            getString(R.string.frag_device_setting_remove_tip_title),
            getString(R.string.frag_device_setting_remove_tip_content),
            onConfirm = {
                glSurfaceView?.deleteLights()
                val tempFixtureLibIdReduce = HashMap<String, Int>()
                val deleteNoList = ArrayList<Long>()
                val deleteFxProgramIdList = LinkedHashSet<String>()
                val deleteStrobeProgramIdList = LinkedHashSet<String>()
                val deleteAdvanceProgramIdList = LinkedHashSet<String>()
                lightLayoutVM.selectedInfo.fixtures?.forEach {
                    // Counts removed fixtures per library id for the usage decrement further down.
                    // For example, deleting two fixtures of library L records L -> 2.
                    tempFixtureLibIdReduce[it.libId] = (tempFixtureLibIdReduce[it.libId] ?: 0) + 1
                    if (it.fxProgramId.isNotBlank()) {
                        deleteFxProgramIdList.add(it.fxProgramId)
                    }
                    if (it.strobeProgramId.isNotBlank()) {
                        deleteStrobeProgramIdList.add(it.strobeProgramId)
                    }
                    if (it.extFxProgramId.isNotBlank()) {
                        deleteAdvanceProgramIdList.add(it.extFxProgramId)
                    }
                    // deleteNoList collects fixture ids. These are used below to remove the
                    // deleted fixtures from every remaining program's fixtureIdList.
                    deleteNoList.add(it.id)
                    appVM.sceneJsonBean.fixtures.remove(it)
                    appVM.sceneJsonBean.groups.forEach { gp ->
                        gp.fixtureIds.remove(it.id)
                    }
                }
                //因为多个灯具可能对应1个灯效 因此要先检测一遍 只有都被删除 独占灯效才能删除
                appVM.sceneJsonBean.fixtures.forEach {
                    // This loop runs after the selected fixtures were removed, so it sees only the
                    // survivors, and any program id still used by one of them is kept. Example:
                    // fixtures A and B share fx program p. Deleting A alone keeps p and only
                    // removes A's id from its fixtureIdList; deleting both removes p.
                    if (deleteFxProgramIdList.contains(it.fxProgramId)) {
                        deleteFxProgramIdList.remove(it.fxProgramId)
                    }
                    if (deleteStrobeProgramIdList.contains(it.strobeProgramId)) {
                        deleteStrobeProgramIdList.remove(it.strobeProgramId)
                    }
                    if (deleteAdvanceProgramIdList.contains(it.extFxProgramId)) {
                        deleteAdvanceProgramIdList.remove(it.extFxProgramId)
                    }
                }
                //把需要删除fxProgram相关数据删除掉
                appVM.sceneJsonBean.fxProgramList.removeIf {
                    deleteFxProgramIdList.contains(it.programId)
                }
                appVM.sceneJsonBean.fxProgramList.forEach {
                    it.fixtureIdList.removeAll(deleteNoList)
                }
                appVM.sceneJsonBean.strobeProgramList.removeIf {
                    deleteStrobeProgramIdList.contains(it.programId)
                }
                appVM.sceneJsonBean.strobeProgramList.forEach {
                    it.fixtureIdList.removeAll(deleteNoList)
                }
                appVM.sceneJsonBean.dimGradientFxProgramList.removeIf {
                    deleteAdvanceProgramIdList.contains(it.programId)
                }
                appVM.sceneJsonBean.dimGradientFxProgramList.forEach {
                    it.fixtureIdList.removeAll(deleteNoList)
                }
                if (tempFixtureLibIdReduce.isNotEmpty()) {
                    tempFixtureLibIdReduce.forEach {
                        // A library's usedFixtureNum drops by the number of its fixtures removed,
                        // and a library reaching 0 or below is removed from fixtureLibs. Example:
                        // usedFixtureNum 3 with two deleted leaves 1, so the library stays;
                        // deleting all three removes it.
                        val fxLib = appVM.sceneJsonBean.fixtureLibs.firstOrNull { fx ->
                            fx.id == it.key
                        }
                        if (fxLib != null) {
                            fxLib.usedFixtureNum -= it.value
                            if (fxLib.usedFixtureNum <= 0) {
                                appVM.sceneJsonBean.fixtureLibs.remove(fxLib)
                            }
                        }
                    }
                }
                lightLayoutVM.saveStep()
                lightLayoutVM.refreshAddFixtureFragmentDataLiveData.value = Unit
                KnowLedUtil.updateProjectAndSceneOptTime()
                //清除当前选择信息
                lightLayoutVM.modeControlLogic.updateFixtureSelectedInfo(false, null, null)
                changeMenuItemState()
                lightLayoutVM.multiSystemFxLogic.removeSystemFxProgram(
                    deleteFxProgramIdList
                )
                lightLayoutVM.modeControlLogic.multiStrobeLogic.removeStrobeProgram(
                    deleteStrobeProgramIdList
                )
                lightLayoutVM.extMultiSystemFxLogic.removeSystemFxProgram(
                    deleteAdvanceProgramIdList
                )
            })
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(viewLifecycleOwner)
        popup.showPopupWindow()
    }

    /**
     * Delegates the add to AddFixtureLogicHelper. addFixtureInfoBean must be non-null here, which
     * the grid callback checks before calling. On success, an undo step is saved, the canvas is
     * updated for the new fixture number and the add-fixture list is refreshed. Channel overlaps
     * are routed to showHasOverlappingChannelsPopup.
     */
    private fun addFixture(mode: Int) {
        addFixtureLogicHelper.addFixtureInLightLayoutPage(requireContext(),
            lightLayoutVM.addFixtureInfoBean!!,
            { showHasOverlappingChannelsPopup() },
            mode,
            {
                lightLayoutVM.saveStep()
                updateFixtureDataAfterNewFixture(lightLayoutVM.addFixtureInfoBean!!.fixtureNo)
                lightLayoutVM.refreshAddFixtureFragmentDataLiveData.value = Unit
            })
    }

    /**
     * Confirming clears userChooseLine on the pending add and refreshes the add-fixture page
     * before the follow-up toast. The add itself is not retried here.
     */
    private fun showHasOverlappingChannelsPopup() {
        val popup = createCommonTip6Popup(requireContext(),
            getString(R.string.popup_has_overlapping_channels_word1),
            onConfirm = {
                lightLayoutVM.addFixtureInfoBean?.userChooseLine = false
                lightLayoutVM.refreshAddFixtureFragmentDataLiveData.value = Unit
                ToolUtil.show(getString(R.string.popup_has_overlapping_channels_word2))
            })
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(viewLifecycleOwner)
        popup.showPopupWindow()
    }

    /**
     * Each debounced click listener gets its own Ref.LongRef holding its last click time, so each
     * button has its own debounce window. FixtureSettingClickListener at the end of the file shows
     * the 500 ms check that these refs feed.
     */
    private fun initTopBar() {
        val currentMN = appVM.currentScene

        vBinding.tvTitle.text = currentMN?.name
        vBinding.tvTitle.isSelected = true
        vBinding.dmxRecordStateView.setOnClickListener {
            dmxRecordVM.openRecordLayout(vBinding.dmxRecordStateView)
        }

        // 返回到首页
        vBinding.ivBack.setOnClickListener {
            mvm.doExitScene()
        }

        //跳转到我的
        val smallestClickTimeMind = Ref.LongRef()
        vBinding.ivMine.setOnClickListener(UserInfoClickListener(smallestClickTimeMind, this))

        vBinding.layoutConnectState.tvConnectStateTxt.isSelected = true
        appVM.updateConnectStateLayout()
        val smallestClickTimeConnectState = Ref.LongRef()
        vBinding.layoutConnectState.root.setOnClickListener(GotoConnectConfigClickListener(smallestClickTimeConnectState, this))

        // Repeats the demo-scene disable for the fixture-setting icon. The row stays clickable,
        // and its listener shows the demo toast instead of opening the dialog.
        if (appVM.currentScene!!.isDemo) {
            vBinding.ivFixtureSetting.isEnabled = false
        }
        //点击弹出灯光设置菜单
        val smallestClickTimeFixtureSetting = Ref.LongRef()
        vBinding.llFixtureSetting.setOnClickListener(FixtureSettingClickListener(smallestClickTimeFixtureSetting, this))

        val smallestClickTimeChannelDetection = Ref.LongRef()
        vBinding.llChannelDetection.setOnClickListener(SwitchFragmentClickListener(smallestClickTimeChannelDetection, this))
        // 通道设置
        val smallestClickTimeChannelAddress = Ref.LongRef()
        vBinding.llChannelAddress.setOnClickListener(DmxUsageClickListener(smallestClickTimeChannelAddress, this))
        val smallestClickTimeLampLib = Ref.LongRef()
        vBinding.llLampLib.setOnClickListener(LampLibClickListener(smallestClickTimeLampLib, this))
    }

    /**
     * Row order matters, because the handlers anchor popups by adapter position: 0 for SOLO, 9 for
     * Arrange and 10 for Show. SOLO and FindLight start enabled only with a non-empty selection.
     * Blackout starts disabled but is marked selected from AppFeatureRunningStatusTracker. Undo
     * and Redo start from the stepManager flags.
     */
    private fun initLeftBar() {
        val mutableList = mutableListOf(
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Overview, getString(R.string.frag_effect_editing_left_bar_item1), R.drawable.ic_full_view, true),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.SOLO, getString(R.string.frag_effect_editing_left_bar_item14), R.drawable.ic_solo, lightLayoutVM.selectedInfo.fixtures?.size ?: 0 > 0),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.SelectLight, getString(R.string.number_choose_light), R.drawable.ic_frag_light_layout_number_findlight, true),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.FindLight, getString(R.string.frag_effect_editing_left_bar_item3), R.drawable.ic_find_lights, lightLayoutVM.selectedInfo.fixtures?.size ?: 0 > 0),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Blackout, getString(R.string.frag_effect_editing_left_bar_item4), R.drawable.ic_turn_off_the_light, false, AppFeatureRunningStatusTracker.isBlackout()),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.CancelSelect, getString(R.string.frag_effect_editing_left_bar_item5), R.drawable.ic_unselected, true, false),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Undo, getString(R.string.frag_effect_editing_left_bar_item8), R.drawable.ic_back_off_enable, lightLayoutVM.stepManager.isCanUndo),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Redo, getString(R.string.frag_effect_editing_left_bar_item7), R.drawable.ic_advance_enable, lightLayoutVM.stepManager.isCanRedo),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Delete, getString(R.string.frag_effect_editing_left_bar_item6), R.drawable.ic_delete_light, true),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Arrange, getString(R.string.frag_effect_editing_left_bar_item15), R.drawable.arrange, true),
            LightLayoutLeftMenu(LightLayoutLeftMenuType.Show, getString(R.string.frag_effect_editing_left_bar_item16), R.drawable.show, true)
        )

        // Clicks on disabled rows are ignored, except for BoxSelect and Blackout, which stay
        // clickable. Undo and Redo skip the click animation.
        leftMenuAdapter = LeftMenuAdapter(mutableList) { view, pos, data ->
            if (!data.isEnable && data.type != LightLayoutLeftMenuType.BoxSelect && data.type != LightLayoutLeftMenuType.Blackout) {
                return@LeftMenuAdapter
            }
            if (data.type != LightLayoutLeftMenuType.Undo && data.type != LightLayoutLeftMenuType.Redo) {
                (view as ViewGroup).doClickAnimator()
            }

            when (data.type) {
                LightLayoutLeftMenuType.BoxSelect -> {
                    isBoxSelect = !isBoxSelect
                    data.isSelected = isBoxSelect
                    leftMenuAdapter.notifyItemChanged(pos)
                    glSurfaceView?.setBoxSelect(isBoxSelect)
                }

                LightLayoutLeftMenuType.Overview -> {
                   fullView()
                }

                // Hides the number calculator, then anchors the solo popup to whichever view is
                // laid out at adapter position 0. If that row is not attached, no popup opens.
                LightLayoutLeftMenuType.SOLO ->{
                    vBinding.numberCalculatorView.visibility = View.GONE
                    val layoutManager = vBinding.rvLeftMenu.layoutManager
                    val viewByPosition = layoutManager?.findViewByPosition(0)
                    if (viewByPosition != null){
                        showSoloPopup(viewByPosition)
                    }
                }

                // Requests add-fixture page 20 and material page 22, which the createObserver
                // handlers treat as hiding both panels. It then shows the number calculator, whose
                // searches go to EffectEditingFragmentInitLeftBarListener.
                LightLayoutLeftMenuType.SelectLight -> {
                    lightLayoutVM.switchAddFixtureFragment(20)
                    lightLayoutVM.switchMaterialLibFragment(22)
                    vBinding.numberCalculatorView.visibility = View.VISIBLE
                }

                LightLayoutLeftMenuType.FindLight -> {
                    findLights()
                }
                // Toggles from the tracker's current state rather than from data.isSelected, so
                // blackout changes made elsewhere cannot leave the row out of step.
                LightLayoutLeftMenuType.Blackout -> {
                    val isBlackOut = !AppFeatureRunningStatusTracker.isBlackout()
                    data.isSelected = isBlackOut
                    leftMenuAdapter.notifyItemChanged(pos)
                    lightLayoutVM.switchBlackOut(isBlackOut)
                }

                // With nothing selected, this row offers to clear DMX data instead. Otherwise it
                // clears the canvas selection and every layoutIndex, saves that as an undo step,
                // and resets the selection info and menu states.
                LightLayoutLeftMenuType.CancelSelect -> {
                    val isEmptySelect = lightLayoutVM.selectedInfo.fixtures.isNullOrEmpty()
                    if (isEmptySelect) {
                        showClearDmxDataTipPopup()
                        return@LeftMenuAdapter
                    }

                    currentHasSelectedFixtureInLayout = false
                    glSurfaceView?.deselect()
                    appVM.sceneJsonBean.fixtures.forEach {
                        it.layoutIndex = 0
                    }
                    lightLayoutVM.saveStep()
                    lightLayoutVM.modeControlLogic.updateFixtureSelectedInfo(false, null, null)
                    changeMenuItemState()
                }
                LightLayoutLeftMenuType.Undo ->{
                    doUndoOrRedo(true)
                }
                LightLayoutLeftMenuType.Redo ->{
                    doUndoOrRedo(false)
                }
                LightLayoutLeftMenuType.Delete ->{
                    showTipRemoveFixturePopup()
                }
                // Positions 9 and 10 used here must stay equal to the list indices of Arrange and
                // Show in the list built above.
                LightLayoutLeftMenuType.Arrange ->{
                    val layoutManager = vBinding.rvLeftMenu.layoutManager
                    val viewByPosition = layoutManager?.findViewByPosition(9)
                    if (viewByPosition != null){
                        showArrangePopup(viewByPosition)
                    }
                }

                LightLayoutLeftMenuType.Show ->{
                    val layoutManager = vBinding.rvLeftMenu.layoutManager
                    val viewByPosition = layoutManager?.findViewByPosition(10)
                    if (viewByPosition != null){
                        showGridNoAndLinePopup(viewByPosition)
                    }
                }

                else -> {}
            }
        }

        vBinding.rvLeftMenu.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvLeftMenu.adapter = leftMenuAdapter

        vBinding.numberCalculatorView.setNumberSearchListener(EffectEditingFragmentInitLeftBarListener(this))
    }
    /**
     * Picks the step manager's undo or redo step. A null step, meaning there is nothing to undo or
     * redo, does nothing. Otherwise the step is applied with applySceneFromJson inside the view
     * lifecycle scope.
     */
    private fun doUndoOrRedo(isUndo: Boolean) {
        val step =
            if (isUndo) lightLayoutVM.stepManager.undoStep else lightLayoutVM.stepManager.redoStep
        step?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                }
                applySceneFromJson(it)
            }
        }
    }

    /**
     * 全部可视的灯具做处理特殊
     */
    fun fullView(fixtures: List<Fixture> = appVM.sceneJsonBean.fixtures) {
        // With no fixtures, the surface gets scale 8 with zero centre and offsets. layoutPos is
        // 1-based: row y = (pos-1)/100 and column x = (pos-1)%100, so pos 205 is row 2, column 4.
        // topInt ends as the largest row and bottomInt as the smallest, while rightIndex and
        // leftIndex hold the largest and smallest columns.
        if (fixtures.isEmpty()) {
            glSurfaceView?.update(8f, 0f, 0f, 0f, 0f)
            return
        }
        glSurfaceView?.let {
            //找出几个点：最左边的坐标、最右边的坐标、最上边的坐标 和 最下边坐标
            var leftIndex = -1
            var rightIndex = -1
            var topInt = -1
            var bottomInt = -1
            for (fixture in fixtures) {
                val lay = fixture.layoutPos
                val y = (lay - 1) / 100
                val x = (lay - 1) % 100
                if (topInt == -1 || y >= topInt) {
                    topInt = y
                }
                if (bottomInt == -1 || y <= bottomInt) {
                    bottomInt = y
                }

                if (rightIndex == -1 || x >= rightIndex) {
                    rightIndex = x
                }

                if (leftIndex == -1 || x <= leftIndex) {
                    leftIndex = x
                }
            }
            //一个格子的像素大小：较短边分成102份
            val image1a = if (it.width > it.height) {
                it.height / 102f
            } else {
                it.width / 102f
            }

            //一个格子在 opengl 坐标中的高和宽
            val imageGlY = image1a / (it.height / 2)
            val imageGlX = image1a / (it.width / 2)
            //第0列的左边和第0行的上边
            val glX = if (it.width > it.height) {
                -imageGlX * 50
            } else {
                -1 + imageGlX
            }
            // In landscape, columns are centred, with column 0 starting 50 cells left of centre,
            // and row 0's top is one cell below the top edge. In portrait, column 0 starts one
            // cell in from the left edge and rows start 50 cells above centre.
            val topY = if (it.width > it.height) {
                1 - imageGlY
            } else {
                50 * imageGlY
            }
            // Worked example: a 2040x1020 surface with fixtures at positions 1 and 205. The cell
            // is 10 px, so imageGlX ≈ 0.0098, imageGlY ≈ 0.0196, glX = -0.49 and topY ≈ 0.980.
            // Columns 0 to 4 give leftX = -0.49 and rightX ≈ -0.441. Rows 0 to 2 give firstRowY ≈
            // 0.980 and lastRowY ≈ 0.922.
            val leftX = leftIndex * imageGlX + glX
            val rightX = glX + rightIndex * imageGlX + imageGlX
            val firstRowY = topY - bottomInt * imageGlY
            val lastRowY = topY - topInt * imageGlY - imageGlY
            // Continuing the example: halfWidth ≈ 0.0245 and halfHeight ≈ 0.0294, so the centre
            // lands at about (-0.466, 0.951).
            val halfWidth = abs(leftX - rightX) / 2f
            val halfHeight = abs(firstRowY - lastRowY) / 2f
            //再获取最中心点：
            val x0 = leftX + halfWidth
            val y0 = firstRowY - halfHeight
            // The zoom makes the larger half-extent fill half the view, capped at 14. In the
            // example, 1/0.0294 ≈ 34 is capped to 14.
            val scale = min(14f, 1 / max(halfWidth, halfHeight))
            //中心点移到标准坐标系中心（正中）要挪动的距离
            var offsetX = -x0 / scale
            var offsetY = -y0 / scale
            if (offsetX < 0f) {
                val aLittleBig = 1f
                offsetX = max(((aLittleBig - scale) * (aLittleBig - x0)) / scale, offsetX)
            } else {
                val aLittleBig = 1f
                offsetX = min(((scale - aLittleBig) * (aLittleBig + x0)) / scale, offsetX)
            }
            if (offsetY < 0f) {
                val aLittleBig = 1f
                offsetY = max(((aLittleBig - scale) * (aLittleBig - y0)) / scale, offsetY)
            } else {
                val aLittleBig = 1f
                offsetY = min(((scale - aLittleBig) * (aLittleBig + y0)) / scale, offsetY)
            }
            it.update(scale, x0, y0, offsetX, offsetY)
        }
    }

    /**
     * 寻找灯：三秒内交替闪烁选中的灯
     */
    private fun findLights() {
        // Runs only when no search is in progress and something is selected. It marks find-light
        // as running, blocks pager touches and passes the selected fixtures to mvm.findLight. It
        // then animates the value 1 → 0 → 1 over 3000 ms to alternate the canvas highlight.
        if (!mCanFindLights) {
            return
        }
        if ((lightLayoutVM.selectedInfo.fixtures?.size ?: 0) > 0) {
            // 找灯
            AppFeatureRunningStatusTracker.findLight(true)
            changeViewPagerTouchState(false)
            mCanFindLights = false
            mvm.findLight(lightLayoutVM.selectedInfo.fixtures!!)
            val animatorFindLight = ValueAnimator.ofFloat(1f, 0f, 1f)
            animatorFindLight.duration = 3000
            animatorFindLight.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // ValueAnimator's default AccelerateDecelerateInterpolator makes the value drop
                // below 0.5 at about 1000 ms and rise back at about 2000 ms. The canvas therefore
                // gets state 1, then 2, then 1, each for roughly a second. findLights is called
                // only when the state changes.
                val stateTmp = if (value >= 0.5f) 1 else 2
                if (stateTmp != state) {
                    state = stateTmp
                    glSurfaceView?.findLights(state)
                }
            }
            animatorFindLight.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p: Animator) {
                }

                // End and cancel restore the same way. State 0 clears the canvas highlight, the
                // touch blocker is removed and mCanFindLights is set back to true, so a cancelled
                // animation does not leave the pager blocked.
                override fun onAnimationEnd(p: Animator) {
                    mCanFindLights = true
                    state = 0
                    glSurfaceView?.findLights(0)
                    changeViewPagerTouchState(true)
                    lifecycleScope.launch {
                        AppFeatureRunningStatusTracker.findLight(false)
                    }
                }

                override fun onAnimationCancel(p: Animator) {
                    mCanFindLights = true
                    state = 0
                    glSurfaceView?.findLights(0)
                    changeViewPagerTouchState(true)
                    lifecycleScope.launch {
                        AppFeatureRunningStatusTracker.findLight(false)
                    }
                }

                override fun onAnimationRepeat(p: Animator) {
                }
            })
            animatorFindLight.start()
            viewLifecycleOwner.lifecycle.addObserver(MyObjectAnimator(animatorFindLight))
        }
    }

    /**
     *  Solo灯单独显色
     */
    private fun showSoloPopup(anchorView: View) {

        // Five fixed entries, whose order matches the position switch below: 0 is next, 1 is
        // previous, 2 is all on or off, 3 is auto next or pause, and 4 is auto previous or pause.
        // For entries 2 to 4, the SoloWay is chosen by the clicked item's isSelected.
        val menuItems: MutableList<PopupMenuItemBean> = ArrayList()
        menuItems.add(
            PopupMenuItemBean(
                getString(R.string.solo_word1),
                R.drawable.ic_solo_next
            )
        )
        menuItems.add(
            PopupMenuItemBean(
                getString(R.string.solo_word2),
                R.drawable.ic_solo_pre
            )
        )
        menuItems.add(
            PopupMenuItemBean(
                getString(R.string.solo_word3),
                R.drawable.ic_solo,
                R.drawable.ic_solo_disable
            )
        )
        menuItems.add(
            PopupMenuItemBean(
                getString(R.string.solo_word4),
                R.drawable.ic_solo_next_auto_selected,
                R.drawable.ic_solo_next_auto,
                R.color.color_5A9CF8,
                R.color.color_white,
                false,
                true
            )
        )
        menuItems.add(
            PopupMenuItemBean(
                getString(R.string.solo_word5),
                R.drawable.ic_solo_pre_auto_selected,
                R.drawable.ic_solo_pre_auto,
                R.color.color_5A9CF8,
                R.color.color_white,
                false,
                true
            )
        )

        val listPopup = MenuListPopup(
            requireActivity(), R.layout.popup_bubble_list_solo, menuItems
        ) { _: BasePopupWindow, position: Int, popupItem: PopupMenuItemBean ->
            when (position) {
                0 -> {
                    lightLayoutVM.soloLogic.changeSoloWay(SoloWay.NEXT)
                }
                1 -> {
                    lightLayoutVM.soloLogic.changeSoloWay(SoloWay.PRE)
                }
                2 -> {
                    lightLayoutVM.soloLogic.changeSoloWay(if (popupItem.isSelected) SoloWay.ALL_ON else SoloWay.ALL_OFF)
                }
                3 -> {
                    lightLayoutVM.soloLogic.changeSoloWay(if (popupItem.isSelected) SoloWay.AUTO_NEXT else SoloWay.PAUSE)
                }
                4 -> {
                    lightLayoutVM.soloLogic.changeSoloWay(if (popupItem.isSelected) SoloWay.AUTO_PRE else SoloWay.PAUSE)
                }
            }
        }
        // While the popup is shown, solo is marked as running and pages 20 and 22 are requested.
        // An unfolded right layout is collapsed, and startSolo receives every fixture that is not
        // in the selection. With a null selection, startSolo is skipped.
        listPopup.bindLifecycleOwner(this)
        listPopup.setOnPopupWindowShowListener {
            AppFeatureRunningStatusTracker.solo(true)
            lightLayoutVM.switchAddFixtureFragment(20)
            lightLayoutVM.switchMaterialLibFragment(22)
            if (isRightMenuUnfold) {
                toggleRightFloatLayout()
            }
            lightLayoutVM.selectedInfo.fixtures?.let { fixtures ->
                lightLayoutVM.soloLogic.startSolo(appVM.sceneJsonBean.fixtures.filter { !fixtures.contains(it) })
            }
        }
        // On dismiss, the pre-solo DMX data is restored. Every fixture is then pushed back to the
        // canvas as a SOLOBean carrying its no, line, start channel, channel count, false and
        // lightColor. The solo flag is cleared last.
        listPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                lightLayoutVM.soloLogic.resumeSoloPreDmxData()
                val soloLights = ArrayList<SOLOBean>()
                for (lightBean in appVM.sceneJsonBean.fixtures) {
                    soloLights.add(
                        SOLOBean(
                            lightBean.no,
                            lightBean.line,
                            lightBean.startChannel,
                            lightBean.modeChannelCount,
                            false,
                            lightBean.lightColor
                        )
                    )
                }
                glSurfaceView?.updateFixtureColorAfterSolo(soloLights.toTypedArray())
                AppFeatureRunningStatusTracker.solo(false)
            }
        })
        listPopup.setPopupGravityMode(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE
        )
        listPopup.setPopupGravity(Gravity.TOP or Gravity.RIGHT)
        listPopup.showPopupWindow(anchorView)
    }
    /**
     * Requests pages 20 and 22 first. Positions 0 and 1 arrange the fixtures directly on the
     * canvas. Any other position dismisses this popup before opening the matrix dialog, so the two
     * are not shown together.
     */
    private fun showArrangePopup(anchorView: View) {
        lightLayoutVM.apply {
            switchAddFixtureFragment(20)
            switchMaterialLibFragment(22)
        }
        val menuList = mutableListOf<PopupMenuItemBean>()
        menuList.add(
            PopupMenuItemBean(
                resources.getString(R.string.frag_effect_editing_left_bar_item9),
                R.drawable.ic_one_row
            )
        )
        menuList.add(
            PopupMenuItemBean(
                resources.getString(R.string.frag_effect_editing_left_bar_item10),
                R.drawable.ic_one_column
            )
        )
        menuList.add(
            PopupMenuItemBean(
                resources.getString(R.string.frag_effect_editing_left_bar_item11),
                R.drawable.ic_multi_row_column
            )
        )
        showBubbleMenuListPopup(anchorView, menuList) { thisPopup, position, _ ->
            when (position) {
                0 -> {//横排
                    glSurfaceView?.oneRow()
                }
                1 -> {//竖排
                    glSurfaceView?.oneColumn()
                }
                else -> {//矩阵排列
                    thisPopup.dismiss()
                    showMatrixArrangementPopup()
                }
            }
        }
    }


    /**
     * 矩阵排列
     */
    private fun showMatrixArrangementPopup() {
        // Needs at least one selected fixture. The dialog accepts at most 3 characters and stays
        // open on confirm (dismissWhenConfirm = false). What happens next is left to
        // MatrixArrangementCallback, which receives the popup instance.
        val fixturesSize = lightLayoutVM.selectedInfo.fixtures?.size ?: 0
        if (fixturesSize <= 0) {
            ToolUtil.show(getString(R.string.frag_effect_editing_tip1))
            return
        }
        lightLayoutVM.apply {
            switchAddFixtureFragment(20)
        }
        val popup = CommonTip1Popup(requireContext(), 2)
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(viewLifecycleOwner)
        popup.initData(
            getString(R.string.popup_matrix_arrangement_title),
            null,
            getString(R.string.popup_matrix_arrangement_tip),
            maxLength = 3,
            onConfirm = MatrixArrangementCallback(popup, this),
            dismissWhenConfirm = false
        )
        popup.showPopupWindow()
    }

    /**
     * 显示隐藏格栅、编号
     */
    private fun showGridNoAndLinePopup(anchorView: View) {
        // Both values default to true and use the same keys that the surface-changed callback
        // reads, so a choice made here is reapplied whenever the surface resizes or is rebuilt.
        // Each item's isSelected is seeded from its preference and is read back as the new value
        // on click.
        lightLayoutVM.apply {
            switchAddFixtureFragment(20)
            switchMaterialLibFragment(22)
        }
        val hideMeshLine =
            Prefs.getInstance().getBoolean("SHOW_HIDE_MESH_LINE", true)
        val hideMeshNo =
            Prefs.getInstance().getBoolean("SHOW_HIDE_MESH_NO", true)
        val menuList = mutableListOf<PopupMenuItemBean>()
        menuList.add(
            PopupMenuItemBean(
                resources.getString(R.string.frag_effect_editing_left_bar_item12),
                R.drawable.ic_show_mesh_enable,
                R.drawable.ic_show_mesh_disable,
                isSelected = hideMeshLine
            )
        )
        menuList.add(
            PopupMenuItemBean(
                resources.getString(R.string.frag_effect_editing_left_bar_item13),
                R.drawable.ic_show_mesh_no_enable,
                R.drawable.ic_show_mesh_no_disable,
                isSelected = hideMeshNo
            )
        )
        showBubbleMenuListPopup(anchorView, menuList) { _, position, bean ->
            when (position) {
                0 -> {
                    glSurfaceView?.showHideMeshLine(bean.isSelected)
                    Prefs.getInstance().saveBoolean("SHOW_HIDE_MESH_LINE", bean.isSelected)
                }
                else -> {
                    glSurfaceView?.showHideMeshNo(bean.isSelected)
                    Prefs.getInstance().saveBoolean("SHOW_HIDE_MESH_NO", bean.isSelected)

                }
            }
        }
    }

    /**
     * Shared bubble popup for Arrange and Show. It requests add-fixture page 20 and opens to the
     * right of the anchor row, vertically centred on it.
     */
    private fun showBubbleMenuListPopup(
        anchorView: View,
        menuList: MutableList<PopupMenuItemBean>,
        onClickMenuItem: (thisPopup: BasePopupWindow, position: Int, bean: PopupMenuItemBean) -> Unit
    ) {
        lightLayoutVM.switchAddFixtureFragment(20)
        val popup = MenuListPopup(requireActivity(), data = menuList, onClickMenuItem = onClickMenuItem)
        popup.bindLifecycleOwner(this)
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        popup.setPopupGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        popup.showPopupWindow(anchorView)
    }

    /**
     * 刷新菜单状态
     */
    fun changeMenuItemState() {
        // Re-derives the left-menu states from the selection size. SOLO and FindLight follow it
        // and are notified only when they change. Delete and CancelSelect are set and notified on
        // every call. Undo and Redo are only ever enabled here, never disabled; disabling them is
        // left to the canvasStepStateLiveData observer.
        val fixturesSize = lightLayoutVM.selectedInfo.fixtures?.size ?: 0
        val hasSelected = fixturesSize > 0
        leftMenuAdapter.data.forEachIndexed { index, item ->
            when (item.type) {
                // 单灯 true正常显示 false灰色
                LightLayoutLeftMenuType.SOLO -> {
                    if (item.isEnable != hasSelected) {
                        item.isEnable = hasSelected
                        leftMenuAdapter.notifyItemChanged(index)
                    }
                }
                // 找灯
                LightLayoutLeftMenuType.FindLight -> {
                    if (item.isEnable != hasSelected) {
                        item.isEnable = hasSelected
                        leftMenuAdapter.notifyItemChanged(index)
                    }
                }
                // 撤销
                LightLayoutLeftMenuType.Undo -> {
                    if (lightLayoutVM.stepManager.isCanUndo) {
                        item.isEnable = true
                        leftMenuAdapter.notifyItemChanged(index)
                    }
                }
                // 重做
                LightLayoutLeftMenuType.Redo -> {
                    if (lightLayoutVM.stepManager.isCanRedo) {
                        item.isEnable = true
                        leftMenuAdapter.notifyItemChanged(index)
                    }
                }
                // 删除
                LightLayoutLeftMenuType.Delete -> {
                    item.isEnable = hasSelected
                    leftMenuAdapter.notifyItemChanged(index)
                }
                // 取消选择
                LightLayoutLeftMenuType.CancelSelect -> {
                    item.isSelected = hasSelected
                    leftMenuAdapter.notifyItemChanged(index)
                }
                else -> {}
            }
        }
    }

    /**
     * 初始化右侧菜单
     */
    private fun initRightBar() {
        // Pager swipes are turned off, so pages change only through setCurrentItem.
        // offscreenPageLimit 2 keeps pages up to two away from the current one alive. The three
        // menu items map by index to pager pages 0 to 2.
        val pagerAdapter = LightLayoutRightMenuPageAdapter(
            childFragmentManager, viewLifecycleOwner.lifecycle
        )
        vBinding.viewPager.apply {
            isUserInputEnabled = false
            adapter = pagerAdapter
            offscreenPageLimit = 2
        }
        val list = mutableListOf(
            LightLayoutRightFixativePanelMenu(
                getString(R.string.frag_effect_editing_right_menu_txt1),
                R.drawable.iv_right_bar_item1_selected,
                R.drawable.iv_right_bar_item1_unselected
            ),
            LightLayoutRightFixativePanelMenu(
                getString(R.string.frag_effect_editing_right_menu_txt4),
                R.drawable.iv_right_bar_item4_selected,
                R.drawable.iv_right_bar_item4_unselected
            ),
            LightLayoutRightFixativePanelMenu(
                getString(R.string.frag_effect_editing_right_menu_txt3),
                R.drawable.iv_right_bar_item3_selected,
                R.drawable.iv_right_bar_item3_unselected
            )
        )
        list.forEachIndexed { index, item ->
            // index 3 has no menu item here, fall back to the first one
            if (lightLayoutVM.rightMenuSelectedIndex == 3) {
                lightLayoutVM.rightMenuSelectedIndex = 0
            }
            item.isSelected = lightLayoutVM.rightMenuSelectedIndex == index
        }
        // A tap selects the item and its page and unfolds the float layout if it is folded. It
        // then stores the index on each selected fixture as lightLayoutRightMenuSelectedItem and
        // saves an undo step after storing it.
        rightFixativePanelMenuAdapter = RightFixativePanelMenuAdapter(list) { v, index ->
            (v as ViewGroup).doClickAnimator()
            changeRightMenuSelectedItem(index)
            //填满右侧布局空间
            openRightFloatLayout()
            //记录页面index
            lightLayoutVM.selectedInfo.fixtures?.forEach {
                it.lightLayoutRightMenuSelectedItem = index
            }
            lightLayoutVM.saveStep()
        }
        vBinding.rvRightFixedPanelMenu.apply {
            itemAnimator = null
            layoutManager =
                LinearLayoutManager(requireContext())
            adapter = rightFixativePanelMenuAdapter
        }
        // Shows the stored page without animation. The index was already changed from 3 to 0 in
        // the loop above.
        vBinding.viewPager.setCurrentItem(lightLayoutVM.rightMenuSelectedIndex, false)
        //材料库
        vBinding.blRightMenuMaterial.setOnClickListener(EffectEditingFragmentMaterialLibClickListener(Ref.LongRef(), vBinding.blRightMenuMaterial, this))
        // A fresh Ref.LongRef gives each of these two buttons its own click-time state.
        vBinding.blRightFloatLayoutItem0.setOnClickListener(EffectEditingFragmentRightBarClickListener(Ref.LongRef(), this))
    }


    /**
     * Animates the right float layout's width over 200 ms. If it is unfolded, it goes to the
     * size55 dimension; if folded, to WRAP_CONTENT. beginDelayedTransition must run before applyTo
     * so ChangeBounds can capture the starting bounds. The flag flips only after the change is
     * applied, and then the toggle button's label is refreshed.
     */
    fun toggleRightFloatLayout() {
        mConstraintSet.clone(vBinding!!.clRoot)
        val transition: Transition = ChangeBounds().apply {
            setDuration(200)
            setInterpolator(AccelerateDecelerateInterpolator())
        }
        transition.addListener(EmptyTransitionListener())
        if (isRightMenuUnfold) {
            mConstraintSet.constrainWidth(vBinding!!.llRightFloatLayout.id, resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt())
        } else {
            mConstraintSet.constrainWidth(vBinding!!.llRightFloatLayout.id, ConstraintSet.WRAP_CONTENT)
        }
        TransitionManager.beginDelayedTransition(vBinding!!.clRoot, transition)
        mConstraintSet.applyTo(vBinding!!.clRoot)
        isRightMenuUnfold = !isRightMenuUnfold
        changeRightFloatLayoutItem0State()
    }

    /**
     * One-way version of the toggle. It does nothing if already unfolded; otherwise it widens the
     * layout to WRAP_CONTENT with the same 200 ms transition.
     */
    private fun openRightFloatLayout() {
        if (isRightMenuUnfold) return
        mConstraintSet.clone(vBinding!!.clRoot)
        val transition: Transition = ChangeBounds().apply {
            setDuration(200)
            setInterpolator(AccelerateDecelerateInterpolator())
        }
        transition.addListener(EmptyTransitionListener())
        mConstraintSet.constrainWidth(vBinding!!.llRightFloatLayout.id, ConstraintSet.WRAP_CONTENT)
        TransitionManager.beginDelayedTransition(vBinding!!.clRoot, transition)
        mConstraintSet.applyTo(vBinding!!.clRoot)
        isRightMenuUnfold = !isRightMenuUnfold
        changeRightFloatLayoutItem0State()
    }

    /**
     * Unfolded shows the selected icon with the second label; folded shows the unselected icon
     * with the first label.
     */
    private fun changeRightFloatLayoutItem0State() {
        if (!isRightMenuUnfold) {
            vBinding!!.ivRightFloatLayoutItem0.isSelected = false
            vBinding!!.tvRightFloatLayoutItem0.text = getString(R.string.frag_effect_editing_right_menu_txt0_1)
        } else {
            vBinding!!.ivRightFloatLayoutItem0.isSelected = true
            vBinding!!.tvRightFloatLayoutItem0.text = getString(R.string.frag_effect_editing_right_menu_txt0_2)
        }
    }

    /**
     * Blocks touches on the pager by adding a transparent view with the pager's layout params to
     * the same parent. Added last, it sits above the pager, and its listener consumes every touch.
     * Passing true removes the view found by R.id.blankView. Calls must come in pairs, since each
     * false call adds another blocker.
     */
    private fun changeViewPagerTouchState(canTouch: Boolean) {
        if (!canTouch) {
            val blankView = View(context)
            blankView.id = R.id.blankView
            blankView.setBackgroundColor(0)
            vBinding!!.viewPager.parent?.let { (it as ViewGroup).addView(blankView, vBinding!!.viewPager.layoutParams) }
            blankView.setOnTouchListener { v, event -> true }
        } else {
            vBinding!!.viewPager.parent?.let {
                val group = it as ViewGroup
                group.removeView(group.findViewById(R.id.blankView))
            }
        }
    }

    /**
     * position must be 0..2, the indices of rightFixativePanelMenuAdapter.data. A stored 3 is
     * first changed to 0. If the position differs, the old row is unselected and the new one
     * selected, each with a notify, and the pager jumps there without animation. Tapping the
     * current item changes nothing.
     */
    private fun changeRightMenuSelectedItem(position: Int) {
        if (lightLayoutVM.rightMenuSelectedIndex == 3) {
            lightLayoutVM.rightMenuSelectedIndex = 0
        }
        if (lightLayoutVM.rightMenuSelectedIndex != position) {
            rightFixativePanelMenuAdapter.data[lightLayoutVM.rightMenuSelectedIndex].isSelected = false
            rightFixativePanelMenuAdapter.notifyItemChanged(lightLayoutVM.rightMenuSelectedIndex)
            lightLayoutVM.rightMenuSelectedIndex = position
            rightFixativePanelMenuAdapter.data[lightLayoutVM.rightMenuSelectedIndex].isSelected = true
            rightFixativePanelMenuAdapter.notifyItemChanged(lightLayoutVM.rightMenuSelectedIndex)
            vBinding!!.viewPager.setCurrentItem(lightLayoutVM.rightMenuSelectedIndex, false)
        }
    }

    /**
     * Debounces the full-screen button to one toggle per 500 ms, using a local timestamp captured
     * by the listener. A visible title bar means the screen is not yet full-screen, so the click
     * enters full-screen.
     */
    private fun initOtherButtonListener() {
        var lastClickTime = 0L
        vBinding!!.ivFullScreen.setOnClickListener {
            // Ignore repeated clicks in quick succession
            val now = System.currentTimeMillis()
            if (now - lastClickTime > 500) {
                lastClickTime = now
                toggleFullScreen(vBinding!!.titleBar.visibility == View.VISIBLE)
            }
        }
    }

    /**
     * true hides the title bar and sets showHideHomePageBottomNavigationLiveData to false; false
     * shows the title bar and sets it to true. In both cases the colour-resource panel is asked to
     * hide first.
     */
    fun toggleFullScreen(toggle: Boolean) {
        // 隐藏色彩续航控件
        lightLayoutVM.hideColorResourceLayoutLiveData.value = Unit
        if (toggle) {
            vBinding!!.titleBar.visibility = View.GONE
            mVM!!.showHideHomePageBottomNavigationLiveData.value = false
        } else {
            vBinding!!.titleBar.visibility = View.VISIBLE
            mVM!!.showHideHomePageBottomNavigationLiveData.value = true
        }
    }

    /**
     * The tapped position (0 or 1) is passed unchanged as lamp_lib_page_type when LampLibActivity
     * starts. Any other position starts nothing.
     */
    fun showLampLibPopup(targetView: View) {
        val lampLibPopup = LampLibPopup(
            requireActivity(),
            arrayOf(
                getString(R.string.lamp_lib_community),
                getString(R.string.my_lamp_lib)
            ).toMutableList(),
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { _, _, position ->
            when (position) {
                0 -> {
                    // 开启灯类型库页面
                    val intent = Intent(requireContext(), LampLibActivity::class.java)
                    intent.putExtra("lamp_lib_page_type", 0)
                    startActivity(intent)
                }
                1 -> {
                    // 开启我的灯类型库界面
                    val intent = Intent(requireContext(), LampLibActivity::class.java)
                    intent.putExtra("lamp_lib_page_type", 1)
                    startActivity(intent)
                }
            }
        }
        lampLibPopup.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        lampLibPopup.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        lampLibPopup.showPopupWindow(targetView)
    }

    /**
     * When DISABLE_TIP_DMX_CLEAR is true (it defaults to false), DMX data is cleared at once
     * without asking. Otherwise the tip popup clears it only on confirm.
     */
    private fun showClearDmxDataTipPopup() {
        if (Prefs.getInstance().getBoolean("DISABLE_TIP_DMX_CLEAR", false)) {
            lightLayoutVM.clearDmx()
            return
        }
        val pop = createCommonTip9Popup(
            requireContext(),
            getString(R.string.light_layout_word3),
            onConfirm = {
                lightLayoutVM.clearDmx()
            }
        )
        pop.setPopupGravity(Gravity.CENTER)
        pop.bindLifecycleOwner(viewLifecycleOwner)
        pop.showPopupWindow()

    }

     /**
      * Demo scenes get only a toast. Otherwise page type 21 is requested only while the material
      * panel is hidden, so repeated taps do not navigate again.
      */
     fun showMaterialLibFloatPanelView() {
        if (appVM.currentScene!!.isDemo) {
            ToolUtil.show(getString(R.string.frag_fixture_setting_tip3))
            return
        }
        if (vBinding!!.materialLibFloatPanelView.visibility != View.VISIBLE) {
            // 开启素材库，传入代表素材库用处的值
            lightLayoutVM.switchMaterialLibFragment(21)
        }
    }

    // 显示首次使用软件提示
    private fun showFirstUseTip() {
        // post defers the tour to a later main-thread message. onDestroyView removes the runnable
        // if the view is torn down before it runs.
        vBinding!!.clRoot.post(showUseTipRunnable)
    }

    private fun showFirstPresetTip() {
        vBinding!!.clRoot.post(showPresetTipRunnable)
    }

    // Guided tour over the effect editing screen: four highlighted steps with skip / next buttons.
    private fun showUseTip() {
        // Builds a four-step tour: tip2, tip4, tip6 and tip8, in the order they are added at the
        // end. Each step is a lambda that receives the overlay's ConstraintLayout and adds a
        // guideline, a tip view, and skip and next-step buttons. Skip dismisses the whole tour and
        // saves IS_FIRST_USE_EFFECT_EDITING as false. Next-step advances one step; on the last
        // step it dismisses after 200 ms.
        if (binding == null) return
        val activity = requireActivity()
        // With auto-advance off, a step changes only when lighter.next() or lighter.dismiss() is
        // called from the buttons below. Tapping the overlay itself never moves the tour on.
        val lighter = Lighter.with(activity)
            .setAutoNext(false)
            .addOnLighterStateChangeListener(EmptyLighterStateListener())
        // The tip layouts are inflated without a parent, which drops their root layout params, so
        // their sizes come from this ConstraintSet. Constraints are keyed by the root ids ll_tip1,
        // tv_skip and tv_next_step, so those layouts' root ids must keep these names for applyTo
        // to place them.
        val tip2: (ConstraintLayout) -> Unit = {
            val constraintLayout = it
            val constraintSet = ConstraintSet()
            val guideline = Guideline(requireContext())
            guideline.id = View.generateViewId()
            constraintSet.create(guideline.id, ConstraintSet.VERTICAL)
            constraintSet.setGuidelineEnd(
                guideline.id,
                resources.getDimension(com.lorreto.cine.R.dimen.size358).toInt()
            )

            val llTip1 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_tip_1, null)
            val iv = llTip1.findViewById<ImageView>(R.id.iv_tip1)!!
            Glide.with(requireContext()).load(R.drawable.scale_tip_1).into(iv)
            constraintSet.constrainWidth(
                R.id.ll_tip1,
                resources.getDimension(com.lorreto.cine.R.dimen.size658).toInt()
            )
            constraintSet.constrainHeight(R.id.ll_tip1, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.ll_tip1,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size300).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip1,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size180).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip1,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )

            val llTipSkip = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
            constraintSet.constrainWidth(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )

            val llTipNextStep = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
            constraintSet.constrainWidth(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size100).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size300).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )
            var last = 0L
            llTipNextStep.setOnClickListener {
                // A second tap within 500 ms of the last accepted one is ignored. last starts at
                // 0, so the first tap always passes.
                if (System.currentTimeMillis() - last < 500) return@setOnClickListener
                last = System.currentTimeMillis()
                lighter.next()
            }
            var last2 = 0L
            llTipSkip.setOnClickListener {
                // Skip ends the whole tour, not just this step.
                if (System.currentTimeMillis() - last2 < 500) return@setOnClickListener
                last2 = System.currentTimeMillis()
                lighter.dismiss()
                Prefs.getInstance().saveBoolean("IS_FIRST_USE_EFFECT_EDITING", false)
            }

            constraintLayout.addView(guideline)
            constraintLayout.addView(llTip1)
            constraintLayout.addView(llTipSkip)
            constraintLayout.addView(llTipNextStep)

            constraintSet.applyTo(constraintLayout)
        }

        // Second step: the tip view is pinned to the bottom-left, and the next-step button sits
        // above it, between the left edge and a guideline placed size349 from the start.
        val tip4: (ConstraintLayout) -> Unit = {
            val constraintLayout = it
            val constraintSet = ConstraintSet()
            val guideline = Guideline(requireContext())
            guideline.id = View.generateViewId()
            constraintSet.create(guideline.id, ConstraintSet.VERTICAL)
            constraintSet.setGuidelineBegin(
                guideline.id,
                resources.getDimension(com.lorreto.cine.R.dimen.size349).toInt()
            )

            val llTip2 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_tip_2, null)
            constraintSet.constrainWidth(R.id.ll_tip2, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.ll_tip2, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.ll_tip2,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip2,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )

            val llTipSkip = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
            constraintSet.constrainWidth(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )

            val llTipNextStep = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
            constraintSet.constrainWidth(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size310).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.RIGHT,
                guideline.id,
                ConstraintSet.LEFT,
                0
            )
            var last = 0L
            llTipNextStep.setOnClickListener {
                if (System.currentTimeMillis() - last < 500) return@setOnClickListener
                last = System.currentTimeMillis()
                lighter.next()
            }
            var last2 = 0L
            llTipSkip.setOnClickListener {
                if (System.currentTimeMillis() - last2 < 500) return@setOnClickListener
                last2 = System.currentTimeMillis()
                lighter.dismiss()

                Prefs.getInstance().saveBoolean("IS_FIRST_USE_EFFECT_EDITING", false)
            }
            constraintLayout.addView(guideline)
            constraintLayout.addView(llTip2)
            constraintLayout.addView(llTipSkip)
            constraintLayout.addView(llTipNextStep)
            constraintSet.applyTo(constraintLayout)
        }

        // Before drawing, this step makes right-menu item 1 the only selected item and unfolds the
        // right layout. It changes only the adapter flags, not
        // lightLayoutVM.rightMenuSelectedIndex or the pager page.
        val tip6: (ConstraintLayout) -> Unit = {
            rightFixativePanelMenuAdapter.data.forEach { fxType ->
                fxType.isSelected = false
            }
            rightFixativePanelMenuAdapter.data[1].isSelected = true
            rightFixativePanelMenuAdapter.notifyDataSetChanged()
            openRightFloatLayout()

            val constraintLayout = it
            val constraintSet = ConstraintSet()
            val guideline = Guideline(requireContext())
            guideline.id = View.generateViewId()
            constraintSet.create(guideline.id, ConstraintSet.VERTICAL)
            constraintSet.setGuidelineBegin(
                guideline.id,
                resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
            )

            val llTip3 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_tip_3, null)
            val iv = llTip3.findViewById<ImageView>(R.id.iv_tip3)!!
            Glide.with(requireContext()).load(R.drawable.ic_effect_editing_tip3).into(iv)

            constraintSet.constrainWidth(
                R.id.ll_tip3,
                resources.getDimension(com.lorreto.cine.R.dimen.size300).toInt()
            )
            constraintSet.constrainHeight(R.id.ll_tip3, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.ll_tip3,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size170).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip3,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size361).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip3,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )

            val llTipSkip = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
            constraintSet.constrainWidth(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )


            val llTip4 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_fx_tip_3, null)
            constraintSet.constrainWidth(
                R.id.cl_fx_tip3,
                resources.getDimension(com.lorreto.cine.R.dimen.size306).toInt()
            )
            constraintSet.constrainHeight(
                R.id.cl_fx_tip3,
                ConstraintSet.MATCH_CONSTRAINT
            )
            constraintSet.connect(
                R.id.cl_fx_tip3,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size44).toInt()
            )
            constraintSet.connect(
                R.id.cl_fx_tip3,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                0
            )
            constraintSet.connect(
                R.id.cl_fx_tip3,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size50).toInt()
            )
            val rvTitle = llTip4.findViewById<RecyclerView>(R.id.rv_tip_fx_title)!!
            val rvContent = llTip4.findViewById<RecyclerView>(R.id.rv_content)!!
            val dataTitle = mutableListOf(
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Flash).apply {
                    // The preview shows Flash as the selected effect title. The title adapter's
                    // click callback does nothing, so taps on this preview have no effect.
                    isSelected = true
                },
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.TV),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Candle),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Bulb),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.FireWork)
            )
            val adapter = SystemFxTitleAdapter(dataTitle) { _, _, _, _ -> }
            rvTitle.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
            rvTitle.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Adds a size20 gap after every title item, including the last one.
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.right = resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt()
                }
            })
            rvTitle.itemAnimator = null
            rvTitle.adapter = adapter
            rvContent.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )
            rvContent.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt(),
                    0,
                    0
                )
            )
            rvContent.itemAnimator = null
            rvContent.adapter = fxParamAdapter
            val data = listOf<SystemFxParamBean>(
                SystemFxPlayControlParam(
                    playState = FlashFXParam(speed = 50).apply {
                        // Fixed sample values for the preview only; nothing here reads or writes
                        // the scene.
                        playMode = SystemFxPlayMode.Time
                        totalPlayTime = 903L
                        remainingPlayTime = 1L
                    }, fxType = FxType.Flash
                ),
                SystemFxProgressBarParam(
                    name = R.string.channel_type_name_1,
                    value = 40f,
                    dataType = SystemFxParamAdapter.ItemDataType.Brightness,
                    beginValue = 0f,
                    endValue = 100f,
                    actualUnit = "%"
                ),
                SystemFxChooseColorParam(
                    name = R.string.system_fx_word1,
                    color = ColorDefBean()
                        .apply { mode = FXControlMode.HSI }
                ),
                SystemFxProgressBarParam(
                    name = R.string.system_fx_word2,
                    value = 40f,
                    dataType = SystemFxParamAdapter.ItemDataType.Speed,
                    beginValue = 1f,
                    endValue = 100f,
                    actualUnit = ""
                ),
                SystemFxSelectListParam(
                    R.string.system_fx_word4,
                    0f,
                    SystemFxParamAdapter.ItemDataType.FlashMode,
                    mutableMapOf(
                        R.string.system_fx_flash_mode1 to true,
                        R.string.system_fx_flash_mode2 to true
                    )
                )
            )
            fxParamAdapter.submitList(data)
            val llTipNextStep = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
            constraintSet.constrainWidth(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size100).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size361).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )
            var last = 0L
            llTipNextStep.setOnClickListener {
                // As in the earlier steps, next-step advances the tour by one step.
                if (System.currentTimeMillis() - last < 500) return@setOnClickListener
                last = System.currentTimeMillis()
                lighter.next()
            }
            var last2 = 0L
            llTipSkip.setOnClickListener {
                if (System.currentTimeMillis() - last2 < 500) return@setOnClickListener
                last2 = System.currentTimeMillis()
                lighter.dismiss()
                Prefs.getInstance().saveBoolean("IS_FIRST_USE_EFFECT_EDITING", false)
            }
            constraintLayout.addView(guideline)
            constraintLayout.addView(llTip3)
            constraintLayout.addView(llTip4)
            constraintLayout.addView(llTipSkip)
            constraintLayout.addView(llTipNextStep)
            constraintSet.applyTo(constraintLayout)
        }

        // Last step: item 0 becomes the only selected right-menu item (adapter flags only). A
        // preview of brightness, colour and saturation controls is preset to fixed values, and the
        // next-step view is relabelled through a TextView cast, so that layout's root must be a
        // TextView.
        val tip8: (ConstraintLayout) -> Unit = {
            rightFixativePanelMenuAdapter.data.forEach { fxType ->
                fxType.isSelected = false
            }
            rightFixativePanelMenuAdapter.data[0].isSelected = true
            rightFixativePanelMenuAdapter.notifyDataSetChanged()
            val constraintLayout = it
            val constraintSet = ConstraintSet()
            val guideline = Guideline(requireContext())
            guideline.id = View.generateViewId()
            constraintSet.create(guideline.id, ConstraintSet.VERTICAL)
            constraintSet.setGuidelineEnd(
                guideline.id,
                resources.getDimension(com.lorreto.cine.R.dimen.size612).toInt()
            )
            val llTip4 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_tip_4, null)
            constraintSet.constrainWidth(R.id.ll_tip4, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.ll_tip4, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.ll_tip4,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size245).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip4,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size306).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip4,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )

            val llTipSkip = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
            constraintSet.constrainWidth(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )

            val llTip5 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_mode_tip4, null)
            val dsp: DraggableGraduatedProgressView =
                llTip5.findViewById<View>(R.id.drag_brightness_progress_view) as DraggableGraduatedProgressView
            val colorBarView = llTip5.findViewById<View>(R.id.colorBarView) as ColorBarView
            val st: DraggableGraduatedProgressView =
                llTip5.findViewById<View>(R.id.drag_sat_progress_view) as DraggableGraduatedProgressView
            dsp.setMaxProgress(100f)
            colorBarView.setProgress(180f)
            st.setMaxProgress(100f)
            dsp.setProgress(32f)
            st.setProgress(32f)

            constraintSet.constrainWidth(
                R.id.ll_mode_tip_4,
                resources.getDimension(com.lorreto.cine.R.dimen.size306).toInt()
            )
            constraintSet.constrainHeight(
                R.id.ll_mode_tip_4,
                ConstraintSet.MATCH_CONSTRAINT
            )
            constraintSet.connect(
                R.id.ll_mode_tip_4,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size44).toInt()
            )
            constraintSet.connect(
                R.id.ll_mode_tip_4,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                0
            )
            constraintSet.connect(
                R.id.ll_mode_tip_4,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size50).toInt()
            )
            val llTipNextStep = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
            (llTipNextStep as TextView).text =
                getString(R.string.frag_light_mapping_hightlight_5)
            constraintSet.constrainWidth(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size180).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size306).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )
            var last = 0L
            llTipNextStep.setOnClickListener {
                if (System.currentTimeMillis() - last < 500) return@setOnClickListener
                last = System.currentTimeMillis()
                // On the last step, next-step dismisses after 200 ms through the binding root. If
                // the binding is already gone, nothing is posted and the tour stays open.
                binding?.root?.postDelayed({ lighter.dismiss() }, 200L)
            }
            var last2 = 0L
            llTipSkip.setOnClickListener {
                if (System.currentTimeMillis() - last2 < 500) return@setOnClickListener
                last2 = System.currentTimeMillis()
                lighter.dismiss()
                Prefs.getInstance().saveBoolean("IS_FIRST_USE_EFFECT_EDITING", false)
            }

            constraintLayout.addView(guideline)
            constraintLayout.addView(llTip5)
            constraintLayout.addView(llTip4)
            constraintLayout.addView(llTipSkip)
            constraintLayout.addView(llTipNextStep)

            constraintSet.applyTo(constraintLayout)
        }
        // Steps are shown in the order they are added, and all four use identical RectShape
        // arguments.
        lighter
            .addLighterParameter(
                LighterParameter(mutableListOf(RectShape(5f, 5f, 15f) { _, _ -> }), tip2)
            )
            .addLighterParameter(
                LighterParameter(mutableListOf(RectShape(5f, 5f, 15f) { _, _ -> }), tip4)
            )
            .addLighterParameter(
                LighterParameter(mutableListOf(RectShape(5f, 5f, 15f) { _, _ -> }), tip6)
            )
            .addLighterParameter(
                LighterParameter(mutableListOf(RectShape(5f, 5f, 15f) { _, _ -> }), tip8)
            )
            .show()
    }

    /**
     * Single-step tip for presets. Skip and next-step both just dismiss it. Unlike the main tour,
     * nothing is saved here; onResume already cleared IS_FIRST_USE_PRESET before posting.
     */
    private fun showPresetTip() {
        if (binding == null) {
            return
        }
        // Touches on the overlay are swallowed, so the tip only closes when skip or next-step
        // calls lighter.dismiss().
        val lighter = Lighter.with(requireActivity())
            .setAutoNext(false)
            .addOnLighterStateChangeListener(EmptyLighterStateListener())

        // 预设卡
        val presetCard = LighterParameter(
            mutableListOf(
                RectShape(
                    5.0f,
                    5.0f,
                    15.0f,
                    { _, _ -> }
                )
            ),
            { ll: ConstraintLayout ->
                // 创建 Guideline
                val guidelineEnd = Guideline(requireContext())
                // A fresh guideline id is generated for each show and placed size349 from the
                // start. The tip view hangs off the parent's left and bottom, while next-step sits
                // between the left edge and the guideline.
                guidelineEnd.id = View.generateViewId()
                ConstraintSet().apply {
                    create(guidelineEnd.id, ConstraintSet.VERTICAL)
                    // 距离左侧的距离
                    setGuidelineBegin(
                        guidelineEnd.id,
                        resources.getDimension(com.lorreto.cine.R.dimen.size349).toInt()
                    )
                    // tip 2
                    val layoutTipView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_effect_editing_tip_2, null)

                    constrainWidth(R.id.ll_tip2, ViewGroup.LayoutParams.WRAP_CONTENT)
                    constrainHeight(R.id.ll_tip2, ViewGroup.LayoutParams.WRAP_CONTENT)
                    connect(
                        R.id.ll_tip2,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT,
                        resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
                    )
                    connect(
                        R.id.ll_tip2,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
                    )

                    // skip
                    val layoutSkipView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
                    constrainWidth(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
                    constrainHeight(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
                    connect(
                        R.id.tv_skip,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
                    )
                    connect(
                        R.id.tv_skip,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
                    )
                    // next step
                    val layoutNextStepView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
                    constrainWidth(
                        R.id.tv_next_step,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    constrainHeight(
                        R.id.tv_next_step,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    connect(
                        R.id.tv_next_step,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        resources.getDimension(com.lorreto.cine.R.dimen.size310).toInt()
                    )
                    connect(
                        R.id.tv_next_step,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT,
                        resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
                    )
                    connect(
                        R.id.tv_next_step,
                        ConstraintSet.RIGHT,
                        guidelineEnd.id,
                        ConstraintSet.LEFT,
                        0
                    )

                    // Debounced with SystemClock.elapsedRealtime, which is monotonic, so
                    // wall-clock changes cannot block a tap or let a double tap through.
                    var skipTime = 0L
                    layoutSkipView.setOnClickListener {
                        if (SystemClock.elapsedRealtime() - skipTime < 500) {
                            return@setOnClickListener
                        }
                        skipTime = SystemClock.elapsedRealtime()
                        lighter.dismiss()
                    }
                    var nextStepTime = 0L
                    layoutNextStepView.setOnClickListener {
                        if (SystemClock.elapsedRealtime() - nextStepTime < 500) {
                            return@setOnClickListener
                        }
                        nextStepTime = SystemClock.elapsedRealtime()
                        lighter.dismiss()
                    }

                    // add view
                    ll.addView(guidelineEnd)
                    ll.addView(layoutTipView)
                    ll.addView(layoutSkipView)
                    ll.addView(layoutNextStepView)
                    applyTo(ll)
                }
            }
        )
        lighter.addLighterParameter(presetCard).show()
    }
}

/**
 * File-level click handler for the fixture-setting row. The LongRef comes from initTopBar and
 * keeps the last accepted click time between clicks.
 */
private class FixtureSettingClickListener(private val lastClick: Ref.LongRef, private val fragment: EffectEditingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks within 500 ms of the last accepted one are dropped. The stored time is updated
        // only for accepted clicks.
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        // Demo scenes get a toast instead of the dialog. Otherwise MainDialogFragment opens with
        // argument 15 in the fragment's child fragment manager.
        if (appVM.currentScene!!.isDemo) {
            ToolUtil.show(fragment.getString(R.string.frag_fixture_setting_tip3))
            return
        }
        MainDialogFragment.Instance.newInstance(15).showInFragment(fragment.childFragmentManager)
    }
}
