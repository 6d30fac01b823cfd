/*
 * Builds and drives an RGB editing page as a RecyclerView list of percent sliders, an RGB colour
 * view, an optional FX item and extra DMX channel rows. All values are read from and written to
 * the shared modeControlLogic. Colour picker events turn r, g and b into the slider values of
 * types 4, 5 and 6 and store them in channelConvertResultMap before convertColor runs. Slider
 * events go either through changeChannel or, for rows with a dmxChannel, straight to
 * sendExtraChannelDmxData. computeLightColor derives the colour view from the slider rows. The
 * whole list is rebuilt whenever updatePageDataLiveData fires.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.britezo.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.ModeFXViewData
import com.britezo.cine.data.ModeRGBViewData
import com.britezo.cine.databinding.FragBaseModeBinding
import com.britezo.cine.ui.homepage.effectediting.interfaces.ModeChannelListener
import com.britezo.cine.utils.toColorComponent
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic

class RGBModeFragment: BaseModeFragment<FragBaseModeBinding>() {

    /**
     * loadChannelAdapterData runs before the listeners are set and before the RecyclerView setup
     * below, so the adapter already holds the list when callbacks arrive.
     */
    override fun lazyInitData() {
        super.lazyInitData()

        loadChannelAdapterData()
        // Only rows without a dmxChannel are rewritten here; extra DMX rows keep their own values
        // when the picker moves.
        channelAdapter.setRgbColorListener { _, i, r, g, b, w, isTouchEnd ->
            LogUtils.e("color: $i,$r,$g,$b,$w")
            lightLayoutVM.modeControlLogic.changeColoramaColorWithLightColor(i)
            channelAdapter.items.forEachIndexed { index, modeAdapterBean ->
                when(modeAdapterBean.data) {
                    is ModeChannelData -> {
                        val bean = modeAdapterBean.data
                        if (bean.dmxChannel == null) {
                            when(bean.type) {
                                4 -> {
                                    // The 0..255 component becomes a 0..100 percent, so r=128
                                    // gives 128/255*100 ≈ 50.2. It is also stored in the map keyed
                                    // by type, so reloads and computeLightColor(true) read the
                                    // same number.
                                    bean.value = r / 255f * 100
                                    lightLayoutVM.modeControlLogic.channelConvertResultMap[bean.type] = bean.value
                                    channelAdapter.notifyItemChanged(index)
                                }
                                5 -> {
                                    bean.value = g / 255f * 100
                                    lightLayoutVM.modeControlLogic.channelConvertResultMap[bean.type] = bean.value
                                    channelAdapter.notifyItemChanged(index)
                                }
                                6 -> {
                                    bean.value = b / 255f * 100
                                    lightLayoutVM.modeControlLogic.channelConvertResultMap[bean.type] = bean.value
                                    channelAdapter.notifyItemChanged(index)
                                }
                                else -> {}
                            }
                        }
                    }
                    is ModeRGBViewData -> {
                        // The colour view item is updated in place without a notify; only the
                        // changed slider rows are redrawn in this loop.
                        modeAdapterBean.data.color = i
                    }
                    else -> {

                    }
                }
            }
            // This runs once after the loop, so convertColor sees all three updated map entries of
            // the same pick.
            lightLayoutVM.modeControlLogic.convertColor(ModeControlLogic.TabType.RGB, isTouchEnd)
        }
        // FX selections are forwarded unchanged, always with the last flag set to true.
        channelAdapter.setFxSelectedListener { fxValue, time, bean ->
            lightLayoutVM.modeControlLogic.sendFxChannelDmxData(fxValue, time,bean,
                true
            )
        }
        setShowTierListener()
        setStrobeParamListener()
        channelAdapter.setModeChannelListener(object : ModeChannelListener{
            override fun onModeChannelChange(bean: ModeChannelData, isTouchEnd: Boolean) {
                // Rows without a dmxChannel come from rgbModeChList; the others come from
                // extraChannelData and are sent as raw DMX by their index.
                if (bean.dmxChannel == null) {
                    if (bean.type == 1) {
                        stopBrightnessGradient(bean.value)
                        // toInt truncates, so a slider value of 42.7 stores brightness 42.
                        lightLayoutVM.modeControlLogic.brightness = bean.value.toInt()
                    }
                    // The colour view and colorama colour are refreshed from the current row
                    // values before the channel change is passed on.
                    computeLightColor(false)
                    lightLayoutVM.modeControlLogic.changeChannel(
                        bean.type,
                        bean.value,
                        ModeControlLogic.TabType.RGB,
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

        vBinding.rvBars.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvBars.adapter = channelAdapter
        // Without an item animator, the many notifyItemChanged calls made during a drag redraw
        // rows without the default change animation.
        vBinding.rvBars.itemAnimator = null
        initObserver()
    }

    /**
     * Final order is the FX item (if present), then the RGB view, then one slider per
     * rgbModeChList entry in list order, then extraChannelData. Both index-0 inserts put the later
     * one, FX, first.
     */
    private fun loadChannelAdapterData() {
        val data = mutableListOf<ModeAdapterBean>()
        lightLayoutVM.modeControlLogic.rgbModeChList.forEach {
            // A type with no entry in the map starts at 0f.
            val value = lightLayoutVM.modeControlLogic.channelConvertResultMap[it.toInt()] ?: 0f
            val typeData: String = when (it.toInt()) {
                // 亮度
                1 -> {
                    resources.getString(R.string.channel_type_name_1)
                }
                // G
                5 -> {
                    resources.getString(R.string.channel_type_name_5)
                }
                // B
                6 -> {
                    resources.getString(R.string.channel_type_name_6)
                }
                // R
                4 -> {
                    resources.getString(R.string.channel_type_name_4)
                }
                7 -> {
                    resources.getString(R.string.channel_type_name_7)
                }
                8 -> {
                    resources.getString(R.string.channel_type_name_8)
                }
                9 -> {
                    resources.getString(R.string.channel_type_name_9)
                }
                10 -> {
                    resources.getString(R.string.channel_type_name_10)
                }
                11 -> {
                    resources.getString(R.string.channel_type_name_11)
                }
                12 -> {
                    resources.getString(R.string.channel_type_name_12)
                }
                else -> ""
            }
            val modeChannelData = ModeChannelData(it.toInt(), typeData, "%", beginValue = 0f, endValue = 100f, value = value)
            data.add(ModeAdapterBean(data = modeChannelData))
        }
        // The initial colour comes from map entries 4, 5 and 6, each defaulting to 0f when absent.
        val rgbData = ModeAdapterBean(
            itemType = ModeAdapterItemType.RGBView,
            ModeRGBViewData(
                Color.rgb(
                    (lightLayoutVM.modeControlLogic.channelConvertResultMap[4] ?: 0f).toColorComponent(),
                    (lightLayoutVM.modeControlLogic.channelConvertResultMap[5] ?: 0f).toColorComponent(),
                    (lightLayoutVM.modeControlLogic.channelConvertResultMap[6] ?: 0f).toColorComponent()
                )
            )
        )
        data.add(0, rgbData)

        lightLayoutVM.modeControlLogic.extraChannelOfFX?.let {
            data.add(0, ModeAdapterBean(
                itemType = ModeAdapterItemType.FXView,
                ModeFXViewData(
                    it
                )
            ))
        }
        data.addAll(lightLayoutVM.modeControlLogic.extraChannelData)
        // On the first call from lazyInitData the adapter is not attached yet, so it is set here
        // before the list is submitted.
        if (vBinding.rvBars.adapter == null) {
            vBinding.rvBars.adapter = channelAdapter
        }
        submitList(data)
    }

    override fun onResume() {
        super.onResume()
        // All rows are redrawn on return, so values changed in the shared logic while the page was
        // hidden are shown.
        channelAdapter.notifyAllData()
    }

    override fun initObserver() {
        super.initObserver()
        // A sticky observer also gets the last value on subscribe. Rows are refreshed from the map
        // only when the sync came from a tab other than RGB.
        lightLayoutVM.modeControlLogic.syncBrightnessAndColorChannels.observeSticky(viewLifecycleOwner) {
            if (it != ModeControlLogic.TabType.RGB) {
                computeLightColor(true)
            }
        }
        lightLayoutVM.modeControlLogic.updatePageDataLiveData.observe(viewLifecycleOwner) {
            loadChannelAdapterData()
        }
    }


    /**
     * With convert true, each built-in row first takes its value from the map and is redrawn, and
     * the colour is not pushed out. With convert false, current row values are used and the colour
     * is sent to changeColoramaColorWithLightColor. A component with no matching row stays 0.
     */
    private fun computeLightColor(convert: Boolean) {
        var colorRed = 0
        var colorGreen = 0
        var colorBlue = 0
        channelAdapter.items.forEachIndexed {index, modeAdapterBean ->
            if (modeAdapterBean.data is ModeChannelData) {
                val modeChannelData = modeAdapterBean.data
                if (modeChannelData.dmxChannel == null) {
                    if (convert) {
                        (lightLayoutVM.modeControlLogic.channelConvertResultMap[modeChannelData.type]
                            ?: 0f).let { modeChannelData.value = it }
                    }
                    when(modeChannelData.type) {
                        4 -> {
                            colorRed = modeChannelData.value.toColorComponent()
                        }
                        5 -> {
                            colorGreen = modeChannelData.value.toColorComponent()
                        }
                        6 -> {
                            colorBlue = modeChannelData.value.toColorComponent()
                        }
                    }
                    if (convert) {
                        channelAdapter.notifyItemChanged(index)
                    }
                }

            }
        }

        val lightColor = Color.rgb(colorRed, colorGreen, colorBlue)
        // only the first RGB view item is updated
        for ((index, bean) in channelAdapter.items.withIndex()) {
            if (bean.itemType == ModeAdapterItemType.RGBView) {
                (bean.data as ModeRGBViewData).color = lightColor
                // The colour is passed as a payload so the adapter can do a partial rebind of that
                // item.
                channelAdapter.notifyItemChanged(index, lightColor)
                break
            }
        }

        // A sync from the shared map does not write the colour back to the colorama colour; only
        // local slider edits do.
        if (!convert) {
            lightLayoutVM.modeControlLogic.changeColoramaColorWithLightColor(lightColor)
        }
    }

    /**
     * Tells the base fragment this page is the RGB extended mode page.
     */
    override fun getCurrentModePageType() = ModeControlLogic.ExtModePageType.RGB
}
