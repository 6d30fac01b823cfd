package com.britezo.cine.ui.homepage

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.R
import com.britezo.cine.data.LightLayoutLeftMenuType
import com.britezo.cine.data.LightLayoutRightFixativePanelMenu
import com.britezo.cine.data.PopupMenuItemBean
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.event.ChangeTabEvent
import com.britezo.cine.ktx.doClickAnimator
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ui.homepage.effectediting.EffectEditingSurfaceView
import com.britezo.cine.ui.homepage.effectediting.adapter.LeftMenuAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.RightFixativePanelMenuAdapter
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.adapter.LightLayoutRightMenuPageAdapter
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.MenuListPopup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {

    private lateinit var leftMenuAdapter: LeftMenuAdapter

    lateinit var rightFixativePanelMenuAdapter: RightFixativePanelMenuAdapter

    //渲染视图
    private var glSurfaceView: EffectEditingSurfaceView? = null

    private fun showArrangePopup(anchorView: View) {
        getLightLayoutVM().apply {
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
                    // The bubble is closed before the centred matrix dialog opens. Choices 0 and 1
                    // leave the bubble on screen.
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
        val fixturesSize = getLightLayoutVM().selectedInfo.fixtures?.size ?: 0
        // With no selected fixtures there is nothing to arrange, so only the tip is shown and no
        // dialog opens.
        if (fixturesSize <= 0) {
            ToolUtil.show(getString(R.string.frag_effect_editing_tip1))
            return
        }
        getLightLayoutVM().apply {
            switchAddFixtureFragment(20)
        }
        val popup = CommonTip1Popup(requireContext(), 2)
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(viewLifecycleOwner)
        popup.initData(
            getString(R.string.popup_matrix_arrangement_title),
            null,
            getString(R.string.popup_matrix_arrangement_tip),
            null,
            null,
            3,
            { columnCount ->
                popup.dismiss()
                glSurfaceView?.matrixArrangement(columnCount)
            },
            removeOnDismiss = false
        )
        popup.showPopupWindow()
    }

    /**
     * 显示隐藏格栅、编号
     */
    private fun showGridNoAndLinePopup(anchorView: View) {
        getLightLayoutVM().apply {
            switchAddFixtureFragment(20)
            switchMaterialLibFragment(22)
        }
        // Both flags default to true, so before anything is stored the mesh lines and numbers
        // start out selected.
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
                    // The view and the stored flag get the same value, so the next popup opens
                    // with the state the user just chose.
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

    private fun showBubbleMenuListPopup(
        anchorView: View,
        menuList: MutableList<PopupMenuItemBean>,
        onClickMenuItem: (thisPopup: BasePopupWindow, position: Int, bean: PopupMenuItemBean) -> Unit
    ) {
        getLightLayoutVM().switchAddFixtureFragment(20)
        val popup = MenuListPopup(requireActivity(), data = menuList, onClickMenuItem = onClickMenuItem)
        popup.bindLifecycleOwner(this)
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        // The popup sits to the right of the anchor and is centred on it vertically.
        popup.setPopupGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        popup.showPopupWindow(anchorView)
    }

    /**
     * 刷新菜单状态
     */
    fun changeMenuItemState() {
        // A null fixture list counts as zero, so every selection-dependent item is treated as
        // having nothing selected.
        val fixturesSize = getLightLayoutVM().selectedInfo.fixtures?.size ?: 0
        val hasSelected = fixturesSize > 0
        leftMenuAdapter.data.forEachIndexed { index, item ->
            when (item.type) {
                // 单灯 true正常显示 false灰色
                LightLayoutLeftMenuType.SOLO -> {
                    // Notify only when the state actually flips, so repeated refreshes don't
                    // rebind rows that haven't changed.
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
                    // This branch only ever turns the item on. When nothing can be undone, the
                    // item keeps whatever state it already has.
                    if (getLightLayoutVM().stepManager.isCanUndo) {
                        item.isEnable = true
                        leftMenuAdapter.notifyItemChanged(index)
                    }
                }
                // 重做
                LightLayoutLeftMenuType.Redo -> {
                    // Like Undo, this only sets the item to enabled and never back to disabled.
                    if (getLightLayoutVM().stepManager.isCanRedo) {
                        item.isEnable = true
                        leftMenuAdapter.notifyItemChanged(index)
                    }
                }
                // 删除
                LightLayoutLeftMenuType.Delete -> {
                    // Unlike SOLO and FindLight, this notifies on every refresh, even when the
                    // value is unchanged.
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
        val pagerAdapter = LightLayoutRightMenuPageAdapter(
            childFragmentManager, viewLifecycleOwner.lifecycle
        )
        vBinding.viewPager.apply {
            // Swiping is disabled, so pages change only through the right menu list.
            isUserInputEnabled = false
            adapter = pagerAdapter
            // ViewGroup2 keeps pages within two positions of the current one attached, so
            // switching among nearby pages does not recreate them.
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
        // The reset runs before any isSelected is computed, so with three entries (indexes 0 to 2)
        // exactly one entry ends up selected.
        list.forEachIndexed { index, item ->
            // index 3 has no menu item here, fall back to the first one
            if (getLightLayoutVM().rightMenuSelectedIndex == 3) {
                getLightLayoutVM().rightMenuSelectedIndex = 0
            }
            item.isSelected = getLightLayoutVM().rightMenuSelectedIndex == index
        }
        rightFixativePanelMenuAdapter = RightFixativePanelMenuAdapter(list) { v, index ->
            (v as ViewGroup).doClickAnimator()
            changeRightMenuSelectedItem(index)
            //填满右侧布局空间
            openRightFloatLayout()
            //记录页面index
            getLightLayoutVM().selectedInfo.fixtures?.forEach {
                it.lightLayoutRightMenuSelectedItem = index
            }
            getLightLayoutVM().saveStep()
        }
        vBinding.rvRightFixedPanelMenu.apply {
            // Removing the item animator stops the default change animation from playing on each
            // selection notify.
            itemAnimator = null
            layoutManager =
                LinearLayoutManager(requireContext())
            adapter = rightFixativePanelMenuAdapter
        }
        // This relies on the reset above, so the pager is never asked for index 3. Passing false
        // jumps to the page without a scroll animation.
        vBinding.viewPager.setCurrentItem(getLightLayoutVM().rightMenuSelectedIndex, false)
        //材料库
        vBinding.blRightMenuMaterial.setSafeListener {
            EventBus.getDefault().post(ChangeTabEvent(1,1))
        }
        //添加灯光
        vBinding.blRightFloatLayoutItem0.setSafeListener {
            getLightLayoutVM().apply {
                switchAddFixtureFragment(ROUTINE)
                changeToSelectMode(true)
            }

        }
    }


}
