package com.britezo.cine.ui.homepage

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.addListener
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.ui.homepage.effectediting.adapter.RightFixativePanelMenuAdapter
import com.britezo.cine.ui.lamplib.LampLibActivity
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.LampLibPopup
import com.britezo.cine.view.createCommonTip9Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import razerdp.basepopup.BasePopupWindow

class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {

    @JvmField
    var isRightMenuUnfold = false
    lateinit var rightFixativePanelMenuAdapter: RightFixativePanelMenuAdapter
    private val mConstraintSet = ConstraintSet()
    private var showUseTipRunnable: Runnable? = null
    private var showPresetTipRunnable: Runnable? = null

    /**
     * Collapses when unfolded and expands when folded. The flag is flipped only after the new
     * constraints are applied, so the label update below reads the new state.
     */
    fun toggleRightFloatLayout() {
        // Starts from the current constraints so only the panel width changes.
        mConstraintSet.clone(vBinding!!.clRoot)
        val transition: Transition = ChangeBounds().apply {
            setDuration(200)
            setInterpolator(AccelerateDecelerateInterpolator())
        }
        transition.addListener()
        if (isRightMenuUnfold) {
            // Collapsed width is the size55 dimension; expanded width wraps the panel content.
            mConstraintSet.constrainWidth(vBinding!!.llRightFloatLayout.id, resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt())
        } else {
            mConstraintSet.constrainWidth(vBinding!!.llRightFloatLayout.id, ConstraintSet.WRAP_CONTENT)
        }
        // Must run before applyTo so ChangeBounds can record the old bounds and animate the 200 ms
        // width change.
        TransitionManager.beginDelayedTransition(vBinding!!.clRoot, transition)
        mConstraintSet.applyTo(vBinding!!.clRoot)
        isRightMenuUnfold = !isRightMenuUnfold
        changeRightFloatLayoutItem0State()
    }

    private fun openRightFloatLayout() {
        // Already unfolded, so this is a no-op. Unlike toggleRightFloatLayout, this never
        // collapses the panel.
        if (isRightMenuUnfold) return
        mConstraintSet.clone(vBinding!!.clRoot)
        val transition: Transition = ChangeBounds().apply {
            setDuration(200)
            setInterpolator(AccelerateDecelerateInterpolator())
        }
        transition.addListener()
        mConstraintSet.constrainWidth(vBinding!!.llRightFloatLayout.id, ConstraintSet.WRAP_CONTENT)
        TransitionManager.beginDelayedTransition(vBinding!!.clRoot, transition)
        mConstraintSet.applyTo(vBinding!!.clRoot)
        isRightMenuUnfold = !isRightMenuUnfold
        changeRightFloatLayoutItem0State()
    }

    /**
     * The icon selection and label always follow isRightMenuUnfold, so call this after the flag
     * changes.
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

    private fun changeViewPagerTouchState(canTouch: Boolean) {
        if (!canTouch) {
            // A transparent overlay with the pager's layout params covers the pager and consumes
            // every touch, so the pager cannot be swiped or tapped.
            val blankView = View(context)
            blankView.id = R.id.blankView
            blankView.setBackgroundColor(0)
            vBinding!!.viewPager.parent?.let { (it as ViewGroup).addView(blankView, vBinding!!.viewPager.layoutParams) }
            blankView.setOnTouchListener { v, event -> true }
        } else {
            vBinding!!.viewPager.parent?.let {
                val group = it as ViewGroup
                // The overlay is found by its id in the pager's parent and removed to restore
                // touch.
                group.removeView(group.findViewById(R.id.blankView))
            }
        }
    }

    private fun changeRightMenuSelectedItem(position: Int) {
        // Index 3 is treated as index 0 before comparing, so the deselect step below acts on item
        // 0.
        if (lightLayoutVM.rightMenuSelectedIndex == 3) {
            lightLayoutVM.rightMenuSelectedIndex = 0
        }
        // Reselecting the current item does nothing. Otherwise the old item is deselected, the new
        // one selected, both rows are refreshed, and the pager jumps there without animation.
        if (lightLayoutVM.rightMenuSelectedIndex != position) {
            rightFixativePanelMenuAdapter.data[lightLayoutVM.rightMenuSelectedIndex].isSelected = false
            rightFixativePanelMenuAdapter.notifyItemChanged(lightLayoutVM.rightMenuSelectedIndex)
            lightLayoutVM.rightMenuSelectedIndex = position
            rightFixativePanelMenuAdapter.data[lightLayoutVM.rightMenuSelectedIndex].isSelected = true
            rightFixativePanelMenuAdapter.notifyItemChanged(lightLayoutVM.rightMenuSelectedIndex)
            vBinding!!.viewPager.setCurrentItem(lightLayoutVM.rightMenuSelectedIndex, false)
        }
    }

    private fun initOtherButtonListener() {
        // Captured by the listener, so the throttle state lives as long as this listener.
        var lastClickTime = 0L
        vBinding!!.ivFullScreen.setOnClickListener {
            // Ignore repeated clicks in quick succession
            val now = System.currentTimeMillis()
            // Clicks within 500 ms of the last accepted click are dropped. For example, clicks at
            // 0, 300 and 600 ms toggle only at 0 and 600.
            if (now - lastClickTime > 500) {
                lastClickTime = now
                toggleFullScreen(vBinding!!.titleBar.visibility == View.VISIBLE)
            }
        }
    }

    fun toggleFullScreen(toggle: Boolean) {
        // 隐藏色彩续航控件
        lightLayoutVM.hideColorResourceLayoutLiveData.value = Unit
        // true hides the title bar and bottom navigation, and false shows both.
        if (toggle) {
            vBinding!!.titleBar.visibility = View.GONE
            mVM!!.showHideHomePageBottomNavigationLiveData.value = false
        } else {
            vBinding!!.titleBar.visibility = View.VISIBLE
            mVM!!.showHideHomePageBottomNavigationLiveData.value = true
        }
    }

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

    private fun showClearDmxDataTipPopup() {
        // When the tip is disabled, the DMX data is cleared right away without asking.
        if (Prefs.getInstance().getBoolean("DISABLE_TIP_DMX_CLEAR", false)) {
            lightLayoutVM.clearDmx()
            return
        }
        val pop = createCommonTip9Popup(
            requireContext(),
            getString(R.string.light_layout_word3),
            null,
            null,
            {
                // Clears only when the popup's confirm callback runs.
                lightLayoutVM.clearDmx()
            },
            null
        )
        pop.setPopupGravity(Gravity.CENTER)
        // Ties the popup to the view lifecycle so it does not outlive the fragment's view.
        pop.bindLifecycleOwner(viewLifecycleOwner)
        pop.showPopupWindow()

    }

     fun showMaterialLibFloatPanelView() {
        // Demo scenes only show a tip. The !! throws if there is no current scene.
        if (appVM.getCurrentScene()!!.isDemo) {
            ToolUtil.show(getString(R.string.frag_fixture_setting_tip3))
            return
        }
        // Skips reopening when the panel is already showing.
        if (vBinding!!.materialLibFloatPanelView.visibility != View.VISIBLE) {
            // 开启素材库，传入代表素材库用处的值
            lightLayoutVM.switchMaterialLibFragment(21)
        }
    }

    // 显示首次使用软件提示
    private fun showFirstUseTip() {
        vBinding!!.clRoot.post(showUseTipRunnable)
    }

    private fun showFirstPresetTip() {
        vBinding!!.clRoot.post(showPresetTipRunnable)
    }

}
