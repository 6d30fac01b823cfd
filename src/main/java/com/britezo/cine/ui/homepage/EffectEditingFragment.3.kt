package com.britezo.cine.ui.homepage

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.ui.homepage.effectediting.EffectEditingSurfaceView
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import java.util.TreeMap
import kotlinx.coroutines.launch

class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {

    private var isResumed = false  // 用于判断 SurfaceView 是否已经 Resumed

    /** 左侧添加灯具NavController  */
    private var mAddFixtureNavController: NavController? = null

    /**
     * 当前选中的是否有灯具
     */
    private var currentHasSelectedFixtureInLayout = false

    private var mIsPageFirstCreated = false // 灯光图页面是否第一次创建,用于判断是否需要清空录制的数据,比如从预览或者下一个界面返回这个界面，就不应该清空之前录制的数据

    private var needToUpdateFixtureData = false

    /**
     * 右侧菜单是否展开
     */
    private var isRightMenuUnfold = false  // 右侧菜单是否展开

    private var glSurfaceView: EffectEditingSurfaceView? = null

    private fun initSurfaceViewCallBack() {
        if (null != glSurfaceView) glSurfaceView!!.addSurfaceCreatedCallback { glSurfaceView1: EffectEditingSurfaceView ->
            if (!isResumed) {
                // 如果 SurfaceView 还没有 Resumed，将数据更新标记为待处理
                needToUpdateFixtureData = true
                return@addSurfaceCreatedCallback
            }
            AppLogger.log("addSurfaceCreatedCallback, isNeedClearCanvasStep=" + MVM.isNeedClearCanvasStep)
            // 页面第一次打开，需要清空步骤数据
            if (MVM.isNeedClearCanvasStep) {
                mIsPageFirstCreated = true
                // Resetting the flag means steps are cleared only on the first open, so coming
                // back from preview or the next page keeps recorded steps.
                MVM.setNeedClearCanvasStep(false)
                lightLayoutVM.stepManager.clear()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                surfaceCreatedCoroutine(glSurfaceView1)
            }
        }

        if (null != glSurfaceView) glSurfaceView!!.addSurfaceChangedCallback {
            // The mesh lines and numbers are shown when no preference is stored.
            val isShowMesh =
                Prefs.getInstance().getBoolean("SHOW_HIDE_MESH_LINE", true)
            val showMeshNo =
                Prefs.getInstance().getBoolean("SHOW_HIDE_MESH_NO", true)
            glSurfaceView?.showHideMeshLine(isShowMesh)
            glSurfaceView?.showHideMeshNo(showMeshNo)

            fullView()
        }

        if (null != glSurfaceView) glSurfaceView!!.setFixtureSelectedCallback { fixtureNoArr: IntArray, fromStep: Boolean ->
            val amap: MutableMap<Int, Fixture> = TreeMap<Int, Fixture> { o1, o2 ->
                o1.compareTo(o2)
            }
            // 多选的灯具按照手势设定的顺序排序，未选中的灯具都为0
            if (fixtureNoArr.isEmpty()) {
                for (lib in appVM.sceneJsonBean.fixtures) {
                    lib.layoutIndex = 0
                }
                // The step is saved after every layoutIndex is reset, so it records the cleared
                // selection.
                if (fromStep) lightLayoutVM.saveStep()

                currentHasSelectedFixtureInLayout = false

                // Panel and menu updates run on the main thread, whichever thread fires the
                // callback.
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

            for (fixture in appVM.sceneJsonBean.fixtures) {
                // Position in fixtureNoArr plus one, so 0 means not selected. For fixtureNoArr [7,
                // 3], fixture 3 gets layoutIndex 2 and is stored under key 1, so amap iterates in
                // gesture order.
                val index = fixtureNoArr.indexOf(fixture.no) + 1
                // 清空上一次选中的顺序
                if (index != 0) {
                    amap[index - 1] = fixture
                }
                fixture.layoutIndex = index
            }

            if (fromStep) lightLayoutVM.saveStep()

            if (!amap.isEmpty()) {
                var isSame: Boolean = true

                var firstFixture = null as Fixture?
                var fixtureMode = null as DMXChannelMode?
                for ((_, fixture) in amap) {
                    if (firstFixture == null) {
                        // The DMX mode is looked up only for the first fixture in selection order.
                        // It stays null when no library matches its libId.
                        fixtureMode = appVM.sceneJsonBean.fixtureLibs
                            .find { lib -> lib.id == fixture.libId }?.dmxModes?.get(fixture.dmxModeIndex)
                    }
                    firstFixture = firstFixture ?: fixture

                    // The selection counts as uniform only if every fixture shares the first one's
                    // libId and dmxModeIndex. The first mismatch ends the scan.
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

        if (null != glSurfaceView) glSurfaceView!!.setFixturePositionChangeCallback { noArr: IntArray, newPosArr: IntArray ->
            for (fixture in appVM.sceneJsonBean.fixtures) {
                // noArr and newPosArr are parallel arrays. layoutIndex uses the same 1-based order
                // as the selection callback.
                val index = noArr.indexOf(fixture.no)
                if (index != -1) {
                    fixture.layoutPos = newPosArr[index]
                    fixture.layoutIndex = index + 1
                }
            }
            lightLayoutVM.saveStep()
        }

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
}
