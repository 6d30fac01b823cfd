/*
 * Hosts the main page: a three-page ViewPager2 (light control, effect editing, light mapping) that
 * changes pages only through a custom bottom tab bar. Selecting a tab sets the DMX data source
 * (LightMapping for index 2, Main otherwise), forces landscape on the mapping page and may resend
 * BLE DMX data. onResume sets up the network for non-demo scenes and onDestroy releases it, along
 * with a single-thread executor that autosaves scene and fixture config. Back press and a
 * view-model signal both open an exit confirmation that saves, resets record and mapping data,
 * disconnects BLE and pops back to the scene page.
 */
package com.britezo.cine.ui.homepage

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.com.heaton.blelibrary.ble.Ble
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.MinePageMenuType
import com.britezo.cine.data.NetDMXDataBean
import com.britezo.cine.databinding.FragMainBinding
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.ui.dmxrecord.DmxRecordMainLayer
import com.britezo.cine.ui.my.MineActivity
import com.britezo.cine.view.MainBottomTabItem
import com.britezo.cine.view.createCommonTip4Popup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.MyVMStore
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.vMStoresMap
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.common.base.BaseAppFragment
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import java.util.Collections
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MainFragment : BaseAppFragment<MainViewModel, FragMainBinding>() {

    /**
     * Reuses the view-model store kept under key "B" in vMStoresMap, creating and putting a new
     * one on first use, so every instance of this fragment shares that store and the
     * LightLayoutViewModel inside it.
     */
    private val store = vMStoresMap.run {
        val tag = "B"
        if (keys.contains(tag)) {
            this[tag] as MyVMStore
        } else {
            MyVMStore(ViewModelStore()).also {
                this[tag] = it
            }
        }
    }

    override fun createViewModel(): MainViewModel {
        // Comes from the shared scope under key "A"; the cast assumes that entry holds a
        // MainViewModel.
        return getShareScopeViewModel(this, "A") as MainViewModel
    }

    /**
     * Built in the "B" store by NewInstanceFactory, so it needs a no-argument constructor and
     * lives as long as that store, not this fragment.
     */
    private val lightLayoutVM: LightLayoutViewModel by ViewModelLazy(
        LightLayoutViewModel::class,
        { store.viewModelStore },
        { ViewModelProvider.NewInstanceFactory() },
    )

    /**
     * Activity-scoped, so other fragments of the same activity see the same record state.
     */
    private val dmxRecordVM: DmxRecordViewModel by activityViewModels()

    /**
     * Created on the first openRecordLayoutLiveData event and destroyed with the view; null means
     * no record layer exists yet.
     */
    private var dmxRecordMainLayer: DmxRecordMainLayer? = null

    init {
        // Runs after the property initializers above, so store is already resolved when this
        // fragment registers with it.
        store.register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start and bound to this fragment, so system back never leaves the page
        // directly; it always asks for exit confirmation first.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitTipPopup()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Throws if no scene is set; the page expects a scene to be chosen before it is shown.
        val scene = appVM.currentScene!!

        if (!scene.isDemo) {
            appVM.setUpNetwork()

            // Re-applies the source for the visible page when returning, since index 2 (light
            // mapping) uses its own DMX source.
            if (vBinding.viewPager.currentItem == 2) {
                appVM.setDMXDataSource(NetDMXDataBean.DMXDataNetSource.LightMapping)
            } else {
                appVM.setDMXDataSource(NetDMXDataBean.DMXDataNetSource.Main)
            }
        }

        // isShowing remembers that the layer was open when onStop dismissed it, so it reappears
        // when the fragment comes back.
        dmxRecordMainLayer?.run {
            if (isShowing) {
                show()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        dmxRecordMainLayer?.dismiss()
    }

    override fun onDestroyView() {
        // Detached before super so the pager no longer holds the adapter, which is tied to this
        // view's lifecycle, once the view is gone.
        vBinding.viewPager.adapter = null

        dmxRecordMainLayer?.destroy()
        dmxRecordMainLayer = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs once per fragment, while setUpNetwork in onResume may run many times for non-demo
        // scenes.
        appVM.releaseNetwork()

        // With the executor's default policy, shutdown cancels the pending periodic autosave; a
        // save already running is allowed to finish.
        mAutoSaveExecutor?.also {
            it.shutdown()
        }
        mAutoSaveExecutor = null
    }

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.viewPager.run {
            adapter = MainFragmentPageAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            // Swiping is off so every page change goes through the tab listener, which sets data
            // source and orientation.
            isUserInputEnabled = false
            // With three pages and a limit of 2, all pages stay created once visited from any
            // position.
            offscreenPageLimit = 2
        }

        initBottomMenu()

        // The executor outlives the view; it is created only if absent and is cleared only in
        // onDestroy.
        if (mAutoSaveExecutor == null) {
            mAutoSaveExecutor = ScheduledThreadPoolExecutor(1)
        }
        // 每2min自动保存一次设置信息
        mAutoSaveExecutor!!.scheduleWithFixedDelay({
            appVM.saveSceneJson()
            appVM.saveFixtureConfigJson()
        }, 30 * 1000, 2 * 60 * 1000, TimeUnit.MILLISECONDS)

        // 第一次初始进该fragment，给出锁屏和后台运行的权限设置
        if (appVM.isFirstTipForOpeningBackgroundAndLockScreenSettings) {
            // Cleared before showing so the hint appears only once, even if the popup is dismissed
            // without confirming.
            appVM.isFirstTipForOpeningBackgroundAndLockScreenSettings = false
            showTipForOpeningBackgroundAndLockScreenSettings()
        }
    }

    override fun createObserver() {
        super.createObserver()

        // Any emission opens the exit confirmation; the emitted value is not used.
        mVM.storesAllStateOfTheCurrentSceneLiveData.observe(viewLifecycleOwner, Observer {
            showExitTipPopup()
        })

        mVM.showHideHomePageBottomNavigationLiveData.observe(viewLifecycleOwner, Observer {
            vBinding.flBottomBar.visibility = if (it) {View.VISIBLE} else {View.GONE}
        })

        dmxRecordVM.openRecordLayoutLiveData.observe(viewLifecycleOwner, Observer {
            // Only the first event's value builds the layer; later events just show the existing
            // one.
            if (dmxRecordMainLayer == null) {
                dmxRecordMainLayer = DmxRecordMainLayer(requireContext(), dmxRecordVM, it, viewLifecycleOwner)
            }
            dmxRecordMainLayer?.isShowing = true
            dmxRecordMainLayer?.show()
        })
    }

    private var mAutoSaveExecutor: ScheduledThreadPoolExecutor? = null

    /**
     * Maps positions 0, 1 and anything else to light control, effect editing and light mapping.
     */
    private class MainFragmentPageAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {

        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    LightControlFragment()
                }
                1 -> {
                    EffectEditingFragment()
                }
                else -> {
                    LightMappingFragment()
                }
            }
        }
    }

    private lateinit var navigationController: NavigationController

    private fun showExitTipPopup() {
        // Confirm saves scene and fixture config, resets the record view model, zero-fills every
        // light-mapping channel array, disconnects all BLE devices and pops back to
        // page_main_scene, keeping that page.
        createCommonTip6Popup(requireContext(), getString(R.string.frag_main_exit_tip_popup_content),
            onConfirm = {
                appVM.saveSceneJson()
                appVM.saveFixtureConfigJson()

                // 清空record信息
                dmxRecordVM.reset()

                // 重置灯光映射的dmx数据
                appVM.dmxDataNet.lightMappingDMXChannelData.forEach { arr ->
                    Collections.fill(arr, 0)
                }

                Ble.getInstance<BleRssiDevice>().disconnectAll()
                findNavController().popBackStack(R.id.page_main_scene, false)
            }).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    private fun initBottomMenu() {
        // Tabs are added in pager order, so a tab index equals its page position.
        navigationController = vBinding.pageNavigationView.custom()
            .addItem(newBottomMenuItem(
                R.drawable.ic_frag_main_bottom_bar_tab2_not_focused,
                R.drawable.ic_frag_main_bottom_bar_tab2_focused,
                getString(R.string.frag_main_java2))
            )
            .addItem(newBottomMenuItem(
                R.drawable.ic_frag_main_bottom_bar_tab3_not_focused,
                R.drawable.ic_frag_main_bottom_bar_tab3_focused,
                getString(R.string.frag_effect_editing_page_title))
            )
            .addItem(newBottomMenuItem(
                R.drawable.ic_frag_main_bottom_bar_tab4_not_focused,
                R.drawable.ic_frag_main_bottom_bar_tab4_focused,
                getString(R.string.frag_light_mapping_page_title))
            )
            .build().apply {
                // 监听Tab选中事件
                addSimpleTabItemSelectedListener { index, old ->

                    // 如果未曾加载过当前场景，则不进行后面操作
                    if (!appVM.hasLoadSceneJson) {
                        // Until a scene JSON is loaded, selecting a tab changes nothing, not even
                        // the visible page.
                        return@addSimpleTabItemSelectedListener
                    }

                    if (index == 2) {
                        AppFeatureRunningStatusTracker.lightMapping(true)
                        appVM.setDMXDataSource(NetDMXDataBean.DMXDataNetSource.LightMapping)
                    } else {
                        AppFeatureRunningStatusTracker.lightMapping(false)
                        appVM.setDMXDataSource(NetDMXDataBean.DMXDataNetSource.Main)
                    }

                    if (index == 2) {
                        // Light mapping is locked to landscape; other pages follow the sensor
                        // again.
                        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }

                    if (index == 1) {
                        val scene = appVM.currentScene!!
                        //  如果是使用BLE蓝牙连接直接发送dmx数据
                        if (scene.connectWay == ConnectWay.BLE) {
                            // Entering the effect editing page over BLE resends the current BLE
                            // DMX buffer at once.
                            appVM.sendBleDmxData(appVM.dmxDataBle, true)
                        }
                    }

                    vBinding.viewPager.setCurrentItem(index, false)
                }
                // 通过参数设置Tab的选中项
                arguments?.also {
                    // Initial tab comes from the "tabIndex" argument, default 1; for example no
                    // argument selects effect editing. If no scene is loaded the listener returns
                    // early, so the pager is moved to page 1 directly.
                    setSelect(it.getInt("tabIndex", 1))
                    if (!appVM.hasLoadSceneJson) {
                        vBinding.viewPager.setCurrentItem(1, false)
                    }
                    // Clearing arguments makes the requested tab apply only to the first view
                    // built from them.
                    arguments = null
                }
            }
    }

    private fun newBottomMenuItem(defaultDrawable: Int, checkedDrawable: Int, text: String): BaseTabItem {
        return MainBottomTabItem(requireContext()).apply {
            initialize(defaultDrawable, checkedDrawable, text)
            setTextDefaultColor(ContextCompat.getColor(requireContext(), R.color.font_color6))
            // The tab's position is taken from its index among its parent's children; -1 means it
            // is not attached there.
            setItemClickListener { view ->
                val target = view.parent as ViewGroup
                val index = target.indexOfChild(view)
                if (index != -1) {

                    // blackout点击菜单显示弹框提示用户关闭时
                    if (AppFeatureRunningStatusTracker.isBlackout() && vBinding.viewPager.currentItem == 1 && index != 1) {
                        showTipCloseBlackoutPopup(index)
                        return@setItemClickListener
                    }

                    navigationController.setSelect(index)
                }
            }
            setTextCheckedColor(ContextCompat.getColor(requireContext(), R.color.font_color2))
        }
    }

    private fun showTipCloseBlackoutPopup(newTabPosition: Int) {
        // Confirm turns blackout off, resends the BLE DMX buffer for BLE scenes, signals
        // updateBlackoutState so observers refresh, then selects the requested tab through the
        // normal listener; cancelling leaves the current tab.
        createCommonTip6Popup(requireContext(), getString(R.string.main_frag_word1), onConfirm = {
            AppFeatureRunningStatusTracker.blackout(false)

            val scene = appVM.currentScene!!
            if (scene.connectWay == ConnectWay.BLE) {
                appVM.sendBleDmxData(appVM.dmxDataBle)
            }


            lightLayoutVM.updateBlackoutState.value = Unit
            navigationController.setSelect(newTabPosition)
        }).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    private fun showTipForOpeningBackgroundAndLockScreenSettings() {
        // Confirm opens MineActivity on the auth-setting menu so the user can allow background
        // running and lock-screen use.
        createCommonTip4Popup(requireContext(), getString(R.string.auth_setting_word11),
            getString(R.string.auth_setting_word12), confirm = getString(R.string.auth_setting_word6), onConfirm = {
                MineActivity.start(requireContext(), MinePageMenuType.AuthSetting)
            }).apply {
            setPopupGravity(Gravity.CENTER)
            showPopupWindow()
        }
    }
}
