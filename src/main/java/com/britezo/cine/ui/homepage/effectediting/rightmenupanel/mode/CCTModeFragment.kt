package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.ModeFXViewData
import com.britezo.cine.databinding.FragBaseModeBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ui.homepage.effectediting.interfaces.ModeChannelListener
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic

/**
 * CCT模式页
 */
class CCTModeFragment : BaseModeFragment<FragBaseModeBinding>() {
    companion object {
        private const val TAG = "csms.CCTModeFragment"
    }

    /**
     * Builds the channel list before wiring the listeners. It then attaches the list to the
     * RecyclerView and registers the observers. The adapter's items must be filled before
     * computeLightColor can read them during a slider change.
     */
    override fun lazyInitData() {
        super.lazyInitData()
        loadChannelAdapterData()
        channelAdapter.setModeChannelListener(object : ModeChannelListener {
            override fun onModeChannelChange(
                bean: ModeChannelData,
                isTouchEnd: Boolean
            ) {
                // A null dmxChannel marks the built-in brightness, CCT and color channels created
                // in loadChannelAdapterData. Any other row comes from extraChannelData and is
                // forwarded as raw DMX using its value, index and dmxChannel.
                if (bean.dmxChannel == null) {
                    // Type 1 is the brightness channel, with a range of 0 to 100 %. Any running
                    // brightness gradient is stopped at the new value, and the stored brightness
                    // is truncated by toInt, so 42.7 becomes 42.
                    if (bean.type == 1) {
                        stopBrightnessGradient(bean.actualValue)
                        lightLayoutVM.modeControlLogic.brightness = bean.actualValue.toInt()
                    }
                    // Recomputes the color from every built-in channel currently in the adapter,
                    // before changeChannel reports the change for the CCT tab.
                    computeLightColor()
                    lightLayoutVM.modeControlLogic.changeChannel(
                        bean.type,
                        bean.actualValue,
                        ModeControlLogic.TabType.CCT,
                        isTouchEnd
                    )
                } else {
                    lightLayoutVM.modeControlLogic.sendExtraChannelDmxData(
                        bean.value,
                        bean.index,
                        bean.dmxChannel,
                        isTouchEnd
                    )
                }
            }
        })
        // FX selections are always sent with isTouchEnd set to true, so they are treated like a
        // finished touch.
        channelAdapter.setFxSelectedListener { brightness, sendPosition, currentModeFxItem ->
            lightLayoutVM.modeControlLogic.sendFxChannelDmxData(
                brightness,
                sendPosition,
                currentModeFxItem,
                true
            )
        }
        setShowTierListener()
        setStrobeParamListener()
        vBinding.rvBars.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvBars.adapter = channelAdapter
        initObserver()
    }

