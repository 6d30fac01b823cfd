/*
 * Shows a grid of stored and built-in color resources, grouped into tabs that depend on what the
 * shared light-layout view model reports about the selected fixture, and lets the user apply,
 * rename or delete entries. Sticky observers set up in lazyInitData rebuild the tab list from the
 * fixture's UI state. Selecting a tab queries ObjectBox for the current account's non-deleted
 * resources of that type, puts entries built from string arrays ahead of them, and hands the list
 * to the adapter. mTabLayoutData and the tab strip are kept in the same order, so a tab position
 * indexes straight into that list.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.britezo.cine.R
import com.britezo.cine.data.ColorResourceTabData
import com.britezo.cine.databinding.FragMaterialLibraryBinding
import com.britezo.cine.http.UpdateResourceRequest
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.ColorResources
import com.britezo.cine.model.ColorResources_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.homepage.effectediting.adapter.MaterialLibraryItemAdapter
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.NewGridItemDecoration
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.cine.viewmodel.function.ColorResourceVM
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import com.noober.background.view.BLTextView
import io.objectbox.kotlin.and
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

class MaterialLibraryFragment : BaseAppFragment<MainViewModel, FragMaterialLibraryBinding>() {

    private val mMaterialRVAdapter = MaterialLibraryItemAdapter()
    /**
     * Holds one entry per tab, in tab order; it is cleared on every fixture UI update and read by
     * position when resources are reloaded.
     */
    private val mTabLayoutData = mutableListOf<ColorResourceTabData>()
    /**
     * Both view models are taken from shared scopes, so state and LiveData events are shared with
     * other screens that use the same scope keys.
     */
    val lightLayoutVM by shareScopeViewModels<LightLayoutViewModel>("B")
    val colorResourceVM by shareScopeViewModels<ColorResourceVM>("E")

    override fun createViewModel(): MainViewModel? {
        return getShareScopeViewModel(this, "A")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Enlarges the delete icon's touch area so the small icon is easier to hit.
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setOnClickListener {
            lightLayoutVM.switchMaterialLibFragment(22)
        }
    }

    override fun lazyInitData() {
        super.lazyInitData()
        // initMaterialRv must run before initObserver, because the tab-selected listener it
        // registers is what loads data; sticky observers can fire at once and build tabs, and
        // without the listener the first tab would show no items.
        initMaterialRv()
        initObserver()
    }

    private fun initObserver() {
        lightLayoutVM.modeControlLogic.updateUIAfterSelectFixtureLiveData.observeSticky(viewLifecycleOwner) {
            updateUIAfterSelectFixture(it.uiState, it.tagFlag)
        }
        colorResourceVM.updateColorResource.observeSticky(viewLifecycleOwner) {
            // Any value other than 1 reloads the list for the tab now selected; the guard skips
            // the reload while no tabs exist, for example after a state that showed only the tip.
            if (it != 1) {
                if (mTabLayoutData.isNotEmpty() && vBinding.tabLayout.selectedTabPosition != -1) {
                    // This lookup relies on mTabLayoutData having the same order as the tabs built
                    // by initTabLayout.
                    loadColorResourceData(mTabLayoutData[vBinding.tabLayout.selectedTabPosition].type)
                }
            }
        }
    }

    private fun updateUIAfterSelectFixture(uiState: ModeControlLogic.UIState, tabFlag: Int) {
        // The list is cleared before the early-return branches too, so a tip-only state leaves no
        // tabs to reload.
        mTabLayoutData.clear()
        when(uiState) {
            ModeControlLogic.UIState.UNSELECT -> {
                vBinding.tvTip.text = getString(R.string.frag_effect_editing_mode_tip_1)
                showOrHideViews(-1)
                return
            }
            ModeControlLogic.UIState.ONLY_BRIGHTNESS -> {
                mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
            }
            ModeControlLogic.UIState.TAB -> {
                // tabFlag is compared to exact values, not tested bit by bit; the infix or binds
                // tighter than ==, so the later branches match only the exact combined flags.
                if (tabFlag == ModeControlLogic.TabFlag.CCT.hex) {
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_2), "色温"))
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                }else if (tabFlag == ModeControlLogic.TabFlag.COLOUR.hex) {
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_1), "彩光"))
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_4), "色片"))
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                }else if (tabFlag == ModeControlLogic.TabFlag.CCT.hex or ModeControlLogic.TabFlag.COLOUR.hex) {
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_2), "色温"))
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_1), "彩光"))
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_4), "色片"))
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                }else if (tabFlag == ModeControlLogic.TabFlag.CCT.hex or ModeControlLogic.TabFlag.COLOUR.hex or ModeControlLogic.TabFlag.BLENDING.hex) {
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_2), "色温"))
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_1), "彩光"))
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_4), "色片"))
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                }
            }
            ModeControlLogic.UIState.ORIGIN -> {
                // In the ORIGIN state, tabs appear only when the selected fixtures share light and
                // mode and the channel mode's modelType is not 0; then only the "亮度" tab is
                // offered.
                if (lightLayoutVM.selectedInfo.isSameLightAndMode) {
                    if (lightLayoutVM.selectedInfo.dmxChannelMode?.modelType == 0) {
                        vBinding.tvTip.text = getString(R.string.frag_effect_editing_mode_tip_3)
                        showOrHideViews(-1)
                        return
                    } else {
                        mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                    }
                }else {
                    vBinding.tvTip.text = getString(R.string.frag_effect_editing_mode_tip_3)
                    showOrHideViews(-1)
                    return
                }
            }
            ModeControlLogic.UIState.UN_RESOLVE -> {
                vBinding.tvTip.text = getString(R.string.frag_effect_editing_mode_tip_3)
                showOrHideViews(-1)
                return
            }
            else -> {}
        }
        // The "全部" entry is put first only when at least one real tab exists; its type string is
        // what loadColorResourceData checks to switch to the combined query.
        if (mTabLayoutData.isNotEmpty()) {
            mTabLayoutData.add(0, ColorResourceTabData(getString(R.string.material_lib_common_word1), "全部"))
        }
        showOrHideViews(0)
        initTabLayout()
    }

    /**
     * Any value other than -1 shows the content area and hides the tip.
     */
    private fun showOrHideViews(type: Int) {
        if (type == -1) {
            vBinding.llTip.visible()
            vBinding.llContent.gone()
        }else {
            vBinding.llTip.gone()
            vBinding.llContent.visible()
        }
    }

    private fun initTabLayout() {
        // Removing old tabs first keeps the tab strip in step with the freshly rebuilt
        // mTabLayoutData.
        vBinding.tabLayout.removeAllTabs()
        mTabLayoutData.forEachIndexed { index, colorResourceTabData ->
            val tab = vBinding.tabLayout.newTab()
            val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.item_tablayout_material_library, null).apply {
                findViewById<BLTextView>(R.id.tv_name).text = colorResourceTabData.title
                // The first tab starts with its underline shown, matching the styling that
                // onTabSelected applies when it is selected.
                findViewById<View>(R.id.line).visibility = if (index == 0) View.VISIBLE else View.GONE
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }
            tab.customView = tabView
            // The type string stored as the tag is read back in onTabSelected to choose which
            // resources to load.
            tab.tag = colorResourceTabData.type
            if (index == 0) tab.select()
            vBinding.tabLayout.addTab(tab)
        }
    }

    private fun initMaterialRv() {
        // Three columns, with 10-unit dimension spacing on both axes from the item decoration.
        vBinding.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        vBinding.rv.addItemDecoration(NewGridItemDecoration(resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt(), resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()))
        mMaterialRVAdapter.addChildClickViewIds(R.id.iv_more)
        //设置空View
        val emptyView =
            LayoutInflater.from(requireContext()).inflate(R.layout.empty_view_rv_list, null)
        mMaterialRVAdapter.setEmptyView(emptyView)
        mMaterialRVAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.iv_more -> {
                    val data = (adapter.data[position] as? ColorResources) ?: return@setOnItemChildClickListener
                    // Only type 0 entries get the more-options menu; the built-in entries this
                    // fragment makes are type 1 and so cannot be renamed or deleted here.
                    if (data.type == 0) {
                        showMoreOptPopup(view, position)
                    }
                }
            }
        }
        mMaterialRVAdapter.setOnItemClickListener { adapter, view, position ->
            lightLayoutVM.multiSystemFxLogic.detachSelectedFixtureFromFxProgram()
            // The item is captured now, so a list change during the delay does not change which
            // resource is applied.
            val item = mMaterialRVAdapter.data[position]
            lightLayoutVM.viewModelScope.launch {
                // This runs on the view model's scope, so the resource is still applied if this
                // fragment's view goes away during the 50 ms wait. The item is read from the
                // adapter at click time, before the wait.
                delay(50)
                //应用该资源材质
                lightLayoutVM.modeControlLogic.applyColorResource(item)
            }
        }
        vBinding.rv.adapter = mMaterialRVAdapter

        vBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.apply {
                    this.findViewById<View>(R.id.tv_name).isSelected = true
                    this.findViewById<View>(R.id.line).visibility = View.VISIBLE
                }
                // The tag is always set to a String in initTabLayout, so this cast holds for tabs
                // built there.
                val type = tab.tag as String
                loadColorResourceData(type)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.apply {
                    this.findViewById<View>(R.id.tv_name).isSelected = false
                    this.findViewById<View>(R.id.line).visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun loadAllColorResourceData() {
        // The type array includes "全部" itself, taken from the first tab entry; the oneOf filter
        // covers every type offered in the current tab set.
        val resourceTypeTextArray = mTabLayoutData.map { it.type }.toTypedArray()
        val query = ObjectBox.colorResourcesBox.query(
            ColorResources_.accountId.equal(Prefs.getInstance().getString("accountid"))
                    and ColorResources_.isDeleted.equal(false)
                    and ColorResources_.resourceType.oneOf(resourceTypeTextArray)
        ).orderDesc(ColorResources_.createdTimestamp).build()
        // The query is closed right after find, because the result list is held in memory and the
        // query is not reused.
        val result = query.find()
        query.close()
        //添加亮度、色温默认资源数据
        val systemColorResourceList = mutableListOf<ColorResources>()
        // Built-in entries are added in a fixed order, first "色温" values and then "亮度" values, and
        // all of them come before stored records; for example, 3 temperature values, 4 brightness
        // values and 2 records give 9 items with the records at positions 7 and 8.
        if (resourceTypeTextArray.contains("色温")) {
            val array = resources.getStringArray(R.array.system_color_temperature_value_array).map {
                ColorResources().apply {
                    value = it
                    name = it
                    resourceType = "色温"
                    type = 1
                }
            }
            systemColorResourceList.addAll(array)
        }
        if (resourceTypeTextArray.contains("亮度")) {
            val array = resources.getStringArray(R.array.system_int_value_array).map {
                ColorResources().apply {
                    value = it
                    name = it
                    resourceType = "亮度"
                    type = 1
                }
            }
            systemColorResourceList.addAll(array)
        }
        // Stored records follow the built-ins, newest createdTimestamp first.
        systemColorResourceList.addAll(result.sortedByDescending { it.createdTimestamp })
        mMaterialRVAdapter.setList(systemColorResourceList)
    }

    private fun loadColorResourceData(resourceType: String) {
        if (resourceType == "全部") {
            loadAllColorResourceData()
            return
        }
        // Filters by the account id kept in Prefs, the given resource type and isDeleted false,
        // newest first.
        val query = ObjectBox.colorResourcesBox.query(
            ColorResources_.accountId.equal(Prefs.getInstance().getString("accountid"))
                    and (ColorResources_.resourceType.equal(resourceType)
                    and ColorResources_.isDeleted.equal(false))
        ).orderDesc(ColorResources_.createdTimestamp).build()
        val result = query.find()
        query.close()
        // Only "亮度" and "色温" get built-in entries; they are inserted at index 0 so they come
        // before the stored records, in their string-array order.
        if (resourceType == "亮度") {
            //添加默认资源数据
            result.addAll(0, resources.getStringArray(R.array.system_int_value_array).map {
                ColorResources().apply {
                    value = it
                    name = it
                    this.resourceType = resourceType
                    type = 1
                }
            })
        }else if (resourceType == "色温") {
            result.addAll(0, resources.getStringArray(R.array.system_color_temperature_value_array).map {
                ColorResources().apply {
                    value = it
                    name = it
                    this.resourceType = resourceType
                    type = 1
                }
            })
        }
        // setList replaces the adapter's contents, so switching tabs never mixes results.
        mMaterialRVAdapter.setList(result)
    }

    /**
     * 更多操作弹窗
     */
    private fun showMoreOptPopup(targetView: View, pos: Int) {
        //初始化数据
        val data = arrayOf(
            getString(R.string.rename),
            getString(R.string.frag_devices_setting_xml_sc)
        )
        // The menu position maps to the action: 0 renames and 1 deletes.
        val dataList = data.toMutableList()
        val popup = MoreOptsPopup(
            requireActivity(),
            dataList,
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { _, _, position ->
            when(position) {
                0 -> {
                    //重命名
                    showRenamePopup(pos)
                }
                1 -> {
                    //删除
                    colorResourceVM.deleteResource(mMaterialRVAdapter.data[pos], 1)
                    // pos was captured when the menu opened, and the item is removed from the
                    // adapter right after the delete request is sent to colorResourceVM.
                    mMaterialRVAdapter.removeAt(pos)
                }
            }
        }
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        // The menu opens below and to the right side of the tapped icon.
        popup.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        popup.showPopupWindow(targetView)
    }

    private fun showRenamePopup(pos: Int) {
        val popup = CommonTip1Popup(requireContext())
        popup.setPopupGravity(Gravity.CENTER)
        // Binding to the view lifecycle ties the popup to the fragment's view.
        popup.bindLifecycleOwner(viewLifecycleOwner)
        // Names are capped at 20 characters; the item is read by pos only on confirm, the name and
        // hasModifyName are set locally before the update request, and the popup stays open after
        // confirming because dismissWhenConfirm is false.
        popup.initData(getString(R.string.rename), maxLength = 20, onConfirm = {
            val resources = mMaterialRVAdapter.data[pos]
            resources.name = it
            resources.hasModifyName = true
            colorResourceVM.updateResource(resources, UpdateResourceRequest(it, resources.resourceId), 1)
            mMaterialRVAdapter.notifyItemChanged(pos)
        }, dismissWhenConfirm = false)
        popup.showPopupWindow()
    }

    override fun layoutId() = R.layout.frag_material_library

}
