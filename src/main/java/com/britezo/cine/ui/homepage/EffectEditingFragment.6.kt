package com.britezo.cine.ui.homepage

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.PopupMenuItemBean
import com.britezo.cine.data.SOLOBean
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.MyObjectAnimator
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.ui.homepage.effectediting.EffectEditingSurfaceView
import com.britezo.cine.view.MenuListPopup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.lightlayout.SoloLogic.SoloWay
import com.britezo.common.base.BaseAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

// This file shows part 6 of 10 of the EffectEditingFragment class. It covers undo and redo,
// fitting the lights into view, finding lights and the solo popup.
// Members declared in other parts and used here:
//   val lightLayoutVM: LightLayoutViewModel
//   fun toggleRightFloatLayout()
//   private fun changeViewPagerTouchState(canTouch: Boolean)
class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {

    private var state = 0

    private var glSurfaceView: EffectEditingSurfaceView? = null

    private var isRightMenuUnfold = false

    private var mCanFindLights = false

    private fun doUndoOrRedo(isUndo: Boolean) {
        val step =
            if (isUndo) lightLayoutVM.stepManager.undoStep else lightLayoutVM.stepManager.redoStep
        step?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                }
            }
        }
    }

    /**
     * 全部可视的灯具做处理特殊
     */
    fun fullView(fixtures: List<Fixture> = appVM.sceneJsonBean.fixtures) {
        // With no fixtures the bounds scan would leave every index at -1, so a fixed view is
        // applied instead.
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
                // Rows and columns come from a 1-based layoutPos on a grid 100 wide, e.g. 1 gives
                // row 0, column 0 and 205 gives row 2, column 4.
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
            val topY = if (it.width > it.height) {
                1 - imageGlY
            } else {
                50 * imageGlY
            }
            val leftX = leftIndex * imageGlX + glX
            val rightX = glX + rightIndex * imageGlX + imageGlX
            val firstRowY = topY - bottomInt * imageGlY
            val lastRowY = topY - topInt * imageGlY - imageGlY
            val halfWidth = abs(leftX - rightX) / 2f
            val halfHeight = abs(firstRowY - lastRowY) / 2f
            //再获取最中心点：
            val x0 = leftX + halfWidth
            val y0 = firstRowY - halfHeight
            // Zoom is capped at 14. A single fixture spans one cell, e.g. 0.0196 wide on a
            // 1080-wide portrait screen, so 1/half-width is about 102 and gets clamped to 14.
            val scale = min(14f, 1 / max(halfWidth, halfHeight))
            //中心点移到标准坐标系中心（正中）要挪动的距离
            var offsetX = -x0 / scale
            var offsetY = -y0 / scale
            // The centring shift is bounded by a limit computed from scale and the centre, so it
            // never exceeds that bound in its own direction.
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
        if (!mCanFindLights) {
            return
        }
        // A null list counts as size 0, so the !! below only runs on a non-empty list.
        if ((lightLayoutVM.selectedInfo.fixtures?.size ?: 0) > 0) {
            // 找灯
            AppFeatureRunningStatusTracker.findLight(true)
            changeViewPagerTouchState(false)
            // Cleared before starting and set again only when the animation ends or is cancelled,
            // so a second call during the three seconds returns at once.
            mCanFindLights = false
            mvm.findLight(lightLayoutVM.selectedInfo.fixtures!!)
            // 1 → 0 → 1 over 3000 ms. Values below 0.5 in the middle stretch switch the state to
            // 2, and the ends keep it at 1.
            val animatorFindLight = ValueAnimator.ofFloat(1f, 0f, 1f)
            animatorFindLight.duration = 3000
            animatorFindLight.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                val stateTmp = if (value >= 0.5f) 1 else 2
                // The surface is only told about a state change, not about every frame.
                if (stateTmp != state) {
                    state = stateTmp
                    glSurfaceView?.findLights(state)
                }
            }
            animatorFindLight.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p: Animator) {
                }

                override fun onAnimationEnd(p: Animator) {
                    mCanFindLights = true
                    state = 0
                    glSurfaceView?.findLights(0)
                    changeViewPagerTouchState(true)
                    lifecycleScope.launch {
                        AppFeatureRunningStatusTracker.findLight(false)
                    }
                }

                // On Android a cancel is followed by onAnimationEnd, so this reset runs twice with
                // the same result.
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
                // The auto items toggle. Deselecting either one sends PAUSE.
                3 -> {
                    lightLayoutVM.soloLogic.changeSoloWay(if (popupItem.isSelected) SoloWay.AUTO_NEXT else SoloWay.PAUSE)
                }
                4 -> {
                    lightLayoutVM.soloLogic.changeSoloWay(if (popupItem.isSelected) SoloWay.AUTO_PRE else SoloWay.PAUSE)
                }
            }
        }
        listPopup.bindLifecycleOwner(this)
        listPopup.setOnPopupWindowShowListener {
            AppFeatureRunningStatusTracker.solo(true)
            lightLayoutVM.switchAddFixtureFragment(20)
            lightLayoutVM.switchMaterialLibFragment(22)
            if (isRightMenuUnfold) {
                toggleRightFloatLayout()
            }
            // Solo starts on every fixture not currently selected. With a null selection solo is
            // not started.
            lightLayoutVM.selectedInfo.fixtures?.let { fixtures ->
                lightLayoutVM.soloLogic.startSolo(appVM.sceneJsonBean.fixtures.filter { !fixtures.contains(it) })
            }
        }
        listPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                lightLayoutVM.soloLogic.resumeSoloPreDmxData()
                // Every fixture gets a SOLOBean with its own colour and the flag false, so colours
                // are repainted after solo ends.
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
}
