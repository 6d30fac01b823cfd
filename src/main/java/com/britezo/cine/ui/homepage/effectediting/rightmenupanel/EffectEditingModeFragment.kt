/*
 * Drives the right-hand mode panel for the selected fixtures. It turns the selection state posted
 * by the mode control logic into a title bar, a row of mode tabs with matching ViewPager2 pages,
 * and a slide-up library of saved colour resources. updateUIAfterSelectFixture rebuilds the
 * parallel tabs and tabPageData lists, fills pageViewModel and reattaches a TabLayoutMediator.
 * showColorResource must run after it, because it derives the library's own tabs from the same
 * posted state and the currently selected mode tab. Selecting a library tab queries ObjectBox for
 * the account's resources of that type; add, rename and delete go through colorResourceVM, whose
 * update signal reloads the selected tab.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import android.graphics.Color
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeTransform
import com.alibaba.fastjson2.JSON
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.britezo.cine.R
import com.britezo.cine.data.ColorResourceTabData
import com.britezo.cine.data.EffectEditingModeFxItemBean
import com.britezo.cine.data.ModeTierViewData
import com.britezo.cine.databinding.FragEffectEditingModeBinding
import com.britezo.cine.databinding.ItemTablayoutModeBinding
import com.britezo.cine.http.SaveResourceRequest
import com.britezo.cine.http.UpdateResourceRequest
import com.britezo.cine.ktx.addOrRemoveShadowViewBelowTargetView
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.ColorChip_
import com.britezo.cine.model.ColorResources
import com.britezo.cine.model.ColorResources_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.homepage.effectediting.adapter.MaterialLibraryItemAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.TierChannelSubChannelAdapter
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.adapter.ModePageAdapter
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.CommonTip5Popup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.NewGridItemDecoration
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.function.ColorResourceVM
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic.ModePageType
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic.TabFlag
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic.TabType
import com.britezo.cine.viewmodel.lightlayout.modepage.ModePageViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import com.noober.background.view.BLTextView
import io.objectbox.kotlin.and
import razerdp.basepopup.BasePopupWindow

class EffectEditingModeFragment : BaseAppFragment<MainViewModel, FragEffectEditingModeBinding>() {
    /**
     * Reused by toggleColorResourceLayout, which clones the current constraints from clRoot again
     * on every call so that constraints changed elsewhere are not lost.
     */
    private val mConstraintSet = ConstraintSet()

    val lightLayoutVM: LightLayoutViewModel by shareScopeViewModels("B")

    val colorResourceVM: ColorResourceVM by shareScopeViewModels("E")

    private var mediator: TabLayoutMediator? = null
    /**
     * True while llColorResourceLayout is open at full height; toggleColorResourceLayout flips it
     * after applying the new height, and the collapse observer and the transition callbacks read
     * it.
     */
    private var isColorResourceLayoutExpanded = false
    private val mMaterialRVAdapter = MaterialLibraryItemAdapter()
    /**
     * Library tab descriptors in the same order as the tabs in tabLayout, so
     * tabLayout.selectedTabPosition indexes straight into this list; each entry's type string is
     * also that tab's tag.
     */
    private val mTabLayoutData = mutableListOf<ColorResourceTabData>()
    /**
     * tabs and tabPageData are filled in matching order in the TAB state, so the mediator's
     * position maps tabs[position] to the page at the same index. In the other states tabs stays
     * empty while tabPageData may hold a single page.
     */
    private val tabs = mutableListOf<TabType>()
    private val tabPageData = mutableListOf<ModePageType>()
    /**
     * A single instance reused by every showTierLayout call on the tier-channel grid.
     */
    val itemDecoration by lazy {
        NewGridItemDecoration(
            resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt(),
            resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()
        )
    }
    /**
     * Page list behind ModePageAdapter, scoped to this fragment and refilled by
     * updateUIAfterSelectFixture.
     */
    val pageViewModel: ModePageViewModel by viewModels()

    // Right page content container
    private var mPageAdapter: ModePageAdapter? = null
    /**
     * Created on first access and cached until onDestroyView. It binds to
     * viewLifecycleOwner.lifecycle, so it may only be read while a view exists, and each new view
     * gets a fresh adapter.
     */
    val pageAdapter: ModePageAdapter
        get() = mPageAdapter ?: ModePageAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, pageViewModel)
            .also { mPageAdapter = it }

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel<MainViewModel>(this, "A")
    }

    /**
     * Binds the pager to the cached adapter and hooks up the help icon.
     */
    override fun initView(savedInstanceState: Bundle?) {
        vBinding.viewPager.adapter = pageAdapter
        // Pages change only through the tabs or setCurrentItem, never by swiping. The first child
        // of a ViewPager2 is its internal RecyclerView; removing its item animator lets
        // notifyDataSetChanged swap pages without change animations.
        vBinding.viewPager.isUserInputEnabled = false
        (vBinding.viewPager[0] as RecyclerView).itemAnimator = null

        vBinding.ivTip.setSafeListener {
            showTipPopup()
        }
    }

    /**
     * The library is set up before the observers, so the library tab listener already exists when
     * the first state is delivered.
     */
    override fun lazyInitData() {
        super.lazyInitData()
        vBinding.tvFixtureName.isSelected = true
        initMaterialRv()
        initObserver()
    }

    /**
     * Drops the adapter and its cached instance so the next view builds one bound to its own
     * lifecycle, and detaches the mediator so it stops syncing the old tab strip and pager.
     */
    override fun onDestroyView() {
        vBinding.viewPager.adapter = null
        mPageAdapter = null
        mediator?.detach()
        super.onDestroyView()
    }

    private fun initObserver() {
        // Each posted selection state rebuilds the title, the mode tabs and the pages.
        lightLayoutVM.modeControlLogic.updateUIAfterSelectFixtureLiveData.observeSticky(
            viewLifecycleOwner
        ) {
            updateUIAfterSelectFixture(it.uiState, it.tagFlag, it.title)
        }

        // Any signal value other than 2 reloads the library for the selected tab. The signal is
        // ignored while no library tabs exist or while none is selected (position -1).
        colorResourceVM.updateColorResource.observeSticky(viewLifecycleOwner) {
            if (it != 2) {
                if (mTabLayoutData.isEmpty())
                    return@observeSticky

                val position = vBinding.tabLayout.selectedTabPosition
                if (position == -1)
                    return@observeSticky

                loadColorResourceData(mTabLayoutData[position].type)
            }
        }

        // Collapses the library only when it is open, because toggleColorResourceLayout would
        // otherwise open it.
        lightLayoutVM.hideColorResourceLayoutLiveData.observeSticky(viewLifecycleOwner) {
            if (isColorResourceLayoutExpanded) {
                toggleColorResourceLayout()
            }
        }
    }

    /**
     * Rebuilds the mode panel for a new selection. It first detaches the old mediator, clears both
     * lists and posts detachPageAdapterLiveData. It then fills tabs and tabPageData according to
     * the state, reloads pageViewModel, notifies the adapter and posts updatePageDataLiveData.
     * Only after that does it attach a new mediator and move to the remembered mode tab. UNSELECT
     * and UN_RESOLVE return early with only a tip shown, and pageViewModel keeps its previous
     * pages.
     */
    private fun updateUIAfterSelectFixture(uiState: ModeControlLogic.UIState, tabFlag: Int, title: String) {
        val selectInfo = lightLayoutVM.selectedInfo
        mediator?.detach()
        tabPageData.clear()
        tabs.clear()
        lightLayoutVM.modeControlLogic.detachPageAdapterLiveData.value = Unit
        when (uiState) {
            ModeControlLogic.UIState.UNSELECT -> {
                vBinding.clTitleLayout.gone()
                vBinding.tvTip.text = getString(R.string.frag_effect_editing_mode_tip_1)
                vBinding.tvTip.visible()
                vBinding.modeTabLayout.gone()
                vBinding.viewPager.gone()
                return
            }

            ModeControlLogic.UIState.UN_RESOLVE -> {
                vBinding.clTitleLayout.gone()
                vBinding.tvTip.text = getString(R.string.frag_effect_editing_mode_tip_3)
                vBinding.tvTip.visible()
                vBinding.modeTabLayout.gone()
                vBinding.viewPager.gone()
                return
            }

            // One page and no mode tab strip. The save button is always shown for ONLY_BRIGHTNESS.
            // For ORIGIN it shows only when selectedInfo.isSameLightAndMode holds and the channel
            // mode's modelType is not 0; a null channel mode also counts as not 0.
            // showColorResource applies the same rules.
            ModeControlLogic.UIState.ONLY_BRIGHTNESS, ModeControlLogic.UIState.ORIGIN -> {
                vBinding.clTitleLayout.visible()
                if (uiState == ModeControlLogic.UIState.ONLY_BRIGHTNESS) {
                    vBinding.tvFixtureName.text = getString(R.string.frag_mode_main_word1)
                    vBinding.tvSave.visible()
                } else {//ORIGIN
                    if (!lightLayoutVM.selectedInfo.isSameLightAndMode) {
                        vBinding.tvSave.gone()
                    } else {
                        if (lightLayoutVM.selectedInfo.dmxChannelMode?.modelType != 0) {
                            vBinding.tvSave.visible()
                        } else {
                            vBinding.tvSave.gone()
                        }
                    }
                }
                vBinding.modeTabLayout.gone()
                tabPageData.add(if (uiState == ModeControlLogic.UIState.ONLY_BRIGHTNESS) ModePageType.Common else ModePageType.OriginMode)
            }

            // Each accepted flag value is a bitwise OR of TabFlag entries, and tabs are added in a
            // fixed order: CCT, HSI, RGB, ColorChips, XY, MultiColor. Any other flag value leaves
            // both lists empty, so no pages and no mediator are built.
            ModeControlLogic.UIState.TAB -> {
                vBinding.clTitleLayout.visible()
                vBinding.tvSave.visible()
                if (tabFlag == TabFlag.CCT.hex) {
                    tabPageData.add(ModePageType.CCT)
                    tabs.add(TabType.CCT)
                } else if (tabFlag == TabFlag.COLOUR.hex) {
                    tabPageData.add(ModePageType.HSI)
                    tabPageData.add(ModePageType.RGB)
                    tabPageData.add(ModePageType.ColorChips)
                    tabPageData.add(ModePageType.XY)
                    tabs.add(TabType.HSI)
                    tabs.add(TabType.RGB)
                    tabs.add(TabType.ColorChips)
                    tabs.add(TabType.XY)
                } else if (tabFlag == (TabFlag.CCT.hex or TabFlag.COLOUR.hex)) {
                    tabPageData.add(ModePageType.CCT)
                    tabPageData.add(ModePageType.HSI)
                    tabPageData.add(ModePageType.RGB)
                    tabPageData.add(ModePageType.ColorChips)
                    tabPageData.add(ModePageType.XY)
                    tabs.add(TabType.CCT)
                    tabs.add(TabType.HSI)
                    tabs.add(TabType.RGB)
                    tabs.add(TabType.ColorChips)
                    tabs.add(TabType.XY)
                } else if (tabFlag == (TabFlag.CCT.hex or TabFlag.COLOUR.hex or TabFlag.BLENDING.hex)) {
                    tabPageData.add(ModePageType.CCT)
                    tabPageData.add(ModePageType.HSI)
                    tabPageData.add(ModePageType.RGB)
                    tabPageData.add(ModePageType.ColorChips)
                    tabPageData.add(ModePageType.XY)
                    tabPageData.add(ModePageType.MultiColor)
                    tabs.add(TabType.CCT)
                    tabs.add(TabType.HSI)
                    tabs.add(TabType.RGB)
                    tabs.add(TabType.ColorChips)
                    tabs.add(TabType.XY)
                    tabs.add(TabType.MultiColor)
                }
            }

            else -> {}
        }

        vBinding.tvFixtureName.text = title
        vBinding.tvTip.gone()
        vBinding.viewPager.visible()

        // Restores the mode tab stored in selectedModeTab. When that tab is not in tabs, or tabs
        // is empty, indexOfFirst gives -1 and the pager falls back to page 0. Example: with tabs
        // [HSI, RGB, ColorChips, XY] and selectedModeTab equal to RGB.ordinal, position is 1.
        val position = tabs.indexOfFirst {
            it.ordinal == lightLayoutVM.modeControlLogic.selectedModeTab
        }.coerceAtLeast(0)

        // The whole new page list is loaded before notifyDataSetChanged, so the adapter sees it in
        // one step.
        pageViewModel.clear()
        tabPageData.forEachIndexed { index, modePageType ->
            pageViewModel.addNewAt(index, modePageType)
        }

        pageAdapter.notifyDataSetChanged()
        // Posted only after both pageViewModel and the adapter hold the new pages.
        lightLayoutVM.modeControlLogic.updatePageDataLiveData.value = Unit

        if (tabs.isNotEmpty()) {
            vBinding.modeTabLayout.visible()
            // autoRefresh true keeps the tabs in sync when the adapter changes; smoothScroll false
            // makes the pager jump between pages. The callback builds each tab's custom view and
            // stores tabs[position] as the tab's tag, which both the click and the selection
            // listeners read back.
            mediator = TabLayoutMediator(
                vBinding.modeTabLayout,
                vBinding.viewPager,
                true,
                false
            ) { tab, position ->
                val itemBinding = ItemTablayoutModeBinding.inflate(layoutInflater, null, false)
                itemBinding.tvName.text = when (tabs[position]) {
                    TabType.CCT -> "CCT"
                    TabType.HSI -> "HSI"
                    TabType.RGB -> "RGB"
                    TabType.XY -> "XY"
                    TabType.ColorChips -> getString(R.string.effect_editing_mode_tab_4)
                    // Matching ignores case, so a mode named "Mix16Bit" becomes "Mix". The !!
                    // means a MultiColor tab requires a non-null dmxChannelMode.
                    TabType.MultiColor -> selectInfo.dmxChannelMode!!.name.replace("16Bit", "", true).replace("8bit", "", true)
                    else -> ""
                }
                // A tap writes the tab's mode into every selected fixture and records a step
                // through saveStep. The tag is set at the end of this callback, before any tap can
                // happen.
                tab.view.setOnClickListener {
                    lightLayoutVM.selectedInfo.fixtures?.forEach {
                        it.selectedColorMode = (tab.tag as TabType).ordinal
                    }
                    lightLayoutVM.saveStep()
                }
                tab.customView = itemBinding.root
                tab.customView?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                tab.tag = tabs[position]
            }
            // Removes the listener left by the previous selection so callbacks do not pile up.
            // This must run before mediator.attach, which adds the mediator's own page-sync
            // listener; clearing after attach would remove that listener too.
            vBinding.modeTabLayout.clearOnTabSelectedListeners()
            vBinding.modeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Shows the tab's underline and switches the mode logic to that tab's colour
                    // mode.
                    tab.customView?.findViewById<View>(R.id.line)?.visible()
                    lightLayoutVM.modeControlLogic.changeSelectedColorMode(tab.tag as TabType)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<View>(R.id.line)?.gone()
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            mediator?.attach()
        }

        // Runs after attach, so the attached mediator moves the tab selection along with the page.
        vBinding.viewPager.setCurrentItem(position, false)
    }

    /**
     * Sets up the three-column library grid and its click handling, the library tab listener, and
     * the save and shadow buttons that open and close the library.
     */
    private fun initMaterialRv() {
        vBinding.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        vBinding.rv.addItemDecoration(
            NewGridItemDecoration(
                resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt(),
                resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()
            )
        )
        // The more button opens rename and delete for user resources; the add cell saves the
        // current value as a new resource of the selected library type.
        mMaterialRVAdapter.addChildClickViewIds(R.id.iv_more, R.id.ll_add)
        mMaterialRVAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_more -> {
                    if (mMaterialRVAdapter.data[position] is ColorResources) {
                        val item = mMaterialRVAdapter.data[position]
                        // Only user-created resources (type 0) offer more options
                        if (item.type == 0) {
                            showMoreOptPopup(view, position)
                        }
                    }
                }

                R.id.ll_add -> {
                    addColorResource()
                }
            }
        }
        // A tap on any cell passes that entry to modeControlLogic.applyColorResource.
        mMaterialRVAdapter.setOnItemClickListener { adapter, view, position ->
            lightLayoutVM.modeControlLogic.applyColorResource(mMaterialRVAdapter.data[position])
        }
        vBinding.rv.adapter = mMaterialRVAdapter

        // Selecting a library tab loads the resource type read from the tag set in
        // initMaterialLibraryTabLayout; the underline view marks which tab is selected.
        vBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<View>(R.id.line)?.visibility = View.VISIBLE
                loadColorResourceData(tab.tag as String)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<View>(R.id.line)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Builds the library tabs for the current state first, then opens the panel.
        vBinding.tvSave.setSafeListener {
            showColorResource()
            toggleColorResourceLayout()
        }
        // Tapping the shadow behind the open library closes it.
        vBinding.vShadow.setSafeListener {
            toggleColorResourceLayout()
        }
    }

    /**
     * Derives the library tabs from the last posted selection state and the selected mode tab,
     * following the same save-button rules as updateUIAfterSelectFixture. The list is cleared
     * first. Each return exits before initMaterialLibraryTabLayout runs and leaves mTabLayoutData
     * empty. When tabs are present the order is "色温", then "彩光" or "色片", and "亮度" last. Nothing
     * happens if no state has been posted yet.
     */
    fun showColorResource() {
        lightLayoutVM.modeControlLogic.updateUIAfterSelectFixtureLiveData.value?.apply {
            mTabLayoutData.clear()
            when (uiState) {
                ModeControlLogic.UIState.UNSELECT -> {
                    return
                }
                ModeControlLogic.UIState.UN_RESOLVE -> {
                    return
                }
                ModeControlLogic.UIState.ONLY_BRIGHTNESS -> {
                    mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                }
                ModeControlLogic.UIState.ORIGIN -> {
                    if (!lightLayoutVM.selectedInfo.isSameLightAndMode) {
                        return
                    } else {
                        if (lightLayoutVM.selectedInfo.dmxChannelMode?.modelType != 0) {
                            mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                        } else {
                            return
                        }
                    }
                }
                ModeControlLogic.UIState.TAB -> {
                    if (tagFlag == TabFlag.CCT.hex) {
                        mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_2), "色温"))
                        mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                    } else if (tagFlag == TabFlag.COLOUR.hex) {
                        // When ColorChips is the selected mode tab the library offers "色片"
                        // resources, otherwise "彩光". If no mode tab is selected, nothing is built.
                        val tab = vBinding.modeTabLayout.getTabAt(vBinding.modeTabLayout.selectedTabPosition)
                            ?: return
                        if (tab.tag == ModeControlLogic.TabType.ColorChips) {
                            mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_4), "色片"))
                        } else {
                            mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_1), "彩光"))
                        }
                        mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                    } else if (tagFlag == (TabFlag.CCT.hex or TabFlag.COLOUR.hex)) {
                        val tab = vBinding.modeTabLayout.getTabAt(vBinding.modeTabLayout.selectedTabPosition)
                            ?: return
                        mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_2), "色温"))
                        if (tab.tag == ModeControlLogic.TabType.ColorChips) {
                            mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_4), "色片"))
                        } else {
                            mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_1), "彩光"))
                        }
                        mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                    } else if (tagFlag == (TabFlag.CCT.hex or TabFlag.COLOUR.hex or TabFlag.BLENDING.hex)) {
                        val tab = vBinding.modeTabLayout.getTabAt(vBinding.modeTabLayout.selectedTabPosition)
                            ?: return
                        mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_2), "色温"))
                        if (tab.tag == ModeControlLogic.TabType.ColorChips) {
                            mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_4), "色片"))
                        } else {
                            mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_1), "彩光"))
                        }
                        mTabLayoutData.add(ColorResourceTabData(getString(R.string.effect_editing_mode_tab_3), "亮度"))
                    }
                }
                else -> {}
            }
            initMaterialLibraryTabLayout()
        }
    }

    /**
     * Replaces all library tabs. Adding the first tab to the emptied TabLayout selects it, which
     * fires onTabSelected and loads that tab's data; this is why the underline starts visible only
     * on index 0.
     */
    private fun initMaterialLibraryTabLayout() {
        vBinding.tabLayout.removeAllTabs()
        mTabLayoutData.forEachIndexed { index, colorResourceTabData ->
            val itemTab = vBinding.tabLayout.newTab()
            itemTab.customView =
                LayoutInflater.from(requireContext()).inflate(R.layout.item_tablayout_material_library, null)
            itemTab.customView!!.findViewById<BLTextView>(R.id.tv_name).text = colorResourceTabData.title
            itemTab.customView!!.findViewById<View>(R.id.line).visibility = if (index == 0) View.VISIBLE else View.GONE
            itemTab.customView!!.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            itemTab.tag = colorResourceTabData.type
            vBinding.tabLayout.addTab(itemTab)
        }
    }

    /**
     * Builds the list for one library type: the account's non-deleted resources of that type,
     * newest first, with an "Add" placeholder at index 0. For "亮度" and "色温", preset values from
     * string arrays are inserted at index 1, between the placeholder and the saved entries.
     * Presets get type 1, so the more-options popup never opens for them. Example: two saved
     * entries and three presets give Add, the three presets, then the newer and the older saved
     * entry.
     */
    private fun loadColorResourceData(resourceType: String) {
        val query = ObjectBox.colorResourcesBox.query(
            ColorResources_.accountId.equal(Prefs.getInstance().getString("accountid")) and
                    (ColorResources_.resourceType.equal(resourceType) and
                            ColorResources_.isDeleted.equal(false))
        ).orderDesc(ColorResources_.createdTimestamp).build()
        // The query is closed straight after find; the returned list is then edited freely.
        val list = query.find()
        query.close()
        val addDF = ColorResources().apply {
            this.resourceType = "Add"
        }
        list.add(0, addDF)
        if (resourceType == "亮度") {
            list.addAll(1, resources.getStringArray(R.array.system_int_value_array).map {
                ColorResources().apply {
                    this.value = it
                    this.name = it
                    this.resourceType = resourceType
                    this.type = 1
                }
            })
        } else if (resourceType == "色温") {
            list.addAll(1, resources.getStringArray(R.array.system_color_temperature_value_array).map {
                ColorResources().apply {
                    this.value = it
                    this.name = it
                    this.resourceType = resourceType
                    this.type = 1
                }
            })
        }
        mMaterialRVAdapter.setList(list)
    }

    /**
     * Saves the current value as a new resource for the selected library tab. accountId!! throws
     * when no account id is stored. A library tab must be selected, because its position indexes
     * mTabLayoutData. For "亮度" and "色温", the name and the value are both the current number as
     * text.
     */
    private fun addColorResource() {
        val accountId = Prefs.getInstance().getString("accountid")
        when (mTabLayoutData[vBinding.tabLayout.selectedTabPosition].type) {
            "亮度" -> {
                colorResourceVM.saveResource(
                    SaveResourceRequest(
                        "亮度", lightLayoutVM.modeControlLogic.brightness.toString(),
                        lightLayoutVM.modeControlLogic.brightness.toString()
                    ), accountId!!
                )
            }
            "彩光" -> {
                // Masking with 0xFFFFFF drops the alpha byte, so an ARGB int such as 0xFF3366CC
                // becomes "#3366CC".
                var colour = String.format(
                    "#%06X",
                    0xFFFFFF and lightLayoutVM.modeControlLogic.coloramaColor
                )
                // HSI appends "-hsi-h,s" when entry 13 of channelConvertResultMap exists. s falls
                // back to 100 and prints as a float, so h 30 with no entry 14 gives
                // "#3366CC-hsi-30,100.0". XY appends "-x,y" only when entries 15 and 16 are both
                // non-zero. MultiColor replaces the colour with lightColorNoBrightness and adds no
                // suffix.
                when (lightLayoutVM.modeControlLogic.selectedModeTab) {
                    ModeControlLogic.TabType.HSI.ordinal -> {
                        val h =
                            lightLayoutVM.modeControlLogic.channelConvertResultMap[13]
                                ?: -1
                        val s =
                            (lightLayoutVM.modeControlLogic.channelConvertResultMap[14]
                                ?: 100).toString().toFloat()
                        if (h != -1) {
                            colour += "-hsi-$h,$s"
                        }
                    }
                    ModeControlLogic.TabType.XY.ordinal -> {
                        val x =
                            (lightLayoutVM.modeControlLogic.channelConvertResultMap[15]
                                ?: 0F)
                        val y =
                            (lightLayoutVM.modeControlLogic.channelConvertResultMap[16]
                                ?: 0F)
                        if (x != 0F && y != 0F) {
                            colour += "-$x,$y"
                        }
                    }
                    ModeControlLogic.TabType.MultiColor.ordinal -> {
                        colour = String.format(
                            "#%06X",
                            0xFFFFFF and lightLayoutVM.modeControlLogic.lightColorNoBrightness
                        )
                    }
                }
                // Numerically named, unrenamed colour resources decide the next number
                val query = ObjectBox.colorResourcesBox.query(
                    ColorResources_.accountId.equal(Prefs.getInstance()
                        .getString("accountid")) and ColorResources_.resourceType.equal("彩光")
                            and ColorResources_.hasModifyName.equal(false)
                            and ColorResources_.isDeleted.equal(false)
                ).order(ColorResources_.name).build()
                val found = query.find()
                query.close()
                // Keeps only integer names and sorts them by number, because the query's name
                // order is textual and would put "10" before "2".
                val list = found.filter { it.name.toIntOrNull() != null }
                    .sortedBy { it.name.toInt() }
                // Picks the lowest free number by filling the first gap. Examples: no names gives
                // 1; [2, 3] gives 1 because the first name is above 1; [1, 2, 4] walks number up
                // to 2, sees 4 - 2 > 1 and gives 3; [1, 2, 3] reaches the last item and gives 4.
                // Renamed entries are excluded by the hasModifyName filter, so their names never
                // take a number.
                var number = 1
                for ((index, item) in list.withIndex()) {
                    if (item.name.isNotBlank()) {
                        try {
                            if (item.name.toInt() > 1 && index == 0) {
                                break
                            } else {
                                if ((item.name.toInt() - number) > 1) {
                                    number++
                                    break
                                } else {
                                    if (index == list.size - 1) {
                                        number = item.name.toInt() + 1
                                        break
                                    } else {
                                        number = item.name.toInt()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // The name is the chosen number and the value is the colour string built above.
                colorResourceVM.saveResource(
                    SaveResourceRequest("彩光", number.toString(), colour),
                    accountId!!
                )
            }
            "色温" -> {
                val mainLightCT = lightLayoutVM.modeControlLogic.cct
                colorResourceVM.saveResource(
                    SaveResourceRequest(
                        "色温", mainLightCT.toString(),
                        mainLightCT.toString()
                    ), accountId!!
                )
            }
            "色片" -> {
                // Resolves the first fixture's colour chip when it is not cached yet, then saves
                // it. Any exception along the way, such as an out-of-range ref or a missing chip,
                // ends this branch without saving.
                try {
                    val cc = lightLayoutVM.modeControlLogic.firstFixtureCC
                    // No chip id: take the first chip of the brand series ("Rosco" for brand 0,
                    // otherwise "LEE") whose reference type is the one named by ref. Chips are
                    // ordered by colorNum when sort is 0, otherwise by r, g and b descending.
                    if (cc.cId == 0L && cc.cc == null) {
                        val type = when (cc.brand) {
                            0 -> {
                                resources.getStringArray(R.array.rosco_type_array)[cc.ref]
                            }
                            else -> {
                                resources.getStringArray(R.array.lee_type_array)[cc.ref]
                            }
                        }
                        val builder = ObjectBox.colorChipBox.query()
                        builder.apply(ColorChip_.brandSeries.contains(if (cc.brand == 0) "Rosco" else "LEE"))
                        builder.apply(ColorChip_.referenceType.contains(type))
                        when (cc.sort) {
                            0 -> {
                                builder.order(ColorChip_.colorNum)
                            }
                            else -> {
                                builder.orderDesc(ColorChip_.r).orderDesc(ColorChip_.g).orderDesc(ColorChip_.b)
                            }
                        }
                        val query = builder.build()
                        // The chip found, or null, is cached on cc.cc, which the save call below
                        // reads.
                        cc.cc = query.findFirst()
                        query.close()
                        builder.close()
                    } else if (cc.cId != 0L && cc.cc == null) {
                        val type = when (cc.brand) {
                            0 -> {
                                resources.getStringArray(R.array.rosco_type_array)[cc.ref]
                            }
                            else -> {
                                resources.getStringArray(R.array.lee_type_array)[cc.ref]
                            }
                        }
                        val builder = ObjectBox.colorChipBox.query()
                        builder.apply(ColorChip_.brandSeries.contains(if (cc.brand == 0) "Rosco" else "LEE"))
                        builder.apply(ColorChip_.referenceType.contains(type))
                        builder.apply(ColorChip_.colorChipId.equal(cc.cId))
                        val query = builder.build()
                        cc.cc = query.findFirst()
                        query.close()
                        builder.close()
                    }

                    // The name is the chip's colorNum. The value is the chip colour as "#RRGGBB",
                    // a "|" separator, and then the whole firstFixtureCC as JSON.
                    colorResourceVM.saveResource(
                        SaveResourceRequest(
                            "色片", lightLayoutVM.modeControlLogic.firstFixtureCC.cc.colorNum,
                            String.format(
                                "#%06X",
                                0xFFFFFF and Color.parseColor(lightLayoutVM.modeControlLogic.firstFixtureCC.cc.color)
                            ) + "|" + JSON.toJSONString(
                                lightLayoutVM.modeControlLogic.firstFixtureCC
                            )
                        ), accountId!!
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Opens or closes llColorResourceLayout by animating its height between 0 and clRoot's full
     * height over 200 ms. The height is chosen from the flag before it flips. The flag flips after
     * applyTo, and the transition callbacks run later, so they see the new value. On a collapse
     * the shadow hides as soon as the animation starts; on an expand it appears only when the
     * animation ends.
     */
    fun toggleColorResourceLayout() {
        mConstraintSet.clone(vBinding.clRoot)
        ChangeBounds().apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    if (!isColorResourceLayoutExpanded) {
                        vBinding.vShadow.visibility = View.GONE
                    }
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (isColorResourceLayoutExpanded) {
                        vBinding.vShadow.visibility = View.VISIBLE
                    } else {
                        vBinding.vShadow.visibility = View.GONE
                    }
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }
            })
            if (isColorResourceLayoutExpanded) {
                mConstraintSet.constrainHeight(vBinding.llColorResourceLayout.id, 0)
            } else {
                mConstraintSet.constrainHeight(vBinding.llColorResourceLayout.id, vBinding.clRoot.height)
            }
            TransitionManager.beginDelayedTransition(
                vBinding.clRoot,
                this
            )
        }
        mConstraintSet.applyTo(vBinding.clRoot)

        isColorResourceLayoutExpanded = !isColorResourceLayoutExpanded
    }

    /**
     * Offers rename (index 0) and delete (index 1) for the entry at pos, which is captured when
     * the popup opens. Delete hands the entry to colorResourceVM.deleteResource and removes the
     * row from the adapter at once.
     */
    private fun showMoreOptPopup(targetView: View, pos: Int) {
        val list = mutableListOf<String>()
        list.add(getString(R.string.rename))
        list.add(getString(R.string.frag_devices_setting_xml_sc))
        val w = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        MoreOptsPopup(requireActivity(), list, w) { _, _, p ->
            when (p) {
                0 -> {
                    showRenamePopup(pos)
                }
                1 -> {
                    colorResourceVM.deleteResource(mMaterialRVAdapter.data[pos], 2)
                    mMaterialRVAdapter.removeAt(pos)
                }
            }
        }.apply {
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            popupGravity = Gravity.BOTTOM or Gravity.RIGHT
        }.showPopupWindow(targetView)
    }

    /**
     * Renaming sets hasModifyName, which takes the entry out of the automatic numbering in
     * addColorResource. The local row is changed and redrawn right after updateResource is called.
     */
    private fun showRenamePopup(pos: Int) {
        val popup = CommonTip1Popup(requireContext()).apply {
            popupGravity = Gravity.CENTER
            bindLifecycleOwner(this@EffectEditingModeFragment.viewLifecycleOwner)
        }
        popup.initData(
            getString(R.string.rename),
            onConfirm = {
                val item = mMaterialRVAdapter.data[pos]
                item.name = it
                item.hasModifyName = true
                colorResourceVM.updateResource(
                    item,
                    UpdateResourceRequest(it, item.resourceId), 2
                )
                mMaterialRVAdapter.notifyItemChanged(pos)
            }
        )
        popup.showPopupWindow()
    }

    /**
     * Shows the mode help text in a centred popup bound to the view lifecycle.
     */
    fun showTipPopup() {
        CommonTip5Popup(requireContext()).apply {
            bindLifecycleOwner(this@EffectEditingModeFragment.viewLifecycleOwner)
            popupGravity = Gravity.CENTER
            initData(
                getString(R.string.frag_mode_main_word2),
                getString(R.string.frag_mode_main_word3),
                getString(R.string.popup_ok_btn_0)
            )
        }.showPopupWindow()
    }

    /**
     * Fills and shows the tier-channel sheet for one entry; position is the caller's item
     * position. A tap in the grid marks only the tapped sub-channel as selected, redraws the grid
     * and reports (tapped index, position) through notifyItemChanged.
     */
    fun showTierLayout(
        show: Boolean = true,
        data: ModeTierViewData,
        position: Int,
        notifyItemChanged: ((ItemPosition: Int, AdapterPosition: Int) -> Unit)? = null
    ) {
        vBinding.layoutModeTierChannel.rv.apply {
            this.adapter = TierChannelSubChannelAdapter(data.list).apply {
                this.setOnItemClickListener { adapter, view, clickedPosition ->
                    var itemPosition = 0
                    // itemPosition stays 0 unless clickedPosition falls inside the list.
                    adapter.items.forEachIndexed { index, any ->
                        any.isSelected = (index == clickedPosition)
                        if (index == clickedPosition) {
                            itemPosition = clickedPosition
                        }
                    }
                    adapter.notifyDataSetChanged()
                    notifyItemChanged?.invoke(itemPosition, position)
                }
            }
            this.layoutManager =
                GridLayoutManager(requireContext(), 3)
            // Removing the shared decoration before adding it again keeps repeated calls from
            // stacking extra spacing.
            this.removeItemDecoration(itemDecoration)
            this.addItemDecoration(
                itemDecoration
            )
        }
        vBinding.layoutModeTierChannel.tvTitle.text = data.name
        // The close button is wired inside the callback, which runs only after the expand
        // animation that starts from zero height.
        vBinding.layoutModeTierChannel.root.showHideDialogStyleView(show) {
            vBinding.layoutModeTierChannel.ivClose.setSafeListener {
                vBinding.layoutModeTierChannel.root.showHideDialogStyleView(false)
            }
        }
    }

    /**
     * Shows or hides a sheet inside vBinding.root. While the view still has zero height it is
     * always expanded, whatever show says: its height constraint becomes WRAP_CONTENT under a 200
     * ms ChangeBounds, and when that ends the shadow is added and initEndCallback runs. Once the
     * view has a height, it slides in and out with translationY under ChangeTransform, and the
     * shadow follows show when the slide ends.
     */
    private fun View.showHideDialogStyleView(
        show: Boolean,
        initEndCallback: (() -> Unit)? = null
    ) {
        if (this.height == 0) {
            androidx.transition.TransitionManager.beginDelayedTransition(vBinding.root,
                androidx.transition.ChangeBounds().apply {
                    this.duration = 200L
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addTarget(this@showHideDialogStyleView)
                    this.addListener(object : androidx.transition.Transition.TransitionListener {
                        override fun onTransitionEnd(transition: androidx.transition.Transition) {
                            showHideShadowView(true, this@showHideDialogStyleView)
                            initEndCallback?.invoke()
                        }

                        override fun onTransitionStart(transition: androidx.transition.Transition) {
                        }

                        override fun onTransitionCancel(transition: androidx.transition.Transition) {
                        }

                        override fun onTransitionPause(transition: androidx.transition.Transition) {
                        }

                        override fun onTransitionResume(transition: androidx.transition.Transition) {
                        }
                    })
                })
            // A fresh ConstraintSet cloned from root changes only this view's height.
            ConstraintSet().apply {
                this.clone(vBinding.root)
                this.constrainHeight(
                    this@showHideDialogStyleView.id,
                    ConstraintSet.WRAP_CONTENT
                )
                this.applyTo(vBinding.root)
            }
        } else {
            androidx.transition.TransitionManager.beginDelayedTransition(vBinding.root,
                ChangeTransform().apply {
                    this.duration = 200L
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addTarget(this@showHideDialogStyleView)
                    this.addListener(object : androidx.transition.Transition.TransitionListener {
                        override fun onTransitionEnd(transition: androidx.transition.Transition) {
                            showHideShadowView(show, this@showHideDialogStyleView)
                        }

                        override fun onTransitionStart(transition: androidx.transition.Transition) {
                        }

                        override fun onTransitionCancel(transition: androidx.transition.Transition) {
                        }

                        override fun onTransitionPause(transition: androidx.transition.Transition) {
                        }

                        override fun onTransitionResume(transition: androidx.transition.Transition) {
                        }
                    })
                })
            if (show) {
                this.translationY = 0.0F
            } else {
                // Shifting the view down by its own height moves it out of its laid-out position.
                this@showHideDialogStyleView.translationY = this@showHideDialogStyleView.height.toFloat()
            }
        }
    }

    /**
     * Adds or removes a shadow under anchorView. The callback given to the helper slides the view
     * it receives out by calling showHideDialogStyleView with show false.
     */
    private fun showHideShadowView(show: Boolean, anchorView: View) {
        vBinding.root.addOrRemoveShadowViewBelowTargetView(show, anchorView) {
            it.showHideDialogStyleView(false)
        }
    }
}