    /**
     * Keeps the sliders in step with values changed elsewhere. Rows are refreshed only when CCT is
     * not the selected tab or the event is ApplyColorResource, and never when the event itself is
     * CCT.
     */
    override fun initObserver() {
        super.initObserver()
        //同步亮度和色彩通道的变化
        lightLayoutVM.modeControlLogic.syncBrightnessAndColorChannels.observeSticky(viewLifecycleOwner) { tabType ->
            if (lightLayoutVM.modeControlLogic.selectedModeTab != ModeControlLogic.TabType.CCT.ordinal //当前tab非CCT
                || tabType == ModeControlLogic.TabType.ApplyColorResource
            ) {
                if (tabType != ModeControlLogic.TabType.CCT) {
                    for ((index, obj) in channelAdapter.items.withIndex()) {
                        val modeAdapterBean = obj
                        if (modeAdapterBean.data is ModeChannelData) {
                            val modeChannelData = modeAdapterBean.data
                            if (modeChannelData.dmxChannel == null) {
                                val value =
                                    lightLayoutVM.modeControlLogic.channelConvertResultMap[modeChannelData.type]
                                if (value != null) {
                                    // Sliders hold an offset from beginValue. For example, a
                                    // converted CCT of 5600 with a beginValue of 2700 gives 2900.
                                    // When the map has no entry, the row keeps its old value but
                                    // is still redrawn.
                                    modeChannelData.value = value - modeChannelData.beginValue
                                }
                                channelAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }

        // Any page-data update rebuilds and resubmits the whole list instead of patching rows.
        lightLayoutVM.modeControlLogic.updatePageDataLiveData.observe(viewLifecycleOwner) {
            loadChannelAdapterData()
        }
    }

    /**
     * 加载页面内容数据
     */
    private fun loadChannelAdapterData() {
        // The list order is: the FX view first (only when extraChannelOfFX is set), then
        // brightness, CCT, color, and finally the extra DMX channels.
        val dataList = mutableListOf<ModeAdapterBean>()

        lightLayoutVM.modeControlLogic.extraChannelOfFX?.let { fxChannels ->
            dataList.add(
                0,
                ModeAdapterBean(ModeAdapterItemType.FXView, ModeFXViewData(fxChannels))
            )
        }
        //和亮度同步
        var channelValue: Float
        // The brightness row is always present. It starts from converted value 1, or 0 when that
        // value is missing. Since its range starts at 0, no offset is subtracted.
        val channelBrightness = ModeChannelData(
            1,
            resources.getString(R.string.channel_type_name_1),
            "%",
            0f,
            100f,
            lightLayoutVM.modeControlLogic.channelConvertResultMap[1] ?: 0f
        )
        val data1 = ModeAdapterBean(data = channelBrightness)
        dataList.add(data1)
        lightLayoutVM.modeControlLogic.cctModeChannelInfoMap[2]?.let {
            // The CCT row is added only when its range is not empty or inverted. When beginValue
            // equals endValue, the row is left out.
            if (it.beginValue < it.endValue) {
                channelValue = lightLayoutVM.modeControlLogic.channelConvertResultMap[2] ?: it.beginValue
                val channelCCT = ModeChannelData(
                    2,
                    resources.getString(R.string.channel_type_name_2),
                    "K",
                    it.beginValue,
                    it.endValue,
                    channelValue - it.beginValue
                )
                val data2 = ModeAdapterBean(data = channelCCT)
                dataList.add(data2)
            }
        }
        //和色彩同步
        lightLayoutVM.modeControlLogic.cctModeChannelInfoMap[3]?.let {
            // A missing converted value falls back to beginValue, so the slider starts at offset
            // 0.
            channelValue = lightLayoutVM.modeControlLogic.channelConvertResultMap[3] ?: it.beginValue
            val channelColor = ModeChannelData(
                3,
                resources.getString(R.string.channel_type_name_3),
                "%",
                it.beginValue,
                it.endValue,
                channelValue - it.beginValue
            )
            val data3 = ModeAdapterBean(data = channelColor)
            dataList.add(data3)
        }

        dataList.addAll(lightLayoutVM.modeControlLogic.extraChannelData)
        // Reattaches the adapter if the RecyclerView has lost it, so the submitted list is
        // displayed.
        if (vBinding.rvBars.adapter == null) {
            vBinding.rvBars.adapter = channelAdapter
        }
        submitList(dataList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log(TAG, "onCreate.$this")
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row when the page returns to the foreground.
        channelAdapter.notifyAllData()
    }

    /**
     * 根据cct和色偏反算RGB颜色,并更新灯光页面的颜色
     */
    private fun computeLightColor() {
        // These defaults are used when no color row exists. If there is no CCT row, cct keeps
        // whatever value modeControlLogic already held.
        var cctEnd = 100f
        var colorBeginNotSub = 0
        channelAdapter.items.forEach { item ->
            if (item.data is ModeChannelData && item.data.dmxChannel == null) {
                when (item.data.type) {
                    2 -> {
                        lightLayoutVM.modeControlLogic.cctModeChannelInfoMap[2]?.let { cctInfo ->
                            lightLayoutVM.modeControlLogic.cct = (cctInfo.beginValue + item.data.value).toInt()
                        }
                    }

                    3 -> {
                        lightLayoutVM.modeControlLogic.cctModeChannelInfoMap[3]?.let { colorInfo ->
                            cctEnd = colorInfo.endValue
                            // Takes the color row's value minus the range's endValue, truncated
                            // toward zero. For example, a value of 30 with an endValue of 100
                            // gives -70.
                            colorBeginNotSub =
                                (item.data.value - colorInfo.endValue).toInt()
                        }

                    }

                    else -> {}
                }
            }
        }
        // The returned triple is used in order as red, green and blue.
        val rgb = GetRGBByColorTemperatureAndGM(
            lightLayoutVM.modeControlLogic.cct,
            colorBeginNotSub,
            cctEnd
        )
        // Brightness is not applied here. It is kept separately in brightness.
        lightLayoutVM.modeControlLogic.lightColorNoBrightness =
            Color.rgb(
                rgb.first, rgb.second, rgb.third
            )
    }

    /**
     * Tells the base fragment that this page handles the CCT mode.
     */
    override fun getCurrentModePageType(): ModeControlLogic.ExtModePageType {
        return ModeControlLogic.ExtModePageType.CCT
    }
}
